/*
 * Handles a Struts request for the backup-schedule screen, chosen by the form's command_type.
 * "Search" reads a row count and one page of schedule records through Dbm and turns the parallel
 * column vectors into table rows. It stores the rows in the session as a DbmBackupResult. "Delete"
 * reads that stored result back, takes the ID and display values of one checked row, and removes
 * the record through Dbm.delGmCronJob, writing a web log entry either way. "CloseSession" drops
 * the stored result. Any exception thrown along the way, such as a bad number in the form, ends in
 * the "error" forward.
 */
package com.samsung.nms.ui.common.dbm.backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.dbm.DbmConstant;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.dbm.DbmUtil;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/**
 * Implements MyMessageKey and keeps a debug flag that switches the System.out tracing blocks
 * below.
 */
public class DbmScheduleAction extends Action implements MyMessageKey {
	boolean debug = true;

	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		HttpSession session = request.getSession();

		String parameter = "";
		String input = "";

		try {
			// The form is read by property name, so it must define command_type, type, type_group,
			// type_group_hidden, schedule, checked_row and page_no.
			String command_type = (String) PropertyUtils.getSimpleProperty(form, "command_type");

			int type = Integer.parseInt((String) PropertyUtils.getSimpleProperty(form, "type"));

			// An empty type_group falls back to type_group_hidden. The group string is parsed only
			// when type is -3, so a non-numeric group does no harm for other types.
			String stype_group = (String) PropertyUtils.getSimpleProperty(form, "type_group");
			if( stype_group.equals("") )
				stype_group = (String) PropertyUtils.getSimpleProperty(form, "type_group_hidden");

			int type_group = -1;
			if( type == -3 )
				type_group = Integer.parseInt(stype_group);

			int mode  = -1;

			int schedule = Integer.parseInt((String) PropertyUtils.getSimpleProperty(form, "schedule"));

			// The schedule type sent to the queries is the group when type is -3, otherwise type
			// itself. For example, type -3 with group "2" gives 2, and type 5 gives 5.
			int backup_type = -1;
			if( type == -3 )
				backup_type = type_group;
			else
				backup_type = type;

			if( type == -3 || type == 1 )
				mode  = -1;

			String pageNo = (String) ((DynaActionForm) form).get("page_no");
			// An empty page number means page 1. A null page_no throws here and ends in the outer
			// catch.
			pageNo = pageNo.equals("") ? "1" : pageNo;

			if (debug) {
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("* DbmScheduleAction *");
				System.out.println("[dbmSchedule] command_type: "+ command_type);
				System.out.println("[dbmSchedule] backup_type : "+ backup_type);
				System.out.println("[dbmSchedule] type        : "+ type);
				System.out.println("[dbmSchedule] type_group  : "+ type_group);
				System.out.println("[dbmSchedule] mode        : "+ mode);
				System.out.println("[dbmSchedule] schedule    : "+ schedule);
				System.out.println("[dbmSchedule] page_no     : "+ pageNo);
				System.out.println("********************************************");
				System.out.println("");
			}

			SQLResult result = null;

			/* show DB debug message */
			DbCommon._DB_DEBUG_ = 1;
			// These are static fields on DbCommon, so turning them on here affects every later
			// caller in the same process, not only this request.
			DbCommon._DB_TRACE_ = 1;

			/* get login id */
			String login_id = "";
			int privilege = -1;
			// The SessionBean is stored under the session's own ID. If it is missing, the call
			// throws, and the request is sent to "error" with a session message before any
			// database work.
			try {
				login_id = ((SessionBean) session.getAttribute(String.valueOf(session.getId()))).getUserId();
			} catch (Exception e) {
				request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.SESSION, "Login session is closed. Try to login again..."));
				return mapping.findForward("error");
			}
			// The bean is fetched a second time; it is known to exist because the lookup above did
			// not throw.
			privilege = ((SessionBean) session.getAttribute(String.valueOf(session.getId()))).getPrivilege();

			/* get Locale */
			Locale locale = (Locale) session.getAttribute("LOCALE");
			// A locale saved in the session wins over the browser's request locale.
			if (locale == null) {
				locale = request.getLocale();
			}
			if (locale != null) {
				DbmUtil.setLocale(locale);
			}

			String logCmd  = new String();
			String logCmd2 = new String();

			/*********************************************************
			 * Search
			 * - get gm_t_sched result data
			 **********************************************************/
			if (command_type.equals("Search")) {
				/** get total query result number */
				int row_count_per_page = 10;
				int totalQueryResultNumber = 0;

				// If the count query returns anything but 10000, totalQueryResultNumber stays 0,
				// and the page query below still runs.
				if (true) {
					Vector recdata = new Vector();

					result = Dbm.getGmTScheduleCount(backup_type, mode, schedule);
					if (result.result == 10000) {
						recdata = (Vector) result.FRV_hash.get("COUNT");
						totalQueryResultNumber = Integer.parseInt(recdata.elementAt(0).toString());
						System.out.println("");
						System.out.println("********************************************");
						System.out.println("[dbmSchedule]  totalQueryResultNumber  = " + totalQueryResultNumber);
						System.out.println("********************************************"); 
						System.out.println(""); 
					}
				}

				/** get query result data */
				result = Dbm.getGmTSchedule(new Integer(pageNo), row_count_per_page, backup_type, mode, schedule);
				// Result 10000 builds the table, 10002 stores an empty result, and any other code
				// forwards to "error" with result.errcode.
				if (result.result == 10000) {
					if (debug) {
						System.out.println("");
						System.out.println("********************************************"); 
						System.out.println("[dbmSchedule]Dbm.getGmTSchedule()");
						System.out.println(result.FRV_hash); 
						System.out.println("********************************************"); 
						System.out.println("");
					}

System.out.println("&&&&&& 1");

					// create DbmBackupTableDataAdaptor object... put scheduler data in it.
					DbmBackupTableDataAdaptor tableDataAdaptor = new DbmBackupTableDataAdaptor();

					// set table column header
					Vector columnHeader = new Vector();
					// The column order set here is the row layout that the Delete branch relies
					// on: index 0 Type, 2 Period, 3 Time, 4 Command.
					columnHeader.addElement("Type");
					columnHeader.addElement("Operator");
					columnHeader.addElement("Period");
					columnHeader.addElement("Time");
					columnHeader.addElement("Command");
					columnHeader.addElement("Register Time");

					System.out.println("");
					System.out.println("********************************************"); 
					System.out.println("[dbmSchedule]  letter.no   = ");
					System.out.println("[dbmSchedule]  letter.type = ");
					System.out.println("********************************************"); 
					System.out.println("");
					
					tableDataAdaptor.setColumnHeader(columnHeader);
					Vector v_Type;
					Vector v_Month, v_Week, v_Day, v_Hour, v_Min, v_Cmd, v_Time, v_LoginID;
					// set table data
					tableDataAdaptor.setId((Vector)result.FRV_hash.get("ID"));
					
					// Each column arrives as its own Vector keyed by column name. They are read by
					// the same row index, so each one must be at least as long as TYPE.
					v_Type = (Vector) result.FRV_hash.get("TYPE");
					v_Month = (Vector) result.FRV_hash.get("MONTH");
					v_Week = (Vector) result.FRV_hash.get("WEEK");
					v_Day = (Vector) result.FRV_hash.get("DAY");
					v_Hour = (Vector) result.FRV_hash.get("HOUR");
					v_Min = (Vector) result.FRV_hash.get("MIN");
					v_Cmd = (Vector) result.FRV_hash.get("COMMAND");
					v_Time = (Vector) result.FRV_hash.get("REGISTER_TIME");
					v_LoginID = (Vector) result.FRV_hash.get("LOGIN_ID");
					
					for (int i = 0, size = v_Type.size(); i < size; i++) {
						Vector columnData = new Vector();
						// set table data
						columnData.addElement(DbmConstant.getType(Integer.parseInt(v_Type.elementAt(i).toString())));
						columnData.addElement((String)v_LoginID.elementAt(i));       		        
						// The five raw schedule fields are combined by DbmConstant.getSchedule
						// into the PERIOD and TIME display strings used in columns 2 and 3.
						Hashtable _schedule = DbmConstant.getSchedule((String) v_Month.elementAt(i), (String) v_Week.elementAt(i), (String) v_Day.elementAt(i), (String) v_Hour.elementAt(i),
								(String) v_Min.elementAt(i));
						columnData.addElement((String) _schedule.get("PERIOD"));
						columnData.addElement((String) _schedule.get("TIME"));   
						columnData.addElement((String) v_Cmd.elementAt(i));
						StringBuffer editedTime = new StringBuffer((String)v_Time.elementAt(i));
						// The last two characters of the register time are removed, so a
						// 12-character value is shown as 10 characters. A value shorter than two
						// characters throws and ends in the "error" forward.
						editedTime.delete(editedTime.length()-2, editedTime.length());

						System.out.println("");
						System.out.println("********************************************");
						System.out.println("[dbmSchedule]  editedTime  = " + editedTime.toString()); 
						System.out.println("********************************************");
						System.out.println("");
						columnData.addElement(editedTime.toString());
	
						// add row to DBAdaptor object(TableDataAdaptor)
						tableDataAdaptor.add(columnData);
					}
					
					// create DbmBackupResult object & set tableDataAdaptor
					DbmBackupResult backupResult = new DbmBackupResult(3);
					backupResult.setRecordNum(totalQueryResultNumber);
					backupResult.setResultObject(tableDataAdaptor);
					// The full result goes into the session, not the request, so that a later
					// Delete can find the IDs and row data.
					session.setAttribute("dbm_schedule_result", backupResult);

					return (mapping.findForward("SUCCESS"));
				} else if (result.result == 10002) {
					// For result 10002, the empty result is put only on the request, so the
					// session keeps whatever an earlier Search stored.
					request.setAttribute("dbm_schedule_result", new DbmBackupResult(3));
					return (mapping.findForward("SUCCESS"));
				} else {
					request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.ERROR, "Database fail [ Error Code : " + result.errcode + " ]"));
					return (mapping.findForward("error"));
				}

			}

			/*********************************************************
			 * Delete
			 * - delete gm_t_sched record
			 **********************************************************/
			else if (command_type.equals("Delete")) {
				// get backup result object
				DbmBackupResult backupResult = (DbmBackupResult) session.getAttribute("dbm_schedule_result");
				// Delete depends on an earlier Search in the same session. Without one,
				// backupResult is null, and the exception sends the request to "error".
				DbmBackupTableDataAdaptor tableDataAdaptor = (DbmBackupTableDataAdaptor) backupResult.getResultObject();

				// get id
				Vector identifier = tableDataAdaptor.getId();
				Vector id_by_index = new Vector();

				Vector data = tableDataAdaptor.getData();

				// get checked_row - page basis
				String checked_row_index = (String) PropertyUtils.getSimpleProperty(form, "checked_row");
				System.out.println("checked rows - " + checked_row_index);

				// current page / line per page
				int currPage = new Integer(pageNo).intValue();
				// currPage and linePerPage are only printed; they play no part in choosing the
				// row.
				int linePerPage = 10;
System.out.println("currPage = " + currPage + ",     linePerPage = " + linePerPage);
				// get checked_row actual index
				id_by_index.add(identifier.elementAt(Integer.parseInt(checked_row_index)));
				// schedule data of the checked row, used for the web log
				String sched_type    = ((Vector) data.elementAt(Integer.parseInt(checked_row_index))).elementAt(0).toString();
				String sched_period  = ((Vector) data.elementAt(Integer.parseInt(checked_row_index))).elementAt(2).toString();
				String sched_time    = ((Vector) data.elementAt(Integer.parseInt(checked_row_index))).elementAt(3).toString();
				String sched_command = ((Vector) data.elementAt(Integer.parseInt(checked_row_index))).elementAt(4).toString();

				if (debug) {
					System.out.println("");
					System.out.println("********************************************"); 
					System.out.println("[dbmSchedule] currPage      = " + currPage);
					System.out.println("[dbmSchedule] linePerPage   = " + linePerPage);
					System.out.println("[dbmSchedule] id            = " + identifier);
					System.out.println("[dbmSchedule] id_by_index   = " + id_by_index);
					System.out.println("[dbmSchedule] sched_type	= " + sched_type);
					System.out.println("[dbmSchedule] sched_period	= " + sched_period);
					System.out.println("[dbmSchedule] sched_time	= " + sched_time);
					System.out.println("[dbmSchedule] sched_command	= " + sched_command);
					System.out.println("********************************************"); 
					System.out.println("");
				}

				// The log text reads like "Type=T:Period=P:Time=H", followed by a newline, then
				// ":Cmd=C" from logCmd2. Both parts are joined after the
				// "DELETE-BACKUP-SCHEDULE:::::" prefix and end with ";".
				logCmd  = new StringBuffer("Type=").append(sched_type).append(":").append("Period=").append(sched_period).append(":").append("Time=").append(sched_time).append("\n").toString();
				logCmd2 = new StringBuffer(":Cmd=").append(sched_command).toString();

				// call Dbm.delGmCronJob(id_by_index)
				result = Dbm.delGmCronJob(id_by_index);

				if (debug) {
					System.out.println("");
					System.out.println("**********************************************************************"); 
					System.out.println("[dbmSchedule] Dbm.delGmCronJob(" + id_by_index + ").result = " + result.result);
					System.out.println("**********************************************************************"); 
					System.out.println("");
				}

				// Both outcomes write the same log input, marked "OK" or "NOK". A failed delete
				// puts result.reason on the request for the error page.
				if (result.result == 10000) {
					request.setAttribute("dbm_schedule_result", new DbmBackupResult(5));
					input = "DELETE-BACKUP-SCHEDULE:::::" + logCmd + logCmd2 + ";";
					WebLogWriter.addLog("menu.gm", "inputtype.delete", input, "-1.-1.-1", "OK", parameter, request);
					return (mapping.findForward("SUCCESS"));
				} else {
					request.setAttribute("error message", result.reason);
					request.setAttribute("error title", "DB API Error");
					input = "DELETE-BACKUP-SCHEDULE:::::" + logCmd + logCmd2 + ";";
					WebLogWriter.addLog("menu.gm", "inputtype.delete", input, "-1.-1.-1", "NOK", parameter, request);
					return (mapping.findForward("error"));
				}
			}

			/*********************************************************
			 * Common
			 **********************************************************/
			else if (command_type.equals("CloseSession")) {
				// remove data from session
				session.removeAttribute("dbm_schedule_result");

				// Returning a null forward tells Struts that the action has handled the response
				// itself, so no page is forwarded to.
				return (null);
			}

			else {
				// Any unrecognized command_type also returns null.
				return (null);
			}
		} catch (Exception ex) {
			// The stack trace array is stored on the request under "error message" for the error
			// page.
			request.setAttribute("error message", ex.getStackTrace());
			request.setAttribute("error title", "DB Servlet Error");

			if (debug) {
				System.out.println("");
				System.out.println("********************************************"); 
				System.out.println("[dbmSchedule] error : " + ex.getStackTrace());
				System.out.println("********************************************"); 
				System.out.println("");
			}

			return (mapping.findForward("error"));
		}
	}
}
