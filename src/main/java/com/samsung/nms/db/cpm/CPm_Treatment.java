/*
 * Carries one treatment row between callers and DbCPm and has no logic of its own. name and type
 * are text, and the other fields are ints with -1 for not given.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for a treatment, one row of cpm_t_treatment.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_Treatment
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public int id = -1 ;
	public String name = "N/A" ;
	public String type = "N/A" ;
	public int idx = -1 ;
	
	public CPm_Treatment()
	{
	}
}
