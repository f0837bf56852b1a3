/*
 * Adds the six level ids of a level6 node and its tail columns to Common_Head's columns. The tail
 * columns include the equipment type and state, the versions, the port count, the serial number
 * and the host name. Unassigned fields keep -1 or "N/A".
 */
package com.samsung.nms.db.cm;

/**
 * One SS level6 node: cm_t_level6_head and cm_t_level6_tail_ss.
 */
public class Cm_Level6_SS extends Common_Head {

    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public int level4_id = -1;
    public int level5_id = -1;
    public int level6_id = -1;
    public String equip_type = "N/A";
    public int equip_state = -1;
    public String hwversion = "N/A";
    public String swversion = "N/A";
    public int rear_equip_state = -1;
    public String avail_status = "N/A";
    public int port_num = -1;
    public int protecting = -1;
    public int urp = -1;
    public String serial_no = "N/A";
    public String hostname = "N/A";
}
