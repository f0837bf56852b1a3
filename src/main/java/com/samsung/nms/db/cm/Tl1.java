/*
 * Holds one record of the tl1 table as a plain bean with public fields, a full-argument
 * constructor, setters, getters and a multi-line toString dump. An object starts either from the
 * no-arg constructor, with every field at its initializer, or from the 18-argument constructor,
 * which copies each value unchanged. The setters for the login ids, passwords, hello_cmd and
 * reserve_str trim their input, while the prompt setters and the constructor store values exactly
 * as given. No call order is required, and no validation or cross-field checks are made anywhere.
 */
package com.samsung.nms.db.cm;

/**
 * @(#)Tl1.java
 *
 * 	==> tl1  table 한개의 레코드를 표현하는 bean class
 *
 *
 */

public class Tl1 {
    // field member
    public int level1_id    =  -1;
    /**
     * All int fields, including level1_id just above, start at -1, so a value that is still -1
     * means it was never assigned by a constructor argument or a setter.
     */
    public int level2_id    =  -1;
    public int level3_id    =  -1;
    public int admin_state  =  -1;
    public int conn_state   =  -1;
    public int encoding_type = -1;
    /**
     * All String fields start at "N/A" rather than null, so a freshly built object never prints or
     * returns null until a caller passes null in.
     */
    public String login_id  = "N/A";
    public String passwd    = "N/A";
    public int port      = -1;
    public String hello_cmd  = "N/A";
    public String login_prompt      = "N/A";
    public String passwd_prompt     = "N/A";
    public String reserve_str       = "N/A";
    public String login_id2         = "N/A";
    public String passwd2           = "N/A";
    public String login2_prompt     = "N/A";
    public String passwd2_prompt    = "N/A";
    public String input_prompt      = "N/A";


	/**
	 * Leaves every field at its initializer (-1 or "N/A"), so callers are expected to fill it
	 * through the setters, which is where trimming happens.
	 */
	public Tl1() { }

	public Tl1(
		int level1_id,
		int level2_id,
		int level3_id,
		int admin_state,
		int conn_state,
		int encoding_type,
		String login_id,
		String passwd,
		int port,
		String hello_cmd,
		String login_prompt,
		String passwd_prompt,
		String reserve_str,
		String login_id2,
		String passwd2,
		String login2_prompt,
		String passwd2_prompt,
		String input_prompt
	) {
		 // Copies each argument as is, with no trim and no null check, unlike setLoginId and the
		 // other trimming setters, so "  abc  " keeps its spaces here and null replaces the "N/A"
		 // default.
		 this.level1_id      = level1_id;
		 this.level2_id      = level2_id;
		 this.level3_id      = level3_id;
		 this.admin_state    = admin_state;
		 this.conn_state     = conn_state;
		 this.encoding_type  = encoding_type;
		 this.login_id       = login_id;
		 this.passwd         = passwd;
		 this.port			 = port;
		 this.hello_cmd      = hello_cmd;
		 this.login_prompt   = login_prompt;
		 this.passwd_prompt  = passwd_prompt;
		 this.reserve_str    = reserve_str;
		 this.login_id2      = login_id2;
		 this.passwd2        = passwd2;
		 this.login2_prompt     = login2_prompt;
		 this.passwd2_prompt    = passwd2_prompt;
		 this.input_prompt       = input_prompt;
	}

	/**
	 * Setter method for level1_id
	 */
    public void setLevel1Id(int level1_id) {
        this.level1_id = level1_id;
    }

    /**
	 * Setter method for level2_id
	 */
    public void setLevel2Id(int level2_id) {
        this.level2_id = level2_id;
    }

    /**
	 * Setter method for level3_id
	 */
    public void setLevel3Id(int level3_id) {
        this.level3_id = level3_id;
    }

    /**
	 * Setter method for admin_state
	 */
    public void setAdminState(int admin_state) {
        // The int setters do no range checking, so any int, including -1 or a negative number, is
        // stored unchanged.
        this.admin_state = admin_state;
    }

    /**
	 * Setter method for conn_state
	 */
    public void setConnState(int conn_state) {
        this.conn_state = conn_state;
    }

    /**
	 * Setter method for encoding_type
	 */
    public void setEncodingType(int encoding_type) {
        this.encoding_type = encoding_type;
    }

	/**
	 * Setter method for login_id
	 */
    public void setLoginId(String login_id) {
		// Trims only non-null input: "  abc  " is stored as "abc", while null is stored as null,
		// replacing "N/A", so getLoginId can then return null.
		if(login_id!=null) {
        	this.login_id = login_id.trim();
		} else {
			this.login_id = login_id;
		}
    }

    /**
	 * Setter method for passwd
	 */
    public void setPasswd(String passwd) {
    	// Uses the same rule as setLoginId, so a trailing newline read with the password text is
    	// removed before it is stored.
    	if(passwd!=null) {
        	this.passwd = passwd.trim();
    	} else {
    		this.passwd = passwd;
    	}
    }

     /**
	 * Setter method for port
	 */
    public void setPort(int port) {
		this.port = port;
    }

	 /**
	 * Setter method for hello_cmd
	 */
    public void setHelloCmd(String hello_cmd) {
    	// String.trim strips every leading and trailing character at or below a space, so
    	// "hello\r\n" becomes "hello".
    	if(hello_cmd!=null) {
	        this.hello_cmd = hello_cmd.trim();
    	} else {
    		this.hello_cmd = hello_cmd;
    	}
     }

	 /**
	 * Setter method for login_prompt
	 */
    public void setLoginPrompt(String login_prompt) {
        // Unlike the id and password setters, this stores the prompt untrimmed and accepts null,
        // so any leading or trailing whitespace survives exactly as passed.
        this.login_prompt = login_prompt;
    }

    /**
	 * Setter method for passwd_prompt
	 */
    public void setPasswdPrompt(String passwd_prompt) {
        this.passwd_prompt = passwd_prompt;
    }

    /**
	 * Setter method for reserve_str
	 */
    public void setReserveStr(String reserve_str) {
		// Follows the same trim-unless-null rule as setLoginId.
		if(reserve_str!=null) {
        	this.reserve_str = reserve_str.trim();
		} else {
			this.reserve_str = reserve_str;
		}
    }

      /**
	 * Setter method for login_id2
	 */
    public void setLoginId2(String login_id2) {
    	// The second login pair uses the same trim-unless-null rule as the first pair.
    	if(login_id2!=null) {
        	this.login_id2 = login_id2.trim();
		} else {
			this.login_id2 = login_id2;
		}
    }

      /**
	 * Setter method for passwd2
	 */
    public void setPasswd2(String passwd2) {
    	if(passwd2!=null) {
        	this.passwd2 = passwd2.trim();
		} else {
			this.passwd2 = passwd2;
		}
    }

    /**
	 * Setter method for login2_prompt
	 */
    public void setLogin2Prompt(String login2_prompt) {
        // Like login_prompt, the second-login prompts are stored untouched, keeping any whitespace
        // or null.
        this.login2_prompt = login2_prompt;
    }

    /**
	 * Setter method for passwd2_prompt
	 */
    public void setPasswd2Prompt(String passwd2_prompt) {
        this.passwd2_prompt = passwd2_prompt;
    }

    /**
	 * Setter method for input_prompt
	 */
    public void setInputPrompt(String input_prompt) {
        // input_prompt is also stored without trimming or a null check.
        this.input_prompt = input_prompt;
    }

	/**
	 * Getter method for level1_id
	 */
    public int getLevel1Id() {
        return this.level1_id;
    }

    /**
	 * Getter method for level2_id
	 */
    public int getLevel2Id() {
        return this.level2_id;
    }

    /**
	 * Getter method for level3_id
	 */
    public int getLevel3Id() {
        return this.level3_id;
    }

    /**
	 * Getter method for admin_state
	 */
    public int getAdminState() {
        return this.admin_state;
    }

    /**
	 * Getter method for conn_state
	 */
    public int getConnState() {
        return this.conn_state;
    }

    /**
	 * Getter method for encoding_type
	 */
    public int getEncodingType() {
        return this.encoding_type;
    }

    /**
	 * Getter method for login_id
	 */
    public String getLoginId() {
        // Returns the field directly, so the result is "N/A" if it was never set, null if null was
        // passed in, and otherwise the trimmed text.
        return this.login_id;
    }

    /**
	 * Getter method for passwd
	 */
    public String getPasswd() {
        return this.passwd;
    }

     /**
	 * Getter method for port
	 */
    public int getPort() {
        return this.port;
    }

    /**
	 * Getter method for hello_cmd
	 */
    public String getHelloCmd() {
        return this.hello_cmd;
    }

    /**
	 * Getter method for login_prompt
	 */
    public String getLoginPrompt() {
        return this.login_prompt;
    }

    /**
	 * Getter method for passwd_prompt
	 */
    public String getPasswdPrompt() {
        return this.passwd_prompt;
    }

    /**
	 * Getter method for reserve_str
	 */
    public String getReserveStr() {
        return this.reserve_str;
    }

    /**
	 * Getter method for login_id2
	 */
    public String getLoginId2() {
        return this.login_id2;
    }

    /**
	 * Getter method for passwd2
	 */
    public String getPasswd2() {
        return this.passwd2;
    }

    /**
	 * Getter method for login2_prompt
	 */
    public String getLogin2Prompt() {
        return this.login2_prompt;
    }

    /**
	 * Getter method for passwd2_prompt
	 */
    public String getPasswd2Prompt() {
        return this.passwd2_prompt;
    }

    /**
	 * Getter method for input_prompt
	 */
    public String getInputPrompt() {
        return this.input_prompt;
    }

    public String toString() {
        // Builds one line per field in declaration order, 18 in all, each with a padded label,
        // "-->" and the value, read through the getters.
        StringBuffer str = new StringBuffer();
        str.append("     level1_id        -->   " + this.getLevel1Id() + "\n");
        str.append("     level2_id        -->   " + this.getLevel2Id() + "\n");
        str.append("     level3_id        -->   " + this.getLevel3Id() + "\n");
        str.append("     admin_state      -->   " + this.getAdminState() + "\n");
        str.append("     conn_state       -->   " + this.getConnState() + "\n");
        str.append("     encoding_type    -->   " + this.getEncodingType() + "\n");
        // A null String field is printed as "null" by string concatenation, so the dump does not
        // fail when a setter or the constructor stored null.
        str.append("     login_id         -->   " + this.getLoginId() + "\n");
        str.append("     passwd           -->   " + this.getPasswd() + "\n");
        str.append("     port             -->   " + this.getPort() + "\n");
        str.append("     hello_cmd        -->   " + this.getHelloCmd() + "\n");
        str.append("     login_prompt     -->   " + this.getLoginPrompt() + "\n");
        str.append("     passwd_prompt    -->   " + this.getPasswdPrompt() + "\n");
        str.append("     reserve_str      -->   " + this.getReserveStr() + "\n");
        str.append("     login_id2        -->   " + this.getLoginId2() + "\n");
        str.append("     passwd2          -->   " + this.getPasswd2() + "\n");
        str.append("     login2_prompt    -->   " + this.getLogin2Prompt() + "\n");
        str.append("     passwd2_prompt   -->   " + this.getPasswd2Prompt() + "\n");
        str.append("     input_prompt     -->   " + this.getInputPrompt() + "\n");

        // The returned text ends with a newline, because every appended line carries its own "\n".
        return str.toString();
    }


}
