/*
 * Reads level-4 node rows from the cm_v_level4_osm and cm_v_level4AndCoord_osm views into an
 * SQLResult. Queries can be narrowed to one level1/level2/level3 triple, and rows whose type is
 * EMPTY in any letter case can be dropped. Every method first tries the shared single connection,
 * falls back to a pooled one, and closes only the pooled one. The login-based methods first add
 * missing cm_t_coord rows for the login, copying level ids from cm_t_level4_head, and only then
 * run the final select on the coordinate view. SQL failures are folded into the returned SQLResult
 * through DbCommon.sqlError instead of being thrown.
 */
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

/**********************
 <database name="usr">   
 <table name="cm_v_level4AndCoord_osm">level 4 node info</table>
 <table name="cm_v_level4_osm">	level 4 node info</table>
 *************************/
public class DbCmOSM extends DbCmCommon
{
	/******************************************************
	  주어진 레벨 1,2,3 아래의 레벨4 노드정보를 얻는다 (EMPTY 타입 제외)
	  @param  	Array[] 레벨 ID : 1,2,3
	  @return  (H)ERROR CODE --> 데이터가 없으면 10002, 오류시 SQLError Code 값
	******************************************************/
	public static SQLResult getAllCmLevel4Type(int[] level_id)
	{
		SQLResult		SQLR = new SQLResult();
		Statement 		stmt = null;
		ResultSet 		rset = null;
		StringBuffer 	query              = new StringBuffer();
		Connection 		conn = null;
		// Starts true and is cleared only when the pool fallback is taken. It decides whether this
		// method may close the connection; the shared single connection is never closed here.
		boolean 		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null )
		{
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			// The trace lines already read indexes 0 to 2, so level_id needs at least three
			// entries. A shorter array throws ArrayIndexOutOfBoundsException before any SQL runs.
			DbCommon.printMsg(">>> passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("    passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("    passed level3_id --> " + level_id[2]);
			DbCommon.printMsg("**************************************");
		}

		try
		{
			stmt = conn.createStatement();

			// The three level ids are ints appended straight into the text. For {1,2,3} the query
			// reads "... where level1_id=1 and level2_id=2 and level3_id=3 and upper(type) <>
			// upper('EMPTY') order by level4_id".
			query.append( "select * from cm_v_level4_osm where level1_id=" );
			query.append( level_id[0] );
			query.append( " and level2_id=" + level_id[1] );
			query.append( " and level3_id=" + level_id[2] );
			// Upper-casing both sides drops "EMPTY", "Empty" and "empty" alike. Under SQL
			// three-valued logic a row with a null type also fails the <> test and is left out.
			query.append( " and upper(type) <> upper('EMPTY') " );
			// Only level4_id is needed for ordering because the three parent levels are fixed by
			// the where clause.
			query.append( " order by level4_id");
			DbCommon.debugMsg( query );
			rset    = stmt.executeQuery(query.toString());

			// The returned SQLR replaces the local one. The 10002 check below only picks a debug
			// message, and both outcomes return the same object.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			// Only a pooled connection is closed. The finally block closes it again and ignores
			// any exception from that second close.
			if(!single_conn)
				DbCommon.close(conn);

			if (SQLR.result ==  10002) {
				DbCommon.debugMsg("[success] no cm_level4 found");
			}
			else {
				DbCommon.debugMsg("[success] get cm_level4 info");
			}

			return SQLR;
		} catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			// The exception's details go into SQLR, which is returned normally. Callers must
			// therefore inspect SQLR.result rather than catch an exception.
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			
			if(!single_conn)
				DbCommon.close(conn);
			
			return SQLR;

		} finally
		{
			// Runs after either return path. Per JDBC, closing an already closed Statement has no
			// effect, so this covers only paths that left stmt open.
			if(stmt!=null) try { stmt.close(); } catch(Exception ignored){ }
			if (!single_conn) if(conn!=null) try { DbCommon.close(conn); } catch(Exception ignored){ }
		}
		
	}

	/******************************************************
	  사용자의 좌표정보와 함께 모든 레벨 4 노드정보를 얻는다
	  사용자의 좌표정보가 없으면 cm_t_coord 에 먼저 생성한다
	  @param  	String 로그인 ID
	  @return  (H)ERROR CODE --> 데이터가 없으면 10002, 오류시 SQLError Code 값
	******************************************************/
	public static SQLResult getAllCmLevel4(String login_id)
	{
		SQLResult		SQLR = new SQLResult();
		PreparedStatement 	stmt = null;
		ResultSet 		rset = null;
		StringBuffer 	query              = new StringBuffer();
		StringBuffer 	query2             = new StringBuffer();
		Connection 		conn = null;
		boolean 		single_conn = true;


		conn = SingleConnection.getConnection();
		if( conn == null )
		{
			conn   = ConnectionPool.getConnection();
			single_conn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg("*************************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg(" >>> passed login_id --> " + login_id);
			DbCommon.printMsg("*************************************");
		}

		try
		{
			// Counts this login's rows in the coordinate view. The alias "count" is the column
			// name read back below.
			query2.append("select count(*) count from cm_v_level4AndCoord_osm ");
			query2.append( "where login_id=?" );
			stmt = conn.prepareStatement(query2.toString());
			stmt.setString(1, login_id);
			rset = stmt.executeQuery();

			int db_count = 0;

			// count(*) yields exactly one row, so db_count is 0 only when the login has no rows in
			// the view.
			if( rset.next() )
			{
				db_count = rset.getInt("count");
			}
			rset.close();
			stmt.close();

			// Seeding happens only when the login has no rows at all. A login that already has
			// some rows gets nothing added here, unlike the triple variants, which compare counts.
			if( db_count == 0 )
			{
				// query2 is reused for the insert text, so its earlier select must be cleared
				// first.
				query2.delete(0, query2.length());
				query2.append("insert into cm_t_coord (login_id, level1_id, level2_id," );
				query2.append("level3_id, level4_id) select ?, level1_id,");
				query2.append("level2_id, level3_id, level4_id from cm_t_level4_head" );

				// stmt is reassigned only after the previous statement was closed. The finally
				// block then has just the latest one to close.
				stmt = conn.prepareStatement(query2.toString());
				// The single placeholder fills the login_id column of every inserted row. The
				// other four columns come straight from each cm_t_level4_head row.
				stmt.setString(1, login_id);
				// The insert runs on the same connection as the select below, so that select sees
				// the new rows within the same transaction.
				stmt.executeUpdate();
				stmt.close();
			}

			query.append( "select * from cm_v_level4AndCoord_osm" );
			query.append( " where login_id=?" );
			// Ordering by all four ids returns the rows grouped by hierarchy, level1 first.
			query.append( " order by level1_id,level2_id,level3_id,level4_id");

			DbCommon.debugMsg( query );

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			rset    = stmt.executeQuery();

			// Only this last query feeds the result; the count and insert steps leave SQLR
			// untouched.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);

			if (SQLR.result ==  10002) {
				DbCommon.debugMsg("[success] no cm_level4 found");
			}
			else {
				DbCommon.debugMsg("[success] get cm_level4 info");
			}

			return SQLR;
		} catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			
			if(!single_conn)
				DbCommon.close(conn);
			
			return SQLR;

		} finally
		{
			if(stmt!=null) try { stmt.close(); } catch(Exception ignored){ }
			if (!single_conn) if(conn!=null) try { DbCommon.close(conn); } catch(Exception ignored){ }
		}
		
	}

	/******************************************************
	  사용자의 좌표정보와 함께 레벨 4 노드정보를 얻는다 (EMPTY 타입 제외)
	  사용자의 좌표정보가 없으면 cm_t_coord 에 먼저 생성한다
	  @param  	String 로그인 ID
	  @return  (H)ERROR CODE --> 데이터가 없으면 10002, 오류시 SQLError Code 값
	******************************************************/
	public static SQLResult getAllCmLevel4Type(String login_id)
	{
		SQLResult		SQLR = new SQLResult();
		PreparedStatement 	stmt = null;
		ResultSet 		rset = null;
		StringBuffer 	query              = new StringBuffer();
		StringBuffer 	query2             = new StringBuffer();
		Connection 		conn = null;
		boolean 		single_conn = true;


		conn = SingleConnection.getConnection();
		if( conn == null )
		{
			conn   = ConnectionPool.getConnection();
			single_conn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg("*************************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg(" >>> passed login_id --> " + login_id);
			DbCommon.printMsg("*************************************");
		}

		try
		{
			// The count ignores type, so a login whose rows are all EMPTY still counts as seeded
			// and gets no insert.
			query2.append("select count(*) count from cm_v_level4AndCoord_osm ");
			query2.append( "where login_id=?" );
			stmt = conn.prepareStatement(query2.toString());
			stmt.setString(1, login_id);
			rset = stmt.executeQuery();

			int db_count = 0;

			if( rset.next() )
			{
				db_count = rset.getInt("count");
			}
			rset.close();
			stmt.close();

			// Same seeding rule as the unfiltered login method: it fires only on zero rows and
			// copies every head, including EMPTY ones.
			if( db_count == 0 )
			{
				query2.delete(0, query2.length());
				query2.append("insert into cm_t_coord (login_id, level1_id, level2_id," );
				query2.append("level3_id, level4_id) select ?, level1_id,");
				query2.append("level2_id, level3_id, level4_id from cm_t_level4_head" );

				stmt = conn.prepareStatement(query2.toString());
				stmt.setString(1, login_id);
				stmt.executeUpdate();
				stmt.close();
			}

			query.append( "select * from cm_v_level4AndCoord_osm" );
			query.append( " where login_id=?" );
			// The EMPTY filter is applied only to the final select, after seeding, so the seeded
			// coordinate rows include EMPTY nodes that this method never returns.
			query.append( " and upper(type) <> upper('EMPTY') " );
			query.append( " order by level1_id,level2_id,level3_id,level4_id");

			DbCommon.debugMsg( query );

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			rset    = stmt.executeQuery();

			// Rows come back ordered by level1..level4, excluding EMPTY and null types.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);

			if (SQLR.result ==  10002) {
				DbCommon.debugMsg("[success] no cm_level4 found");
			}
			else {
				DbCommon.debugMsg("[success] get cm_level4 info");
			}

			return SQLR;
		} catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			
			if(!single_conn)
				DbCommon.close(conn);
			
			return SQLR;

		} finally
		{
			if(stmt!=null) try { stmt.close(); } catch(Exception ignored){ }
			if (!single_conn) if(conn!=null) try { DbCommon.close(conn); } catch(Exception ignored){ }
		}
		
	}
	
	/******************************************************
	  사용자의 좌표정보와 함께 주어진 레벨 1,2,3 아래의 레벨 4 노드정보를 얻는다
	  빠진 좌표정보는 cm_t_coord 에 먼저 생성한다
	  @param  	String 로그인 ID
	  			Array[] 레벨 ID : 1,2,3
	  @return  (H)ERROR CODE --> 데이터가 없으면 10002, 오류시 SQLError Code 값
	******************************************************/
	public static SQLResult getAllCmLevel4(String login_id, int[] level_id)
	{
		SQLResult		SQLR = new SQLResult();
		PreparedStatement 	stmt = null;
		ResultSet 		rset = null;
		StringBuffer 	query              = new StringBuffer();
		StringBuffer 	query2             = new StringBuffer();
		Connection 		conn = null;
		boolean 		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null )
		{
			conn   = ConnectionPool.getConnection();
			single_conn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg(">>> passed login_id  --> " + login_id);
			DbCommon.printMsg("    passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("    passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("    passed level3_id --> " + level_id[2]);
			DbCommon.printMsg("**************************************");
		}

		try
		{
			// cm_count is the number of level4 heads under the triple. The ids are concatenated
			// into the text, so this statement has no placeholders to bind.
			query2.append("select count(*) count from cm_t_level4_head where ");
			query2.append("level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
			query2.append(" and level3_id=" + level_id[2] );
			stmt = conn.prepareStatement(query2.toString());
			rset = stmt.executeQuery();

			int cm_count = 0;
			
			if( rset.next() )
			{
				cm_count = rset.getInt("count");
			}

			// With no heads under the triple, the method returns 10002 at once. The finally block
			// still closes the statement and a pooled connection.
			if( cm_count == 0 )	// 노드정보가 골라졌으면 반드시 뭔가 하나는 있어야 함
			{
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level4 found");
				return SQLR;
			}

			rset.close();
			stmt.close();
			query2.delete(0, query2.length());
			// db_count is how many view rows this login has under the same triple. It is compared
			// with cm_count to find missing coordinates.
			query2.append("select count(*) count from cm_v_level4AndCoord_osm where level1_id=");
			query2.append(level_id[0] + " and level2_id=" + level_id[1] + " and ");
			query2.append("level3_id=" + level_id[2] + " and login_id=?");
			stmt = conn.prepareStatement(query2.toString());
			stmt.setString(1, login_id);
			rset = stmt.executeQuery();

			int db_count = 0;
			
			if( rset.next() )
			{
				db_count = rset.getInt("count");
			}
			rset.close();
			stmt.close();

			// Any difference triggers the top-up. For example, 5 heads with 3 view rows for the
			// login inserts only the 2 level4_ids the subquery does not return.
			if( cm_count != db_count )
			{
				// setLength(0) empties the buffer the same way delete(0, length) did above.
				query2.setLength(0);
				query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
				query2.append("level3_id,level4_id) select ?," + level_id[0]);
				query2.append("," + level_id[1] + "," + level_id[2] + ", level4_id from cm_t_level4_head ");
				// The outer select on cm_t_level4_head is limited to the same level1/2/3. It keeps
				// every level4_id that the subquery does not return for this triple and
				// coord_login_id, and writes each one with the given level1/2/3 ids as literal
				// columns.
				query2.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1] + " and level3_id=" + level_id[2] + " and level4_id not in (select level4_id from cm_v_level4AndCoord_osm ");
				query2.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1] );
				query2.append(" and level3_id=" + level_id[2] + " and coord_login_id=?)");

				// There are two placeholders in text order. The first is the login value in the
				// select list and the second is coord_login_id in the subquery; both get login_id.
				stmt = conn.prepareStatement(query2.toString());
				stmt.setString(1, login_id);
				stmt.setString(2, login_id);
				stmt.executeUpdate();
				stmt.close();
			}

			// The final select reuses the triple as literals and binds only the login. Its result
			// includes EMPTY nodes.
			query.append( "select * from cm_v_level4AndCoord_osm where level1_id=" );
			query.append( level_id[0] + " and level2_id=" + level_id[1] + " and " );
			query.append( "level3_id=" + level_id[2] );
			query.append( " and login_id=?" );
			query.append( " order by level1_id,level2_id,level3_id,level4_id");
			DbCommon.debugMsg( query );
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			rset    = stmt.executeQuery();

			// The result reflects the state after the top-up, so each head under the triple can
			// appear for the login.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);

			if (SQLR.result ==  10002) {
				DbCommon.debugMsg("[success] no cm_level4 found");
			}
			else {
				DbCommon.debugMsg("[success] get cm_level4 info");
			}

			return SQLR;
		} catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			
			if(!single_conn)
				DbCommon.close(conn);
			
			return SQLR;

		} finally
		{
			if(stmt!=null) try { stmt.close(); } catch(Exception ignored){ }
			if (!single_conn) if(conn!=null) try { DbCommon.close(conn); } catch(Exception ignored){ }
		}
		
	}
	
	/******************************************************
	  사용자의 좌표정보와 함께 주어진 레벨 1,2,3 아래의 레벨 4 노드정보를 얻는다 (EMPTY 타입 제외)
	  빠진 좌표정보는 cm_t_coord 에 먼저 생성한다
	  @param  	String 로그인 ID
	  			Array[] 레벨 ID : 1,2,3
	  @return  (H)ERROR CODE --> 데이터가 없으면 10002, 오류시 SQLError Code 값
	******************************************************/
	public static SQLResult getAllCmLevel4Type(String login_id, int[] level_id)
	{
		SQLResult		SQLR = new SQLResult();
		PreparedStatement 	stmt = null;
		ResultSet 		rset = null;
		StringBuffer 	query              = new StringBuffer();
		StringBuffer 	query2             = new StringBuffer();
		Connection 		conn = null;
		boolean 		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null )
		{
			conn   = ConnectionPool.getConnection();
			single_conn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg(">>> passed login_id  --> " + login_id);
			DbCommon.printMsg("    passed level1_id --> " + level_id[0]);
			DbCommon.printMsg("    passed level2_id --> " + level_id[1]);
			DbCommon.printMsg("    passed level3_id --> " + level_id[2]);
			DbCommon.printMsg("**************************************");
		}

		try
		{
			// Same head count as the unfiltered triple method. It runs before the login is
			// considered, so an empty triple returns 10002 for every login.
			query2.append("select count(*) count from cm_t_level4_head where ");
			query2.append("level1_id=" + level_id[0] + " and level2_id=" + level_id[1]);
			query2.append(" and level3_id=" + level_id[2] );
			stmt = conn.prepareStatement(query2.toString());
			rset = stmt.executeQuery();

			int cm_count = 0;

			if( rset.next() )
			{
				cm_count = rset.getInt("count");
			}

			// This early return skips both the top-up and the final select. SQLR holds only the
			// 10002 code.
			if( cm_count == 0 )	// 노드정보가 골라졌으면 반드시 뭔가 하나는 있어야 함
			{
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level4 found");
				return SQLR;
			}

			rset.close();
			stmt.close();
			query2.delete(0, query2.length());
			query2.append("select count(*) count from cm_v_level4AndCoord_osm where level1_id=");
			query2.append(level_id[0] + " and level2_id=" + level_id[1] + " and ");
			query2.append("level3_id=" + level_id[2] + " and login_id=?");
			stmt = conn.prepareStatement(query2.toString());
			stmt.setString(1, login_id);
			rset = stmt.executeQuery();

			int db_count = 0;

			if( rset.next() )
			{
				db_count = rset.getInt("count");
			}
			rset.close();
			stmt.close();

			// The top-up ignores type, so missing EMPTY nodes are still inserted into cm_t_coord
			// even though the final select hides them.
			if( cm_count != db_count )
			{
				query2.setLength(0);
				query2.append("insert into cm_t_coord (login_id, level1_id, level2_id,");
				query2.append("level3_id,level4_id) select ?," + level_id[0]);
				query2.append("," + level_id[1] + "," + level_id[2] + ", level4_id from cm_t_level4_head ");
				query2.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1] + " and level3_id=" + level_id[2] + " and level4_id not in (select level4_id from cm_v_level4AndCoord_osm ");
				query2.append("where level1_id=" + level_id[0] + " and level2_id=" + level_id[1] );
				query2.append(" and level3_id=" + level_id[2] + " and coord_login_id=?)");

				// Binding order matches the text: first the inserted login column, then the
				// subquery's coord_login_id.
				stmt = conn.prepareStatement(query2.toString());
				stmt.setString(1, login_id);
				stmt.setString(2, login_id);
				stmt.executeUpdate();
				stmt.close();
			}

			query.append( "select * from cm_v_level4AndCoord_osm where level1_id=" );
			query.append( level_id[0] + " and level2_id=" + level_id[1] + " and " );
			query.append( "level3_id=" + level_id[2] );
			query.append( " and login_id=?" );
			// The type filter here narrows only the returned rows. The counts above include EMPTY
			// nodes, so a mismatch is never caused by filtered types.
			query.append( " and upper(type) <> upper('EMPTY') " );
			query.append( " order by level1_id,level2_id,level3_id,level4_id");
			DbCommon.debugMsg( query );
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			rset    = stmt.executeQuery();

			// If every node under the triple is EMPTY, this can still come back as no data even
			// though heads exist.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);

			if (SQLR.result ==  10002) {
				DbCommon.debugMsg("[success] no cm_level4 found");
			}
			else {
				DbCommon.debugMsg("[success] get cm_level4 info");
			}

			return SQLR;
		} catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			
			if(!single_conn)
				DbCommon.close(conn);
			
			return SQLR;

		} finally
		{
			if(stmt!=null) try { stmt.close(); } catch(Exception ignored){ }
			if (!single_conn) if(conn!=null) try { DbCommon.close(conn); } catch(Exception ignored){ }
		}
		
	}
	
	/******************************************************
	  모든 레벨 4노드정보를 얻는다
	  @return  (H)ERROR CODE --> 데이터가 없으면 10002, 오류시 SQLError Code 값
	  알고 있어야 하는 것 : 
					결과에 EMPTY 타입이 포함될 수 있음
	******************************************************/
	public static SQLResult getAllCmLevel4()
	{
		SQLResult		SQLR = new SQLResult();
		Statement 		stmt = null;
		ResultSet 		rset = null;
		StringBuffer 	query              = new StringBuffer();
		Connection 		conn = null;
		boolean 		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null )
		{
			conn   = ConnectionPool.getConnection();
			single_conn = false;
		}


		if( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg("*************************");
		}

		try
		{
			stmt = conn.createStatement();

			// No where clause, so every row of cm_v_level4_osm is returned, EMPTY types included.
			// No login or coordinate data is involved.
			query.append( "select * from cm_v_level4_osm order by " );
			query.append( "level1_id,level2_id,level3_id,level4_id");
			DbCommon.debugMsg( query );
			rset    = stmt.executeQuery(query.toString());

			// A view with no rows yields the 10002 result code checked below.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);

			if (SQLR.result ==  10002) {
				DbCommon.debugMsg("[success] no cm_level4 found");
			}
			else {
				DbCommon.debugMsg("[success] get cm_level4 info");
			}

			return SQLR;
		} catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			
			if(!single_conn)
				DbCommon.close(conn);
			
			return SQLR;

		} finally
		{
			if(stmt!=null) try { stmt.close(); } catch(Exception ignored){ }
			if (!single_conn) if(conn!=null) try { DbCommon.close(conn); } catch(Exception ignored){ }
		}
		
	}

	/******************************************************
	  모든 레벨 4노드 중 EMPTY 타입이 아닌 레벨4 노드정보를 얻는다
	  @return  (H)ERROR CODE --> 데이터가 없으면 10002, 오류시 SQLError Code 값
	******************************************************/
	public static SQLResult getAllCmLevel4Type()
	{
		SQLResult		SQLR = new SQLResult();
		Statement 		stmt = null;
		ResultSet 		rset = null;
		StringBuffer 	query              = new StringBuffer();
		Connection 		conn = null;
		boolean 		single_conn = true;

		conn = SingleConnection.getConnection();
		if( conn == null )
		{
			conn   = ConnectionPool.getConnection();
			single_conn = false;
		}


		if( DbCommon._DB_TRACE_ == 1 )
		{
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel4()");
			DbCommon.printMsg("*************************");
		}

		try
		{
			stmt = conn.createStatement();

			// Same full listing as getAllCmLevel4(), narrowed by the case-insensitive type test.
			// Null types are dropped as well.
			query.append( "select * from cm_v_level4_osm " );
			query.append( "where upper(type) <> upper('EMPTY') " );
			query.append( "order by level1_id,level2_id,level3_id,level4_id");

			DbCommon.debugMsg( query );
			rset    = stmt.executeQuery(query.toString());

			// Ordering by the four ids matches the other listing methods, so callers get rows in
			// hierarchy order.
			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();

			if(!single_conn)
				DbCommon.close(conn);

			if (SQLR.result ==  10002) {
				DbCommon.debugMsg("[success] no cm_level4 found");
			}
			else {
				DbCommon.debugMsg("[success] get cm_level4 info");
			}

			return SQLR;
		} catch (SQLException e)
		{
			DbCommon.debugMsg("[error] get cm_level4 node info.");
			SQLR = DbCommon.sqlError( e, SQLR );
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			
			if(!single_conn)
				DbCommon.close(conn);
			
			return SQLR;

		} finally
		{
			if(stmt!=null) try { stmt.close(); } catch(Exception ignored){ }
			if (!single_conn) if(conn!=null) try { DbCommon.close(conn); } catch(Exception ignored){ }
		}
		
	}

}
