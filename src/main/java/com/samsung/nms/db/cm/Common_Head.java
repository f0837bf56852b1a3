/*
 * Holds the head columns shared by every level class, which extend it and add their level ids and
 * tail columns. A node built with the empty constructor starts with every column at its unset
 * mark, so only the fields the caller assigns count as values. The full constructor sets all
 * eleven columns at once.
 */
package com.samsung.nms.db.cm;

/**
 * The eleven columns that every cm_t_levelN_head row shares after its level ids. Ints start at -1
 * and strings at "N/A", the marks the update methods read as "leave unchanged".
 */
public class Common_Head {

    public String ems_alias = "N/A";
    public String sys_alias = "N/A";
    public String type = "N/A";
    public int admin_state = -1;
    public int oper_state = -1;
    public String version = "N/A";
    public int xcoord = -1;
    public int ycoord = -1;
    public String location_info = "N/A";
    public int reserve_int = -1;
    public String reserve_str = "N/A";

    /**
     * Leaves every field at its unset mark.
     */
    public Common_Head() {
    }

    /**
     * Arguments are stored as given; passing -1 or "N/A" for one of them leaves that column marked
     * unset.
     */
    public Common_Head(String ems_alias, String sys_alias, String type, int admin_state,
            int oper_state, String version, int xcoord, int ycoord,
            String location_info, int reserve_int, String reserve_str) {
        this.ems_alias = ems_alias;
        this.sys_alias = sys_alias;
        this.type = type;
        this.admin_state = admin_state;
        this.oper_state = oper_state;
        this.version = version;
        this.xcoord = xcoord;
        this.ycoord = ycoord;
        this.location_info = location_info;
        this.reserve_int = reserve_int;
        this.reserve_str = reserve_str;
    }

    public void setSysAlias(String sys_alias) {
        this.sys_alias = sys_alias;
    }

    /**
     * Writes one line per field, label then value, each ending in a newline. Unset fields show as
     * -1 or N/A, so the text shows which columns were filled.
     */
    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append(" >   ems_alias   -->   " + ems_alias + "\n");
        str.append(" >   sys_alias   -->   " + sys_alias + "\n");
        str.append(" >   type        -->   " + type + "\n");
        str.append(" >   admin_state -->   " + admin_state + "\n");
        str.append(" >   oper_state  -->   " + oper_state + "\n");
        str.append(" >   version     -->   " + version + "\n");
        str.append(" >   xcoord      -->   " + xcoord + "\n");
        str.append(" >   ycoord      -->   " + ycoord + "\n");
        str.append(" >   location_info --> " + location_info + "\n");
        str.append(" >   reserve_int -->   " + reserve_int + "\n");
        str.append(" >   reserve_str -->   " + reserve_str + "\n");
        return str.toString();
    }
}
