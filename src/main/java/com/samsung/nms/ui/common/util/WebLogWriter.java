/*
 * Builds one '|'-separated line per call from the session's user, the request and the given keys
 * and values, then appends it to the log file. addLog is static and synchronized, so lines written
 * from one JVM never interleave.
 */
package com.samsung.nms.ui.common.util;

import com.samsung.nms.db.common.DbCommon;
import com.samsung.nms.message.SessionBean;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Writes the operation log of the web pages: one line per operation in
 * ${nms.home}/log/operation.log with the time, the user, the address and privilege it came from,
 * the function and input type keys, the input, target, result and parameter.
 */
public class WebLogWriter
{
	public static synchronized void addLog(String functionKey, String inputTypeKey, String inputMsg,
			String target, String result, String parameter, HttpServletRequest req) {
		String user = "-";
		String privilege = "-";
		// getSession(false) avoids creating a session. With no session, or no SessionBean under
		// the session id, user and privilege stay "-".
		HttpSession session = req.getSession(false);
		if (session != null && session.getAttribute(session.getId()) instanceof SessionBean) {
			SessionBean bean = (SessionBean) session.getAttribute(session.getId());
			user = bean.getUserId();
			privilege = String.valueOf(bean.getPrivilege());
		}
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + "|" + user + "|"
				+ req.getRemoteAddr() + "|" + privilege + "|" + functionKey + "|" + inputTypeKey + "|" + inputMsg
				+ "|" + target + "|" + result + "|" + parameter;
		File file = new File(System.getProperty("nms.home") + "/log/operation.log");
		// mkdirs creates the log folder on first use. The writer opens in append mode, and a write
		// failure is only printed, never thrown.
		file.getParentFile().mkdirs();
		try (FileWriter fw = new FileWriter(file, true)) {
			fw.write(line + "\n");
		} catch (IOException e) {
			DbCommon.printMsg("[error] operation log : " + e.getMessage());
		}
	}
}
