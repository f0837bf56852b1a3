/*
 * Filled by direct field assignment; fields that are not assigned keep -1 or "N/A".
 */
package com.samsung.nms.db.cm;

/**
 * One row of cm_t_lcr_digit_osm; index is stored in the column index_number.
 */
public class Cm_Lcr_Digit_OSM {

    public int tenant = -1;
    public String ne_name = "N/A";
    public int index = -1;
    public String digit = "N/A";
    public int length = -1;
    public int route_table = -1;
}
