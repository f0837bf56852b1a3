/*
 * Read-only holder: the constructor sets its three values once, and they are only read afterwards.
 * WebLogWriter looks it up as the session attribute named by the session's own id.
 */
package com.samsung.nms.message;

import java.io.Serializable;

/**
 * The signed-in user, kept in the HTTP session under the session id by the sign-in.
 */
public class SessionBean implements Serializable
{
	private String userId;
	private int privilege;
	private int sessionId;

	public SessionBean(String userId, int privilege, int sessionId) {
		this.userId = userId;
		this.privilege = privilege;
		this.sessionId = sessionId;
	}

	public String getUserId() {
		return userId;
	}

	public int getPrivilege() {
		return privilege;
	}

	public int getSessionId() {
		return sessionId;
	}
}
