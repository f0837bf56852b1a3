/*
 * Session numbers come from a locked static counter that starts at 1 in each JVM. An empty user_id
 * changes nothing, and a non-numeric privilege throws NumberFormatException.
 */
package com.samsung.nms.ui.common.login;

import com.samsung.nms.message.SessionBean;

import java.io.IOException;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Stands in for the sign-in of the larger system, which is not part of this repository. Like that
 * sign-in it puts a SessionBean (user id, privilege, session number) into the HTTP session under
 * the session id, where the dbm actions look for it. No password is checked.
 * POST user_id, privilege: sign in; any request with "signout": sign out. Then back to the start page.
 */
public class SignInServlet extends HttpServlet
{
	private static int lastSessionId = 0;

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		if (request.getParameter("signout") != null) {
			HttpSession session = request.getSession(false);
			if (session != null) session.invalidate();
		} else {
			String userId = request.getParameter("user_id");
			String privilege = request.getParameter("privilege");
			if (userId != null && !userId.equals("")) {
				HttpSession session = request.getSession();
				int sessionId;
				synchronized (SignInServlet.class) { sessionId = ++lastSessionId; }
				session.setAttribute(session.getId(), new SessionBean(userId,
						privilege == null || privilege.equals("") ? 0 : Integer.parseInt(privilege), sessionId));
			}
		}
		response.sendRedirect(request.getContextPath() + "/");
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		doPost(request, response);
	}
}
