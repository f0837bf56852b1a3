<%@ include file="head.jspf" %>
<h2>Backup schedules</h2>
<%	DbmBackupResult list = (DbmBackupResult) pageContext.findAttribute("dbm_schedule_result");
	String select = "radio";
	if (list != null && list.getCommandType() == 5) { %>
<p id="message">The schedule is deleted.</p>
<form method="post" action="<%= ctx %>/dbm/schedule.do">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="page_no" value="1">
<input type="hidden" name="type" value="-2"><input type="hidden" name="schedule" value="-1">
<input type="submit" value="List schedules"></form>
<%	} else { %>
<form name="f" method="post" action="<%= ctx %>/dbm/schedule.do">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="page_no" value="<%= esc(request.getParameter("page_no")) %>">
<input type="hidden" name="checked_row">
<%	for (String name : new String[] { "type", "type_group", "type_group_hidden", "schedule" }) { %>
<input type="hidden" name="<%= name %>" value="<%= esc(request.getParameter(name)) %>">
<%	} %>
<%@ include file="list.jspf" %>
<input type="button" value="Delete" onclick="run('Delete', false)">
<input type="button" value="Close" onclick="closeList('<%= ctx %>/dbm/schedule.do')">
</form>
<%	} %>
</body></html>
