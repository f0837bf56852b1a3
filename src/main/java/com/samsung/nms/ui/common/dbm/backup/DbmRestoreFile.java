/*
 * Same shape as DbmRestoreDirectory: the distinct type marks a file cell, and toString returns the
 * text to show.
 */
package com.samsung.nms.ui.common.dbm.backup;

/**
 * A cell of the backup file list that holds a file name (or another text shown as is).
 */
public class DbmRestoreFile
{
	private String file;

	public DbmRestoreFile( String file )
	{
		this.file = file;
	}

	public String getFile()
	{
		return file;
	}

	public String toString()
	{
		return file;
	}
}
