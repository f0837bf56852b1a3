/*
 * Carries one RCRTA row between callers and DbCPm and has no logic of its own. del_digit_cnt uses
 * -1 for not given, so a count of 0 is still written.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for a digit recorrect/reroute (RCRTA) entry, one row of cpm_t_rcrta.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_Rcrta
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public int id = -1 ;
	public int del_digit_cnt = -1 ;
	public String ins_digit = "N/A" ;
	public String appen_digit = "N/A" ;
	
	public CPm_Rcrta()
	{
	}
}
