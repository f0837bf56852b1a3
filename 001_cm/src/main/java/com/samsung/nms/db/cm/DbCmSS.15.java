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

/**
 * Alias bookkeeping for level 4 to level 6 subsystems. It keeps common_t_alias_list in step with
 * the per-level head tables. The upd and ins helpers work on a connection the caller passes in and
 * never close or commit it. They only roll it back when an SQLException occurs.
 */
public class DbCmSS extends DbCmCommon {

     // Level 4 SubSystem Alias Change Process!!
          private static SQLResult updCommonTAliasList( Cm_Level4_SS cm_level4_ss, SQLResult SQLR, Connection conn ) {
               if( DbCommon._DB_TRACE_==1 ){
                    DbCommon.printMsg("*********************************************");
                    DbCommon.traceMsg(" updCommonTAliasList()" );
                    DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level4_ss.level1_id );
                    DbCommon.printMsg("      passed level2_id     --> "+cm_level4_ss.level2_id );
                    DbCommon.printMsg("      passed level3_id     --> "+cm_level4_ss.level3_id );
                    DbCommon.printMsg("      passed level4_id     --> "+cm_level4_ss.level4_id );
                    DbCommon.printMsg("      passed level4_alias  --> "+cm_level4_ss.ems_alias );
                    DbCommon.printMsg("*********************************************");
               }
               // The numeric ids are spliced into the SQL text and only the alias is a bind
               // parameter, so the update has exactly one placeholder.
               PreparedStatement stmt = null;
               StringBuffer query = new StringBuffer();
               try{
                    // the alias text is bound as a parameter
                    query.append("update common_t_alias_list set level4_alias=?");
                    query.append(" where level1_id="+cm_level4_ss.level1_id);
                    query.append(" and level2_id="+cm_level4_ss.level2_id);
                    query.append(" and level3_id="+cm_level4_ss.level3_id);
                    query.append(" and level4_id="+cm_level4_ss.level4_id);
                    DbCommon.debugMsg( query );
                    stmt = conn.prepareStatement(query.toString());
                    stmt.setString(1, String.valueOf(cm_level4_ss.ems_alias));
                    // The row count is not checked. An update that matches no row still falls
                    // through to set result 10000, the same code the lookups set when they find a
                    // row.
                    stmt.executeUpdate();
                    stmt.close();
                    SQLR.result = 10000;
               }catch(SQLException e){
                    // The caller's SQLR object is replaced by whatever sqlError returns, so
                    // callers must use the returned reference.
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    // Rollback runs on the caller's connection, which discards every uncommitted
                    // change the caller made on it, not only this statement.
                    DbCommon.rollback(conn);
               }finally{
                    // Closing here covers the path where prepareStatement or executeUpdate throws.
                    // On the normal path the statement was already closed above, and closing it
                    // again has no effect under JDBC.
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
               }
               return SQLR;
          }
          private static SQLResult insCommonTAliasList( Cm_Level5_SS cm_level5_ss, SQLResult SQLR, Connection conn ) {
               if( DbCommon._DB_TRACE_==1 ){
                    DbCommon.printMsg("*********************************************");
                    DbCommon.traceMsg(" insCommonTAliasList()" );
                    DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level5_ss.level1_id );
                    DbCommon.printMsg("      passed level2_id     --> "+cm_level5_ss.level2_id );
                    DbCommon.printMsg("      passed level3_id     --> "+cm_level5_ss.level3_id );
                    DbCommon.printMsg("      passed level4_id     --> "+cm_level5_ss.level4_id );
                    DbCommon.printMsg("      passed level5_id     --> "+cm_level5_ss.level5_id );
                    DbCommon.printMsg("      passed level5_alias  --> "+cm_level5_ss.ems_alias );
                    DbCommon.printMsg("*********************************************");
               }
               PreparedStatement stmt = null;
               StringBuffer query = new StringBuffer();
               try{
                    // The passed-in SQLR is discarded here. The object returned at the end is the
                    // level 1 lookup's result, with its result code overwritten below.
                    SQLR = getLevel1Alias(cm_level5_ss.level1_id);
                    // Each lookup takes its own connection through SingleConnection or the pool,
                    // not the conn argument. The lookups' result codes are not checked, so a
                    // parent with no head row still gets inserted with whatever FRV_string holds.
                    SQLResult SQLr = getLevel2Alias(cm_level5_ss.level1_id, cm_level5_ss.level2_id);
                    SQLResult SQLrr = getLevel3Alias(cm_level5_ss.level1_id, cm_level5_ss.level2_id, cm_level5_ss.level3_id);
                    SQLResult SQLrrr = getLevel4Alias(cm_level5_ss.level1_id, cm_level5_ss.level2_id, cm_level5_ss.level3_id, cm_level5_ss.level4_id);
                    // the alias texts are bound as parameters
                    query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
                    query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
                    // int_alias is the dotted id path stored as quoted text. For example, ids
                    // 1,2,3,4,5 give '1.2.3.4.5'.
                    query.append("level5_alias) values (\'"+cm_level5_ss.level1_id+"."+cm_level5_ss.level2_id);
                    query.append("."+cm_level5_ss.level3_id+"."+cm_level5_ss.level4_id+".");
                    // Each "?" follows its level id, so bind index n is the level n alias. The new
                    // level 5 alias is the last one.
                    query.append(cm_level5_ss.level5_id+"\',"+cm_level5_ss.level1_id+",?,");
                    query.append(cm_level5_ss.level2_id+",?,");
                    query.append(cm_level5_ss.level3_id+",?,");
                    query.append(cm_level5_ss.level4_id+",?,");
                    query.append(cm_level5_ss.level5_id+",?)");
                    DbCommon.debugMsg( query );
                    stmt = conn.prepareStatement(query.toString());
                    // Binding order must match placeholder order: levels 1 to 4 from the lookups,
                    // then the alias being added.
                    stmt.setString(1, String.valueOf(SQLR.FRV_string));
                    stmt.setString(2, String.valueOf(SQLr.FRV_string));
                    stmt.setString(3, String.valueOf(SQLrr.FRV_string));
                    stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
                    stmt.setString(5, String.valueOf(cm_level5_ss.ems_alias));
                    stmt.executeUpdate();
                    stmt.close();
                    // Like the update, this code is set regardless of how many rows the insert
                    // reports.
                    SQLR.result = 10000;
               }catch(SQLException e){
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    DbCommon.rollback(conn);
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
               }
               return SQLR;
          }
          /**
           * Reads ems_alias for one level 4 node from cm_t_level4_head. It sets result 10002 when
           * no row matches and 10000 when one does. FRV_string is assigned only in the found case.
           */
          public static SQLResult getLevel4Alias(int level1_id, int level2_id, int level3_id, int level4_id){
               SQLResult SQLR = new SQLResult();
               Statement stmt = null;
               ResultSet rset = null;
               StringBuffer query = new StringBuffer();
               Connection conn = null;
               boolean single_conn = true;
               // SingleConnection is preferred when it has a connection. Only a connection taken
               // from the pool is closed by this method, and single_conn records which case
               // applies.
               if( (conn = SingleConnection.getConnection()) == null ){
                    conn = ConnectionPool.getConnection();
                    single_conn = false;
               }
               if(DbCommon._DB_TRACE_==1){
                    DbCommon.printMsg("*********************************");
                    DbCommon.traceMsg("	getLevel4Alias()" );
                    DbCommon.printMsg("	>>> passed level1_id --> "+level1_id );
                    DbCommon.printMsg("	    passed level2_id --> "+level2_id );
                    DbCommon.printMsg("	    passed level3_id --> "+level3_id );
                    DbCommon.printMsg("	    passed level4_id --> "+level4_id );
                    DbCommon.printMsg("*********************************");
               }
               try{
                    stmt = conn.createStatement();
                    query.append("select ems_alias from cm_t_level4_head where level1_id=");
                    query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
                    query.append(level3_id+" and level4_id="+level4_id);
                    DbCommon.debugMsg(query);
                    rset = stmt.executeQuery( query.toString() );
                    int db_count = 0;
                    // Only the first matching row is read, so db_count ends as 0 or 1 even if
                    // several rows share the same ids.
                    if(rset.next()){
                         SQLR.FRV_string = rset.getString("ems_alias");
                         db_count++;
                    }
                    rset.close();
                    stmt.close();
                    // The pool connection is released before the result code is set, so the return
                    // below does not hold it.
                    if(!single_conn)
                         DbCommon.close(conn);
                    if(db_count<=0){
                         SQLR.result = 10002;
                         DbCommon.debugMsg("[no data] no ems_alias found");
                    }else{
                         SQLR.result = 10000;
                         DbCommon.debugMsg("[success] get ems_alias info");
                    }
                    return SQLR;
               }catch(SQLException e){
                    DbCommon.debugMsg("[error] get ems_alias info.");
                    // On error, FRV_string keeps whatever the new SQLResult started with. The
                    // result code comes from sqlError.
                    SQLR = DbCommon.sqlError(e, SQLR);
                    DbCommon.printErrMsg(SQLR);
                    e.printStackTrace();
                    if(!single_conn)
                         DbCommon.close(conn);
                    return SQLR;
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
                    // The finally block also releases a pool connection when an exception other
                    // than SQLException escapes. In that case the explicit closes above were
                    // skipped.
                    if ( !single_conn && conn != null ) 
				try { DbCommon.close(conn); } catch( Exception e ) {} 
               }
          }

     // Level 5 SubSystem Alias Change Process!!
          private static SQLResult updCommonTAliasList( Cm_Level5_SS cm_level5_ss, SQLResult SQLR, Connection conn ) {
               if( DbCommon._DB_TRACE_==1 ){
                    DbCommon.printMsg("*********************************************");
                    DbCommon.traceMsg(" updCommonTAliasList()" );
                    DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level5_ss.level1_id );
                    DbCommon.printMsg("      passed level2_id     --> "+cm_level5_ss.level2_id );
                    DbCommon.printMsg("      passed level3_id     --> "+cm_level5_ss.level3_id );
                    DbCommon.printMsg("      passed level4_id     --> "+cm_level5_ss.level4_id );
                    DbCommon.printMsg("      passed level5_id     --> "+cm_level5_ss.level5_id );
                    DbCommon.printMsg("      passed level5_alias  --> "+cm_level5_ss.ems_alias );
                    DbCommon.printMsg("*********************************************");
               }
               PreparedStatement stmt = null;
               StringBuffer query = new StringBuffer();
               try{
                    // the alias text is bound as a parameter
                    query.append("update common_t_alias_list set level5_alias=?");
                    query.append(" where level1_id="+cm_level5_ss.level1_id);
                    query.append(" and level2_id="+cm_level5_ss.level2_id);
                    query.append(" and level3_id="+cm_level5_ss.level3_id);
                    query.append(" and level4_id="+cm_level5_ss.level4_id);
                    query.append(" and level5_id="+cm_level5_ss.level5_id);
                    DbCommon.debugMsg( query );
                    // The alias is the single bound value. The ids are inlined as plain integers.
                    stmt = conn.prepareStatement(query.toString());
                    stmt.setString(1, String.valueOf(cm_level5_ss.ems_alias));
                    stmt.executeUpdate();
                    stmt.close();
                    // This code is set even when the where clause matches no row.
                    SQLR.result = 10000;
               }catch(SQLException e){
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    DbCommon.rollback(conn);
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
               }
               return SQLR;
          }
          /**
           * Same pattern as the level 5 insert, one level deeper. Five parent alias lookups
           * precede the insert, each on its own connection.
           */
          private static SQLResult insCommonTAliasList( Cm_Level6_SS cm_level6_ss, SQLResult SQLR, Connection conn ) {
               if( DbCommon._DB_TRACE_==1 ){
                    DbCommon.printMsg("*********************************************");
                    DbCommon.traceMsg(" insCommonTAliasList()" );
                    DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level6_ss.level1_id );
                    DbCommon.printMsg("      passed level2_id     --> "+cm_level6_ss.level2_id );
                    DbCommon.printMsg("      passed level3_id     --> "+cm_level6_ss.level3_id );
                    DbCommon.printMsg("      passed level4_id     --> "+cm_level6_ss.level4_id );
                    DbCommon.printMsg("      passed level5_id     --> "+cm_level6_ss.level5_id );
                    DbCommon.printMsg("      passed level6_id     --> "+cm_level6_ss.level6_id );
                    DbCommon.printMsg("      passed level6_alias  --> "+cm_level6_ss.ems_alias );
                    DbCommon.printMsg("*********************************************");
               }
               PreparedStatement stmt = null;
               StringBuffer query = new StringBuffer();
               try{
                    // SQLR is replaced by the level 1 lookup result, which becomes this method's
                    // return value.
                    SQLR = getLevel1Alias(cm_level6_ss.level1_id);
                    SQLResult SQLr = getLevel2Alias(cm_level6_ss.level1_id, cm_level6_ss.level2_id);
                    SQLResult SQLrr = getLevel3Alias(cm_level6_ss.level1_id, cm_level6_ss.level2_id, cm_level6_ss.level3_id);
                    SQLResult SQLrrr = getLevel4Alias(cm_level6_ss.level1_id, cm_level6_ss.level2_id, cm_level6_ss.level3_id, cm_level6_ss.level4_id);
                    SQLResult SQLrrrr = getLevel5Alias(cm_level6_ss.level1_id, cm_level6_ss.level2_id, cm_level6_ss.level3_id, cm_level6_ss.level4_id,cm_level6_ss.level5_id);
                    // the alias texts are bound as parameters
                    query.append("insert into common_t_alias_list (int_alias,level1_id,level1_alias,");
                    query.append("level2_id,level2_alias,level3_id,level3_alias,level4_id,level4_alias,level5_id,");
                    // For example, ids 1,2,3,4,5,6 give int_alias '1.2.3.4.5.6'.
                    query.append("level5_alias,level6_id,level6_alias) values (\'"+cm_level6_ss.level1_id+".");
                    query.append(cm_level6_ss.level2_id+"."+cm_level6_ss.level3_id+".");
                    query.append(cm_level6_ss.level4_id+"."+cm_level6_ss.level5_id+".");
                    query.append(cm_level6_ss.level6_id+"\',");
                    // Six placeholders follow the six ids in level order. The sixth placeholder
                    // takes the new node's own alias.
                    query.append(cm_level6_ss.level1_id+",?,");
                    query.append(cm_level6_ss.level2_id+",?,");
                    query.append(cm_level6_ss.level3_id+",?,");
                    query.append(cm_level6_ss.level4_id+",?,");
                    query.append(cm_level6_ss.level5_id+",?,");
                    query.append(cm_level6_ss.level6_id+",?)");
                    DbCommon.debugMsg( query );
                    stmt = conn.prepareStatement(query.toString());
                    // Bind indexes 1 to 5 take the looked-up parent aliases and index 6 takes the
                    // new alias. Reordering the setString calls would store aliases under the
                    // wrong levels.
                    stmt.setString(1, String.valueOf(SQLR.FRV_string));
                    stmt.setString(2, String.valueOf(SQLr.FRV_string));
                    stmt.setString(3, String.valueOf(SQLrr.FRV_string));
                    stmt.setString(4, String.valueOf(SQLrrr.FRV_string));
                    stmt.setString(5, String.valueOf(SQLrrrr.FRV_string));
                    stmt.setString(6, String.valueOf(cm_level6_ss.ems_alias));
                    stmt.executeUpdate();
                    stmt.close();
                    SQLR.result = 10000;
               }catch(SQLException e){
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    DbCommon.rollback(conn);
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
               }
               return SQLR;
          }
          /**
           * Level 5 counterpart of getLevel4Alias. It uses the same connection choice, the same
           * first-row-only read and the same 10002/10000 result codes.
           */
          public static SQLResult getLevel5Alias(int level1_id, int level2_id, int level3_id, int level4_id, int level5_id){
               SQLResult SQLR = new SQLResult();
               Statement stmt = null;
               ResultSet rset = null;
               StringBuffer query = new StringBuffer();
               Connection conn = null;
               boolean single_conn = true;
               if( (conn = SingleConnection.getConnection()) == null ){
                    conn = ConnectionPool.getConnection();
                    single_conn = false;
               }
               if(DbCommon._DB_TRACE_==1){
                    DbCommon.printMsg("*********************************");
                    DbCommon.traceMsg("	getLevel5Alias()" );
                    DbCommon.printMsg("	>>> passed level1_id --> "+level1_id );
                    DbCommon.printMsg("	    passed level2_id --> "+level2_id );
                    DbCommon.printMsg("	    passed level3_id --> "+level3_id );
                    DbCommon.printMsg("	    passed level4_id --> "+level4_id );
                    DbCommon.printMsg("	    passed level5_id --> "+level5_id );
                    DbCommon.printMsg("*********************************");
               }
               try{
                    stmt = conn.createStatement();
                    query.append("select ems_alias from cm_t_level5_head where level1_id=");
                    query.append(level1_id+" and level2_id="+level2_id+" and level3_id=");
                    query.append(level3_id+" and level4_id="+level4_id);
                    query.append(" and level5_id="+level5_id);
                    DbCommon.debugMsg(query);
                    rset = stmt.executeQuery( query.toString() );
                    int db_count = 0;
                    // At most one row is consumed, so duplicates in cm_t_level5_head are not
                    // detected.
                    if(rset.next()){
                         SQLR.FRV_string = rset.getString("ems_alias");
                         db_count++;
                    }
                    rset.close();
                    stmt.close();
                    if(!single_conn)
                         DbCommon.close(conn);
                    if(db_count<=0){
                         SQLR.result = 10002;
                         DbCommon.debugMsg("[no data] no ems_alias found");
                    }else{
                         SQLR.result = 10000;
                         DbCommon.debugMsg("[success] get ems_alias info");
                    }
                    return SQLR;
               }catch(SQLException e){
                    DbCommon.debugMsg("[error] get ems_alias info.");
                    // FRV_string is left unset on this path.
                    SQLR = DbCommon.sqlError(e, SQLR);
                    DbCommon.printErrMsg(SQLR);
                    e.printStackTrace();
                    if(!single_conn)
                         DbCommon.close(conn);
                    return SQLR;
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
                    if ( !single_conn && conn != null ) 
				try { DbCommon.close(conn); } catch( Exception e ) {} 
               }
          }

     // Level 6 SubSystem Alias Change Process!!
          private static SQLResult updCommonTAliasList( Cm_Level6_SS cm_level6_ss, SQLResult SQLR, Connection conn ) {
               if( DbCommon._DB_TRACE_==1 ){
                    DbCommon.printMsg("*********************************************");
                    DbCommon.traceMsg(" updCommonTAliasList()" );
                    DbCommon.printMsg(">>>   passed level1_id     --> "+cm_level6_ss.level1_id );
                    DbCommon.printMsg("      passed level2_id     --> "+cm_level6_ss.level2_id );
                    DbCommon.printMsg("      passed level3_id     --> "+cm_level6_ss.level3_id );
                    DbCommon.printMsg("      passed level4_id     --> "+cm_level6_ss.level4_id );
                    DbCommon.printMsg("      passed level5_id     --> "+cm_level6_ss.level5_id );
                    DbCommon.printMsg("      passed level6_id     --> "+cm_level6_ss.level6_id );
                    DbCommon.printMsg("      passed level6_alias  --> "+cm_level6_ss.ems_alias );
                    DbCommon.printMsg("*********************************************");
               }
               PreparedStatement stmt = null;
               StringBuffer query = new StringBuffer();
               try{
                    // the alias text is bound as a parameter
                    query.append("update common_t_alias_list set level6_alias=?");
                    query.append(" where level1_id="+cm_level6_ss.level1_id);
                    query.append(" and level2_id="+cm_level6_ss.level2_id);
                    query.append(" and level3_id="+cm_level6_ss.level3_id);
                    query.append(" and level4_id="+cm_level6_ss.level4_id);
                    query.append(" and level5_id="+cm_level6_ss.level5_id);
                    query.append(" and level6_id="+cm_level6_ss.level6_id);
                    DbCommon.debugMsg( query );
                    // The ids are spliced in as integers and only the alias is bound.
                    stmt = conn.prepareStatement(query.toString());
                    stmt.setString(1, String.valueOf(cm_level6_ss.ems_alias));
                    stmt.executeUpdate();
                    stmt.close();
                    // The affected row count is not checked before this code is set.
                    SQLR.result = 10000;
               }catch(SQLException e){
                    SQLR = DbCommon.sqlError(e,SQLR);
                    DbCommon.printErrMsg(SQLR);
                    // The rollback covers everything uncommitted on the caller's connection.
                    DbCommon.rollback(conn);
               }finally{
                    if ( stmt != null ) try { stmt.close(); } catch( Exception e ) {}
               }
               return SQLR;
          }

}
