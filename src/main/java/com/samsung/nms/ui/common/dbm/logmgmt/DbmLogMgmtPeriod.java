/*
 * Holds two string arrays for the log management view.
 */
package com.samsung.nms.ui.common.dbm.logmgmt;

import java.util.Vector;

/**
 * The retention periods and log flags of gm_t_schedule ids 1 to 10, in id order: PM base, hour,
 * day, month, FM base, hour, day, month, SM operation log, SM login log.
 */
public class DbmLogMgmtPeriod
{
	private String[] periods = new String[0];
	private String[] logFlags = new String[0];

	/**
	 * Each element is converted with String.valueOf, so a null becomes the text "null". Every call
	 * rebuilds both arrays, and each array's length follows its own Vector. Before the first call,
	 * both are empty arrays rather than null.
	 */
	public void setValues( Vector periodVector, Vector flagVector )
	{
		periods = new String[periodVector.size()];
		logFlags = new String[flagVector.size()];
		for ( int i = 0; i < periods.length; i++ )
			periods[i] = String.valueOf( periodVector.elementAt( i ) );
		for ( int i = 0; i < logFlags.length; i++ )
			logFlags[i] = String.valueOf( flagVector.elementAt( i ) );
	}

	public String[] getPeriods()
	{
		return periods;
	}

	public String[] getLogFlags()
	{
		return logFlags;
	}
}
