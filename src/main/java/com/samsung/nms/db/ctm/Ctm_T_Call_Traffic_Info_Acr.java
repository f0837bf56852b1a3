/*
 * Plain bean for one ACR throughput sample: the NE identity and event_time as text, and three
 * throughput counts as longs. Strings start as null and the counts at 0, so an unset count cannot
 * be told apart from a measured 0.
 */
package com.samsung.nms.db.ctm;

/**
 * One ACR throughput sample, a row of ctm_t_call_traffic_info_acr.
 * event_time is text in the form yyyy-mm-dd hh24:mi:ss; DbCtm derives the month column from it.
 */
public class Ctm_T_Call_Traffic_Info_Acr
{
	private String msn;
	private String ne_name;
	private String ne_dn;
	private String event_time;
	/**
	 * The three counts are longs, so values beyond the int range fit without overflow.
	 */
	private long tx_thruput;
	private long txrx_thruput;
	private long rx_thruput;

	public String getMsn() { return msn; }
	public void setMsn(String msn) { this.msn = msn; }
	public String getNeName() { return ne_name; }
	public void setNeName(String ne_name) { this.ne_name = ne_name; }
	public String getNeDn() { return ne_dn; }
	public void setNeDn(String ne_dn) { this.ne_dn = ne_dn; }
	public String getEventTime() { return event_time; }
	public void setEventTime(String event_time) { this.event_time = event_time; }
	public long getTxThruput() { return tx_thruput; }
	public void setTxThruput(long tx_thruput) { this.tx_thruput = tx_thruput; }
	/**
	 * getTxRxThruput capitalises the second R, unlike the field name txrx_thruput, so the bean
	 * property is TxRxThruput.
	 */
	public long getTxRxThruput() { return txrx_thruput; }
	public void setTxRxThruput(long txrx_thruput) { this.txrx_thruput = txrx_thruput; }
	public long getRxThruput() { return rx_thruput; }
	public void setRxThruput(long rx_thruput) { this.rx_thruput = rx_thruput; }
}
