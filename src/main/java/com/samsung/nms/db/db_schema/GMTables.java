/*
 * Builds the GM part of a MySQL schema and seeds its default jobs. createGmTables calls each
 * table, index and view creator in a fixed order. Each creator uses SingleConnection's shared
 * connection when there is one and otherwise borrows a pooled connection that it closes itself; it
 * runs one DDL statement and returns 10000 or the SQLResult that DbCommon.creationErrorCheck
 * builds from the failure. The resource statistics are stored as twelve MyISAM month tables per
 * level, joined by a MERGE table. In cron mode, default jobs go into gm_t_schedule and are
 * installed with the crontab command; registerTasksToCpScheduler sends similar jobs to a scheduler
 * over RMI instead.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.cron.DbRepositPeriod;
import com.samsung.nms.protocol.rmi.RmiHelper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.AbstractList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * Has only static methods and no fields, so the only state between calls is in the database, the
 * shared connection and the cron file that setCronJob writes and then deletes.
 */
public class GMTables
{
	/**
	 * Runs every creation step once, in order. Each table is created before its index,
	 * gm_t_version exists before setGmTVersion writes to it, and gm_t_schedule exists before the
	 * cron seeding at the end.
	 */
	public static void createGmTables(){
		DbCommon.traceMsg(new String("-------------------- GM tables --------------------"));
		SQLResult  SQLR = new SQLResult();
		
		// Each step's SQLResult is assigned to SQLR but never checked, so one failed step, such as
		// an already existing table, does not stop the steps after it.
		SQLR	=	createTableGm_T_Threshold();
		SQLR	=	createIndexGm_Ui_Threshold();
		SQLR	=	createTableGm_T_Proc();
		SQLR	=	createIndexGm_Ui_Proc();
		SQLR	=	createTableGm_T_Resource();
		SQLR	=	createIndexGm_Ui_Resource();
		SQLR	=	createTableGm_T_Cpu();
		SQLR	=	createIndexGm_Ui_Cpu();
		SQLR	=	createTableGm_T_NetworkPacket();
		// These four views read cm_t_* tables and common_v_alias_list, which this class does not
		// create, so those tables must exist before this point or the view steps fail.
		SQLR	=	createViewGm_V_Lan();
		SQLR	=	createViewGm_V_Prop_Conf();
		SQLR	=	createViewGm_V_Snmp_Conf();
		SQLR	=	createViewGm_V_Tl1_Conf();
		SQLR	=	createTableGm_T_Proc_Hist();
		SQLR	=	createIndexGm_Ui_Proc_Hist();
		// Unlike the steps above, these four take SQLR in and hand it back. On failure they return
		// it unchanged, so it keeps the result from the step before.
		SQLR	=	createGmTSchedule(SQLR);
		SQLR	=	createGmTScheduleXmlDbIds(SQLR);
		SQLR	=	createGmTBackupList(SQLR);
		SQLR	=	createGmTBRLog(SQLR);
		// Each statistics wrapper creates twelve month tables with their indexes and then the
		// MERGE table over them.
		SQLR	=	createTableGm_T_Resource_Statistics_Base();
		SQLR	=	createTableGm_T_Resource_Statistics_Day();
		SQLR	=	createTableGm_T_Resource_Statistics_Hour();
		SQLR	=	createTableGm_T_Resource_Statistics_Month();
		SQLR	=	createTableGm_T_Version();
		// Records the schema version label only after the version table has been created on the
		// line above.
		SQLR	=	setGmTVersion();

		// Default jobs are seeded only when the configured schedule type is exactly cron; with any
		// other value gm_t_schedule is left empty here.
		if ( DbProperty.getScheduleType().equals("cron") ) {
			DbCommon.debugMsg("Schedule type : cronjob.");
			SQLR = insDefaultCronJob();
		}
	}


// =============== gm_t_threshold ================

	public static SQLResult createTableGm_T_Threshold(){
		// Creates the table of alarm thresholds per host resource. createIndexGm_Ui_Threshold must
		// run afterwards to make each host, resource type and resource name unique. Returns 10000
		// on success, otherwise the SQLResult from creationErrorCheck.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			// SingleConnection's shared connection is preferred and left open. Only when it
			// returns null is a pooled connection borrowed, and single_connection is set to false
			// so that only that borrowed connection is ever closed by this method.
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_threshold");
			query.append("(	");

			query.append("	host_name			varchar(50)	not null,");    // 장치이름
			query.append("	resource_type		TINYINT		not null,");    // 자원종류 cpu : 0, memory : 1, file-system : 2
			query.append("	resource_name		varchar(20) not null,");    // 자원의 이름 ( cpu의 경우 "ALL"/"0", memory의 경우 "Memory", file-system의 경우 파일시스템이름 )
			// The four level thresholds are SMALLINT with default 0, so a row inserted with only
			// its key columns has every level at zero until it is updated.
			query.append("	critical			SMALLINT	default 0,");    // critical level의 threshold 임계치
			query.append("	major				SMALLINT	default 0,");    // major level의 threshold 임계치
			query.append("	minor				SMALLINT	default 0,");    // minor level의 threshold 임계치
			query.append("	warning				SMALLINT	default 0,");    // warning level의 threshold 임계치
			query.append("	switch_interval		INT 		default 0,");    // 임계치 조건판단을 위한 condition switch 간격 
			query.append("	polling_interval	INT 		default 0");	 // 임계치 조건판단을 위한 성능정보 polling 간격
			query.append(")	");

			// The engine is named explicitly, so the table does not depend on the server's default
			// storage engine.
			query.append(" engine=InnoDB");

			// The full DDL is logged before it runs, so a failure in the log can be matched to the
			// exact statement sent.
			DbCommon.debugMsg(query.toString());
			stmt.executeUpdate(query.toString());    
			stmt.close();

			// A pooled connection is released here on success. The finally block below also
			// releases the statement and any pooled connection on every path, including when
			// executeUpdate throws.
			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_threshold !");
		} catch	 ( SQLException e ){
			// The SQLException is not rethrown. It is turned into the returned SQLResult, and the
			// table name is passed so the report names the object that failed.
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_threshold");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// End of createTableGm_T_Threshold() ////

	public static SQLResult createIndexGm_Ui_Threshold(){
		// Makes host_name, resource_type and resource_name unique in gm_t_threshold. The table
		// must already exist, which is why createGmTables calls this right after
		// createTableGm_T_Threshold.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();

			query.append("CREATE UNIQUE INDEX gm_ui_threshold ");
			// With this index, a second row for the same host, type and resource name is rejected,
			// so writers must update the existing threshold row rather than insert a new one.
			query.append("on gm_t_threshold(host_name,resource_type,resource_name) ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create index gm_ui_threshold !");

		} catch	 ( SQLException e ){
			// Both the index name and its table name go to creationErrorCheck, so the report can
			// name the table the index belongs to.
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_ui_threshold", "gm_t_threshold");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}

		return( SQLR );
	}//// End of createIndexGm_Ui_Threshold() ////


// =============== gm_t_proc ================

	public static SQLResult createTableGm_T_Proc(){
		// Creates the table of processes currently known per host: id, name, alias, state, start
		// time and restart count. Uniqueness is added afterwards by createIndexGm_Ui_Proc.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_proc");
			query.append("(	");

			query.append("	host_name		varchar(50)		not null,");    // 장치이름
			query.append("	proc_id			INT				not null,");    // 프로세스id
			// proc_name defaults to N/A. Combined with the unique index on host_name and
			// proc_name, only one process per host can be stored under that default name.
			query.append("	proc_name		varchar(100)	default 'N/A',");    // 프로세스이름
			query.append("	alias_name		varchar(50)		default 'N/A',");    // 프로세스 alias명
			query.append("	proc_state		TINYINT			not null,");    // 프로세스 동작상태
			// start_time is not null and has no default, so every insert must supply it
			// explicitly.
			query.append("	start_time		datetime		not null,");    // 프로세스 시작시간
		 	query.append("	restart_cnt		SMALLINT		default 0");     // 프로세스 restart 횟수

			query.append(")");

			query.append(" engine=InnoDB");
		
			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_proc !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_proc");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// createTableGm_T_Proc() ////

	/**
	 * Makes host_name plus proc_name unique, so a process is identified by its name on a host and
	 * not by proc_id. A restart with a new proc_id still maps to the same row.
	 */
	public static SQLResult createIndexGm_Ui_Proc(){
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();

			query.append("CREATE UNIQUE INDEX gm_ui_proc ");
			query.append("on gm_t_proc(host_name, proc_name) ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create index gm_ui_proc !");

		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_ui_proc", "gm_t_proc");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}

		return( SQLR );
	}//// End of createIndexGm_Ui_Proc() ////

// =============== gm_t_resource ================

	public static SQLResult createTableGm_T_Resource(){
		// Creates the table of current usage per host resource: total, used and free sizes, a
		// usage rate and an alarm state. The sizes are signed INT, so values must fit in 32 bits
		// in whatever unit the writer uses.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_resource");
			query.append("(	");
			query.append("	host_name			varchar(50)		not null,");    // 장치이름 
			query.append("	resource_type		TINYINT 		not null,");	 // 성능항목type cpu : 0, memory : 1
			query.append("	resource_name		varchar(20)		not null,");	 // 자원의 이름 ( cpu의 경우 "ALL"/"0", memory의 경우 "Memory", file-system의 경우 파일시스템이름 )	
			query.append("	total_size			INT				not null,");   // 자원의 size
			query.append("	used_size			INT				not null,");    // 자원의 사용 size
			query.append("	free_size			INT				not null,");    // 자원의 여유 size
			// used_rate holds whole numbers only. MySQL rounds a fractional value stored into it,
			// so a ratio must be scaled to an integer before insert.
			query.append("	used_rate			SMALLINT		not null,");    // 자원의 사용율(used_value/total_value) 
			// alarm_state is the only nullable column here, so a row written without it keeps NULL
			// rather than a state number.
			query.append("	alarm_state			TINYINT	");					 // 성능상태 0~4	
			query.append(")");

			query.append(" engine=InnoDB");
		
			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_resource !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_resource");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// End of createTableGm_T_Resource() ////

	/**
	 * Uses the same three-column key as gm_ui_threshold, so each current-usage row can be paired
	 * with at most one threshold row for the same host, type and resource name.
	 */
	public static SQLResult createIndexGm_Ui_Resource(){
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();

			query.append("CREATE UNIQUE INDEX gm_ui_resource ");
			query.append("on gm_t_resource(host_name, resource_type, resource_name) ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create index gm_ui_resource !");

		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_ui_resource", "gm_t_resource");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}

		return( SQLR );
	}//// End of createIndexGm_Ui_Resource() ////


// =============== gm_t_cpu ================

	public static SQLResult createTableGm_T_Cpu(){
		// Creates one row per CPU per host with user, system, wait-I/O, idle and total usage plus
		// an alarm state. createIndexGm_Ui_Cpu then makes host and cpu_id unique.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_cpu");
			query.append("(	");

			query.append("	host_name		varchar(50)		not null,");    // 장치이름
			// cpu_id is a signed TINYINT, range -128 to 127 in MySQL, so a CPU numbered above 127
			// does not fit.
			query.append("	cpu_id			TINYINT 		not null,");    // cpu id
			query.append("	user_rate   	SMALLINT		not null,");    //	cpu점유율
			query.append("	system_rate 	SMALLINT		not null,");    //	cpu점유율
			query.append("	wait_io_rate	SMALLINT		not null,");    //	cpu점유율
			query.append("	idle			SMALLINT		not null,");    //	cpu점유율
			query.append("	cpu_usage		SMALLINT		not null,");    //	cpu점유율
			query.append("	alarm_state		TINYINT	");					 // 성능상태 0~4	
			query.append(")");

			query.append(" engine=InnoDB");
		
			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create table gm_t_cpu !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_cpu");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// End of createTableGm_T_Cpu() ////

	/**
	 * Makes host_name and cpu_id unique, so each CPU on a host has exactly one current row that
	 * collectors update in place.
	 */
	public static SQLResult createIndexGm_Ui_Cpu(){
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();

			query.append("CREATE UNIQUE INDEX gm_ui_cpu ");
			query.append("on gm_t_cpu(host_name, cpu_id) ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create index gm_ui_cpu !");

		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_ui_cpu", "gm_t_cpu");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}

		return( SQLR );
	}//// End of createIndexGm_Ui_Cpu() ////


// =============== gm_t_networkpacket ================

	public static SQLResult createTableGm_T_NetworkPacket(){
		// Creates per-interface packet, error, collision and byte counters, both running totals
		// and per-interval values with their rates. Unlike the other current-state tables, its key
		// is declared inline as a primary key instead of through a separate unique index.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_networkpacket");
			query.append("(	");

			// host_name and interface_name are not declared not null, but MySQL makes primary key
			// columns NOT NULL anyway.
			query.append("	host_name				varchar(50)	,");    // 장치이름
			query.append("	interface_name			varchar(10)	,");    // 인터페이스이름 
			query.append("	address					varchar(30)	not null,");    // 인터페이스ip
			// The packet and byte running totals are varchar(20) with the string default '0',
			// while the error and collision totals are BIGINT. Readers that compare or subtract
			// packet totals must convert the strings first. Twenty characters fit any unsigned
			// 64-bit decimal, whose maximum 18446744073709551615 has 20 digits.
			query.append("	in_packet_total_count	varchar(20)	default '0',");    // 입력된전체packet개수 - 상태상태0~5 
			query.append("	in_error_total_count	BIGINT(20) 	default 0,");    // 입력된전체error packet개수 -	상태 - 0~5
			query.append("	in_packet_count			BIGINT(20) 	default 0,");    // interval동안 수신된packet개수 - 상태값없음.
			query.append("	in_error_count			BIGINT(20) 	default 0,");    // interval동안 에러packet개수 - 상태값없음
			// The (3) after SMALLINT is only a display width in MySQL. It does not narrow the
			// column's range.
			query.append("	in_error_rate			SMALLINT(3) default 0,");    // in_error_count/in_packet_count - 상태값없음.
			query.append("	out_packet_total_count	varchar(20)		default '0',");    // 출력된전체packet개수 - 상태값-0~5
			query.append("	out_error_total_count	BIGINT(20)		default 0,");    // 출력된전체error packet개수 - 상태값 - 0~5
			query.append("	out_collision_total_count	BIGINT(20)	default 0,");    // 출력된전체collision packet개수 - 상태 - 0~5
			query.append("	out_packet_count		BIGINT(20)		default 0,");    // interval동안 송신된packet개수 - 상태값없음
			query.append("	out_error_count			BIGINT(20)		default 0,");    // interval동안 에러packet개수 - 상태값없음
			query.append("	out_collision_count		BIGINT(20)		default 0,");    // interval동안 collision packet개수 - 상태값없음
			query.append("	out_error_rate			SMALLINT(3)		default 0,");    // out_error_count/out_packet_count - 상태값없음
			query.append("	out_collision_rate		SMALLINT(3)		default 0,");    // out_collision_count/out_packet_count - 상태값없음
			query.append("	in_total_bytes			varchar(20)		default '0',");    // 입력된전체packet bytes
			query.append("	in_bytes		BIGINT(20)		default 0,");    // interval동안 수신된packet bytes
			query.append("	out_total_bytes			varchar(20)		default '0',");    // 출력된전체packet bytes
			query.append("	out_bytes		BIGINT(20)		default 0,");    // interval동안 송신된packet bytes
			// One row per host and interface. A second insert for the same pair fails, so
			// collectors must update the row in place.
			query.append("	primary key (host_name, interface_name)");

			query.append(")");

			query.append(" engine=InnoDB");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create table gm_t_networkpacket !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_networkpacket");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// End of createTableGm_T_NetworkPacket() ////


// =============== gm_v_lan ================

	public static SQLResult createViewGm_V_Lan(){
		// Defines a view listing each level-3 element with its ids, alias, type, version, states,
		// addresses, ping results and redundancy fields. dn_alias is taken from
		// common_v_alias_list instead of being built from the head tables.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 

			// CREATE OR REPLACE lets this step run again without an already-exists error, unlike
			// the CREATE TABLE steps.
			query.append("CREATE OR REPLACE VIEW gm_v_lan ");
			query.append("(level1_id, level2_id, level3_id, ems_alias, ne_type, ne_version,");
			query.append("admin_state, oper_state, avail_state, ");
			query.append("dn_alias, ");
			query.append("protocol_type, ip_addr_1, ip_addr_2,");
			query.append("ping_state_1, ping_state_2, dual_state, switch_over) ");
			query.append("as select L3.level1_id, L3.level2_id, L3.level3_id, L3.ems_alias, L3.type, L3.version, ");
			query.append("L3.admin_state, L3.oper_state, L3.avail_state,");
			query.append("common.dn_alias,");
			query.append("L3.protocol_type, L3.ip_addr_1, L3.ip_addr_2, ");
			query.append("L3.ping_state_1, L3.ping_state_2, L3.dual_state, L3.switch_over from ");
			query.append("cm_t_level1_head L1, cm_t_level2_head L2, cm_t_level3_head L3,");
			query.append("common_v_alias_list common ");
			query.append("where ");
			// Rows are linked through the id chain: the level-3 row must match a level-1 row by
			// level1_id and a level-2 row by level1_id and level2_id. An element whose parent rows
			// are missing drops out of the view.
			query.append("(L3.level1_id=L1.level1_id and L3.level1_id=L2.level1_id) AND ");
			query.append("(L3.level2_id=L2.level2_id) AND ");
			query.append("(L3.level1_id = common.level1_id AND L3.level2_id = common.level2_id AND ");
			// Requiring level4_id = -1 keeps only alias rows that have no fourth level, so each
			// level-3 element appears once rather than once per sub-element alias.
			query.append("L3.level3_id = common.level3_id AND common.level4_id=-1)");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create view gm_v_lan !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_v_lan");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// createViewGm_V_Lan() ////


// =============== gm_v_prop_conf ================

	public static SQLResult createViewGm_V_Prop_Conf(){
		// Defines a view joining each level-3 element with its cm_t_prop row, showing connection
		// settings next to the element's states. The join is inner, so elements without a
		// cm_t_prop row are left out.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 

			query.append("CREATE OR REPLACE VIEW gm_v_prop_conf ");
			query.append("(level1_id, level2_id, level3_id, ne_type, ");
			query.append("oper_state, avail_state,");
			query.append("dn_alias, ");
			query.append("admin_state, ");
			query.append("conn_state, ip_addr_1, ip_addr_2, ping_state_1, ping_state_2, ");
			query.append("dual_state, proc_name, reserve_str) ");
			query.append("as select L3.level1_id, L3.level2_id, L3.level3_id, ");
			query.append("L3.type, L3.oper_state, L3.avail_state, ");

			// dn_alias is built inline from the three ems_alias values; aliases A, B and C give
			// /A/B/C. MySQL reads the double-quoted slashes as string literals unless ANSI_QUOTES
			// mode is on.
			query.append("CONCAT(\"/\", L1.ems_alias,\"/\",L2.ems_alias,\"/\",L3.ems_alias),");

			query.append("P.admin_state, P.conn_state, L3.ip_addr_1, L3.ip_addr_2, ");
			query.append("L3.ping_state_1, L3.ping_state_2, L3.dual_state, ");
			query.append("P.proc_name, P.reserve_str from ");
			query.append("cm_t_level1_head L1,");
			query.append("cm_t_level2_head L2,");
			query.append("cm_t_level3_head L3,");
			query.append("cm_t_prop P ");
			query.append("where ");
			query.append("(L3.level1_id = L1.level1_id AND L3.level1_id = L2.level1_id) AND ");
			query.append("(L3.level2_id = L2.level2_id) ");
			query.append("and L3.level1_id = P.level1_id ");
			query.append("and L3.level2_id = P.level2_id ");
			// All three ids are matched, so each element is paired only with the cm_t_prop rows
			// carrying its own full id triple, never with its siblings' rows.
			query.append("and L3.level3_id = P.level3_id ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create view gm_v_prop_conf !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_v_prop_conf");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// end of createViewGm_V_Prop_Conf() ////


// =============== gm_v_snmp_conf ================

	public static SQLResult createViewGm_V_Snmp_Conf(){
		// Same shape as gm_v_prop_conf, but joins cm_t_snmp to add MIB name, retry count, timeout,
		// port, SNMP version and community strings. Elements without a cm_t_snmp row are excluded.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 

			query.append("CREATE OR REPLACE VIEW gm_v_snmp_conf ");
			query.append("(level1_id, level2_id, level3_id, ne_type, ");
			query.append("oper_state, avail_state, ");
			query.append("dn_alias, ");
			query.append("admin_state, conn_state, ip_addr_1, ip_addr_2, ping_state_1, ping_state_2, ");
			query.append("dual_state, mib_name, retry_cnt, timeout, port, ");
			query.append("snmp_version, get_community, set_community, reserve_str) ");
			query.append("as select head.level1_id, head.level2_id, head.level3_id, head.type, ");
			query.append("head.oper_state, head.avail_state, ");
			// Builds the same /level1/level2/level3 alias path as gm_v_prop_conf, so the two views
			// show matching dn_alias values for an element.
			query.append("CONCAT(\"/\", L1.ems_alias,\"/\",L2.ems_alias,\"/\",head.ems_alias),");
			query.append("snmp.admin_state, snmp.conn_state, head.ip_addr_1, head.ip_addr_2, ");
			query.append("head.ping_state_1, head.ping_state_2, head.dual_state, ");
			query.append("snmp.mib_name, snmp.retry_cnt, snmp.timeout, snmp.port, ");
			query.append("snmp.snmp_version, snmp.get_community, snmp.set_community, snmp.reserve_str ");
			query.append("from cm_t_level3_head head, cm_t_snmp snmp, ");
			query.append("cm_t_level1_head L1,");
			query.append("cm_t_level2_head L2");
			query.append(" where ");
			query.append("(head.level1_id = L1.level1_id AND head.level1_id = L2.level1_id) AND ");
			query.append("(head.level2_id = L2.level2_id) ");
			query.append("and head.level1_id = snmp.level1_id ");
			query.append("and head.level2_id = snmp.level2_id ");
			// Matching on all three id columns ties each snmp row to one level-3 element; matching
			// fewer columns would pair an element with its siblings' settings.
			query.append("and head.level3_id = snmp.level3_id ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create view gm_v_snmp_conf !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_v_snmp_conf");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// createViewGm_V_Snmp_Conf() ////


// =============== gm_v_tl1_conf ================

	public static SQLResult createViewGm_V_Tl1_Conf(){
		// Joins each level-3 element with its cm_t_tl1 row to show encoding, port, hello command
		// and the login ids, passwords and prompts for two login stages. The column list and the
		// select list both have 27 entries and must stay equal in count and order, or CREATE VIEW
		// fails.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 

			query.append("CREATE OR REPLACE VIEW gm_v_tl1_conf ");
			query.append("(level1_id, level2_id, level3_id, ne_type, ");
			query.append("oper_state, avail_state, ");
			query.append("dn_alias, ");
			query.append("admin_state, conn_state, ip_addr_1, ip_addr_2, ping_state_1, ping_state_2, ");
			query.append("dual_state, encoding_type, login_id, passwd, port, hello_cmd, login_prompt, passwd_prompt, ");
			query.append("reserve_str, login_id2, passwd2, login2_prompt, passwd2_prompt, input_prompt) ");
			query.append("as select head.level1_id, head.level2_id, head.level3_id, head.type, ");
			query.append("head.oper_state, head.avail_state, ");
			// The alias path is built the same way as in the other configuration views, so
			// dn_alias agrees across all three.
			query.append("CONCAT(\"/\", L1.ems_alias,\"/\",L2.ems_alias,\"/\",head.ems_alias),");
			query.append("tl1.admin_state, tl1.conn_state, head.ip_addr_1, head.ip_addr_2, ");
			query.append("head.ping_state_1, head.ping_state_2, head.dual_state, ");
			query.append("tl1.encoding_type, tl1.login_id, tl1.passwd, tl1.port, tl1.hello_cmd, ");
			query.append("tl1.login_prompt, tl1.passwd_prompt, tl1.reserve_str, ");
			query.append("tl1.login_id2, tl1.passwd2, tl1.login2_prompt, tl1.passwd2_prompt, tl1.input_prompt ");
			query.append("from cm_t_level3_head head, cm_t_tl1 tl1, ");
			query.append("cm_t_level1_head L1,");
			query.append("cm_t_level2_head L2");
			query.append(" where ");
			query.append("(head.level1_id = L1.level1_id AND head.level1_id = L2.level1_id) AND ");
			query.append("(head.level2_id = L2.level2_id) ");
			query.append("and head.level1_id = tl1.level1_id ");
			query.append("and head.level2_id = tl1.level2_id ");
			query.append("and head.level3_id = tl1.level3_id ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create view gm_v_tl1_conf !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_v_tl1_conf");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// createViewGm_V_Tl1_Conf() ////


// =============== proc_hist ================

	public static SQLResult createTableGm_T_Proc_Hist(){
		// Creates a process history table with start and stop times. The unique index from
		// createIndexGm_Ui_Proc_Hist keeps one row per host and process name, so a later run of
		// the same process must update its row rather than add one.
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_proc_hist");
			query.append("(	");

			query.append("	host_name		varchar(50)		not null,");    // 장치이름
			query.append("	proc_name		varchar(100)	not null,");    // 프로세스명
			query.append("	proc_id			INT				not null,");    // 프로세스pid
			query.append("	proc_alias		varchar(50)		default 'N/A',");    // 프로세스alias명
			query.append("	proc_state		TINYINT			not null,");    // 프로세스 동작상태 ( 설치되기 전에는 0 )
		 	// start_time and stop_time are nullable DATETIME, so a row can be stored before either
		 	// time is known.
		 	query.append("	start_time		DATETIME,");     // 프로세스 시작시간 ( 설치되기 전에는 0 )
		 	query.append("	stop_time		DATETIME");     // 프로세스 종료시간
			query.append(")");
			query.append(" engine=InnoDB");
			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_proc_hist !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_proc_hist");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// end of createTableGm_T_Proc_Hist() ////

	/**
	 * Makes host_name plus proc_name unique in gm_t_proc_hist, the same key as gm_ui_proc on the
	 * current-process table.
	 */
	public static SQLResult createIndexGm_Ui_Proc_Hist(){
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();

			query.append("CREATE UNIQUE INDEX gm_ui_proc_hist ");
			query.append("on gm_t_proc_hist(host_name, proc_name) ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create index gm_ui_proc_hist !");

		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_ui_proc_hist", "gm_t_proc_hist");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}

		return( SQLR );
	}//// createIndexGm_Ui_Proc_Hist() ////


	/**
	 * Creates the schedule table that insDefaultCronJob fills and setCronJob turns into crontab
	 * lines. It sets the caller's SQLResult to 10000 only on success; after an SQLException the
	 * object comes back as passed in.
	 */
	private static SQLResult createGmTSchedule(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;
		// The connection is chosen before the try, so the finally block can close a pooled
		// connection on every exit path.
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn	=	ConnectionPool.getConnection();
			single_conn	=	false;
		}
		try
		{
			stmt = conn.createStatement();
			query.delete(0, query.length());
			query.append("create table gm_t_schedule");
			// Ids are auto-increment, but the default jobs insert explicit ids from 1 to 28.
			// Starting the counter at 31, as set at the end of the statement, keeps generated ids
			// above them.
			query.append("(	id				INT				primary key auto_increment,");
			query.append("	type			TINYINT			not null,");	//-1:custom,0:cpcli,1:procli
			query.append("	br_mode			TINYINT			not null,");	//-1:none, 0:backup, 1:restore
			query.append("	period			TINYINT			not null,");
			// month, week, day, hour and min are two-character strings that hold cron field text
			// such as * or 15, and setCronJob copies them verbatim into the crontab line. Each
			// must therefore be a single token of at most two characters.
			query.append("	month 			char(2)			not null,");
			query.append("	week	 		char(2)			not null,");
			query.append("	day 	 		char(2)			not null,");
			query.append("	hour	 		char(2)			not null,");
			query.append("	min 		 	char(2)			not null,");
			// command holds the full text that becomes the command part of the crontab line, up to
			// 500 characters.
			query.append("	command 		varchar(500)	not null,");
			query.append("	register_time	datetime		not null,");
			// log_flag defaults to 1, but setGmTSchedule always sets it explicitly;
			// insDefaultCronJob passes 0 or -1.
			query.append("	log_flag		TINYINT			default 1,");
			query.append("	login_id		varchar(20)		not null");
			query.append(") engine=InnoDB auto_increment=31");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if ( !single_conn ) DbCommon.close(conn);

	    	DbCommon.debugMsg("[success] create table gm_t_schedule");
			SQLR.result	=	10000;
		} 
		catch	 ( SQLException e ){
			DbCommon.creationErrorCheck( e, "gm_t_schedule");
	    } 
		finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_conn && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}
		return SQLR;
	}

	/**
	 * Creates a two-column id mapping table. Each column is unique on its own, so every xmlId maps
	 * to one dbId and every dbId to one xmlId. Like createGmTSchedule, it changes the caller's
	 * SQLResult only on success.
	 */
	private static SQLResult createGmTScheduleXmlDbIds(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn	=	ConnectionPool.getConnection();
			single_conn	=	false;
		}
		try
		{
			stmt = conn.createStatement();
			query.delete(0, query.length());
			query.append("create table gm_t_schedule_xml_db_ids");
			query.append("(	xmlId	INT				unique not null,");
			query.append("	dbId	INT				unique not null");
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if ( !single_conn ) DbCommon.close(conn);

	    	DbCommon.debugMsg("[success] create table gm_t_schedule_xml_db_ids");
			SQLR.result	=	10000;
		} 
		catch	 ( SQLException e ){
			DbCommon.creationErrorCheck( e, "gm_t_schedule_xml_db_ids");
	    } 
		finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_conn && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}
		return SQLR;
	}

	/**
	 * Creates a sequence that starts at 31 and steps by 1, the same starting point as
	 * gm_t_schedule's auto-increment. The maximum is the largest unsigned 64-bit value, and cycle
	 * makes the sequence wrap back to its minimum after reaching it.
	 */
	public static SQLResult createGmSScheduleId(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn	=	ConnectionPool.getConnection();
			single_conn	=	false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create sequence gm_s_schedule_id");
			query.append(" increment by 1");
			query.append(" start with 31");
			query.append(" maxvalue 18446744073709551615");
			query.append(" cycle");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if ( !single_conn ) DbCommon.close(conn);

	    	DbCommon.debugMsg("[success] create sequence gm_s_schedule_id");
			SQLR.result	=	10000;
		} 
		catch	 ( SQLException e ){
			DbCommon.creationErrorCheck( e, "gm_s_schedule_id");
	    } 
		finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_conn && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}
		return SQLR;
	}


	/**
	 * Creates a list of backup files with their location, file name and source table. It has no
	 * key, so duplicate entries are accepted. Result handling matches createGmTSchedule.
	 */
	private static SQLResult createGmTBackupList(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn	=	ConnectionPool.getConnection();
			single_conn	=	false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table gm_t_backup_list");
			query.append("(	file_location	varchar(100)	not null,");
			query.append("	file_name		varchar(100)	not null,");
			query.append("	table_name		varchar(50)	not null");		
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if ( !single_conn ) DbCommon.close(conn);

	    	DbCommon.debugMsg("[success] create table gm_t_backup_list");
			SQLR.result	=	10000;
		} 
		catch	 ( SQLException e ){
			DbCommon.creationErrorCheck( e, "gm_t_backup_list");
	    } 
		finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_conn && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}
		return SQLR;
	}

	/**
	 * Creates the backup and restore log. It has no key, so every execution adds a row, even a
	 * repeat with the same file and time.
	 */
	private static SQLResult createGmTBRLog(SQLResult SQLR)
	{
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		Connection conn = null;
		boolean single_conn = true;
		conn = SingleConnection.getConnection();
		if(conn == null){
			conn	=	ConnectionPool.getConnection();
			single_conn	=	false;
		}
		try
		{
			stmt = conn.createStatement();
			query.append("create table gm_t_br_log");
			query.append("(	type			TINYINT		not null,"); 		// 0:backup, 1:restore               
			query.append("	br_mode			TINYINT		not null,"); 		// -1:all,0:config,1:snmp,2:tl1,3:database
			query.append("	login_id		varchar(20)	not null,"); 		// who executed job
			query.append("	file_location	varchar(100)	not null,"); 		// file location
			query.append("	file_name		varchar(100)	not null,"); 		// file name
			query.append("	execute_time	datetime	not null,"); 		// execution time
			query.append("	execute			TINYINT		not null");   		// success:0, fail:1
			query.append(") engine=InnoDB");
			stmt.executeUpdate(query.toString());
			stmt.close();
			if ( !single_conn ) DbCommon.close(conn);

	    	DbCommon.debugMsg("[success] create table gm_t_br_log");
			SQLR.result	=	10000;
		} 
		catch	 ( SQLException e ){
			DbCommon.creationErrorCheck( e, "gm_t_br_log");
	    } 
		finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_conn && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}
		return SQLR;
	}


	/***************************  gm_t_resource_statistics_base ************************************/
	public static SQLResult createTableGm_T_Resource_Statistics_Base(){
		// Creates raw-sample storage: for each month 1 to 12 a MyISAM table and its unique index,
		// then the MERGE table. The MERGE step must come last because its union list names the
		// twelve month tables. It returns 10000 whenever no exception reaches the catch, even if a
		// month table failed, since those results are overwritten.
		int i=1;
		SQLResult    SQLR = new SQLResult();

		try {
			// i runs from 1 to 12; i = 3 creates gm_t_resource_statistics_base_03 and its index,
			// and i = 11 creates _11.
			for(i=1;i<=12;i++){
				SQLR							=	createTableGm_T_Resource_Statistics_Base_Month(i);	
				SQLR							=	createIndexGm_UI_Resource_Statistics_Base_Month(i);	
			}
			SQLR								=	createTableGm_T_Resource_Statistics_Base_MERGE();	
			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_base tables !");
		} catch	 ( Exception e ){
			// Each helper handles its own SQLException, so only unchecked exceptions reach here.
			// SQLR then holds the last helper result assigned before the failure.
			DbCommon.debugMsg("[error] " +"gm_t_resource_statistics_base tables : " + e.getMessage());
		} 
		return SQLR;	
	}
	
	/**
	 * Creates gm_t_resource_statistics_base as a MERGE over the twelve month tables. Its columns
	 * must match theirs exactly, so a column change has to be made in both methods. Without
	 * INSERT_METHOD, MySQL rejects inserts through this table, so writers target a month table and
	 * readers query all twelve under this one name.
	 */
	public static SQLResult createTableGm_T_Resource_Statistics_Base_MERGE(){
		SQLResult    SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_resource_statistics_base");
			query.append("(	");
			query.append("	host_name		varchar(50)	not null,");		//장치이름 
			query.append("	resource_type		TINYINT		not null,");		//자원종류 cpu : 0, memory : 1, file-system : 2
			query.append("	resource_name		varchar(20)	not null,");		// 자원의 이름 ( cpu의 경우 "ALL"/"0", memory의 경우 "Memory", file-system의 경우 파일시스템이름 )
			query.append("	record_time		datetime	not null,");		//측정일시
			query.append("	use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	use_value		BIGINT		not null");			//성능정보사용값

			query.append(")");
			// The MERGE table declares no index, so the uniqueness that each month table's index
			// enforces does not apply across months.
			query.append(" engine = MERGE ");
			query.append(" union = (gm_t_resource_statistics_base_01, gm_t_resource_statistics_base_02, gm_t_resource_statistics_base_03,");
			query.append("gm_t_resource_statistics_base_04, gm_t_resource_statistics_base_05, gm_t_resource_statistics_base_06,");
			query.append("gm_t_resource_statistics_base_07, gm_t_resource_statistics_base_08, gm_t_resource_statistics_base_09,");
			query.append("gm_t_resource_statistics_base_10, gm_t_resource_statistics_base_11, gm_t_resource_statistics_base_12) ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_base !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_resource_statistics_base");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );	
	}


	/**
	 * Creates one month's raw-sample table with a two-digit suffix. month is expected to be 1 to
	 * 12; any other value still creates a table, but the MERGE union does not include it.
	 */
	public static SQLResult createTableGm_T_Resource_Statistics_Base_Month(int month){
		SQLResult    SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			// Single-digit months are zero-padded: month 4 gives gm_t_resource_statistics_base_04
			// and month 12 gives _12, the same names the MERGE union lists.
			if(month<10) query.append("CREATE TABLE gm_t_resource_statistics_base_0"+month);
			else query.append("CREATE TABLE gm_t_resource_statistics_base_"+month);
			query.append("(	");
			query.append("	host_name		varchar(50)	not null,");		//장치이름 
			query.append("	resource_type		TINYINT		not null,");		//자원종류 cpu : 0, memory : 1, file-system : 2
			query.append("	resource_name		varchar(20)	not null,");		// 자원의 이름 ( cpu의 경우 "ALL"/"0", memory의 경우 "Memory", file-system의 경우 파일시스템이름 )
			query.append("	record_time		datetime	not null,");		//측정일시
			query.append("	use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	use_value		BIGINT		not null");			//성능정보사용값

			query.append(")");
			// MyISAM is required here because a MySQL MERGE table can only combine identical
			// MyISAM tables.
			query.append(" engine=MyISAM");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			// The log line uses the unpadded month, so the table created as _04 is logged as _4.
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_base_"+month+" !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_resource_statistics_base_"+month);
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}


	/**
	 * Adds a unique index on host, resource type, resource name and record_time to one month
	 * table, so a resource cannot have two samples at the same timestamp in that month. Month 7
	 * gives index gm_ui_resource_statistics_base_07 on gm_t_resource_statistics_base_07.
	 */
	public static SQLResult createIndexGm_UI_Resource_Statistics_Base_Month( int month )
	{
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();

			if(month<10) {
				query.append("CREATE UNIQUE INDEX gm_ui_resource_statistics_base_0"+month+" ");
				query.append("on gm_t_resource_statistics_base_0"+month);
			} else {
				query.append("CREATE UNIQUE INDEX gm_ui_resource_statistics_base_"+month+" ");
				query.append("on gm_t_resource_statistics_base_"+month);
			}
			
			// The column list is appended after either branch, so padded and unpadded names share
			// the same key definition.
			query.append("(host_name, resource_type, resource_name, record_time) ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create index gm_ui_resource_statistics_base_"+month+" !");

		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_ui_resource_statistics_base_"+month, "gm_t_resource_statistics_base_month_"+month);
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}

		return( SQLR );
	}




	/***************************  gm_t_resource_statistics_hour ************************************/

	public static SQLResult createTableGm_T_Resource_Statistics_Hour(){
		// Same order as the raw-sample wrapper, for hourly aggregates: twelve month tables, each
		// followed by its index, then the MERGE table. It reports 10000 unless an exception
		// reaches the catch.
		int i=1;
		SQLResult    SQLR = new SQLResult();
		try {
			for(i=1;i<=12;i++){
				SQLR							=	createTableGm_T_Resource_Statistics_Hour_Month(i);	
				SQLR							=	createIndexGm_UI_Resource_Statistics_Hour_Month(i);	
			}
			SQLR								=	createTableGm_T_Resource_Statistics_Hour_MERGE();	
			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_hour tables !");
		} catch	 ( Exception e ){
			DbCommon.debugMsg("[error] " +"gm_t_resource_statistics_hour tables : " + e.getMessage());
		} 
		return SQLR;	
	}
	
	/**
	 * Creates one month's table of hourly aggregates: minimum, maximum and average of both the
	 * usage rate and the usage value per resource and record_time. The columns must stay identical
	 * to those in createTableGm_T_Resource_Statistics_Hour_MERGE.
	 */
	public static SQLResult createTableGm_T_Resource_Statistics_Hour_Month(int month){
		SQLResult    SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			// Uses the same padding rule as the raw-sample tables: month 9 gives
			// gm_t_resource_statistics_hour_09.
			if(month<10) query.append("CREATE TABLE gm_t_resource_statistics_hour_0"+month);
			else query.append("CREATE TABLE gm_t_resource_statistics_hour_"+month);
			query.append("(	");
			query.append("	host_name		varchar(50)	not null,");		//장치이름 
			query.append("	resource_type		TINYINT		not null,");		//자원종류 cpu : 0, memory : 1, file-system : 2
			query.append("	resource_name		varchar(20)	not null,");		// 자원의 이름 ( cpu의 경우 "ALL"/"0", memory의 경우 "Memory", file-system의 경우 파일시스템이름 )
			query.append("	record_time		datetime	not null,");		//측정일시(yyyy-mm-dd hh:mm:ss)
			query.append("	min_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	max_use_rate		SMALLINT	not null,");		//성능정보사용률
			// The averages are integer columns, and MySQL rounds a fractional value stored into
			// them; an average of 42.6 is kept as 43.
			query.append("	avg_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	min_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	max_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	avg_use_value		BIGINT		not null");				//성능정보사용값
			query.append(")");
			query.append(" engine=MyISAM");
			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_hour_"+month+" !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_resource_statistics_hour_"+month);
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );	
	}

	/**
	 * Makes host, resource type, resource name and record_time unique in one hourly month table.
	 * The key uses the full datetime, so two timestamps within the same hour are both accepted;
	 * one row per hour holds only if writers store times on the hour.
	 */
	public static SQLResult createIndexGm_UI_Resource_Statistics_Hour_Month( int month )
	{
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();

			if(month<10) {
				query.append("CREATE UNIQUE INDEX gm_ui_resource_statistics_hour_0"+month+" ");
				query.append("on gm_t_resource_statistics_hour_0"+month);
			} else {
				query.append("CREATE UNIQUE INDEX gm_ui_resource_statistics_hour_"+month+" ");
				query.append("on gm_t_resource_statistics_hour_"+month);
			}
			
			query.append("(host_name, resource_type, resource_name, record_time) ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create index gm_ui_resource_statistics_hour_"+month+" !");

		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_ui_resource_statistics_hour_"+month, "gm_t_resource_statistics_hour_month_"+month);
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}

		return( SQLR );
	}

	/**
	 * Creates the MERGE table over the twelve hourly month tables. Inserts through it are rejected
	 * because no INSERT_METHOD is given, so it serves as the single name for reading all months.
	 */
	public static SQLResult createTableGm_T_Resource_Statistics_Hour_MERGE(){
		SQLResult    SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_resource_statistics_hour");
			query.append("(	");
			query.append("	host_name		varchar(50)	not null,");		//장치이름 
			query.append("	resource_type		TINYINT		not null,");		//자원종류 cpu : 0, memory : 1, file-system : 2
			query.append("	resource_name		varchar(20)	not null,");		// 자원의 이름 ( cpu의 경우 "ALL"/"0", memory의 경우 "Memory", file-system의 경우 파일시스템이름 )
			query.append("	record_time		datetime	not null,");		//측정일시(yyyy-mm-dd hh:mm:ss)
			query.append("	min_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	max_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	avg_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	min_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	max_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	avg_use_value		BIGINT		not null");				//성능정보사용값
			query.append(") ");
			query.append(" engine = MERGE ");
			// The union lists the month tables in order 01 to 12, with names that must match
			// exactly what createTableGm_T_Resource_Statistics_Hour_Month produced.
			query.append(" union = (gm_t_resource_statistics_hour_01, gm_t_resource_statistics_hour_02,gm_t_resource_statistics_hour_03,  ");
			query.append(" gm_t_resource_statistics_hour_04,gm_t_resource_statistics_hour_05,gm_t_resource_statistics_hour_06,");
			query.append(" gm_t_resource_statistics_hour_07,gm_t_resource_statistics_hour_08,gm_t_resource_statistics_hour_09,");
			query.append(" gm_t_resource_statistics_hour_10,gm_t_resource_statistics_hour_11,gm_t_resource_statistics_hour_12)");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_hour !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_resource_statistics_hour");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );	
	}

	
	/***************************  gm_t_resource_statistics_day ************************************/

	public static SQLResult createTableGm_T_Resource_Statistics_Day(){
		// Creates daily aggregate storage the same way: twelve month tables and indexes, then the
		// MERGE table, and 10000 unless an exception escapes.
		int i=1;
		SQLResult    SQLR = new SQLResult();
		try {
			for(i=1;i<=12;i++){
				SQLR							=	createTableGm_T_Resource_Statistics_Day_Month(i);	
				SQLR							=	createIndexGm_UI_Resource_Statistics_Day_Month(i);	
			}
			SQLR								=	createTableGm_T_Resource_Statistics_Day_MERGE();	

			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_day tables !");
		} catch	 ( Exception e ){
			DbCommon.debugMsg("[error] " +"gm_t_resource_statistics_day tables : " + e.getMessage());
		} 
		return SQLR;	
	}
	
	/**
	 * Creates one month's table of daily aggregates with the same min, max and average columns as
	 * the hourly tables, named with a zero-padded month such as gm_t_resource_statistics_day_05.
	 */
	public static SQLResult createTableGm_T_Resource_Statistics_Day_Month(int month){
		SQLResult    SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			// month 10, 11 and 12 take the else branch and need no padding.
			if(month<10) query.append("CREATE TABLE gm_t_resource_statistics_day_0"+month);
			else query.append("CREATE TABLE gm_t_resource_statistics_day_"+month);
			query.append("(	");
			query.append("	host_name		varchar(50)	not null,");		//장치이름 
			query.append("	resource_type		TINYINT		not null,");		//자원종류 cpu : 0, memory : 1, file-system : 2
			query.append("	resource_name		varchar(20)	not null,");		// 자원의 이름 ( cpu의 경우 "ALL"/"0", memory의 경우 "Memory", file-system의 경우 파일시스템이름 )
			query.append("	record_time		datetime	not null,");		//측정일시(yyyy-mm-dd hh:mm:ss)
			query.append("	min_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	max_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	avg_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	min_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	max_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	avg_use_value		BIGINT		not null");				//성능정보사용값
			query.append(")");
			query.append(" engine=MyISAM");
			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_day_"+month+" !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_resource_statistics_day_"+month);
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );		
	}
	/**
	 * MERGE table over the twelve daily month tables. Its column list must match theirs exactly,
	 * or MySQL rejects queries against the merged table.
	 */
	public static SQLResult createTableGm_T_Resource_Statistics_Day_MERGE(){
		SQLResult    SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_resource_statistics_day");
			query.append("(	");
			query.append("	host_name		varchar(50)	not null,");		//장치이름 
			query.append("	resource_type		TINYINT		not null,");		//자원종류 cpu : 0, memory : 1, file-system : 2
			query.append("	resource_name		varchar(20)	not null,");		// 자원의 이름 ( cpu의 경우 "ALL"/"0", memory의 경우 "Memory", file-system의 경우 파일시스템이름 )
			// Holds a full datetime even though the Korean comment shows only a date, so readers
			// get a time part for each daily row.
			query.append("	record_time		datetime	not null,");		//측정일시(yyyy-mm-dd )
			query.append("	min_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	max_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	avg_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	min_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	max_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	avg_use_value		BIGINT		not null");				//성능정보사용값
			query.append(") ");
			query.append(" engine = MERGE ");
			query.append(" union = (gm_t_resource_statistics_day_01, gm_t_resource_statistics_day_02,gm_t_resource_statistics_day_03,  ");
			query.append(" gm_t_resource_statistics_day_04,gm_t_resource_statistics_day_05,gm_t_resource_statistics_day_06,");
			query.append(" gm_t_resource_statistics_day_07,gm_t_resource_statistics_day_08,gm_t_resource_statistics_day_09,");
			query.append(" gm_t_resource_statistics_day_10,gm_t_resource_statistics_day_11,gm_t_resource_statistics_day_12)");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_day !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_resource_statistics_day");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );		
	}
	/**
	 * Adds the unique key on host, type, name and record_time to one daily month table, with the
	 * index suffix padded the same way as the table name.
	 */
	public static SQLResult createIndexGm_UI_Resource_Statistics_Day_Month( int month )
	{
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();

			if(month<10) {
				query.append("CREATE UNIQUE INDEX gm_ui_resource_statistics_day_0"+month+" ");
				query.append("on gm_t_resource_statistics_day_0"+month);
			} else {
				query.append("CREATE UNIQUE INDEX gm_ui_resource_statistics_day_"+month+" ");
				query.append("on gm_t_resource_statistics_day_"+month);
			}
			
			query.append("(host_name, resource_type, resource_name, record_time) ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create index gm_ui_resource_statistics_day_"+month+" !");

		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_ui_resource_statistics_day_"+month, "gm_t_resource_statistics_day_month_"+month);
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}

		return( SQLR );
	}


	/***************************  gm_t_resource_statistics_month ************************************/

	public static SQLResult createTableGm_T_Resource_Statistics_Month(){
		// Creates monthly aggregate storage: twelve month tables with indexes, then their MERGE
		// table, using the same pattern as the other statistics levels.
		int i=1;
		SQLResult    SQLR = new SQLResult();
		try {
			for(i=1;i<=12;i++){
				SQLR							=	createTableGm_T_Resource_Statistics_Month_Month(i);	
				SQLR							=	createIndexGm_UI_Resource_Statistics_Month_Month(i);	
			}
			SQLR								=	createTableGm_T_Resource_Statistics_Month_MERGE();	
			SQLR.result	=	10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_month tables !");
		} catch	 ( Exception e ){
			DbCommon.debugMsg("[error] " +"gm_t_resource_statistics_month tables : " + e.getMessage());
		} 
		return SQLR;	
	}
	
	/**
	 * Creates one month's table of monthly aggregates, named gm_t_resource_statistics_month_ plus
	 * a two-digit month, with the same columns as the hourly and daily tables.
	 */
	public static SQLResult createTableGm_T_Resource_Statistics_Month_Month(int month){
		SQLResult    SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			// Month 1 gives gm_t_resource_statistics_month_01, the first name in the union built
			// by createTableGm_T_Resource_Statistics_Month_MERGE.
			if(month<10) query.append("CREATE TABLE gm_t_resource_statistics_month_0"+month);
			else query.append("CREATE TABLE gm_t_resource_statistics_month_"+month);
			query.append("(	");
			query.append("	host_name		varchar(50)	not null,");		//장치이름 
			query.append("	resource_type		TINYINT		not null,");		//자원종류 cpu : 0, memory : 1, file-system : 2
			query.append("	resource_name		varchar(20)	not null,");		// 자원의 이름 ( cpu의 경우 "ALL"/"0", memory의 경우 "Memory", file-system의 경우 파일시스템이름 )
			query.append("	record_time		datetime	not null,");		//측정일시(yyyy-mm-dd hh:mm:ss)
			query.append("	min_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	max_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	avg_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	min_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	max_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	avg_use_value		BIGINT		not null");				//성능정보사용값
			query.append(")");
			query.append(" engine=MyISAM");
			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_month_"+month+" !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_resource_statistics_month_"+month);
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );		
	}
	/**
	 * MERGE table over the twelve monthly-aggregate tables, giving one read-only name for all of
	 * them.
	 */
	public static SQLResult createTableGm_T_Resource_Statistics_Month_MERGE(){
		SQLResult    SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_resource_statistics_month");
			query.append("(	");
			query.append("	host_name		varchar(50)	not null,");		//장치이름 
			query.append("	resource_type		TINYINT		not null,");		//자원종류 cpu : 0, memory : 1, file-system : 2
			query.append("	resource_name		varchar(20)	not null,");		// 자원의 이름 ( cpu의 경우 "ALL"/"0", memory의 경우 "Memory", file-system의 경우 파일시스템이름 )
			query.append("	record_time		datetime	not null,");		//측정일시(yyyy-mm-dd hh:mm:ss)
			query.append("	min_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	max_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	avg_use_rate		SMALLINT	not null,");		//성능정보사용률
			query.append("	min_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	max_use_value		BIGINT		not null,");				//성능정보사용값
			query.append("	avg_use_value		BIGINT		not null");				//성능정보사용값
			query.append(") ");
			query.append(" engine = MERGE ");
			query.append(" union = (gm_t_resource_statistics_month_01, gm_t_resource_statistics_month_02,gm_t_resource_statistics_month_03,  ");
			query.append(" gm_t_resource_statistics_month_04,gm_t_resource_statistics_month_05,gm_t_resource_statistics_month_06,");
			query.append(" gm_t_resource_statistics_month_07,gm_t_resource_statistics_month_08,gm_t_resource_statistics_month_09,");
			query.append(" gm_t_resource_statistics_month_10,gm_t_resource_statistics_month_11,gm_t_resource_statistics_month_12)");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_resource_statistics_month !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_resource_statistics_month");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}
	/**
	 * Adds the unique key on host, resource type, resource name and record_time to one
	 * monthly-aggregate month table.
	 */
	public static SQLResult createIndexGm_UI_Resource_Statistics_Month_Month( int month )
	{
		SQLResult  SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();

			if(month<10) {
				query.append("CREATE UNIQUE INDEX gm_ui_resource_statistics_month_0"+month+" ");
				query.append("on gm_t_resource_statistics_month_0"+month);
			} else {
				query.append("CREATE UNIQUE INDEX gm_ui_resource_statistics_month_"+month+" ");
				query.append("on gm_t_resource_statistics_month_"+month);
			}
			
			query.append("(host_name, resource_type, resource_name, record_time) ");

			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create index gm_ui_resource_statistics_month_"+month+" !");

		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_ui_resource_statistics_month_"+month, "gm_t_resource_statistics_month_month_"+month);
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}

		return( SQLR );
	}

/*************************** Scheduler registration ***************************************************/
	public static SQLResult registerTasksToCpScheduler(){
		// Registers the standard periodic jobs with a remote scheduler rather than crontab. It
		// makes one setCpScheduler call per job, passing a class parameter string, a start time in
		// the format its interval expects, and an interval of 24h, 1M or 60m. Each result replaces
		// SQLR, so only the last job's outcome is returned; earlier failures show only in console
		// output.
		SQLResult SQLR = new SQLResult();
		System.out.println("insScheduleToDatabase()");
		
		try{
			String parameters = "";
			String startTime = "";

			// For a 24h job, startTime is HH:mm, so 00:05 runs daily at 00:05, the same time that
			// row 1 uses in insDefaultCronJob.
			parameters	= "class=pmBasePeriodCron,period=3";
			startTime = "00:05";
			// The literal endTime argument is discarded, because setCpScheduler replaces it with
			// an empty string before building the request.
			SQLR = setCpScheduler(parameters, startTime, "endTime", "24h");

			parameters	= "class=pmHourPeriodCron,period=2";
			// For a 1M job, startTime is dd HH:mm, so 01 00:10 means the first day of each month
			// at 00:10, matching row 2's cron fields.
			startTime = "01 00:10";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");

			parameters	= "class=pmDayPeriodCron,period=2";
			startTime = "01 00:11";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");
			
			parameters	= "class=pmMonthPeriodCron,period=6";
			startTime = "01 00:12";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");

			parameters	= "class=fmAlarmPeriodCron,period=2";
			startTime = "01 00:35";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");

			parameters	= "class=fmHourPeriodCron,period=2";
			startTime = "01 00:40";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");
			
			parameters	= "class=fmDayPeriodCron,period=2";
			startTime = "01 00:45";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");
			
			parameters	= "class=fmMonthPeriodCron,period=6";
			startTime = "01 00:50";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");
			
			parameters	= "class=smOperationPeriodCron,period=2";
			startTime = "01 01:10";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");

			parameters	= "class=smLoginPeriodCron,period=2";
			startTime = "01 01:20";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");

			parameters	= "class=pmHourCron";
			// For a 60m job, startTime is only the minute, so 07 runs every hour at minute 7, like
			// row 11's crontab entry.
			startTime = "07";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "60m");

			parameters	= "class=pmDayCron";
			startTime = "02:15";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "24h");

			parameters	= "class=pmMonthCron";
			startTime = "01 02:15";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");

			parameters	= "class=fmHourCron";
			startTime = "17";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "60m");

			parameters	= "class=fmDayCron";
			startTime = "03:15";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "24h");
			
			parameters	= "class=fmMonthCron";
			startTime = "01 02:25";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");

			// gmPeriodCron carries four values in one parameter string, the same four numbers
			// insDefaultCronJob passes to DbRepositPeriod.setGmPeriod for row 19.
			parameters	= "class=gmPeriodCron,base=2,hour=3,day=3,month=6";
			startTime = "00:25";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "24h");
			
			parameters	= "class=gmHourCron";
			startTime = "16";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "60m");
			
			parameters	= "class=gmDayCron";
			startTime = "02:16";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "24h");
			parameters	= "class=gmMonthCron";
			startTime = "01 02:16";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "1M");

			parameters	= "class=doDeleteLogDataCron";
			startTime = "00:30";
			SQLR = setCpScheduler(parameters, startTime, "endTime", "24h");

			return SQLR;
		}
		catch(Exception e)
		{
			// Only an exception thrown outside setCpScheduler's own handling lands here, and it
			// marks the whole registration as 10001.
			SQLR.result	=	10001;
			DbCommon.debugMsg("error occured : " + e.toString());
			e.printStackTrace();			
		}
		
		return SQLR;
	}
	/**
	 * Sends one add_sched request through RmiHelper. Returns 10000 when the answer's RESULT is OK,
	 * and 10001 for an unsupported interval, a failed RMI call or any other answer. The first run
	 * time is built from the current date plus the partial startTime, and the command, times,
	 * type, owner and interval go into a BODY map inside a request map with fixed header fields.
	 */
	public static SQLResult setCpScheduler( String parameters, String startTime, String endTime, String interval ){
		SQLResult SQLR = new SQLResult();

		System.out.println("setCpScheduler()");
		System.out.println("parse -->> ");
		System.out.println("parameters : "+parameters);
		System.out.println("startTime  : "+startTime);
		System.out.println("endTime    : "+endTime);
		System.out.println("interval   : "+interval);

		// The scheduler input is a fixed prefix, five colons, the parameter string and a
		// semicolon, for example db-run-schedule:::::class=pmDayCron;.
		String command = "db-run-schedule:::::"+parameters+";";
		// endTime is overwritten for every call, so the request's end entry is always an empty
		// string.
		endTime = "";

		String type = "General";
		String userName 	= "system";

		Calendar now = Calendar.getInstance();
		java.text.SimpleDateFormat timeFormatter	=	new java.text.SimpleDateFormat();

		// 24h and 7d both take today's date in yyyy-MM-dd and append the caller's HH:mm plus
		// seconds, so 00:05 becomes the current date followed by 00:05:00.
		if ( interval.equals("24h") ) {
			timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
			startTime = timeFormatter.format(now.getTime())+" "+startTime+":00";
		}else if ( interval.equals("7d") ) {
			timeFormatter = new SimpleDateFormat("yyyy-MM-dd");
			startTime = timeFormatter.format(now.getTime())+" "+startTime+":00";
		}else if ( interval.equals("1M") ) {
			// For 1M, the year and month come from now and the caller supplies the day, so 01
			// 00:10 becomes yyyy-MM-01 00:10:00 for the current month.
			timeFormatter = new SimpleDateFormat("yyyy-MM");
			startTime = timeFormatter.format(now.getTime())+"-"+startTime+":00";
		}else if ( interval.equals("60m") ) {
			// For 60m, the date and hour come from now and only the minute is supplied, so 07
			// becomes the current yyyy-MM-dd HH:07:00. That time can be earlier than now; how the
			// scheduler handles it is decided on the remote side.
			timeFormatter = new SimpleDateFormat("yyyy-MM-dd HH");
			startTime = timeFormatter.format(now.getTime())+":"+startTime+":00";
		}else{
			// An unknown interval returns before any request is built or sent, and the reason text
			// goes into SQLR.reason.
			SQLR.reason = "[error] interval(period) isn't supported : "+interval;
			SQLR.result	=	 10001;
			System.out.println(SQLR.reason);
			return SQLR;
		}


		// Keys first, end, type, who, period and input are what the add_sched body carries, and
		// they must keep these exact spellings for the receiver.
		Map body = new HashMap();
		body.put( "input", command );
		body.put( "first", startTime );
		body.put( "end", endTime );
		body.put( "type", type );
		body.put( "who", userName );
		body.put( "period", interval );
		
		//	debug
		System.out.println("[debug] body : " + body.toString());

		// The header fields are constant for every job and mark the message as a HashMap-typed
		// add_sched create request from the GM menu.
		HashMap reqHashMap = new HashMap();
		reqHashMap.put("NE.TYPE", "nms");
		reqHashMap.put("MSG.NAME", "add_sched");
		reqHashMap.put("NE.VERSION", "v1");
		reqHashMap.put("MSG.Type", "HashMap");		

		reqHashMap.put("BODY", body );		

		reqHashMap.put("FUNCTION.TYPE", "menu.gm");
		reqHashMap.put("INPUT.TYPE", "inputtype.create");
		reqHashMap.put("INPUT.MSG", "add_sched:::::;");
		reqHashMap.put("SRC.ID", 		"sample_user");
		reqHashMap.put("SRC.IP", 		"203.0.113.10");
		reqHashMap.put("SRC.PRIVILEGE", "1");

		try {
			// RmiHelper.findURL resolves the mf.gm target; a null reply list is turned into an
			// exception so the catch reports 10001.
			AbstractList list = RmiHelper.send(RmiHelper.findURL("mf.gm"), reqHashMap);	// RMI 전송

			if(list == null) {	// RMI 전송 실패
				throw new Exception("rmi communication error!");
			}

			// Only the first element of the reply list is read, and it is cast to a HashMap; a
			// reply of any other type throws and ends as 10001.
			HashMap resHashMap = (HashMap)list.get(0);					// RMI 수신성공
			String result = (String)resHashMap.get("RESULT");			// 결과값

			// A reply without RESULT makes result.equals throw, which the catch turns into 10001;
			// any value other than OK also returns 10001.
			if(!result.equals("OK")) {
				body = (HashMap)resHashMap.get("BODY");
				String time = (String)body.get("estimated_time");
				SQLR.result	=	 10001;
				return SQLR;
			}
			System.out.println("");
			System.out.println("Response: " + list);
			SQLR.result	=	 10000;
		} catch (Exception e) {
			System.err.println(e.getMessage());				
			e.printStackTrace();			
			SQLR.result		=	 10001;
		}

		return SQLR;
	}       

	/**
	 * Rebuilds the default cron jobs when the stored set looks incomplete. It counts default rows
	 * through DbRepositPeriod.getAllDefaultSchedule; below 21 it deletes them, regenerates
	 * scripts, inserts 27 rows with fixed ids and cron fields and installs the table with
	 * setCronJob. At 21 or more nothing changes and the count query's SQLResult is returned.
	 */
	public static SQLResult insDefaultCronJob(){
		SQLResult	SQLR	=	new SQLResult();

		boolean single_connection	=	true;
		Connection conn = null;
		StringBuffer str_buf = new StringBuffer();
		int db_count=0;
		// The project name chooses which generator writes the commands for rows 1 to 4; the ids
		// and times of those rows are the same in both branches.
		String project_name = CreateDbSchema.getProjectName();

		SQLR = DbRepositPeriod.getAllDefaultSchedule();

		DbCommon.debugMsg("DB_SUCC?? -> "+SQLR.result);
		// 10002 means no default rows and 10000 means FRV_int holds the count; 10001 only logs the
		// failure.
		if( SQLR.result == 10002 )
			DbCommon.debugMsg("There are none gm_t_schedule data");
		else if( SQLR.result == 10000 )
		{
			db_count = SQLR.FRV_int;
			DbCommon.debugMsg("db_count -> "+db_count);
			DbCommon.debugMsg("There are several "+db_count+" Data");
		}
		else if( SQLR.result == 10001 )
			DbCommon.debugMsg("DB Fail occurred while getting gm_t_schedule data");

		// db_count stays 0 after a 10002 or 10001 answer, so an empty table and a failed count
		// both lead to a full rebuild. For example, 20 rows triggers a rebuild and 21 does not.
		if(db_count < 21) //새로 생겨나는 default
		{
			// Existing defaults are deleted first because setGmTSchedule inserts explicit ids, and
			// a leftover row with the same id would make that insert fail on the primary key.
			SQLR = DbRepositPeriod.delAllDefaultSchedule();

			// The script directory is checked before the DbRepositPeriod calls below, which
			// produce the command text for the rows.
			DbRepositPeriod.checkScriptDirectory();

			try{
				if(project_name.equals("IAD")) {
					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriod(1, 3) );
					SQLR = setGmTSchedule( 1, 3, "*", "*", "*", "0", "5", str_buf.toString(), 0);

					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriod(2, 2) );
					// Row 2 has day 1, hour 0 and minute 10, giving 10 0 1 * *, which runs on the
					// first of every month at 00:10.
					SQLR = setGmTSchedule( 2, 2, "*", "*", "1", "0", "10", str_buf.toString(), 0);

					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriod(3, 2) );
					SQLR = setGmTSchedule( 3, 2, "*", "*", "1", "0", "11", str_buf.toString(), 0);

					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriod(4, 6) );
					SQLR = setGmTSchedule( 4, 6, "*", "*", "1", "0", "12", str_buf.toString(), 0);
				} else {
					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriodIncludeLog(1, 3) );
					SQLR = setGmTSchedule( 1, 3, "*", "*", "*", "0", "5", str_buf.toString(), 0);

					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriodIncludeLog(2, 2) );
					SQLR = setGmTSchedule( 2, 2, "*", "*", "1", "0", "10", str_buf.toString(), 0);

					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriodIncludeLog(3, 2) );
					SQLR = setGmTSchedule( 3, 2, "*", "*", "1", "0", "11", str_buf.toString(), 0);

					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriodIncludeLog(4, 6) );
					SQLR = setGmTSchedule( 4, 6, "*", "*", "1", "0", "12", str_buf.toString(), 0);
				}

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setFmPeriodIncludeLog(1, 2) );
				// Rows 5 to 8 hold the fm period jobs, all on day 1 of the month at 00:35, 00:40,
				// 00:45 and 00:50.
				SQLR = setGmTSchedule( 5, 2, "*", "*", "1", "0", "35", str_buf.toString(), 0);

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setFmPeriodIncludeLog(2, 2) );
				SQLR = setGmTSchedule( 6, 2, "*", "*", "1", "0", "40", str_buf.toString(), 0);

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setFmPeriodIncludeLog(3, 2) );
				SQLR = setGmTSchedule( 7, 2, "*", "*", "1", "0", "45", str_buf.toString(), 0);

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setFmPeriodIncludeLog(4, 6) );
				SQLR = setGmTSchedule( 8, 6, "*", "*", "1", "0", "50", str_buf.toString(), 0);

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setSmPeriodIncludeLog(1, 2) );
				// Rows 9 and 10 hold the sm period jobs, on day 1 at 01:10 and 01:20.
				SQLR = setGmTSchedule( 9, 2, "*", "*", "1", "1", "10", str_buf.toString(), 0);
				
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setSmPeriodIncludeLog(2, 2) );
				SQLR = setGmTSchedule( 10, 2, "*", "*", "1", "1", "20", str_buf.toString(), 0);
				
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createPmStatisticsCronScriptFile(1) );
				// The statistics rows use period -1 and log_flag -1. Row 11 has hour * and minute
				// 7, giving 7 * * * *, which runs every hour at minute 7.
				SQLR = setGmTSchedule( 11, -1, "*", "*", "*", "*", "7", str_buf.toString(), -1);

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createPmStatisticsCronScriptFile(2) );
				// Row 12 runs daily at 02:15; row 13 below adds day 1, so it runs monthly on the
				// first at 02:20.
				SQLR = setGmTSchedule( 12, -1, "*", "*", "*", "2", "15", str_buf.toString(), -1);
				
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createPmStatisticsCronScriptFile(3) );
				SQLR = setGmTSchedule( 13, -1, "*", "*", "1", "2", "20", str_buf.toString(), -1);
				
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createFmStatisticsCronScriptFile(1) );
				// The fm statistics rows: row 14 runs hourly at minute 17, row 15 daily at 03:15
				// and row 16 monthly on day 1 at 03:25.
				SQLR = setGmTSchedule( 14, -1, "*", "*", "*", "*", "17", str_buf.toString(), -1);

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createFmStatisticsCronScriptFile(2) );
				SQLR = setGmTSchedule( 15, -1, "*", "*", "*", "3", "15", str_buf.toString(), -1);

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createFmStatisticsCronScriptFile(3) );
				SQLR = setGmTSchedule( 16, -1, "*", "*", "1", "3", "25", str_buf.toString(), -1);
				
				str_buf.delete(0, str_buf.length());

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createDeleteLogDataCronScriptFile() );
				// Row 18 runs the generated log-deletion script daily at 00:30.
				SQLR = setGmTSchedule( 18, -1, "*", "*", "*", "0", "30", str_buf.toString(), -1);

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setGmPeriod(2, 3,3,6) );
				// Row 19 runs daily at 00:25 with the command built from the four gm period
				// values.
				SQLR = setGmTSchedule( 19, -1, "*", "*", "*", "0", "25", str_buf.toString(), -1);

				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createGmStatisticsCronScriptFile(1) );
				// The gm statistics rows: row 20 runs hourly at minute 16, row 21 daily at 02:16
				// and row 22 monthly on day 1 at 02:18.
				SQLR = setGmTSchedule( 20, -1, "*", "*", "*", "*", "16", str_buf.toString(), -1);
				
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createGmStatisticsCronScriptFile(2) );
				SQLR = setGmTSchedule( 21, -1, "*", "*", "*", "2", "16", str_buf.toString(), -1);
				
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createGmStatisticsCronScriptFile(3) );
				SQLR = setGmTSchedule( 22, -1, "*", "*", "1", "2", "18", str_buf.toString(), -1);

				//for syslog
				SQLR = setGmTSchedule( 23, -1, "*", "0", "*", "3", "10", "/etc/cron.d/logchecker"  , -1 );
				// Rows 23 to 26 store fixed commands rather than generated scripts. In cron a week
				// value of 0 is Sunday and 4 is Thursday, so row 24 gives 10 3 * * 4, which runs
				// Thursdays at 03:10.
				SQLR = setGmTSchedule( 24, -1, "*", "4", "*", "3", "10", "/etc/cron.d/logchecker"  , -1 );
				SQLR = setGmTSchedule( 25, -1, "*", "0", "*", "3", "10", "/usr/lib/newsyslog."      , -1 );
				SQLR = setGmTSchedule( 26, -1, "*", "0", "*", "3", "15", "/usr/lib/fs/nfs/nfsfind"  , -1 );
				//for syslog end

				SQLR = setGmTSchedule( 27, -1, "*", "*", "*", "2", "1", "[ -x /usr/sbin/rtc ] && /usr/sbin/rtc -c > /dev/null 2>&1", -1);
				// Rows 27 and 28 store shell test-then-run commands. The whole string is written
				// verbatim as the crontab command, so it must fit within the 500-character command
				// column.
				SQLR = setGmTSchedule( 28, -1, "*", "*", "*", "3", "30", "[ -x /usr/lib/gss/gsscred_clean ] && /usr/lib/gss/gsscred_clean", -1);
			}
			catch(IOException e){
				DbCommon.debugMsg("error occured : " + e.toString());
			}

			// setCronJob installs every row in gm_t_schedule, including rows not inserted here, so
			// the crontab matches the table rather than only these defaults.
			SQLR = setCronJob();
		}

		return SQLR;
	}

	/**
	 * Adds only the missing default jobs. For each id it asks isGmTSchedule, and only on 10002
	 * inserts the row and registers the same cron fields directly with DbRepositPeriod.regCronTab.
	 * Existing rows and entries are left alone, and a failed existence check (10001) skips that
	 * id. It covers ids 1 to 16 and 18 to 22; rows 23 to 28 are inserted only by
	 * insDefaultCronJob.
	 */
	public static SQLResult insDefaultCronJobVer2(){
		SQLResult	SQLR	=	new SQLResult();

		StringBuffer str_buf = new StringBuffer();
		String project_name = CreateDbSchema.getProjectName();

		DbCommon.debugMsg("project_name -> "+project_name);

		// The script directory is checked before any generator runs, as in insDefaultCronJob.
		DbRepositPeriod.checkScriptDirectory();

		try{
			if(project_name.equals("IAD")) {
				// Each id is checked before its script is generated, so an existing row causes no
				// file regeneration and no duplicate crontab entry.
				SQLR = isGmTSchedule(1);
				if(SQLR.result == 10002) {
					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriod(1, 3) );
					SQLR = setGmTSchedule( 1, 3, "*", "*", "*", "0", "5", str_buf.toString(), 0);
					// regCronTab takes month, week, day, hour and minute in the same order as
					// setGmTSchedule's cron arguments, so the table row and the crontab entry
					// carry identical fields.
					SQLR = DbRepositPeriod.regCronTab("*" , "*" , "*", "0", "5", str_buf.toString());
				}

				SQLR = isGmTSchedule(2);
				if(SQLR.result == 10002) {
					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriod(2, 2) );
					SQLR = setGmTSchedule( 2, 2, "*", "*", "1", "0", "10", str_buf.toString(), 0);
					SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "0", "10", str_buf.toString());
				}

				SQLR = isGmTSchedule(3);
				if(SQLR.result == 10002) {
					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriod(3, 2) );
					SQLR = setGmTSchedule( 3, 2, "*", "*", "1", "0", "11", str_buf.toString(), 0);
					SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "0", "11", str_buf.toString());
				}

				SQLR = isGmTSchedule(4);
				if(SQLR.result == 10002) {
					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriod(4, 6) );
					SQLR = setGmTSchedule( 4, 6, "*", "*", "1", "0", "12", str_buf.toString(), 0);
					SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "0", "12", str_buf.toString());
				}
			}
			else {
				// Any project name other than the one checked above takes this branch, using the
				// IncludeLog generators for rows 1 to 4 with the same times.
				SQLR = isGmTSchedule(1);
				if(SQLR.result == 10002) {
					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriodIncludeLog(1, 3) );
					SQLR = setGmTSchedule( 1, 3, "*", "*", "*", "0", "5", str_buf.toString(), 0);
					SQLR = DbRepositPeriod.regCronTab("*" , "*" , "*", "0", "5", str_buf.toString());
				}

				SQLR = isGmTSchedule(2);
				if(SQLR.result == 10002) {
					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriodIncludeLog(2, 2) );
					SQLR = setGmTSchedule( 2, 2, "*", "*", "1", "0", "10", str_buf.toString(), 0);
					SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "0", "10", str_buf.toString());
				}

				SQLR = isGmTSchedule(3);
				if(SQLR.result == 10002) {
					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriodIncludeLog(3, 2) );
					SQLR = setGmTSchedule( 3, 2, "*", "*", "1", "0", "11", str_buf.toString(), 0);
					SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "0", "11", str_buf.toString());
				}

				SQLR = isGmTSchedule(4);
				if(SQLR.result == 10002) {
					str_buf.delete(0, str_buf.length());
					str_buf.append( DbRepositPeriod.setPmPeriodIncludeLog(4, 6) );
					SQLR = setGmTSchedule( 4, 6, "*", "*", "1", "0", "12", str_buf.toString(), 0);
					SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "0", "12", str_buf.toString());
				}
			}
			
			// The rows from here on are the same for every project name.
			SQLR = isGmTSchedule(5);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setFmPeriodIncludeLog(1, 2) );
				SQLR = setGmTSchedule( 5, 2, "*", "*", "1", "0", "35", str_buf.toString(), 0);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "0", "35", str_buf.toString());
			}

			SQLR = isGmTSchedule(6);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setFmPeriodIncludeLog(2, 2) );
				SQLR = setGmTSchedule( 6, 2, "*", "*", "1", "0", "40", str_buf.toString(), 0);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "0", "40", str_buf.toString());
			}

			SQLR = isGmTSchedule(7);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setFmPeriodIncludeLog(3, 2) );
				SQLR = setGmTSchedule( 7, 2, "*", "*", "1", "0", "45", str_buf.toString(), 0);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "0", "45", str_buf.toString());
			}

			SQLR = isGmTSchedule(8);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setFmPeriodIncludeLog(4, 6) );
				SQLR = setGmTSchedule( 8, 6, "*", "*", "1", "0", "50", str_buf.toString(), 0);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "0", "50", str_buf.toString());
			}

			SQLR = isGmTSchedule(9);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setSmPeriodIncludeLog(1, 2) );
				SQLR = setGmTSchedule( 9, 2, "*", "*", "1", "1", "10", str_buf.toString(), 0);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "1", "10", str_buf.toString());
			}

			SQLR = isGmTSchedule(10);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setSmPeriodIncludeLog(2, 2) );
				SQLR = setGmTSchedule( 10, 2, "*", "*", "1", "1", "20", str_buf.toString(), 0);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "1", "20", str_buf.toString());

			}
			
			// The statistics rows use period -1 and log_flag -1, as in insDefaultCronJob, with
			// identical cron fields.
			SQLR = isGmTSchedule(11);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createPmStatisticsCronScriptFile(1) );
				SQLR = setGmTSchedule( 11, -1, "*", "*", "*", "*", "7", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "*", "*", "7", str_buf.toString());
			}

			SQLR = isGmTSchedule(12);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createPmStatisticsCronScriptFile(2) );
				SQLR = setGmTSchedule( 12, -1, "*", "*", "*", "2", "15", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "*", "2", "15", str_buf.toString());
			}
			
			SQLR = isGmTSchedule(13);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createPmStatisticsCronScriptFile(3) );
				SQLR = setGmTSchedule( 13, -1, "*", "*", "1", "2", "20", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "2", "20", str_buf.toString());
			}
			
			SQLR = isGmTSchedule(14);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createFmStatisticsCronScriptFile(1) );
				SQLR = setGmTSchedule( 14, -1, "*", "*", "*", "*", "17", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "*", "*", "17", str_buf.toString());
			}

			SQLR = isGmTSchedule(15);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createFmStatisticsCronScriptFile(2) );
				SQLR = setGmTSchedule( 15, -1, "*", "*", "*", "3", "15", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "*", "3", "15", str_buf.toString());
			}

			SQLR = isGmTSchedule(16);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createFmStatisticsCronScriptFile(3) );
				SQLR = setGmTSchedule( 16, -1, "*", "*", "1", "3", "25", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "3", "25", str_buf.toString());
			}
			
			// Row 18 adds the daily 00:30 log-deletion job only when it is absent.
			SQLR = isGmTSchedule(18);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createDeleteLogDataCronScriptFile() );
				SQLR = setGmTSchedule( 18, -1, "*", "*", "*", "0", "30", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "*", "0", "30", str_buf.toString());
			}

			SQLR = isGmTSchedule(19);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.setGmPeriod(2, 3,3,6) );
				SQLR = setGmTSchedule( 19, -1, "*", "*", "*", "0", "25", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "*", "0", "25", str_buf.toString());
			}
			
			SQLR = isGmTSchedule(20);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createGmStatisticsCronScriptFile(1) );
				SQLR = setGmTSchedule( 20, -1, "*", "*", "*", "*", "16", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "*", "*", "16", str_buf.toString());
			}

			SQLR = isGmTSchedule(21);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createGmStatisticsCronScriptFile(2) );
				SQLR = setGmTSchedule( 21, -1, "*", "*", "*", "2", "16", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "*", "2", "16", str_buf.toString());
			}

			SQLR = isGmTSchedule(22);
			if(SQLR.result == 10002) {
				str_buf.delete(0, str_buf.length());
				str_buf.append( DbRepositPeriod.createGmStatisticsCronScriptFile(3) );
				SQLR = setGmTSchedule( 22, -1, "*", "*", "1", "2", "18", str_buf.toString(), -1);
				SQLR = DbRepositPeriod.regCronTab("*" , "*" , "1", "2", "18", str_buf.toString());
			}
		}
		catch(IOException e){
			// An IOException ends the remaining checks; the SQLResult of the last completed step
			// is returned.
			DbCommon.debugMsg("error occured : " + e.toString());
		}
		
		return SQLR;
	}

	// Inserts one schedule row into gm_t_schedule.
	public static SQLResult setGmTSchedule(
		int id, int period, String month, String week, 
		String day, String hour, String min, String command, int log_flag)
	{
		// Binds the nine arguments into a prepared insert, with type and br_mode fixed at -1,
		// register_time taken from the server's now() and login_id set to N/A. Returns 10000 on
		// success. A duplicate id violates gm_t_schedule's primary key and comes back as 10001,
		// with details added by DbCommon.sqlError.
		DbCommon.traceMsg( "setGmTSchedule()\n>>> passed command --> "+command );
		SQLResult	SQLR	=	new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		PreparedStatement stmt = null;
		StringBuffer query = new StringBuffer();

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}

			query.append("insert into gm_t_schedule");
			query.append("(id,type,br_mode,period,month,week,day,hour,min,command,register_time,log_flag,login_id) ");
			// Placeholder 1 is id, placeholders 2 to 8 are period, month, week, day, hour, min and
			// command, and placeholder 9 is log_flag. The setXxx indexes below must follow this
			// order.
			query.append(" values(?,-1,-1," );
			query.append("?,?,?,?," );
			query.append("?,?,?, now(), ?,'N/A')");

			DbCommon.debugMsg(query);
			stmt = conn.prepareStatement(query.toString());
			stmt.setInt(1, id);
			stmt.setInt(2, period);
			stmt.setString(3, month);
			stmt.setString(4, week);
			stmt.setString(5, day);
			stmt.setString(6, hour);
			stmt.setString(7, min);
			stmt.setString(8, command);
			stmt.setInt(9, log_flag);
			stmt.executeUpdate();    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] insert into gm_t_schedule !");

	    	// Returning inside the try still runs the finally block, which closes the statement
	    	// again and releases a pooled connection.
	    	return SQLR;
		} 
		catch	 ( SQLException e ){
			DbCommon.debugMsg("[error] insert into gm_t_schedule");
			SQLR.result		=	 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			// The pooled connection is also released on the error path before returning, and the
			// finally block runs afterwards as well.
			if( !single_connection ) DbCommon.close(conn);
			return SQLR;
	    } finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}
	}


	public static SQLResult isGmTSchedule( int id )
	{
		// Checks whether a row with the given id exists: 10000 when count(*) is at least 1, 10002
		// when it is 0, and 10001 with sqlError details on failure. Because id is gm_t_schedule's
		// primary key, the count is only ever 0 or 1.
		DbCommon.traceMsg( "isGmTSchedule()\n>>> passed id --> "+id );
		SQLResult	SQLR	=	new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		int count = 0;

		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.append("select count(*) count from gm_t_schedule ");
			// id is an int, so the concatenated text can contain only digits and an optional minus
			// sign.
			query.append("where id = "+id );
			DbCommon.debugMsg(query);
			rset = stmt.executeQuery(query.toString());

			// count(*) always returns one row; if none came back, count would stay 0 and the
			// result would be 10002.
			if(rset.next()) {
				count = rset.getInt("count");
			}
			
			stmt.close();

			if ( count >= 1 ) {
				SQLR.result	=	 10000;
				DbCommon.debugMsg("[success] get count of gm_t_schedule !");
			} else {
				SQLR.result	=	 10002;
				DbCommon.debugMsg("[no_data] get count of gm_t_schedule !");
			}

			if( !single_connection ) DbCommon.close(conn);

	    	return SQLR;
		} 
		catch	 ( SQLException e ){
			DbCommon.debugMsg("[error] get count from gm_t_schedule");
			SQLR.result		=	 10001;
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
			if( !single_connection ) DbCommon.close(conn);
			return SQLR;
	    } finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}
	}

	public static SQLResult setCronJob(){
		// Writes every gm_t_schedule row, in id order, as one crontab line into a temporary file,
		// installs that file with /bin/crontab and then deletes it. With no rows it removes the
		// crontab instead. Returns 10000 on success, and 10001 on a non-zero crontab exit or any
		// exception.
		DbCommon.traceMsg("setGmCronJob()");
		SQLResult	SQLR = new SQLResult();
		Connection conn = null;
		boolean single_conn	=	true;
		Runtime rtime = Runtime.getRuntime();
		StringBuffer exeCommand = new StringBuffer();
		StringBuffer query = new StringBuffer();
		Statement stmt = null;
		ResultSet rset = null;

		conn = SingleConnection.getConnection();
		if(conn == null){
			conn		=	ConnectionPool.getConnection();
			single_conn	=	false;
		}

		try {
			stmt = conn.createStatement();
			query.delete(0, query.length());
			query.append("select * from gm_t_schedule order by id");	
			rset = stmt.executeQuery( query.toString() );
			// DbCommon.setHashtable stores the rows column by column: a COLUMN_NAME vector of
			// names, and for each name a vector of that column's values in row order.
			SQLR = DbCommon.setHashtable(rset, SQLR);
			rset.close();
			if ( !single_conn ) DbCommon.close(conn);

			// crontab -r deletes the running user's whole crontab, so an empty schedule table also
			// clears entries that came from outside it.
			if ( SQLR.result == 10002 ){
				DbCommon.debugMsg("[success] no data found from gm_t_schedule");

				Process p = rtime.exec("/bin/crontab -r");
				p.waitFor();
				SQLR.result	=	 10000;
				return SQLR;
			}
		
			if ( SQLR.result == 10000 ){
				Vector col_names = (Vector)SQLR.FRV_hash.get("COLUMN_NAME");
				// col_values is indexed by column position. The index mapping below assumes that
				// select * returns columns in the table's declared order: id, type, br_mode,
				// period, month, week, day, hour, min, command.
				Vector col_values[] = new Vector[col_names.size()];
		
				for ( int i=0; i<col_names.size(); i++ ) {
					col_values[i] = new Vector();
					col_values[i] = (Vector)SQLR.FRV_hash.get((String)col_names.get(i)); 
				}
		
				Properties ppties = System.getProperties();
				// System.getProperty returns null for an unset nms.home, and string concatenation
				// then produces a relative path beginning with null.
				String script = ppties.getProperty("nms.home")+"/bin/cronjob.cron";
				File file = new File(script);
		
				// FileWriter replaces any existing file at that path, so lines from an earlier run
				// are not carried over.
				FileWriter fw = new FileWriter(file);
				int i = 0;
		 
				// crontab line: min hour day month week command
				for ( i=0; i<col_values[1].size() ; i++) {
					// Index 8 is min, 7 hour, 6 day, 4 month, 5 week and 9 command. A row with
					// month *, week *, day *, hour 2 and min 15 is written as 15 2 * * * followed
					// by its command.
					exeCommand.append((String)col_values[8].get(i)+" ");
					exeCommand.append((String)col_values[7].get(i)+" ");
					exeCommand.append((String)col_values[6].get(i)+" ");
					exeCommand.append((String)col_values[4].get(i)+" ");
					exeCommand.append((String)col_values[5].get(i)+" ");
					exeCommand.append((String)col_values[9].get(i));
					exeCommand.append("\n");
					fw.write(exeCommand.toString());
					exeCommand.delete(0, exeCommand.length());
				}
				fw.flush();
				fw.close();
		
				// Installing a file with crontab replaces the user's entire crontab, so only lines
				// from gm_t_schedule remain afterwards.
				Process p = rtime.exec("/bin/crontab "+script);
				p.waitFor();
			
				// The result depends only on the crontab command's exit status; 0 means the file
				// was accepted.
				if(p.exitValue() == 0)
				{
					DbCommon.debugMsg("[success] register cron job");
					SQLR.result	=	 10000;
				}
				else
				{
					DbCommon.debugMsg("[error] register cron job");
					SQLR.result	=	 10001;
				} 
		
				// The temporary file is removed after installation whether crontab succeeded or
				// not.
				Process ps = rtime.exec("/bin/rm "+script);
				ps.waitFor();
			}
			return SQLR;
		} catch ( Exception e ){
			// Any exception, including an IOException from writing the file or an
			// InterruptedException from waiting, ends as 10001.
			DbCommon.debugMsg("[error] register cron job");
			DbCommon.printErrMsg(SQLR);
			SQLR.result	=	 10001;
		} finally{
		    if( !single_conn && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}
		return SQLR;
	}
	
	public static SQLResult createTableGm_T_Version(){
		// Creates the version table with a label, an execution time and an optional note. It has
		// no key, so every version insert adds a row.
		SQLResult SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			query.append("CREATE TABLE gm_t_version");
			query.append("(	");
			query.append("	version		varchar(50)		not null,");    // version name
			query.append("	exe_time	datetime		not null,");    // execution time
			query.append("	note		varchar(200)");	 // note
			query.append(") ");

			query.append(" engine=InnoDB");

			DbCommon.debugMsg(query.toString());
			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] create table gm_t_version !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_version");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// end of createTableGm_T_Version() ////
	
	public static SQLResult setGmTVersion(){
		// Appends one row with the fixed schema version label and the server's current time.
		// gm_t_version has no key, so each run of createGmTables adds another row. Failures go
		// through creationErrorCheck under the gm_t_version name, just like a table creation
		// error.
		SQLResult SQLR = new SQLResult();
		boolean single_connection	=	true;

		Connection conn = null;
		Statement stmt = null;
		ResultSet rset = null;
		StringBuffer query = new StringBuffer();
		
		try {
			conn = SingleConnection.getConnection();
			if(conn == null){
				conn					=	ConnectionPool.getConnection();
				single_connection	=	false;
			}
			stmt = conn.createStatement();  

			query.delete(0, query.length()); 
			// note is left out of the insert, so it stays NULL for this row.
			query.append("insert into gm_t_version(version,exe_time) values('COMMON-MYSQL-2_1_20-VER-06_04_30',now())");
			DbCommon.debugMsg(query.toString());
			stmt.executeUpdate(query.toString());    
			stmt.close();

			if ( !single_connection ) DbCommon.close(conn);
			SQLR.result	=	 10000;
			DbCommon.debugMsg("[success] insert to gm_t_version !");
		} catch	 ( SQLException e ){
			SQLR	=	DbCommon.creationErrorCheck( e, "gm_t_version");
		} finally{
		    if( stmt != null ) {
				try{
					stmt.close();
				}catch( Exception ex ){}
			}
		    if( !single_connection && conn != null ) {
				try{
					DbCommon.close(conn);
				}catch( Exception ex ){}
			}
		}	

		return( SQLR );
	}//// end of setGmTVersion() ////
}//// ----- End of class GMTables ----- ////
