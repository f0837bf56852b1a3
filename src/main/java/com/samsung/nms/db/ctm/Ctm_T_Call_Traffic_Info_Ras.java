/*
 * Plain bean for one RAS traffic sample, carried between callers and DbCtm through getters and
 * setters that store values unchanged. The counters are longs, while the connection ids and the
 * two slot counts are ints; every field starts at 0 or null because none has an initial value.
 * Downlink connections use four fixed slots numbered 0 to 3 with five fields each, and uplink
 * connections use four slots with three fields each. Nothing here ties the num_ fields to how many
 * slots hold data.
 */
package com.samsung.nms.db.ctm;

/**
 * One RAS traffic sample, a row of ctm_t_call_traffic_info_ras: the downlink and uplink SDU and
 * byte totals, then up to four downlink and four uplink traffic connections, each with its id.
 * event_time is text in the form yyyy-mm-dd hh24:mi:ss; DbCtm derives the month column from it.
 */
public class Ctm_T_Call_Traffic_Info_Ras
{
	private String msn;
	private String ne_name;
	private String ne_dn;
	private String event_time;
	/**
	 * Totals for the whole sample: downlink sent and resent SDUs and bytes, then uplink received
	 * SDUs and bytes. Each is set on its own, and nothing here computes them from the per-slot
	 * fields below.
	 */
	private long dl_tx_sdus;
	private long dl_tx_bytes;
	private long dl_re_tx_sdus;
	private long dl_re_tx_bytes;
	private long ul_rx_sdus;
	private long ul_rx_bytes;
	/**
	 * num_dltc_id is a plain int set by the caller. With at most four downlink slots, a value
	 * above 4 has no slot to match, and the bean does not check it.
	 */
	private int num_dltc_id;
	/**
	 * Downlink slot 0 holds the id, then the sent and resent SDU and byte counts; slots 1 to 3
	 * below repeat this layout with the digit changed.
	 */
	private int dltc_id0;
	private long dltc_tx_sdus0;
	private long dltc_tx_bytes0;
	private long dltc_re_tx_sdus0;
	private long dltc_re_tx_bytes0;
	private int dltc_id1;
	private long dltc_tx_sdus1;
	private long dltc_tx_bytes1;
	private long dltc_re_tx_sdus1;
	private long dltc_re_tx_bytes1;
	private int dltc_id2;
	private long dltc_tx_sdus2;
	private long dltc_tx_bytes2;
	private long dltc_re_tx_sdus2;
	private long dltc_re_tx_bytes2;
	/**
	 * Slot 3 is the last downlink slot, so a fifth downlink connection has no field to go in.
	 */
	private int dltc_id3;
	private long dltc_tx_sdus3;
	private long dltc_tx_bytes3;
	private long dltc_re_tx_sdus3;
	private long dltc_re_tx_bytes3;
	/**
	 * num_ultc_id counts the uplink connections the same way num_dltc_id counts the downlink ones,
	 * and is likewise unchecked.
	 */
	private int num_ultc_id;
	/**
	 * Uplink slots carry only received SDUs and bytes, three fields each; there are no uplink
	 * resend counts.
	 */
	private int ultc_id0;
	private long ultc_rx_sdus0;
	private long ultc_rx_bytes0;
	private int ultc_id1;
	private long ultc_rx_sdus1;
	private long ultc_rx_bytes1;
	private int ultc_id2;
	private long ultc_rx_sdus2;
	private long ultc_rx_bytes2;
	/**
	 * Slot 3 is also the last uplink slot, so a fifth uplink connection has nowhere to go.
	 */
	private int ultc_id3;
	private long ultc_rx_sdus3;
	private long ultc_rx_bytes3;

	public String getMsn() { return msn; }
	public void setMsn(String msn) { this.msn = msn; }
	public String getNeName() { return ne_name; }
	public void setNeName(String ne_name) { this.ne_name = ne_name; }
	public String getNeDn() { return ne_dn; }
	public void setNeDn(String ne_dn) { this.ne_dn = ne_dn; }
	public String getEventTime() { return event_time; }
	public void setEventTime(String event_time) { this.event_time = event_time; }
	/**
	 * Accessor names use upper-case DL, UL and TC, as in getDLTxSdus for dl_tx_sdus, so they
	 * differ both from the field names and from the plain style of getMsn.
	 */
	public long getDLTxSdus() { return dl_tx_sdus; }
	public void setDLTxSdus(long dl_tx_sdus) { this.dl_tx_sdus = dl_tx_sdus; }
	public long getDLTxBytes() { return dl_tx_bytes; }
	public void setDLTxBytes(long dl_tx_bytes) { this.dl_tx_bytes = dl_tx_bytes; }
	public long getDLReTxSdus() { return dl_re_tx_sdus; }
	public void setDLReTxSdus(long dl_re_tx_sdus) { this.dl_re_tx_sdus = dl_re_tx_sdus; }
	public long getDLReTxBytes() { return dl_re_tx_bytes; }
	public void setDLReTxBytes(long dl_re_tx_bytes) { this.dl_re_tx_bytes = dl_re_tx_bytes; }
	public long getULRxSdus() { return ul_rx_sdus; }
	public void setULRxSdus(long ul_rx_sdus) { this.ul_rx_sdus = ul_rx_sdus; }
	public long getULRxBytes() { return ul_rx_bytes; }
	public void setULRxBytes(long ul_rx_bytes) { this.ul_rx_bytes = ul_rx_bytes; }
	/**
	 * The accessor spells this count NumDLTCid, ending in lower-case id, unlike the upper-case DL
	 * and TC before it.
	 */
	public int getNumDLTCid() { return num_dltc_id; }
	public void setNumDLTCid(int num_dltc_id) { this.num_dltc_id = num_dltc_id; }
	/**
	 * The per-slot accessors put the slot digit last: slot 2's sent bytes are read by
	 * getDLTCTxBytes2 and written by setDLTCTxBytes2.
	 */
	public int getDLTCid0() { return dltc_id0; }
	public void setDLTCid0(int dltc_id0) { this.dltc_id0 = dltc_id0; }
	public long getDLTCTxSdus0() { return dltc_tx_sdus0; }
	public void setDLTCTxSdus0(long dltc_tx_sdus0) { this.dltc_tx_sdus0 = dltc_tx_sdus0; }
	public long getDLTCTxBytes0() { return dltc_tx_bytes0; }
	public void setDLTCTxBytes0(long dltc_tx_bytes0) { this.dltc_tx_bytes0 = dltc_tx_bytes0; }
	public long getDLTCReTxSdus0() { return dltc_re_tx_sdus0; }
	public void setDLTCReTxSdus0(long dltc_re_tx_sdus0) { this.dltc_re_tx_sdus0 = dltc_re_tx_sdus0; }
	public long getDLTCReTxBytes0() { return dltc_re_tx_bytes0; }
	public void setDLTCReTxBytes0(long dltc_re_tx_bytes0) { this.dltc_re_tx_bytes0 = dltc_re_tx_bytes0; }
	public int getDLTCid1() { return dltc_id1; }
	public void setDLTCid1(int dltc_id1) { this.dltc_id1 = dltc_id1; }
	public long getDLTCTxSdus1() { return dltc_tx_sdus1; }
	public void setDLTCTxSdus1(long dltc_tx_sdus1) { this.dltc_tx_sdus1 = dltc_tx_sdus1; }
	public long getDLTCTxBytes1() { return dltc_tx_bytes1; }
	public void setDLTCTxBytes1(long dltc_tx_bytes1) { this.dltc_tx_bytes1 = dltc_tx_bytes1; }
	public long getDLTCReTxSdus1() { return dltc_re_tx_sdus1; }
	public void setDLTCReTxSdus1(long dltc_re_tx_sdus1) { this.dltc_re_tx_sdus1 = dltc_re_tx_sdus1; }
	public long getDLTCReTxBytes1() { return dltc_re_tx_bytes1; }
	public void setDLTCReTxBytes1(long dltc_re_tx_bytes1) { this.dltc_re_tx_bytes1 = dltc_re_tx_bytes1; }
	public int getDLTCid2() { return dltc_id2; }
	public void setDLTCid2(int dltc_id2) { this.dltc_id2 = dltc_id2; }
	public long getDLTCTxSdus2() { return dltc_tx_sdus2; }
	public void setDLTCTxSdus2(long dltc_tx_sdus2) { this.dltc_tx_sdus2 = dltc_tx_sdus2; }
	public long getDLTCTxBytes2() { return dltc_tx_bytes2; }
	public void setDLTCTxBytes2(long dltc_tx_bytes2) { this.dltc_tx_bytes2 = dltc_tx_bytes2; }
	public long getDLTCReTxSdus2() { return dltc_re_tx_sdus2; }
	public void setDLTCReTxSdus2(long dltc_re_tx_sdus2) { this.dltc_re_tx_sdus2 = dltc_re_tx_sdus2; }
	public long getDLTCReTxBytes2() { return dltc_re_tx_bytes2; }
	public void setDLTCReTxBytes2(long dltc_re_tx_bytes2) { this.dltc_re_tx_bytes2 = dltc_re_tx_bytes2; }
	public int getDLTCid3() { return dltc_id3; }
	public void setDLTCid3(int dltc_id3) { this.dltc_id3 = dltc_id3; }
	public long getDLTCTxSdus3() { return dltc_tx_sdus3; }
	public void setDLTCTxSdus3(long dltc_tx_sdus3) { this.dltc_tx_sdus3 = dltc_tx_sdus3; }
	public long getDLTCTxBytes3() { return dltc_tx_bytes3; }
	public void setDLTCTxBytes3(long dltc_tx_bytes3) { this.dltc_tx_bytes3 = dltc_tx_bytes3; }
	public long getDLTCReTxSdus3() { return dltc_re_tx_sdus3; }
	public void setDLTCReTxSdus3(long dltc_re_tx_sdus3) { this.dltc_re_tx_sdus3 = dltc_re_tx_sdus3; }
	public long getDLTCReTxBytes3() { return dltc_re_tx_bytes3; }
	public void setDLTCReTxBytes3(long dltc_re_tx_bytes3) { this.dltc_re_tx_bytes3 = dltc_re_tx_bytes3; }
	/**
	 * The uplink count and slot accessors follow the same pattern, with UL in place of DL and Rx
	 * in place of Tx.
	 */
	public int getNumULTCid() { return num_ultc_id; }
	public void setNumULTCid(int num_ultc_id) { this.num_ultc_id = num_ultc_id; }
	public int getULTCid0() { return ultc_id0; }
	public void setULTCid0(int ultc_id0) { this.ultc_id0 = ultc_id0; }
	public long getULTCRxSdus0() { return ultc_rx_sdus0; }
	public void setULTCRxSdus0(long ultc_rx_sdus0) { this.ultc_rx_sdus0 = ultc_rx_sdus0; }
	public long getULTCRxBytes0() { return ultc_rx_bytes0; }
	public void setULTCRxBytes0(long ultc_rx_bytes0) { this.ultc_rx_bytes0 = ultc_rx_bytes0; }
	public int getULTCid1() { return ultc_id1; }
	public void setULTCid1(int ultc_id1) { this.ultc_id1 = ultc_id1; }
	public long getULTCRxSdus1() { return ultc_rx_sdus1; }
	public void setULTCRxSdus1(long ultc_rx_sdus1) { this.ultc_rx_sdus1 = ultc_rx_sdus1; }
	public long getULTCRxBytes1() { return ultc_rx_bytes1; }
	public void setULTCRxBytes1(long ultc_rx_bytes1) { this.ultc_rx_bytes1 = ultc_rx_bytes1; }
	public int getULTCid2() { return ultc_id2; }
	public void setULTCid2(int ultc_id2) { this.ultc_id2 = ultc_id2; }
	public long getULTCRxSdus2() { return ultc_rx_sdus2; }
	public void setULTCRxSdus2(long ultc_rx_sdus2) { this.ultc_rx_sdus2 = ultc_rx_sdus2; }
	public long getULTCRxBytes2() { return ultc_rx_bytes2; }
	public void setULTCRxBytes2(long ultc_rx_bytes2) { this.ultc_rx_bytes2 = ultc_rx_bytes2; }
	public int getULTCid3() { return ultc_id3; }
	public void setULTCid3(int ultc_id3) { this.ultc_id3 = ultc_id3; }
	public long getULTCRxSdus3() { return ultc_rx_sdus3; }
	public void setULTCRxSdus3(long ultc_rx_sdus3) { this.ultc_rx_sdus3 = ultc_rx_sdus3; }
	public long getULTCRxBytes3() { return ultc_rx_bytes3; }
	/**
	 * Each setter changes only its own field, so an instance reused for a second sample keeps
	 * values from the first unless every field is set again.
	 */
	public void setULTCRxBytes3(long ultc_rx_bytes3) { this.ultc_rx_bytes3 = ultc_rx_bytes3; }
}
