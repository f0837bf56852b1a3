/*
 * Adds the eight level ids that locate a level8 node to Common_Head's columns, each starting at
 * -1.
 */
package com.samsung.nms.db.cm;

/**
 * One SS level8 node: cm_t_level8_head.
 */
public class Cm_Level8_SS extends Common_Head {

    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public int level4_id = -1;
    public int level5_id = -1;
    public int level6_id = -1;
    public int level7_id = -1;
    public int level8_id = -1;
}
