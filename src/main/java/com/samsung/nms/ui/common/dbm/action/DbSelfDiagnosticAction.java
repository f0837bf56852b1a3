/*
 * Runs four database diagnostic checks in a fixed order through DbDiagnosis, keeping each check's
 * result code and reason. It then builds one table row per check, holding the check name, a status
 * label coloured by code, and the reason. The rows go to the view as the request attribute
 * "result". getEventChanel only forwards to "success.link".
 */
package com.samsung.nms.ui.common.dbm.action;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.db_diagnosis.DbDiagnosis;
import com.samsung.nms.ui.common.message.MyMessageKey;
import com.samsung.nms.util.MyI18N;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class DbSelfDiagnosticAction extends DispatchAction implements MyMessageKey
{

	public ActionForward getProcess(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
			throws Exception
	{
		// table columns name
		int TEST_NUMBER = 4;
		// The order of names must match the indices filled below, so names[i] labels statusRes[i]
		// and errReason[i]; TEST_NUMBER sizes both arrays and the loop.
		final String [] names = {"MySQL Processes", "DB Auto Start", "Backup/Log Directories","DB Scheduled Jobs"};

		String status = "";
		String errorReason = "";
		int statusRes[] = new int[TEST_NUMBER];
		String errReason[] = new String[TEST_NUMBER];

		Vector columns = null;
		Vector rows = new Vector();
		// Each check receives this object and returns the one used next, so its result and reason
		// are copied out before the next call.
		SQLResult SQLR = new SQLResult();

		try
		{
			SQLR = DbDiagnosis.checkMySQLProcesses(SQLR);
			statusRes[0]= SQLR.result;
			errReason[0]= SQLR.reason;

			SQLR = DbDiagnosis.checkAutoStart(SQLR);
			statusRes[1]= SQLR.result;
			errReason[1]= SQLR.reason;

			SQLR = DbDiagnosis.checkDir2(SQLR);
			statusRes[2]= SQLR.result;
			errReason[2]= SQLR.reason;

			SQLR = DbDiagnosis.checkCronJob(SQLR);
			statusRes[3]= SQLR.result;
			errReason[3]= SQLR.reason;

			for ( int x = 0 ; x < TEST_NUMBER ; x++ )
			{
				columns = new Vector();
				columns.add( names[x] );
				// Codes 20000, 20001 and 20002 choose the normal, fixed and abnormal labels. Any
				// other code keeps the previous row's status and reason, or empty strings for the
				// first row.
				if(statusRes[x] == 20000){
					// Normal Case

					status = MyI18N.getString("letter.status.normal");
					errorReason = "OK";
				}
				else if(statusRes[x] == 20001){
					// Fixed Case
					status = MyI18N.getString("letter.status.fixed");
					status = new StringBuffer().append("<SPAN style='color:blue'>").append(status).append("</SPAN>").toString();
					errorReason = errReason[x];
				}
				else if(statusRes[x] == 20002){
					// Abnormal Case
					status = MyI18N.getString("letter.status.abnormal");
					status = new StringBuffer().append("<SPAN style='color:red'>").append(status).append("</SPAN>").toString();
					errorReason = errReason[x];

				}
				columns.add(status);
				columns.add(errorReason);

				rows.add( columns );
			}

			System.out.println("[debug] DbSelfDiag rows : " +rows);

		}
		catch( Exception e )
		{
			System.err.println( e.getMessage() );
			e.printStackTrace();

			System.out.println("############################################################");
			System.out.println("#[dbmDbSelfDiag] [error]  : "+e.getMessage());
			System.out.println("############################################################");
		}

		// This runs even after a caught exception. A failing check leaves rows empty, while a
		// failure inside the loop leaves only the rows built so far.
		request.setAttribute( "result", rows );
		return mapping.findForward( "success.process" );	
	}

	public ActionForward getEventChanel(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
			throws Exception
	{

		return mapping.findForward( "success.link" );	
	}

}
