/*
 * Handles a Struts form request for the schedule screen and branches on command_type. Search
 * counts the matching schedules, fetches one page of them through Dbm and stores the page in the
 * session as a table. Delete removes one row of that stored table by its id and writes an audit
 * log entry. CloseSession drops the stored result. Search must run before Delete, because Delete
 * reads row ids and cells from the session attribute dbm_schedule_result that Search fills; any
 * exception ends at the error forward.
 */
package com.samsung.nms.ui.common.dbm.backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.dbm.DbmConstant;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.Hashtable;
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
 * Holds no per-request state apart from the debug flag, so values for a single call live only in
 * locals, the request or the session.
 */
public class DbmScheduleAction extends Action implements MyMessageKey
{
	/**
	 * When true, the main steps print their inputs and DB results to standard output; several
	 * prints in the Search branch run whatever this flag holds.
	 */
	boolean debug = true;
	
public DbmScheduleAction() {
		super();
	}

	public ActionForward execute (ActionMapping mapping,
		                        ActionForm form,
		                        HttpServletRequest request,
		                        HttpServletResponse response)throws Exception {
		HttpSession session = request.getSession();
		String parameter ="";
		String input="";
		
		try{
			// Request Parameter Read
			String command_type = (String)PropertyUtils.getSimpleProperty(form, "command_type");
			// A non-numeric or empty type throws NumberFormatException here, which the outer catch
			// turns into the error forward.
			int type            = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "type"));
			String stype_group  = (String)PropertyUtils.getSimpleProperty(form, "type_group");
			// An empty type_group falls back to the type_group_hidden field; a null type_group
			// throws NullPointerException on equals.
			if(stype_group.equals(""))	stype_group = (String)PropertyUtils.getSimpleProperty(form, "type_group_hidden");
			int type_group = -1;			
			// type_group is parsed only when type is -3, so for other types an unparsable group
			// value causes no exception.
			if(type == -3)
				type_group = Integer.parseInt(stype_group);
			
			int mode = -1;                                      
			int schedule = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form, "schedule"));
			
			// backup_type is the filter both queries use: with type -3 and group 2 it is 2, and
			// with type 1 it is 1.
			int backup_type = -1;
			if( type == -3 )
				backup_type = type_group;
			else
				backup_type = type;

			// mode already starts at -1, so both queries always receive -1 for mode.
			if (type == -3 || type == 1){
				mode = -1;
			}

			String pageNo = (String)( (DynaActionForm)form ).get("page_no");
			// An empty page number becomes page 1; any other text is parsed later with new
			// Integer, which throws on non-numeric input.
			pageNo = pageNo.equals("") ? "1" : pageNo; // Server에서는 #1이 처음

			if( debug ){
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("* DbmScheduleAction *");
				System.out.println("[dbmSchedule] command_type: " + command_type );
				System.out.println("[dbmSchedule] backup_type : " + backup_type  );
				System.out.println("[dbmSchedule] type        : " + type         );
				System.out.println("[dbmSchedule] type_group  : " + type_group   );
				System.out.println("[dbmSchedule] mode        : " + mode         );
				System.out.println("[dbmSchedule] schedule    : " + schedule     );
				System.out.println("[dbmSchedule] page_no     : " + pageNo       );
				System.out.println("********************************************");
				System.out.println("");
			}
			SQLResult sqlResult = null;// container for DB result values
		
			// These are static fields of DbCommon, so the setting applies to every DbCommon caller
			// in the JVM, not just this request.
			DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;
		
			String login_id = "";
	        int privilege = -1;
			// If no SessionBean is stored under the session id, getUserId throws, and the result
			// is a session error forward rather than the generic DB error.
			try {
		        login_id= ( (SessionBean) session.getAttribute(String.valueOf(session.getId())) ).getUserId();
			}catch (Exception e) {
				request.setAttribute(DbmError.ERROR_KEY,
					                 new DbmError(DbmError.SESSION,"Login session is closed. Try to login again...") );
				return mapping.findForward("error");
			}
			// Repeats the lookup above, which has already succeeded, so the bean is present here.
			privilege = ( (SessionBean) session.getAttribute(String.valueOf(session.getId())) ).getPrivilege();
//-------------------------------------------------------------------------------------------------
		String history = new String();
		String area = new String();	
//-------------------------------------------------------------------------------------------------
		if( command_type.equals("Search") ) {
			// Ten rows per page, the same page size that Delete uses.
			int row_count_per_page = Integer.parseInt("10");
			int totalQueryResultNumber = 0;

			// totalQueryResultNumber is set only when the count result is 10000; otherwise it
			// stays 0 while the page query still runs.
			sqlResult = Dbm.getGmTScheduleCount( backup_type, mode, schedule );

			if( sqlResult.result == 10000){
				Vector recdata = (Vector)sqlResult.FRV_hash.get("COUNT");
				// COUNT is read as a one-element column whose first value is the total of matching
				// rows across all pages.
				totalQueryResultNumber = Integer.parseInt( recdata.elementAt(0).toString() );

				System.out.println("");
				System.out.println("********************************************");
				System.out.println("[dbmSchedule]  totalQueryResultNumber  = " + totalQueryResultNumber);
				System.out.println("********************************************");
				System.out.println("");
			}
			// Uses the same three filters as the count query, plus the page number and page size,
			// so the total and the page cover the same rows.
			sqlResult = Dbm.getGmTSchedule( new Integer(pageNo).intValue(), row_count_per_page, backup_type, mode, schedule );

			if(sqlResult.result == 10000){
				if( debug ){
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmSchedule]Dbm.getGmTSchedule()");
					System.out.println(sqlResult.FRV_hash);
					System.out.println("********************************************");
					System.out.println("");
				}
				System.out.println("&&&&&& 1");
				//구성	조회 및 예외처리
				DbmBackupTableDataAdaptor	tableDataAdaptor = new DbmBackupTableDataAdaptor();
				//tableHeader Vector 구성
				Vector columnHeader = new Vector();
				// Six headers, matching the six cells added to each row below in the same order.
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
				// Row ids are stored in the same order as the data rows, so an index picked from
				// the page maps to its schedule id in Delete.
				tableDataAdaptor.setId((Vector)sqlResult.FRV_hash.get("ID"));

				Vector v_Type		= (Vector)sqlResult.FRV_hash.get("TYPE");
				Vector v_Month		= (Vector)sqlResult.FRV_hash.get("MONTH");
				Vector v_Week		= (Vector)sqlResult.FRV_hash.get("WEEK");
				Vector v_Day		= (Vector)sqlResult.FRV_hash.get("DAY");
				Vector v_Hour		= (Vector)sqlResult.FRV_hash.get("HOUR");
				Vector v_Min		= (Vector)sqlResult.FRV_hash.get("MIN");
				Vector v_Cmd		= (Vector)sqlResult.FRV_hash.get("COMMAND");
				Vector v_Time		= (Vector)sqlResult.FRV_hash.get("REGISTER_TIME");
				Vector v_LoginID	= (Vector)sqlResult.FRV_hash.get("LOGIN_ID");

				Vector columnData;
				// Every column is indexed by the length of TYPE; a shorter column throws
				// ArrayIndexOutOfBoundsException, which ends at the error forward.
				int size = v_Type.size();
				for(int i=0; i<size; i++){
					columnData = new Vector();
					
					columnData.addElement( DbmConstant.getType(Integer.parseInt(v_Type.elementAt(i).toString())) );
					columnData.addElement((String)v_LoginID.elementAt(i));
					// getSchedule turns the five stored schedule fields into a table whose PERIOD
					// and TIME entries become the third and fourth cells.
					Hashtable _schedule = DbmConstant.getSchedule( (String)v_Month.elementAt(i), (String)v_Week.elementAt(i), (String)v_Day.elementAt(i), (String)v_Hour.elementAt(i), (String)v_Min.elementAt(i) );
					columnData.addElement((String)_schedule.get("PERIOD"));
					columnData.addElement((String)_schedule.get("TIME"));
					columnData.addElement( (String)v_Cmd.elementAt(i) );

					// Drop the last two characters of the register time
					StringBuffer	editedTime = new StringBuffer( (String)v_Time.elementAt(i) );
					// For a 21-character value the first 19 remain; a value shorter than two
					// characters makes delete throw StringIndexOutOfBoundsException.
					editedTime.delete(editedTime.length()-2, editedTime.length());
					
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmSchedule]  editedTime  = " + editedTime.toString());
					System.out.println("********************************************");
					System.out.println("");
					
					columnData.addElement( editedTime.toString() );
					tableDataAdaptor.add(columnData);
				}
				int recordNum = totalQueryResultNumber;
				// The session copy is what Delete reads later; recordNum carries the total from
				// the count query for paging, not the number of rows on this page.
				DbmBackupResult backupResult = new DbmBackupResult(3);

				backupResult.setRecordNum(recordNum);
				backupResult.setResultObject(tableDataAdaptor);
				session.setAttribute("dbm_schedule_result", (DbmBackupResult)backupResult );
				return mapping.findForward("SUCCESS");

			}else if(sqlResult.result == 10002){
				// Result 10002 places an empty result on the request only, so the session keeps
				// whatever an earlier Search stored there.
				request.setAttribute( "dbm_schedule_result" , new DbmBackupResult(3) );
				return mapping.findForward("SUCCESS");
			}else{
				// Any other result code is reported together with the DB errcode.
				request.setAttribute(	DbmError.ERROR_KEY,
										new DbmError( DbmError.ERROR, "Database fail [ Error Code : "+sqlResult.errcode+" ]" ));
				return mapping.findForward("error");
			}
//-------------------------------------------------------------------------------------------------
		}else if( command_type.equals("Delete") ){
			// Depends on an earlier Search in this session; without it backupResult is null and
			// the NullPointerException reaches the outer handler.
			DbmBackupResult backupResult = (DbmBackupResult)session.getAttribute("dbm_schedule_result");
			DbmBackupTableDataAdaptor tableDataAdaptor = (DbmBackupTableDataAdaptor)backupResult.getResultObject();
			Vector id_by_index = new Vector();
			Vector id = tableDataAdaptor.getId();
			Vector data = tableDataAdaptor.getData();

			String sched_type;
			String sched_period;
			String sched_time;
			String sched_command;

			// Get currently selected row index
			String checked_row_index = (String)PropertyUtils.getSimpleProperty(form, "checked_row");
			System.out.println("checked rows - " + checked_row_index);
			
			// currPage and linePerPage are only printed; the checked index goes straight into the
			// stored rows with no page offset.
			int currPage = new Integer(pageNo).intValue();
			int linePerPage = Integer.parseInt("10");
			System.out.println("currPage = " + currPage + ",     linePerPage = " + linePerPage);
			id_by_index.add( id.elementAt( Integer.parseInt(checked_row_index) ) );
			// The four log fields are taken by position from the selected row, reading cells 1 to
			// 4 as Search built them.
			sched_type = ((Vector)data.elementAt( Integer.parseInt(checked_row_index) )).elementAt(1).toString();
			sched_period = ((Vector)data.elementAt( Integer.parseInt(checked_row_index) )).elementAt(2).toString();
			sched_time = ((Vector)data.elementAt( Integer.parseInt(checked_row_index) )).elementAt(3).toString();
			sched_command = ((Vector)data.elementAt( Integer.parseInt(checked_row_index) )).elementAt(4).toString();

				if(debug){
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("[dbmSchedule] currPage      = " + currPage );
				System.out.println("[dbmSchedule] linePerPage   = " + linePerPage );
				System.out.println("[dbmSchedule] id            = " + id );
				System.out.println("[dbmSchedule] id_by_index   = " + id_by_index );
				System.out.println("[dbmSchedule] sched_type\t= " + sched_type );
				System.out.println("[dbmSchedule] sched_period\t= " + sched_period );
				System.out.println("[dbmSchedule] sched_time\t= " + sched_time );
				System.out.println("[dbmSchedule] sched_command\t= " + sched_command );
				System.out.println("********************************************");
				System.out.println("");
			}
			// For fields t, p, m and command c, history is "Type=t:Period=p:Time=m\n" and area is
			// ":Cmd=c", and both are joined into the log input below.
			history = "Type=" + sched_type + ":Period=" + sched_period + ":Time=" + sched_time + "\n";
			area = ":Cmd=" + sched_command;
			sqlResult = Dbm.delGmCronJob( id_by_index );
			
			if(debug){
				System.out.println("");
				System.out.println("**********************************************************************");
				System.out.println("[dbmSchedule] Dbm.delGmCronJob(" + id_by_index + ").result = " + sqlResult.result);
				System.out.println("**********************************************************************");
				System.out.println("");
			}

			// Both outcomes log the same text and differ only in OK or NOK and the forward; the
			// stored session table is not refreshed after a delete.
			if( sqlResult.result == 10000 ){
				request.setAttribute("dbm_schedule_result", (DbmBackupResult)(new DbmBackupResult(5)) );
				input = "DELETE-BACKUP-SCHEDULE:::::" + history + area + ";";
				WebLogWriter.addLog("menu.gm","inputtype.delete",input,"-1.-1.-1","OK", parameter, request);
				return mapping.findForward("SUCCESS");
			}else{
				// This failure path reports through the error message and error title attributes
				// with the DB reason, not through DbmError.
				request.setAttribute("error message", sqlResult.reason);
				request.setAttribute("error title", "DB API Error");
				input = "DELETE-BACKUP-SCHEDULE:::::" + history + area + ";";
				WebLogWriter.addLog("menu.gm","inputtype.delete",input,"-1.-1.-1","NOK",parameter, request);
				return mapping.findForward("error");
			}
		}else if( command_type.equals("CloseSession") ){
//-------------------------------------------------------------------------------------------------
			session.removeAttribute("dbm_schedule_result");
			return null;
		}else{
			// Any other command_type also returns null, with no forward and no output written by
			// this action.
			return null;
		}
//-------------------------------------------------------------------------------------------------

		}catch(Exception ex){
			// Stores the StackTraceElement array itself rather than a formatted message.
			request.setAttribute("error message", ex.getStackTrace());
			request.setAttribute("error title", "DB Servlet Error");
			if( debug ){
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("[dbmSchedule] error : " + ex.getStackTrace());
				System.out.println("********************************************");
				System.out.println("");
			}
			return mapping.findForward("error");
		}
	}
}
