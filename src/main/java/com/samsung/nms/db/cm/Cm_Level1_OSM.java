/*
 * Adds level1_id, set directly or by setLevel1Id, to Common_Head's columns.
 */
package com.samsung.nms.db.cm;

/**
 * One OSM level1 node: cm_t_level1_head.
 */
public class Cm_Level1_OSM extends Common_Head {

    public int level1_id = -1;

    public void setLevel1Id(int level1_id) {
        this.level1_id = level1_id;
    }
}
