/*
 * Keeps returned connections in an idle list and hands each caller a proxy over a real connection.
 * When no idle connection passes a validity check, it opens a new one through
 * SingleConnection.open.
 */
package com.samsung.nms.db.common;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.LinkedList;

/**
 * Pool of connections to the database that DbProperty names. A borrowed connection goes back
 * to the pool on its first close; later closes do nothing.
 */
public class ConnectionPool
{
	private static final LinkedList<Connection> idle = new LinkedList<Connection>();

	public static Connection getConnection() {
		try {
			Connection real = null;
			synchronized (idle) {
				while (real == null && !idle.isEmpty()) {
					real = idle.removeFirst();
					// A connection that fails isValid within two seconds is closed and dropped,
					// and the loop tries the next one.
					if (!real.isValid(2)) { DbCommon.close(real); real = null; }
				}
			}
			if (real == null) real = SingleConnection.open();
			return borrow(real);
		} catch (SQLException e) {
			DbCommon.printMsg("[error] connection pool : " + e.getMessage());
			return null;
		}
	}

	private static Connection borrow(final Connection real) {
		// A one-element array lets the lambda change the flag; each proxy has its own.
		final boolean[] closed = { false };
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class[] { Connection.class }, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("close")) {
				if (!closed[0]) {
					closed[0] = true;
					try {
						// Uncommitted work is rolled back and autocommit restored before the
						// connection goes back, so the next borrower does not inherit an open
						// transaction.
						if (!real.getAutoCommit()) { real.rollback(); real.setAutoCommit(true); }
						synchronized (idle) { idle.add(real); }
					} catch (SQLException e) { DbCommon.close(real); }
				}
				return null;
			}
			if (name.equals("isClosed")) return closed[0] || real.isClosed();
			// After close, only equals, hashCode, toString and isClosed still work.
			if (closed[0] && !name.equals("equals") && !name.equals("hashCode") && !name.equals("toString"))
				throw new SQLException("connection already handed back to the pool");
			try {
				return method.invoke(real, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		});
	}

	/**
	 * Closes only idle connections; borrowed ones return to the list when their holders close
	 * them.
	 */
	public static void closeCacheImpl() {
		synchronized (idle) {
			for (Connection c : idle) DbCommon.close(c);
			idle.clear();
		}
	}
}
