/*
 * Keys a level2 node by level1_id and level2_id on top of Common_Head; only level2_id has
 * accessors.
 */
package com.samsung.nms.db.cm;

/**
 * One SS level2 node: cm_t_level2_head.
 */
public class Cm_Level2_SS extends Common_Head {

    public int level1_id = -1;
    public int level2_id = -1;

    public void setLevel2Id(int level2_id) {
        this.level2_id = level2_id;
    }

    public int getLevel2Id() {
        return level2_id;
    }
}
