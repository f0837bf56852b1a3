/*
 * Flattens a level3 node into one object: its ids, Common_Head's columns, and the columns of its
 * SNMP and TL1 rows. Every field starts at -1 or "N/A" until assigned.
 */
package com.samsung.nms.db.cm;

/**
 * One SS level3 node: cm_t_level3_head, cm_t_level3_tail_ss and its cm_t_snmp and cm_t_tl1 rows.
 */
public class Cm_Level3_SS extends Common_Head {

    public int level1_id = -1;
    public int level2_id = -1;
    public int level3_id = -1;
    public String protocol_type = "N/A";
    public int avail_state = -1;
    public String ip_addr_1 = "N/A";
    public String ip_addr_2 = "N/A";
    public int ping_state_1 = -1;
    public int ping_state_2 = -1;
    public int dual_state = -1;
    public int switch_over = -1;
    /**
     * snmp_admin_state through snmp_reserve_str match the cm_t_snmp columns admin_state,
     * conn_state, mib_name, retry_cnt, timeout, port, snmp_version, get_community, set_community
     * and reserve_str. The prefixes keep them apart from the TL1 fields that share a column name.
     */
    public int snmp_admin_state = -1;
    public int snmp_conn_state = -1;
    public String mib_name = "N/A";
    public int retry_cnt = -1;
    public int timeout = -1;
    public int snmp_port = -1;
    public int snmp_version = -1;
    public String get_community = "N/A";
    public String set_community = "N/A";
    public String snmp_reserve_str = "N/A";
    /**
     * tl1_admin_state through input_prompt follow the cm_t_tl1 column order that
     * DbCmCommon.insCmTTl1 uses.
     */
    public int tl1_admin_state = -1;
    public int tl1_conn_state = -1;
    public int encoding_type = -1;
    public String login_id = "N/A";
    public String passwd = "N/A";
    public int tl1_port = -1;
    public String hello_cmd = "N/A";
    public String login_prompt = "N/A";
    public String passwd_prompt = "N/A";
    public String tl1_reserve_str = "N/A";
    public String login_id2 = "N/A";
    public String passwd2 = "N/A";
    public String login2_prompt = "N/A";
    public String passwd2_prompt = "N/A";
    public String input_prompt = "N/A";
    public int init_state = -1;
    public int usage_state = -1;
    public String vendor_name = "N/A";

    public void setLevel3Id(int level3_id) {
        this.level3_id = level3_id;
    }

    public int getLevel3Id() {
        return level3_id;
    }
}
