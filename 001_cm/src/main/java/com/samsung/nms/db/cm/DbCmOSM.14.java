package com.samsung.nms.db.cm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Static data access for the three LCR tables of OSM equipment: time, route and digit. Every
 * method reports its outcome in an SQLResult, with result set to 10000 on success. An SQLException
 * is turned into error fields by DbCommon.sqlError rather than rethrown.
 */
public class DbCmOSM extends DbCmCommon {

	/**
	 * OSM장비의 cm_t_lcr_time_osm 데이터를 추가
	 * */
	public static SQLResult insCmTLcrTime(Cm_Lcr_Time_OSM cm_lcr_time_osm, SQLResult SQLR, Connection conn) {
		// Runs on the caller's connection and never commits or closes it. On failure it rolls that
		// connection back, so the caller owns the transaction.
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try {
			// The insert has no column list, so the values must follow the table's column order:
			// tenant, ne_name, day, timeband, starttime, table_no. Tenant is concatenated into the
			// text and the rest are bound.
			query.append("insert into cm_t_lcr_time_osm values("
					+ cm_lcr_time_osm.tenant + ",");
			query.append("?,?,");
			query.append("?,?,");
			query.append("?)");
			
			stmt = conn.prepareStatement(query.toString());
			// All five values are bound as text, table_no included. A null reference becomes the
			// text "null" through String.valueOf, not SQL NULL.
			stmt.setString(1, String.valueOf(cm_lcr_time_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_time_osm.day));
			stmt.setString(3, String.valueOf(cm_lcr_time_osm.timeband));
			stmt.setString(4, String.valueOf(cm_lcr_time_osm.starttime));
			stmt.setString(5, String.valueOf(cm_lcr_time_osm.table_no));
			stmt.executeUpdate();
			
            stmt.close();
    		DbCommon.debugMsg("[success] insert data into cm_t_lcr_time_osm");
            SQLR.result = 10000;
            
            return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			System.out.println("[ins] SQLR.errcode : " + SQLR.errcode);
			DbCommon.debugMsg("[error] insert data into cm_t_lcr_time_osm");
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
        } 
        // Reached only from the catch block, since the try returns on success.
        return SQLR;
        
	}

	/**
	 * OSM장비의 cm_t_lcr_time_osm 데이터를 UPDATE
	 */
	public static SQLResult updCmTLcrTime(Cm_Lcr_Time_OSM cm_lcr_time_osm, SQLResult SQLR, Connection conn) {
		
		// Updates only starttime, and the value "N/A" means leave it unchanged. starttime must not
		// be null: equals is called on it, and a NullPointerException is not caught by the
		// SQLException handler.
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			String sql = "update cm_t_lcr_time_osm set ";
			query.append(sql);
			
			if (!cm_lcr_time_osm.starttime.equals("N/A")) query.append("starttime=?,");

			// Holds only when at least one assignment was appended. With starttime "N/A" no
			// statement runs, yet result is still set to 10000.
			if (query.length() > sql.length()) {
				
				// Drops the trailing comma after the last assignment, so "set starttime=?,"
				// becomes "set starttime=?".
				query.deleteCharAt(query.length() - 1);
				
				query.append(" where tenant=" + cm_lcr_time_osm.tenant);
				query.append(" and ne_name=?");
				query.append(" and day=?");
				query.append(" and timeband=?");
				query.append(" and table_no=" + cm_lcr_time_osm.table_no);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// Bind order is the SET value first, then ne_name, day and timeband from the WHERE
				// clause. Tenant and table_no are literals and take no index.
				stmt.setString(1, String.valueOf(cm_lcr_time_osm.starttime));
				stmt.setString(2, String.valueOf(cm_lcr_time_osm.ne_name));
				stmt.setString(3, String.valueOf(cm_lcr_time_osm.day));
				stmt.setString(4, String.valueOf(cm_lcr_time_osm.timeband));
				stmt.executeUpdate();
				
			}
			
			if (stmt != null) stmt.close();

			DbCommon.debugMsg("[success] update cm_t_lcr_time_osm data");
			SQLR.result = 10000;
			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.debugMsg("[error] update cm_t_lcr_time_osm data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			
			return SQLR;
		}
	}
	
	/**
	 * OSM장비의 cm_t_lcr_route_osm 데이터를 추가 (중복 시 UPDATE)
	 * */
	public static SQLResult setCmTLcrRoute(Cm_Lcr_Route_OSM cm_lcr_route_osm) {
	        // Inserts a route row and updates it instead when the key already exists. Uses the
	        // single connection when one is returned, otherwise borrows one from the pool; only a
	        // pooled connection is closed here.
	        SQLResult SQLR = new SQLResult();

	        PreparedStatement stmt = null;
	        StringBuffer query = new StringBuffer();
	        Connection conn = null;
	        boolean single_conn = true;
	        
	        conn = SingleConnection.getConnection();
	        if (conn == null) {
	        	conn = ConnectionPool.getConnection();
	        	single_conn = false;
	        }

	        try {
	        	
				// Values follow the table's column order: tenant, ne_name, table_no, time_table,
				// class_no, group, mod_dgt_table. Only ne_name, time_table and group are bound;
				// the other fields are concatenated.
				query.append("insert into cm_t_lcr_route_osm values("
						+ cm_lcr_route_osm.tenant + ",");
				query.append("?," + cm_lcr_route_osm.table_no + ",");
				query.append("?," + cm_lcr_route_osm.class_no + ",");
				query.append("?," + cm_lcr_route_osm.mod_dgt_table + ")");
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, String.valueOf(cm_lcr_route_osm.ne_name));
				stmt.setString(2, String.valueOf(cm_lcr_route_osm.time_table));
				stmt.setString(3, String.valueOf(cm_lcr_route_osm.group));
				stmt.executeUpdate();
				
	            stmt.close();
	            if (!single_conn) DbCommon.close(conn);
	    		
	    		DbCommon.debugMsg("[success] insert data into cm_t_lcr_route_osm");
	            SQLR.result = 10000;
	            
			} catch (SQLException e) {
				// 1062 is the MySQL duplicate-key error code. The fallback update reuses the same
				// connection, so it must run before the pooled connection is closed below.
				if (e.getErrorCode() == 1062) {// Duplicate Entry Error
					// The update's result replaces this one. Only group_number can change, because
					// every other column is part of its WHERE clause.
					SQLR = updCmTLcrRoute(cm_lcr_route_osm, SQLR, conn);
				} else {
					DbCommon.debugMsg("[error] insert data into cm_t_lcr_route_osm");
		            SQLR = DbCommon.sqlError(e, SQLR);
		            DbCommon.printErrMsg(SQLR);
				}
				if (!single_conn) DbCommon.close(conn);
	        } finally {
				if (!single_conn && conn != null) {
					try {
						DbCommon.close(conn);
					} catch (Exception ex) {
					}
				}
		        // Restores auto-commit on every exit, and any failure here is ignored.
		        try {
					conn.setAutoCommit(true);
				} catch (SQLException e1) {
				}
		    }
	        
	        return SQLR;
	    }

	/**
	 * OSM장비의 cm_t_lcr_route_osm 데이터를 추가
	 * */
	public static SQLResult insCmTLcrRoute(Cm_Lcr_Route_OSM cm_lcr_route_osm, SQLResult SQLR, Connection conn) {
		// Same contract as insCmTLcrTime: caller's connection, rollback on failure, no commit or
		// close.
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try {
			query.append("insert into cm_t_lcr_route_osm values("
					+ cm_lcr_route_osm.tenant + ",");
			query.append("?," + cm_lcr_route_osm.table_no + ",");
			query.append("?," + cm_lcr_route_osm.class_no + ",");
			query.append("?," + cm_lcr_route_osm.mod_dgt_table + ")");

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_route_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_route_osm.time_table));
			stmt.setString(3, String.valueOf(cm_lcr_route_osm.group));
			stmt.executeUpdate();
			
            stmt.close();
    		DbCommon.debugMsg("[success] insert data into cm_t_lcr_route_osm");
            SQLR.result = 10000;
            
            return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.debugMsg("[error] insert data into cm_t_lcr_route_osm");
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;
        } 
	}
	

	/**
	 * OSM장비의 cm_t_lcr_route_osm 데이터를 UPDATE
	 */
	public static SQLResult updCmTLcrRoute(Cm_Lcr_Route_OSM cm_lcr_route_osm, SQLResult SQLR, Connection conn) {
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			String sql = "update cm_t_lcr_route_osm set ";
			query.append(sql);
			
			// group maps to column group_number. "N/A" leaves it unchanged and skips the
			// statement, while still reporting 10000.
			if (!cm_lcr_route_osm.group.equals("N/A")) query.append("group_number=?,");

			if (query.length() > sql.length()) {
				
				query.deleteCharAt(query.length() - 1);
				
				query.append(" where tenant=" + cm_lcr_route_osm.tenant);
				query.append(" and ne_name=?");
				query.append(" and table_no=" + cm_lcr_route_osm.table_no);
				query.append(" and time_table=?");
				query.append(" and class_no=" + cm_lcr_route_osm.class_no);
				query.append(" and mod_dgt_table=" + cm_lcr_route_osm.mod_dgt_table);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// Bind order is the group_number value, then ne_name and time_table. Tenant,
				// table_no, class_no and mod_dgt_table are literals.
				stmt.setString(1, String.valueOf(cm_lcr_route_osm.group));
				stmt.setString(2, String.valueOf(cm_lcr_route_osm.ne_name));
				stmt.setString(3, String.valueOf(cm_lcr_route_osm.time_table));
				stmt.executeUpdate();
				
			}
			
			if (stmt != null) stmt.close();

			DbCommon.debugMsg("[success] update cm_t_lcr_route_osm data");
			SQLR.result = 10000;
			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.debugMsg("[error] update cm_t_lcr_route_osm data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			
			return SQLR;
		}
	}
	
	/**
	 * OSM장비의 cm_t_lcr_digit_osm 데이터를 추가 (중복 시 UPDATE)
	 * */
	public static SQLResult setCmTLcrDigit(Cm_Lcr_Digit_OSM cm_lcr_digit_osm) {
	        // Same insert-or-update flow as setCmTLcrRoute, for the digit table.
	        SQLResult SQLR = new SQLResult();

	        PreparedStatement stmt = null;
	        StringBuffer query = new StringBuffer();
	        Connection conn = null;
	        boolean single_conn = true;
	        
	        conn = SingleConnection.getConnection();
	        if (conn == null) {
	        	conn = ConnectionPool.getConnection();
	        	single_conn = false;
	        }

	        try {
	        	
				// Column order is tenant, ne_name, index, digit, length, route_table. Only ne_name
				// and digit are bound; the rest are concatenated.
				query.append("insert into cm_t_lcr_digit_osm values("
						+ cm_lcr_digit_osm.tenant + ",");
				query.append("?," + cm_lcr_digit_osm.index + ",");
				query.append("?," + cm_lcr_digit_osm.length + ",");
				query.append(cm_lcr_digit_osm.route_table + ")");
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				stmt.setString(1, String.valueOf(cm_lcr_digit_osm.ne_name));
				stmt.setString(2, String.valueOf(cm_lcr_digit_osm.digit));
				stmt.executeUpdate();
				
	            stmt.close();
	            if (!single_conn) DbCommon.close(conn);
	            
	    		DbCommon.debugMsg("[success] insert data into cm_t_lcr_digit_osm");
	            SQLR.result = 10000;
	            
			} catch (SQLException e) {
				// On a duplicate key only digit and length can be updated, because tenant,
				// ne_name, index and route_table identify the row.
				if (e.getErrorCode() == 1062) {// Duplicate Entry Error
					SQLR = updCmTLcrDigit(cm_lcr_digit_osm, SQLR, conn);
				} else {
					DbCommon.debugMsg("[error] insert data into cm_t_lcr_digit_osm");
		            SQLR = DbCommon.sqlError(e, SQLR);
		            DbCommon.printErrMsg(SQLR);
				}
				if (!single_conn) DbCommon.close(conn);
	        } finally {
				if (!single_conn && conn != null) {
					try {
						DbCommon.close(conn);
					} catch (Exception ex) {
					}
				}
		        try {
					conn.setAutoCommit(true);
				} catch (SQLException e1) {
				}
		    }
	        
	        return SQLR;
	    }

	/**
	 * OSM장비의 cm_t_lcr_digit_osm 데이터를 추가
	 * */
	public static SQLResult insCmTLcrDigit(Cm_Lcr_Digit_OSM cm_lcr_digit_osm, SQLResult SQLR, Connection conn) {
		// Same contract as insCmTLcrTime: caller's connection, rollback on failure, no commit or
		// close.
		PreparedStatement stmt = null;
        StringBuffer query = new StringBuffer();
        
        try {
			query.append("insert into cm_t_lcr_digit_osm values("
					+ cm_lcr_digit_osm.tenant + ",");
			query.append("?," + cm_lcr_digit_osm.index + ",");
			query.append("?," + cm_lcr_digit_osm.length + ",");
			query.append(cm_lcr_digit_osm.route_table + ")");

			stmt = conn.prepareStatement(query.toString());
			stmt.setString(1, String.valueOf(cm_lcr_digit_osm.ne_name));
			stmt.setString(2, String.valueOf(cm_lcr_digit_osm.digit));
			stmt.executeUpdate();
			
            stmt.close();
    		DbCommon.debugMsg("[success] insert data into cm_t_lcr_digit_osm");
            SQLR.result = 10000;
            
            return SQLR;
			
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);

			DbCommon.debugMsg("[error] insert data into cm_t_lcr_digit_osm");
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            return SQLR;
        } 
	}
	

	/**
	 * OSM장비의 cm_t_lcr_digit_osm 데이터를 UPDATE
	 */
	public static SQLResult updCmTLcrDigit(Cm_Lcr_Digit_OSM cm_lcr_digit_osm, SQLResult SQLR, Connection conn) {
		
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			String sql = "update cm_t_lcr_digit_osm set ";
			query.append(sql);
			
			// digit "N/A" and length -1 each mean leave that column unchanged. If both hold, no
			// statement runs and the result is still 10000.
			boolean set_digit = !cm_lcr_digit_osm.digit.equals("N/A");
			if (set_digit) query.append("digit=?,");
			// length is written as a literal, so it takes no placeholder and never shifts the bind
			// indexes.
			if (cm_lcr_digit_osm.length != -1) query.append("length=" + cm_lcr_digit_osm.length + ",");

			if (query.length() > sql.length()) {
				
				query.deleteCharAt(query.length() - 1);
				
				query.append(" where tenant=" + cm_lcr_digit_osm.tenant);
				query.append(" and ne_name=?");
				query.append(" and index_number=" + cm_lcr_digit_osm.index);
				query.append(" and route_table=" + cm_lcr_digit_osm.route_table);
				DbCommon.debugMsg(query);
				stmt = conn.prepareStatement(query.toString());
				// digit 항목이 없으면 ne_name이 첫 번째 파라미터
				int param = 1;
				// With digit set, digit takes index 1 and ne_name moves to index 2.
				if (set_digit) stmt.setString(param++, String.valueOf(cm_lcr_digit_osm.digit));
				stmt.setString(param, String.valueOf(cm_lcr_digit_osm.ne_name));
				stmt.executeUpdate();
				
			}
			
			if (stmt != null) stmt.close();

			DbCommon.debugMsg("[success] update cm_t_lcr_digit_osm data");
			SQLR.result = 10000;
			return SQLR;

		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			
			DbCommon.debugMsg("[error] update cm_t_lcr_digit_osm data");
			DbCommon.printErrMsg(SQLR);
			DbCommon.rollback(conn);
			
			return SQLR;
		}
	}
	
	
	/**
	 * cm_t_lcr_digit_osm 테이블 데이터 삭제
	 */
	public static SQLResult delCmTLcrDigit(int tenant, String ne_name, int index) {
        // Deletes every digit row for one tenant, ne_name and index, across all route_table
        // values. The delete runs in its own transaction and is committed here.
        SQLResult SQLR = new SQLResult();

        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if (conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" delCmTLcrDigit()");
            DbCommon.printMsg("*************************");
        }

        try {
        	
            // Auto-commit is switched off so the delete is committed explicitly on success and
            // rolled back on failure. It is switched back on at every exit, because the single
            // connection stays open after this method returns.
            conn.setAutoCommit(false);

            String sql = "delete from cm_t_lcr_digit_osm ";
            query.append(sql);
            query.append(" where tenant=" + tenant);
            query.append(" and ne_name=?");
            query.append(" and index_number=" + index);
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, ne_name);
            stmt.executeUpdate();
			
            stmt.close();
            DbCommon.commit(conn);
            conn.setAutoCommit(true);
            if (!single_conn) DbCommon.close(conn);

            DbCommon.debugMsg("[success] delete cm_t_lcr_digit_osm data");
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
        	DbCommon.debugMsg("[error] delete cm_t_lcr_digit_osm data.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            try {
                conn.setAutoCommit(true);
            } catch (SQLException ee) {
            }
            
            if (!single_conn) DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ex) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ex) {
                }
            }
            try {
                conn.setAutoCommit(true);
            } catch (SQLException e1) {
            }
        }
    }
	
	/**
	 * cm_t_lcr_route_osm 테이블 데이터 삭제
	 */
	public static SQLResult delCmTLcrRoute(int tenant, String ne_name, int table_no) {
        // Deletes every route row for tenant, ne_name and table_no, whatever the time_table,
        // class_no and mod_dgt_table. Transaction handling matches delCmTLcrDigit.
        SQLResult SQLR = new SQLResult();

        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if (conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" delCmTLcrRoute()");
            DbCommon.printMsg("*************************");
        }

        try {
        	
            conn.setAutoCommit(false);

            String sql = "delete from cm_t_lcr_route_osm ";
            query.append(sql);
            query.append(" where tenant=" + tenant);
            query.append(" and ne_name=?");
            query.append(" and table_no=" + table_no);
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, ne_name);
            stmt.executeUpdate();
			
            stmt.close();
            DbCommon.commit(conn);
            conn.setAutoCommit(true);
            if (!single_conn) DbCommon.close(conn);

            DbCommon.debugMsg("[success] delete cm_t_lcr_route_osm data");
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
        	DbCommon.debugMsg("[error] delete cm_t_lcr_route_osm data.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            try {
                conn.setAutoCommit(true);
            } catch (SQLException ee) {
            }
            if (!single_conn) DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ex) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ex) {
                }
            }
            try {
                conn.setAutoCommit(true);
            } catch (SQLException e1) {
            }
        }
    }
	
	/**
	 * cm_t_lcr_time_osm 테이블 데이터 삭제
	 */
	public static SQLResult delCmTLcrTime(int tenant, String ne_name, String day, String timeband) {
        // Deletes the time rows for tenant, ne_name, day and timeband, across all table_no values.
        // Transaction handling matches delCmTLcrDigit.
        SQLResult SQLR = new SQLResult();

        PreparedStatement stmt = null;
        ResultSet rset = null;
        StringBuffer query = new StringBuffer();
        Connection conn = null;
        boolean single_conn = true;
        
        conn = SingleConnection.getConnection();
        if (conn == null) {
        	conn = ConnectionPool.getConnection();
        	single_conn = false;
        }

        if (DbCommon._DB_TRACE_ == 1) {
            DbCommon.printMsg("*************************");
            DbCommon.traceMsg(" delCmTLcrTime()");
            DbCommon.printMsg("*************************");
        }

        try {
        	
            conn.setAutoCommit(false);

            String sql = "delete from cm_t_lcr_time_osm ";
            query.append(sql);
            query.append(" where tenant=" + tenant);
            query.append(" and ne_name=?");
            query.append(" and day=?");
            query.append(" and timeband=?");
            DbCommon.debugMsg(query);
            stmt = conn.prepareStatement(query.toString());
            stmt.setString(1, ne_name);
            stmt.setString(2, day);
            stmt.setString(3, timeband);
            stmt.executeUpdate();
			
            stmt.close();
            DbCommon.commit(conn);
            conn.setAutoCommit(true);
            if (!single_conn) DbCommon.close(conn);

            DbCommon.debugMsg("[success] delete cm_t_lcr_time_osm data");
            SQLR.result = 10000;
            return SQLR;

        } catch (SQLException e) {
        	DbCommon.debugMsg("[error] delete cm_t_lcr_time_osm data.");
            SQLR = DbCommon.sqlError(e, SQLR);
            DbCommon.printErrMsg(SQLR);
            DbCommon.rollback(conn);
            try {
                conn.setAutoCommit(true);
            } catch (SQLException ee) {
            }
            if (!single_conn) DbCommon.close(conn);
            return SQLR;
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (Exception ex) {
                }
            }
            if (!single_conn && conn != null) {
                try {
                    DbCommon.close(conn);
                } catch (Exception ex) {
                }
            }
            try {
                conn.setAutoCommit(true);
            } catch (SQLException e1) {
            }
        }
    }
	
}
