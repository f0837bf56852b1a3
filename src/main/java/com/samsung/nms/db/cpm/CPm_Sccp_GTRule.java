/*
 * Carries one SCCP global-title rule row between callers and DbCPm and has no logic of its own.
 * Every field is an int with -1 for not given, so 0 counts as a real value.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for an SCCP global-title rule, one row of cpm_t_sccp_gt_rule.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_Sccp_GTRule
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public int gt_type = -1 ;
	public int rule_id = -1 ;
	public int num_plan = -1 ;
	public int enc_scheme = -1 ;
	public int addr_nature = -1 ;
	
	public CPm_Sccp_GTRule()
	{
	}
}
