/*
 * Serves the database restore page as one Struts action that branches on the form's command_type.
 * Search lists backup files from fixed folders under /db/mysql/backup, wraps them in a table
 * adaptor and keeps it in the session under dbm_restore_result. Restore, Delete and Detail then
 * read that stored table and pick rows by the index sent in checked_row, so a Search must come
 * first in the same session. Restore and Delete call Dbm and write an audit line through
 * WebLogWriter, Detail lists the tables inside one backup, and CloseSession drops the stored
 * table. Every failure ends on the error forward with a DbmError set in the request.
 */
package com.samsung.nms.ui.common.dbm.backup;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.protocol.rmi.RmiHelper;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.dbm.DbmUtil;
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
 * Dbm Restore Action
 */
public class DbmRestoreAction extends Action{

    /**
     * When true, each branch prints its inputs and Dbm results to standard output in starred
     * blocks.
     */
    boolean debug = true; // Debug-purpose
    
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception{

		HttpSession session = request.getSession();

		// parameter stays empty and is passed to every log call; input receives the audit text
		// just before each WebLogWriter call, including the one in the catch block, which is why
		// both are declared outside the try.
		String parameter = "";
		String input = "";
		
        try{

            String actionType = (String)PropertyUtils.getSimpleProperty(form,"command_type");
            // type must be an integer string; a missing or non-numeric value throws inside the try
            // and ends on the error forward through the catch block.
            int bkuptype = Integer.parseInt((String)PropertyUtils.getSimpleProperty(form,"type"));
            String pageNo = (String)((DynaActionForm)form).get("page_no");

			/* FileLocation */			
			String[] connection_info = DbProperty.getDefaultSingleConnectionInfo();			
			String dbname = connection_info[3];
			String port = connection_info[4];
			// The folder name is fixed, so every path below starts with /db/mysql/backup.
			String dblocation = "mysql";

            if(debug){
                System.out.println("");
                System.out.println("********************************************");
                System.out.println("[dbmRestore] dblocation : "+dblocation);
                System.out.println("********************************************");
                System.out.println("");
        	}            

            /* 
			 * FileLocation 
			 * /db/mysql/backup/{auto/manual}/{entire/group/table}
			 * location for manual operation : /db/mysql/backup/manual/{entire/group/table}
			 * location for auto operation : /db/mysql/backup/auto/{entire/group/table}				 */
			String[] fileLocation = null;
			// Folders follow type: 0 gives the manual and auto entire folders, -3 the two group
			// folders, 1 the two table folders, and any other value, for example 2, gives all six,
			// manual ones first.
			if(bkuptype == 0){				
				fileLocation = new String[2];			
				fileLocation[0] = "/db/"+dblocation+"/backup/manual/entire";
				fileLocation[1] = "/db/"+dblocation+"/backup/auto/entire";
			}else if(bkuptype == -3){				
				fileLocation = new String[2];
				fileLocation[0] = "/db/"+dblocation+"/backup/manual/group";
				fileLocation[1] = "/db/"+dblocation+"/backup/auto/group";
			}else if(bkuptype == 1){				
				fileLocation = new String[2];
				fileLocation[0] = "/db/"+dblocation+"/backup/manual/table";
				fileLocation[1] = "/db/"+dblocation+"/backup/auto/table";
			} else{				
				fileLocation = new String[6];
				fileLocation[0] = "/db/"+dblocation+"/backup/manual/entire";
				fileLocation[1] = "/db/"+dblocation+"/backup/manual/group";
				fileLocation[2] = "/db/"+dblocation+"/backup/manual/table";				
				fileLocation[3] = "/db/"+dblocation+"/backup/auto/entire";
				fileLocation[4] = "/db/"+dblocation+"/backup/auto/group";
				fileLocation[5] = "/db/"+dblocation+"/backup/auto/table";
			}

            if(debug){
                System.out.println("");
                System.out.println("********************************************");
                System.out.println("[dbmRestore] command_type : "+actionType);
                System.out.println("[dbmRestore] type         : "+bkuptype);
				String strFileLoc = "";
				for (int i = 0; i < fileLocation.length; i++){
					strFileLoc += "["+fileLocation[i] + "] ";
				}
                System.out.println("[dbmRestore] fileLocation : "+strFileLoc);
                System.out.println("[dbmRestore] page_no      : "+pageNo);
                System.out.println("********************************************");
                System.out.println("");
        	}            

			// An empty page_no means page 1; a null one fails on equals and falls into the catch
			// block.
			pageNo = (pageNo.equals("") ) ? "1" : pageNo ;			

			SQLResult sqlRes = null;

            /* Application debug */
			DbCommon._DB_DEBUG_ = 1;
			// Together with the debug flag set above, these are class fields of DbCommon, so the
			// assignment turns on its debug and trace output for every caller in the process, not
			// just this request.
			DbCommon._DB_TRACE_ = 1;            

			/* Session checking */
			String login_id = "";
			login_id = "user01";
			
			int access = -1;
			try{
				// The SessionBean is stored under the session id string; if it is absent, the call
				// on null throws and the user is sent to the error page with the session message
				// instead of the generic exception handler.
				login_id = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getUserId() ;
			}catch(Exception e){
	            request.setAttribute(DbmError.ERROR_KEY,
	                                new DbmError(DbmError.SESSION, 
	                                			"Login session is closed. Try to login again..."));
	            return mapping.findForward("error");			
			}
			// Reached only after the lookup above succeeded, so the bean is present here.
			access = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getPrivilege() ;
			/* END Session checking */

			/* SEARCH */
 			if(actionType.equals("Search")){

				/* TOTAL COUNT */
				int totalQueryResultNumber = 0;				
				// Counts files across all chosen folders; on any result other than 10000 the total
				// stays 0 and the page query below still runs.
				sqlRes = Dbm.getGmDbBackupFilesCount(fileLocation);

				if (sqlRes.result == 10000){
					totalQueryResultNumber = sqlRes.FRV_int;
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore]  totalQueryResultNumber  = "+totalQueryResultNumber);
					System.out.println("********************************************");
					System.out.println("");
				} 

                /* set number of rows per page */
                int row_count_per_page = 10;
				/* END TOTAL COUNT */

				sqlRes = Dbm.getGmDbBackupFiles(new Integer(pageNo), row_count_per_page, fileLocation);

				// Fetches one page of 10 rows for pageNo from the same folders; on 10000 the hash
				// holds parallel vectors keyed FILE_LOCATION, FILE_NAME, FILE_DATETIME and
				// FILE_SIZE.
				if(sqlRes.result == 10000){
                    if(debug){
                        System.out.println("");
                        System.out.println("********************************************");
                        System.out.println("[dbmRestore]Dbm.getGmDbBackupFiles()");
                        System.out.println(sqlRes.FRV_hash);
                        System.out.println("********************************************");
                        System.out.println("");
                    }
					/* convert the SQLResult into table data */
					DbmBackupTableDataAdaptor tbDataAdp = new DbmBackupTableDataAdaptor(); 
					
                    /* set column header for the searching result */
                    Vector v_Header = new Vector();
                    // Header order must match the cell order built in the loop below: location,
                    // name, date-time, size.
                    v_Header.addElement(DbmUtil.getStrResource("DbmResources",
                            "letter.file_location"));
                    v_Header.addElement(DbmUtil.getStrResource("DbmResources",
                            "letter.file_name"));
                    v_Header.addElement(DbmUtil.getStrResource("DbmResources",
                            "letter.file_datetime"));
                    v_Header.addElement(DbmUtil.getStrResource("DbmResources",
                            "letter.file_size"));					
                    tbDataAdp.setColumnHeader(v_Header);

                    /* fill cell of the result table */
    				Vector v_Location = (Vector)sqlRes.FRV_hash.get("FILE_LOCATION");
                    Vector v_Name = (Vector)sqlRes.FRV_hash.get("FILE_NAME");
    				Vector v_Time = (Vector)sqlRes.FRV_hash.get("FILE_DATETIME");
                    Vector v_Size = (Vector)sqlRes.FRV_hash.get("FILE_SIZE");					
                    // The row count comes from the location vector, so the other three vectors
                    // must be at least as long or elementAt throws.
                    int res_size = v_Location.size();
                    Vector data = new Vector();
                    for (int i = 0; i < res_size; i++) {
                        Vector adp_cell = new Vector();
                        // Location and date-time are wrapped as DbmRestoreDirectory and name and
                        // size as DbmRestoreFile; Restore, Delete and Detail read cell 0 with
                        // getDirectory and cell 1 with getFile, so the column order must stay as
                        // it is.
                        adp_cell.addElement(new DbmRestoreDirectory((String)v_Location.elementAt(i)));
                        adp_cell.addElement(new DbmRestoreFile((String)v_Name.elementAt(i)));
                        adp_cell.addElement(new DbmRestoreDirectory((String)v_Time.elementAt(i)));
                        adp_cell.addElement(new DbmRestoreFile((String)v_Size.elementAt(i)));
                        data.add(adp_cell);
                    }
                    tbDataAdp.setData(data);

					// The table is kept in the session, not the request, because later Restore,
					// Delete and Detail requests index into exactly these rows.
					DbmBackupResult restoreResult = new DbmBackupResult(3);
					restoreResult.setRecordNum(totalQueryResultNumber);
					restoreResult.setResultObject(tbDataAdp);

                    session.setAttribute("dbm_restore_result", restoreResult);
					return mapping.findForward("result");

				} else if (sqlRes.result
						== 10002){
						
					/* nothing to show */
					request.setAttribute("dbm_restore_result", 
							new DbmBackupResult(3));
					// 10002 sends an empty result in the request only, so any table stored in the
					// session by an earlier Search stays in place.
					return mapping.findForward("result");

				} else{
                    // Any other result code shows the Dbm errcode on the error page.
                    request.setAttribute(DbmError.ERROR_KEY,
                                         new DbmError(DbmError.ERROR, 
                                         			  "Database fail [ Error Code : "+sqlRes.errcode+" ]"));
                    return mapping.findForward("error");
				}

            }
			/* END SEARCH */
			/* RESTORE / DELETE */
			else if(actionType.equals("Restore") || actionType.equals("Delete")){
 
					String strlocation = "";
					String strname = "";

					String logCommand = new String();


				// Depends on a prior Search in this session; without it delResult is null, the
				// next call throws and the catch block forwards to error.
				DbmBackupResult delResult = 
					(DbmBackupResult)session.getAttribute("dbm_restore_result");
				DbmBackupTableDataAdaptor delAdapt = 
				(DbmBackupTableDataAdaptor)delResult.getResultObject();
				 				
 				Vector data = (Vector)delAdapt.getData();
				if(debug){
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore] data       = "+data);
					System.out.println("********************************************");
					System.out.println("");
				}
 
				// checked_row is an index into the stored page rows, starting at 0, not into the
				// whole file list.
				String strSelRow = (String)PropertyUtils.getSimpleProperty(form,"checked_row");
				
				System.out.println("checked rows - " + strSelRow);

				/* current page */
				int numCurPage = new Integer(pageNo).intValue();
				/* rows per page */
				int numSelRow = 10;
				System.out.println("currPage = "+numCurPage
									+",     linePerPage = "+numSelRow);

				if(actionType.equals("Restore")){
					// Restore takes a single row; a multi-row value such as "0/3" fails parseInt
					// and ends in the catch block.
					strlocation = ((DbmRestoreDirectory)((Vector)data.elementAt(Integer.parseInt(strSelRow))).elementAt(0)).getDirectory();
					strname = ((DbmRestoreFile)((Vector)data.elementAt(Integer.parseInt(strSelRow))).elementAt(1)).getFile();
				}
				

				if(debug){
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore] login_id       = "+login_id);
					System.out.println("[dbmRestore] file_location  = "+strlocation);
					System.out.println("[dbmRestore] file_name      = "+strname);
					System.out.println("[dbmRestore] currPage*      = "+numCurPage);
					System.out.println("[dbmRestore] linePerPage*   = "+numSelRow);	
					System.out.println("********************************************");
	        		System.out.println("");
				}
				
				if (actionType.equals("Restore")){
					logCommand = "RestoredFile="+strname;
					Hashtable requestMsg = new Hashtable();
					// Looks up the RMI target for mf.gm from the xml/common folder under the web
					// application's real path.
					String strURL1 = RmiHelper.findURL(request.getSession().getServletContext().getRealPath("/") 
							+ "xml/common/", "mf.gm");
					
					// In online-restore mode the start message is sent before recovery and the end
					// message after it.
					if (DbProperty.isOnlineRestore()) {
						requestMsg.put ("NE.TYPE", "nms");
						requestMsg.put ("MSG.NAME", "start_db_restore");
						RmiHelper.send(strURL1, requestMsg);
					}
					
					// Recovery is recorded against login_id and uses the directory and file taken
					// from the chosen row.
					sqlRes = Dbm.setGmDbRecovery(login_id,strlocation,strname);

					// The end message is sent whatever recovery returned, so the start and end
					// notices always come in pairs.
					if (DbProperty.isOnlineRestore()) {
						requestMsg.put ("NE.TYPE", "nms");
						requestMsg.put ("MSG.NAME", "end_db_restore");
						RmiHelper.send(strURL1, requestMsg);

						// Example: a file named a.sql gives SET-RESTORE:::::RestoredFile=a.sql; in
						// offline mode the same text starts with CREATE-RESTORE-SCRIPT instead.
						input = "SET-RESTORE:::::"+logCommand+";";
					}
					else {

						input = "CREATE-RESTORE-SCRIPT:::::"+logCommand+";";
					}
					// Success is logged as OK and failure as NOK, both with the same input text.
					if (sqlRes.result == 10000){
						request.setAttribute("dbm_restore_result", 
								new DbmBackupResult(2));
						WebLogWriter.addLog("menu.gm", "inputtype.set" 
						                   ,input, "-1.-1.-1" ,"OK" 
						                   ,parameter, request );
						return mapping.findForward("result");
					}
					else {
						request.setAttribute(DbmError.ERROR_KEY,
										    new DbmError(DbmError.ERROR, 
										                 "Database fail [ Error Code : "+sqlRes.errcode+" ]"));
						
						WebLogWriter.addLog("menu.gm", "inputtype.set" 
						                   ,input, "-1.-1.-1" ,"NOK" 
						                   ,parameter, request );
										
						return mapping.findForward("error");
					}
				}
				else if (actionType.equals("Delete")){
				String strSelRows = (String)PropertyUtils.getSimpleProperty(form,"checked_row");
					// Several rows arrive joined by slashes, for example "0/3" selects page rows 0
					// and 3; an empty value splits to one empty string, which fails parseInt.
					String[] m_strSelRows = strSelRows.split("/");
					
				System.out.println("checked rows - " + m_strSelRows);

				System.out.println("currPage = "+numCurPage
									+",     linePerPage = "+numSelRow);

				// Files are deleted one at a time and the loop stops at the first failure, so
				// files deleted before it stay deleted.
				for (int i = 0; i < m_strSelRows.length; i++){
									strlocation = ((DbmRestoreDirectory)((Vector)data.elementAt(Integer.parseInt(m_strSelRows[i]))).elementAt(0)).getDirectory();
									strname = ((DbmRestoreFile)((Vector)data.elementAt(Integer.parseInt(m_strSelRows[i]))).elementAt(1)).getFile();

									logCommand = "DeletedFile="+strlocation+strname;

									System.out.println("[dbmRestore] Delete a file : "+logCommand);

									sqlRes = Dbm.delGmDbBackupFile(login_id,strlocation,strname);

									if ( sqlRes.result != 10000){
										break;
									}
				}

					// sqlRes holds the result of the last delete attempted, and logCommand names
					// that same file.
					if (sqlRes.result == 10000){
						request.setAttribute("dbm_restore_result", 
								new DbmBackupResult(5));
   
				input = "DELETE-BACKUP-FILE:::::"+logCommand+";";
						WebLogWriter.addLog("menu.gm", "inputtype.delete" 
											   ,input, "-1.-1.-1","OK" 
											   ,parameter, request );
						return mapping.findForward("result");
					}
					else {
						request.setAttribute(DbmError.ERROR_KEY,
										    new DbmError(DbmError.ERROR, 
										                 "Database fail [ Error Code : "+sqlRes.errcode+" ]"));
						
						// The failure log uses a different layout from the success one, with a
						// semicolon and a line break after the command name.
						input = "DELETE-BACKUP-FILE; \n"+logCommand+";";
						WebLogWriter.addLog("menu.gm", "inputtype.delete" 
											   ,input, "-1.-1.-1" ,"NOK" 
											   ,parameter, request );
										
						return mapping.findForward("error");
					}
				}
            }
			/* END RESTORE / DELETE */
			/* detail */
			else if(actionType.equals("Detail")){

				// Like Restore and Delete, this needs the table stored by a prior Search in this
				// session.
				DbmBackupResult detailResult = 
					(DbmBackupResult)session.getAttribute("dbm_restore_result");
				DbmBackupTableDataAdaptor detailAdapt = 
				(DbmBackupTableDataAdaptor)detailResult.getResultObject();
				 				
 				Vector data = (Vector)detailAdapt.getData();
				if(debug){
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore] data       = "+data);
					System.out.println("********************************************");
					System.out.println("");
				}
 
				String strSelRow = (String)PropertyUtils.getSimpleProperty(form,"checked_row");
				
				System.out.println("checked rows - " + strSelRow);

				/* current page */
				int numCurPage = new Integer(pageNo).intValue();
				/* rows per page */
				int numSelRow = 10;
				System.out.println("currPage = "+numCurPage
									+",     linePerPage = "+numSelRow);
									
				String strLocation = ((DbmRestoreDirectory)((Vector)data.elementAt(Integer.parseInt(strSelRow))).elementAt(0)).getDirectory();
				String strName = ((DbmRestoreFile)((Vector)data.elementAt(Integer.parseInt(strSelRow))).elementAt(1)).getFile();
				if(debug){
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore] currPage       = "+numCurPage);
					System.out.println("[dbmRestore] linePerPage    = "+numSelRow);
					System.out.println("[dbmRestore] file_location  = "+strLocation);
					System.out.println("[dbmRestore] file_name      = "+strName);
					System.out.println("********************************************");
	        		System.out.println("");
				}
				
				// Lists the table names contained in the chosen backup file.
				sqlRes = Dbm.getGmTBackupList(strLocation, strName);
				if(sqlRes.result == 10000){
                    if(debug){
                        System.out.println("");
                        System.out.println("********************************************");
                        System.out.println("[dbmRestore]Dbm.getGmTBackupList()");
                        System.out.println(sqlRes.FRV_hash);
                        System.out.println("********************************************");
                        System.out.println("");
                    }
									
					// TABLE_NAME holds the table list that the detail page receives under
					// FILE_LIST.
					Vector fileList = (Vector)sqlRes.FRV_hash.get("TABLE_NAME");

					Hashtable fileInfo = new Hashtable();
					fileInfo.put("LOCATION",strLocation);
					fileInfo.put("FILE_NAME",strName);
					// Hashtable rejects null values, so a missing TABLE_NAME entry throws here and
					// ends in the catch block.
					fileInfo.put("FILE_LIST",fileList);

					DbmBackupResult detailAddResult = 
						new DbmBackupResult(6);
					detailAddResult.setResultObject(fileInfo);
					request.setAttribute("dbm_restore_result", detailAddResult);
                    return mapping.findForward("detail");
					
				}else if(sqlRes.result == 10002 ){
					if(debug){
						System.out.println("");
						System.out.println("********************************************");
						System.out.println("[dbmRestore]Dbm.getGmTBackupList()");
						System.out.println("No data found for "+strName);
						System.out.println("********************************************");
						System.out.println("");
					}
					// 10002 still opens the detail page, but with an empty result and no file
					// information.
					request.setAttribute("dbm_restore_result", new DbmBackupResult(6));
                    return mapping.findForward("detail");
					
				}else{
					if(debug){
						System.out.println("");
						System.out.println("********************************************");
						System.out.println("[error] [dbmRestore]Dbm.getGmTBackupList() : sqlResult.result "+sqlRes.result);
						System.out.println("********************************************");
						System.out.println("");
					}
					
					request.setAttribute(DbmError.ERROR_KEY,
										 new DbmError(DbmError.ERROR, 
													  "Database fail [ Error Code : "+sqlRes.errcode+" ]"));
					return mapping.findForward("error");
				}

            }
			/* END Detail */
			/* CLOSE SESSION */
			else if(actionType.equals("CloseSession")){
				// Drops the stored Search table and then falls through to return null, which tells
				// Struts that no forward follows.
				session.removeAttribute("dbm_restore_result");
			}
			/* END CLOSE SESSION */

            return null;

        }catch(Exception e){
        	if(debug){
                System.out.println("");
                System.out.println("********************************************");
                System.out.println("[error] [dbmRestore] "+e.getMessage());
                System.out.println("********************************************");
                System.out.println("");
        	}
			
			// Every exception, whatever command caused it, is logged as a failed RESTORE set
			// operation.
			input = "RESTORE";
			WebLogWriter.addLog("menu.gm", "inputtype.set" 
								   ,input, "-1.-1.-1" ,"NOK" 
								   ,parameter, request  );
								   
            // The stack trace goes to the error page inside a DbmError of kind EXCEPTION.
            request.setAttribute(DbmError.ERROR_KEY,
                                new DbmError(DbmError.EXCEPTION, 
                                             e.getStackTrace()));
            return mapping.findForward("error");
        }
    }
}
