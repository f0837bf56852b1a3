/*
 * Carries one SCCP global title row between callers and DbCPm and has no logic of its own. gt_type
 * and rule_id have the same names and types as the fields in CPm_Sccp_GTRule.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for an SCCP global title, one row of cpm_t_sccp_gt.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_Sccp_GT
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public int gt_type = -1 ;
	public int rule_id = -1 ;
	public String gt = "N/A" ;
	public String dspi = "N/A" ;
	public String ss_id = "N/A" ;
	public String ngt = "N/A" ;
	public int p_mode = -1 ;
	
	public CPm_Sccp_GT()
	{
	}
}
