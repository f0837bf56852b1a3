/*
 * Creates the database objects in one pass: main opens the single connection, runs each bundled
 * schema script over it in the fixed order cm, cpm, ctm, pm, then has GMTables create its tables
 * and disconnects. If the connection fails, the program exits with status 1 before any script
 * runs.
 */
package com.samsung.nms.db.db_schema;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.db.common.DbProperty;
import com.samsung.nms.db.common.SingleConnection;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Creates the database schema: the cm, cpm, ctm and pm schema files, then the GM tables.
 * Objects that already exist are left as they are, so the program can run again.
 */
public class CreateDbSchema
{
	private static final String[] SCHEMA_FILES = { "cm", "cpm", "ctm", "pm" };

	public static String getProjectName() {
		return DbProperty.get("project.name", "NMS");
	}

	public static void main(String[] args) throws Exception {
		if (SingleConnection.connectDb().result != 10000) System.exit(1);
		for (String part : SCHEMA_FILES) runSchemaFile(SingleConnection.getConnection(), part);
		GMTables.createGmTables();
		SingleConnection.disconnectDb();
	}

	/** Runs /schema/part.sql; a statement ends with a ';' at the end of a line. */
	static void runSchemaFile(Connection conn, String part) throws Exception {
		// A script missing from the classpath is skipped without a message.
		InputStream in = CreateDbSchema.class.getResourceAsStream("/schema/" + part + ".sql");
		if (in == null) return;
		DbCommon.traceMsg("-------------------- " + part + " schema --------------------");
		String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		in.close();
		try (Statement stmt = conn.createStatement()) {
			// Splits only where a ';' ends a line (trailing blanks and CRLF allowed), so a
			// semicolon inside a line, e.g. in a string literal, stays in its statement.
			for (String sql : text.split(";[ \t]*\r?\n")) {
				// Pieces made only of comment lines or blanks are skipped. The comment lines
				// inside other pieces are still sent to the server as part of the statement.
				if (sql.replaceAll("(?m)^\\s*--.*$", "").trim().isEmpty()) continue;
				try {
					stmt.execute(sql);
				} catch (SQLException e) {
					// A failing statement is logged and the rest still run, which lets a second
					// run pass over objects that already exist.
					DbCommon.printMsg("[error] " + part + ".sql : " + e.getErrorCode() + " " + e.getMessage());
				}
			}
		}
	}
}
