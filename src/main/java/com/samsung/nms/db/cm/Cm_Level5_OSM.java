/*
 * Adds the five level ids of a level5 node and its tail columns, sw_type through ipv6_address, to
 * Common_Head's columns; unassigned fields stay -1 or "N/A".
 */
package com.samsung.nms.db.cm;

/**
 * One OSM level5 node: cm_t_level5_head and cm_t_level5_tail_osm.
 */
public class Cm_Level5_OSM extends Common_Head {

    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public int level4_id = -1;
    public int level5_id = -1;
    public String sw_type = "N/A";
    public int port_count = -1;
    public String opt_card1 = "N/A";
    public String opt_card2 = "N/A";
    public String opt_card3 = "N/A";
    public String mac_address = "N/A";
    public int ip_version = -1;
    public String ipv4_address = "N/A";
    public String ipv6_address = "N/A";
}
