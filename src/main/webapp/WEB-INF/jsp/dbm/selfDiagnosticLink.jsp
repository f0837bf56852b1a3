<%@ include file="head.jspf" %>
<h2>DB self-diagnosis</h2>
<p><a href="<%= ctx %>/dbm/selfDiagnostic.do?method=getProcess">Run the self-diagnosis</a></p>
</body></html>
