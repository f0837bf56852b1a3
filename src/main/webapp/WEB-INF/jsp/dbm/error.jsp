<%@ include file="head.jspf" %>
<h2>Error</h2>
<%	DbmError err = (DbmError) request.getAttribute(DbmError.ERROR_KEY);
	if (err != null) { %>
<p id="error-type">Error type <%= err.getType() == DbmError.SESSION ? "SESSION" : err.getType() == DbmError.ERROR ? "ERROR" : "EXCEPTION" %></p>
<pre id="error-message"><%= esc(err.getMessage()) %></pre>
<%	} else {
		Object msg = request.getAttribute("error message");
		if (msg instanceof Object[]) msg = Arrays.asList((Object[]) msg).toString().replace(", ", "\n"); %>
<p id="error-type"><%= esc(request.getAttribute("error title")) %></p>
<pre id="error-message"><%= esc(msg) %></pre>
<%	} %>
</body></html>
