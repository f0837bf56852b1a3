/*
 * toString returns the string so a cell shows the text, while the wrapper type marks the cell as a
 * folder.
 */
package com.samsung.nms.ui.common.dbm.backup;

/**
 * A cell of the backup file list that holds a folder (or another text shown as is).
 */
public class DbmRestoreDirectory
{
	private String directory;

	public DbmRestoreDirectory( String directory )
	{
		this.directory = directory;
	}

	public String getDirectory()
	{
		return directory;
	}

	public String toString()
	{
		return directory;
	}
}
