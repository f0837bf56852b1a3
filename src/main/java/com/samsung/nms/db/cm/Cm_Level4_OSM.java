/*
 * Adds the four level ids of a level4 node and the tail columns rack_shape, epld_version and
 * pcb_version to Common_Head's columns.
 */
package com.samsung.nms.db.cm;

/**
 * One OSM level4 node: cm_t_level4_head and cm_t_level4_tail_osm.
 */
public class Cm_Level4_OSM extends Common_Head {

    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public int level4_id = -1;
    public int rack_shape = -1;
    public String epld_version = "N/A";
    public String pcb_version = "N/A";
}
