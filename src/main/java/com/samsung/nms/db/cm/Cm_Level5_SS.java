/*
 * Adds the five level ids of a level5 node and its tail columns loc_in_rack, loc_in_shelf and
 * led_info to Common_Head's columns.
 */
package com.samsung.nms.db.cm;

/**
 * One SS level5 node: cm_t_level5_head and cm_t_level5_tail_ss.
 */
public class Cm_Level5_SS extends Common_Head {

    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public int level4_id = -1;
    public int level5_id = -1;
    public int loc_in_rack = -1;
    public int loc_in_shelf = -1;
    public String led_info = "N/A";
}
