/*
 * Runs Struts' ActionServlet without a container. Context, config, sessions, requests, responses
 * and dispatcher are all dynamic proxies built by proxy, each answering from plain maps the
 * methods Struts calls. The constructor inits the servlet on that context, and call builds a
 * request from name/value pairs and services it. The dispatcher the context hands out records its
 * path in forward. attrs and forward are replaced on every call, so they describe only the last
 * request.
 */
package com.samsung.nms.ui.common.dbm;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionServlet;

/**
 * Runs requests through Struts' ActionServlet with the webapp's own web.xml and struts-config.xml,
 * on servlet objects held in maps. A request ends at the path that Struts forwards to.
 */
class StrutsHarness
{
	/**
	 * This path is relative to the working directory, so tests must run from the project root.
	 */
	static final File WEBAPP = new File("src/main/webapp");

	final Map<String, Object> contextAttrs = new HashMap<String, Object>();
	final ActionServlet servlet = new ActionServlet();
	final ServletContext context;

	/** what the last request ended with */
	Map<String, Object> attrs;
	String forward;

	StrutsHarness() throws Exception {
		context = proxy(ServletContext.class, (name, args) -> {
			switch (name) {
			case "getAttribute": return contextAttrs.get(args[0]);
			case "setAttribute": contextAttrs.put((String) args[0], args[1]); return null;
			case "removeAttribute": contextAttrs.remove(args[0]); return null;
			case "getAttributeNames": return Collections.enumeration(contextAttrs.keySet());
			case "getRealPath": return new File(WEBAPP, (String) args[0]).getAbsolutePath(); // no trailing separator, as Jetty
			case "getResource": File f = new File(WEBAPP, (String) args[0]); return f.exists() ? f.toURI().toURL() : null;
			case "getResourceAsStream": File g = new File(WEBAPP, (String) args[0]); return g.exists() ? new java.io.FileInputStream(g) : null;
			// The dispatcher stores the path it was created for when any of its methods runs,
			// forward or include alike, and does nothing else, so no JSP is rendered.
			case "getRequestDispatcher": return proxy(RequestDispatcher.class, (n, a) -> { forward = (String) args[0]; return null; });
			case "log": System.out.println("[context] " + args[0]); return null;
			default: return null;
			}
		});
		// Struts gets its config location from the config init parameter and the servlet name
		// action; every other init parameter is null.
		servlet.init(proxy(ServletConfig.class, (name, args) -> {
			switch (name) {
			case "getServletContext": return context;
			case "getServletName": return "action";
			case "getInitParameter": return args[0].equals("config") ? "/WEB-INF/struts-config.xml" : null;
			default: return null;
			}
		}));
	}

	/** a new HTTP session; with a user id it holds the SessionBean the sign-in puts there */
	HttpSession session(final String id) {
		// Each session keeps its own attribute map but shares the one context.
		final Map<String, Object> map = new HashMap<String, Object>();
		return proxy(HttpSession.class, (name, args) -> {
			switch (name) {
			case "getId": return id;
			case "getAttribute": return map.get(args[0]);
			case "setAttribute": map.put((String) args[0], args[1]); return null;
			case "removeAttribute": map.remove(args[0]); return null;
			case "getAttributeNames": return Collections.enumeration(map.keySet());
			case "getServletContext": return context;
			default: return null;
			}
		});
	}

	/** runs path (e.g. "/dbm/backup.do") with the parameters name, value, ... and returns the forward path */
	String call(final String path, final HttpSession session, String... nameValues) throws Exception {
		final Map<String, String[]> params = new HashMap<String, String[]>();
		// nameValues alternate name and value and must have even length; an odd count throws here.
		// A repeated name appends, so "a","1","a","2" gives a = [1, 2], and getParameter returns
		// "1".
		for (int i = 0; i < nameValues.length; i += 2) {
			String[] old = params.get(nameValues[i]);
			String[] vals = old == null ? new String[1] : java.util.Arrays.copyOf(old, old.length + 1);
			vals[vals.length - 1] = nameValues[i + 1];
			params.put(nameValues[i], vals);
		}
		// Reset before service, so a request that never forwards returns null and leaves no
		// attributes from the previous call.
		attrs = new HashMap<String, Object>();
		forward = null;
		HttpServletRequest req = proxy(HttpServletRequest.class, (name, args) -> {
			switch (name) {
			case "getAttribute": return attrs.get(args[0]);
			case "setAttribute": attrs.put((String) args[0], args[1]); return null;
			case "removeAttribute": attrs.remove(args[0]); return null;
			case "getAttributeNames": return Collections.enumeration(attrs.keySet());
			case "getParameter": String[] v = params.get(args[0]); return v == null ? null : v[0];
			case "getParameterValues": return params.get(args[0]);
			case "getParameterNames": return Collections.enumeration(params.keySet());
			case "getParameterMap": return params;
			case "getServletPath": case "getRequestURI": return path;
			case "getContextPath": return "";
			case "getMethod": return "POST";
			case "getLocale": return Locale.ENGLISH;
			case "getRemoteAddr": return "127.0.0.1";
			case "getSession": return session;
			default: return null;
			}
		});
		// The response answers every method with proxy's defaults, so anything written to it is
		// dropped.
		HttpServletResponse res = proxy(HttpServletResponse.class, (name, args) -> null);
		servlet.service(req, res);
		return forward;
	}

	interface Handler { Object handle(String name, Object[] args) throws Exception; }

	@SuppressWarnings("unchecked")
	static <T> T proxy(Class<T> type, final Handler h) {
		return (T) Proxy.newProxyInstance(StrutsHarness.class.getClassLoader(), new Class[] { type }, (p, m, args) -> {
			// When the handler returns null, a value fitting the return type is supplied. equals
			// compares identity and hashCode uses the identity hash, while other booleans are
			// false and int or long are 0. Enumerations are empty, toString gives the interface's
			// simple name, and all else, void included, is null.
			Object r = h.handle(m.getName(), args == null ? new Object[0] : args);
			if (r != null) return r;
			Class<?> rt = m.getReturnType();
			if (rt == boolean.class) return m.getName().equals("equals") ? p == args[0] : Boolean.FALSE;
			if (rt == int.class) return m.getName().equals("hashCode") ? System.identityHashCode(p) : 0;
			if (rt == long.class) return 0L;
			if (rt == java.util.Enumeration.class) return Collections.emptyEnumeration();
			return m.getName().equals("toString") ? type.getSimpleName() : null;
		});
	}
}
