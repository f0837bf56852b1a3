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

public class DbCmSS extends DbCmCommon {
	/**
	 * Builds one common_t_alias_list row for a level-7 element. The SQLR argument is replaced by
	 * the level-1 lookup result, so the value the caller passes in is never read. The caller owns
	 * conn; it is rolled back on failure but never closed or committed here.
	 */
	private static SQLResult insCommonTAliasList(Cm_Level7_SS cm_level7_ss, SQLResult SQLR, Connection conn) {
	if(DbCommon._DB_TRACE_ == 1)
	{
	DbCommon.printMsg("*********************************************");
	DbCommon.traceMsg(" insCommonTAliasList()");
	DbCommon.printMsg(">>>   passed level1_id     --> " +
		cm_level7_ss.level1_id);
	DbCommon.printMsg("      passed level2_id     --> " +
		cm_level7_ss.level2_id);
	DbCommon.printMsg("      passed level3_id     --> " +
		cm_level7_ss.level3_id);
	DbCommon.printMsg("      passed level4_id     --> " +
		cm_level7_ss.level4_id);
	DbCommon.printMsg("      passed level5_id     --> " +
		cm_level7_ss.level5_id);
	DbCommon.printMsg("      passed level6_id     --> " +
		cm_level7_ss.level6_id);
	DbCommon.printMsg("      passed level7_id     --> " +
		cm_level7_ss.level7_id);
	DbCommon.printMsg("      passed level7_alias  --> " +
		cm_level7_ss.ems_alias);
	DbCommon.printMsg("*********************************************");
	}

	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();

	try
	{
	// These lookups do not use conn. Each one takes the single connection if there is one,
	// otherwise a pooled one. Their result codes are not checked, so a missing parent row still
	// lets the insert go ahead.
	SQLR = getLevel1Alias(
	cm_level7_ss.level1_id);
	SQLResult SQLr = getLevel2Alias(
	cm_level7_ss.level1_id,cm_level7_ss.level2_id);
	SQLResult SQLrr = getLevel3Alias(
	cm_level7_ss.level1_id,cm_level7_ss.level2_id, 
	cm_level7_ss.level3_id);
	SQLResult SQLrrr = getLevel4Alias(
	cm_level7_ss.level1_id,cm_level7_ss.level2_id, 
	cm_level7_ss.level3_id,cm_level7_ss.level4_id);
	SQLResult SQLrrrr = getLevel5Alias(
	cm_level7_ss.level1_id,cm_level7_ss.level2_id, 
	cm_level7_ss.level3_id,cm_level7_ss.level4_id,
	cm_level7_ss.level5_id);
	SQLResult SQLr5 = getLevel6Alias(
	cm_level7_ss.level1_id,cm_level7_ss.level2_id, 
	cm_level7_ss.level3_id,cm_level7_ss.level4_id,
	cm_level7_ss.level5_id, cm_level7_ss.level6_id);

	// insert ALIAS LIST
	query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias," );
	query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
	query.append("level5_alias,level6_id,level6_alias,level7_id,level7_alias) values ('");
	// int_alias is every id joined with dots, quoted as text. For example, ids 1,2,3,4,5,6,7 give
	// '1.2.3.4.5.6.7'.
	query.append(cm_level7_ss.level1_id+"."+
		cm_level7_ss.level2_id+"."+
		cm_level7_ss.level3_id);
	query.append("." + 
		cm_level7_ss.level4_id + "." +
		cm_level7_ss.level5_id + ".");
	query.append(
		cm_level7_ss.level6_id + "." +
		cm_level7_ss.level7_id + "',");
	// Ids are spliced into the SQL as ints, while aliases use placeholders. The placeholders run
	// level1_alias to level7_alias, which fixes the setString indexes 1 to 7 below.
	query.append(cm_level7_ss.level1_id+",?,"+
		cm_level7_ss.level2_id+",");
	query.append("?," + 
		cm_level7_ss.level3_id + ",");
	query.append("?," +
		cm_level7_ss.level4_id + ",");
	query.append("?," +
		cm_level7_ss.level5_id + ",");
	query.append("?," +
		cm_level7_ss.level6_id + ",");
	query.append("?," +
		cm_level7_ss.level7_id + ",");
	query.append("?)");

	DbCommon.debugMsg(query);
	stmt = conn.prepareStatement(query.toString());
	// aliases are bound as text; a missing alias is stored as "null"
	stmt.setString(1, String.valueOf(SQLR.FRV_string));
	stmt.setString(2, String.valueOf(SQLr.FRV_string));
	stmt.setString(3, String.valueOf(SQLrr.FRV_string));
	stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
	stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
	stmt.setString(6, String.valueOf(SQLr5.FRV_string));
	stmt.setString(7, String.valueOf(cm_level7_ss.ems_alias));
	stmt.executeUpdate();

	stmt.close();

	// Reports success whatever the lookups returned. Any lookup failure already stored in SQLR is
	// overwritten.
	SQLR.result = 10000;

	}catch(SQLException e) {
		SQLR = DbCommon.sqlError(e,SQLR);
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);
	} finally {
		// Closing a Statement that is already closed is a no-op in JDBC, so this only matters when
		// an exception skipped the earlier close.
		if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
	}

	return SQLR;
	}


	/**
	 * Returns ems_alias of the cm_t_level6_head row matching all six ids. result is 10000 if a row
	 * is found and 10002 if none is. Only the first row is read. FRV_string can still be null with
	 * 10000 when the column is NULL.
	 */
	public static SQLResult getLevel6Alias(int level1_id,
			int level2_id, int level3_id, int level4_id,
			int level5_id, int level6_id)
	{
	SQLResult SQLR = new SQLResult();

	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();

	Connection conn = null;
	boolean single_conn = true;
	// Uses the shared single connection when present and leaves it open. Otherwise it borrows a
	// pooled connection and closes it before returning.
	conn = SingleConnection.getConnection();

	if(conn==null)
	{
	conn = ConnectionPool.getConnection();
	single_conn = false;
	}

	if(DbCommon._DB_TRACE_ == 1)
	{
	DbCommon.printMsg("*********************************");
	DbCommon.traceMsg("\tgetLevel6Alias()");
	DbCommon.printMsg("\t>>> passed level1_id --> " +
		level1_id);
	DbCommon.printMsg("\t    passed level2_id --> " +
		level2_id);
	DbCommon.printMsg("\t    passed level3_id --> " +
		level3_id);
	DbCommon.printMsg("\t    passed level4_id --> " +
		level4_id);
	DbCommon.printMsg("\t    passed level5_id --> " +
		level5_id);
	DbCommon.printMsg("\t    passed level6_id --> " +
		level6_id);
	DbCommon.printMsg("*********************************");
	}

	try
	{
	stmt = conn.createStatement();
	query.append("select ems_alias from cm_t_level6_head where level1_id=");
	query.append(level1_id+" and level2_id="+
		level2_id+" and level3_id=");
	query.append(level3_id+" and level4_id="+
		level4_id);
	query.append(" and level5_id=" +
		level5_id + " and level6_id=" +
		level6_id);

	DbCommon.debugMsg(query);
	rset = stmt.executeQuery(query.toString());
	int db_count = 0;

	if (rset.next())
	{
	SQLR.FRV_string = rset.getString("ems_alias");
	db_count++;
	}

	rset.close();
	stmt.close();

	if(single_conn != true) DbCommon.close(conn);

	if(db_count <= 0)
	{
	SQLR.result = 10002;
	DbCommon.debugMsg("[no data] no ems_alias found");
	} else {
	SQLR.result = 10000;
	DbCommon.debugMsg("[success] get ems_alias info");
	}
	} catch (SQLException e) {
	DbCommon.debugMsg("[error] get ems_alias info.");
	SQLR = DbCommon.sqlError(e,SQLR);
	DbCommon.printErrMsg(SQLR);
	e.printStackTrace();
	if(single_conn != true) DbCommon.close(conn);
	} finally {
		if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
		if ((single_conn != true) && conn != null)
		try{ DbCommon.close(conn); }catch(Exception ignore){}
	}

	return SQLR;
	}

/**
        *  update level7 alias on common_t_alias_list
*/
	private static SQLResult updCommonTAliasList(Cm_Level7_SS cm_level7_ss, SQLResult SQLR, Connection conn) {
	if(DbCommon._DB_TRACE_ == 1)
	{
	DbCommon.printMsg("*********************************************");
	DbCommon.traceMsg(" updCommonTAliasList()");
	DbCommon.printMsg(">>>   passed level1_id     --> " +
		cm_level7_ss.level1_id);
	DbCommon.printMsg("      passed level2_id     --> " +
		cm_level7_ss.level2_id);
	DbCommon.printMsg("      passed level3_id     --> " +
		cm_level7_ss.level3_id);
	DbCommon.printMsg("      passed level4_id     --> " +
		cm_level7_ss.level4_id);
	DbCommon.printMsg("      passed level5_id     --> " +
		cm_level7_ss.level5_id);
	DbCommon.printMsg("      passed level6_id     --> " +
		cm_level7_ss.level6_id);
	DbCommon.printMsg("      passed level7_id     --> " +
		cm_level7_ss.level7_id);
	DbCommon.printMsg("      passed level7_alias  --> " +
		cm_level7_ss.ems_alias);
	DbCommon.printMsg("*********************************************");
	}

	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();

	try
	{
	// The alias is the only bound value; the ids are spliced in as ints.
	query.append("update common_t_alias_list set level7_alias=?");
	query.append(" where level1_id=" +
		cm_level7_ss.level1_id);
	query.append(" and level2_id=" + 
		cm_level7_ss.level2_id);
	query.append(" and level3_id=" + 
		cm_level7_ss.level3_id);
	query.append(" and level4_id=" + 
		cm_level7_ss.level4_id);
	query.append(" and level5_id=" + 
		cm_level7_ss.level5_id);
	query.append(" and level6_id=" +
		cm_level7_ss.level6_id);
	query.append(" and level7_id=" + 
		cm_level7_ss.level7_id);

	DbCommon.debugMsg(query);
	stmt = conn.prepareStatement(query.toString());
	stmt.setString(1, String.valueOf(cm_level7_ss.ems_alias));
	stmt.executeUpdate();

	stmt.close();

	SQLR.result = 10000;

	}catch(SQLException e) {
		SQLR = DbCommon.sqlError(e,SQLR);
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);
	} finally {
		if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
	}

	return SQLR;
	}

/**
        *  insert level8 alias on common_t_alias_list
*/
	private static SQLResult insCommonTAliasList(Cm_Level8_SS cm_level8_ss, SQLResult SQLR, Connection conn) {
	if(DbCommon._DB_TRACE_ == 1)
	{
	DbCommon.printMsg("*********************************************");
	DbCommon.traceMsg(" insCommonTAliasList()");
	DbCommon.printMsg(">>>   passed level1_id     --> " +
		cm_level8_ss.level1_id);
	DbCommon.printMsg("      passed level2_id     --> " +
		cm_level8_ss.level2_id);
	DbCommon.printMsg("      passed level3_id     --> " +
		cm_level8_ss.level3_id);
	DbCommon.printMsg("      passed level4_id     --> " +
		cm_level8_ss.level4_id);
	DbCommon.printMsg("      passed level5_id     --> " +
		cm_level8_ss.level5_id);
	DbCommon.printMsg("      passed level6_id     --> " +
		cm_level8_ss.level6_id);
	DbCommon.printMsg("      passed level7_id     --> " +
		cm_level8_ss.level7_id);
	DbCommon.printMsg("      passed level7_id     --> " +
		cm_level8_ss.level8_id);
	DbCommon.printMsg("      passed level8_alias  --> " +
		cm_level8_ss.ems_alias);
	DbCommon.printMsg("*********************************************");
	}

	PreparedStatement stmt = null;
	StringBuffer query = new StringBuffer();

	try
	{
	SQLR = getLevel1Alias(
	cm_level8_ss.level1_id);
	SQLResult SQLr = getLevel2Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id);
	SQLResult SQLrr = getLevel3Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id, 
	cm_level8_ss.level3_id);
	SQLResult SQLrrr = getLevel4Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id, 
	cm_level8_ss.level3_id,cm_level8_ss.level4_id);
	SQLResult SQLrrrr = getLevel5Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id, 
	cm_level8_ss.level3_id,cm_level8_ss.level4_id,
	cm_level8_ss.level5_id);
	SQLResult SQLr5 = getLevel6Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id, 
	cm_level8_ss.level3_id,cm_level8_ss.level4_id,
	cm_level8_ss.level5_id, cm_level8_ss.level6_id);
	// The level-7 alias comes from a separate lookup, so a row the caller inserted on conn but has
	// not committed may not be found here.
	SQLResult SQLr6 = getLevel7Alias(
	cm_level8_ss.level1_id,cm_level8_ss.level2_id,
	cm_level8_ss.level3_id,cm_level8_ss.level4_id,
	cm_level8_ss.level5_id, cm_level8_ss.level6_id,
	cm_level8_ss.level7_id);

	// insert ALIAS LIST
	query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
	query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
	query.append("level5_alias,level6_id,level6_alias,level7_id,level7_alias,level8_id,level8_alias) ");
	// The dotted key carries all eight ids. For example, 1..8 give '1.2.3.4.5.6.7.8'.
	query.append("values ('" +
	cm_level8_ss.level1_id + "."+
	cm_level8_ss.level2_id + ".");
	query.append(
	cm_level8_ss.level3_id + "."+
	cm_level8_ss.level4_id + "."+
	cm_level8_ss.level5_id);
	query.append("." + 
	cm_level8_ss.level6_id + "." +
	cm_level8_ss.level7_id + "." +
	cm_level8_ss.level8_id + "',");
	// The placeholders run level1_alias to level8_alias, matching setString indexes 1 to 8.
	query.append(cm_level8_ss.level1_id+",?,");
	query.append(cm_level8_ss.level2_id+",?,");
	query.append(cm_level8_ss.level3_id + ",?,");
	query.append(cm_level8_ss.level4_id + ",?,");
	query.append(cm_level8_ss.level5_id + ",?,");
	query.append(cm_level8_ss.level6_id + ",?,");
	query.append(cm_level8_ss.level7_id + ",?,");
	query.append(cm_level8_ss.level8_id + ",?)");

	DbCommon.debugMsg(query);
	stmt = conn.prepareStatement(query.toString());
	// aliases are bound as text; a missing alias is stored as "null"
	stmt.setString(1, String.valueOf(SQLR.FRV_string));
	stmt.setString(2, String.valueOf(SQLr.FRV_string));
	stmt.setString(3, String.valueOf(SQLrr.FRV_string));
	stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
	stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
	stmt.setString(6, String.valueOf(SQLr5.FRV_string));
	stmt.setString(7, String.valueOf(SQLr6.FRV_string));
	stmt.setString(8, String.valueOf(cm_level8_ss.ems_alias));
	stmt.executeUpdate();

	stmt.close();

	SQLR.result = 10000;

	}catch(SQLException e) {
		SQLR = DbCommon.sqlError(e,SQLR);
		DbCommon.printErrMsg(SQLR);
		DbCommon.rollback(conn);
	} finally {
		if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
	}

	return SQLR;
	}

/**
        *  return ems_alias
*/
	public static SQLResult getLevel7Alias(int level1_id,
			int level2_id, int level3_id, int level4_id,
			int level5_id, int level6_id, int level7_id)
	{
	SQLResult SQLR = new SQLResult();

	Statement stmt = null;
	ResultSet rset = null;
	StringBuffer query = new StringBuffer();

	Connection conn = null;
	boolean single_conn = true;
	// A pooled connection is closed here, but a single connection is left open for its owner.
	conn = SingleConnection.getConnection();

	if(conn==null)
	{
	conn = ConnectionPool.getConnection();
	single_conn = false;
	}

	if(DbCommon._DB_TRACE_ == 1)
	{
	DbCommon.printMsg("*********************************");
	DbCommon.traceMsg("\tgetLevel7Alias()");
	DbCommon.printMsg("\t>>> passed level1_id --> " +
		level1_id);
	DbCommon.printMsg("\t    passed level2_id --> " +
		level2_id);
	DbCommon.printMsg("\t    passed level3_id --> " +
		level3_id);
	DbCommon.printMsg("\t    passed level4_id --> " +
		level4_id);
	DbCommon.printMsg("\t    passed level5_id --> " +
		level5_id);
	DbCommon.printMsg("\t    passed level6_id --> " +
		level6_id);
	DbCommon.printMsg("\t    passed level7_id --> " +
		level7_id);
	DbCommon.printMsg("*********************************");
	}

	try
	{
	stmt = conn.createStatement();
	query.append("select ems_alias from cm_t_level7_head where level1_id=");
	query.append(level1_id+" and level2_id="+
		level2_id+" and level3_id=");
	query.append(level3_id+" and level4_id="+
		level4_id+" and level5_id=");
	query.append(level5_id+" and level6_id="+
		level6_id+" and level7_id=");
	query.append(level7_id);

	DbCommon.debugMsg(query);
	rset = stmt.executeQuery(query.toString());
	int db_count = 0;

	if (rset.next())
	{
	SQLR.FRV_string = rset.getString("ems_alias");
	db_count++;
	}

	rset.close();
	stmt.close();

	if(single_conn != true) DbCommon.close(conn);

	if(db_count <= 0)
	{
	SQLR.result = 10002;
	DbCommon.debugMsg("[no data] no ems_alias found");
	} else {
	SQLR.result = 10000;
	DbCommon.debugMsg("[success] get ems_alias info");
	}
	} catch (SQLException e) {
	DbCommon.debugMsg("[error] get ems_alias info.");
	SQLR = DbCommon.sqlError(e,SQLR);
	DbCommon.printErrMsg(SQLR);
	e.printStackTrace();
	if(single_conn != true) DbCommon.close(conn);
	} finally {
		if (stmt != null) try { stmt.close(); } catch (Exception ignore) {}
		if ((single_conn != true) && conn != null)
		try{ DbCommon.close(conn); }catch(Exception ignore){}
	}

	return SQLR;
	}
}
