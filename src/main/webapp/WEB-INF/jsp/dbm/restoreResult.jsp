<%@ include file="head.jspf" %>
<h2>Backup files</h2>
<%	DbmBackupResult list = (DbmBackupResult) pageContext.findAttribute("dbm_restore_result");
	String select = "checkbox";
	if (list != null && (list.getCommandType() == 2 || list.getCommandType() == 5)) { %>
<p id="message"><%= list.getCommandType() != 2 ? "The backup files are deleted." : com.samsung.nms.db.common.DbProperty.isOnlineRestore()
		? "The database is restored from the file." : "A restore script (dbm_restore_*.sh) is written to "
		+ esc(System.getProperty("nms.home")) + "/script; run it to restore the database from the file." %></p>
<form method="post" action="<%= ctx %>/dbm/restore.do">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="page_no" value="1"><input type="hidden" name="type" value="-1">
<input type="submit" value="List backup files"></form>
<%	} else { %>
<form name="f" method="post" action="<%= ctx %>/dbm/restore.do">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="page_no" value="<%= esc(request.getParameter("page_no")) %>">
<input type="hidden" name="checked_row"><input type="hidden" name="type" value="<%= esc(request.getParameter("type")) %>">
<%@ include file="list.jspf" %>
<input type="button" value="Restore" onclick="if (confirm('Restore the database from this file?')) run('Restore', false)">
<input type="button" value="Delete" onclick="run('Delete', true)">
<input type="button" value="Tables (detail)" onclick="run('Detail', false)">
<input type="button" value="Close" onclick="closeList('<%= ctx %>/dbm/restore.do')">
</form>
<%	} %>
</body></html>
