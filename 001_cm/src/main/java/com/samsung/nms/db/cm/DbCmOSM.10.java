package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Static lookups of level5 rows from the cm OSM views. Each method returns an SQLResult; an
 * SQLException is logged and folded into that result rather than thrown, but other runtime
 * exceptions still propagate.
 */
public class DbCmOSM extends DbCmCommon {
	
	/**
	 * Returns level5 rows under one level4 path whose type is not EMPTY in any letter case.
	 * level_id needs at least four entries, read in order as the level1 to level4 ids.
	 */
	public static SQLResult getAllCmLevel5Type(int[] level_id) {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

		// The shared single connection is preferred. A pooled one is taken only when that is
		// absent, and single_conn records which, so that only a pooled connection is ever closed
		// here.
		conn = SingleConnection.getConnection();	

		if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }
		
		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(">>>   passed level1_id --> "+level_id[0]);
			DbCommon.printMsg("      passed level2_id --> "+level_id[1]);
			DbCommon.printMsg("      passed level3_id --> "+level_id[2]);
			DbCommon.printMsg("      passed level4_id --> "+level_id[3]);
			DbCommon.printMsg("**************************************");
		}	

		try {
			// The level ids are ints, so they go into the SQL text as plain numbers with no
			// quoting.
			stmt = conn.createStatement(); 
			query.append("select * from cm_v_level5_osm where");
			query.append(" level1_id="+level_id[0]);
			query.append(" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]);
			query.append(" and level4_id="+level_id[3]);
			query.append(" and upper(type) <> upper('EMPTY') ");
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			
			// The single connection is never closed in this class; only a pooled connection is
			// released.
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			// 10002 is the result code treated as no rows found; any other value is logged as
			// success.
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			// Runs after either return. The statement may already be closed, and closing it again
			// is a no-op under JDBC.
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5Type() method statement		
			
	
	/**
	 * Returns every level5 row in cm_v_level5AndCoord_osm for one login, ordered by the full level
	 * path. On a login's first call it seeds cm_t_coord, so this method writes as well as reads.
	 */
	public static SQLResult getAllCmLevel5(String login_id) {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		StringBuffer query2	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

        conn = SingleConnection.getConnection();
        
        if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }
                		
		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(" >>> passed login_id --> "+login_id);
			DbCommon.printMsg("************************************");
		}	

		// quotes doubled so the id stays inside its SQL literal
		String quoted_login_id = (login_id == null) ? null : login_id.replace("'", "''");

		try {
			stmt = conn.createStatement();	
			// The count is aliased count so that getInt("count") can read it. If no row comes
			// back, the count stays 0.
			query2.append("select count(*) count from cm_v_level5AndCoord_osm ");
			// A null login_id is written as the text null inside the quotes.
			query2.append("where login_id='"+quoted_login_id+"'");
			rset = stmt.executeQuery(query2.toString());
			int db_count = 0;
			if(rset.next())
				db_count = rset.getInt("count");
			// Seeding happens only when the login has no rows at all. A login that already has
			// some rows gets nothing added, even if cm_t_level5_head has since gained paths.
			if (db_count == 0) {
				query2.delete(0, query2.length());
				// Copies every cm_t_level5_head path under this login in a single insert, so the
				// select below finds rows on the first call.
				query2.append("insert into cm_t_coord select '"+quoted_login_id+"', level1_id,");
				query2.append("level2_id, level3_id, level4_id, level5_id from cm_t_level5_head");
				stmt.executeUpdate(query2.toString());
			}
			query.append("select a.* from ");
			query.append("(select * from cm_v_level5AndCoord_osm");
			query.append(" where login_id='"+quoted_login_id+"') a");
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			// Running a new query on the same Statement closes the previous ResultSet, so the
			// count result needs no explicit close.
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5() method statement


	/**
	 * Same as getAllCmLevel5(String), including the first-call seeding, but leaves out rows whose
	 * type is EMPTY in any letter case.
	 */
	public static SQLResult getAllCmLevel5Type(String login_id) {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		StringBuffer query2	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

        conn = SingleConnection.getConnection();
        
        if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }
                		
		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(" >>> passed login_id --> "+login_id);
			DbCommon.printMsg("************************************");
		}	

		// quotes doubled so the id stays inside its SQL literal
		String quoted_login_id = (login_id == null) ? null : login_id.replace("'", "''");

		try {
			stmt = conn.createStatement(); 	
			query2.append("select count(*) count from cm_v_level5AndCoord_osm ");
			query2.append("where login_id='"+quoted_login_id+"'");
			rset = stmt.executeQuery(query2.toString());
			int db_count = 0;
			if(rset.next())
				db_count = rset.getInt("count");
			if (db_count == 0) {
				query2.delete(0, query2.length());
				query2.append("insert into cm_t_coord select '"+quoted_login_id+"', level1_id,");
				query2.append("level2_id, level3_id, level4_id, level5_id from cm_t_level5_head");
				stmt.executeUpdate(query2.toString());
			}
			query.append("select a.* from ");
			query.append("(select * from cm_v_level5AndCoord_osm");
			query.append(" where login_id='"+quoted_login_id+"'");
			query.append(" and upper(type) <> upper('EMPTY') ) a ");
			query.append(" order by level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5Type() method statement


	/**
	 * Returns the level5 rows for one login under one level4 path, ordered by level5_id alone
	 * since the other four levels are fixed. level_id needs at least four entries. It may insert
	 * into cm_t_coord before reading.
	 */
	public static SQLResult getAllCmLevel5(String login_id, int[] level_id) {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		StringBuffer query2	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

        conn = SingleConnection.getConnection();
        
        if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(">>> passed login_id  --> "+login_id);
			DbCommon.printMsg("    passed level1_id --> "+level_id[0]);
			DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
			DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
			DbCommon.printMsg("    passed level4_id --> "+level_id[3]);
			DbCommon.printMsg("************************************");
		}	

		// quotes doubled so the id stays inside its SQL literal
		String quoted_login_id = (login_id == null) ? null : login_id.replace("'", "''");

		try {
			stmt = conn.createStatement(); 
			// Counts the head rows under the path before anything touches cm_t_coord.
			query2.append("select count(*) count from cm_t_level5_head where ");
			query2.append("level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			rset = stmt.executeQuery(query2.toString());
			int cm_count = 0;
			if(rset.next())
				cm_count = rset.getInt("count");
			if (cm_count == 0) {
				// This is the same code an empty select produces, so callers cannot tell a path
				// with no head rows from a login with nothing under it. Nothing is inserted in
				// this case.
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level5 found");
				return SQLR;
			}
			query2.setLength(0);	
			query2.append("select count(*) count from cm_v_level5AndCoord_osm where");
			query2.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query2.append(" and login_id='"+quoted_login_id+"'");
			rset = stmt.executeQuery(query2.toString());
			int db_count = 0;
			if(rset.next())
				db_count = rset.getInt("count");
			// Any difference between the head count and this login's view count triggers the
			// insert, whether the login has fewer rows or more.
			if (cm_count != db_count) {
				query2.setLength(0);
				// Inserts one cm_t_coord row for each cm_t_level5_head level5_id not already in
				// the view for this path and coord_login_id, stamped with the passed level1 to
				// level4 ids. The filter column here is coord_login_id, while both counts filter
				// on login_id.
				query2.append("insert into cm_t_coord select '"+quoted_login_id+"',"+level_id[0]);
				query2.append(","+level_id[1]+","+level_id[2]+","+level_id[3]+", level5_id");
				query2.append(" from cm_t_level5_head where level5_id not in (select level5_id from ");
				query2.append("cm_v_level5AndCoord_osm where level1_id="+level_id[0]+" and level2_id=");
				query2.append(level_id[1]+" and level3_id="+level_id[2]+" and level4_id=");
				query2.append(level_id[3]+" and coord_login_id='"+quoted_login_id+"')");
				stmt.executeUpdate(query2.toString());
			}
			query.append("select a.* from ");
			query.append("( select * from cm_v_level5AndCoord_osm where");
			query.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query.append(" and login_id='"+quoted_login_id+"') a");
			query.append(" order by level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5() method statement		
				

	
	/**
	 * Same as getAllCmLevel5(String, int[]), including the insert, but leaves out rows whose type
	 * is EMPTY in any letter case.
	 */
	public static SQLResult getAllCmLevel5Type(String login_id, int[] level_id) {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		StringBuffer query2	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

        conn = SingleConnection.getConnection();
        
        if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("************************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg(">>> passed login_id  --> "+login_id);
			DbCommon.printMsg("    passed level1_id --> "+level_id[0]);
			DbCommon.printMsg("    passed level2_id --> "+level_id[1]);
			DbCommon.printMsg("    passed level3_id --> "+level_id[2]);
			DbCommon.printMsg("    passed level4_id --> "+level_id[3]);
			DbCommon.printMsg("************************************");
		}	

		// quotes doubled so the id stays inside its SQL literal
		String quoted_login_id = (login_id == null) ? null : login_id.replace("'", "''");

		try {
			stmt = conn.createStatement(); 
			query2.append("select count(*) count from cm_t_level5_head where ");
			query2.append("level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			rset = stmt.executeQuery(query2.toString());
			int cm_count = 0;
			if(rset.next())
				cm_count = rset.getInt("count");
			if (cm_count == 0) {
				SQLR.result = 10002;
				DbCommon.debugMsg("[no data] no cm_level5 found");
				return SQLR;
			}
			query2.setLength(0);	
			query2.append("select count(*) count from cm_v_level5AndCoord_osm where");
			query2.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query2.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query2.append(" and login_id='"+quoted_login_id+"'");
			rset = stmt.executeQuery(query2.toString());
			int db_count = 0;
			if(rset.next())
				db_count = rset.getInt("count");
			if (cm_count != db_count) {
				query2.setLength(0);
				query2.append("insert into cm_t_coord select '"+quoted_login_id+"',"+level_id[0]);
				query2.append(","+level_id[1]+","+level_id[2]+","+level_id[3]+", level5_id");
				query2.append(" from cm_t_level5_head where level5_id not in (select level5_id from ");
				query2.append("cm_v_level5AndCoord_osm where level1_id="+level_id[0]+" and level2_id=");
				query2.append(level_id[1]+" and level3_id="+level_id[2]+" and level4_id=");
				query2.append(level_id[3]+" and coord_login_id='"+quoted_login_id+"')");
				stmt.executeUpdate(query2.toString());
			}
			query.append("select a.* from ");
			query.append("( select * from cm_v_level5AndCoord_osm where");
			query.append(" level1_id="+level_id[0]+" and level2_id="+level_id[1]);
			query.append(" and level3_id="+level_id[2]+" and level4_id="+level_id[3]);
			query.append(" and login_id='"+quoted_login_id+"'");
	  		query.append(" and upper(type) <> upper('EMPTY') ) a ");
			query.append(" order by level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5Type() method statement			
	
	/**
	 * Returns every row of cm_v_level5_osm with no login or type filter, and writes nothing.
	 */
	public static SQLResult getAllCmLevel5() {
		SQLResult SQLR 		= new SQLResult();
		Statement stmt 		= null;
		ResultSet rset 		= null;
		StringBuffer query	= new StringBuffer();
		Connection conn = null;
		boolean single_conn = true;

        conn = SingleConnection.getConnection();
        
        if(conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

		if(DbCommon._DB_TRACE_ == 1) { 
			DbCommon.printMsg("*************************");
			DbCommon.traceMsg(" getAllCmLevel5()");
			DbCommon.printMsg("*************************");
		}	

		try {
			stmt = conn.createStatement(); 	
			query.append("select * from cm_v_level5_osm order by ");
			query.append("level1_id,level2_id,level3_id,level4_id,level5_id");
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			SQLR = DbCommon.setHashtable(rset, SQLR);

			rset.close();
			stmt.close();
			
			if (!single_conn) {
            	DbCommon.close(conn);
            }
            	            
			if(SQLR.result == 10002)
				DbCommon.debugMsg("[success] no cm_level5 found");
			else
				DbCommon.debugMsg("[success] get cm_level5 info");

			return SQLR;
		} catch(SQLException e) {
			DbCommon.debugMsg("[error] get cm_level5 node info.");
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if (!single_conn) {
            	DbCommon.close(conn);
            }
			return SQLR;
		} finally {
			if(stmt!=null) {
				try {
					stmt.close();
				} catch(Exception e) {}
			}
			if(!single_conn && conn!=null) {
				try {
					DbCommon.close(conn); 
				} catch (Exception e) {}
			}
		}		
	}//end of getAllCmLevel5() method statement	

}//end of DbCmOSM.java
