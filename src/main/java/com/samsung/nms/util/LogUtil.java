/*
 * Keeps one static java.util.logging Logger, named nms until init swaps in the child logger
 * nms.proc_name, so warnings written before init go to nms.
 */
package com.samsung.nms.util;

import java.util.logging.Level;
import java.util.logging.Logger;

/** The process log, named after the process that init is given. */
public class LogUtil
{
	private static Logger logger = Logger.getLogger("nms");

	public static void init(String proc_name) {
		logger = Logger.getLogger(proc_name == null ? "nms" : "nms." + proc_name);
	}

	public static void warning(String msg) {
		logger.warning(msg);
	}

	public static void warning(Throwable e) {
		// Passing the Throwable itself lets log handlers print its stack trace, with its toString
		// as the message.
		logger.log(Level.WARNING, e.toString(), e);
	}
}
