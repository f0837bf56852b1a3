/*
 * Carries one network element's configuration and status as public fields, grouped into level ids,
 * site and addressing data, availability and ping state, and SNMP settings, on top of the shared
 * fields inherited from Common_Head. An instance is filled either all at once through the long
 * positional constructor or field by field through the setters, starting from the no-arg
 * constructor's -1 and "N/A" markers. toString prints every field and then appends Common_Head's
 * own text, so one call dumps the whole record.
 */
package com.samsung.nms.db.cm;

public class Cm_Level3_OSM extends Common_Head {

    /**
     * The three level ids are independent ints that together place the element; each starts at -1
     * until set.
     */
    public int level1_id;
    public int level2_id;
    public int level3_id;

    public int init_state;

    public String country;
    public String country_code;
    public String area_code;
    public int sys_coding;
    public String mpsw_version;
    public int ip_ver;
    public String macaddress;
    public int dhcp_mode;
    public int ip_type;
    public String gateway;
    public String netmask_prefix;
    public String public_ip_addr;
    public int public_port;
    public int trap_port;
    public String agent_version;
    public String protocol_type;

    /**
     * The availability block pairs ip_addr_1/ping_state_1 with ip_addr_2/ping_state_2, and
     * dual_state and switch_over sit beside them. Nothing here ties the paired values together, so
     * code that updates one address should update its matching ping state itself.
     */
    public int avail_state;
    public String ip_addr_1;
    public String ip_addr_2;
    public int ping_state_1;
    public int ping_state_2;
    public int dual_state;
    public int switch_over;

    /**
     * SNMP settings for reaching the element, including ports, retry count, timeout, version and
     * the get/set community strings. They are stored as given, with no range or format check.
     */
    public int snmp_admin_state;
    public int snmp_conn_state;
    public String mib_name;
    public int retry_cnt;
    public int timeout;
    public int snmp_port;
    public int snmp_version;
    public String get_community;
    public String set_community;
    public String snmp_reserve_str;

    /**
     * Gives each of the 37 fields declared here a marker value: -1 for ints and "N/A" for strings.
     * The assignment order differs from the declaration order, so check this list when adding a
     * field. Inherited fields come from Common_Head's no-arg constructor through the implicit
     * super().
     */
    public Cm_Level3_OSM() {
        level1_id = -1;
        level2_id = -1;
        level3_id = -1;

        protocol_type = "N/A";

        avail_state = -1;
        ip_addr_1 = "N/A";
        ip_addr_2 = "N/A";
        ping_state_1 = -1;
        ping_state_2 = -1;
        dual_state = -1;
        switch_over = -1;

        init_state = -1;

        country = "N/A";
        country_code = "N/A";
        area_code = "N/A";
        sys_coding = -1;
        mpsw_version = "N/A";
        ip_ver = -1;
        macaddress = "N/A";
        dhcp_mode = -1;
        ip_type = -1;
        gateway = "N/A";
        netmask_prefix = "N/A";
        public_ip_addr = "N/A";
        public_port = -1;
        trap_port = -1;
        agent_version = "N/A";

        snmp_admin_state = -1;
        snmp_conn_state = -1;
        mib_name = "N/A";
        retry_cnt = -1;
        timeout = -1;
        snmp_port = -1;
        snmp_version = -1;
        get_community = "N/A";
        set_community = "N/A";
        snmp_reserve_str = "N/A";
    }

    /**
     * Takes 48 positional arguments: the three level ids, 11 values for Common_Head, then the 34
     * remaining fields of this class. Many neighbours share a type (runs of ints and Strings), so
     * swapped arguments still compile and silently land in the wrong field. Match the order
     * against the parameter list exactly when calling or editing it.
     */
    public Cm_Level3_OSM(int level1_id, int level2_id, int level3_id,
            String ems_alias, String sys_alias, String type, int admin_state,
            int oper_state, String version, int xcoord, int ycoord,
            String location_info, int reserve_int, String reserve_str,
            String protocol_type, int avail_state, String ip_addr_1,
            String ip_addr_2, int ping_state_1, int ping_state_2,
            int dual_state, int switch_over, int init_state, String country,
            String country_code, String area_code, int sys_coding,
            String mpsw_version, int ip_ver, String macaddress, int dhcp_mode,
            int ip_type, String gateway, String netmask_prefix,
            String public_ip_addr, int public_port, int trap_port,
            String agent_version, int snmp_admin_state, int snmp_conn_state,
            String mib_name, int retry_cnt, int timeout, int snmp_port,
            int snmp_version, String get_community, String set_community,
            String snmp_reserve_str) {

        // Java requires the super call to come first. The 11 shared values go from ems_alias to
        // reserve_str in Common_Head's order before any field of this class is assigned.
        super(ems_alias, sys_alias, type, admin_state, oper_state, version,
                xcoord, ycoord, location_info, reserve_int, reserve_str);

        this.level1_id = level1_id;
        this.level2_id = level2_id;
        this.level3_id = level3_id;

        // The body assigns fields in its own order, not the parameter order, but each of the 34
        // non-id parameters is copied once into the field of the same name.
        this.protocol_type = protocol_type;

        this.avail_state = avail_state;
        this.ip_addr_1 = ip_addr_1;
        this.ip_addr_2 = ip_addr_2;
        this.ping_state_1 = ping_state_1;
        this.ping_state_2 = ping_state_2;
        this.dual_state = dual_state;
        this.switch_over = switch_over;

        this.init_state = init_state;

        this.country = country;
        this.country_code = country_code;
        this.area_code = area_code;
        this.sys_coding = sys_coding;
        this.mpsw_version = mpsw_version;
        this.ip_ver = ip_ver;
        this.macaddress = macaddress;
        this.dhcp_mode = dhcp_mode;
        this.ip_type = ip_type;
        this.gateway = gateway;
        this.netmask_prefix = netmask_prefix;
        this.public_ip_addr = public_ip_addr;
        this.public_port = public_port;
        this.trap_port = trap_port;
        this.agent_version = agent_version;

        this.snmp_admin_state = snmp_admin_state;
        this.snmp_conn_state = snmp_conn_state;
        this.mib_name = mib_name;
        this.retry_cnt = retry_cnt;
        this.timeout = timeout;
        this.snmp_port = snmp_port;
        this.snmp_version = snmp_version;
        this.get_community = get_community;
        this.set_community = set_community;
        this.snmp_reserve_str = snmp_reserve_str;
    }

    /**
     * Each setter replaces one field with no validation, so null or negative values are stored as
     * given. Because the fields are public, assigning them directly has the same effect.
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

    public void setProtocolType(String protocol_type) {

        this.protocol_type = protocol_type;
    }

    public void setAvailState(int avail_state) {

        this.avail_state = avail_state;
    }

    /**
     * The two address setters are independent; changing ip_addr_1 leaves ping_state_1 as it was.
     */
    public void setIpAddr1(String ip_addr_1) {

        this.ip_addr_1 = ip_addr_1;
    }

    public void setIpAddr2(String ip_addr_2) {

        this.ip_addr_2 = ip_addr_2;
    }

    public void setPingState1(int ping_state_1) {

        this.ping_state_1 = ping_state_1;
    }

    public void setPingState2(int ping_state_2) {

        this.ping_state_2 = ping_state_2;
    }

    public void setDualState(int dual_state) {

        this.dual_state = dual_state;
    }

    public void setSwitchOver(int switch_over) {

        this.switch_over = switch_over;
    }

    public void setInitState(int init_state) {

        this.init_state = init_state;
    }

    public void setCountry(String country) {

        this.country = country;
    }

    public void setCountryCode(String country_code) {

        this.country_code = country_code;
    }

    public void setAreaCode(String area_code) {

        this.area_code = area_code;
    }

    public void setSysCoding(int sys_coding) {

        this.sys_coding = sys_coding;
    }

    /**
     * The accessor pair for mpsw_version is spelled MpSw rather than following the field name, so
     * search for that spelling when tracing uses.
     */
    public void setMpSwVersion(String mpsw_version) {
        this.mpsw_version = mpsw_version;
    }

    public void setIpVer(int ip_ver) {
        this.ip_ver = ip_ver;
    }

    public void setMacAddress(String macaddress) {

        this.macaddress = macaddress;
    }

    public void setDhcpMode(int dhcp_mode) {

        this.dhcp_mode = dhcp_mode;
    }

    public void setIpType(int ip_type) {

        this.ip_type = ip_type;
    }

    public void setGateway(String gateway) {

        this.gateway = gateway;
    }

    public void setNetmaskPrefix(String netmask_prefix) {

        this.netmask_prefix = netmask_prefix;
    }

    public void setPublicIpAddr(String public_ip_addr) {

        this.public_ip_addr = public_ip_addr;
    }

    public void setPublicPort(int public_port) {

        this.public_port = public_port;
    }

    public void setTrapPort(int trap_port) {

        this.trap_port = trap_port;
    }

    /**
     * The SNMP setters store raw ints and strings; a retry count or timeout of zero or less is
     * kept as is.
     */
    public void setSnmpAdminState(int snmp_admin_state) {

        this.snmp_admin_state = snmp_admin_state;
    }

    public void setSnmpConnState(int snmp_conn_state) {

        this.snmp_conn_state = snmp_conn_state;
    }

    public void setMibName(String mib_name) {

        this.mib_name = mib_name;
    }

    public void setRetryCnt(int retry_cnt) {

        this.retry_cnt = retry_cnt;
    }

    public void setTimeout(int timeout) {

        this.timeout = timeout;
    }

    public void setSnmpPort(int snmp_port) {

        this.snmp_port = snmp_port;
    }

    public void setSnmpVersion(int snmp_version) {

        this.snmp_version = snmp_version;
    }

    public void setGetCommunity(String get_community) {

        this.get_community = get_community;
    }

    public void setSetCommunity(String set_community) {

        this.set_community = set_community;
    }

    public void setSnmpReserveStr(String snmp_reserve_str) {

        this.snmp_reserve_str = snmp_reserve_str;
    }

    /**
     * Each getter returns the field as it currently stands, which is -1 or "N/A" when only the
     * no-arg constructor has run.
     */
    public int getLevel1Id() {

        return level1_id;
    }

    public int getLevel2Id() {

        return level2_id;
    }

    public int getLevel3Id() {

        return level3_id;
    }

    public String getProtocolType() {

        return protocol_type;
    }

    public int getAvailState() {

        return avail_state;
    }

    public String getIpAddr1() {

        return ip_addr_1;
    }

    public String getIpAddr2() {

        return ip_addr_2;
    }

    public int getPingState1() {

        return ping_state_1;
    }

    public int getPingState2() {

        return ping_state_2;
    }

    public int getDualState() {

        return dual_state;
    }

    public int getSwitchOver() {

        return switch_over;
    }

    /**
     * init_state is kept apart from the availability fields and has its own -1 default.
     */
    public int getInitState() {

        return init_state;
    }

    public String getCountry() {

        return country;
    }

    public String getCountryCode() {

        return country_code;
    }

    public String getAreaCode() {

        return area_code;
    }

    public int getSysCoding() {

        return sys_coding;
    }

    /**
     * Returns mpsw_version under the MpSw spelling used by its setter.
     */
    public String getMpSwVersion() {

        return mpsw_version;
    }

    public int getIpVer() {

        return ip_ver;
    }

    public String getMacAddress() {

        return macaddress;
    }

    public int getDhcpMode() {

        return dhcp_mode;
    }

    public int getIpType() {

        return ip_type;
    }

    public String getGateway() {

        return gateway;
    }

    public String getNetmaskPrefix() {

        return netmask_prefix;
    }

    public String getPublicIpAddr() {

        return public_ip_addr;
    }

    public int getPublicPort() {

        return public_port;
    }

    public int getTrapPort() {

        return trap_port;
    }

    public int getSnmpAdminState() {

        return snmp_admin_state;
    }

    public int getSnmpConnState() {

        return snmp_conn_state;
    }

    public String getMibName() {

        return mib_name;
    }

    public int getRetryCnt() {

        return retry_cnt;
    }

    public int getTimeout() {

        return timeout;
    }

    public int getSnmpPort() {

        return snmp_port;
    }

    /**
     * snmp_version is a plain int, and the code assigns no meaning to particular values.
     */
    public int getSnmpVersion() {

        return snmp_version;
    }

    public String getGetCommunity() {

        return get_community;
    }

    public String getSetCommunity() {

        return set_community;
    }

    public String getSnmpReserveStr() {

        return snmp_reserve_str;
    }

    /**
     * Writes one labelled line per field through the getters. The order differs from the field
     * declarations: ids come first, then protocol_type and the availability block, then
     * init_state, site and addressing, and SNMP last. For example, a freshly built instance prints
     * "level1_id --> -1" and "country ... N/A". A null string prints as "null", which tells it
     * apart from the "N/A" default.
     */
    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("===============================================\n");
        str.append(" Cm_Level3_OSM\n");
        str.append(" >>> level1_id         -->   " + getLevel1Id() + "\n");
        str.append("     level2_id         -->   " + getLevel2Id() + "\n");
        str.append("     level3_id         -->   " + getLevel3Id() + "\n");
        str.append("     protocol_type     -->   " + getProtocolType() + "\n");
        str.append("     avail_state       -->   " + getAvailState() + "\n");
        str.append("     ip_addr_1         -->   " + getIpAddr1() + "\n");
        str.append("     ip_addr_2         -->   " + getIpAddr2() + "\n");
        str.append("     ping_state_1      -->   " + getPingState1() + "\n");
        str.append("     ping_state_2      -->   " + getPingState2() + "\n");
        str.append("     dual_state        -->   " + getDualState() + "\n");
        str.append("     switch_over       -->   " + getSwitchOver() + "\n");
        // Several labels, such as init_state, country, ip_ver, trap_port and agent_version,
        // contain tab characters rather than spaces, so their arrows can fall in a different
        // column depending on tab width.
        str.append("     init_state\t       -->   " + getInitState() + "\n");
        str.append("     country  -->  \t\t\t " + getCountry() + "\n");
        str.append("     country_code      -->   " + getCountryCode() + "\n");
        str.append("     area_code         -->   " + getAreaCode() + "\n");
        str.append("     sys_coding        -->   " + getSysCoding() + "\n");
        str.append("     mpsw_version      -->   " + getMpSwVersion() + "\n");
        str.append("     ip_ver\t\t       -->   " + getIpVer() + "\n");
        str.append("     macaddress        -->   " + getMacAddress() + "\n");
        str.append("     dhcp_mode         -->   " + getDhcpMode() + "\n");
        str.append("     ip_type           -->   " + getIpType() + "\n");
        str.append("     gateway           -->   " + getGateway() + "\n");
        str.append("     netmask_prefix    -->   " + getNetmaskPrefix() + "\n");
        str.append("     public_ip_addr    -->   " + getPublicIpAddr() + "\n");
        str.append("     public_port       -->   " + getPublicPort() + "\n");
        str.append("     trap_port   \t   -->   " + getTrapPort() + "\n");
        // agent_version is read through getAgent_version, the only accessor pair for that field,
        // which is declared at the end of the class.
        str.append("     agent_version \t   -->   " + getAgent_version() + "\n");
        str.append("     snmp_admin_state  -->   " + getSnmpAdminState() + "\n");
        str.append("     snmp_conn_state   -->   " + getSnmpConnState() + "\n");
        str.append("     mib_name          -->   " + getMibName() + "\n");
        str.append("     retry_cnt         -->   " + getRetryCnt() + "\n");
        str.append("     timeout           -->   " + getTimeout() + "\n");
        str.append("     snmp_port         -->   " + getSnmpPort() + "\n");
        str.append("     snmp_version      -->   " + getSnmpVersion() + "\n");
        str.append("     get_community     -->   " + getGetCommunity() + "\n");
        str.append("     set_community     -->   " + getSetCommunity() + "\n");
        str.append("     snmp_reserve_str  -->   " + getSnmpReserveStr() + "\n");
        // Common_Head's text is placed after this class's fields and before the closing rule, so
        // in the output the inherited values follow the SNMP lines.
        str.append(super.toString());
        str.append("===============================================\n");

        return str.toString();
    }

	/**
	 * getAgent_version and setAgent_version read and write agent_version directly. Besides these,
	 * the two constructors are the only other places in the shown code that set this field.
	 */
	public String getAgent_version() { return agent_version; }
	public void setAgent_version(String agent_version) { this.agent_version = agent_version; }
}
