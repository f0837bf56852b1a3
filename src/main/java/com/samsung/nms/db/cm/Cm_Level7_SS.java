/*
 * Adds the seven level ids of a level7 node and its tail columns link_status and characteristic to
 * Common_Head's columns; both start at -1.
 */
package com.samsung.nms.db.cm;

/**
 * One SS level7 node: cm_t_level7_head and cm_t_level7_tail_ss.
 */
public class Cm_Level7_SS extends Common_Head {

    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public int level4_id = -1;
    public int level5_id = -1;
    public int level6_id = -1;
    public int level7_id = -1;
    public int link_status = -1;
    public int characteristic = -1;
}
