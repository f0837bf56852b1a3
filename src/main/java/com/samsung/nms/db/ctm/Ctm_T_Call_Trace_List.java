/*
 * Plain bean for one call trace subscription, carried between callers through getters and setters
 * that store values unchanged. Strings start as null and ints as 0, so an unset flag reads the
 * same as one set to 0.
 */
package com.samsung.nms.db.ctm;

/**
 * One call trace subscription of a system, a row of ctm_t_call_trace_list: the subscriber (MAC
 * address, NAI, user name), the operator who set it, and which kinds of trace are on.
 */
public class Ctm_T_Call_Trace_List
{
	private String sys_alias;
	private int type;
	private String mac_addr;
	private String nai;
	private String user_name;
	private String oper_user;
	/**
	 * Each of the eight ints from basic_flag to ras_rf holds the setting of one trace kind as
	 * given; the setters store any int without checking it.
	 */
	private int basic_flag;
	private int service_flag;
	private int ho_flag;
	private int auth_flag;
	private int acc_flag;
	private int acr_traffic;
	private int ras_traffic;
	private int ras_rf;

	/**
	 * Accessor names drop the underscores of the fields, so sys_alias is read by getSysAlias and
	 * written by setSysAlias. Code that works on bean property names must use these forms rather
	 * than the field names.
	 */
	public String getSysAlias() { return sys_alias; }
	public void setSysAlias(String sys_alias) { this.sys_alias = sys_alias; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getMacAddr() { return mac_addr; }
	public void setMacAddr(String mac_addr) { this.mac_addr = mac_addr; }
	public String getNai() { return nai; }
	public void setNai(String nai) { this.nai = nai; }
	public String getUserName() { return user_name; }
	public void setUserName(String user_name) { this.user_name = user_name; }
	public String getOperUser() { return oper_user; }
	public void setOperUser(String oper_user) { this.oper_user = oper_user; }
	public int getBasicFlag() { return basic_flag; }
	public void setBasicFlag(int basic_flag) { this.basic_flag = basic_flag; }
	public int getServiceFlag() { return service_flag; }
	public void setServiceFlag(int service_flag) { this.service_flag = service_flag; }
	public int getHoFlag() { return ho_flag; }
	public void setHoFlag(int ho_flag) { this.ho_flag = ho_flag; }
	public int getAuthFlag() { return auth_flag; }
	public void setAuthFlag(int auth_flag) { this.auth_flag = auth_flag; }
	public int getAccFlag() { return acc_flag; }
	public void setAccFlag(int acc_flag) { this.acc_flag = acc_flag; }
	public int getAcrTraffic() { return acr_traffic; }
	public void setAcrTraffic(int acr_traffic) { this.acr_traffic = acr_traffic; }
	public int getRasTraffic() { return ras_traffic; }
	public void setRasTraffic(int ras_traffic) { this.ras_traffic = ras_traffic; }
	public int getRasRf() { return ras_rf; }
	public void setRasRf(int ras_rf) { this.ras_rf = ras_rf; }
}
