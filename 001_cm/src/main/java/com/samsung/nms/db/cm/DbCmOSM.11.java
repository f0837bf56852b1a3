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

public class DbCmOSM extends DbCmCommon {

    public static SQLResult getAllCmLevel5Type() {
	
	// Parameter
	// n/a
	
	SQLResult SQLR = new SQLResult();
	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	// A shared SingleConnection is used when one exists; otherwise a pooled connection is taken.
	// single_conn records which, so that only a pooled connection is ever closed here.
	Connection conn = null; boolean single_conn = true;
	conn = SingleConnection.getConnection();
	if(conn == null) {conn = ConnectionPool.getConnection(); single_conn = false;}
	
	// Trace Passed
	if ( DbCommon._DB_TRACE_ == 1 ) {
		DbCommon.printMsg("*************************");
		DbCommon.traceMsg( " getAllCmLevel5()"                   );
		DbCommon.printMsg("*************************");
	}
	// Process
	try {
	    stmt = conn.createStatement();
	    query.append("select * from cm_v_level5_osm ");
	    // Both sides are upper-cased, so rows whose type is EMPTY in any letter case are left out.
	    query.append("where upper(type) <> upper('EMPTY') ");
	    // Ordering by all five level ids returns the nodes grouped by their place in the
	    // hierarchy.
	    query.append("order by level1_id,level2_id,level3_id,level4_id,level5_id");
	    DbCommon.debugMsg(query);
	    rset = stmt.executeQuery(query.toString());
	    SQLR = DbCommon.setHashtable(rset,SQLR);
	    rset.close();
	    stmt.close();
	    if(!single_conn) {DbCommon.close(conn);}
	    
	    // Return
	    if(SQLR.result == 10002) {
			DbCommon.debugMsg ("[success] no cm_level5 found");
		} else {
			DbCommon.debugMsg ("[success] get cm_level5 info");
		}
	    return SQLR;
	    
	} catch (SQLException e) {
	    DbCommon.debugMsg ("[error] get cm_level5 node info.");
		SQLR = DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if(!single_conn) {DbCommon.close(conn);} 		
	    return SQLR;
	    
	} finally {
	    if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
	    // Runs on every exit, including after the close already done in the try or catch block.
	    // Any exception from the repeated close is ignored.
	    if(!single_conn) {if(conn != null){try{DbCommon.close(conn);} catch(Exception e) {}}}
	}
    }
    
    public static SQLResult getAllCmLevel5ByIpv4Address(String ipv4_address) {
	
	// Parameter
	//   ipv4_address
	
	SQLResult SQLR = new SQLResult();
	PreparedStatement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	StringBuffer where = new StringBuffer();
	Connection conn = null; boolean single_conn = true;
	conn = SingleConnection.getConnection();
	if(conn == null) {conn = ConnectionPool.getConnection(); single_conn = false;}
	
	// Trace Passed
	if ( DbCommon._DB_TRACE_ == 1 ) {
		DbCommon.printMsg("************************************");
		DbCommon.traceMsg(    " getAllCmLevel5ByIpv4Address()");
		DbCommon.printMsg(    " >>> passed ipv4_address --> " + ipv4_address );
		DbCommon.printMsg("************************************");
	}
	// Process
	try {
	    query.append("select * from cm_v_level5_osm ");
	    // The address is compared exactly as a string, so it must be written the same way it is
	    // stored in the view.
	    query.append("where ipv4_address=? ");
	    query.append("order by level1_id,level2_id,level3_id,level4_id,level5_id ");
	    DbCommon.debugMsg(query);
	    stmt = conn.prepareStatement(query.toString());
	    stmt.setString(1, ipv4_address);
	    rset = stmt.executeQuery();
	    SQLR = DbCommon.setHashtable(rset,SQLR);
	    rset.close();
	    stmt.close();
	    if(!single_conn) {DbCommon.close(conn);}
	    
	    // Return
	    if(SQLR.result == 10002) {
			DbCommon.debugMsg ("[success] no cm_level5 by ipv4_address found");
		} else {
			DbCommon.debugMsg ("[success] get cm_level5 by ipv4_address info");
		}
	    return SQLR;
	    
	} catch (SQLException e) {
	    DbCommon.debugMsg ("[error] get cm_level5 by ipv4_address node info.");
		SQLR = DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if(!single_conn) {DbCommon.close(conn);} 		
	    return SQLR;
	    
	} finally {
	    if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
	    if(!single_conn) {if(conn != null){try{DbCommon.close(conn);} catch(Exception e) {}}}
	}
    }
    
    public static SQLResult getAllCmLevel5ByIpv6Address(String ipv6_address) {
	
	// Parameter
	//   ipv6_address
	
	SQLResult SQLR = new SQLResult();
	PreparedStatement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	StringBuffer where = new StringBuffer();
	Connection conn = null; boolean single_conn = true;
	conn = SingleConnection.getConnection();
	if(conn == null) {conn = ConnectionPool.getConnection(); single_conn = false;}
	
	// Trace Passed
	if ( DbCommon._DB_TRACE_ == 1 ) {
		DbCommon.printMsg("************************************");
		DbCommon.traceMsg(    " getAllCmLevel5ByIpv6Address()");
		DbCommon.printMsg(    " >>> passed ipv6_address --> " + ipv6_address );
		DbCommon.printMsg("************************************");
	}
	// Process
	try {
	    query.append("select * from cm_v_level5_osm ");
	    query.append("where ipv6_address=? ");
	    query.append("order by level1_id,level2_id,level3_id,level4_id,level5_id ");
	    DbCommon.debugMsg(query);
	    stmt = conn.prepareStatement(query.toString());
	    stmt.setString(1, ipv6_address);
	    rset = stmt.executeQuery();
	    SQLR = DbCommon.setHashtable(rset,SQLR);
	    rset.close();
	    stmt.close();
	    if(!single_conn) {DbCommon.close(conn);}
	    
	    // Return
	    if(SQLR.result == 10002) {
			DbCommon.debugMsg ("[success] no cm_level5 by ipv6_address found");
		} else {
			DbCommon.debugMsg ("[success] get cm_level5 by ipv6_address info");
		}
	    return SQLR;
	    
	} catch (SQLException e) {
	    DbCommon.debugMsg ("[error] get cm_level5 by ipv6_address node info.");
		SQLR = DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if(!single_conn) {DbCommon.close(conn);} 		
	    return SQLR;
	    
	} finally {
	    if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
	    if(!single_conn) {if(conn != null){try{DbCommon.close(conn);} catch(Exception e) {}}}
	}
    }
    
	/**
	 * Counts cm_t_coord rows for a login under a level path. level1_id is always filtered; each
	 * lower level passed as -1 is dropped from the filter.
	 */
	public static SQLResult getCountFromCoord(String login_id,
										      int level1_id, int level2_id, int level3_id, int level4_id, int level5_id) {
		
	    if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("**************************************");
			DbCommon.traceMsg(    " getCountFromCoord()");
			DbCommon.printMsg(    ">>>   passed login_id  --> " + login_id  );
			DbCommon.printMsg(    "      passed level1_id --> " + level1_id );
			DbCommon.printMsg(    "      passed level2_id --> " + level2_id );
			DbCommon.printMsg(    "      passed level3_id --> " + level3_id );
			DbCommon.printMsg(    "      passed level4_id --> " + level4_id );
			DbCommon.printMsg(    "      passed level5_id --> " + level5_id );
			DbCommon.printMsg("**************************************");
	    }
		
		SQLResult SQLR 	= new SQLResult();
		PreparedStatement stmt	= null;
		ResultSet rset		= null;
		StringBuffer query	= new StringBuffer();
		Connection conn = null; boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null) {conn = ConnectionPool.getConnection(); single_conn = false;}
		
		// Process
		try {
			query.append("select count(*) count from cm_t_coord where login_id=?");
			// Level ids are ints concatenated into the SQL; only login_id is bound. For levels 3,
			// 7, -1, -1, -1 the filter becomes "login_id=? and level1_id=3 and level2_id=7".
			query.append( " and level1_id=" + level1_id );
			
			// A level of -1 is left out of the filter
			if ( level2_id != -1 ) { query.append( " and level2_id=" + level2_id ); }
			if ( level3_id != -1 ) { query.append( " and level3_id=" + level3_id ); }
			if ( level4_id != -1 ) { query.append( " and level4_id=" + level4_id ); }
			if ( level5_id != -1 ) { query.append( " and level5_id=" + level5_id ); }
			
			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, login_id);
			rset = stmt.executeQuery();
			int db_count = 0;
 
			// count(*) yields one row, so FRV_int ends up holding that count. db_count only tells
			// whether any row came back.
			while(rset.next()){
			    SQLR.FRV_int = rset.getInt("count");
			    db_count++;
			}
			
			rset.close();
			stmt.close();
			if(!single_conn) {DbCommon.close(conn);}
			
			if (db_count == 0) {
				SQLR.FRV_int = 0;
				DbCommon.debugMsg("[no data] no cm_t_coord data found");
			} else {
				DbCommon.debugMsg("[success] get cm_t_coord data");
			}
			
			return SQLR;
			
		} catch (SQLException e) {
			DbCommon.debugMsg("[error] get cm_t_coord data");
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			e.printStackTrace();
			if(!single_conn) {DbCommon.close(conn);} 		
			return SQLR;
			
		} finally {
		    if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		    if(!single_conn) {if(conn != null){try{DbCommon.close(conn);} catch(Exception e) {}}} 
		}
	}
    
	/**
	 * Adds the alias row for a level 1 node on the caller's connection. The caller owns the
	 * transaction and the connection: this method only rolls back on error and never commits or
	 * closes conn.
	 */
	private static SQLResult insCommonTAliasList( Cm_Level1_OSM cm_level1_osm,
																SQLResult SQLR,
																Connection conn) {

		// Trace Passed
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*****************************************");
			DbCommon.traceMsg(    " insCommonTAliasList()"                );
			DbCommon.printMsg(    ">>>   passed level1_id    --> " + cm_level1_osm.level1_id  );
			DbCommon.printMsg(    "      passed level1_alias --> " + cm_level1_osm.ems_alias );
			DbCommon.printMsg("*****************************************");
	    }
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Insert Into common_t_alias_list
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias) ");
			// int_alias is the level id as a quoted string, so level1_id 12 gives '12'. Only the
			// alias text is bound as a parameter.
			query.append("values ('" + cm_level1_osm.level1_id + "',"
					 			   + cm_level1_osm.level1_id );
			query.append(",?)");
			DbCommon.debugMsg(query);

			// Create Statements
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level1_osm.ems_alias);
			stmt.executeUpdate();
			
			// Finish
			stmt.close();
			// 10000 is the success code checked by callers of these helpers.
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			// Error
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			// The rollback undoes everything pending on the caller's connection, not only this
			// insert.
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		}
    }
    
	/**
	 * Every row stored for levels 2 and 3 also carries level1_id and a copy of the level 1 alias,
	 * so this update refreshes that copy on the descendant rows as well as on the level 1 row.
	 */
	private static SQLResult updCommonTAliasList( Cm_Level1_OSM cm_level1_osm,
																SQLResult SQLR,
																Connection conn) {

		// Trace Passed
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(    " updCommonTAliasList()"                  );
			DbCommon.printMsg(    ">>>   passed level1_id     --> " + cm_level1_osm.level1_id  );
			DbCommon.printMsg(    "      passed level1_alias  --> " + cm_level1_osm.ems_alias );
			DbCommon.printMsg("*********************************************");
	    }
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Update common_t_alias_list
			query.append("update common_t_alias_list set ");
			query.append("level1_alias=? ");
			// Matches every row carrying this level1_id.
			query.append("where level1_id=" + cm_level1_osm.level1_id);
			DbCommon.debugMsg(query);

			// Create Statements
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level1_osm.ems_alias);
			stmt.executeUpdate();
			
			// Finish
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			// Error
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		}
    }
    
	private static SQLResult insCommonTAliasList( Cm_Level2_OSM cm_level2_osm,
																SQLResult SQLR,
																Connection conn) {

		// Trace Passed
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(    " insCommonTAliasList()"                  );
			DbCommon.printMsg(    ">>>   passed level1_id     --> " + cm_level2_osm.level1_id  );
			DbCommon.printMsg(    "      passed level2_id     --> " + cm_level2_osm.level2_id  );
			DbCommon.printMsg(    "      passed level2_alias  --> " + cm_level2_osm.ems_alias  );
			DbCommon.printMsg("*********************************************");
	    }
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// The level 1 alias is read through getLevel1Alias, which takes its own connection
			// rather than conn. Its result code is later overwritten with 10000, so a missing
			// level 1 row does not stop the insert.
			SQLR = getLevel1Alias(cm_level2_osm.level1_id);
			
			// Insert Into common_t_alias_list
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			// int_alias joins the ids with a dot, so level1_id 12 and level2_id 4 give '12.4'.
			query.append("level2_id,level2_alias) values ('" + cm_level2_osm.level1_id + "." );
			query.append(cm_level2_osm.level2_id + "',"
						 + cm_level2_osm.level1_id); query.append(",");
			query.append("?,"+cm_level2_osm.level2_id+",");
			query.append("?)");
			DbCommon.debugMsg(query);

			// Create Statements
			stmt = conn.prepareStatement(query.toString());
			// Parameter order follows the column list: the looked-up level 1 alias first, then
			// this node's own alias.
			stmt.setString(1, SQLR.FRV_string);
			stmt.setString(2, cm_level2_osm.ems_alias);
			stmt.executeUpdate();
			
			// Finish
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			// Error
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		}
    }
    
    /**
     * Returns the ems_alias of a level 1 head row in FRV_string. The result is 10000 when a row is
     * found and 10002 when none exists.
     */
    public static SQLResult getLevel1Alias(int level1_id) {
	
	// Parameter
	//   level1_id
	
	// Output
	//   ems_alias
	
	SQLResult SQLR = new SQLResult();
	Statement stmt = null; ResultSet rset = null;
	StringBuffer query = new StringBuffer();
	Connection conn = null; boolean single_conn = true;
	conn = SingleConnection.getConnection();
	if(conn == null) {conn = ConnectionPool.getConnection(); single_conn = false;}
	
	// Trace Passed
	if ( DbCommon._DB_TRACE_ == 1 ) {
		DbCommon.printMsg("*********************************");
		DbCommon.traceMsg( "\tgetLevel1Alias()");
	    DbCommon.printMsg("\t>>> passed level1_id --> " + level1_id );
	    DbCommon.printMsg("*********************************");
	}
	// Process
	try {
	    stmt = conn.createStatement();
	    query.append("select ems_alias from cm_t_level1_head ");
	    query.append("where level1_id=");
	    // level1_id is an int appended directly to the SQL; no parameter is bound.
	    query.append(level1_id);
	    
	    DbCommon.debugMsg(query);
	    rset = stmt.executeQuery(query.toString());
	    int db_count = 0;
	    // Only the first row is read. When no row exists, FRV_string is left as the new SQLResult
	    // holds it.
	    if(rset.next()){
			SQLR.FRV_string = rset.getString("ems_alias");
			db_count++;
	    }
	    rset.close(); stmt.close();
	    if(!single_conn) {DbCommon.close(conn);}
	    
	    // Return
	    if(db_count <= 0) {
			SQLR.result = 10002;
	    	DbCommon.debugMsg ("[no data] no ems_alias found");
	    } else {
			SQLR.result = 10000;
	    	DbCommon.debugMsg ("[success] get ems_alias info");
	    }
	    return SQLR;
	    
	} catch (SQLException e) {
	    DbCommon.debugMsg ("[error] get ems_alias info.");
		SQLR = DbCommon.sqlError(e,SQLR);
	    DbCommon.printErrMsg(SQLR);
	    e.printStackTrace();
	    if(!single_conn) {DbCommon.close(conn);} 		
	    return SQLR;
	    
	} finally {
	    if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
	    if(!single_conn) {if(conn != null){try{DbCommon.close(conn);} catch(Exception e) {}}} 
	}
    }
    
    
	/**
	 * Matches every row with this level1_id and level2_id, so level 3 rows inserted under this
	 * level 2 get their copied level2_alias updated too.
	 */
	private static SQLResult updCommonTAliasList( Cm_Level2_OSM cm_level2_osm,
																SQLResult SQLR,
																Connection conn) {

		// Trace Passed
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(    " updCommonTAliasList()"                  );
			DbCommon.printMsg(    ">>>   passed level1_id  --> " + cm_level2_osm.level1_id  );
			DbCommon.printMsg(    "      passed level2_id  --> " + cm_level2_osm.level2_id  );
			DbCommon.printMsg("*********************************************");
	    }
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Update common_t_alias_list
			query.append("update common_t_alias_list set ");
			query.append("level2_alias=? ");
			query.append("where level1_id=" + cm_level2_osm.level1_id);
			query.append(" and level2_id=" + cm_level2_osm.level2_id);
			DbCommon.debugMsg(query);

			// Create Statements
			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, cm_level2_osm.ems_alias);
			stmt.executeUpdate();
			
			// Finish
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			// Error
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		}
    }
    
	private static SQLResult insCommonTAliasList( Cm_Level3_OSM cm_level3_osm,
																SQLResult SQLR,
																Connection conn) {

		// Trace Passed
		if ( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg("*********************************************");
			DbCommon.traceMsg(    " insCommonTAliasList()"                  );
			DbCommon.printMsg(    ">>>   passed level1_id     --> " + cm_level3_osm.level1_id  );
			DbCommon.printMsg(    "      passed level2_id     --> " + cm_level3_osm.level2_id  );
			DbCommon.printMsg(    "      passed level3_id     --> " + cm_level3_osm.level3_id  );
			DbCommon.printMsg(    "      passed level3_alias  --> " + cm_level3_osm.ems_alias  );
			DbCommon.printMsg("*********************************************");
	    }
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			// Both parent aliases are looked up before the insert. Only their FRV_string values
			// are used, and the final result is forced to 10000 whatever the lookups returned.
			SQLR = getLevel1Alias(cm_level3_osm.level1_id);
			SQLResult SQLr = getLevel2Alias(cm_level3_osm.level1_id, cm_level3_osm.level2_id);
			
			// Insert Into common_t_alias_list
			query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
			// For ids 12, 4 and 9, int_alias becomes '12.4.9'.
			query.append("level2_id,level2_alias,level3_id,level3_alias) values ('" + cm_level3_osm.level1_id + "." );
			query.append( cm_level3_osm.level2_id + "." + cm_level3_osm.level3_id + "'," + cm_level3_osm.level1_id
						  + ",?" ); 
			query.append(","+cm_level3_osm.level2_id+",?,"+cm_level3_osm.level3_id+",");
			query.append( "?)" );
			DbCommon.debugMsg(query);

			// Create Statements
			stmt = conn.prepareStatement(query.toString());
			// The three placeholders are level1_alias, level2_alias and level3_alias, in that
			// order.
			stmt.setString(1, SQLR.FRV_string);
			stmt.setString(2, SQLr.FRV_string);
			stmt.setString(3, cm_level3_osm.ems_alias);
			stmt.executeUpdate();
			
			// Finish
			stmt.close();
			SQLR.result = 10000;
			return SQLR;
			
		} catch (SQLException e) {
			// Error
			SQLR = DbCommon.sqlError(e,SQLR);
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			return SQLR;
			
		} finally {
			if(stmt != null) {try{stmt.close();} catch(Exception e) {}}
		}
    }
}
