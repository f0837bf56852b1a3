/*
 * Carries one prefix-list DN row between callers and DbCPm and has no logic of its own. All four
 * non-level fields are text, so only "N/A" marks them as not given.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for a DN of a prefix list, one row of cpm_t_list_pfx_dn.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_List_Pfx_Dn
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public String prefix = "N/A" ;
	public String dn = "N/A" ;
	public String circuit_id = "N/A" ;
	public String condition = "N/A" ;
	
	public CPm_List_Pfx_Dn()
	{
	}
}
