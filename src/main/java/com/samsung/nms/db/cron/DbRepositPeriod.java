/*
 * Builds shell scripts that either delete rows older than a number of months or run the statistics
 * SQL, and adds lines to the crontab. Every script method funnels into writeScript, which writes
 * nms.home's script/<name>.sh and returns its absolute path. Each script reaches the database
 * through the mariadb command line that client() builds from the default single-connection
 * settings. The schedule methods instead query gm_t_schedule over JDBC, preferring the single
 * connection and falling back to the pool.
 */
package com.samsung.nms.db.cron;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Writes the cron scripts that keep the data for its retention period (in months) and build
 * the statistics, under nms.home's script/ folder, and keeps the crontab. Each script method
 * returns the command for the crontab line. The "IncludeLog" forms first append the rows they
 * delete to a file under nms.home's log/ folder, when the log flag of their gm_t_schedule row
 * (ids 1 to 4 PM, 5 to 8 FM, 9 and 10 SM) is 1 as the script runs.
 */
public class DbRepositPeriod
{
	/** Default schedule ids are below 31; gm_t_schedule's user rows start there. */
	private static final int FIRST_USER_ID = 31;

	/**
	 * These arrays are indexed by kind - 1, so kind runs 1 to 4 for PM and FM and 1 to 2 for SM.
	 * Any other kind throws ArrayIndexOutOfBoundsException before any file is written.
	 */
	private static final String[] PM_TABLES = { "pm_t_base", "pm_t_hour", "pm_t_day", "pm_t_month" };
	private static final String[] FM_TABLES = { "fm_t_alarm", "fm_t_hour", "fm_t_day", "fm_t_month" };
	private static final String[] SM_TABLES = { "sm_t_operation_log", "sm_t_login_log" };
	/**
	 * Shared by the statistics methods: kind 1, 2 and 3 pick hour, day and month. For GM, index
	 * kind - 2 also names the finer source table.
	 */
	private static final String[] STAT_NAMES = { "hour", "day", "month" };

	private static String home() {
		return System.getProperty("nms.home");
	}

	/**
	 * mkdirs creates any missing parents and does nothing for folders that already exist, so
	 * writeScript and regCronTab call it before touching a file.
	 */
	public static void checkScriptDirectory() {
		new File(home() + "/script").mkdirs();
		new File(home() + "/bin").mkdirs();
		new File(home() + "/log").mkdirs();
	}

	/** The mariadb client command line for the settings' database. */
	private static String client() {
		// Index 0 goes to -h, 4 to -P, 1 to -u, 2 directly after -p with no space, and 3 is the
		// database name; the same text is copied into every script.
		String[] info = DbProperty.getDefaultSingleConnectionInfo();
		return "mariadb -h " + info[0] + " -P " + info[4] + " -u " + info[1] + " -p" + info[2] + " " + info[3];
	}

	/** Writes nms.home's script/name.sh, readable and runnable by its owner alone (it holds the password). */
	public static String writeScript(String name, String body) throws IOException {
		checkScriptDirectory();
		// FileWriter replaces an existing script of the same name, so a second call for the same
		// name and kind overwrites the script of the earlier schedule.
		File file = new File(home() + "/script/" + name + ".sh");
		FileWriter fw = new FileWriter(file);
		fw.write("#!/bin/sh\n" + body);
		fw.close();
		// Read rights are first removed for everyone and then given back to the owner alone;
		// reversing the two calls would leave the file unreadable even to its owner.
		file.setReadable(false, false);
		file.setReadable(true, true);
		file.setExecutable(true, true);
		return file.getAbsolutePath();
	}

	/** log_id: the schedule id whose log flag decides the log, or 0 for none. */
	private static String delete(String table, String column, int months, int log_id) {
		// Example: months 6 on fm_t_hour gives "where event_time < now() - interval 6 month". The
		// database evaluates this each time the script runs, not when the script is written.
		String where = " where " + column + " < now() - interval " + months + " month";
		String body = "";
		// When log_id is above 0, the script first asks gm_t_schedule for that row's log_flag (-N
		// drops the header). Only if the answer is exactly 1 does it append the matching rows as
		// tab-separated text (-B) to log/<table>.log.
		if (log_id > 0)
			body += "if [ \"$(" + client() + " -N -e \"select log_flag from gm_t_schedule where id = " + log_id
					+ "\")\" = 1 ]; then\n" + client() + " -B -e \"select * from " + table + where + "\" >> " + home()
					+ "/log/" + table + ".log\nfi\n";
		// The delete runs whatever the log flag says and always comes after the optional log step,
		// so logged rows are copied before they are removed.
		return body + client() + " -e \"delete from " + table + where + "\"\n";
	}

	public static String setPmPeriod(int kind, int period) throws IOException {
		// Passes log_id 0, so there is no log step. It writes the same pm_period_<kind> file as
		// setPmPeriodIncludeLog, so whichever of the two runs last decides the script.
		return writeScript("pm_period_" + kind, delete(PM_TABLES[kind - 1], "event_time", period, 0));
	}

	public static String setPmPeriodIncludeLog(int kind, int period) throws IOException {
		return writeScript("pm_period_" + kind, delete(PM_TABLES[kind - 1], "event_time", period, kind));
	}

	public static String setFmPeriodIncludeLog(int kind, int period) throws IOException {
		// Example: kind 2 deletes from fm_t_hour and checks the log flag of schedule id 6.
		return writeScript("fm_period_" + kind, delete(FM_TABLES[kind - 1], "event_time", period, 4 + kind));
	}

	public static String setSmPeriodIncludeLog(int kind, int period) throws IOException {
		// Example: kind 2 deletes from sm_t_login_log and checks the log flag of schedule id 10.
		return writeScript("sm_period_" + kind, delete(SM_TABLES[kind - 1], "event_time", period, 8 + kind));
	}

	public static String setGmPeriod(int base, int hour, int day, int month) throws IOException {
		// One script deletes from all four GM tables in base, hour, day, month order, each with
		// its own retention in months and no log step.
		String prefix = "gm_t_resource_statistics_";
		return writeScript("gm_period", delete(prefix + "base", "record_time", base, 0)
				+ delete(prefix + "hour", "record_time", hour, 0)
				+ delete(prefix + "day", "record_time", day, 0)
				+ delete(prefix + "month", "record_time", month, 0));
	}

	/** PM statistics (1 hour, 2 day, 3 month) are built by the PM schema's statistics procedures. */
	public static String createPmStatisticsCronScriptFile(int kind) throws IOException {
		// Example: kind 2 writes pm_statistics_2.sh, which runs "call pm_p_statistics_day()".
		return writeScript("pm_statistics_" + kind, client() + " -e \"call pm_p_statistics_" + STAT_NAMES[kind - 1] + "()\"\n");
	}

	/** FM statistics (1 hour, 2 day, 3 month) are built by the FM schema's statistics procedures. */
	public static String createFmStatisticsCronScriptFile(int kind) throws IOException {
		return writeScript("fm_statistics_" + kind, client() + " -e \"call fm_p_statistics_" + STAT_NAMES[kind - 1] + "()\"\n");
	}

	/**
	 * Sums the last hour, day or month (kind 1, 2, 3) of the finer GM resource statistics into the
	 * current month's part of the hour, day or month table.
	 */
	public static String createGmStatisticsCronScriptFile(int kind) throws IOException {
		String[] unit = { "hour", "day", "month" };
		// Each format truncates a time to the start of its hour, day or month, so start is the
		// first instant of the previous unit.
		String[] format = { "%Y-%m-%d %H:00:00", "%Y-%m-%d 00:00:00", "%Y-%m-01 00:00:00" };
		// The source is one step finer than the target: kind 1 reads base into hour, kind 2 reads
		// hour into day, and kind 3 reads day into month.
		String from = "gm_t_resource_statistics_" + (kind == 1 ? "base" : STAT_NAMES[kind - 2]);
		// Base rows hold a single use_rate and use_value, so kind 1 takes min, max and avg of
		// those. The coarser tables already hold min, max and avg columns, so later kinds take the
		// min of mins, the max of maxes and the avg of averages.
		String rate = kind == 1 ? "use_rate" : "avg_use_rate";
		String value = kind == 1 ? "use_value" : "avg_use_value";
		String min_rate = kind == 1 ? "use_rate" : "min_use_rate", max_rate = kind == 1 ? "use_rate" : "max_use_rate";
		String min_value = kind == 1 ? "use_value" : "min_use_value", max_value = kind == 1 ? "use_value" : "max_use_value";
		// Example: run at 10:25 with kind 1, start is 09:00:00 of the same day, and the query
		// covers record_time from 09:00:00 up to but not including 10:00:00.
		String start = "date_format(now() - interval 1 " + unit[kind - 1] + ", '" + format[kind - 1] + "')";
		// The target table name is built from the two-digit month of @t, so rows go to the part
		// for the month in which the summed period began. Because the table name is dynamic, the
		// insert has to be prepared from text. All three ? marks take @t: once as the stored time
		// column and once for each end of the range.
		String sql = "set @t = " + start + "; set @part = concat('gm_t_resource_statistics_" + STAT_NAMES[kind - 1]
				+ "_', date_format(@t, '%m')); set @q = concat('insert into ', @part, ' select host_name, resource_type, resource_name, ?,"
				+ " min(" + min_rate + "), max(" + max_rate + "), avg(" + rate + "), min(" + min_value + "), max(" + max_value
				+ "), avg(" + value + ") from " + from + " where record_time >= ? and record_time < ? + interval 1 "
				+ unit[kind - 1] + " group by host_name, resource_type, resource_name'); prepare s from @q; execute s using @t, @t, @t;";
		// The SQL is wrapped in double quotes for the shell, so it must use only single quotes
		// inside, as it does.
		return writeScript("gm_statistics_" + kind, client() + " -e \"" + sql + "\"\n");
	}

	/** Removes the log files that the IncludeLog scripts wrote, after a month. */
	public static String createDeleteLogDataCronScriptFile() throws IOException {
		// find removes .log files under log/ that were last modified more than 31 days ago, so a
		// log file that keeps being appended to is kept.
		return writeScript("delete_log_data", "find " + home() + "/log -name '*.log' -mtime +31 -exec rm -f {} \\;\n");
	}

	/** Counts the default rows of gm_t_schedule into FRV_int; 10002 when there are none. */
	public static SQLResult getAllDefaultSchedule() {
		SQLResult SQLR = new SQLResult();
		// single_conn records whether conn came from SingleConnection; only a pool connection is
		// closed in finally, and the single connection is left open.
		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		// Only ids below FIRST_USER_ID count, so a user row with id 31 or more is never included.
		try (PreparedStatement stmt = conn.prepareStatement("select count(*) from gm_t_schedule where id < ?")) {
			stmt.setInt(1, FIRST_USER_ID);
			ResultSet rset = stmt.executeQuery();
			// count(*) always yields exactly one row, so the return value of next() is not
			// checked.
			rset.next();
			SQLR.FRV_int = rset.getInt(1);
			// Example: 10 default rows give FRV_int 10 and result 10000; no default rows give 0
			// and 10002.
			SQLR.result = SQLR.FRV_int > 0 ? 10000 : 10002;
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			if (!single_conn) DbCommon.close(conn);
		}
		return SQLR;
	}

	public static SQLResult delAllDefaultSchedule() {
		SQLResult SQLR = new SQLResult();
		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		// Removes every default row in one statement. FRV_int gets the number deleted (0 when
		// there were none), and result keeps its SQLResult default.
		try (PreparedStatement stmt = conn.prepareStatement("delete from gm_t_schedule where id < ?")) {
			stmt.setInt(1, FIRST_USER_ID);
			SQLR.FRV_int = stmt.executeUpdate();
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			if (!single_conn) DbCommon.close(conn);
		}
		return SQLR;
	}

	/** Adds one line to the running user's crontab, keeping the lines already there. */
	public static SQLResult regCronTab(String month, String week, String day, String hour, String min, String command) {
		SQLResult SQLR = new SQLResult();
		try {
			checkScriptDirectory();
			Process list = Runtime.getRuntime().exec(new String[] { "/bin/crontab", "-l" });
			InputStream in = list.getInputStream();
			// The output is read to its end before waitFor, so a long listing cannot fill the pipe
			// and stall the child process.
			String current = new String(in.readAllBytes());
			list.waitFor();
			// A nonzero exit, as when the user has no crontab yet, makes the listing count as
			// empty, so nothing it printed is copied into the new table.
			if (list.exitValue() != 0) current = "";
			File file = new File(home() + "/bin/cronjob_reg.cron");
			FileWriter fw = new FileWriter(file);
			// Parameters arrive as month, week, day, hour, min, but the line is written in crontab
			// order: min hour day month week. Example: min 0, hour 3 and * for the rest, with
			// command /x.sh, gives "0 3 * * * /x.sh". No check is made for an identical line, so
			// registering the same job twice runs it twice.
			fw.write(current + min + " " + hour + " " + day + " " + month + " " + week + " " + command + "\n");
			fw.close();
			Process p = Runtime.getRuntime().exec(new String[] { "/bin/crontab", file.getPath() });
			p.waitFor();
			// The temporary file is removed whether or not crontab accepted it; the exit value
			// alone decides result.
			file.delete();
			SQLR.result = p.exitValue() == 0 ? 10000 : 10001;
		} catch (Exception e) {
			// Any failure, including an interrupted wait, gives 10001 with the exception text in
			// reason.
			SQLR.result = 10001;
			SQLR.reason = e.toString();
		}
		return SQLR;
	}
}
