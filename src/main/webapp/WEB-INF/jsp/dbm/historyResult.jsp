<%@ include file="head.jspf" %>
<h2>Backup / restore history</h2>
<%	DbmBackupResult list = (DbmBackupResult) pageContext.findAttribute("dbm_history_result");
	String select = null; %>
<form name="f" method="post" action="<%= ctx %>/dbm/history.do">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="page_no" value="<%= esc(request.getParameter("page_no")) %>">
<input type="hidden" name="checked_row">
<%	for (String name : new String[] { "command", "type", "type_hidden", "type_group", "type_group_hidden", "operator", "sdate", "edate" }) { %>
<input type="hidden" name="<%= name %>" value="<%= esc(request.getParameter(name)) %>">
<%	} %>
<%@ include file="list.jspf" %>
<input type="button" value="Close" onclick="closeList('<%= ctx %>/dbm/history.do')">
</form>
</body></html>
