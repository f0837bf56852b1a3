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

public class DbCmOSM extends DbCmCommon{

	
	/*****************************************************************************************************
	* common table &method
	******************************************************************************************************/
	/*
	* FUNC	: common_t_alias_list UPDATE
	* PRE-C	: 
	* PUBS	: 1. db module내부 함수에서만 사용되는 함수
	* RET	: SQLResult
	* DESC	: level5 alias 정보 수정
	*/
	private static SQLResult updCommonTAliasList(Cm_Level5_OSM cm_level5_osm, SQLResult SQLR, Connection conn){
		// This helper uses the caller's connection and never closes or commits it. On failure it
		// rolls back, which undoes whatever else the caller did on that connection.
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(" updCommonTAliasList()");
			DbCommon.printMsg(">>>   passed level1_id     --> " + cm_level5_osm.level1_id);
			DbCommon.printMsg("      passed level2_id     --> " + cm_level5_osm.level2_id);
			DbCommon.printMsg("      passed level3_id     --> " + cm_level5_osm.level3_id);
			DbCommon.printMsg("      passed level4_id     --> " + cm_level5_osm.level4_id);
			DbCommon.printMsg("      passed level5_id     --> " + cm_level5_osm.level5_id);
			DbCommon.printMsg("      passed level5_alias  --> " + cm_level5_osm.ems_alias);
			DbCommon.printMsg("*********************************************");
		}
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try{
			query.append("update common_t_alias_list set level5_alias=?");
			query.append(" where level1_id=" 	+ cm_level5_osm.level1_id);
			query.append(" and level2_id=" 	+ cm_level5_osm.level2_id);
			query.append(" and level3_id=" 	+ cm_level5_osm.level3_id);
			query.append(" and level4_id=" 	+ cm_level5_osm.level4_id);
			query.append(" and level5_id=" 	+ cm_level5_osm.level5_id);
			DbCommon.debugMsg(query);
			
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_level5_osm.ems_alias));
			// The update count is ignored, so 10000 is returned even when no row matches the five
			// level ids.
			stmt.executeUpdate();
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e, SQLR);			
			DbCommon.printErrMsg(SQLR);		
			DbCommon.rollback(conn);			
			return SQLR;
		}
		finally {
			if( stmt != null) try{ stmt.close();} catch(Exception ex){}
		}
		
	}
	
	
//************************************************************************
// level5_alias
//************************************************************************
	/*
	* FUNC	: Level5 Alias 가져오기
	* PRE-C	: 
	* PUBS	: 1
	* RET	: SQLResult
	* DESC 	: 입력받은 level1~5에 해당하는 alias를 가져오는 함수
	*/
	public static SQLResult getLevel5Alias(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id) {
		SQLResult SQLR = new SQLResult();
		Statement stmt = null;
		ResultSet	rset = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = null;
		// A SingleConnection, when present, is shared and is never closed here. Only a pooled
		// connection (single_conn false) belongs to this method and is closed on every exit path.
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if ( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		if (DbCommon._DB_TRACE_ == 1) {
			DbCommon.printMsg("*********************************");
			DbCommon.traceMsg("	getLevel5Alias()");
			DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
			DbCommon.printMsg("	    passed level2_id --> " + level2_id);
			DbCommon.printMsg("	    passed level3_id --> " + level3_id);
			DbCommon.printMsg("	    passed level4_id --> " + level4_id);
			DbCommon.printMsg("	    passed level5_id --> " + level5_id);
			DbCommon.printMsg("*********************************");
		}
		
		try {
			stmt = conn.createStatement();
			query.append("select ems_alias from cm_t_level5_head where level1_id=");
			query.append(level1_id + " and level2_id=" + level2_id + " and level3_id=");
			query.append(level3_id + " and level4_id=" + level4_id );
			query.append(" and level5_id=" + level5_id);
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());
			
			int db_count = 0;
			// Only the first matching row is read, so db_count is always 0 or 1. A count of 0
			// gives 10002, and FRV_string is left unset.
			if (rset.next()) {
				SQLR.FRV_string	= rset.getString("ems_alias");
				db_count++;
			}
			//close
			rset.close();
			stmt.close();
			if(!single_conn)DbCommon.close(conn);
			//resultset check
			if( db_count <= 0 ) {
				SQLR.result = 10002;
				DbCommon.debugMsg( "[no data] no ems_alias found" );
			}
			else {
				SQLR.result = 10000;
				DbCommon.debugMsg( "[success] get ems_alias info" );
			}
			
			return SQLR;
			
		}
		catch(SQLException e) {
			DbCommon.debugMsg( "[error] get ems_alias info." );
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn)DbCommon.close(conn);
			
			return SQLR;
		}
		finally {
			if( stmt != null) try { stmt.close(); } catch(Exception e) {}
			if( !single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
		}
	}	
	
	
	/*
		* FUNC		: Level5 Alias 가져오기 (PATH)
		* PRE-C	: 
		* PUBS		: 1
		* RET		: SQLResult
		* DESC 	: 입력받은 level1~5에 해당하는 alias를 가져오는 함수
		*/
		public static SQLResult getLevel5AliasType(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id) {
			SQLResult SQLR = new SQLResult();
			Statement stmt = null;
			ResultSet	rset = null;
			StringBuffer query = new StringBuffer();
			
			Connection conn = null;
			boolean single_conn = true;
			conn = SingleConnection.getConnection();
			if ( conn == null ) {
				conn = ConnectionPool.getConnection();
				single_conn = false;
			}
			
			if (DbCommon._DB_TRACE_ == 1) {
				DbCommon.printMsg("*********************************");
				DbCommon.traceMsg("	getLevel5Alias()");
				DbCommon.printMsg("	>>> passed level1_id --> " + level1_id);
				DbCommon.printMsg("	    passed level2_id --> " + level2_id);
				DbCommon.printMsg("	    passed level3_id --> " + level3_id);
				DbCommon.printMsg("	    passed level4_id --> " + level4_id);
				DbCommon.printMsg("	    passed level5_id --> " + level5_id);
				DbCommon.printMsg("*********************************");
			}
			
			try {
				stmt = conn.createStatement();
				query.append("select ems_alias from cm_t_level5_head where level1_id=");
				query.append(level1_id + " and level2_id=" + level2_id + " and level3_id=");
				query.append(level3_id + " and level4_id=" + level4_id );
				query.append(" and level5_id=" + level5_id);
				//path는 type이 EMPTY가 아닌 것만 조회하도록 한다.
				query.append(" and upper(type) <> upper('EMPTY')");
				DbCommon.debugMsg(query);
				rset = stmt.executeQuery(query.toString());
				
				int db_count = 0;
				if (rset.next()) {
					SQLR.FRV_string	= rset.getString("ems_alias");
					db_count++;
				}
				//close
				rset.close();
				stmt.close();
				if(!single_conn)DbCommon.close(conn);
				//resultset check
				if( db_count <= 0 ) {
					SQLR.result = 10002;
					DbCommon.debugMsg( "[no data] no ems_alias found" );
				}
				else {
					SQLR.result = 10000;
					DbCommon.debugMsg( "[success] get ems_alias info" );
				}
				
				return SQLR;
				
			}
			catch(SQLException e) {
				DbCommon.debugMsg( "[error] get ems_alias info." );
				SQLR = DbCommon.sqlError(e, SQLR);
				DbCommon.printErrMsg(SQLR);
				e.printStackTrace();
				if(!single_conn)DbCommon.close(conn);
				
				return SQLR;
			}
			finally {
				if( stmt != null) try { stmt.close(); } catch(Exception e) {}
				if( !single_conn && conn != null) try { DbCommon.close(conn); } catch(Exception e) {}
			}
		}	
	
	
//************************************************************************
// cm_lcr_mod_dgt
//************************************************************************	
	/*
	* FUNC 	: cm_t_lcr_mod_dgt table에 자료를 입력하는 함수
	* PRE-C	: command를 통해서 입력된 자료를 입력하기 위한 것.
	* PUBS		: 1
	* RET	: SQLResult
	* DESC	: 사용자가 초기화하길 원하는 테이블의 정보를 삽입하거나 기존에 초기화되어 있던 내용을 수정하는 함수
	*/
	public static SQLResult setCmTLcrModDgt(Cm_Lcr_Mod_Dgt_OSM cm_lcr_mod_dgt_osm)
	{
		SQLResult	SQLR = new SQLResult();
		PreparedStatement 	stmt = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if( conn == null )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try{
			// The VALUES list is positional and must follow the table's column order: tenant,
			// mod_dgt_table, ne_name, del_length, mod_dgt_insert, mod_dgt_append. Only the string
			// columns are bound as parameters.
			query.append("insert into cm_t_lcr_mod_dgt_osm values(");
			query.append(cm_lcr_mod_dgt_osm.tenant + ",");
			query.append(cm_lcr_mod_dgt_osm.mod_dgt_table + ",?,");
			query.append(cm_lcr_mod_dgt_osm.del_length + ",?,?)");
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_mod_dgt_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_mod_dgt_osm.mod_dgt_insert));
			stmt.setString(3, String.valueOf(cm_lcr_mod_dgt_osm.mod_dgt_append));
			stmt.executeUpdate();			
			stmt.close();
			
			if(!single_conn)DbCommon.close(conn);
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_mod_dgt_osm");
			SQLR.result = 10000;
		}
		catch (SQLException e) {
			// Error code 1062 is the one case treated as "row already exists": the same record is
			// sent to the update helper on this connection, and the update decides which columns
			// change. Any other error is only reported.
			if(e.getErrorCode() == 1062) {
				SQLR = updCmTLcrModDgt(cm_lcr_mod_dgt_osm, SQLR, conn);
			}
			else {
				DbCommon.debugMsg("[error] insert data into cm_t_lcr_mod_dgt_osm");
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.printErrMsg(SQLR);
			}
			if(!single_conn)DbCommon.close(conn);
		}
		finally{
			if( !single_conn && conn != null)
			try{ DbCommon.close(conn); }
			catch(Exception ex){}
			// Auto-commit is set back to true on every exit from this method. An SQLException from
			// this call is ignored.
			try{ conn.setAutoCommit(true); }
			catch(SQLException e){}
		}
		return SQLR;
	}
	/*
	* FUNC	: cm_t_lcr_mod_dgt INSERT
	* PRE-C	: 
	* PUBS	: 1
	* RET	: 
	* DESC	: cm_t_lcr_mod_dgt_osm에 값을 SET하기 위한 함수
	*/
	public static SQLResult insCmTLcrModDgt(Cm_Lcr_Mod_Dgt_OSM cm_lcr_mod_dgt_osm, SQLResult SQLR, Connection conn){
		// This is the insert half without the duplicate fallback. It runs on the caller's
		// connection, leaves that connection open, and rolls it back on any SQLException.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer() ;
		
		try{
			query.append("insert into cm_t_lcr_mod_dgt_osm values(");
			query.append(cm_lcr_mod_dgt_osm.tenant + ",");
			query.append(cm_lcr_mod_dgt_osm.mod_dgt_table + ",?,");
			query.append(cm_lcr_mod_dgt_osm.del_length + ",?,?)");
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_mod_dgt_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_mod_dgt_osm.mod_dgt_insert));
			stmt.setString(3, String.valueOf(cm_lcr_mod_dgt_osm.mod_dgt_append));
			stmt.executeUpdate();
			stmt.close();
			
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_mod_dgt_osm");
			SQLR.result = 10000;	
			return SQLR;
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.debugMsg("[error] insert data into cm_t_lcr_mod_dgt_osm");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
	}
	/*
	* FUNC	: cm_t_lcr_mod_dgt update
	* PRE-C	: 
	* PUBS	: 1
	* RET	: 
	* DESC	: cm_t_lcr_mod_dgt_osm를 update하기 위한 함수
	*/
	public static SQLResult updCmTLcrModDgt(Cm_Lcr_Mod_Dgt_OSM cm_lcr_mod_dgt_osm, SQLResult SQLR, Connection conn){
		// This updates the row keyed by tenant, mod_dgt_table and ne_name. It runs on the caller's
		// connection, which stays open, and rolls back on failure.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer() ;
		
		try{
			String sql = "update cm_t_lcr_mod_dgt_osm set ";
			query.append(sql);					
			// A del_length of -1 and a value of "N/A" both mean "leave this column unchanged".
			// Both mod_dgt_insert and mod_dgt_append must be non-null, because equals is called on
			// them.
			if( cm_lcr_mod_dgt_osm.del_length != -1 ) query.append("del_length=" + cm_lcr_mod_dgt_osm.del_length + ",");				
			if( !cm_lcr_mod_dgt_osm.mod_dgt_insert.equals("N/A") ) query.append("mod_dgt_insert=?,");
			if( !cm_lcr_mod_dgt_osm.mod_dgt_append.equals("N/A") ) query.append("mod_dgt_append=?,");			
			
			// If no column was appended, the query is just the prefix, so nothing is sent to the
			// database, yet the result is still 10000. The last character removed here is always
			// the trailing comma of the last SET item.
			if(query.length() > sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where tenant=" + cm_lcr_mod_dgt_osm.tenant);
				query.append(" and mod_dgt_table=" + cm_lcr_mod_dgt_osm.mod_dgt_table);
				query.append(" and ne_name=?");
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// bind only the placeholders that were appended above, in the same order
				int param_idx = 1;
				if( !cm_lcr_mod_dgt_osm.mod_dgt_insert.equals("N/A") ) stmt.setString(param_idx++, cm_lcr_mod_dgt_osm.mod_dgt_insert);
				if( !cm_lcr_mod_dgt_osm.mod_dgt_append.equals("N/A") ) stmt.setString(param_idx++, cm_lcr_mod_dgt_osm.mod_dgt_append);
				stmt.setString(param_idx, String.valueOf(cm_lcr_mod_dgt_osm.ne_name));
				stmt.executeUpdate();
			}
			if( stmt != null ) stmt.close();
			
			DbCommon.debugMsg("[success] update cm_t_lcr_mod_dgt_osm data");
			SQLR.result = 10000;
			return SQLR;
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e,SQLR);			
			DbCommon.debugMsg("[error] update cm_t_lcr_mod_dgt_osm data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
	}
	
	
//************************************************************************
// cm_t_lcr_class_osm
//************************************************************************
	/*
	* FUNC		: LCR Class 정보 입력
	* PRE-C	: 
	* PUBS		: 1
	* RET		: SQLResult
	* DESC		: class를 사용하려고 할 때, 해당 class번호가 실제로 사용가능한 번호인지를 파악하기 위한 테이블의 정보를 입력하는 함수
	*/
	public static SQLResult setCmTLcrClass(Cm_Lcr_Class_OSM cm_lcr_class_osm)
	{
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if( conn == null ) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try{			
			
			// The column order is ne_name, cabinet, slot, port, tel, class_no. ne_name is the only
			// bound parameter.
			query.append("insert into cm_t_lcr_class_osm values(");
			query.append("?,");
			query.append(cm_lcr_class_osm.cabinet + "," + cm_lcr_class_osm.slot+ ",");
			query.append(cm_lcr_class_osm.port + "," + cm_lcr_class_osm.tel + ",");
			query.append(cm_lcr_class_osm.class_no + ")");
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_class_osm.ne_name));
			stmt.executeUpdate();			
			stmt.close();
			
			if(!single_conn)DbCommon.close(conn);
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_class_osm");
			SQLR.result = 10000;
		}
		catch (SQLException e) {
			// Error code 1062 sends the record to updCmTLcrClass, which can change only tel. Any
			// other error is only reported.
			if ( e.getErrorCode() == 1062 ) {
				SQLR = updCmTLcrClass(cm_lcr_class_osm, SQLR, conn);
			}
			else {
				DbCommon.debugMsg("[error] insert data into cm_t_lcr_class_osm");
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.printErrMsg(SQLR);
			}
			if(!single_conn)DbCommon.close(conn);
		}
		finally {
			if( !single_conn && conn != null)
			try{ DbCommon.close(conn); }
			catch(Exception ex){}
			try{ conn.setAutoCommit(true); }
			catch(SQLException e){}
		}
		
		return SQLR;	
	}
	/*
	* FUNC		: insert into cm_t_lcr_class table
	* PRE-C	: 
	* PUBS		: 1. db module내부 함수에서만 사용되는 함수
	* RET		: SQLResult
	* DESC		: 상위함수에서 넘어온 value를 db에 set하기 위한 함수
	*/
	public static SQLResult insCmTLcrClass(Cm_Lcr_Class_OSM cm_lcr_class_osm, SQLResult SQLR, Connection conn)
	{
		// This is the same insert as setCmTLcrClass, but on the caller's connection. It never
		// closes that connection and rolls back on failure.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		try{
			query.append("insert into cm_t_lcr_class_osm values(");
			query.append("?,");
			query.append(cm_lcr_class_osm.cabinet + "," + cm_lcr_class_osm.slot+ ",");
			query.append(cm_lcr_class_osm.port + "," + cm_lcr_class_osm.tel + ",");
			query.append(cm_lcr_class_osm.class_no + ")");
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_class_osm.ne_name));
			stmt.executeUpdate();
			stmt.close();
			
			DbCommon.debugMsg("[success] insert data into cm_t_lcr_class_osm");
			SQLR.result = 10000;	
			return SQLR;
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.debugMsg("[error] insert data into cm_t_lcr_class_osm");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
	}
	/*
	* FUNC		: update cm_t_lcr_class table
	* PRE-C	: 
	* PUBS		: 1. db module내부 함수에서만 사용되는 함수
	* RET		: SQLResult
	* DESC		: class를 이미 사용하고 있는 경우('UPDATE')에는 update를 수행
	*/
	public static SQLResult updCmTLcrClass(Cm_Lcr_Class_OSM cm_lcr_class_osm, SQLResult SQLR, Connection conn){
		// This runs on the caller's connection. A failed update rolls that connection back.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer() ;
		
		try{
			String sql = "update cm_t_lcr_class_osm set ";
			query.append(sql);
						
			// tel is the only column this update can set. With tel -1, no statement runs and 10000
			// is still returned. The row is matched on ne_name, cabinet, slot, port and class_no.
			if( cm_lcr_class_osm.tel != -1 ) query.append("tel=" + cm_lcr_class_osm.tel + ",");
			
			if(query.length() > sql.length()){
				query.deleteCharAt(query.length()-1);
				query.append(" where ne_name=?");
				query.append(" and cabinet=" + cm_lcr_class_osm.cabinet);
				query.append(" and slot=" + cm_lcr_class_osm.slot);
				query.append(" and port=" + cm_lcr_class_osm.port);
				query.append(" and class_no=" + cm_lcr_class_osm.class_no);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, String.valueOf(cm_lcr_class_osm.ne_name));
				stmt.executeUpdate();	
			}
			if( stmt != null ) stmt.close();
			
			DbCommon.debugMsg("[success] update cm_t_lcr_class_osm data");
			SQLR.result = 10000;
			return SQLR;
		}
		catch(SQLException e){
			SQLR = DbCommon.sqlError(e,SQLR);			
			DbCommon.debugMsg("[error] update cm_t_lcr_class_osm data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
		}
	
	}
	
//************************************************************************
// cm_lcr_time
//************************************************************************	
	/*
	* FUNC	: cm_lcr_time에 자료를 입력하는 함수
	* PRE-C	: cm_lcr_time_osm command를 통해서 입력된 자료를 입력하기 위한 것.
	* PUBS	: 1
	* RET		: SQLResult
	* DESC 	: 요일별 시간대별 적용할 table 번호에 대한 준비를 하는 함수
	*/
	public static SQLResult setCmTLcrTime(Cm_Lcr_Time_OSM cm_lcr_time_osm)
	{
		SQLResult SQLR = new SQLResult();
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();
		
		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null)
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		
		try{

			// The column order is tenant, ne_name, day, timeband, starttime, table_no. All values
			// except tenant are bound as strings.
			query.append("insert into cm_t_lcr_time_osm values(");
			query.append(cm_lcr_time_osm.tenant +",?,?,?,?,?)");
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_time_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_time_osm.day));
			stmt.setString(3, String.valueOf(cm_lcr_time_osm.timeband));
			stmt.setString(4, String.valueOf(cm_lcr_time_osm.starttime));
			stmt.setString(5, String.valueOf(cm_lcr_time_osm.table_no));
			stmt.executeUpdate();			
			stmt.close();
			if(!single_conn)DbCommon.close(conn);
			
			DbCommon.debugMsg("[success] insert new cm_t_node info");
			SQLR.result = 10000;
		}
		catch (SQLException e) {
			// Error code 1062 sends the record to updCmTLcrTime. Any other error is only reported.
			if(e.getErrorCode() == 1062){
				SQLR = updCmTLcrTime(cm_lcr_time_osm, SQLR, conn);
			}else{
				DbCommon.debugMsg("[error] insert new cm_t_lcr_time_osm info");
				SQLR = DbCommon.sqlError(e,SQLR);
				DbCommon.printErrMsg(SQLR);
			}
			if(!single_conn)DbCommon.close(conn);
		}
		finally{
			if( !single_conn && conn != null)
			try{ DbCommon.close(conn); }
			catch(Exception ex){}
			try{ conn.setAutoCommit(true); }
			catch(SQLException e){}
		}
		
		return SQLR;
	}
}
