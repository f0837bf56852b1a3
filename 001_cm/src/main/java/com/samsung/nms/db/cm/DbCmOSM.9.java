package com.samsung.nms.db.cm;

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

public class DbCmOSM extends DbCmCommon {

	/**
	 * Binds the values to the ? markers in list order; JDBC parameter indexes start at 1, so
	 * params.get(0) goes to marker 1. The list must be built in the same order as the ? markers
	 * were appended.
	 */
	private static void setStringParams(PreparedStatement pstmt, List<String> params) throws SQLException
	{
		for(int i=0;i<params.size();i++) {
			pstmt.setString(i+1, params.get(i));
		}
	}

	/**
	 * Updates only the head columns whose field is not a sentinel: "N/A" for strings and -1 for
	 * ints mean leave the column unchanged. String fields are read with equals(), so each must be
	 * non-null or a NullPointerException is thrown before any SQL runs. The connection belongs to
	 * the caller and is not closed here.
	 */
	private static SQLResult updCmLevel5(Cm_Level5_OSM cm_level5_osm,
			SQLResult SQLR,Connection conn)
	{

		PreparedStatement stmt=null;
		StringBuffer query=new StringBuffer();
		List<String> params=new ArrayList<String>();

		try{
			String sql = "update cm_t_level5_head set ";
			query.append(sql);
			// Remembers whether ems_alias is being changed, so the alias list is refreshed only in
			// that case.
			int alias_flag = 0;
			if(!cm_level5_osm.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level5_osm.ems_alias);
			}
			if(!cm_level5_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level5_osm.sys_alias);
			}
			if(!cm_level5_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level5_osm.type);
			}
			if(cm_level5_osm.admin_state != -1) {
				// Int columns are written into the SQL text, not bound, so only string fields go
				// into params and the ? count stays equal to params.size().
				query.append("admin_state =" + cm_level5_osm.admin_state+",");
			}
			if(cm_level5_osm.oper_state  != -1) {
				query.append("oper_state =" +cm_level5_osm.oper_state+",");
			}
			if(!cm_level5_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level5_osm.version);
			}
			if(cm_level5_osm.xcoord != -1) {
				query.append("xcoord =" +cm_level5_osm.xcoord +",");
			}
			if(cm_level5_osm.ycoord != -1) {
				query.append("ycoord =" +cm_level5_osm.ycoord +",");
			}
			if(!cm_level5_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level5_osm.location_info);
			}
			if(cm_level5_osm.reserve_int != -1) {
				query.append("reserve_int =" +cm_level5_osm.reserve_int +",");
			}
			if(!cm_level5_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level5_osm.reserve_str);
			}
			
			// If no column was appended, the head update is skipped entirely, but the tail and
			// alias updates below still run. Otherwise the trailing comma of the last assignment
			// is dropped. For example, with only type and xcoord=5 set, this gives "update
			// cm_t_level5_head set type =?,xcoord =5" with one bound value.
			if(query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
			
				// All five level ids together select the single node row to update.
				query.append(" where level1_id = " +cm_level5_osm.level1_id );
				query.append(" and level2_id =" +cm_level5_osm.level2_id );
				query.append(" and level3_id =" +cm_level5_osm.level3_id );
				query.append(" and level4_id =" +cm_level5_osm.level4_id );
				query.append(" and level5_id =" +cm_level5_osm.level5_id);

				debugMsg(query);
				stmt=conn.prepareStatement(query.toString());
				setStringParams(stmt,params);
				stmt.executeUpdate();
				stmt.close();
			}
			
			SQLR=updCmLevel5Tail(cm_level5_osm,SQLR,conn);
			if(alias_flag == 1)
				SQLR = updCommonTAliasList(cm_level5_osm,SQLR,conn);

			SQLR.result=10000;
			return SQLR;
		}
		catch (SQLException e) {
			debugMsg("[error] update level5 node");
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			// Rolls back the caller's connection, so every earlier statement in the same
			// transaction is undone along with the failed one.
			rollback(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
		}

	} // end updCmLevel5

	
	/**
	 * Same as the overload without login_id, and also stores the node's coordinates per login in
	 * cm_t_coord.
	 */
	private static SQLResult updCmLevel5(String login_id,Cm_Level5_OSM cm_level5_osm,
			SQLResult SQLR,Connection conn)
	{

		PreparedStatement stmt=null;
		StringBuffer query=new StringBuffer();
		List<String> params=new ArrayList<String>();

		try{
			String sql = "update cm_t_level5_head set ";
			query.append(sql);
			int alias_flag = 0;
			if(!cm_level5_osm.ems_alias.equals("N/A")) {
				alias_flag = 1;
				query.append("ems_alias =?,");
				params.add(cm_level5_osm.ems_alias);
			}
			if(!cm_level5_osm.sys_alias.equals("N/A")) {
				query.append("sys_alias =?,");
				params.add(cm_level5_osm.sys_alias);
			}
			if(!cm_level5_osm.type.equals("N/A")) {
				query.append("type =?,");
				params.add(cm_level5_osm.type);
			}
			if(cm_level5_osm.admin_state != -1) {
				query.append("admin_state =" + cm_level5_osm.admin_state+",");
			}
			if(cm_level5_osm.oper_state  != -1) {
				query.append("oper_state =" +cm_level5_osm.oper_state+",");
			}
			if(!cm_level5_osm.version.equals("N/A")) {
				query.append("version =?,");
				params.add(cm_level5_osm.version);
			}
			if(cm_level5_osm.xcoord != -1) {
				query.append("xcoord =" +cm_level5_osm.xcoord +",");
			}
			if(cm_level5_osm.ycoord != -1) {
				query.append("ycoord =" +cm_level5_osm.ycoord +",");
			}
			if(!cm_level5_osm.location_info.equals("N/A")) {
				query.append("location_info =?,");
				params.add(cm_level5_osm.location_info);
			}
			if(cm_level5_osm.reserve_int != -1) {
				query.append("reserve_int =" +cm_level5_osm.reserve_int +",");
			}
			if(!cm_level5_osm.reserve_str.equals("N/A")) {
				query.append("reserve_str =?,");
				params.add(cm_level5_osm.reserve_str);
			}
			
			if(query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
			
				query.append(" where level1_id = " +cm_level5_osm.level1_id );
				query.append(" and level2_id =" +cm_level5_osm.level2_id );
				query.append(" and level3_id =" +cm_level5_osm.level3_id );
				query.append(" and level4_id =" +cm_level5_osm.level4_id );
				query.append(" and level5_id =" +cm_level5_osm.level5_id);
				

				debugMsg(query);
				stmt=conn.prepareStatement(query.toString());
				setStringParams(stmt,params);
				stmt.executeUpdate();
				stmt.close();
			}
			
			
			SQLR=updCmLevel5Tail(cm_level5_osm,SQLR,conn);
			if(alias_flag == 1)
				SQLR = updCommonTAliasList(cm_level5_osm,SQLR,conn);

			// keep the per-user map coordinates in cm_t_coord in step with the node
			if(cm_level5_osm.xcoord != -1 || cm_level5_osm.ycoord != -1)
			{
				SQLR = getCountFromCoord(login_id, cm_level5_osm.level1_id, cm_level5_osm.level2_id,cm_level5_osm.level3_id, cm_level5_osm.level4_id, cm_level5_osm.level5_id);
				if(SQLR.FRV_int == 0)
				{
					SQLR = insCmCoord(login_id, cm_level5_osm.level1_id, cm_level5_osm.level2_id,cm_level5_osm.level3_id, cm_level5_osm.level4_id, cm_level5_osm.level5_id,cm_level5_osm.xcoord,cm_level5_osm.ycoord,SQLR,conn);

				}
				else if(SQLR.FRV_int > 0)
				{
					SQLR = updCmCoord(login_id, cm_level5_osm.level1_id, cm_level5_osm.level2_id,cm_level5_osm.level3_id, cm_level5_osm.level4_id, cm_level5_osm.level5_id,cm_level5_osm.xcoord,cm_level5_osm.ycoord,SQLR,conn);
				}
			}

			SQLR.result=10000;
			return SQLR;
		}
		catch (SQLException e) {
			debugMsg("[error] update level5 node");
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			rollback(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
		}

	} // end updCmLevel5


	/**
	 * Only called when xcoord or ycoord is not -1, so at least one assignment exists for
	 * deleteCharAt to trim. With both at -1 it would strip the space after "set" instead, and the
	 * SQL would be malformed.
	 */
	private static SQLResult updCmCoord(String login_id,int level1_id,int level2_id,int level3_id,int level4_id,int level5_id,int xcoord, int ycoord,
			SQLResult SQLR,Connection conn){
		PreparedStatement stmt=null;
		StringBuffer query=new StringBuffer();

		try{
			query.append("update cm_t_coord set ");
			if(xcoord != -1) {
				query.append("xcoord =" +xcoord +",");
			}
			if(ycoord != -1) {
				query.append("ycoord =" +ycoord +",");
			}
			query.deleteCharAt(query.length() - 1);
			// login_id is the only bound parameter, so it takes index 1. The level ids and
			// coordinates are ints placed in the text.
			query.append(" where login_id=? and level1_id="+level1_id);
			query.append(" and level2_id="+level2_id+" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id+" and level5_id="+level5_id);
			debugMsg (query);
			stmt=conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			stmt.executeUpdate();
		
			stmt.close();	
			SQLR.result=10000;
			return SQLR;
		}
		catch (SQLException e) {
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			rollback(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
		}
	}

	/**
	 * Same sentinel rules as the head update, applied to cm_t_level5_tail_osm. With no changed
	 * field, no statement is issued and the result is still 10000.
	 */
	private static SQLResult updCmLevel5Tail(Cm_Level5_OSM cm_level5_osm,SQLResult SQLR,Connection conn){
		PreparedStatement stmt=null;
		StringBuffer query=new StringBuffer();
		List<String> params=new ArrayList<String>();

		try{
			String sql = "update cm_t_level5_tail_osm set ";
			query.append(sql);
			if(!cm_level5_osm.sw_type.equals("N/A")) {
				query.append("sw_type =?,");
				params.add(cm_level5_osm.sw_type);
			}
			if(cm_level5_osm.port_count != -1) {
				query.append("port_count =" + cm_level5_osm.port_count+",");
			}
			if(!cm_level5_osm.opt_card1.equals("N/A")) {
				query.append("opt_card1 =?,");
				params.add(cm_level5_osm.opt_card1);
			}
			if(!cm_level5_osm.opt_card2.equals("N/A")) {
				query.append("opt_card2 =?,");
				params.add(cm_level5_osm.opt_card2);
			}
			if(!cm_level5_osm.opt_card3.equals("N/A")) {
				query.append("opt_card3 =?,");
				params.add(cm_level5_osm.opt_card3);
			}
			if(!cm_level5_osm.mac_address.equals("N/A")) {
				query.append("mac_address =?,");
				params.add(cm_level5_osm.mac_address);
			}
			if(cm_level5_osm.ip_version != -1) {
				query.append("ip_version =" +cm_level5_osm.ip_version +",");
			}
			if(!cm_level5_osm.ipv4_address.equals("N/A")) {
				query.append("ipv4_address =?,");
				params.add(cm_level5_osm.ipv4_address);
			}
			if(!cm_level5_osm.ipv6_address.equals("N/A")) {
				query.append("ipv6_address =?,");
				params.add(cm_level5_osm.ipv6_address);
			}
			if(query.length() > sql.length()) {
				query.deleteCharAt(query.length() - 1);
			
				query.append(" where level1_id = " +cm_level5_osm.level1_id );
				query.append(" and level2_id =" +cm_level5_osm.level2_id );
				query.append(" and level3_id =" +cm_level5_osm.level3_id );
				query.append(" and level4_id =" +cm_level5_osm.level4_id );
				query.append(" and level5_id =" +cm_level5_osm.level5_id);
				
				debugMsg(query);
				stmt=conn.prepareStatement(query.toString());
				setStringParams(stmt,params);
				stmt.executeUpdate();
				stmt.close();
			}

			debugMsg("[success] update level5 info");
			SQLR.result=10000;
			return SQLR;
		}
		catch (SQLException e) {
			debugMsg("[error] update level5 info");
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			rollback(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
		}
	}


	/* -------------------------------------------------- */
	/* [3] GET method                                     */
	/*  - Specify Conditions                              */
	/* -------------------------------------------------- */
	public static SQLResult getCmLevel5(int level1_id,int level2_id,
	                         int level3_id,int level4_id,int level5_id)
	{
		// Uses the shared single connection when there is one, otherwise borrows from the pool.
		// Only a pooled connection is closed by this method.
		SQLResult SQLR=new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query=new StringBuffer();
		Connection conn=null;
		boolean single_conn=true;

		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn=false;
		}

		if(_DB_TRACE_==1){
			printMsg ("**************************************");
			traceMsg (" getCmLevel5()");
			printMsg (">>>   passed level1_id --> "+level1_id);
			printMsg ("      passed level2_id --> "+level2_id);
			printMsg ("      passed level3_id --> "+level3_id);
			printMsg ("      passed level4_id --> "+level4_id);
			printMsg ("      passed level5_id --> "+level5_id);
			printMsg ("**************************************");
		};

		try{


			stmt=conn.createStatement();
			query.append("select * from cm_v_level5_osm where");
			query.append(" level1_id="+level1_id);
			query.append(" and level2_id="+level2_id);
			query.append(" and level3_id="+level3_id);
			query.append(" and level4_id="+level4_id);
			query.append(" and level5_id="+level5_id);
			debugMsg(query);

			rset=stmt.executeQuery(query.toString());
			SQLR=setHashtable(rset,SQLR);
			rset.close();
			stmt.close();

			// The pooled connection is released before returning. The shared single connection
			// stays open for other callers.
			if(!single_conn) DbCommon.close(conn);

			// setHashtable's 10002 result is logged as an empty lookup, and anything else as
			// found. In both cases the SQLResult is returned unchanged.
			if(SQLR.result==10002) {
				debugMsg("[success] no cm_level5 found");
			}else{
				debugMsg("[success] get cm_level5 info");
			}
			
			return SQLR;
		}

		catch (SQLException e) {
			debugMsg("[error] get cm_level5 node info.");
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn) DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
			if (!single_conn && conn != null) {try{DbCommon.close(conn);}catch(Exception ignore){}}			
		}
	} // end getCmLevel5

	/**
	 * Same lookup as getCmLevel5, but it skips a node whose type is EMPTY in any letter case. Such
	 * a node is reported like a missing one.
	 */
	public static SQLResult getCmLevel5Type(int level1_id,int level2_id,
		                         int level3_id,int level4_id,int level5_id)
	{
			SQLResult SQLR=new SQLResult();
			Statement stmt=null;
			ResultSet rset=null;
			StringBuffer query=new StringBuffer();
			Connection conn=null;
			boolean single_conn=true;

			conn = SingleConnection.getConnection();
			if(conn == null) {
				conn = ConnectionPool.getConnection();
				single_conn=false;
			}

			if(_DB_TRACE_==1){
				printMsg ("**************************************");
				traceMsg (" getCmLevel5()");
				printMsg (">>>   passed level1_id --> "+level1_id);
				printMsg ("      passed level2_id --> "+level2_id);
				printMsg ("      passed level3_id --> "+level3_id);
				printMsg ("      passed level4_id --> "+level4_id);
				printMsg ("      passed level5_id --> "+level5_id);
				printMsg ("**************************************");
			};

			try{


				stmt=conn.createStatement();
				query.append("select * from cm_v_level5_osm where");
				query.append(" level1_id="+level1_id);
				query.append(" and level2_id="+level2_id);
				query.append(" and level3_id="+level3_id);
				query.append(" and level4_id="+level4_id);
				query.append(" and level5_id="+level5_id);
				// upper() on both sides makes the comparison case-insensitive, so "empty" and
				// "Empty" are excluded too.
				query.append(" and upper(type) <> upper('EMPTY')");
				
				debugMsg(query);

				rset=stmt.executeQuery(query.toString());
				SQLR=setHashtable(rset,SQLR);
				rset.close();
				stmt.close();

				if(!single_conn) DbCommon.close(conn);

				if(SQLR.result==10002) {
					debugMsg("[success] no cm_level5 found");
				}else{
					debugMsg("[success] get cm_level5 info");
				}
				
				return SQLR;
			}

			catch (SQLException e) {
				debugMsg("[error] get cm_level5 node info.");
				SQLR=sqlError(e,SQLR);
				printErrMsg(SQLR);
				e.printStackTrace();
				if(!single_conn) DbCommon.close(conn);
				return SQLR;
			} finally {
				if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
				if (!single_conn && conn != null) {try{DbCommon.close(conn);}catch(Exception ignore){}}			
			}
	} // end getCmLevel5Type

	/* -------------------------------------------------- */
	/* [4] GET method                                     */
	/*  - all level5 nodes under one level4 node          */
	/* -------------------------------------------------- */
	public static SQLResult getAllCmLevel5(int[] level_id){
		SQLResult SQLR=new SQLResult();
		Statement stmt=null;
		ResultSet rset=null;
		StringBuffer query=new StringBuffer();
		Connection conn=null;
		boolean single_conn=true;
		conn = SingleConnection.getConnection();
		if(conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn=false;
		}



		if(_DB_TRACE_==1){
			printMsg ("**************************************");
			traceMsg (" getAllCmLevel5()");
			printMsg (">>>   passed level1_id --> "+level_id[0]);
			printMsg ("      passed level2_id --> "+level_id[1]);
			printMsg ("      passed level3_id --> "+level_id[2]);
			printMsg ("      passed level4_id --> "+level_id[3]);
			printMsg ("**************************************");
		};

		try{


			stmt=conn.createStatement();
			query.append("select * from cm_v_level5_osm where");
			query.append(" level1_id="+level_id[0]);
			query.append(" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]);
			query.append(" and level4_id="+level_id[3]);
			// Rows come back sorted by level5_id within the fixed parent, so callers get a stable
			// order.
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			debugMsg(query);

			rset=stmt.executeQuery(query.toString());
			SQLR=setHashtable(rset,SQLR);
			rset.close();
			stmt.close();

			if(!single_conn) DbCommon.close(conn);

			if(SQLR.result==10002) {
				debugMsg("[success] no cm_level5 found");
			}else{
				debugMsg("[success] get cm_level5 info");
			}
			
			return SQLR;
		}

		catch (SQLException e) {
			debugMsg("[error] get cm_level5 node info.");
			SQLR=sqlError(e,SQLR);
			printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn) DbCommon.close(conn);
			return SQLR;
		} finally {
			if (stmt!=null) {try{stmt.close();}catch(Exception ignore){}}			
			if (!single_conn && conn != null) {try{DbCommon.close(conn);}catch(Exception ignore){}}			
		}
	} // end getAllCmLevel5()

}
