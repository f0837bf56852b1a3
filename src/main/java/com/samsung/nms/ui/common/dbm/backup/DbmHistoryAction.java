/*
 * Handles a backup/restore history screen as a Struts action: it reads filter fields from a
 * dynamic form, turns them into a backup type, mode, operator and time range, and for a "Search"
 * command runs a count query and then a paged log query through Dbm. The log rows become a table
 * adaptor with localized headers and one display row per record, stored in the session under
 * "dbm_history_result" before forwarding to "result". A "CloseSession" command removes that
 * attribute instead. A missing login session, a failing database code or any thrown exception sets
 * a DbmError request attribute and forwards to "error".
 */
package com.samsung.nms.ui.common.dbm.backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.dbm.DbmConstant;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.dbm.DbmUtil;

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

public class DbmHistoryAction extends Action{
	
	// Debug Flag
	boolean debug = true;
		
	public DbmHistoryAction()
	{
		super();
	}
	
	
	public ActionForward execute(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception 
	{
		HttpSession session = request.getSession();
		
		// Do Action...	
		try
		{
			// Get Action
			String command_type =  (String)PropertyUtils.getSimpleProperty(form, "command_type");
			// A non-numeric command throws NumberFormatException, which the outer catch turns into
			// the "error" forward.
			int command  = Integer.parseInt( (String)PropertyUtils.getSimpleProperty(form, "command") );
			String stype  =  (String)PropertyUtils.getSimpleProperty(form, "type");
			// An empty visible type falls back to the hidden field; a null value would throw here
			// and also end in the outer catch.
			if(stype.equals(""))
				stype = (String)PropertyUtils.getSimpleProperty(form, "type_hidden");
			int type=  Integer.parseInt(stype);
			
			String stype_group =  (String)PropertyUtils.getSimpleProperty(form, "type_group");
			if(stype_group.equals("") )
			{
				stype_group =  (String)PropertyUtils.getSimpleProperty(form, "type_group_hidden");;
			}
			int  type_group = -1;
			// The group value is parsed only for type -3, so otherwise type_group stays -1 and a
			// non-numeric group field is harmless.
			if(type == -3) //Group Configuration 
				type_group= Integer.parseInt(stype_group);
			String pageNo = (String) ((org.apache.struts.action.DynaActionForm)form).get("page_no");
			String operator = (String)PropertyUtils.getSimpleProperty(form, "operator");
			String fromTime =(String)((org.apache.struts.action.DynaActionForm)form).get("sdate");
			String toTime =(String)((org.apache.struts.action.DynaActionForm)form).get("edate");
			
			// The initial value is always replaced by the if/else below.
			int backup_type = command; // dummy value
			
			// Maps command to the mode filter: 0 gives 0, 2 gives 1, anything else gives -1; these
			// match the BR_MODE values rendered below as Backup (0) and Restore (1).
			int mode = -1;
			if( command == 0) {
				mode=0;
			} else if ( command == 2) {
				mode = 1;
			}
			
			if( type == -3 ) {
				backup_type = type_group;
			}else {
				backup_type = type;
			} // if
			
			if(debug)
			{
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("[dbmHistory] command_type: "+ command_type);
				System.out.println("[dbmHistory] command     : "+ command);
				System.out.println("[dbmHistory] backup_type : "+ backup_type);
				System.out.println("[dbmHistory] type        : "+ type);
				System.out.println("[dbmHistory] type_group  : "+ type_group);
				System.out.println("[dbmHistory] mode        : "+ mode);
				System.out.println("[dbmHistory] operator    : "+  operator);
				System.out.println("[dbmHistory] fromTime    : "+ fromTime);
				System.out.println("[dbmHistory] toTime      : "+ toTime);
				System.out.println("[dbmHistory] page_no     : "+pageNo);
				System.out.println("********************************************");
				System.out.println("");
			}
			
			 // default value
			if(pageNo.equals("")) 
			{
				// Defaulted after the debug dump, so the trace shows the raw empty value.
				pageNo = "1";
			}
			
			
			// Get Login_ID
			String login_id = ""; 
			try{
				// The SessionBean is stored under the session's own id; if it is absent the null
				// dereference lands in this catch and the user is sent to the error page.
				login_id =((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getUserId();	
			}catch(Exception e){
				request.setAttribute(DbmError.ERROR_KEY,new DbmError(DbmError.SESSION, "Login session is closed. Try to login again..."));
				
				return mapping.findForward("error");
			}
			
			// Get Locale info
			Locale locale =(Locale)session.getAttribute("LOCALE");
			// The session locale takes precedence; the request locale is used only when none was
			// saved.
			if(locale==null) locale=request.getLocale();
			if(locale!=null)
			{
				DbmUtil.setLocale(locale);
				if(DbCommon._DB_DEBUG_== 2 || DbCommon._DB_DEBUG_== 1) 
					DbmUtil.getLocaleInfo();
			}
			
			SQLResult sqlResult = null;
			
        	// These are static DbCommon fields, so setting them here affects every later query in
        	// the process, not just this request.
        	DbCommon._DB_DEBUG_=1;
        	DbCommon._DB_TRACE_=1;
			// Query....BEGIN
			if(command_type.equals("Search"))
			{
				// Page size passed to getGmTBRLog; the count query alone supplies the total used
				// for paging.
				int	row_count_per_page = 10; 
					int	totalQueryResultNumber = 0;
				
				// Get RowNumber ----- BEGIN
				sqlResult = Dbm.getGmTBRLogCount(                                                                                                                                                      
						backup_type, 
						mode,
						operator, 
						fromTime, 
						toTime
						); 
				// 10000 is treated as success; on any other code the total stays 0 but the page
				// query still runs.
				if( sqlResult.result == 10000) {
	        		Vector recdata = (Vector)sqlResult.FRV_hash.get("COUNT");
	        		totalQueryResultNumber = Integer.parseInt(recdata.elementAt(0).toString());
	        		
	        			System.out.println("");
		    			System.out.println("********************************************");
		    			System.out.println("[dbmHistory]  totalQueryResultNumber  = " +totalQueryResultNumber);
	        			System.out.println("********************************************");
		    			System.out.println("");

	        	} // if
				// Get RowNumber ----- END	
				
				sqlResult = Dbm.getGmTBRLog(                                                                                                                                                      
						new Integer(pageNo), //page_no, 
						row_count_per_page, 
						backup_type, 
						mode,
						operator, 
						fromTime, 
						toTime
						); 
				if(sqlResult.result == 10000)
				{
					if(debug)
					{
						System.out.println("");
		    			System.out.println("********************************************");
		    			System.out.println("[dbmHistory]Dbm.getGmTBRLog()");
		    			System.out.println(sqlResult.FRV_hash);
		    			System.out.println("********************************************");
		    			System.out.println("");
					}
				
					DbmBackupTableDataAdaptor tableDataAdaptor = new  DbmBackupTableDataAdaptor();
					
					// set column header----- BEGIN
					Vector<String> columnHeader = new Vector<String>();  
					columnHeader.addElement( (String)DbmUtil.getStrResource("DbmResources","letter.type") );  
					columnHeader.addElement( (String)DbmUtil.getStrResource("DbmResources","letter.mode") );
					columnHeader.addElement( "Exec");
					columnHeader.addElement( (String)DbmUtil.getStrResource("DbmResources","letter.operator") );
					columnHeader.addElement( (String)DbmUtil.getStrResource("DbmResources","letter.file_location") );
					columnHeader.addElement( (String)DbmUtil.getStrResource("DbmResources","letter.file_name") );
					columnHeader.addElement( (String)DbmUtil.getStrResource("DbmResources","letter.execute_time") );
					tableDataAdaptor.setColumnHeader(columnHeader);
					// set column header---- END
					
					// set column data---- BEGIN
					Vector v_Type = (Vector)sqlResult.FRV_hash.get("TYPE");  
					Vector v_Mode = (Vector)sqlResult.FRV_hash.get("BR_MODE");  
					Vector v_Exec = (Vector)sqlResult.FRV_hash.get("EXECUTE");  
					Vector v_Operator = (Vector)sqlResult.FRV_hash.get("LOGIN_ID");  
					Vector v_Location = (Vector)sqlResult.FRV_hash.get("FILE_LOCATION");  
					Vector v_Name = (Vector)sqlResult.FRV_hash.get("FILE_NAME");
					Vector v_Date = (Vector)sqlResult.FRV_hash.get("EXECUTE_TIME");
					
					// The row count comes from the TYPE column; every other column vector is read
					// at the same index, so all must have at least this many entries.
					int size = v_Type.size(); 
					for(int i=0; i<size; i++) 
					{
						Vector<String> columnData = new Vector<String>(); 
						// The numeric type code is converted to its display text by
						// DbmConstant.getType.
						columnData.addElement(DbmConstant.getType( 
								Integer.parseInt((String)v_Type.elementAt(i).toString())));
						
						int brMode = Integer.parseInt(v_Mode.elementAt(i).toString());
						String brModeMsg ="";
						// Mode values other than 0 or 1 produce an empty cell rather than an
						// error.
						if(brMode == 0) {
							brModeMsg = "Backup";
						}else if(brMode == 1) {
							brModeMsg = "Restore";
						}
						columnData.addElement(brModeMsg);
						
						int exec = Integer.parseInt(v_Exec.elementAt(i).toString());
						String execMsg = "";
						// Exec -1 shows as Manual and 1 as Auto; any other value leaves the cell
						// empty.
						if(exec == -1){
							execMsg = "Manual";
						}else if(exec == 1){
							execMsg = "Auto";
						}						
						columnData.addElement(execMsg);
						
						columnData.addElement(
								(String)v_Operator.elementAt(i));
						columnData.addElement(
								DbmConstant.leftAlign((String)v_Location.elementAt(i), false));
						columnData.addElement(
								DbmConstant.leftAlign((String)v_Name.elementAt(i), false));
						
						// drop the last two characters of the execute time
						StringBuffer editedTime = new StringBuffer((String)v_Date.elementAt(i));
						// Removes the final two characters, so a 21-character time string becomes
						// 19; a value shorter than two characters throws and is handled by the
						// outer catch.
						editedTime.delete(editedTime.length() - 2 , editedTime.length() );

 		    			System.out.println("");
		    			System.out.println("********************************************");
		    			System.out.println("[dbmHistory]  editedTime  = " + editedTime.toString() );
	        			System.out.println("********************************************");
		    			System.out.println("");
						columnData.addElement(editedTime.toString() );
						
						tableDataAdaptor.add(columnData);
					
					} // for
					// set column data---- END
				
					DbmBackupResult historyResult = new DbmBackupResult( 3 );
					// Records the total from the count query, e.g. 37 matching rows with a page of
					// 10 entries, so the view can page beyond this result set.
					historyResult.setRecordNum( totalQueryResultNumber );  //Total Number of Messages
					historyResult.setResultObject( tableDataAdaptor );
					// Kept in the session so the result page can read it after the forward and
					// until CloseSession removes it.
					session.setAttribute("dbm_history_result", historyResult);
				
					return mapping.findForward("result");
				}		
				else if (sqlResult.result == 10002) {
					// 10002 yields an empty result placed on the request, not the session, so any
					// earlier session result is left in place.
					request.setAttribute("dbm_history_result",  new DbmBackupResult( 3 ));
					return mapping.findForward("result");
				}
				else
				{
					// Any other code is reported with the database error code embedded in the
					// message.
					request.setAttribute(DbmError.ERROR_KEY,new DbmError(DbmError.ERROR, "Database fail [ Error Code : " 
							+ sqlResult.errcode 
							+ " ]" ));
					return mapping.findForward("error");
				}
			}			
			// Query....END
			else if(command_type.equals("CloseSession"))
			{
				// Clears the stored search result; execution then falls through to the null
				// return.
				session.removeAttribute("dbm_history_result");
			}
			
			// Returning null tells Struts not to forward; this happens for CloseSession and for
			// any unrecognized command_type.
			return null;
		}
		catch (Exception ex)
		{
			// The error object carries the exception's stack trace, while only its message is
			// printed to the console.
			request.setAttribute(DbmError.ERROR_KEY,new DbmError(DbmError.EXCEPTION, ex.getStackTrace() ));
			System.out.println("");
    		System.out.println("********************************************");
    		System.out.println("[dbmHistory] [error] msg : "+ ex.getMessage());
    		System.out.println("********************************************");
    		System.out.println("");

			return mapping.findForward("error");
		}
	}
}
