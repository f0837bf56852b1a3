/*
 * Serves a Struts web screen that lists database backup files and lets the user restore, delete or
 * inspect them. Each request reads command_type, type and page_no from the form, builds the list
 * of backup directories to scan, resolves the user from the session, then dispatches on
 * command_type. Search stores the listed page in the session under "dbm_restore_result". Restore,
 * Delete and Detail then pick rows from that cached page by the "checked_row" index, so a Search
 * must come first in the same session. CloseSession removes the cached page. Outcomes go to the
 * "result", "detail" or "error" forwards.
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
 * Struts normally keeps one instance of an action and reuses it across requests, so fields here
 * are shared and only the read-only flag is kept as state.
 */
public class DbmRestoreAction extends Action 
{
	/**
	 * Gates most of the console tracing below; a few prints (row indexes, paging, the search
	 * total) run whatever its value.
	 */
	boolean debug = true;

	public ActionForward execute(  ActionMapping mapping,
	                               ActionForm form,
	                               HttpServletRequest request,
	                               HttpServletResponse response
	                              ) throws Exception {

		// The session carries both the user's SessionBean, keyed by the session id, and the cached
		// search page that later commands depend on.
		HttpSession session = request.getSession();
        // parameter stays empty and is passed to every audit log call; input collects the command
        // text each branch logs.
        String parameter = "";
        String input="";
		try
		{
			String command_type = (String) PropertyUtils.getSimpleProperty(form, "command_type");
			// A missing or non-numeric type throws NumberFormatException here, which lands in the
			// outer catch and yields the error forward.
			int type = Integer.parseInt((String) PropertyUtils.getSimpleProperty(form, "type"));
			String pageNo = (String) ((DynaActionForm)form).get("page_no");
			String dbname, port, dblocation;
			String[] connection_info = DbProperty.getDefaultSingleConnectionInfo();
			dbname = connection_info[3];
			port = connection_info[4];
			// The location is fixed, so every directory built below sits under /db/mysql/backup.
			dblocation = "mysql";
			
			if(debug)
			{
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("[dbmRestore] dblocation : " + dblocation);
				System.out.println("********************************************");
				System.out.println("");
			}
			
			String[] fileLocation = null;

			// 0: entire, -3: group, 1: table, anything else: all backup directories
			if(type == 0)
			{
				// For example, type 1 scans the two table directories, while type 5 falls to the
				// final branch and scans all six, manual before auto.
				fileLocation = new String[2];
				fileLocation[0] = "/db/" + dblocation + "/backup/manual/entire";
				fileLocation[1] = "/db/" + dblocation + "/backup/auto/entire";
			}
			else if(type == -3)
			{
				fileLocation = new String[2];
				fileLocation[0] = "/db/" + dblocation + "/backup/manual/group";
				fileLocation[1] = "/db/" + dblocation + "/backup/auto/group";
			}
			else if(type == 1)
			{
				fileLocation = new String[2];
				fileLocation[0] = "/db/" + dblocation + "/backup/manual/table";
				fileLocation[1] = "/db/" + dblocation + "/backup/auto/table";
			}
			else
			{
				fileLocation = new String[6];
				fileLocation[0] = "/db/" + dblocation + "/backup/manual/entire";
				fileLocation[1] = "/db/" + dblocation + "/backup/manual/group";
				fileLocation[2] = "/db/" + dblocation + "/backup/manual/table";
				fileLocation[3] = "/db/" + dblocation + "/backup/auto/entire";
				fileLocation[4] = "/db/" + dblocation + "/backup/auto/group";
				fileLocation[5] = "/db/" + dblocation + "/backup/auto/table";
			}

			if(debug)
			{
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("[dbmRestore] command_type : " + command_type);
				System.out.println("[dbmRestore] type         : " + type);
				String debugFileLoc = "";
				for(int i=0; i<fileLocation.length; i++) debugFileLoc += "[" + fileLocation[i] + "] ";
				System.out.println("[dbmRestore] fileLocation : " + debugFileLoc);
				System.out.println("[dbmRestore] page_no      : " + pageNo);
				System.out.println("********************************************");
				System.out.println("");
			}

			// An empty page defaults to "1"; a null page_no throws here instead and ends in the
			// outer catch.
			pageNo = pageNo.equals("") ? "1" : pageNo;

			SQLResult sqlResult = null;
			
			// These are static flags, so they switch on DB debug and trace output for every later
			// database call in the process, not just this request.
			DbCommon._DB_DEBUG_ = 1;
			DbCommon._DB_TRACE_ = 1;
			String login_id="";
			// This placeholder never survives: the session lookup below either replaces it or the
			// method returns.
			login_id="testuser1";
			int privilege = -1;
			
          	try {
          		// A missing SessionBean makes this throw, so the user gets the SESSION error
          		// before any command runs.
          		login_id=((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getUserId();
          	}
          	catch(Exception e ) {
          		request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.SESSION,"Login session is closed. Try to login again..."));
                return mapping.findForward("error");
          	}
          	// The session locale wins over the browser's; it is set before the column headers
          	// below are read through DbmUtil.
          	Locale locale = (Locale)session.getAttribute("LOCALE");
          	// If Locale is null, set locale to HttpServletRequest
          	if(locale == null)
          	{
          		locale = request.getLocale();
          	}
          	if (locale != null) DbmUtil.setLocale(locale);
          	privilege = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getPrivilege();
			
			if(command_type.equals("Search"))
			{
				int	totalQueryResultNumber = 0;

				// The total counts files in every scanned directory and drives paging; if the
				// count call fails, the total stays 0 and the listing still goes ahead.
				sqlResult = Dbm.getGmDbBackupFilesCount(fileLocation);
				if(sqlResult.result == 10000)
				{
					totalQueryResultNumber = sqlResult.FRV_int;
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore]  totalQueryResultNumber  = " + totalQueryResultNumber);
					System.out.println("********************************************");
					System.out.println("");
				}

				// Same page size the other branches later print as linePerPage.
				int row_count_per_page = 10;

				// Only one page is fetched, for example rows 11–20 when pageNo is "2" with 10 rows
				// per page; a non-numeric page throws NumberFormatException.
				sqlResult = Dbm.getGmDbBackupFiles(new Integer(pageNo), row_count_per_page, fileLocation);
				if(sqlResult.result == 10000)
				{
					if(debug)
					{
						System.out.println("");
						System.out.println("********************************************");
						System.out.println("[dbmRestore]Dbm.getGmDbBackupFiles()");
						System.out.println(sqlResult.FRV_hash);
						System.out.println("********************************************");
						System.out.println("");
					}

					DbmBackupTableDataAdaptor tableDataAdaptor = new DbmBackupTableDataAdaptor();

					Vector columnHeader = new Vector();
					columnHeader.addElement(DbmUtil.getStrResource("DbmResources", "letter.file_location"));
					columnHeader.addElement(DbmUtil.getStrResource("DbmResources", "letter.file_name"));
					columnHeader.addElement(DbmUtil.getStrResource("DbmResources", "letter.file_datetime"));
					columnHeader.addElement(DbmUtil.getStrResource("DbmResources", "letter.file_size"));
					tableDataAdaptor.setColumnHeader(columnHeader);

					// FRV_hash holds four parallel vectors where index i in each describes one
					// file; the loop length comes from the location vector, so the others must be
					// at least that long.
					Vector v_Location = (Vector) sqlResult.FRV_hash.get("FILE_LOCATION");
					Vector v_Name = (Vector) sqlResult.FRV_hash.get("FILE_NAME");
					Vector v_Time = (Vector) sqlResult.FRV_hash.get("FILE_DATETIME");
					Vector v_Size = (Vector) sqlResult.FRV_hash.get("FILE_SIZE");

					int size = v_Location.size();

					Vector data = new Vector();
					for(int i=0; i<size; i++)
					{
						Vector columnData = new Vector();
						// Later commands read column 0 through getDirectory and column 1 through
						// getFile, so location and name must stay in these two positions.
						columnData.addElement(new DbmRestoreDirectory((String) v_Location.elementAt(i)));
						columnData.addElement(new DbmRestoreFile((String) v_Name.elementAt(i)));
						columnData.addElement(new DbmRestoreDirectory((String) v_Time.elementAt(i)));
						columnData.addElement(new DbmRestoreFile((String) v_Size.elementAt(i)));
						data.add(columnData);
					}
					tableDataAdaptor.setData(data);

					// Stored in the session rather than the request so Restore, Delete and Detail
					// can index into exactly the rows shown; since data holds one page,
					// checked_row is an index within that page (0 to 9).
					DbmBackupResult restoreResult = new DbmBackupResult(3);
					restoreResult.setRecordNum(totalQueryResultNumber);
					restoreResult.setResultObject(tableDataAdaptor);

					session.setAttribute("dbm_restore_result", restoreResult);
					return mapping.findForward("result");
				}
				else if(sqlResult.result == 10002)
				{
					// This empty result goes only on the request; any session entry from an
					// earlier search is left in place.
					request.setAttribute("dbm_restore_result", new DbmBackupResult(3));
					return mapping.findForward("result");
				}
				else
				{
					request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.ERROR, "Database fail [ Error Code : " + sqlResult.errcode + " ]"));
					return mapping.findForward("error");
				}
			}
			else if(command_type.equals("Restore") || command_type.equals("Delete"))
			{
				String logCmdFile = new String();
				// Without a prior Search this is null, the next line throws, and the outer catch
				// sends the error forward.
				DbmBackupResult restoreResult = (DbmBackupResult) session.getAttribute("dbm_restore_result");

				DbmBackupTableDataAdaptor tableDataAdaptor = (DbmBackupTableDataAdaptor)restoreResult.getResultObject();
				Vector data = (Vector)tableDataAdaptor.getData();

				if(debug)
				{
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore] data       = " + data);
					System.out.println("********************************************");
					System.out.println("");
				}

				// A row index into the cached page; for example "3" selects the fourth displayed
				// row.
				String checked_row_index = (String) PropertyUtils.getSimpleProperty(form, "checked_row");
				System.out.println("checked rows - " + checked_row_index);
				int currPage = (new Integer(pageNo)).intValue();
				
				int linePerPage=10;
				System.out.println("currPage = " + currPage + ",     linePerPage = " + linePerPage);
				
				String location = "";
				String name = "";
				if(command_type.equals("Restore"))
				{	
					// Restore takes a single index; Delete parses its own list of indexes further
					// down.
					location = ((DbmRestoreDirectory) ((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(0)).getDirectory();
					name = ((DbmRestoreFile) ((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(1)).getFile();
				}

				if(debug)
				{
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore] login_id       = " + login_id);
					System.out.println("[dbmRestore] file_location  = " + location);
					System.out.println("[dbmRestore] file_name      = " + name);
					System.out.println("[dbmRestore] currPage*      = " + currPage);
					System.out.println("[dbmRestore] linePerPage*   = " + linePerPage);
					System.out.println("********************************************");
					System.out.println("");
				}

				if(command_type.equals("Restore"))
				{
					logCmdFile = "RestoredFile="+name;
					
					// for an online restore, notify the manager before and after the recovery
					Hashtable message = new Hashtable();
					// The manager URL is looked up under the key "mf.gm" in the XML configuration
					// folder of the deployed web application.
					String xml_path = request.getSession().getServletContext().getRealPath("/") + "/xml/common/";
					String url = RmiHelper.findURL(xml_path, "mf.gm");
				    // For an online restore, a start message goes out before recovery and an end
				    // message in the finally block. The manager therefore hears the end even if
				    // setGmDbRecovery throws. The same Hashtable is reused, with MSG.NAME
				    // overwritten.
				    if(DbProperty.isOnlineRestore())
				    {
						message.put("NE.TYPE","nms");
						message.put("MSG.NAME","start_db_restore");
						RmiHelper.send(url, message);
				    }

					try
					{
						sqlResult = Dbm.setGmDbRecovery(login_id, location, name);
					}
					finally
					{
				    if(DbProperty.isOnlineRestore())
				    {
						message.put("NE.TYPE","nms");
						message.put("MSG.NAME","end_db_restore");
						RmiHelper.send(url, message);
						// The logged command tells the two modes apart: SET-RESTORE for online,
						// CREATE-RESTORE-SCRIPT otherwise.
						input = "SET-RESTORE:::::"+logCmdFile+";";
				    }
				    else
				    {
				    	input = "CREATE-RESTORE-SCRIPT:::::"+logCmdFile+";";
				    }
					}

					// Reached only when setGmDbRecovery returned; if it threw, the finally block
					// runs and the exception goes to the outer catch.
					if(sqlResult.result == 10000)
					{
						request.setAttribute("dbm_restore_result", new DbmBackupResult(2));
						WebLogWriter.addLog("menu.gm", "inputtype.set", input, "-1.-1.-1", "OK", parameter, request);
						return mapping.findForward("result");
					}
					else
					{
						request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.ERROR, "Database fail [ Error Code : " + sqlResult.errcode + " ]"));
						WebLogWriter.addLog("menu.gm", "inputtype.set", input, "-1.-1.-1", "NOK", parameter, request);
						return mapping.findForward("error");
					}
				}
				else if(command_type.equals("Delete"))
				{
					// Multiple rows to delete are separated with the / character
					String multiple_one_checked_row_index = (String) PropertyUtils.getSimpleProperty(form, "checked_row");
					// For example "0/2/5" deletes rows 0, 2 and 5 of the cached page in that
					// order; an empty value splits to one empty string and fails in parseInt.
					String[] multiple_checked_row_index = multiple_one_checked_row_index.split("/");
					System.out.println("checked rows - " + multiple_checked_row_index);
					System.out.println("currPage = " + currPage + ",     linePerPage = " + linePerPage);
					for(int i=0;i<multiple_checked_row_index.length;i++)
					{
						location = ((DbmRestoreDirectory) ((Vector)data.elementAt(Integer.parseInt(multiple_checked_row_index[i]))).elementAt(0)).getDirectory();
						name = ((DbmRestoreFile) ((Vector)data.elementAt(Integer.parseInt(multiple_checked_row_index[i]))).elementAt(1)).getFile();
						// Entries build up as DeletedFile=location/name joined by commas, so the
						// log lists every file attempted up to the point of failure.
						logCmdFile += (i > 0 ? "," : "") + "DeletedFile=" + location + "/" + name;
						System.out.println("[dbmRestore] Delete a file : " + logCmdFile);

						sqlResult = Dbm.delGmDbBackupFile(login_id, location, name);
						// Deletion stops at the first failure; files already removed stay removed.
						// The session page still lists them until the next Search.
						if(sqlResult.result != 10000)
							break;
					}
					// Checks only the last call's result, which is the failing one if the loop
					// broke early.
					if(sqlResult.result == 10000)
					{
						request.setAttribute("dbm_restore_result", new DbmBackupResult(5));
						input = "DELETE-BACKUP-FILE:::::"+logCmdFile+";";
						WebLogWriter.addLog("menu.gm", "inputtype.delete", input, "-1.-1.-1", "OK", parameter, request);
						return mapping.findForward("result");
					}
					else
					{
						request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.ERROR, "Database fail [ Error Code : " + sqlResult.errcode + " ]"));
						input = "DELETE-BACKUP-FILE; \n"+logCmdFile+";";
						WebLogWriter.addLog("menu.gm", "inputtype.delete", input, "-1.-1.-1", "NOK", parameter, request);
						return mapping.findForward("error");
					}
				}
			}
			else if(command_type.equals("Detail"))
			{
				// Same precondition as Restore: the session must hold a page from an earlier
				// Search.
				DbmBackupResult restoreResult = (DbmBackupResult) session.getAttribute("dbm_restore_result");

				DbmBackupTableDataAdaptor tableDataAdaptor = (DbmBackupTableDataAdaptor)restoreResult.getResultObject();
				Vector data = (Vector)tableDataAdaptor.getData();
				if(debug)
				{
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore] data       = " + data);
					System.out.println("********************************************");
					System.out.println("");
				}

				String checked_row_index = (String) PropertyUtils.getSimpleProperty(form, "checked_row");
				System.out.println("checked rows - " + checked_row_index);
				int currPage = (new Integer(pageNo)).intValue();

				int linePerPage=10;
				System.out.println("currPage = " + currPage + ",     linePerPage = " + linePerPage);
				
				// only with index of each table	
				String location = ((DbmRestoreDirectory) ((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(0)).getDirectory();
				String name = ((DbmRestoreFile) ((Vector)data.elementAt(Integer.parseInt(checked_row_index))).elementAt(1)).getFile();

				if(debug)
				{
					System.out.println("");
					System.out.println("********************************************");
					System.out.println("[dbmRestore] currPage       = " + currPage);
					System.out.println("[dbmRestore] linePerPage    = " + linePerPage);
					System.out.println("[dbmRestore] file_location  = " + location);
					System.out.println("[dbmRestore] file_name      = " + name);
					System.out.println("********************************************");
					System.out.println("");
				}

				// Lists the table names held in the chosen backup file; on success they arrive in
				// FRV_hash under TABLE_NAME.
				sqlResult = Dbm.getGmTBackupList(location, name);

				if(sqlResult.result == 10000)
				{
					if(debug)
					{
						System.out.println("");
						System.out.println("********************************************");
						System.out.println("[dbmRestore]Dbm.getGmTBackupList()");
						System.out.println(sqlResult.FRV_hash);
						System.out.println("********************************************");
						System.out.println("");
					}

					Vector fileList = (Vector)(sqlResult.FRV_hash).get("TABLE_NAME");
					Hashtable fileInfo = new Hashtable();

					// The detail view receives location, file name and table list together in one
					// Hashtable.
					fileInfo.put("LOCATION", location);
					fileInfo.put("FILE_NAME", name);
					fileInfo.put("FILE_LIST", fileList);

					DbmBackupResult detailResult = new DbmBackupResult(6);
					detailResult.setResultObject(fileInfo);

					request.setAttribute("dbm_restore_result", detailResult);
					return mapping.findForward("detail");
				}
				else if(sqlResult.result == 10002)
				{
					if(debug)
					{
						System.out.println("");
						System.out.println("********************************************");
						System.out.println("[dbmRestore]Dbm.getGmTBackupList()");
						System.out.println("No data found for " + name);
						System.out.println("********************************************");
						System.out.println("");
					}

					// A file with no table list still opens the detail view, with an empty result.
					request.setAttribute("dbm_restore_result", new DbmBackupResult(6));
					return mapping.findForward("detail");
				}
				else
				{
					if(debug)
					{
						System.out.println("");
						System.out.println("********************************************");
						System.out.println("[error] [dbmRestore]Dbm.getGmTBackupList() : sqlResult.result " + sqlResult.result);
						System.out.println("********************************************");
						System.out.println("");
					}

					request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.ERROR, "Database fail [ Error Code : " + sqlResult.errcode + " ]"));
					return mapping.findForward("error");
				}
			}
			else if(command_type.equals("CloseSession"))
			{
				// Drops the cached page; returning null tells Struts the response needs no
				// forward.
				session.removeAttribute("dbm_restore_result");
				return null;
			}
		}
		catch (Exception ex)
		{
			if(debug)
			{
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("[error] [dbmRestore] " + ex.getMessage());
				System.out.println("********************************************");
				System.out.println("");
			}
			// Any failure in any command, including parse errors and a missing cached page, is
			// logged as a failed RESTORE. The stack trace goes into the error for the error view.
			input = "RESTORE";
			WebLogWriter.addLog("menu.gm", "inputtype.set", input, "-1.-1.-1", "NOK", parameter, request);
			request.setAttribute(DbmError.ERROR_KEY, new DbmError(DbmError.EXCEPTION, ex.getStackTrace()));
			return mapping.findForward("error");
		}

		// Reached only for an unrecognized command_type; a null command_type throws at the Search
		// comparison and goes through the catch instead.
		return null;
	}
}
