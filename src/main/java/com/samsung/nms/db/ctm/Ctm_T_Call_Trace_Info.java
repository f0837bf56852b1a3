/*
 * Plain bean for one call trace message, with the same fields as the fault info bean plus dst_ne
 * naming the other NE. No field has an initial value, so each String is null until set. event_time
 * is stored exactly as given, without parsing or validation.
 */
package com.samsung.nms.db.ctm;

/**
 * One call trace message between two NEs, a row of ctm_t_call_trace_info.
 * event_time is text in the form yyyy-mm-dd hh24:mi:ss; DbCtm derives the month column from it.
 */
public class Ctm_T_Call_Trace_Info
{
	private String msn;
	private String ne_name;
	private String ne_dn;
	private String dst_ne;
	private String msg_id;
	private String event_time;
	private String message;

	public String getMsn() { return msn; }
	public void setMsn(String msn) { this.msn = msn; }
	public String getNeName() { return ne_name; }
	public void setNeName(String ne_name) { this.ne_name = ne_name; }
	public String getNeDn() { return ne_dn; }
	public void setNeDn(String ne_dn) { this.ne_dn = ne_dn; }
	public String getDstNe() { return dst_ne; }
	public void setDstNe(String dst_ne) { this.dst_ne = dst_ne; }
	public String getMsgId() { return msg_id; }
	public void setMsgId(String msg_id) { this.msg_id = msg_id; }
	public String getEventTime() { return event_time; }
	public void setEventTime(String event_time) { this.event_time = event_time; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
}
