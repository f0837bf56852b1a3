/*
 * Holds one automatic report schedule as plain bean state: ten private fields, each with a getter
 * and a setter, and no other logic. Setters store values as given without checks, so the times and
 * the interval stay in whatever text format the caller uses, and null stays null.
 */
package com.samsung.nms.db.pm;

/**
 * One automatic report schedule, a row of pm_t_auto_report_info_osm: id, dn, alias, service type
 * and report type identify it; the query span, the interval, the report time and the time of the
 * last report go with it, all as text.
 */
public class Pm_Auto_Report_Info_OSM
{
	/**
	 * The only numeric field, so it reads 0 when never set, while every text field reads null.
	 */
	private int id;
	private String dn;
	private String alias;
	private String service_type;
	private String report_type;
	private String querystartTime;
	private String queryendTime;
	private String interval;
	private String reportTime;
	private String lastReportTime;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getDn() { return dn; }
	public void setDn(String dn) { this.dn = dn; }
	public String getAlias() { return alias; }
	public void setAlias(String alias) { this.alias = alias; }
	public String getService_type() { return service_type; }
	public void setService_type(String service_type) { this.service_type = service_type; }
	public String getReport_type() { return report_type; }
	public void setReport_type(String report_type) { this.report_type = report_type; }
	public String getQuerystartTime() { return querystartTime; }
	public void setQuerystartTime(String querystartTime) { this.querystartTime = querystartTime; }
	public String getQueryendTime() { return queryendTime; }
	public void setQueryendTime(String queryendTime) { this.queryendTime = queryendTime; }
	public String getInterval() { return interval; }
	public void setInterval(String interval) { this.interval = interval; }
	public String getReportTime() { return reportTime; }
	public void setReportTime(String reportTime) { this.reportTime = reportTime; }
	public String getLastReportTime() { return lastReportTime; }
	public void setLastReportTime(String lastReportTime) { this.lastReportTime = lastReportTime; }
}
