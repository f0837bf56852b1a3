/*
 * Reads log retention periods and log flags from a Struts form, and either loads the current
 * schedule from the period table or writes new values to it. The request then forwards to "result"
 * or "error". execute pulls every field from the form, checks that a login session exists and
 * dispatches on command_type: 0 calls doSearch and 1 calls doSet. On success it places a
 * DbmLogMgmtResult under the request attribute "dbm_logmgmt_result". doSet turns the fields into
 * three parallel vectors for Dbm.setScheduleOfPeriodTab and records an audit entry through
 * WebLogWriter that lists only the fields marked as changed.
 */
package com.samsung.nms.ui.common.dbm.logmgmt;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.gm.Dbm;
import com.samsung.nms.message.SessionBean;
import com.samsung.nms.ui.common.dbm.DbmError;
import com.samsung.nms.ui.common.util.WebLogWriter;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *	Perform DbmLogMgmt function
 *	<br>If command_type is set then call doSet method to set database log management
 *	<br>If command_type is search then call doSearch() method to show the log periods and log flags of the period table
 *	
 */

public class DbmLogMgmtAction extends Action {
	
	/**
	 * When true, execute, doSearch and doSet print the form values and database results to
	 * standard output.
	 */
	boolean debug = true;
	/**
	 * Passed unchanged as the parameter argument of both WebLogWriter.addLog calls in doSet.
	 */
	String parameter = "";
	/**
	 * Forwards to "error" in these cases: the session bean is missing, command_type is neither 0
	 * nor 1, the set call returns a result other than 10000, the search fails, or any exception is
	 * thrown. Every other path forwards to "result".
	 */
	public ActionForward execute(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ActionErrors			errors = new ActionErrors();
		boolean res = false;
		int command_type = -1;
		// Filled only by doSearch, and attached to the result only for command 0.
		DbmLogMgmtPeriod period = new DbmLogMgmtPeriod();
		
		try{
			// A null or non-numeric command_type makes parseInt throw, and the outer catch turns
			// that into an EXCEPTION error.
			command_type = Integer.parseInt((String)PropertyUtils.getSimpleProperty( form ,"command_type"));
			
			String pm_base = (String) PropertyUtils.getSimpleProperty( form, "pm_base" );
			String pm_hourly = (String) PropertyUtils.getSimpleProperty( form, "pm_hourly" );
			String pm_daily = (String) PropertyUtils.getSimpleProperty( form, "pm_daily" );
			String pm_monthly = (String) PropertyUtils.getSimpleProperty( form, "pm_monthly" );
			String fm_base = (String) PropertyUtils.getSimpleProperty( form, "fm_base" );
			String fm_hourly = (String) PropertyUtils.getSimpleProperty( form, "fm_hourly" );
			String fm_daily = (String) PropertyUtils.getSimpleProperty( form, "fm_daily" );
			String fm_monthly = (String) PropertyUtils.getSimpleProperty( form, "fm_monthly" );
			String sm_oper = (String) PropertyUtils.getSimpleProperty( form, "sm_oper" );
			String sm_login = (String) PropertyUtils.getSimpleProperty( form, "sm_login" );
			
			String pm_base_check = (String) PropertyUtils.getSimpleProperty( form, "pm_base_check" );
			// An empty check value becomes "0", so an unticked box is sent as flag "0". A null
			// value throws here and ends in the outer catch.
			if (pm_base_check.equals("")) pm_base_check = "0";
			
			String pm_hourly_check = (String) PropertyUtils.getSimpleProperty( form, "pm_hourly_check" );
			if (pm_hourly_check.equals("")) pm_hourly_check = "0";
			
			String pm_daily_check = (String) PropertyUtils.getSimpleProperty( form, "pm_daily_check" );
			if (pm_daily_check.equals("")) pm_daily_check = "0";
			
			String pm_monthly_check = (String) PropertyUtils.getSimpleProperty( form, "pm_monthly_check" );
			if (pm_monthly_check.equals("")) pm_monthly_check = "0";
			
			String fm_base_check = (String) PropertyUtils.getSimpleProperty( form, "fm_base_check" );
			if (fm_base_check.equals("")) fm_base_check = "0";
			
			String fm_hourly_check = (String) PropertyUtils.getSimpleProperty( form, "fm_hourly_check" );
			if (fm_hourly_check.equals("")) fm_hourly_check = "0";
			
			String fm_daily_check = (String) PropertyUtils.getSimpleProperty( form, "fm_daily_check" );
			if (fm_daily_check.equals("")) fm_daily_check = "0";
			
			String fm_monthly_check = (String) PropertyUtils.getSimpleProperty( form, "fm_monthly_check" );
			if (fm_monthly_check.equals("")) fm_monthly_check = "0";
			
			String sm_oper_check = (String) PropertyUtils.getSimpleProperty( form, "sm_oper_check" );
			if (sm_oper_check.equals("")) sm_oper_check = "0";
			
			String sm_login_check = (String) PropertyUtils.getSimpleProperty( form, "sm_login_check" );
			if (sm_login_check.equals("")) sm_login_check = "0";
			
			// Read for both commands but used only by doSet, which reads positions 0 to 19, so a
			// set request needs at least 20 characters here.
			String changesFlag = (String) PropertyUtils.getSimpleProperty( form, "changes_flag" );
			
			if(debug) {
				System.out.println("");
				System.out.println("********************************************");
				System.out.println("[dbmLogMgmt] command_type : " + command_type);
				System.out.println("[dbmLogMgmt] pm_base      : " + pm_base + " (" + pm_base_check +")");
				System.out.println("[dbmLogMgmt] pm_hourly    : " + pm_hourly + " (" + pm_hourly_check +")");
				System.out.println("[dbmLogMgmt] pm_daily     : " + pm_daily + " (" + pm_daily_check +")");
				System.out.println("[dbmLogMgmt] pm_monthly   : " + pm_monthly + " (" + pm_monthly_check +")");
				System.out.println("[dbmLogMgmt] fm_base      : " + fm_base + " (" + fm_base_check +")");
				System.out.println("[dbmLogMgmt] fm_hourly    : " + fm_hourly + " (" + fm_hourly_check +")");
				System.out.println("[dbmLogMgmt] fm_daily     : " + fm_daily + " (" + fm_daily_check +")");
				System.out.println("[dbmLogMgmt] fm_monthly   : " + fm_monthly + " (" + fm_monthly_check +")");
				System.out.println("[dbmLogMgmt] sm_oper      : " + sm_oper + " (" + sm_oper_check +")");
				System.out.println("[dbmLogMgmt] sm_login     : " + sm_login + " (" + sm_login_check +")");
				System.out.println("[dbmLogMgmt] changesFlag  : " + changesFlag);
				System.out.println("********************************************");
				System.out.println("");
			}		
			
			HttpSession session = request.getSession();
			
			String login_id = "";
			int privilege = -1;
			SQLResult SQLR = new SQLResult();
			
			try{
				// The SessionBean is stored under the session's own id as the attribute name. If
				// it is missing, the call throws and the user is sent to the error page with a
				// SESSION error.
				login_id = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getUserId();
				
			}catch(Exception e){
				request.setAttribute(DbmError.ERROR_KEY,
					new DbmError(DbmError.SESSION,"Login session is closed. Try to login again..."));
				return (mapping.findForward("error"));
			}
			
			privilege = ((SessionBean)session.getAttribute(String.valueOf(session.getId()))).getPrivilege();
			
			// search
			if(command_type == 0){
				// A false return from doSearch leaves res false, and the check after the try block
				// forwards to "error".
				res = doSearch(request, period);
			}else if(command_type == 1){
				SQLR = doSet(request, pm_base, pm_hourly, pm_daily, pm_monthly,
						 fm_base, fm_hourly, fm_daily, fm_monthly,
						 sm_oper, sm_login, pm_base_check, pm_hourly_check,
						 pm_daily_check, pm_monthly_check, fm_base_check, 
						 fm_hourly_check, fm_daily_check, fm_monthly_check, 
						 sm_oper_check, sm_login_check, changesFlag);
				// 10001: DB API error
				if (SQLR.result != 10000) {
					// A failed set reports its reason through the plain attributes "error message"
					// and "error title" rather than a DbmError.
					request.setAttribute("error message", SQLR.reason);
					request.setAttribute("error title", "DB API Error");
					return (mapping.findForward("error"));
				} else { 
					res = true;
				}
			}
			else{
				request.setAttribute(DbmError.ERROR_KEY,
					new DbmError(DbmError.ERROR,"Unknown operation !"));
				return (mapping.findForward("error"));
			}
		}
		catch(Exception ex){
			// Any exception above, including a short changesFlag or a null form field, ends here,
			// and res false forces the error forward.
			request.setAttribute(DbmError.ERROR_KEY,
				new DbmError(DbmError.EXCEPTION,ex.getStackTrace()));
			res = false;
		}
		
		if(!res){
			return (mapping.findForward("error"));
		}
		
		// Carries the command type and a success message. Only a search also carries the period
		// data read from the table.
		DbmLogMgmtResult backup = new DbmLogMgmtResult();
		backup.setCommandType(command_type);
		if(command_type == 0){
			backup.setMessage("Database log management search is successful");
			backup.setHistoryPeriod(period);
		}
		else if(command_type == 1)
			backup.setMessage("Database log management set is successful");
		
		request.setAttribute("dbm_logmgmt_result", backup);
		
		return (mapping.findForward("result"));
	}
	
	/**
	 * Reads the period table through Dbm.getScheduleOfPeriodTab and returns false unless the
	 * result code is 10000. On success it copies the PERIOD and LOG_FLAG columns into the caller's
	 * period object, which execute later attaches to the result.
	 */
	private boolean doSearch(HttpServletRequest request, DbmLogMgmtPeriod period){
		SQLResult sqlResult;
		sqlResult = Dbm.getScheduleOfPeriodTab();
		// 10000: normal result
		if(sqlResult.result != 10000)
			return false;
		
		// Both columns come from the same query result, so setValues receives period and flag
		// lists drawn from the same rows.
		Vector periodVector = (Vector)sqlResult.FRV_hash.get("PERIOD");
		Vector checkVector = (Vector)sqlResult.FRV_hash.get("LOG_FLAG");

		if(debug) {
			System.out.println("");
			System.out.println("********************************************");
			System.out.println("[dbmLogMgmt] doSearch()");
			System.out.println("[dbmLogMgmt]Dbm.getScheduleOfPeriodTab()");
			System.out.println(sqlResult.FRV_hash);
			System.out.println("********************************************");
			System.out.println("");
		}		
		
		period.setValues(periodVector, checkVector);
		
		return true;
	}
	
	/**
	 * Builds three vectors in which index i of identifier, period and log_flag describe one row.
	 * It writes them in one call and returns the SQLResult so that execute can check the code
	 * 10000. It also writes an OK or NOK audit entry whose text comes from changesFlag.
	 */
	private SQLResult doSet(HttpServletRequest request, String pm_base, String pm_hourly, String pm_daily,
							 String pm_monthly, String fm_base, String fm_hourly, String fm_daily,
							 String fm_monthly, String sm_oper, String sm_login, String pm_base_check,
							 String pm_hourly_check, String pm_daily_check, String pm_monthly_check,
							 String fm_base_check, String fm_hourly_check, String fm_daily_check,
							 String fm_monthly_check, String sm_oper_check, String sm_login_check,
							 String changesFlag){
		SQLResult sqlResult;
		// Database debug and trace output are switched on for the set call and are set back to 0
		// only after a successful result.
		DbCommon._DB_DEBUG_ = 1;
		DbCommon._DB_TRACE_ = 1;
		
		Vector identifier = new Vector();
		Vector period = new Vector();
		Vector log_flag = new Vector();
		
		if(debug) {
			System.out.println("");
			System.out.println("********************************************");
			System.out.println("[dbmLogMgmt] doSet()");
			System.out.println("********************************************");
			System.out.println("");
		}		
		
		// Rows 1 to 4 are sent only when all four PM periods are non-empty. For example, if
		// pm_daily is "", only rows 5 to 10 are sent, so the vectors hold 6 entries instead of 10.
		if (!pm_base.equals("") && !pm_hourly.equals("") && !pm_daily.equals("") && !pm_monthly.equals("")) {
			identifier.add("1");
			period.add(pm_base);
			log_flag.add(pm_base_check);
			identifier.add("2");
			period.add(pm_hourly);
			log_flag.add(pm_hourly_check);
			identifier.add("3");
			period.add(pm_daily);
			log_flag.add(pm_daily_check);
			identifier.add("4");
			period.add(pm_monthly);
			log_flag.add(pm_monthly_check);
			System.out.println("PM Log set!");
		}
		// Rows 5 to 10 are always sent, even when their period strings are empty.
		identifier.add("5");
		period.add(fm_base);
		log_flag.add(fm_base_check);
		identifier.add("6");
		period.add(fm_hourly);
		log_flag.add(fm_hourly_check);
		identifier.add("7");
		period.add(fm_daily);
		log_flag.add(fm_daily_check);
		identifier.add("8");
		period.add(fm_monthly);
		log_flag.add(fm_monthly_check);
		identifier.add("9");
		period.add(sm_oper);
		log_flag.add(sm_oper_check);
		identifier.add("10");
		period.add(sm_login);
		log_flag.add(sm_login_check);
		
		// Positions 0 to 9 of changesFlag mark changed period values and positions 10 to 19 mark
		// changed check flags, in the form's field order. For example, "01000000000000000001" with
		// pm_hourly "30" and sm_login_check "1" gives ":pm_h=30:sm_l_check=1".
		String logCmd = "";
		
		if(changesFlag.charAt(0)=='1') {
			logCmd += ":pm_base=" + pm_base;
		}
		if(changesFlag.charAt(1)=='1') {
			logCmd += ":pm_h=" + pm_hourly;
		}
		if(changesFlag.charAt(2)=='1') {
			logCmd += ":pm_d=" + pm_daily;
		}
		if(changesFlag.charAt(3)=='1') {
			logCmd += ":pm_m=" + pm_monthly;
		}
		if(changesFlag.charAt(4)=='1') {
			logCmd += ":fm_base=" + fm_base;
		}
		if(changesFlag.charAt(5)=='1') {
			logCmd += ":fm_h=" + fm_hourly;
		}
		if(changesFlag.charAt(6)=='1') {
			logCmd += ":fm_d=" + fm_daily;
		}
		if(changesFlag.charAt(7)=='1') {
			logCmd += ":fm_m=" + fm_monthly;
		}
		if(changesFlag.charAt(8)=='1') {
			logCmd += ":sm_o=" + sm_oper;
		}		
		if(changesFlag.charAt(9)=='1') {
			logCmd += ":sm_l=" + sm_login;
		}
		if(changesFlag.charAt(10)=='1') {
			logCmd += ":pm_base_check=" + pm_base_check;
		}
		if(changesFlag.charAt(11)=='1') {
			logCmd += ":pm_h_check=" + pm_hourly_check;
		}
		if(changesFlag.charAt(12)=='1') {
			logCmd += ":pm_d_check=" + pm_daily_check;
		}
		if(changesFlag.charAt(13)=='1') {
			logCmd += ":pm_m_check=" + pm_monthly_check;
		}
		if(changesFlag.charAt(14)=='1') {
			logCmd += ":fm_base_check=" + fm_base_check;
		}
		if(changesFlag.charAt(15)=='1') {
			logCmd += ":fm_h_check=" + fm_hourly_check;
		}
		if(changesFlag.charAt(16)=='1') {
			logCmd += ":fm_d_check=" + fm_daily_check;
		}
		if(changesFlag.charAt(17)=='1') {
			logCmd += ":fm_m_check=" + fm_monthly_check;
		}
		if(changesFlag.charAt(18)=='1') {
			logCmd += ":sm_o_check=" + sm_oper_check;
		}
		if(changesFlag.charAt(19)=='1') {
			logCmd += ":sm_l_check=" + sm_login_check;
		}

		
		// Sends every collected row in a single call, whatever changesFlag says. changesFlag
		// affects only the audit text.
		sqlResult = Dbm.setScheduleOfPeriodTab(identifier, period, log_flag);

		// With logCmd ":pm_h=30", input becomes "SET-LOG-PERIOD::::::pm_h=30;". With no changes
		// marked it becomes "SET-LOG-PERIOD:::::;".
		String input = "SET-LOG-PERIOD:::::" + logCmd + ";";
		
		if(sqlResult.result != 10000) {
			// A failed write is still audited, as NOK, and the failing SQLResult is returned so
			// that execute can show its reason.
			WebLogWriter.addLog("menu.gm", "inputtype.set", input,"-1.-1.-1", "NOK", parameter, request);
			return sqlResult;
		}
		DbCommon._DB_DEBUG_ = 0;
		DbCommon._DB_TRACE_ = 0;
		// The OK audit entry is written only after the database write has returned 10000.
		WebLogWriter.addLog("menu.gm", "inputtype.set", input,"-1.-1.-1", "OK", parameter, request);
		return sqlResult;
	}
	
	
}
