<%@ include file="head.jspf" %>
<h2>Tables of a backup file</h2>
<%	DbmBackupResult detail = (DbmBackupResult) request.getAttribute("dbm_restore_result");
	Hashtable info = detail == null ? null : (Hashtable) detail.getResultObject();
	if (info == null) { %>
<p id="rows">No table list for this file.</p>
<%	} else {
		Vector tables = (Vector) info.get("FILE_LIST"); %>
<p><%= esc(info.get("LOCATION")) %> <b><%= esc(info.get("FILE_NAME")) %></b></p>
<p id="rows"><%= tables.size() %> tables</p>
<ul><%	for (int i = 0; i < tables.size(); i++) { %><li><%= esc(tables.elementAt(i)) %></li><% } %></ul>
<%	} %>
<p><a href="javascript:history.back()">Back to the list</a></p>
</body></html>
