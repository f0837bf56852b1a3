/*
 * Adds level1_id, level2_id and the tail column site_info to Common_Head's columns; only level2_id
 * has accessors, and the others are set directly.
 */
package com.samsung.nms.db.cm;

/**
 * One OSM level2 node: cm_t_level2_head and cm_t_level2_tail_osm.
 */
public class Cm_Level2_OSM extends Common_Head {

    public int level1_id = -1;
    public int level2_id = -1;
    public String site_info = "N/A";

    public void setLevel2Id(int level2_id) {
        this.level2_id = level2_id;
    }

    public int getLevel2Id() {
        return level2_id;
    }
}
