/*
 * Holds an error kind and its text. The trace constructor joins the frames into that text, so
 * getMessage returns text for both constructors.
 */
package com.samsung.nms.ui.common.dbm;

/**
 * An error of a dbm page, kept in the request under ERROR_KEY for the error view.
 */
public class DbmError
{
	public static final String ERROR_KEY = "dbm_error";

	/** the login session is gone */
	public static final int SESSION = 0;
	/** the operation failed */
	public static final int ERROR = 1;
	/** the action threw */
	public static final int EXCEPTION = 2;

	private int type;
	private String message;

	public DbmError( int type, String message )
	{
		this.type = type;
		this.message = message;
	}

	public DbmError( int type, StackTraceElement[] trace )
	{
		this.type = type;
		StringBuffer buf = new StringBuffer();
		// Each frame's toString goes on its own line, with a newline after the last as well; an
		// empty trace gives an empty message.
		for ( int i = 0; i < trace.length; i++ )
			buf.append( trace[i] ).append( "\n" );
		this.message = buf.toString();
	}

	public int getType()
	{
		return type;
	}

	public String getMessage()
	{
		return message;
	}
}
