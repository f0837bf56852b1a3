/*
 * Handles a database backup request submitted from a web form, either run once immediately or
 * registered as a recurring schedule, for the whole database or for selected tables. The execute
 * method reads the form fields, falling back to hidden copies when a visible field is empty, and
 * derives the schedule fields and the backup type from them. It configures FTP and backup-location
 * settings on Dbm, then calls the matching Dbm backup method. An immediate run is bracketed by
 * start and end RMI messages. Every outcome writes an operation log entry and forwards to "result"
 * or "error".
 */
package com.samsung.nms.ui.common.dbm.backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

public class DbmBackupAction extends Action implements MyMessageKey
{

	/**
	 * Gates the console dump of the request values; nothing shown here changes it.
	 */
	boolean debug = true;
	
	/**
	 * Returns "result" only when the Dbm call reports code 10000; every other outcome, including
	 * any exception thrown while parsing the form, returns "error".
	 */
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
		throws Exception 
	{
		HttpSession session = request.getSession();
		
		String parameter = "";
		String input = "";
		
		try
		{
			int type = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "type"));
			String stype_group = (String)PropertyUtils.getSimpleProperty(form, "type_group");
			// When the visible selector is empty, its hidden twin is used; schedule, day, week,
			// hour and min below follow the same fallback.
			if (stype_group.equals(""))
			{
				stype_group = (String)PropertyUtils.getSimpleProperty(form, "type_group_hidden");
			}
			
			int type_group = -1;
			// The group number is parsed only for type -3; for any other type it stays -1 and the
			// group field is ignored.
			if (type == -3)
			{
				type_group = Integer.parseInt(stype_group);
			}
			
			// Stays 0 and is passed only to the whole-database backup.
			int mode = 0;
			
			String path = (String)PropertyUtils.getSimpleProperty(form, "path");
			String real_path = "";
			real_path = (String)PropertyUtils.getSimpleProperty(form, "real_path");
			String file = (String)PropertyUtils.getSimpleProperty(form, "file");
			int execute = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "execute"));
			
			String sschedule = (String)PropertyUtils.getSimpleProperty(form, "schedule");
			if (sschedule.equals(""))
			{
				sschedule = (String)PropertyUtils.getSimpleProperty(form, "schedule_hidden");
			}
			int schedule = Integer.parseInt(sschedule);
			
			String month = "*";
			
			String day = (String)PropertyUtils.getSimpleProperty(form, "day");
			if (day.equals(""))
			{
				day = (String)PropertyUtils.getSimpleProperty(form, "day_hidden");
			}
			
			String week = (String)PropertyUtils.getSimpleProperty(form, "week");
			if (week.equals(""))
			{
				week = (String)PropertyUtils.getSimpleProperty(form, "week_hidden");
			}
			
			String hour = (String)PropertyUtils.getSimpleProperty(form, "hour");
			if (hour.equals(""))
			{
				hour = (String)PropertyUtils.getSimpleProperty(form, "hour_hidden");
			}
			
			String min = (String)PropertyUtils.getSimpleProperty(form, "min");
			if (min.equals(""))
			{
				min = (String)PropertyUtils.getSimpleProperty(form, "min_hidden");
			}
			
			String[] total_table = (String[])PropertyUtils.getSimpleProperty(form, "total_table");
			// Read through a cast to DynaActionForm, so any other form type throws and ends in the
			// generic error branch.
			String[] selected_table = (String[])(((DynaActionForm)form).get("selected_table"));
			
			int backup_location_mode = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form,"backup_location_mode"));
			String ftpbackup = (String)PropertyUtils.getSimpleProperty(form, "ftpbackup");
			// the value carries the FTP password, so only its presence is logged
			System.out.println("[dbmBackup] ftpbackup  :" + (ftpbackup == null || ftpbackup.equals("") ? ftpbackup : "<hidden>"));
			String ftp_ip = "";
			String ftp_user = "";
			String ftp_pass = "";
			// The user is taken before the first '@', the host after the last, and the password in
			// between, so the password may itself contain '@'. Example: "admin@p@w@host" gives
			// user "admin", pass "p@w", host "host". With no '@' at all, substring(0, -1) throws
			// and the generic error branch handles it.
			if(backup_location_mode == Dbm.FTP_MODE){
				int first_at = ftpbackup.indexOf('@');
				int last_at = ftpbackup.lastIndexOf('@');
				ftp_ip = ftpbackup.substring(last_at + 1);
	            ftp_user = ftpbackup.substring(0, first_at);
	            ftp_pass = ftpbackup.substring(first_at + 1, last_at);
				System.out.println("DbmBackupAction : before");
				
				// A host of "N/A" skips the Dbm call entirely in FTP mode.
				if (!ftp_ip.equals("N/A")){
					Dbm.setFTPBackup(ftp_ip, ftp_user, ftp_pass);
				}
				System.out.println("DbmBackupAction : after");
			}
			else{
				// Every non-FTP mode sets all three FTP settings to "N/A" before the backup runs.
				ftp_ip = "N/A";
				ftp_user = "N/A";
				ftp_pass = "N/A";
				Dbm.setFTPBackup(ftp_ip, ftp_user, ftp_pass);
				
			}

			int backup_type = -1;
						
			// Example: type -3 with group 5 gives backup_type 5, while type 0 or 1 is passed
			// through unchanged.
			if (type == -3)
			{
				backup_type = type_group;
			}
			else
			{
				backup_type = type;
			}
			
			/* 작업로그용 변수 */
			String logCmdExecType = new String();
			String logCmdDbObj = new String();
			String logCmdLoc = new String();
			String logCmdFile = new String();
			
			// Built before the timestamp is appended to file below, so log entries show the name
			// as entered.
			logCmdFile = "File=" + file;
			
//			Manual/Scheduler 기능 Manual은 시간정보 들어가면 안됩니다.
			if (execute == -1)
			{
				// A manual run ignores the schedule and blanks every time field to "*".
				week = day = hour = min = "*";
				logCmdExecType = "Exec=MANUAL";
			}
			else if (execute == 1)
			{
				// Schedule 3 keeps day, hour and min; schedule 2 keeps week, hour and min;
				// schedule 1 keeps only hour and min. Any other value keeps every field as
				// submitted.
				if(schedule == 3)
				{
					week = "*";
				}
				else if(schedule == 2)
				{
					day = "*";
				}
				else if(schedule == 1)
				{
					week = "*";
					day = "*";
				}
				logCmdExecType = "Exec=AUTO";
			}			
			
			String login_id=""; 
			int privilege = -1;
			try
			{
				// If the session has no bean under its own id, getUserId fails on null and the
				// request ends with a session error. The reads further down rely on this check
				// having passed.
				login_id = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getUserId();
			}
			catch (Exception e)
			{
				request.setAttribute(DbmError.ERROR_KEY,
						new DbmError(DbmError.SESSION, "Login session is closed. Try to login again..."));
				return mapping.findForward("error");
			}
			
			privilege = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getPrivilege();
			
			if (debug)
			{
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("[dbmBackup] login_id    : " + login_id);
				System.out.println("[dbmBackup] privilege   : " + privilege);
				System.out.println("[dbmBackup] backup_type : " + backup_type);
				System.out.println("[dbmBackup] backup_location_mode: " + backup_location_mode);
				System.out.println("[dbmBackup] type*       : " + type);
				System.out.println("[dbmBackup] type_group* : " + type_group);
				System.out.println("[dbmBackup] mode        : " + mode);
				System.out.println("[dbmBackup] path        : " + path);
				System.out.println("[dbmBackup] real_path   : " + real_path);
				System.out.println("[dbmBackup] file        : " + file);
				System.out.println("[dbmBackup] execute     : " + execute);
				System.out.println("[dbmBackup] period      : " + schedule);
				System.out.println("[dbmBackup] month       : " + month);
				System.out.println("[dbmBackup] day         : " + day);
				System.out.println("[dbmBackup] week        : " + week);
				System.out.println("[dbmBackup] hour        : " + hour);
				System.out.println("[dbmBackup] min         : " + min);
				
				/* for debug only ---------------------------------------*/
				String debugTable = "";
				for(int i=0;i<selected_table.length;i++)
					debugTable = debugTable + "[" + selected_table[i] + "] ";
				System.out.println("[dbmBackup] debugtable     : " + debugTable);
				System.out.println("[dbmBackup] selected_table :" + selected_table);
				/* for debug only ---------------------------------------*/
				
				System.out.println("********************************************");
				System.out.println("");
			}
				
			// The backup is always run against real_path, and the form's path value is used only
			// in the debug dump.
			path = real_path;
			
			SQLResult sqlResult=null;
			
			// These are static flags on DbCommon, so setting them here affects every later
			// database call, not just this request.
			DbCommon._DB_DEBUG_=1; 
			DbCommon._DB_TRACE_=1;
						
			// Called with the location mode before either backup method runs.
			Dbm.setTapeBackupMode(backup_location_mode);
			
			// 작업로그용 변수설정;
			switch(backup_location_mode){
			// FTP mode falls to default and leaves logCmdLoc empty; the result logging below fills
			// in "Loc=FTP" for that case.
			case Dbm.TAPE:
				logCmdLoc = "Loc=TAPE";
				break;
			case Dbm.DISK:
				logCmdLoc = "Loc=DISK";
				break;
			default:
					break;						
			}
					
			/* allocated Session Id */
			SessionBean bean = (SessionBean)session.getAttribute(String.valueOf(session.getId()));
			int sessionId = bean.getSessionId();
					
			if (type == 0)	//entireDB backup
			{
				/* 시작메세지 전송 */
				if (execute == -1)
				{
					Hashtable message = new Hashtable();
					String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/") + "/xml/common/", "mf.gm");
					SQLResult SQLR = DbCommon.getCurrentServerTime();
					// The server time suffix is added before the backup call, so the start
					// message, the backup itself and the end message all use the same file name.
					file = file+"_"+SQLR.ServerTime_String;
		            message.put("SESSION_ID", new Integer(sessionId));
		            // The message path always ends in ".sql", whatever the backup type.
		            message.put("PATH", path + "/" + file + ".sql"); //file transfer 
		            message.put("NE.TYPE", "nms");
		            message.put("MSG.NAME","start_db_backup");
		            RmiHelper.send(url, message);					
				}
				
				System.out.println("[dbmBackup] entDB backup");
				// The start and end messages are sent only for a manual run; a scheduled run just
				// registers the job.
				sqlResult = Dbm.setGmEntireDbBackup(execute, login_id, backup_type, mode, schedule, month, week, day, hour, min, path, file);
				
				/* 종료 메세지 전송 */
				if (execute == -1)
				{
					Hashtable message = new Hashtable();
					String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/") + "/xml/common/", "mf.gm");
					
		            message.put("SESSION_ID", new Integer(sessionId));
		            message.put("PATH", path + "/" + file + ".sql"); //file transfer 
		            message.put("NE.TYPE", "nms");
		            message.put("MSG.NAME","end_db_backup");
		            RmiHelper.send(url, message);					
				}				
				logCmdDbObj = "Obj=entireDB";
			}
			else if (type == -3 || type == 1)	//table backup
			{
				if (execute == -1)
				{
					Hashtable message = new Hashtable();
					String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/") + "/xml/common/", "mf.gm");
					SQLResult SQLR = DbCommon.getCurrentServerTime();
					file = file+"_"+SQLR.ServerTime_String;
					
		            message.put("SESSION_ID", new Integer(sessionId));
		            message.put("PATH", path + "/" + file + ".sql"); //file transfer 
		            message.put("NE.TYPE", "nms");
		            message.put("MSG.NAME","start_db_backup");
		            RmiHelper.send(url, message);
		            
				}
				System.out.println("[dbmBackup] Table/Group backup");
				// The end message follows the Dbm call whatever its result, because result
				// checking happens only afterwards.
				sqlResult = Dbm.setGmTableBackup(execute, login_id, backup_type, schedule, month, week, day, hour, min, path, file, selected_table);
				if (execute == -1)
				{
					Hashtable message = new Hashtable();
					String url = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/") + "/xml/common/", "mf.gm");
					
		            message.put("SESSION_ID", new Integer(sessionId));
		            message.put("PATH", path + "/" + file + ".sql"); //file transfer 
		            message.put("NE.TYPE", "nms");
		            message.put("MSG.NAME","end_db_backup");
		            RmiHelper.send(url, message);					
				}	
				logCmdDbObj = "Obj=TABLE";
			}
			else
			{
//				해당 TYPE이 없음
				input = "CREATE-BACKUP; "+logCmdDbObj+":"+logCmdExecType+":"+logCmdLoc+":"+logCmdFile+";";
				WebLogWriter.addLog("menu.gm",
						"inputtype.create", input, "-1.-1.-1", "NOK", parameter, request);				
				
				request.setAttribute(DbmError.ERROR_KEY,
						new DbmError(DbmError.ERROR, "Unknown operation !"));
				return mapping.findForward("error");	
			}

			// Only result code 10000 counts as success; any other code takes the failure path
			// below using sqlResult.reason.
			if(sqlResult.result == 10000)
			{
				// 0 marks a manual run and 1 a scheduled one; any other execute value also yields
				// 0.
				int command_type = 0;
				if (execute == -1)
				{
					command_type = 0;
				}
				else if (execute == 1)
				{
					command_type = 1;
				}
				DbmBackupResult backupResult = new DbmBackupResult(command_type);
				// The result view reads this attribute to show which kind of command was accepted.
				request.setAttribute("dbm_backup_result", backupResult);
				
				/* 작업로그에 남기기위한 부분 */
				System.out.println("dbmBackup: operation log!");
				// Example: a manual table backup to disk of file "x" logs
				// "CREATE-BACKUP:::::Obj=TABLE,Exec=MANUAL,Loc=DISK,File=x;".
				input = "CREATE-BACKUP"
					+":::::"
					+logCmdDbObj
					+","+logCmdExecType
					+","+logCmdLoc
					+","+logCmdFile
					+";";
				// The entry is rebuilt because the switch above left the location empty for FTP
				// mode.
				if(backup_location_mode==Dbm.FTP_MODE){
					logCmdLoc = "Loc=FTP";
					input = "CREATE-BACKUP"
					+":::::"
					+logCmdDbObj
					+","+logCmdExecType
					+","+logCmdLoc
					+","+logCmdFile
					+";";	
				}
				
				WebLogWriter.addLog("menu.gm",
				"inputtype.create", input, "-1.-1.-1", "OK", parameter, request);								
				
				return mapping.findForward("result");
			}

			// The database reason and a title are stored under plain attribute names for the error
			// page, rather than as a DbmError.
			request.setAttribute("error message", sqlResult.reason);
			request.setAttribute("error title", "DB Error");
			input = "CREATE-BACKUP"
				+":::::"
				+logCmdDbObj
				+","+logCmdExecType
				+","+logCmdLoc
				+","+logCmdFile
				+";";
				// Same FTP location rebuild as on the success path, so failed FTP backups are
				// logged with "Loc=FTP".
				if(backup_location_mode==Dbm.FTP_MODE){
					logCmdLoc = "Loc=FTP";
					input = "CREATE-BACKUP"
					+":::::"
					+logCmdDbObj
					+","+logCmdExecType
					+","+logCmdLoc
					+","+logCmdFile
					+";";
				}
			WebLogWriter.addLog("menu.gm",
				"inputtype.create", input, "-1.-1.-1", "NOK", parameter, request);				
				
			return mapping.findForward("error");
		}
		catch(Exception ex)
		{
			// The exception path logs only the command name, since the parsed values may not exist
			// yet.
			input = "CREATE-BACKUP; ";
			WebLogWriter.addLog("menu.gm",
					"inputtype.create", input, "-1.-1.-1", "NOK", parameter, request);
			// The stack trace elements are handed to the error view inside a DbmError of kind
			// EXCEPTION.
			request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.EXCEPTION, ex.getStackTrace()));
			System.out.println("[DbmBackupAction] [error] :"+ex.getMessage()+". StackTrace :  "+ ex.getStackTrace());
			return mapping.findForward("error");
		}
	}

}
