/*
 * Carries one timer row between callers and DbCPm, mixing numeric and text settings, and has no
 * logic of its own. A caller fills only the settings it means to change. Everything left at -1,
 * -1L or "N/A" stays out of DbCPm's update, so a partly filled instance touches just the columns
 * that were set.
 */
package com.samsung.nms.db.cpm;

/**
 * Holder for a call-processing timer set, one row of cpm_t_timer.
 * Its fields are public; an int of -1 or a String of "N/A" means not given, and DbCPm leaves
 * such a field out of its update.
 */
public class CPm_Timer
{
	public int level1_id = -1 ;
	public int level2_id = -1 ;
	public int level3_id = -1 ;
	public String id = "N/A" ;
	public String type = "N/A" ;
	public String ss_carrier_id = "N/A" ;
	public int area_code_flag = -1 ;
	public int comm1 = -1 ;
	public String company = "N/A" ;
	public String domain = "N/A" ;
	public String host_addr = "N/A" ;
	public String netmask = "N/A" ;
	public int area_code = -1 ;
	public int prefix_trans_length = -1 ;
	public int digit_timer1 = -1 ;
	public int digit_timer2 = -1 ;
	public int digit_timer3 = -1 ;
	/**
	 * tone_time and ring_time are the only long fields in this holder, and their not-given value
	 * is -1L.
	 */
	public long tone_time = -1L ;
	public long ring_time = -1L ;
	public int howler_tone_cycle = -1 ;
	public int pre_release_time = -1 ;
	public int caw_tone_on1 = -1 ;
	public int caw_tone_on2 = -1 ;
	public int caw_tone_off1 = -1 ;
	public int caw_tone_off2 = -1 ;
	public int caw_tone_retry_cnt = -1 ;
	public int caw_ring = -1 ;
	public String mc_handling_type = "N/A" ;
	public int dflt_wml_time = -1 ;
	public String rbt_type = "N/A" ;
	public String sip_cert_type = "N/A" ;
	public int min_reg_interval = -1 ;
	public String forking_type = "N/A" ;
	public int mdp_time = -1 ;
	
	public CPm_Timer()
	{
	}
}
