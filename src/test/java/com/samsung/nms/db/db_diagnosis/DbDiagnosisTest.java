/*
 * Checks DbDiagnosis against the real environment. checkDir2 must report missing backup folders
 * under the root set by dbm.backup.root, create them, and pass on a second call. checkCronJob must
 * report every schedule job as missing after the crontab is emptied, restore them, and then pass.
 */
package com.samsung.nms.db.db_diagnosis;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.samsung.nms.db.common.SQLResult;
import com.samsung.nms.db.db_schema.CreateDbSchema;

public class DbDiagnosisTest
{
	@Test
	public void missingFoldersAndCronJobsAreFixedOnce() throws Exception {
		File root = Files.createTempDirectory("diag").toFile();
		// Points the backup root at an empty temporary directory, so every expected folder is
		// missing on the first call.
		System.setProperty("dbm.backup.root", root.getPath());
		try {
			SQLResult SQLR = DbDiagnosis.checkDir2(new SQLResult());
			assertEquals(20001, SQLR.result);
			assertTrue(SQLR.reason.contains("/db/mysql/backup/auto/table"));
			assertTrue(new File(root, "db/mysql/backup/manual/group").isDirectory());
			// The second call finds every folder in place and gives 20000.
			assertEquals(20000, DbDiagnosis.checkDir2(new SQLResult()).result);
		} finally {
			System.clearProperty("dbm.backup.root");
		}

		CreateDbSchema.main(new String[0]);
		// Removing the crontab after the schema start has scheduled its jobs makes every job
		// missing.
		assertEquals(0, new ProcessBuilder("crontab", "-r").start().waitFor());
		SQLResult SQLR = DbDiagnosis.checkCronJob(new SQLResult());
		assertEquals(20001, SQLR.result);
		// The back-reference \1 requires both counts to be equal, as in "5 of 5 scheduled jobs
		// were missing".
		assertTrue(SQLR.reason, SQLR.reason.matches("(\\d+) of \\1 scheduled jobs were missing.*"));
		assertEquals(20000, DbDiagnosis.checkCronJob(new SQLResult()).result);
	}

	@Test
	public void serverRunsAndStartsAtBoot() {
		// Both checks pass only where the database server is running and is set to start at boot.
		assertEquals(20000, DbDiagnosis.checkMySQLProcesses(new SQLResult()).result);
		assertEquals(20000, DbDiagnosis.checkAutoStart(new SQLResult()).result);
	}
}
