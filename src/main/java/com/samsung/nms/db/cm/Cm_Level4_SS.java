/*
 * Adds the four level ids that locate a level4 node to Common_Head's columns.
 */
package com.samsung.nms.db.cm;

/**
 * One SS level4 node: cm_t_level4_head.
 */
public class Cm_Level4_SS extends Common_Head {

    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public int level4_id = -1;
}
