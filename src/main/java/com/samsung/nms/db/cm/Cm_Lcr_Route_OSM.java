/*
 * Filled by direct field assignment; time_table and group are Strings and the other keys are ints,
 * and unassigned fields keep -1 or "N/A".
 */
package com.samsung.nms.db.cm;

/**
 * One row of cm_t_lcr_route_osm; group is stored in the column group_number.
 */
public class Cm_Lcr_Route_OSM {

    public int tenant = -1;
    public String ne_name = "N/A";
    public int table_no = -1;
    public String time_table = "N/A";
    public int class_no = -1;
    public String group = "N/A";
    public int mod_dgt_table = -1;
}
