package com.samsung.nms.db.cpm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Static accessors for the CPM area code, treatment and acoustic tables. Each call opens its own
 * statement, builds the SQL as text, and reports SQL errors through the returned SQLResult instead
 * of throwing.
 */
public class DbCPm {


	////////////////////////////////////////////////////////////
	// 3. CPM_T_AREA_CODE
	////////////////////////////////////////////////////////////


	public static SQLResult getCPmAreaCode( int level1_id, int level2_id, int level3_id, int id ) {
		// Reads cpm_t_area_code rows for the given levels; result.result is 10002 when nothing
		// matches.
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();

		// A SingleConnection connection is shared and stays open; _singleconn records ownership,
		// so only a connection taken from ConnectionPool is closed by this method.
		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		// Parameters are echoed only when DbCommon._DB_TRACE_ is 1.
		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " getCPmAreaCode()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed id          --> " + id );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "select * from cpm_t_area_code where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			sql.append( " and level3_id=" + level3_id );
			// id -1 is a wildcard: the id filter is left out and every row under the three levels
			// is returned.
			if( id != -1 ) {
				sql.append( " and id=" + id );
			}

			DbCommon.debugMsg( sql );
			rs = stmt.executeQuery( sql.toString() );

			// set results into Hashtable
			result = DbCommon.setHashtable( rs, result );

			rs.close();
			stmt.close();

			// The pooled connection is returned before the outcome is logged.
			if( !_singleconn ) {
				DbCommon.close( con );
			}

			// 10002: no records found
			if( result.result == 10002 ) {
				DbCommon.debugMsg( "[success] no cpm_t_area_code info found" );
			}
			else {
				DbCommon.debugMsg( "[success] get cpm_t_area_code info" );
			}
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] get cpm_t_area_code info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			// Closing an already closed Statement has no effect in JDBC; errors are swallowed so
			// cleanup cannot replace the result being returned.
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


	/**
	 * Deletes exactly one cpm_t_area_code row, keyed by all four ids.
	 */
	public static SQLResult delCPmAreaCode( int level1_id, int level2_id, int level3_id, int id ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " delCPmAreaCode()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed id          --> " + id );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "delete from cpm_t_area_code where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			// id is always part of the filter; unlike getCPmAreaCode, -1 is not a wildcard and
			// only matches a row whose id is -1.
			sql.append( " and level3_id=" + level3_id + " and id=" + id );

			DbCommon.debugMsg( sql );
			// The row count is ignored, so deleting a row that does not exist still returns the
			// fresh SQLResult as success.
			stmt.executeUpdate( sql.toString() );
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			DbCommon.debugMsg( "[success] delete cpm_t_area_code info" );
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] delete cpm_t_area_code info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


	////////////////////////////////////////////////////////////
	// 4. CPM_T_TREATMENT
	////////////////////////////////////////////////////////////


	public static SQLResult setCPmTreatment( CPm_Treatment treatment ) {
		// Inserts a treatment row and falls back to updating it when the key already exists;
		// prints no trace.
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "insert into cpm_t_treatment values(" );
			// Values are positional, so this order must match the column order of cpm_t_treatment:
			// level1_id, level2_id, level3_id, id, name, type, idx.
			sql.append( treatment.level1_id + "," + treatment.level2_id + "," );
			sql.append( treatment.level3_id + "," + treatment.id + ",'" );
			// Single quotes are doubled to stay inside the SQL literal, e.g. it's is sent as
			// 'it''s'. String.valueOf writes a null field as the text null.
			sql.append( String.valueOf( treatment.name ).replace( "'", "''" ) + "','"
					+ String.valueOf( treatment.type ).replace( "'", "''" ) + "'," );
			sql.append( treatment.idx + ")" );

			DbCommon.debugMsg( sql );
			stmt.executeUpdate( sql.toString() );

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			DbCommon.debugMsg( "[success] insert cpm_t_treatment data" );
			// 10000 marks success on both the insert and the update path.
			result.result = 10000;
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			if( ex.getErrorCode() == 1 ) {
				// duplicated primary key.
				// then update
				try {
					// The buffer still holds the failed insert, so it is cleared before the update
					// on the same key (level1_id, level2_id, level3_id, id) is built.
					sql.delete( 0, sql.length() );
					sql.append( "update cpm_t_treatment set " );
					// "N/A" for name or type and -1 for idx mean leave that column unchanged, so a
					// partly filled object updates only the fields it carries.
					if( !treatment.name.equals( "N/A" ) ) {
						sql.append( "name='" + treatment.name.replace( "'", "''" ) + "'," );
					}
					if( !treatment.type.equals( "N/A" ) ) {
						sql.append( "type='" + treatment.type.replace( "'", "''" ) + "'," );
					}
					if( treatment.idx != -1 ) {
						sql.append( "idx=" + treatment.idx + "," );
					}
					// Every set clause ends with a comma; this drops the last one, e.g.
					// "name='x',idx=3," becomes "name='x',idx=3".
					sql.deleteCharAt( sql.length() - 1 );
					sql.append( " where level1_id=" + treatment.level1_id );
					sql.append( " and level2_id=" + treatment.level2_id );
					sql.append( " and level3_id=" + treatment.level3_id );
					sql.append( " and id=" + treatment.id );

					DbCommon.debugMsg( sql );
					stmt.executeUpdate( sql.toString() );

					if( !_singleconn ) {
						DbCommon.close( con );
					}

					DbCommon.debugMsg( "[success] update cpm_t_treatment data" );
					result.result = 10000;
					return result;
				}
				catch( SQLException updex ) {
					// SQL error. build errorlog
					DbCommon.debugMsg( "[error] update cpm_t_treatment data" );
					result = DbCommon.sqlError( ex, result );
					DbCommon.printErrMsg( result );
				
					if( !_singleconn ) {
						DbCommon.close( con );
					}
					return result;
				}
				finally {
						// This inner finally runs before the outer one, so the statement and a
						// pooled connection are closed again there; both closes ignore errors.
						if (stmt != null) {
								try {
									stmt.close();
									
								} catch (Exception e) {
									
								}
							}
						
						if (!_singleconn && con != null) {
								try {
									DbCommon.close( con );
								} catch (Exception e) {
									
								}
							}
					}
			}
			// Any SQL error other than code 1 is reported without retrying.
			DbCommon.debugMsg( "[error] insert cpm_t_treatment data" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
				if (stmt != null) {
						try {
							stmt.close();
							
						} catch (Exception e) {
							
						}
					}
				
				if (!_singleconn && con != null) {
						try {
							DbCommon.close( con );
						} catch (Exception e) {
							
						}
					}
			}
	
	}


	/**
	 * Reads cpm_t_treatment rows for the given levels, with id -1 meaning any id.
	 */
	public static SQLResult getCPmTreatment( int level1_id, int level2_id, int level3_id, int id ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " getCPmTreatment()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed id          --> " + id );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "select * from cpm_t_treatment where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			sql.append( " and level3_id=" + level3_id );
			if( id != -1 ) {
				sql.append( " and id=" + id );
			}

			DbCommon.debugMsg( sql );
			rs = stmt.executeQuery( sql.toString() );

			// set results into Hashtable
			result = DbCommon.setHashtable( rs, result );

			rs.close();
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			// 10002: no records found
			if( result.result == 10002 ) {
				DbCommon.debugMsg( "[success] no cpm_t_treatment info found" );
			}
			else {
				DbCommon.debugMsg( "[success] get cpm_t_treatment info" );
			}
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] get cpm_t_treatment info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


	/**
	 * Deletes one cpm_t_treatment row keyed by all four ids.
	 */
	public static SQLResult delCPmTreatment( int level1_id, int level2_id, int level3_id, int id ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " delCPmTreatment()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed id          --> " + id );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "delete from cpm_t_treatment where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			// id is always filtered; -1 matches only a stored -1, not every id.
			sql.append( " and level3_id=" + level3_id + " and id=" + id );

			DbCommon.debugMsg( sql );
			stmt.executeUpdate( sql.toString() );
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			DbCommon.debugMsg( "[success] delete cpm_t_treatment info" );
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] delete cpm_t_treatment info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


	////////////////////////////////////////////////////////////
	// 5. CPM_T_ACOUSTIC
	////////////////////////////////////////////////////////////


	public static SQLResult setCPmAcoustic( CPm_Acoustic acoustic ) {
		// Inserts an acoustic row, or updates cause and amnt_id when the level and protocol key
		// already exists.
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "insert into cpm_t_acoustic values(" );
			// Values are positional and must follow cpm_t_acoustic's column order: level1_id,
			// level2_id, level3_id, protocol, cause, amnt_id.
			sql.append( acoustic.level1_id + "," + acoustic.level2_id + "," );
			sql.append( acoustic.level3_id + ",'" + String.valueOf( acoustic.protocol ).replace( "'", "''" ) + "'," );
			sql.append( acoustic.cause + "," + acoustic.amnt_id + ")" );

			DbCommon.debugMsg( sql );
			stmt.executeUpdate( sql.toString() );

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			DbCommon.debugMsg( "[success] insert cpm_t_acoustic data" );
			result.result = 10000;
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			if( ex.getErrorCode() == 1 ) {
				// duplicated primary key.
				// then update
				try {
					// Here the key is the three levels plus protocol, so protocol, not an id,
					// matches the existing row.
					sql.delete( 0, sql.length() );
					sql.append( "update cpm_t_acoustic set " );
					// -1 for cause or amnt_id leaves that column unchanged.
					if( acoustic.cause != -1 ) {
						sql.append( "cause=" + acoustic.cause + "," );
					}
					if( acoustic.amnt_id != -1 ) {
						sql.append( "amnt_id=" + acoustic.amnt_id + "," );
					}
					sql.deleteCharAt( sql.length() - 1 );
					sql.append( " where level1_id=" + acoustic.level1_id );
					sql.append( " and level2_id=" + acoustic.level2_id );
					sql.append( " and level3_id=" + acoustic.level3_id );
					sql.append( " and protocol='" + String.valueOf( acoustic.protocol ).replace( "'", "''" ) + "'" );

					DbCommon.debugMsg( sql );
					stmt.executeUpdate( sql.toString() );

					if( !_singleconn ) {
						DbCommon.close( con );
					}

					DbCommon.debugMsg( "[success] update cpm_t_acoustic data" );
					result.result = 10000;
					return result;
				}
				catch( SQLException updex ) {
					// SQL error. build errorlog
					DbCommon.debugMsg( "[error] update cpm_t_acoustic data" );
					result = DbCommon.sqlError( ex, result );
					DbCommon.printErrMsg( result );
				
					if( !_singleconn ) {
						DbCommon.close( con );
					}
					return result;
				}
				finally {
						if (stmt != null) {
								try {
									stmt.close();
									
								} catch (Exception e) {
									
								}
							}
						
						if (!_singleconn && con != null) {
								try {
									DbCommon.close( con );
								} catch (Exception e) {
									
								}
							}
					}
			}
			DbCommon.debugMsg( "[error] insert cpm_t_acoustic data" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
				if (stmt != null) {
						try {
							stmt.close();
							
						} catch (Exception e) {
							
						}
					}
				
				if (!_singleconn && con != null) {
						try {
							DbCommon.close( con );
						} catch (Exception e) {
							
						}
					}
			}
	
	}


	/**
	 * Reads cpm_t_acoustic rows for the given levels, optionally narrowed to one protocol.
	 */
	public static SQLResult getCPmAcoustic( int level1_id, int level2_id, int level3_id, String protocol ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		ResultSet rs = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " getCPmAcoustic()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed protocol    --> " + protocol );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "select * from cpm_t_acoustic where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			sql.append( " and level3_id=" + level3_id );
			// "N/A" drops the protocol filter and returns every protocol under the three levels;
			// protocol is dereferenced here, so it must be non-null.
			if( !protocol.equals( "N/A" ) ) {
				sql.append( " and protocol='" + protocol.replace( "'", "''" ) + "'" );
			}

			DbCommon.debugMsg( sql );
			rs = stmt.executeQuery( sql.toString() );

			// set results into Hashtable
			result = DbCommon.setHashtable( rs, result );

			rs.close();
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			// 10002: no records found
			if( result.result == 10002 ) {
				DbCommon.debugMsg( "[success] no cpm_t_acoustic info found" );
			}
			else {
				DbCommon.debugMsg( "[success] get cpm_t_acoustic info" );
			}
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] get cpm_t_acoustic info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


	/**
	 * Deletes the cpm_t_acoustic row for the three levels and protocol.
	 */
	public static SQLResult delCPmAcoustic( int level1_id, int level2_id, int level3_id, String protocol ) {
		SQLResult result = new SQLResult();
		Statement stmt = null;
		StringBuffer sql = new StringBuffer();

		boolean _singleconn = true;
		Connection con = SingleConnection.getConnection();
		if( con == null ) {
			con = ConnectionPool.getConnection();
			_singleconn = false;
		}

		if( DbCommon._DB_TRACE_ == 1 ) {
			DbCommon.printMsg( "************************************************" );
			DbCommon.traceMsg( " delCPmAcoustic()" );
			DbCommon.printMsg( ">>>\tpassed level1_id   --> " + level1_id );
			DbCommon.printMsg( "\t\tpassed level2_id   --> " + level2_id );
			DbCommon.printMsg( "\t\tpassed level3_id   --> " + level3_id );
			DbCommon.printMsg( "\t\tpassed protocol    --> " + protocol );
			DbCommon.printMsg( "************************************************" );
		}

	
		try {
			stmt = con.createStatement();

			// build query statement
			sql.append( "delete from cpm_t_acoustic where level1_id=" );
			sql.append( level1_id + " and level2_id=" + level2_id );
			// protocol is always filtered, "N/A" included; a null protocol is sent as the text
			// null.
			sql.append( " and level3_id=" + level3_id + " and protocol='"
					+ String.valueOf( protocol ).replace( "'", "''" ) + "'" );

			DbCommon.debugMsg( sql );
			stmt.executeUpdate( sql.toString() );
			stmt.close();

			if( !_singleconn ) {
				DbCommon.close( con );
			}

			DbCommon.debugMsg( "[success] delete cpm_t_acoustic info" );
			return result;
		}
		catch( SQLException ex ) {
			// SQL error. build errorlog
			DbCommon.debugMsg( "[error] delete cpm_t_acoustic info" );
			result = DbCommon.sqlError( ex, result );
			DbCommon.printErrMsg( result );
			ex.printStackTrace();
		
			if( !_singleconn ) {
				DbCommon.close( con );
			}
			return result;
		}
		finally {
			if (stmt != null) {
					try {
						stmt.close();
						
					} catch (Exception e) {
						
					}
				}
			
			if (!_singleconn && con != null) {
					try {
						DbCommon.close( con );
					} catch (Exception e) {
						
					}
				}
		}
	}


}
