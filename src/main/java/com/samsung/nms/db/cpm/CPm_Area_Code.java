/*
 * Carries one area code row between callers and DbCPm and has no logic of its own. Each field
 * keeps its not-given default until a caller sets it.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for an area code, one row of cpm_t_area_code.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_Area_Code
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public int id = -1 ;
	public String name = "N/A" ;
	public String ins = "N/A" ;
	
	public CPm_Area_Code()
	{
	}
}
