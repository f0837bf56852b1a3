/*
 * Carries one service profile row between callers and DbCPm and has no logic of its own. Unlike
 * the other holders here it has no level ids. Every field is an int whose not-given value is -1,
 * so 0 is written as given.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for a subscriber service profile, one row of cpm_t_svc_profile.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_Svc_Profile
{
	public int profile = -1 ;
	public int ncos = -1 ;
	public int clip = -1 ;
	public int clir = -1 ;
	public int three_pty = -1 ;
	public int cfu = -1 ;
	public int cfb = -1 ;
	public int cfnr_cfd = -1 ;
	public int acr = -1 ;
	public int ccbs = -1 ;
	public int mcid = -1 ;
	public int cw = -1 ;
	public int hold = -1 ;
	
	public CPm_Svc_Profile()
	{
	}
}
