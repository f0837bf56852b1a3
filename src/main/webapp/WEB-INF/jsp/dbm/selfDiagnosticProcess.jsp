<%@ include file="head.jspf" %>
<h2>DB self-diagnosis</h2>
<table class="list">
<tr><th>Check</th><th>Status</th><th>Reason</th></tr>
<%	Vector rows = (Vector) request.getAttribute("result");
	for (int i = 0; rows != null && i < rows.size(); i++) {
		Vector row = (Vector) rows.elementAt(i); %>
<tr><td><%= esc(row.elementAt(0)) %></td><td><%= row.elementAt(1) %></td><td><%= esc(row.elementAt(2)) %></td></tr>
<%	} %>
</table>
<p><a href="<%= ctx %>/dbm/selfDiagnostic.do?method=getProcess">Run again</a></p>
</body></html>
