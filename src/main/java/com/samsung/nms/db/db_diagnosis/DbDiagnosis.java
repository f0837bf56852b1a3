/*
 * Runs independent health checks on the database host, each filling the caller's SQLResult with
 * NORMAL, FIXED or ABNORMAL and a reason through set. Two checks look at the machine through exec
 * (the process list and the crontab), one looks at boot-time start files, and checkDir2 makes any
 * missing folders itself. checkCronJob compares gm_t_schedule rows with crontab lines and, when
 * some are absent, asks GMTables to rebuild the crontab. The checks share no state and can run in
 * any order.
 */
package com.samsung.nms.db.db_diagnosis;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.db_schema.GMTables;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

/**
 * Self-diagnosis of the database: each check gives 20000 (normal), 20001 (found wrong and fixed)
 * or 20002 (abnormal), with the reason.
 */
public class DbDiagnosis
{
	public static final int NORMAL = 20000;
	public static final int FIXED = 20001;
	public static final int ABNORMAL = 20002;

	/**
	 * Changes the caller's object in place and returns it, so each check can end in a single
	 * return statement.
	 */
	private static SQLResult set(SQLResult SQLR, int result, String reason) {
		SQLR.result = result;
		SQLR.reason = reason;
		return SQLR;
	}

	/** The output of a command, or null when it can't run or fails. */
	private static String exec(String... cmd) {
		try {
			// Error output is merged into standard output, so only one stream is read to its end,
			// and the returned text includes any error messages.
			Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			String out = new String(p.getInputStream().readAllBytes());
			// A non-zero exit code discards the output, so callers get null for a failing command
			// just as for one that could not start.
			return p.waitFor() == 0 ? out : null;
		} catch (Exception e) {
			return null;
		}
	}

	/** A mariadbd (or mysqld) process runs on this machine. */
	public static SQLResult checkMySQLProcesses(SQLResult SQLR) {
		// comm= prints only the command name of each process, with no header line, so names can be
		// matched exactly.
		String ps = exec("ps", "-e", "-o", "comm=");
		if (ps == null) return set(SQLR, ABNORMAL, "the process list can't be read");
		// Splitting on any whitespace and then using contains needs an exact name, so a process
		// such as mysqld_safe does not count as mysqld.
		List<String> procs = Arrays.asList(ps.split("\\s+"));
		if (procs.contains("mariadbd") || procs.contains("mysqld")) return set(SQLR, NORMAL, "");
		return set(SQLR, ABNORMAL, "no mariadbd or mysqld process is running");
	}

	/** The database server starts at boot: a start link in /etc/rc2.d .. rc5.d or a systemd unit wanted at boot. */
	public static SQLResult checkAutoStart(SQLResult SQLR) {
		// SysV runlevels 2 to 5. A missing folder makes list return null, and that level is
		// skipped.
		for (int level = 2; level <= 5; level++) {
			String[] links = new File("/etc/rc" + level + ".d").list();
			if (links == null) continue;
			// Start links are S, two digits and the service name, e.g. S20mariadb or
			// S01mysql-server; K links and other services don't match.
			for (String link : links)
				if (link.matches("S\\d\\d(mariadb|mysql).*")) return set(SQLR, NORMAL, "");
		}
		// Reached only when no rc start link was found, and only the multi-user target's wants
		// folder is checked.
		for (String unit : new String[] { "mariadb", "mysql", "mysqld" })
			if (new File("/etc/systemd/system/multi-user.target.wants/" + unit + ".service").exists())
				return set(SQLR, NORMAL, "");
		return set(SQLR, ABNORMAL, "the database server is not set to start at boot");
	}

	/**
	 * The backup folders (/db/mysql/backup/{manual,auto}/{entire,group,table} under the backup
	 * root) and nms.home's script, bin and log folders exist; missing ones are made.
	 */
	public static SQLResult checkDir2(SQLResult SQLR) {
		// Backup folders hang off dbm.backup.root, but script, bin and log always hang off
		// nms.home, so the two roots differ once the setting is present.
		String root = DbProperty.get("dbm.backup.root", System.getProperty("nms.home"));
		String home = System.getProperty("nms.home");
		// Paths are collected as space-separated text for the reason. A single folder that can't
		// be made outranks all the folders that were made.
		String made = "", failed = "";
		for (String exec : new String[] { "manual", "auto" })
			for (String kind : new String[] { "entire", "group", "table" }) {
				File dir = new File(root + "/db/mysql/backup/" + exec + "/" + kind);
				if (dir.isDirectory()) continue;
				// mkdirs also makes missing parents. There are six backup folders in all, e.g.
				// <root>/db/mysql/backup/auto/table.
				if (dir.mkdirs()) made += " " + dir; else failed += " " + dir;
			}
		for (String name : new String[] { "script", "bin", "log" }) {
			File dir = new File(home + "/" + name);
			if (dir.isDirectory()) continue;
			if (dir.mkdirs()) made += " " + dir; else failed += " " + dir;
		}
		if (!failed.equals("")) return set(SQLR, ABNORMAL, "cannot make" + failed);
		if (!made.equals("")) return set(SQLR, FIXED, "made" + made);
		return set(SQLR, NORMAL, "");
	}

	/**
	 * Every gm_t_schedule row has its line in the crontab; when some are missing the crontab is
	 * built again from the table.
	 */
	public static SQLResult checkCronJob(SQLResult SQLR) {
		// A failing or missing crontab counts as empty, so every schedule row is then counted as
		// missing.
		String crontab = exec("crontab", "-l");
		List<String> lines = Arrays.asList((crontab == null ? "" : crontab).split("\n"));
		int rows = 0, missing = 0;
		// Records whether the shared single connection is in use; that connection must stay open,
		// and only a pooled one is closed in finally.
		boolean single_conn = true;
		Connection conn = SingleConnection.getConnection();
		if (conn == null) {
			conn = ConnectionPool.getConnection();
			single_conn = false;
		}
		try (Statement stmt = conn.createStatement();
				ResultSet rset = stmt.executeQuery("select min, hour, day, month, week, command from gm_t_schedule order by id")) {
			while (rset.next()) {
				rows++;
				// Each row is rebuilt as min hour day month week command with single spaces, so a
				// crontab line with other spacing does not match.
				String line = rset.getString(1) + " " + rset.getString(2) + " " + rset.getString(3) + " "
						+ rset.getString(4) + " " + rset.getString(5) + " " + rset.getString(6);
				// Compares whole lines: a row 0 3 * * * /x/job.sh counts only when exactly that
				// line is in the crontab.
				if (!lines.contains(line)) missing++;
			}
		} catch (SQLException e) {
			return set(SQLR, ABNORMAL, "gm_t_schedule can't be read : " + e.getMessage());
		} finally {
			if (!single_conn) DbCommon.close(conn);
		}
		if (missing == 0) return set(SQLR, NORMAL, "");
		// Any rebuild result other than 10000 is reported as ABNORMAL; e.g. 2 missing out of 5
		// rows gives "2 of 5 scheduled jobs…".
		if (GMTables.setCronJob().result == 10000)
			return set(SQLR, FIXED, missing + " of " + rows + " scheduled jobs were missing from the crontab; registered again");
		return set(SQLR, ABNORMAL, missing + " of " + rows + " scheduled jobs are missing from the crontab and can't be registered");
	}
}
