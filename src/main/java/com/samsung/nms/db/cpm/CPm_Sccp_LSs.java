/*
 * Carries one SCCP local subsystem row between callers and DbCPm and has no logic of its own.
 * lss_id is text, so only "N/A" leaves it unset.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for an SCCP local subsystem, one row of cpm_t_sccp_lss.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_Sccp_LSs
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public String lss_id = "N/A" ;
	public String lss_name = "N/A" ;
	
	public CPm_Sccp_LSs()
	{
	}
}
