/*
 * The three Vectors start empty, never null. Setters swap in the caller's Vector itself and
 * getters hand out the live one, so later add calls and outside changes act on the same object.
 */
package com.samsung.nms.ui.common.dbm.backup;

import java.util.Vector;

/**
 * One page of a list: the column header, the rows (each a Vector of cells) and, for schedules,
 * the row ids.
 */
public class DbmBackupTableDataAdaptor
{
	private Vector columnHeader = new Vector();
	private Vector data = new Vector();
	private Vector id = new Vector();

	public Vector getColumnHeader()
	{
		return columnHeader;
	}

	public void setColumnHeader( Vector columnHeader )
	{
		this.columnHeader = columnHeader;
	}

	public void add( Vector row )
	{
		data.add( row );
	}

	public Vector getData()
	{
		return data;
	}

	public void setData( Vector data )
	{
		this.data = data;
	}

	public Vector getId()
	{
		return id;
	}

	public void setId( Vector id )
	{
		this.id = id;
	}
}
