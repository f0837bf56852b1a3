<%@ include file="head.jspf" %>
<h2>Backup</h2>
<%	DbmBackupResult result = (DbmBackupResult) request.getAttribute("dbm_backup_result"); %>
<p id="message"><%= result != null && result.getCommandType() == 1 ? "The backup schedule is registered." : "The backup is done." %></p>
<form method="post" action="<%= ctx %>/dbm/restore.do" style="display:inline">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="type" value="-1"><input type="hidden" name="page_no" value="1">
<input type="submit" value="Backup files"></form>
<form method="post" action="<%= ctx %>/dbm/history.do" style="display:inline">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="command" value="-1"><input type="hidden" name="type" value="-2"><input type="hidden" name="page_no" value="1">
<input type="submit" value="History"></form>
<form method="post" action="<%= ctx %>/dbm/schedule.do" style="display:inline">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="type" value="-2"><input type="hidden" name="schedule" value="-1"><input type="hidden" name="page_no" value="1">
<input type="submit" value="Schedules"></form>
</body></html>
