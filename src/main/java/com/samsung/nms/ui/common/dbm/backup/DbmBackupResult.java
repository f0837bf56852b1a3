/*
 * The command type is fixed at construction. recordNum stays 0 and resultObject stays null until
 * their setters run, and resultObject is untyped, so readers must cast it.
 */
package com.samsung.nms.ui.common.dbm.backup;

/**
 * Result of a backup page for its view. commandType: 0 backup done, 1 schedule registered,
 * 2 restore done, 3 list, 5 deleted, 6 table list of a backup file.
 */
public class DbmBackupResult
{
	private int commandType;
	private int recordNum;
	private Object resultObject;

	public DbmBackupResult( int commandType )
	{
		this.commandType = commandType;
	}

	public int getCommandType()
	{
		return commandType;
	}

	public int getRecordNum()
	{
		return recordNum;
	}

	public void setRecordNum( int recordNum )
	{
		this.recordNum = recordNum;
	}

	public Object getResultObject()
	{
		return resultObject;
	}

	public void setResultObject( Object resultObject )
	{
		this.resultObject = resultObject;
	}
}
