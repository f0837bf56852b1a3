/*
 * Plain holder for the log management view: the command type, a message and the period values,
 * which stay 0 or null until set.
 */
package com.samsung.nms.ui.common.dbm.logmgmt;

/**
 * Result of the log management page: commandType 0 search, 1 set.
 */
public class DbmLogMgmtResult
{
	private int commandType;
	private String message;
	private DbmLogMgmtPeriod historyPeriod;

	public int getCommandType()
	{
		return commandType;
	}

	public void setCommandType( int commandType )
	{
		this.commandType = commandType;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage( String message )
	{
		this.message = message;
	}

	public DbmLogMgmtPeriod getHistoryPeriod()
	{
		return historyPeriod;
	}

	public void setHistoryPeriod( DbmLogMgmtPeriod historyPeriod )
	{
		this.historyPeriod = historyPeriod;
	}
}
