/*
 * Holds one record of login and connection settings keyed by three integer level ids, as a mutable
 * bean whose fields are public but also reachable through getters and setters. The no-argument
 * constructor fills every field with a placeholder, while the full constructor copies its
 * arguments unchanged. The string setters trim their input before storing it, and toString renders
 * every field as one text line.
 */
package com.samsung.nms.db.cm;

public class Tl1 { 
	/**
	 * The fields are public, so a caller can write them directly and skip the trimming that the
	 * string setters apply.
	 */
	public int		level1_id;
	public int		level2_id;
	public int		level3_id;
	public int		admin_state;
	public int		conn_state;
	public int		encoding_type;
	public String	login_id;
	public String	passwd;
	public int		port;
	public String	hello_cmd;
	public String	login_prompt;
	public String	passwd_prompt;
	public String	reserve_str;
	public String	login_id2;
	public String	passwd2;

	/**
	 * Every int starts at -1 and every string at "N/A", including port. An unset value can only be
	 * told apart from a real one by comparing against these markers.
	 */
	public Tl1() {
		this.level1_id     = -1;
		this.level2_id     = -1;
		this.level3_id     = -1;
		this.admin_state   = -1;
		this.conn_state    = -1;
		this.encoding_type = -1;
		this.login_id      = "N/A";
		this.passwd        = "N/A";
		this.port          = -1;
		this.hello_cmd     = "N/A";
		this.login_prompt  = "N/A";
		this.passwd_prompt = "N/A";
		this.reserve_str   = "N/A";
		this.login_id2     = "N/A";
		this.passwd2       = "N/A";
	}

	/**
	 * Each argument is stored exactly as given. Unlike the setters, strings are not trimmed here
	 * and a null is kept, so " admin " passed here keeps its spaces, but setLoginId(" admin ")
	 * stores "admin".
	 */
	public Tl1(int       level1_id, 
                   int       level2_id, 
                   int       level3_id, 
                   int       admin_state, 
                   int       conn_state, 
                   int       encoding_type, 
                   String    login_id, 
                   String    passwd, 
                   int       port, 
                   String    hello_cmd, 
                   String    login_prompt, 
                   String    passwd_prompt, 
                   String    reserve_str, 
                   String    login_id2, 
                   String    passwd2) {
		this.level1_id     = level1_id;
		this.level2_id     = level2_id;
		this.level3_id     = level3_id;
		this.admin_state   = admin_state;
		this.conn_state    = conn_state;
		this.encoding_type = encoding_type;
		this.login_id      = login_id;
		this.passwd        = passwd;
		this.port          = port;
		this.hello_cmd     = hello_cmd;
		this.login_prompt  = login_prompt;
		this.passwd_prompt = passwd_prompt;
		this.reserve_str   = reserve_str;
		this.login_id2     = login_id2;
		this.passwd2       = passwd2;
	}

	public void setLevel1Id( int n ) {
		this.level1_id = n;
	}

	public void setLevel2Id( int n ) {
		this.level2_id = n;
	}

	public void setLevel3Id( int n ) {
		this.level3_id = n;
	}

	public void setAdminState( int n ) {
		this.admin_state = n;
	}

	public void setConnState( int n ) {
		this.conn_state = n;
	}

	public void setEncodingType( int n ) {
		this.encoding_type = n;
	}

	/**
	 * Trims leading and trailing whitespace before storing. A null is stored as null instead of
	 * falling back to the "N/A" default, so getLoginId can return null after setLoginId(null).
	 */
	public void setLoginId( String str ) {
		if( str != null )
			this.login_id = str.trim();
		else
			this.login_id = str;
	}

	/**
	 * Follows the same trim-or-keep-null rule as setLoginId. Each string setter below follows the
	 * same rule for its own field.
	 */
	public void setPasswd( String str ) {
		if( str != null )
			this.passwd = str.trim();
		else
			this.passwd = str;
	}

	public void setPort( int n ) {
		this.port = n;
	}

	public void setHelloCmd( String str ) {
		if( str != null )
			this.hello_cmd = str.trim();
		else
			this.hello_cmd = str;
	}

	public void setLoginPrompt( String str ) {
		if( str != null )
			this.login_prompt = str.trim();
		else
			this.login_prompt = str;
	}

	public void setPasswdPrompt( String str ) {
		if( str != null )
			this.passwd_prompt = str.trim();
		else
			this.passwd_prompt = str;
	}

	public void setReserveStr( String str ) {
		if( str != null )
			this.reserve_str = str.trim();
		else
			this.reserve_str = str;
	}

	public void setLoginId2( String str ) {
		if( str != null )
			this.login_id2 = str.trim();
		else
			this.login_id2 = str;
	}

	public void setPasswd2( String str ) {
		if( str != null )
			this.passwd2 = str.trim();
		else
			this.passwd2 = str;
	}

	/**
	 * Each getter returns the stored value as is, so it may be a sentinel (-1 or "N/A") or null,
	 * and no default is applied on read.
	 */
	public int getLevel1Id( ) {
		return( this.level1_id );
	}

	public int getLevel2Id( ) {
		return( this.level2_id );
	}

	public int getLevel3Id( ) {
		return( this.level3_id );
	}

	public int getAdminState( ) {
		return( this.admin_state );
	}

	public int getConnState( ) {
		return( this.conn_state );
	}

	public int getEncodingType( ) {
		return( this.encoding_type );
	}

	public String getLoginId( ) {
		return( this.login_id );
	}

	public String getPasswd( ) {
		return( this.passwd );
	}

	public int getPort( ) {
		return( this.port );
	}

	public String getHelloCmd( ) {
		return( this.hello_cmd );
	}

	public String getLoginPrompt( ) {
		return( this.login_prompt );
	}

	public String getPasswdPrompt( ) {
		return( this.passwd_prompt );
	}

	public String getReserveStr( ) {
		return( this.reserve_str );
	}

	public String getLoginId2( ) {
		return( this.login_id2 );
	}

	public String getPasswd2( ) {
		return( this.passwd2 );
	}

	/**
	 * Builds one "name --> value" line per field, in declaration order. Each line ends in "\n", so
	 * the result ends with a trailing newline. A null string field prints as "null" through string
	 * concatenation.
	 */
	public String toString( ) {
		StringBuffer str = new StringBuffer( );
		// For example, a default-constructed object gives "     level1_id        -->   -1"
		// followed by a newline.
		str.append("     level1_id        -->   " + this.getLevel1Id( ) + "\n");
		str.append("     level2_id        -->   " + this.getLevel2Id( ) + "\n");
		str.append("     level3_id        -->   " + this.getLevel3Id( ) + "\n");
		str.append("     admin_state      -->   " + this.getAdminState( ) + "\n");
		str.append("     conn_state       -->   " + this.getConnState( ) + "\n");
		str.append("     encoding_type    -->   " + this.getEncodingType( ) + "\n");
		str.append("     login_id         -->   " + this.getLoginId( ) + "\n");
		str.append("     passwd           -->   " + this.getPasswd( ) + "\n");
		str.append("     port             -->   " + this.getPort( ) + "\n");
		str.append("     hello_cmd        -->   " + this.getHelloCmd( ) + "\n");
		str.append("     login_prompt     -->   " + this.getLoginPrompt( ) + "\n");
		str.append("     passwd_prompt    -->   " + this.getPasswdPrompt( ) + "\n");
		str.append("     reserve_str      -->   " + this.getReserveStr( ) + "\n");
		str.append("     login_id2        -->   " + this.getLoginId2( ) + "\n");
		str.append("     passwd2          -->   " + this.getPasswd2( ) + "\n");
		// The buffer is converted once, after all fifteen lines have been appended.
		return( str.toString( ));
	}
}
