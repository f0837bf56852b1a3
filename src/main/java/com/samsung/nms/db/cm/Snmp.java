/*
 * Carries one cm_t_snmp row between callers and DbCmCommon's insert and update methods; the three
 * level ids locate the level3 node.
 */
package com.samsung.nms.db.cm;

/**
 * One row of cm_t_snmp: the SNMP access settings of a level3 node.
 */
public class Snmp {

    public int level1_id;
    public int level2_id;
    public int level3_id;
    public int admin_state;
    public int conn_state;
    public String mib_name;
    public int retry_cnt;
    public int timeout;
    public int port;
    public int snmp_version;
    public String get_community;
    public String set_community;
    public String reserve_str;

    /**
     * Every field comes from the arguments, with no unset defaults. To leave a column unchanged in
     * updCmTSnmp, pass -1, "N/A" or null for it.
     */
    public Snmp(int level1_id, int level2_id, int level3_id, int admin_state, int conn_state, String mib_name, int retry_cnt, int timeout, int port, int snmp_version, String get_community, String set_community, String reserve_str) {
        this.level1_id = level1_id;
        this.level2_id = level2_id;
        this.level3_id = level3_id;
        this.admin_state = admin_state;
        this.conn_state = conn_state;
        this.mib_name = mib_name;
        this.retry_cnt = retry_cnt;
        this.timeout = timeout;
        this.port = port;
        this.snmp_version = snmp_version;
        this.get_community = get_community;
        this.set_community = set_community;
        this.reserve_str = reserve_str;
    }
}
