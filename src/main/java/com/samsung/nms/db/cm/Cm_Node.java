/*
 * Holds one node row, keyed by level1_id, level2_id and level3_id plus its name. Unlike the level
 * classes it does not extend Common_Head, and it carries its own admin, oper and usage states.
 * Fields start at -1 or "N/A" and are set directly or through the setters.
 */
package com.samsung.nms.db.cm;

/**
 * One row of cm_t_node: a named node inside a level3 element.
 */
public class Cm_Node {

    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public String name = "N/A";
    public String ip_addr = "N/A";
    public String type = "N/A";
    public int admin_state = -1;
    public int oper_state = -1;
    public int usage_state = -1;
    public String role = "N/A";

    /**
     * The setters only assign; nothing checks ranges or nulls.
     */
    public void setLevel1Id(int level1_id) {
        this.level1_id = level1_id;
    }

    public void setLevel2Id(int level2_id) {
        this.level2_id = level2_id;
    }

    public void setLevel3Id(int level3_id) {
        this.level3_id = level3_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIpAddr(String ip_addr) {
        this.ip_addr = ip_addr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAdminState(int admin_state) {
        this.admin_state = admin_state;
    }

    public void setOperState(int oper_state) {
        this.oper_state = oper_state;
    }

    public void setUsageState(int usage_state) {
        this.usage_state = usage_state;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
