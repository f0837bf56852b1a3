<%@ include file="head.jspf" %>
<h2>Log retention periods</h2>
<%	DbmLogMgmtResult result = (DbmLogMgmtResult) request.getAttribute("dbm_logmgmt_result"); %>
<p id="message"><%= esc(result.getMessage()) %></p>
<%	if (result.getHistoryPeriod() == null) { %>
<form method="post" action="<%= ctx %>/dbm/logMgmt.do"><input type="hidden" name="command_type" value="0"><input type="submit" value="Show the periods"></form>
<%	} else {
		String[] periods = result.getHistoryPeriod().getPeriods(), flags = result.getHistoryPeriod().getLogFlags();
		String[] names = { "pm_base", "pm_hourly", "pm_daily", "pm_monthly", "fm_base", "fm_hourly", "fm_daily", "fm_monthly", "sm_oper", "sm_login" };
		String[] labels = { DbmMsg.PM + " " + DbmMsg.RAW_DATA, DbmMsg.PM + " " + DbmMsg.HOURLY_DATA, DbmMsg.PM + " " + DbmMsg.DAILY_DATA, DbmMsg.PM + " " + DbmMsg.MONTHLY_DATA,
			DbmMsg.FM + " " + DbmMsg.RAW_DATA, DbmMsg.FM + " " + DbmMsg.HOURLY_DATA, DbmMsg.FM + " " + DbmMsg.DAILY_DATA, DbmMsg.FM + " " + DbmMsg.MONTHLY_DATA,
			DbmMsg.SM + " " + DbmMsg.LOG_OPER, DbmMsg.SM + " " + DbmMsg.LOG_LOGIN }; %>
<script>
// changes_flag: one 0/1 a field, the ten periods then the ten log flags
function changes(f) {
	var flag = "";
	for (var i = 0; i < 10; i++) flag += f["p" + i].value != f["p" + i].defaultValue ? "1" : "0";
	for (var i = 0; i < 10; i++) flag += f["c" + i].checked != f["c" + i].defaultChecked ? "1" : "0";
	f.changes_flag.value = flag;
	return true;
}
</script>
<form method="post" action="<%= ctx %>/dbm/logMgmt.do" onsubmit="return changes(this)">
<input type="hidden" name="command_type" value="1"><input type="hidden" name="changes_flag">
<table class="list">
<tr><th></th><th>Period (months)</th><th>Log flag</th></tr>
<%		for (int i = 0; i < names.length; i++) { %>
<tr><td><%= esc(labels[i]) %></td>
<td><input id="p<%= i %>" name="<%= names[i] %>" value="<%= esc(i < periods.length ? periods[i] : "") %>" size="4"></td>
<td><input id="c<%= i %>" type="checkbox" name="<%= names[i] %>_check" value="1" <%= i < flags.length && flags[i].equals("1") ? "checked" : "" %>></td></tr>
<%		} %>
</table>
<input type="submit" value="Set">
</form>
<%	} %>
</body></html>
