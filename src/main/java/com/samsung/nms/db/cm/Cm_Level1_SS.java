/*
 * Adds level1_id, with a getter and a setter, to the head columns inherited from Common_Head.
 */
package com.samsung.nms.db.cm;

/**
 * One SS level1 node: cm_t_level1_head.
 */
public class Cm_Level1_SS extends Common_Head {

    public int level1_id = -1;

    public void setLevel1Id(int level1_id) {
        this.level1_id = level1_id;
    }

    public int getLevel1Id() {
        return level1_id;
    }
}
