/*
 * Exercises Dbm's backup, restore, FTP, tape and cron scheduling against a live database and the
 * user's crontab. setUp points dbm.backup.root at a temporary directory, runs the schema start,
 * opens one connection and statement that all tests share, creates the scratch table dbm_t, and
 * clears the backup log and backup list. Tests that switch FTP on set it back to N/A afterwards,
 * and crontab reads the user's current crontab so tests can check which jobs are scheduled.
 */
package com.samsung.nms.db.gm;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

import com.samsung.nms.db.common.ConnectionPool;
import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.db_schema.CreateDbSchema;

public class DbmTest
{
	/**
	 * These paths are relative to the backup root; the tests join them under root with new
	 * File(root, path).
	 */
	static final String ENTIRE = "/db/mysql/backup/manual/entire", TABLE = "/db/mysql/backup/manual/table";
	static File root;
	static Connection conn;
	static Statement stmt;

	@BeforeClass
	public static void setUp() throws Exception {
		root = Files.createTempDirectory("dbm").toFile();
		System.setProperty("dbm.backup.root", root.getPath());
		CreateDbSchema.main(new String[0]);
		conn = ConnectionPool.getConnection();
		stmt = conn.createStatement();
		stmt.execute("create or replace table dbm_t (id int)");
		// Emptying the log and the backup list keeps the history and file listings limited to rows
		// that these tests create.
		stmt.execute("delete from gm_t_br_log");
		stmt.execute("delete from gm_t_backup_list");
		Dbm.setFTPBackup("N/A", "N/A", "N/A");
	}

	@AfterClass
	public static void tearDown() throws Exception {
		stmt.execute("drop table if exists dbm_t");
		DbCommon.close(conn);
		System.clearProperty("dbm.backup.root");
	}

	static int count(String sql) throws Exception {
		ResultSet rset = stmt.executeQuery(sql);
		rset.next();
		return rset.getInt(1);
	}

	static String crontab() throws Exception {
		// Lists the current user's crontab as text; an empty crontab yields an empty or error-only
		// string.
		return new String(new ProcessBuilder("crontab", "-l").start().getInputStream().readAllBytes());
	}

	static Vector col(SQLResult SQLR, String name) {
		return (Vector) SQLR.FRV_hash.get(name);
	}

	@Test
	public void entireBackupListsRestoresAndDeletes() throws Exception {
		stmt.execute("insert into dbm_t values (1), (2)");
		Dbm.setTapeBackupMode(Dbm.DISK);
		// The file name full becomes full.sql in ENTIRE, under the temporary root.
		SQLResult SQLR = Dbm.setGmEntireDbBackup(-1, "op1", 0, 0, -1, "*", "*", "*", "*", "*", ENTIRE, "full");
		assertEquals(SQLR.reason, 10000, SQLR.result);
		assertTrue(new File(root, ENTIRE + "/full.sql").isFile());

		// The backup list records each table in the dump; gm_t_br_log is left out, as the third
		// check shows.
		SQLR = Dbm.getGmTBackupList(ENTIRE, "full.sql");
		assertTrue(col(SQLR, "TABLE_NAME").contains("dbm_t"));
		assertTrue(col(SQLR, "TABLE_NAME").contains("gm_t_schedule"));
		assertFalse(col(SQLR, "TABLE_NAME").contains("gm_t_br_log"));

		// The missing location /db/none is skipped, and the one file in ENTIRE comes first; page 2
		// of size 10 is empty and gives 10002.
		SQLR = Dbm.getGmDbBackupFiles(1, 10, new String[] { "/db/none", ENTIRE });
		assertEquals(ENTIRE, col(SQLR, "FILE_LOCATION").get(0));
		assertEquals("full.sql", col(SQLR, "FILE_NAME").get(0));
		assertEquals(1, Dbm.getGmDbBackupFilesCount(new String[] { ENTIRE }).FRV_int);
		assertEquals(10002, Dbm.getGmDbBackupFiles(2, 10, new String[] { ENTIRE }).result);

		stmt.execute("delete from dbm_t where id = 2");
		// Clearing the crontab first shows that the restore rewrites it, since gm_period reappears
		// afterwards.
		new ProcessBuilder("crontab", "-r").start().waitFor();
		// The pause puts the restore at least a second after the backup, and the history lists the
		// restore first.
		Thread.sleep(1100);
		assertEquals(10000, Dbm.setGmDbRecovery("op2", ENTIRE, "full.sql").result);
		// Both rows are back because the dump was taken before row 2 was deleted.
		assertEquals(2, count("select count(*) from dbm_t"));
		assertTrue(crontab().contains("gm_period"));

		// history: restore rows take the backup's type; filters by mode, operator and dates
		SQLR = Dbm.getGmTBRLog(1, 10, 0, -1, "", "", "");
		// The restore row (BR_MODE 1, by op2) comes before the backup row (BR_MODE 0), and both
		// carry the backup's type 0.
		assertEquals("[1, 0]", col(SQLR, "BR_MODE").toString());
		assertEquals("[0, 0]", col(SQLR, "TYPE").toString());
		assertEquals("[-1, -1]", col(SQLR, "EXECUTE").toString());
		assertEquals(21, ((String) col(SQLR, "EXECUTE_TIME").get(0)).length());
		assertEquals("[op2]", col(Dbm.getGmTBRLog(1, 10, 0, 1, "", "", ""), "LOGIN_ID").toString());
		assertEquals("[op1]", col(Dbm.getGmTBRLog(1, 10, 0, -1, "op1", "", ""), "LOGIN_ID").toString());
		// Page 2 with size 1 holds only the second, older row: the backup.
		assertEquals("[0]", col(Dbm.getGmTBRLog(2, 1, 0, -1, "", "", ""), "BR_MODE").toString());
		String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
		assertEquals("2", col(Dbm.getGmTBRLogCount(0, -1, "", today, today), "COUNT").get(0).toString());
		// No log rows fall in a range in 2000, so the result is 10002.
		assertEquals(10002, Dbm.getGmTBRLog(1, 10, -2, -1, "", "2000-01-01", "2000-01-02").result);

		assertEquals(10000, Dbm.delGmDbBackupFile("op1", ENTIRE, "full.sql").result);
		assertFalse(new File(root, ENTIRE + "/full.sql").exists());
		assertEquals(10002, Dbm.getGmTBackupList(ENTIRE, "full.sql").result);
		// Once the file is gone, both another delete and a restore from it give 10001.
		assertEquals(10001, Dbm.delGmDbBackupFile("op1", ENTIRE, "full.sql").result);
		assertEquals(10001, Dbm.setGmDbRecovery("op1", ENTIRE, "full.sql").result);
	}

	@Test
	public void tableBackupGoesToTapeAndFtp() throws Exception {
		FakeFtpServer ftp = new FakeFtpServer();
		// Port 0 lets the fake server take a free port, which dbm.ftp.port then passes to Dbm.
		ftp.setServerControlPort(0);
		ftp.addUserAccount(new UserAccount("ftpuser", "ftppass", "/home"));
		UnixFakeFileSystem fs = new UnixFakeFileSystem();
		fs.add(new DirectoryEntry("/home"));
		ftp.setFileSystem(fs);
		ftp.start();
		try {
			System.setProperty("dbm.ftp.port", String.valueOf(ftp.getServerControlPort()));
			Dbm.setFTPBackup("localhost", "ftpuser", "ftppass");
			Dbm.setTapeBackupMode(Dbm.FTP_MODE);
			SQLResult SQLR = Dbm.setGmTableBackup(-1, "op1", 1, -1, "*", "*", "*", "*", "*", TABLE, "t1", new String[] { "dbm_t" });
			assertEquals(SQLR.reason, 10000, SQLR.result);
			long size = new File(root, TABLE + "/t1.sql").length();
			// The uploaded copy has the same size as the local dump, so the transfer was complete.
			assertEquals(size, ((FileEntry) fs.getEntry("/home/t1.sql")).getSize());
			assertEquals("[dbm_t]", col(Dbm.getGmTBackupList(TABLE, "t1.sql"), "TABLE_NAME").toString());

			Dbm.setFTPBackup("localhost", "ftpuser", "wrong");
			// With a wrong FTP password the backup gives 10001 and leaves no local t2.sql behind.
			assertEquals(10001, Dbm.setGmTableBackup(-1, "op1", 1, -1, "*", "*", "*", "*", "*", TABLE, "t2", new String[] { "dbm_t" }).result);
			assertFalse(new File(root, TABLE + "/t2.sql").exists());

			// a scheduled backup's script uploads its file too
			Dbm.setFTPBackup("localhost", "ftpuser", "ftppass");
			// Hour 3 and minute 15 schedule a job whose script is run by hand below, and it must
			// upload its file as well.
			assertEquals(10000, Dbm.setGmTableBackup(1, "op1", 1, 1, "*", "*", "*", "3", "15", "/db/ftp", "f", new String[] { "dbm_t" }).result);
			SQLR = Dbm.getGmTSchedule(1, 100, 1, -1, 1);
			Vector ids = new Vector();
			ids.add(col(SQLR, "ID").lastElement());
			assertEquals(0, new ProcessBuilder("sh", (String) col(SQLR, "COMMAND").lastElement()).inheritIO().start().waitFor());
			// /db/ftp holds only the file that the script just made, so list()[0] is that file.
			String made = new File(root, "/db/ftp").list()[0];
			assertEquals(new File(root, "/db/ftp/" + made).length(), ((FileEntry) fs.getEntry("/home/" + made)).getSize());
			assertEquals(10000, Dbm.delGmCronJob(ids).result);
		} finally {
			ftp.stop();
			// Restoring N/A in finally keeps the remaining backups off FTP even if an assertion
			// fails.
			Dbm.setFTPBackup("N/A", "N/A", "N/A");
		}
		File tape = new File(root, "rmt0");
		// The tape device is a plain file here, so the copy to tape can be checked by its length.
		System.setProperty("dbm.tape.device", tape.getPath());
		Dbm.setTapeBackupMode(Dbm.TAPE);
		assertEquals(10000, Dbm.setGmTableBackup(-1, "op1", 1, -1, "*", "*", "*", "*", "*", TABLE, "t3", new String[] { "dbm_t" }).result);
		assertEquals(new File(root, TABLE + "/t3.sql").length(), tape.length());
		System.clearProperty("dbm.tape.device");

		Dbm.setTapeBackupMode(Dbm.DISK);
		// An empty table list gives 10001.
		assertEquals(10001, Dbm.setGmTableBackup(-1, "op1", 1, -1, "*", "*", "*", "*", "*", TABLE, "t4", new String[0]).result);
		// a group takes its own tables, not the ones still selected, and not the backup records
		SQLResult SQLR = Dbm.setGmTableBackup(-1, "op1", 8, -1, "*", "*", "*", "*", "*", TABLE, "gm", new String[] { "dbm_t" });
		assertEquals(10000, SQLR.result);
		Vector tables = col(Dbm.getGmTBackupList(TABLE, "gm.sql"), "TABLE_NAME");
		assertTrue(tables.contains("gm_t_schedule"));
		assertFalse(tables.contains("dbm_t"));
		assertFalse(tables.contains("gm_t_br_log"));
	}

	@Test
	public void scheduledBackupRunsFromCrontabUntilDeleted() throws Exception {
		Dbm.setTapeBackupMode(Dbm.DISK);
		// The total number of schedules is taken first, so the later checks can prove one was
		// added and the refused one was not.
		int before = Integer.parseInt(col(Dbm.getGmTScheduleCount(-2, -1, -1), "COUNT").get(0).toString());
		SQLResult SQLR = Dbm.setGmTableBackup(1, "op3", 1, 1, "*", "*", "*", "3", "15", "/db/mysql/backup/auto/table", "daily",
				new String[] { "dbm_t" });
		assertEquals(10000, SQLR.result);
		assertEquals(String.valueOf(before + 1), col(Dbm.getGmTScheduleCount(1, -1, 1), "COUNT").get(0).toString());
		// Filtering with 2 as the last argument matches none of the schedules and gives 10002.
		assertEquals(10002, Dbm.getGmTSchedule(1, 10, 1, -1, 2).result);
		SQLR = Dbm.getGmTSchedule(1, 10, 1, -1, 1);
		int last = col(SQLR, "ID").size() - 1;
		Object id = col(SQLR, "ID").get(last);
		String script = (String) col(SQLR, "COMMAND").get(last);
		assertEquals("op3", col(SQLR, "LOGIN_ID").get(last));
		// Cron fields are minute then hour, so hour 3 and minute 15 appear as 15 3.
		assertTrue(crontab().contains("15 3 * * * " + script));

		assertEquals(0, new ProcessBuilder("sh", script).inheritIO().start().waitFor());
		String[] made = new File(root, "/db/mysql/backup/auto/table").list();
		assertEquals(1, made.length);
		// The scheduled run appends a 14-digit timestamp to the base name daily.
		assertTrue(made[0].matches("daily_\\d{14}\\.sql"));
		// The scheduled run logs one row with execute 1 under op3 for the file it made.
		assertEquals(1, count("select count(*) from gm_t_br_log where execute = 1 and login_id = 'op3' and file_name = '" + made[0] + "'"));
		assertEquals("[dbm_t]", col(Dbm.getGmTBackupList("/db/mysql/backup/auto/table", made[0]), "TABLE_NAME").toString());

		Vector ids = new Vector();
		ids.add(id);
		// Deleting the job removes both its crontab line and its script, but keeps the gm_period
		// job.
		assertEquals(10000, Dbm.delGmCronJob(ids).result);
		assertFalse(crontab().contains(script));
		assertFalse(new File(script).exists());
		assertTrue(crontab().contains("gm_period"));

		// a time that crontab refuses is not kept, and the crontab still takes the others
		SQLR = Dbm.setGmTableBackup(1, "op3", 1, 1, "*", "*", "*", "25", "15", "/db/mysql/backup/auto/table", "bad",
				new String[] { "dbm_t" });
		assertEquals(10001, SQLR.result);
		// Hour 25 is refused by crontab; the reason quotes the minute and hour pair 15 25, and no
		// schedule row is kept.
		assertTrue(SQLR.reason, SQLR.reason.contains("15 25"));
		assertEquals(String.valueOf(before), col(Dbm.getGmTScheduleCount(-2, -1, -1), "COUNT").get(0).toString());
		assertEquals(10000, Dbm.delGmCronJob(new Vector()).result);
	}

	@Test
	public void retentionPeriodIsSetAndReadBack() throws Exception {
		Vector ids = new Vector(), periods = new Vector(), flags = new Vector();
		ids.add("9");
		periods.add("5");
		flags.add("1");
		assertEquals(10000, Dbm.setScheduleOfPeriodTab(ids, periods, flags).result);
		SQLResult SQLR = Dbm.getScheduleOfPeriodTab();
		assertEquals(10, col(SQLR, "PERIOD").size());
		// Index 8 is the ninth row, the one set through id 9, which now holds period 5 and log
		// flag 1.
		assertEquals("5", col(SQLR, "PERIOD").get(8).toString());
		assertEquals("1", col(SQLR, "LOG_FLAG").get(8).toString());
		String script = new String(Files.readAllBytes(new File(System.getProperty("nms.home") + "/script/sm_period_1.sh").toPath()));
		assertTrue(script.contains("interval 5 month"));
		// The period job is scheduled at 01:10 on the first day of each month.
		assertTrue(crontab().contains("10 1 1 * * " + System.getProperty("nms.home")));
	}
}
