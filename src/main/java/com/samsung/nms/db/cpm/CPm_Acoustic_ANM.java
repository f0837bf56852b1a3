/*
 * Carries one acoustic ANM row between callers and DbCPm and has no logic of its own. A field set
 * back to -1 or "N/A" also counts as not given, so those exact values never reach the table
 * through this holder.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for an acoustic ANM, one row of cpm_t_acoustic_anm.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_Acoustic_ANM
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public int id = -1 ;
	public String name = "N/A" ;
	public int stat = -1 ;
	public int call_class = -1 ;
	public int call_reason = -1 ;
	public String protocol = "N/A" ;
	public String acstc_type = "N/A" ;
	public int acstc_id = -1 ;
	public int rpt_cnter = -1 ;
	public int cause = -1 ;
	
	public CPm_Acoustic_ANM()
	{
	}
}
