package com.samsung.nms.db.cpm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Static access methods for cpm_t_sccp_gt and cpm_t_timer. Each method borrows the shared single
 * connection when one exists, otherwise takes one from the pool, and closes only the pooled one.
 */
public class DbCPm 
{
	/**
	 * Setting CPm_Sccp_GT in database
	 * 
	 * @param gt CPm_Sccp_GT instance for setting
	 * 
	 * @return SQLResult object
	 */
	public static SQLResult setCPmSccpGT(CPm_Sccp_GT gt)
	{
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer sb = new StringBuffer();
		boolean isSingleMode = true;
		
		//get db connection
		Connection conn = SingleConnection.getConnection();
		// A null single connection means pool mode: this method then owns the connection and must
		// close it on every path.
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			isSingleMode = false;
		} 
		
		try
		{
			//insert query
			sb.append("insert into cpm_t_sccp_gt values("); 
			// Numeric fields are written into the SQL text and string fields go through
			// placeholders. Values are positional, so this order must match the table's column
			// order.
			sb.append(gt.level1_id + "," + gt.level2_id + ",");
			sb.append(gt.level3_id + "," + gt.gt_type + ",");
			sb.append(gt.rule_id + ",?,?,");
			sb.append("?,?," + gt.p_mode + ")");
			DbCommon.debugMsg(sb);
			
			//get statement object
			stmt = conn.prepareStatement(sb.toString());
			// Placeholder order is gt, dspi, ss_id, ngt. The setString indexes must follow the '?'
			// order in the text above.
			stmt.setString(1, gt.gt);
			stmt.setString(2, gt.dspi);
			stmt.setString(3, gt.ss_id);
			stmt.setString(4, gt.ngt);
			stmt.executeUpdate();
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] insert cpm_t_sccp_gt data");
			// 10000 is the success code the setters place in the result.
			result.result = 10000;
			return result;
		}
		catch( SQLException e )
		{
			//for PK violation
			if( e.getErrorCode() == 1 )
			{
				try
				{
					// The insert text is cleared so the same buffer can hold the update statement.
					sb.delete(0,sb.length());
					sb.append("update cpm_t_sccp_gt set ");
					List params = new ArrayList();
					
					// -1 for numbers and "N/A" for strings mean "leave this column as is". Only
					// the other fields are added to the SET list.
					if(gt.gt_type!=-1) {
						sb.append("gt_type=" + gt.gt_type + ",");
					}
					
					if(!gt.dspi.equals("N/A")) {
						sb.append("dspi=?,");
						params.add(gt.dspi);
					}
					
					if(!gt.ss_id.equals("N/A")) {
						sb.append("ss_id=?,");
						params.add(gt.ss_id);
					}
					
					if(!gt.ngt.equals("N/A")) {
						sb.append("ngt=?,");
						params.add(gt.ngt);
					}
					
					if(gt.p_mode!=-1) {
						sb.append("p_mode=" + gt.p_mode + ",");
					}
					
					//delete last comma
					sb.deleteCharAt(sb.length()-1);
					
					//where clause
					sb.append(" where level1_id=" + gt.level1_id);
					sb.append(" and level2_id=" + gt.level2_id);
					sb.append(" and level3_id=" + gt.level3_id);
					sb.append(" and rule_id=" + gt.rule_id);
					// The key string is added after all SET values, so its index follows them. For
					// example, with dspi and ngt set, dspi=1, ngt=2 and gt=3.
					sb.append(" and gt=?");
					params.add(gt.gt);
					DbCommon.debugMsg(sb);
					// The insert statement is closed before the variable is reused, so it is not
					// left open.
					stmt.close();
					stmt = conn.prepareStatement(sb.toString());
					bindStrings(stmt, params);
					stmt.executeUpdate();
					
					//close db connection 
					if( isSingleMode == false )
						DbCommon.close(conn);
					
					DbCommon.debugMsg("[success] update cpm_t_sccp_gt data");
					result.result = 10000;
					return result;
				}
				catch( SQLException e2 )
				{
					DbCommon.debugMsg("[error] update cpm_t_sccp_gt data");
					
					//get SQL error
					result = DbCommon.sqlError(e, result);
					
					//print error message
					DbCommon.printErrMsg(result);
					
					//close db connection 
					if( isSingleMode == false )
						DbCommon.close(conn);
					
					return result;
				}
				finally
				{
					// This runs before the outer finally, which repeats the same closes. Close
					// errors are ignored in both.
					if( stmt != null ) {try { stmt.close(); }catch(Exception e1){}}
					if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e1){} }}
				}
			}
			else
			{
				DbCommon.debugMsg("[error] insert cpm_t_sccp_gt data");
				
				//get sql error
				result = DbCommon.sqlError(e, result);

				//print error message
				DbCommon.printErrMsg(result);

				//close db connection 
				if( isSingleMode == false )
					DbCommon.close(conn);
				
				return result;
			} 
		}
		finally
		{
			// Runs on every return path, including the returns inside the catch blocks.
			if( stmt != null ) {try { stmt.close(); }catch(Exception e){}}
			if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e){} }}
		}
	}
	
	/**
	 * Getting CPm_Sccp_GT instance values
	 * 
	 * @param level1_id any number
	 * @param level2_id any number
	 * @param level3_id any number
	 * @param rule_id any number
	 * @param gt any String
	 * 
	 * @return SQLResult object
	 */
	public static SQLResult getCPmSccpGT(int level1_id,int level2_id,int level3_id,int rule_id,String gt)
	{
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		StringBuffer sb = new StringBuffer();
		boolean isSingleMode = true;
		
		//get db connection
		Connection conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			isSingleMode = false;
		} 
		
		//tool debugging
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" getCPmSccpGT()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
			DbCommon.printMsg("\t\tpassed rule_id     --> " + rule_id);
			DbCommon.printMsg("\t\tpassed gt          --> " + gt);
			DbCommon.printMsg("************************************************");
		}
		
		try
		{
			//select query
			sb.append("select * from cpm_t_sccp_gt where level1_id=");
			sb.append(level1_id + " and level2_id=" + level2_id);
			sb.append(" and level3_id=" + level3_id);
			
			//append optional condition
			if(rule_id!=-1) {
				sb.append(" and rule_id=" + rule_id);
			}
			if(!gt.equals("N/A")) {
				sb.append(" and gt=?");
			}
			
			DbCommon.debugMsg(sb);
			
			//get statement object
			stmt = conn.prepareStatement(sb.toString());
			// This must test the same condition as the WHERE clause above, so that the bound
			// parameter count matches the placeholders. gt is the only placeholder, so it is
			// always index 1.
			if(!gt.equals("N/A")) {
				stmt.setString(1, gt);
			}
			rs = stmt.executeQuery();
			
			//get SQL results, result data or no data or error
			result = DbCommon.setHashtable(rs,result);

			rs.close();
			stmt.close();			
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			// 10002 is the code left by setHashtable when no row matched. It is still reported as
			// a success.
			if(result.result == 10002) {
				DbCommon.debugMsg("[success] no cpm_t_sccp_gt info found");
			}
			else {
				DbCommon.debugMsg("[success] get cpm_t_sccp_gt info");
			}
			return result;
		}
		catch( SQLException e )
		{
			DbCommon.debugMsg("[error] get cpm_t_sccp_gt info");
			
			//get sql error
			result = DbCommon.sqlError(e, result);
			
			//print error message
			DbCommon.printErrMsg(result);
			
			//print stack frame
			e.printStackTrace();
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			return result;
		}
		finally
		{
			if( stmt != null ) {try { stmt.close(); }catch(Exception e){}}
			if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e){} }}
		}
	}
	
	/**
	 * Getting all CPm_Sccp_GT LIST
	 * 
	 * @return SQLResult object
	 */
	public static SQLResult getAllCPmSccpGT()
	{
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sb = new StringBuffer();
		boolean isSingleMode = true;
		
		//get db connection
		Connection conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			isSingleMode = false;
		} 
		
		//tool debugging
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCPmSccpGT()");
			DbCommon.printMsg("*************************"); 
		}
		
		try
		{
			//get statement object
			stmt = conn.createStatement();
			
			//select query
			sb.append("select * from cpm_t_sccp_gt");
			DbCommon.debugMsg(sb);
			rs = stmt.executeQuery(sb.toString());
			
			//get SQL results, result data or no data or error
			result = DbCommon.setHashtable(rs,result);

			rs.close();
			stmt.close();			
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			if(result.result == 10002) {
				DbCommon.debugMsg("[success] no cpm_t_sccp_gt info found");
			}
			else {
				DbCommon.debugMsg("[success] get cpm_t_sccp_gt info");
			}
			return result;
		}
		catch( SQLException e )
		{
			DbCommon.debugMsg("[error] get cpm_t_sccp_gt info");
			
			//get sql error
			result = DbCommon.sqlError(e, result);
			
			//print error message
			DbCommon.printErrMsg(result);
			
			//print stack frame
			e.printStackTrace();
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			return result;
		}
		finally
		{
			if( stmt != null ) {try { stmt.close(); }catch(Exception e){}}
			if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e){} }}
		}
	}
	
	/**
	 * Deleting CPm_Sccp_GT instance values
	 * 
	 * @param level1_id any number
	 * @param level2_id any number
	 * @param level3_id any number
	 * @param rule_id any number
	 * @param gt any String
	 * 
	 * @return SQLResult object
	 */
	public static SQLResult delCPmSccpGT(int level1_id,int level2_id,int level3_id,int rule_id,String gt)
	{
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer sb = new StringBuffer();
		boolean isSingleMode = true;
		
		//get db connection
		Connection conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			isSingleMode = false;
		} 
		
		//tool debugging
		if (DbCommon._DB_TRACE_ == 1)
		{
			DbCommon.printMsg("************************************************");
			DbCommon.traceMsg(" delCPmSccpGT()");
			DbCommon.printMsg(">>>\tpassed level1_id   --> " + level1_id);
			DbCommon.printMsg("\t\tpassed level2_id   --> " + level2_id);
			DbCommon.printMsg("\t\tpassed level3_id   --> " + level3_id);
			DbCommon.printMsg("\t\tpassed rule_id     --> " + rule_id);
			DbCommon.printMsg("\t\tpassed gt          --> " + gt);
			DbCommon.printMsg("************************************************");
		}
		
		try
		{
			//delete query
			sb.append("delete from cpm_t_sccp_gt where level1_id=");
			// Unlike the lookup, every key column is required here. There is no -1 or "N/A"
			// wildcard.
			sb.append(level1_id + " and level2_id=" + level2_id);
			sb.append(" and level3_id=" + level3_id + " and rule_id=" + rule_id);
			sb.append(" and gt=?");

			DbCommon.debugMsg(sb);
			
			//get statement object
			stmt = conn.prepareStatement(sb.toString());
			stmt.setString(1, gt);
			// The affected row count is not checked, so a key that matches no row still returns as
			// success.
			stmt.executeUpdate();
			
			stmt.close();			
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] delete cpm_t_sccp_gt info");
			// On success the result keeps the values from new SQLResult(). The setters' 10000 code
			// is not assigned here.
			return result;
		}
		catch( SQLException e )
		{
			DbCommon.debugMsg("[error] delete cpm_t_sccp_gt info");
			
			//get sql error
			result = DbCommon.sqlError(e, result);
			
			//print error message
			DbCommon.printErrMsg(result);
			
			//print stack frame
			e.printStackTrace();
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			return result;
		}
		finally
		{
			if( stmt != null ) {try { stmt.close(); }catch(Exception e){}}
			if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e){} }}
		}
	}
	
	/**
	 * Setting CPm_Timer in database
	 * 
	 * @param timer CPm_Timer instance for setting
	 * 
	 * @return SQLResult object
	 */
	public static SQLResult setCPmTimer(CPm_Timer timer)
	{
		SQLResult result = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer sb = new StringBuffer();
		boolean isSingleMode = true;
		
		//get db connection
		Connection conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			isSingleMode = false;
		} 
		
		try
		{
			//insert query
			sb.append("insert into cpm_t_timer values(");
			// Values are positional to the table's columns. The eleven placeholders bind, in
			// order: id, type, ss_carrier_id, company, domain, host_addr, netmask,
			// mc_handling_type, rbt_type, sip_cert_type, forking_type.
			sb.append(timer.level1_id + "," + timer.level2_id + ",");
			sb.append(timer.level3_id + ",?,");
			sb.append("?,?,");
			sb.append(timer.area_code_flag + "," + timer.comm1 + ",");
			sb.append("?,?,");
			sb.append("?,?,");
			sb.append(timer.area_code + "," + timer.prefix_trans_length + ",");
			sb.append(timer.digit_timer1 + "," + timer.digit_timer2 + ",");
			sb.append(timer.digit_timer3 + "," + timer.tone_time + ",");
			sb.append(timer.ring_time + "," + timer.howler_tone_cycle + ",");
			sb.append(timer.pre_release_time + "," + timer.caw_tone_on1 + ",");
			sb.append(timer.caw_tone_on2 + "," + timer.caw_tone_off1 + ",");
			sb.append(timer.caw_tone_off2 + "," + timer.caw_tone_retry_cnt + ",");
			sb.append(timer.caw_ring + ",?,");
			sb.append(timer.dflt_wml_time +",?,");
			sb.append("?," + timer.min_reg_interval + ",");
			sb.append("?,"+timer.mdp_time+")");
			DbCommon.debugMsg(sb);
			
			//get statement object
			stmt = conn.prepareStatement(sb.toString());
			// id is bound as a string. The update's WHERE clause binds it the same way, as
			// String.valueOf(timer.id).
			stmt.setString(1, String.valueOf(timer.id));
			stmt.setString(2, timer.type);
			stmt.setString(3, timer.ss_carrier_id);
			stmt.setString(4, timer.company);
			stmt.setString(5, timer.domain);
			stmt.setString(6, timer.host_addr);
			stmt.setString(7, timer.netmask);
			stmt.setString(8, timer.mc_handling_type);
			stmt.setString(9, timer.rbt_type);
			stmt.setString(10, timer.sip_cert_type);
			stmt.setString(11, timer.forking_type);
			stmt.executeUpdate();
			
			//close db connection 
			if( isSingleMode == false )
				DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] insert cpm_t_timer data");
			result.result = 10000;
			return result;
		}
		catch( SQLException e )
		{
			//for PK violation
			if( e.getErrorCode() == 1 )
			{
				try
				{
					// The insert text is cleared so the same buffer can hold the update statement.
					sb.delete(0,sb.length());
					sb.append("update cpm_t_timer set ");
					List params = new ArrayList();
					
					// As in the GT update, -1 (or -1L) and "N/A" mark columns left unchanged.
					// Numbers go into the text and strings into params, in the same order as their
					// placeholders.
					if(!timer.type.equals("N/A")) {
						sb.append("type=?,");
						params.add(timer.type);
					}
					
					if(!timer.ss_carrier_id.equals("N/A")) {
						sb.append("ss_carrier_id=?,");
						params.add(timer.ss_carrier_id);
					}
					
					if(timer.area_code_flag!=-1) {
						sb.append("area_code_flag=" + timer.area_code_flag + ",");
					}
						
					if(timer.comm1!=-1) {
						sb.append("comm1=" + timer.comm1 + ",");
					}
					
					if(!timer.company.equals("N/A")) {
						sb.append("company=?,");
						params.add(timer.company);
					}
					
					if(!timer.domain.equals("N/A")) {
						sb.append("domain=?,");
						params.add(timer.domain);
					}
					
					if(!timer.host_addr.equals("N/A")) {
						sb.append("host_addr=?,");
						params.add(timer.host_addr);
					}
					
					if(!timer.netmask.equals("N/A")) {
						sb.append("netmask=?,");
						params.add(timer.netmask);
					}
					
					if(timer.area_code!=-1) {
						sb.append("area_code=" + timer.area_code + ",");
					}
					
					if(timer.prefix_trans_length!=-1) {
						sb.append("prefix_trans_length=" + timer.prefix_trans_length + ",");
					}
					
					if(timer.digit_timer1!=-1) {
						sb.append("digit_timer1=" + timer.digit_timer1 + ",");
					}
					
					if(timer.digit_timer2!=-1) {
						sb.append("digit_timer2=" + timer.digit_timer2 + ",");
					}
					
					if(timer.digit_timer3!=-1) {
						sb.append("digit_timer3=" + timer.digit_timer3 + ",");
					}
					
					// tone_time and ring_time are compared against the long -1L, while the other
					// numeric fields use -1.
					if(timer.tone_time!=-1L) {
						sb.append("tone_time=" + timer.tone_time + ",");
					}
					
					if(timer.ring_time!=-1L) {
						sb.append("ring_time=" + timer.ring_time + ",");
					}
					
					if(timer.howler_tone_cycle!=-1) {
						sb.append("howler_tone_cycle=" + timer.howler_tone_cycle + ",");
					}
					
					if(timer.pre_release_time!=-1) {
						sb.append("pre_release_time=" + timer.pre_release_time + ",");
					}
					
					if(timer.caw_tone_on1!=-1) {
						sb.append("caw_tone_on1=" + timer.caw_tone_on1 + ",");
					}
					
					if(timer.caw_tone_on2!=-1) {
						sb.append("caw_tone_on2=" + timer.caw_tone_on2 + ",");
					}
					
					if(timer.caw_tone_off1!=-1) {
						sb.append("caw_tone_off1=" + timer.caw_tone_off1 + ",");
					}
					
					if(timer.caw_tone_off2!=-1) {
						sb.append("caw_tone_off2=" + timer.caw_tone_off2 + ",");
					}
					
					if(timer.caw_tone_retry_cnt!=-1) {
						sb.append("caw_tone_retry_cnt=" + timer.caw_tone_retry_cnt + "," );
					}
					
					if(timer.caw_ring!=-1) {
						sb.append("caw_ring=" + timer.caw_ring + ",");
					}

					if(!timer.mc_handling_type.equals("N/A")) {
						sb.append("mc_handling_type=?,");
						params.add(timer.mc_handling_type);
					}
					
					if(timer.dflt_wml_time!=-1){
						sb.append("dflt_wml_time="+timer.dflt_wml_time+",");
					}
					
					if(!timer.rbt_type.equals("N/A")) {
						sb.append("rbt_type=?,");
						params.add(timer.rbt_type);
					}
					
					if(!timer.sip_cert_type.equals("N/A")) {
						sb.append("sip_cert_type=?,");
						params.add(timer.sip_cert_type);
					}
					
					if(timer.min_reg_interval!=-1)
						sb.append("min_reg_interval="+timer.min_reg_interval+",");
					
					if(!timer.forking_type.equals("N/A")) {
						sb.append("forking_type=?,");
						params.add(timer.forking_type);
					}
					
					if(timer.mdp_time!=-1)
						sb.append("mdp_time="+timer.mdp_time+",");
					//delete last comma
					sb.deleteCharAt(sb.length()-1);
					
					//where clause
					sb.append(" where level1_id=" + timer.level1_id);
					sb.append(" and level2_id=" + timer.level2_id);
					sb.append(" and level3_id=" + timer.level3_id);
					// id is the last placeholder, so it is added to params after every SET value.
					sb.append(" and id=?");
					params.add(String.valueOf(timer.id));
					DbCommon.debugMsg(sb);
					// The insert statement is closed before the variable is reused, so it is not
					// left open.
					stmt.close();
					stmt = conn.prepareStatement(sb.toString());
					bindStrings(stmt, params);
					stmt.executeUpdate();
					
					//close db connection 
					if( isSingleMode == false )
						DbCommon.close(conn);
					
					DbCommon.debugMsg("[success] update cpm_t_timer data");
					result.result = 10000;
					return result;
				}
				catch( SQLException e2 )
				{
					DbCommon.debugMsg("[error] update cpm_t_timer data");
					
					//get SQL error
					result = DbCommon.sqlError(e, result);
					
					//print error message
					DbCommon.printErrMsg(result);
					
					//close db connection 
					if( isSingleMode == false )
						DbCommon.close(conn);
					
					return result;
				}
				finally
				{
					// This runs before the outer finally, which repeats the same closes. Close
					// errors are ignored in both.
					if( stmt != null ) {try { stmt.close(); }catch(Exception e1){}}
					if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e1){} }}
				}
			}
			else
			{
				DbCommon.debugMsg("[error] insert cpm_t_timer data");
				
				//get sql error
				result = DbCommon.sqlError(e, result);

				//print error message
				DbCommon.printErrMsg(result);

				//close db connection 
				if( isSingleMode == false )
					DbCommon.close(conn);
				
				return result;
			} 
		}
		finally
		{
			// Runs on every return path, including the returns inside the catch blocks.
			if( stmt != null ) {try { stmt.close(); }catch(Exception e){}}
			if( isSingleMode == false ) { if( conn != null ) { try { DbCommon.close(conn); }catch(Exception e){} }}
		}
	}
	
	/**
	 * Binds each entry as a string at index i+1, in list order. Every element of params must be a
	 * String, and the list order must match the '?' order in the SQL text.
	 */
	private static void bindStrings(PreparedStatement ps, List params) throws SQLException
	{
		for( int i = 0; i < params.size(); i++ ) {
			ps.setString(i + 1, (String) params.get(i));
		}
	}
}
