/*
 * Carries one acoustic row between callers and DbCPm and has no logic of its own. A new instance
 * has every field at its not-given default until a caller sets it.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for an acoustic (announcement per protocol), one row of cpm_t_acoustic.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_Acoustic
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public String protocol = "N/A" ;
	public int cause = -1 ;
	public int amnt_id = -1 ;
	
	public CPm_Acoustic()
	{
	}
}
