<%@ page contentType="text/html; charset=UTF-8" import="com.samsung.nms.message.SessionBean,com.samsung.nms.db.common.ConnectionPool,java.sql.*" %>
<%	String ctx = request.getContextPath();
	SessionBean bean = (SessionBean) session.getAttribute(session.getId()); %>
<html>
<head><title>NMS database management</title>
<style>body{font-family:sans-serif} fieldset{margin:8px 0} td{padding:2px 6px}</style>
<script>
// backup files go under /db/mysql/backup/{manual|auto}/{entire|group|table}, where the restore page looks for them
function backupPath(f) {
	var t = f.type.value, kind = t == "0" ? "entire" : (t == "-3" ? "group" : "table");
	f.real_path.value = "/db/mysql/backup/" + (f.execute.value == "-1" ? "manual" : "auto") + "/" + kind;
	f.path.value = f.real_path.value;
	return true;
}
</script>
</head>
<body>
<h1>NMS database management</h1>

<fieldset><legend>Sign-in</legend>
<% if (bean == null) { %>
<form method="post" action="<%= ctx %>/signin">
User id <input name="user_id" value="admin"> Privilege <input name="privilege" value="1" size="3">
<input type="submit" value="Sign in">
</form>
<% } else { %>
<form method="post" action="<%= ctx %>/signin">
Signed in as <b><%= bean.getUserId() %></b> (privilege <%= bean.getPrivilege() %>, session <%= bean.getSessionId() %>)
<input type="hidden" name="signout" value="1"><input type="submit" value="Sign out">
</form>
<% } %>
</fieldset>

<fieldset><legend>DB self-diagnosis</legend>
<a href="<%= ctx %>/dbm/selfDiagnostic.do?method=getProcess">Run the self-diagnosis</a> |
<a href="<%= ctx %>/dbm/selfDiagnostic.do?method=getEventChanel">Event channel</a>
</fieldset>

<fieldset><legend>Log retention periods</legend>
<form method="post" action="<%= ctx %>/dbm/logMgmt.do">
<input type="hidden" name="command_type" value="0"><input type="submit" value="Show the periods (to change them)">
</form>
</fieldset>

<fieldset><legend>Backup</legend>
<form method="post" action="<%= ctx %>/dbm/backup.do" onsubmit="return backupPath(this)">
<input type="hidden" name="path"><input type="hidden" name="real_path">
<table>
<tr><td>Type</td><td><select name="type"><option value="0">Entire database</option><option value="-3">Table group</option><option value="1">Selected tables</option></select>
 group <select name="type_group"><option value="3">FM</option><option value="4">CM</option><option value="5">AM</option><option value="6">PM</option><option value="7">SM</option><option value="8">GM</option><option value="9">CPM</option></select></td></tr>
<tr><td>Tables</td><td><select name="selected_table" multiple size="6">
<%	Connection con = ConnectionPool.getConnection();
	if (con != null) {
		try {
			ResultSet rs = con.createStatement().executeQuery("show tables");
			while (rs.next()) { %><option><%= rs.getString(1) %></option>
<%			}
		} finally { con.close(); }
	} %></select> (for selected tables)</td></tr>
<tr><td>File name</td><td><input name="file" value="nms_backup"> (a manual run adds the server time)</td></tr>
<tr><td>Execution</td><td><select name="execute"><option value="-1">Manual (now)</option><option value="1">Scheduled</option></select></td></tr>
<tr><td>Schedule</td><td><select name="schedule"><option value="1">Daily</option><option value="2">Weekly</option><option value="3">Monthly</option></select>
 weekday <select name="week"><option value="0">Sun</option><option value="1">Mon</option><option value="2">Tue</option><option value="3">Wed</option><option value="4">Thu</option><option value="5">Fri</option><option value="6">Sat</option></select>
 day <input name="day" value="1" size="2"> hour <input name="hour" value="3" size="2"> min <input name="min" value="0" size="2"></td></tr>
<tr><td>Location</td><td><select name="backup_location_mode"><option value="1">Disk</option><option value="0">Tape</option><option value="2">FTP</option></select>
 FTP user@password@host <input name="ftpbackup" value="N/A@N/A@N/A"></td></tr>
</table>
<input type="submit" value="Back up / register schedule">
</form>
</fieldset>

<fieldset><legend>Backup files (restore, delete, table list)</legend>
<form method="post" action="<%= ctx %>/dbm/restore.do">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="page_no" value="1">
Type <select name="type"><option value="-1">All</option><option value="0">Entire database</option><option value="-3">Table group</option><option value="1">Selected tables</option></select>
<input type="submit" value="List backup files">
</form>
</fieldset>

<fieldset><legend>Backup / restore history</legend>
<form method="post" action="<%= ctx %>/dbm/history.do">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="page_no" value="1">
Command <select name="command"><option value="-1">All</option><option value="0">Backup</option><option value="2">Restore</option></select>
Type <select name="type"><option value="-2">All</option><option value="0">Entire database</option><option value="-3">Table group</option><option value="1">Selected tables</option></select>
group <select name="type_group"><option value="3">FM</option><option value="4">CM</option><option value="5">AM</option><option value="6">PM</option><option value="7">SM</option><option value="8">GM</option><option value="9">CPM</option></select><br>
Operator <input name="operator" size="10"> From <input name="sdate" size="10" placeholder="yyyy-MM-dd"> To <input name="edate" size="10" placeholder="yyyy-MM-dd">
<input type="submit" value="Search">
</form>
</fieldset>

<fieldset><legend>Backup schedules</legend>
<form method="post" action="<%= ctx %>/dbm/schedule.do">
<input type="hidden" name="command_type" value="Search"><input type="hidden" name="page_no" value="1">
Type <select name="type"><option value="-2">All</option><option value="0">Entire database</option><option value="-3">Table group</option><option value="1">Selected tables</option></select>
group <select name="type_group"><option value="3">FM</option><option value="4">CM</option><option value="5">AM</option><option value="6">PM</option><option value="7">SM</option><option value="8">GM</option><option value="9">CPM</option></select>
Period <select name="schedule"><option value="-1">All</option><option value="1">Daily</option><option value="2">Weekly</option><option value="3">Monthly</option></select>
<input type="submit" value="List schedules">
</form>
</fieldset>
</body>
</html>
