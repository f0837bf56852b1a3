/*
 * One daemon thread per stream reads 1024-byte chunks and discards them until end of stream, then
 * closes the stream.
 */
package com.samsung.nms.util;

import java.io.IOException;
import java.io.InputStream;

/** Helpers for the child processes the server runs. */
public class Platform
{
	/** Reads the stream to its end on a background thread, so that a child process never blocks on a full pipe. */
	public static void handleInputStream(final InputStream in) {
		Thread drain = new Thread() {
			public void run() {
				byte[] buf = new byte[1024];
				try {
					while (in.read(buf) != -1) {
					}
					in.close();
				} catch (IOException e) {
				}
			}
		};
		// As a daemon, the thread never holds the JVM open while it is blocked on a stream that
		// does not end.
		drain.setDaemon(true);
		drain.start();
	}
}
