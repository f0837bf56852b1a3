/*
 * Carries out the database administration actions behind the management pages, each returning an
 * SQLResult. A manual backup runs mariadb-dump into a file under root(), has transfer copy it to
 * tape or FTP according to location_mode, and only then records it in gm_t_br_log and
 * gm_t_backup_list. A scheduled backup instead writes a shell script with the same steps,
 * registers it in gm_t_schedule, and ends, like every schedule change, with GMTables.setCronJob
 * rebuilding the crontab from that table. The FTP settings and location_mode are static state read
 * by both paths, so they must be set before a backup or a scheduled script is made. select and
 * update use the single connection when one is open, else a pooled one that is released
 * afterwards.
 */
package com.samsung.nms.db.gm;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.common.SingleConnection;
import com.samsung.nms.db.cron.DbRepositPeriod;
import com.samsung.nms.db.db_schema.CreateDbSchema;
import com.samsung.nms.db.db_schema.GMTables;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

/**
 * Database management of the web pages: backups of the database or of tables (now, or by a
 * crontab line), their files, their history (gm_t_br_log) and table lists (gm_t_backup_list),
 * restores, backup schedules and the retention periods of the log cleanup jobs (gm_t_schedule).
 *
 * The backup folders that the pages name (/db/mysql/backup/...) lie under the setting
 * dbm.backup.root (default: nms.home). A backup goes to that folder and, in tape mode, is also
 * copied to the tape drive dbm.tape.device, or, in FTP mode, sent to the FTP server that
 * setFTPBackup names (port dbm.ftp.port).
 */
public class Dbm
{
	/**
	 * Values of location_mode: TAPE also copies each dump to the tape device, FTP_MODE uploads it,
	 * and DISK leaves it only in the backup folder.
	 */
	public static final int TAPE = 0;
	public static final int DISK = 1;
	public static final int FTP_MODE = 2;

	/** The records of the backups themselves stay out of an entire backup and its restore. */
	private static final String[] OWN_TABLES = { "gm_t_br_log", "gm_t_backup_list" };

	/** Built-in table groups (DbmConstant FM, CM, AM, PM, SM, GM, CPM) and their table prefixes. */
	private static final String[] GROUP_PREFIX = { "fm", "cm", "am", "pm", "sm", "gm", "cpm" };

	/**
	 * N/A marks an unset server; while ftp_ip holds it, FTP mode sends nothing and acts like DISK.
	 */
	private static String ftp_ip = "N/A";
	private static String ftp_user = "N/A";
	private static String ftp_pass = "N/A";
	/**
	 * Shared by every caller in the process. A change affects immediate backups and scripts
	 * written later, not scripts already written.
	 */
	private static int location_mode = DISK;

	public static void setFTPBackup(String ip, String user, String pass) {
		ftp_ip = ip;
		ftp_user = user;
		ftp_pass = pass;
	}

	public static void setTapeBackupMode(int mode) {
		location_mode = mode;
	}

	// ---------------------------------------------------------------- backup

	public static SQLResult setGmEntireDbBackup(int execute, String login_id, int backup_type, int mode, int schedule,
			String month, String week, String day, String hour, String min, String path, String file) {
		// mode is not passed on, because the destination comes from location_mode. A null table
		// list makes backup dump the whole database.
		return backup(execute, login_id, backup_type, schedule, month, week, day, hour, min, path, file, null);
	}

	public static SQLResult setGmTableBackup(int execute, String login_id, int backup_type, int schedule,
			String month, String week, String day, String hour, String min, String path, String file, String[] tables) {
		// Only type 1 uses the caller's tables. Any other type, or type 1 with null tables, takes
		// the tables of a built-in group.
		if (backup_type != 1 || tables == null) tables = groupTables(backup_type);
		// An empty selection fails before anything is dumped or scheduled.
		if (tables.length == 0) {
			SQLResult SQLR = new SQLResult();
			SQLR.result = 10001;
			SQLR.reason = "no table selected";
			return SQLR;
		}
		return backup(execute, login_id, backup_type, schedule, month, week, day, hour, min, path, file, tables);
	}

	/** The tables of a built-in group, by their name prefix, but for the records of the backups. */
	private static String[] groupTables(int backup_type) {
		// Types 3 to 9 map in order onto GROUP_PREFIX, e.g. type 4 gives cm; any other type gives
		// no tables.
		int i = backup_type - 3;
		if (i < 0 || i >= GROUP_PREFIX.length) return new String[0];
		// The escaped underscore keeps LIKE from treating _ as any character, so prefix pm matches
		// pm_t_x but not pmx_t.
		SQLResult SQLR = select("select table_name from information_schema.tables where table_schema = database()"
				+ " and table_name like ? and table_name not in (?,?) order by table_name", GROUP_PREFIX[i] + "\\_%",
				OWN_TABLES[0], OWN_TABLES[1]);
		// Any result other than 10000 gives an empty list, which setGmTableBackup reports as no
		// table selected.
		if (SQLR.result != 10000) return new String[0];
		// Column values come back as a Vector keyed by the upper-case column name.
		return (String[]) ((Vector) SQLR.FRV_hash.get("TABLE_NAME")).toArray(new String[0]);
	}

	/** tables null: the entire database. execute -1 runs it now, 1 registers a schedule. */
	private static SQLResult backup(int execute, String login_id, int backup_type, int schedule, String month,
			String week, String day, String hour, String min, String path, String file, String[] tables) {
		DbCommon.traceMsg("Dbm.backup() " + path + "/" + file + " tables " + (tables == null ? "all" : Arrays.asList(tables)));
		// Any execute other than 1 runs the backup immediately.
		if (execute == 1)
			return setBackupSchedule(login_id, backup_type, schedule, month, week, day, hour, min, path, file, tables);

		SQLResult SQLR = new SQLResult();
		// .sql is appended to the given name, and the folder path is relative to root().
		String name = file + ".sql";
		File dump = new File(root() + path, name);
		dump.getParentFile().mkdirs();
		List<String> cmd = client("mariadb-dump");
		// --single-transaction dumps transactional tables from one consistent snapshot without
		// locking them; --routines adds stored procedures and functions.
		cmd.addAll(Arrays.asList("--single-transaction", "--routines"));
		// Leaving out the record tables means restoring this file later keeps the current history
		// and table lists.
		if (tables == null)
			for (String t : OWN_TABLES) cmd.add("--ignore-table=" + dbName() + "." + t);
		cmd.add(dbName());
		// Table names after the database name limit the dump to those tables.
		if (tables != null) cmd.addAll(Arrays.asList(tables));
		// Standard output goes straight into the dump file, and error output is read for the
		// failure text.
		String err = run(cmd, null, dump);
		// The transfer is tried only after a good dump. A failure in either step deletes the local
		// file and records nothing.
		if (err == null) err = transfer(dump);
		if (err != null) {
			dump.delete();
			SQLR.result = 10001;
			SQLR.reason = err;
			DbCommon.printErrMsg(SQLR);
			return SQLR;
		}

		Connection conn = getConnection();
		try {
			// br_mode 0 marks a backup and execute -1 a backup run at once; the time is the
			// server's now().
			update(conn, "insert into gm_t_br_log(type,br_mode,login_id,file_location,file_name,execute_time,execute)"
					+ " values(?,0,?,?,?,now(),-1)", backup_type, login_id, path, name);
			// For an entire backup, the table list is read from the schema at this moment, minus
			// the two record tables.
			if (tables == null)
				update(conn, "insert into gm_t_backup_list select ?, ?, table_name from information_schema.tables"
						+ " where table_schema = database() and table_name not in (?,?)", path, name, OWN_TABLES[0], OWN_TABLES[1]);
			else
				for (String t : tables)
					update(conn, "insert into gm_t_backup_list values(?,?,?)", path, name, t);
			// The dump's path is returned in FRV_string. If recording fails, the file stays on
			// disk and the SQL error is returned.
			SQLR.FRV_string = dump.getPath();
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			release(conn);
		}
		return SQLR;
	}

	/** Copies the dump to the tape drive or sends it to the FTP server; null when done. */
	private static String transfer(File dump) {
		try {
			// The copy replaces the device file each time, so it holds only the latest dump.
			if (location_mode == TAPE) {
				// nms.home/tape/rmt0 is used when dbm.tape.device is not set.
				File tape = new File(DbProperty.get("dbm.tape.device", System.getProperty("nms.home") + "/tape/rmt0"));
				tape.getParentFile().mkdirs();
				Files.copy(dump.toPath(), tape.toPath(), StandardCopyOption.REPLACE_EXISTING);
			} else if (location_mode == FTP_MODE && !ftp_ip.equals("N/A")) {
				FTPClient ftp = new FTPClient();
				// The port comes from dbm.ftp.port, 21 when unset.
				ftp.connect(ftp_ip, Integer.parseInt(DbProperty.get("dbm.ftp.port", "21")));
				try (InputStream in = new FileInputStream(dump)) {
					if (!ftp.login(ftp_user, ftp_pass)) return "FTP login failed : " + ftp.getReplyString();
					// In passive mode the client opens the data connection; binary type keeps the
					// dump's bytes, such as line endings, unchanged.
					ftp.enterLocalPassiveMode();
					ftp.setFileType(FTP.BINARY_FILE_TYPE);
					// The file is stored under its local name in the login's current folder on the
					// server.
					if (!ftp.storeFile(dump.getName(), in)) return "FTP upload failed : " + ftp.getReplyString();
					ftp.logout();
				} finally {
					// Runs after every connect, including a failed login or upload.
					ftp.disconnect();
				}
			}
			return null;
		} catch (IOException e) {
			return "backup transfer failed : " + e;
		}
	}

	/**
	 * Writes a script that backs up as a manual backup does, under a name with the run's time,
	 * and records it with execute 1; adds a gm_t_schedule row for it and rebuilds the crontab.
	 * A schedule whose crontab line is refused is taken back.
	 */
	private static SQLResult setBackupSchedule(String login_id, int backup_type, int schedule, String month,
			String week, String day, String hour, String min, String path, String file, String[] tables) {
		SQLResult SQLR = new SQLResult();
		String dir = root() + path;
		// The script's dump uses the same options as backup, with each word quoted by sh so spaces
		// or quotes in names and the password survive the shell.
		StringBuffer dump = new StringBuffer(shell(client("mariadb-dump"))).append(" --single-transaction --routines");
		String list;
		if (tables == null) {
			for (String t : OWN_TABLES) dump.append(" --ignore-table=").append(sh(dbName() + "." + t));
			// list is the SQL condition on table_name used when the script records its table list:
			// all but the two record tables, or exactly the chosen ones, e.g. in
			// ('cm_t_a','cm_t_b').
			list = "not in ('" + OWN_TABLES[0] + "','" + OWN_TABLES[1] + "')";
		} else {
			list = "";
			for (String t : tables) list += (list.equals("") ? "" : ",") + sq(t);
			list = "in (" + list + ")";
		}
		dump.append(" ").append(sh(dbName()));
		if (tables != null) for (String t : tables) dump.append(" ").append(sh(t));
		// An SQL expression, not a fixed name: the script passes the run's timestamp in @d, so the
		// recorded name is e.g. nightly_<yyyyMMddHHmmss>.sql.
		String name = "concat(" + sq(file) + ", '_', @d, '.sql')";
		// out joins the quoted folder to a double-quoted $f, so the shell expands the file name
		// but not the folder. fail deletes a partial file and exits with status 1 before the
		// records are written.
		String out = sh(dir) + "/\"$f\"", fail = " || { rm -f " + out + "; exit 1; }\n";
		// d is computed once, so the file name and the recorded name carry the same timestamp. The
		// quoted 'EOF' stops the shell from expanding the SQL, so @d arrives through
		// --init-command instead.
		String body = "d=`date +%Y%m%d%H%M%S`\nf=" + sh(file) + "_$d.sql\nmkdir -p " + sh(dir) + "\n"
				+ dump + " > " + out + fail
				+ (location_mode == TAPE ? "cp " + out + " " + sh(DbProperty.get("dbm.tape.device",
						System.getProperty("nms.home") + "/tape/rmt0")) + "\n" : "")
				+ (location_mode == FTP_MODE && !ftp_ip.equals("N/A") ? "curl -sS -T " + out + " -u " + sh(ftp_user + ":" + ftp_pass)
						+ " " + sh("ftp://" + ftp_ip + ":" + DbProperty.get("dbm.ftp.port", "21") + "/") + fail : "")
				+ shell(client("mariadb")) + " \"--init-command=set @d='$d'\" " + sh(dbName()) + " <<'EOF'\n"
				+ "insert into gm_t_br_log(type,br_mode,login_id,file_location,file_name,execute_time,execute) values("
				+ backup_type + ",0," + sq(login_id) + "," + sq(path) + "," + name + ",now(),1);\n"
				+ "insert into gm_t_backup_list select " + sq(path) + ", " + name + ", table_name from information_schema.tables"
				+ " where table_schema = database() and table_name " + list + ";\nEOF\n";
		Connection conn = getConnection();
		try {
			// A millisecond timestamp keeps names distinct for schedules set within the same
			// second; the dbm_backup_ prefix is what delGmCronJob checks before deleting a script.
			String script = DbRepositPeriod.writeScript("dbm_backup_" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()), body);
			// The command column stores the script's path; period takes the schedule argument.
			update(conn, "insert into gm_t_schedule(type,br_mode,period,month,week,day,hour,min,command,register_time,login_id)"
					+ " values(?,0,?,?,?,?,?,?,?,now(),?)", backup_type, schedule, month, week, day, hour, min, script, login_id);
			SQLR = GMTables.setCronJob();
			// On refusal the row and the script are removed so gm_t_schedule and the crontab stay
			// in step; the reason repeats the five time fields as given.
			if (SQLR.result != 10000) {
				update(conn, "delete from gm_t_schedule where command = ?", script);
				new File(script).delete();
				SQLR.reason = "the crontab refuses the time " + min + " " + hour + " " + day + " " + month + " " + week;
			}
		} catch (Exception e) {
			SQLR.result = 10001;
			SQLR.reason = e.toString();
			DbCommon.printErrMsg(SQLR);
		} finally {
			release(conn);
		}
		return SQLR;
	}

	// ---------------------------------------------------------------- history

	public static SQLResult getGmTBRLogCount(int backup_type, int mode, String operator, String from, String to) {
		List<Object> args = new ArrayList<Object>();
		// Uses the same filter as getGmTBRLog, so a count and its pages agree.
		return select("select count(*) count from gm_t_br_log" + brLogWhere(backup_type, mode, operator, from, to, args),
				args.toArray());
	}

	/** Rows of page page_no (from 1), newest first. */
	public static SQLResult getGmTBRLog(int page_no, int rows, int backup_type, int mode, String operator, String from,
			String to) {
		List<Object> args = new ArrayList<Object>();
		String where = brLogWhere(backup_type, mode, operator, from, to, args);
		// The limit offset: page 3 with 20 rows starts at row 40.
		args.add((page_no - 1) * rows);
		args.add(rows);
		return select("select type, br_mode, execute, login_id, file_location, file_name, execute_time from gm_t_br_log"
				+ where + " order by execute_time desc limit ?, ?", args.toArray());
	}

	/** A negative type, mode -1, an empty operator or date match all; dates are yyyy-mm-dd, both ends kept. */
	private static String brLogWhere(int backup_type, int mode, String operator, String from, String to, List<Object> args) {
		// 1 = 1 lets each filter be appended with and whether or not another came first; args gets
		// one value per ? in the same order.
		String where = " where 1 = 1";
		if (backup_type >= 0) { where += " and type = ?"; args.add(backup_type); }
		if (mode != -1) { where += " and br_mode = ?"; args.add(mode); }
		if (operator != null && !operator.equals("")) { where += " and login_id = ?"; args.add(operator); }
		if (from != null && !from.equals("")) { where += " and execute_time >= ?"; args.add(from); }
		// With < date(to) plus one day, a to day D matches everything before midnight at the start
		// of the next day, so all of D is kept.
		if (to != null && !to.equals("")) { where += " and execute_time < date(?) + interval 1 day"; args.add(to); }
		return where;
	}

	// ---------------------------------------------------------------- backup files

	/** The number of backup files in the folders, in FRV_int. */
	public static SQLResult getGmDbBackupFilesCount(String[] dirs) {
		SQLResult SQLR = new SQLResult();
		// Counts files across all the folders without reading their sizes or times.
		SQLR.FRV_int = backupFiles(dirs).size();
		return SQLR;
	}

	/**
	 * Page page_no (from 1) of the backup files in the folders, newest first: FILE_LOCATION (the
	 * folder as given), FILE_NAME, FILE_DATETIME (yyyy-MM-dd HH:mm:ss) and FILE_SIZE (bytes).
	 */
	public static SQLResult getGmDbBackupFiles(int page_no, int rows, String[] dirs) {
		SQLResult SQLR = new SQLResult();
		List<String[]> files = backupFiles(dirs);
		Vector location = new Vector(), name = new Vector(), time = new Vector(), size = new Vector();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The page's slice of the sorted list: page 2 with 10 rows takes indexes 10 to 19, or
		// fewer at the end.
		for (int i = (page_no - 1) * rows; i < files.size() && i < page_no * rows; i++) {
			File f = new File(root() + files.get(i)[0], files.get(i)[1]);
			location.add(files.get(i)[0]);
			name.add(files.get(i)[1]);
			time.add(format.format(new Date(f.lastModified())));
			size.add(String.valueOf(f.length()));
		}
		Hashtable hash = new Hashtable();
		hash.put("FILE_LOCATION", location);
		hash.put("FILE_NAME", name);
		hash.put("FILE_DATETIME", time);
		hash.put("FILE_SIZE", size);
		SQLR.FRV_hash = hash;
		SQLR.FRV_int = location.size();
		// 10002 marks a page with no files, which is also what a page past the end gives.
		SQLR.result = location.size() > 0 ? 10000 : 10002;
		return SQLR;
	}

	/** {folder, name} of each file, newest first. */
	private static List<String[]> backupFiles(String[] dirs) {
		List<String[]> files = new ArrayList<String[]>();
		for (String dir : dirs) {
			// Folders are relative to root(). A missing or unreadable folder lists null and is
			// skipped, and subfolders are left out.
			File[] list = new File(root() + dir).listFiles();
			if (list == null) continue;
			for (File f : list)
				if (f.isFile()) files.add(new String[] { dir, f.getName() });
		}
		// Newest first by modification time. lastModified is read again at each comparison, and a
		// file removed meanwhile reads as 0 and sorts last.
		files.sort((a, b) -> Long.compare(new File(root() + b[0], b[1]).lastModified(),
				new File(root() + a[0], a[1]).lastModified()));
		return files;
	}

	/** The tables that a backup file holds: TABLE_NAME. */
	public static SQLResult getGmTBackupList(String location, String name) {
		return select("select table_name from gm_t_backup_list where file_location = ? and file_name = ? order by table_name",
				location, name);
	}

	/** Deletes the backup file and its table list. */
	public static SQLResult delGmDbBackupFile(String login_id, String location, String name) {
		SQLResult SQLR = new SQLResult();
		File file = new File(root() + location, name);
		// The file is deleted first; if that fails, its table list is kept and nothing changes.
		// The gm_t_br_log history is kept either way.
		if (!file.delete()) {
			SQLR.result = 10001;
			SQLR.reason = "cannot delete " + file;
			return SQLR;
		}
		Connection conn = getConnection();
		try {
			update(conn, "delete from gm_t_backup_list where file_location = ? and file_name = ?", location, name);
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			release(conn);
		}
		return SQLR;
	}

	/**
	 * Restores the database from a backup file with the mariadb client, records it (br_mode 1,
	 * the type of the backup it came from) and rebuilds the crontab from the restored schedules.
	 * Without online restore, it writes a script that restores and records for the operator to
	 * run, and gives its path in FRV_string.
	 */
	public static SQLResult setGmDbRecovery(String login_id, String location, String name) {
		SQLResult SQLR = new SQLResult();
		File file = new File(root() + location, name);
		// the restored backup's type, else DbmConstant.RESTORE
		String log = "insert into gm_t_br_log(type,br_mode,login_id,file_location,file_name,execute_time,execute)"
				+ " select coalesce((select max(type) from gm_t_br_log where br_mode = 0 and file_location = %s and file_name = %s), 2),"
				+ " 1, %s, %s, %s, now(), -1";
		List<String> cmd = client("mariadb");
		cmd.add(dbName());
		// Offline mode returns at once with the script path and the result left untouched; nothing
		// is restored or logged here.
		if (!DbProperty.isOnlineRestore()) {
			try {
				SQLR.FRV_string = DbRepositPeriod.writeScript("dbm_restore_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()),
						shell(cmd) + " < " + sh(file.getPath()) + " || exit 1\n" + shell(cmd) + " <<'EOF'\n"
						+ String.format(log, sq(location), sq(name), sq(login_id), sq(location), sq(name)) + ";\nEOF\n");
			} catch (IOException e) {
				SQLR.result = 10001;
				SQLR.reason = e.toString();
			}
			return SQLR;
		}
		// A missing file is reported without starting the client; otherwise the file is fed to the
		// client's standard input.
		String err = file.isFile() ? run(cmd, file, null) : "no backup file " + file;
		if (err != null) {
			SQLR.result = 10001;
			SQLR.reason = err;
			DbCommon.printErrMsg(SQLR);
			return SQLR;
		}
		Connection conn = getConnection();
		try {
			// Parameters follow the placeholders: location and name for the subquery, then login,
			// location and name for the new row.
			update(conn, String.format(log, "?", "?", "?", "?", "?"), location, name, login_id, location, name);
			// The restore may have replaced gm_t_schedule, so the crontab is rebuilt from the
			// restored rows, and that result becomes the method's result.
			SQLR = rebuildCrontab();
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			release(conn);
		}
		return SQLR;
	}

	// ---------------------------------------------------------------- schedules

	/** Backup schedules (br_mode 0, or mode); a negative type and a period below 1 match all. */
	public static SQLResult getGmTScheduleCount(int backup_type, int mode, int schedule) {
		List<Object> args = new ArrayList<Object>();
		return select("select count(*) count from gm_t_schedule" + scheduleWhere(backup_type, mode, schedule, args),
				args.toArray());
	}

	public static SQLResult getGmTSchedule(int page_no, int rows, int backup_type, int mode, int schedule) {
		List<Object> args = new ArrayList<Object>();
		String where = scheduleWhere(backup_type, mode, schedule, args);
		args.add((page_no - 1) * rows);
		args.add(rows);
		return select("select id, type, month, week, day, hour, min, command, register_time, login_id from gm_t_schedule"
				+ where + " order by id limit ?, ?", args.toArray());
	}

	private static String scheduleWhere(int backup_type, int mode, int schedule, List<Object> args) {
		// mode -1 matches every br_mode from 0 up, which leaves out rows with a negative br_mode.
		String where = mode == -1 ? " where br_mode >= 0" : " where br_mode = ?";
		if (mode != -1) args.add(mode);
		if (backup_type >= 0) { where += " and type = ?"; args.add(backup_type); }
		if (schedule > 0) { where += " and period = ?"; args.add(schedule); }
		return where;
	}

	/** Deletes the schedules (and the backup scripts written for them) and rebuilds the crontab. */
	public static SQLResult delGmCronJob(Vector ids) {
		SQLResult SQLR = new SQLResult();
		Connection conn = getConnection();
		try {
			for (Object id : ids) {
				SQLResult row = select("select command from gm_t_schedule where id = ?", id);
				if (row.result == 10000) {
					File script = new File((String) ((Vector) row.FRV_hash.get("COMMAND")).elementAt(0));
					// Only scripts named dbm_backup_, as setBackupSchedule writes them, are
					// deleted; other commands stay on disk.
					if (script.getName().startsWith("dbm_backup_")) script.delete();
				}
				// Ids are deleted one at a time. An SQL error stops the loop, leaving earlier ids
				// deleted and the crontab not rebuilt.
				update(conn, "delete from gm_t_schedule where id = ?", id);
			}
			SQLR = rebuildCrontab();
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			release(conn);
		}
		return SQLR;
	}

	// ---------------------------------------------------------------- log retention

	/** PERIOD and LOG_FLAG of the retention jobs, gm_t_schedule ids 1 to 10 in id order. */
	public static SQLResult getScheduleOfPeriodTab() {
		// Rows come back in id order, so position i in each column vector belongs to the same job.
		return select("select id, period, log_flag from gm_t_schedule where id between 1 and 10 order by id");
	}

	/**
	 * Sets the period and log flag of retention jobs (ids 1-4 PM base/hour/day/month, 5-8 FM,
	 * 9-10 SM operation/login log), writes their scripts again and rebuilds the crontab. Nothing is
	 * written unless every value is a number.
	 */
	public static SQLResult setScheduleOfPeriodTab(Vector ids, Vector periods, Vector log_flags) {
		SQLResult SQLR = new SQLResult();
		Connection conn = getConnection();
		try {
			// All values are parsed before the first write, so one non-numeric entry goes to the
			// generic catch with nothing changed.
			int[][] values = new int[ids.size()][];
			for (int i = 0; i < ids.size(); i++)
				values[i] = new int[] { Integer.parseInt(ids.elementAt(i).toString()),
						Integer.parseInt(periods.elementAt(i).toString()), Integer.parseInt(log_flags.elementAt(i).toString()) };
			DbRepositPeriod.checkScriptDirectory();
			for (int i = 0; i < ids.size(); i++) {
				int id = values[i][0];
				int period = values[i][1];
				String command;
				// Ids 1-4 pass to the PM writer unchanged; 5-8 and 9-10 are renumbered from 1,
				// e.g. id 6 becomes FM job 2 and id 10 becomes SM job 2.
				if (id <= 4)
					command = CreateDbSchema.getProjectName().equals("IAD") ? DbRepositPeriod.setPmPeriod(id, period)
							: DbRepositPeriod.setPmPeriodIncludeLog(id, period);
				else if (id <= 8)
					command = DbRepositPeriod.setFmPeriodIncludeLog(id - 4, period);
				else
					command = DbRepositPeriod.setSmPeriodIncludeLog(id - 8, period);
				// The command column takes the path the writer returned, which is what the crontab
				// rebuild reads from gm_t_schedule.
				update(conn, "update gm_t_schedule set period = ?, log_flag = ?, command = ? where id = ?", period,
						values[i][2], command, id);
			}
			SQLR = rebuildCrontab();
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} catch (Exception e) {
			SQLR.result = 10001;
			SQLR.reason = e.toString();
		} finally {
			release(conn);
		}
		return SQLR;
	}

	// ---------------------------------------------------------------- helpers

	/** GMTables.setCronJob, with the reason of a failure. */
	private static SQLResult rebuildCrontab() {
		// Any result other than 10000 gets this fixed reason in place of the one setCronJob gave.
		SQLResult SQLR = GMTables.setCronJob();
		if (SQLR.result != 10000) SQLR.reason = "the crontab could not be registered";
		return SQLR;
	}

	private static String root() {
		// Paths from the pages, such as /db/mysql/backup/manual/entire, are appended to this as
		// plain text, so they must begin with /.
		return DbProperty.get("dbm.backup.root", System.getProperty("nms.home"));
	}

	private static String dbName() {
		// client uses index 0 for host, 1 for user, 2 for password and 4 for port; index 3 is the
		// database name passed to the dump and the client.
		return DbProperty.getDefaultSingleConnectionInfo()[3];
	}

	private static Connection getConnection() {
		// The single connection is shared and must stay open; release closes only a connection
		// that is not it.
		Connection conn = SingleConnection.getConnection();
		return conn != null ? conn : ConnectionPool.getConnection();
	}

	private static void release(Connection conn) {
		// Compares by identity with the current single connection, so a pooled connection is
		// closed.
		if (conn != SingleConnection.getConnection()) DbCommon.close(conn);
	}

	private static SQLResult select(String query, Object... args) {
		SQLResult SQLR = new SQLResult();
		DbCommon.debugMsg(query);
		Connection conn = getConnection();
		try (PreparedStatement stmt = conn.prepareStatement(query)) {
			// Parameters bind by position from 1, and setObject lets ints and strings be mixed.
			for (int i = 0; i < args.length; i++) stmt.setObject(i + 1, args[i]);
			SQLR = DbCommon.setHashtable(stmt.executeQuery(), SQLR);
		} catch (SQLException e) {
			SQLR = DbCommon.sqlError(e, SQLR);
			DbCommon.printErrMsg(SQLR);
		} finally {
			release(conn);
		}
		return SQLR;
	}

	/**
	 * Throws instead of logging, so callers can group several writes under one catch; the caller
	 * owns conn and releases it.
	 */
	private static int update(Connection conn, String query, Object... args) throws SQLException {
		DbCommon.debugMsg(query);
		try (PreparedStatement stmt = conn.prepareStatement(query)) {
			for (int i = 0; i < args.length; i++) stmt.setObject(i + 1, args[i]);
			return stmt.executeUpdate();
		}
	}

	/** A mariadb client program's command line for the settings' database (the password goes by MYSQL_PWD). */
	private static List<String> client(String program) {
		String[] info = DbProperty.getDefaultSingleConnectionInfo();
		// Returns a mutable list so callers can append options, the database name and tables.
		return new ArrayList<String>(Arrays.asList(program, "-h", info[0], "-P", info[4], "-u", info[1]));
	}

	/** Runs a client program, reading in and writing out when given; null when it ends well, else its errors. */
	private static String run(List<String> cmd, File in, File out) {
		try {
			ProcessBuilder pb = new ProcessBuilder(cmd);
			// The password reaches the client through the environment, not through an argument.
			pb.environment().put("MYSQL_PWD", DbProperty.getDefaultSingleConnectionInfo()[2]);
			if (in != null) pb.redirectInput(in);
			if (out != null) pb.redirectOutput(out);
			Process p = pb.start();
			// Error output is read to its end before waitFor, then trimmed into the failure text
			// on a non-zero exit.
			String err = new String(p.getErrorStream().readAllBytes());
			return p.waitFor() == 0 ? null : cmd.get(0) + " : " + err.trim();
		} catch (Exception e) {
			return cmd.get(0) + " : " + e;
		}
	}

	/** The client command line as shell text, the password first. */
	private static String shell(List<String> cmd) {
		// The password comes first as an environment assignment for that one command, e.g.
		// MYSQL_PWD='pw' 'mariadb-dump' '-h' 'host' ….
		StringBuffer buf = new StringBuffer("MYSQL_PWD=" + sh(DbProperty.getDefaultSingleConnectionInfo()[2]));
		for (String s : cmd) buf.append(" ").append(sh(s));
		return buf.toString();
	}

	/** A shell word that stands for s as is. */
	private static String sh(String s) {
		// Wraps in single quotes and turns each ' into '\'' (close, escaped quote, reopen), so
		// it's becomes 'it'\''s'.
		return "'" + s.replace("'", "'\\''") + "'";
	}

	/** An SQL string literal of s, for the scripts. */
	private static String sq(String s) {
		// Doubles backslashes and turns ' into '', so a'b becomes 'a''b'. The backslash doubling
		// matters because the server reads a backslash as an escape in string literals by default.
		return "'" + s.replace("\\", "\\\\").replace("'", "''") + "'";
	}
}
