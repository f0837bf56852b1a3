/*
 * Serves the backup and restore history screen as a Struts action. It reads filter values from a
 * dynamic form and turns them into a backup type, mode, operator and time range. It then queries
 * the history log in two steps, first the total count and then one ten-row page. The page rows
 * become display strings in a table adaptor, wrapped in a DbmBackupResult and kept in the session
 * under dbm_history_result until a CloseSession command removes it. Every failure, from form
 * parsing to a bad database result code, ends at the error forward with a DbmError in the request.
 */
package com.samsung.nms.ui.common.dbm.backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.dbm.DbmConstant;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.dbm.DbmUtil;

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

public class DbmHistoryAction extends Action {
    /**
     * Gates the parameter and query dumps; the count and edited-time prints below run whatever its
     * value.
     */
    boolean debug = true;

    public ActionForward execute( ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response ) throws Exception {
        HttpSession session     = request.getSession();

        try {
            String command_type = (String)PropertyUtils.getSimpleProperty( form, "command_type" );
            int    command      = Integer.parseInt( (String)PropertyUtils.getSimpleProperty(form, "command" ) );
            String stype        = (String)PropertyUtils.getSimpleProperty( form, "type" );

            // An empty type falls back to type_hidden; if both are empty, parseInt throws and the
            // outer catch sends the error forward.
            stype = (stype.equals("")) ? (String)PropertyUtils.getSimpleProperty( form, "type_hidden" ) : stype;
            int type = Integer.parseInt(stype);

            String stype_group  = (String)PropertyUtils.getSimpleProperty( form, "type_group" );
            stype_group = (stype_group.equals("")) ? (String)PropertyUtils.getSimpleProperty( form, "type_group_hidden" ) : stype_group;
            // Stays -1 unless type is -3, so type_group_hidden is parsed only for group history;
            // with other types an empty group field does no harm.
            int type_group = -1;

            // -3 : group backup type
            if( type==-3 )
                type_group = Integer.parseInt(stype_group);
            
            // page_no, sdate and edate are read through this cast, so a form of any other class
            // throws into the outer catch.
            DynaActionForm forms = (DynaActionForm)form;
            String pageNo = (String)forms.get("page_no");
            String operator = (String)PropertyUtils.getSimpleProperty( form, "operator" );
            String fromTime = (String)forms.get("sdate");
            String toTime = (String)forms.get("edate");
            
            int backup_type = command;
            // Mode comes from command: 0 gives 0 and 2 gives 1; any other command, such as 1,
            // leaves -1, which both queries receive as is.
            int mode = -1;
            if(command == 0)
                mode = 0;
            else if( command == 2)
                mode = 1;

            // Replaces the value just set from command: the group code when type is -3, else type
            // itself; for example, type -3 with group 2 gives 2.
            backup_type = (type==-3)?type_group:type;

            if( debug ) {
                System.out.println( "" );
                System.out.println( "********************************************" );
                System.out.println( "[dbmHistory] command_type: " + command_type );
                System.out.println( "[dbmHistory] command     : " + command );
                System.out.println( "[dbmHistory] backup_type : " + backup_type );
                System.out.println( "[dbmHistory] type        : " + type );
                System.out.println( "[dbmHistory] type_group  : " + type_group );
                System.out.println( "[dbmHistory] mode        : " + mode );
                System.out.println( "[dbmHistory] operator    : " + operator );
                System.out.println( "[dbmHistory] fromTime    : " + fromTime );
                System.out.println( "[dbmHistory] toTime      : " + toTime );
                System.out.println( "[dbmHistory] page_no     : " + pageNo );
                System.out.println( "********************************************" );
                System.out.println( "" );
            }

            // Defaults an empty page to 1 after the debug dump, so the dump shows the raw value; a
            // non-numeric page still fails at new Integer below.
            pageNo = pageNo.equals("")?"1":pageNo;
            
            String login_id = "";
            try {
                // The SessionBean is stored under the session's own id; if it is absent, calling
                // getUserId throws, and the catch gives the session error instead of the generic
                // one.
                login_id = ( (SessionBean)session.getAttribute(String.valueOf(session.getId())) ).getUserId();
            } catch(Exception e) {
                request.setAttribute( DbmError.ERROR_KEY, new DbmError( DbmError.SESSION, "Login session is closed. Try to login again..." ) );
                return mapping.findForward("error");
            }
            
            SQLResult sqlResult = null;
            // Assigned through the class name, so these static switches stay set for every later
            // DbCommon use in the process, not only this request.
            DbCommon._DB_DEBUG_ = 1;
            DbCommon._DB_TRACE_ = 1;
            
            if(command_type.equals("Search")) {
            	// get Count
            	int row_count_per_page = 10; // fixed
            	int totalQueryResultNumber = 0;
                sqlResult = Dbm.getGmTBRLogCount( backup_type, mode, operator, fromTime, toTime );

                // 10000 is the success code the page query also checks; on any other code the
                // count fails quietly and the total stays 0.
                if( sqlResult.result == 10000) {
                	Vector recdata = (Vector)sqlResult.FRV_hash.get("COUNT");
                	totalQueryResultNumber = Integer.parseInt(recdata.elementAt(0).toString());
                	System.out.println( "" );
                    System.out.println( "********************************************" );
                    System.out.println( "[dbmHistory]  totalQueryResultNumber  = " + totalQueryResultNumber);
                    System.out.println( "********************************************" );
                    System.out.println( "" );
                }

                
                sqlResult = Dbm.getGmTBRLog( new Integer(pageNo), row_count_per_page, backup_type, mode, operator, fromTime, toTime); 
                if( sqlResult.result == 10000 ) {
                	
                	if(debug) {
                        System.out.println( "" );
                        System.out.println( "********************************************" );
                        System.out.println( "[dbmHistory]Dbm.getGmTBRLog()");
                        System.out.println( sqlResult.FRV_hash );
                        System.out.println( "********************************************" );
                        System.out.println( "" );
                    }

                    // The seven headers match, in order, the seven cells each row adds below:
                    // type, mode, execution, operator, location, name and time.
                    DbmBackupTableDataAdaptor tableDataAdaptor = new DbmBackupTableDataAdaptor();
                    Vector                    columnHeader     = new Vector();
                    
                    columnHeader.addElement( DbmUtil.getStrResource("DbmResources", "letter.type") );
                    columnHeader.addElement( DbmUtil.getStrResource("DbmResources", "letter.mode") );
                    columnHeader.addElement( "Exec" );
                    columnHeader.addElement( DbmUtil.getStrResource("DbmResources", "letter.operator") );
                    columnHeader.addElement( DbmUtil.getStrResource("DbmResources", "letter.file_location") );
                    columnHeader.addElement( DbmUtil.getStrResource("DbmResources", "letter.file_name") );
                    columnHeader.addElement( DbmUtil.getStrResource("DbmResources", "letter.execute_time") );
                    tableDataAdaptor.setColumnHeader( columnHeader );

                	// Each FRV_hash entry is one column as a Vector, and entries at the same index
                	// form one row; the loop length comes from TYPE, so every other column must be
                	// at least that long.
                	Vector v_Type = (Vector)sqlResult.FRV_hash.get("TYPE");
                	Vector v_Mode = (Vector)sqlResult.FRV_hash.get("BR_MODE");
                	Vector v_Exec = (Vector)sqlResult.FRV_hash.get("EXECUTE");
                	Vector v_Operator = (Vector)sqlResult.FRV_hash.get("LOGIN_ID");
                	Vector v_Location = (Vector)sqlResult.FRV_hash.get("FILE_LOCATION");
                	Vector v_Name = (Vector)sqlResult.FRV_hash.get("FILE_NAME");
                	Vector v_Date = (Vector)sqlResult.FRV_hash.get("EXECUTE_TIME");

                	int size = v_Type.size();
                	for(int i=0; i<size; i++) {
                		Vector columnData = new Vector();
                		columnData.addElement(DbmConstant.getType(Integer.parseInt(v_Type.elementAt(i).toString())));
                		
                		// Mode 0 shows Backup and 1 shows Restore; any other value leaves an empty
                		// cell.
                		int brMode = Integer.parseInt(v_Mode.elementAt(i).toString());
                		String brModeMsg = "";
                		if(brMode == 0)
                			brModeMsg = "Backup";
                		else if(brMode == 1)
                			brModeMsg = "Restore";

                		columnData.addElement(brModeMsg);
                		
                		// Execution -1 shows Manual and 1 shows Auto; 0 or any other value leaves
                		// the cell empty.
                		int exec = Integer.parseInt(v_Exec.elementAt(i).toString());
                		String execMsg = "";
                		if(exec == -1)
                			execMsg = "Manual";
                		else if(exec == 1)
                			execMsg = "Auto";
                		columnData.addElement(execMsg);
                		
                		columnData.addElement((String)v_Operator.elementAt(i));
                		columnData.addElement(DbmConstant.leftAlign((String)v_Location.elementAt(i), false));     // path
                		columnData.addElement(DbmConstant.leftAlign((String)v_Name.elementAt(i), false));         // File Name
                		StringBuffer editedTime = new StringBuffer((String)v_Date.elementAt(i));
                		// Drops the last two characters of the stored time, so a 21-character
                		// value shows as 19; a value shorter than two characters makes delete
                		// throw into the outer catch.
                		editedTime.delete(editedTime.length()-2, editedTime.length());
                		
                		System.out.println( "" );
                        System.out.println( "********************************************" );
                        System.out.println( "[dbmHistory]  editedTime  = " + editedTime.toString());
                        System.out.println( "********************************************" );
                        System.out.println( "" );
                        
                		columnData.addElement(editedTime.toString());                		
                		tableDataAdaptor.add( columnData );
                	}                	

                    DbmBackupResult historyResult = new DbmBackupResult( 3 );
                    // Gets the total from the count query, not the number of rows on this page;
                    // for example, 25 matches give 25 here while the adaptor holds at most 10
                    // rows.
                    historyResult.setRecordNum(totalQueryResultNumber);
                    historyResult.setResultObject( tableDataAdaptor );

                    // Stored in the session, not the request, so it outlives this request until a
                    // CloseSession command removes it.
                    session.setAttribute( "dbm_history_result", historyResult );
                    
                    return mapping.findForward("result"); 
                }
                else if ( sqlResult.result == 10002 ) {
                    // Code 10002 puts an empty DbmBackupResult in the request and still takes the
                    // result forward; the session attribute is left untouched.
                    request.setAttribute( "dbm_history_result", new DbmBackupResult( 3 ) );
                    return mapping.findForward("result");
                }
                else {
                    // Any other code goes to the error forward with the database errcode in the
                    // message.
                    request.setAttribute( DbmError.ERROR_KEY, new DbmError( DbmError.ERROR, "Database fail [ Error Code : " + sqlResult.errcode + " ]") );
                    return mapping.findForward("error");
                }
            }
            else if(command_type.equals("CloseSession")) {
            	// Returning null tells Struts the action chose no forward, so this command only
            	// drops the stored history result.
            	session.removeAttribute("dbm_history_result");
            	return null;
            }
            else {
            	return null;
            }            
        }
        catch( Exception ex ) {
            // Catches every exception from the body, such as number parsing, the form cast or a
            // short time string, and passes its stack trace to DbmError.
            request.setAttribute( DbmError.ERROR_KEY, new DbmError( DbmError.EXCEPTION, ex.getStackTrace() ) );
            System.out.println( "" );
            System.out.println( "********************************************" );
            System.out.println( "[dbmHistory] [error] msg : " + ex.getMessage() );
            System.out.println( "********************************************" );
            System.out.println( "" );
            return mapping.findForward("error");
        }                                
    }
}
