-- Configuration (cm) tables and views: the node tree of levels 1 to 10 (OSM nodes use levels 1
-- to 5, SS nodes levels 1 to 10), the per-login map coordinates, the alias list, the SNMP and TL1
-- settings of level3 nodes, and the OSM LCR tables. The inserts name no columns, so the column
-- order here is the one the code writes. A level id below the node's own level is -1.

-- Heads shared by OSM and SS nodes; level 4 and up rely on the key to turn a repeated insert into an update.
create table if not exists cm_t_level1_head (
  level1_id int,
  ems_alias varchar(255),
  sys_alias varchar(255),
  type varchar(255),
  admin_state int,
  oper_state int,
  version varchar(255),
  xcoord int,
  ycoord int,
  location_info varchar(255),
  reserve_int int,
  reserve_str varchar(255),
  primary key (level1_id)
);

create table if not exists cm_t_level2_head (
  level1_id int,
  level2_id int,
  ems_alias varchar(255),
  sys_alias varchar(255),
  type varchar(255),
  admin_state int,
  oper_state int,
  version varchar(255),
  xcoord int,
  ycoord int,
  location_info varchar(255),
  reserve_int int,
  reserve_str varchar(255),
  primary key (level1_id, level2_id)
);

-- reserve_int also holds the PM FTP status (setPmFtpStatus).
create table if not exists cm_t_level3_head (
  level1_id int,
  level2_id int,
  level3_id int,
  ems_alias varchar(255),
  sys_alias varchar(255),
  type varchar(255),
  protocol_type varchar(255),
  admin_state int,
  oper_state int,
  avail_state int,
  version varchar(255),
  xcoord int,
  ycoord int,
  location_info varchar(255),
  ip_addr_1 varchar(255),
  ip_addr_2 varchar(255),
  ping_state_1 int,
  ping_state_2 int,
  dual_state int,
  switch_over int,
  reserve_int int,
  reserve_str varchar(255),
  primary key (level1_id, level2_id, level3_id)
);

create table if not exists cm_t_level4_head (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  ems_alias varchar(255),
  sys_alias varchar(255),
  type varchar(255),
  admin_state int,
  oper_state int,
  version varchar(255),
  xcoord int,
  ycoord int,
  location_info varchar(255),
  reserve_int int,
  reserve_str varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id)
);

create table if not exists cm_t_level5_head (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  ems_alias varchar(255),
  sys_alias varchar(255),
  type varchar(255),
  admin_state int,
  oper_state int,
  version varchar(255),
  xcoord int,
  ycoord int,
  location_info varchar(255),
  reserve_int int,
  reserve_str varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id)
);

create table if not exists cm_t_level6_head (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  level6_id int,
  ems_alias varchar(255),
  sys_alias varchar(255),
  type varchar(255),
  admin_state int,
  oper_state int,
  version varchar(255),
  xcoord int,
  ycoord int,
  location_info varchar(255),
  reserve_int int,
  reserve_str varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id)
);

create table if not exists cm_t_level7_head (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  level6_id int,
  level7_id int,
  ems_alias varchar(255),
  sys_alias varchar(255),
  type varchar(255),
  admin_state int,
  oper_state int,
  version varchar(255),
  xcoord int,
  ycoord int,
  location_info varchar(255),
  reserve_int int,
  reserve_str varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id)
);

create table if not exists cm_t_level8_head (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  level6_id int,
  level7_id int,
  level8_id int,
  ems_alias varchar(255),
  sys_alias varchar(255),
  type varchar(255),
  admin_state int,
  oper_state int,
  version varchar(255),
  xcoord int,
  ycoord int,
  location_info varchar(255),
  reserve_int int,
  reserve_str varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id, level8_id)
);

create table if not exists cm_t_level9_head (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  level6_id int,
  level7_id int,
  level8_id int,
  level9_id int,
  ems_alias varchar(255),
  sys_alias varchar(255),
  type varchar(255),
  admin_state int,
  oper_state int,
  version varchar(255),
  xcoord int,
  ycoord int,
  location_info varchar(255),
  reserve_int int,
  reserve_str varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id, level8_id, level9_id)
);

create table if not exists cm_t_level10_head (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  level6_id int,
  level7_id int,
  level8_id int,
  level9_id int,
  level10_id int,
  ems_alias varchar(255),
  sys_alias varchar(255),
  type varchar(255),
  admin_state int,
  oper_state int,
  version varchar(255),
  xcoord int,
  ycoord int,
  location_info varchar(255),
  reserve_int int,
  reserve_str varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id, level8_id, level9_id, level10_id)
);

-- OSM tails
create table if not exists cm_t_level2_tail_osm (
  level1_id int,
  level2_id int,
  site_info varchar(255),
  primary key (level1_id, level2_id)
);

create table if not exists cm_t_level3_tail_osm (
  level1_id int,
  level2_id int,
  level3_id int,
  country varchar(255),
  country_code varchar(255),
  area_code varchar(255),
  sys_coding int,
  mpsw_version varchar(255),
  ip_ver int,
  macaddress varchar(255),
  ip_type int,
  dhcp_mode int,
  gateway varchar(255),
  netmask_prefix varchar(255),
  public_ip_addr varchar(255),
  public_port int,
  trap_port int,
  init_state int,
  agent_version varchar(255),
  primary key (level1_id, level2_id, level3_id)
);

create table if not exists cm_t_level4_tail_osm (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  rack_shape int,
  epld_version varchar(255),
  pcb_version varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id)
);

create table if not exists cm_t_level5_tail_osm (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  sw_type varchar(255),
  port_count int,
  opt_card1 varchar(255),
  opt_card2 varchar(255),
  opt_card3 varchar(255),
  mac_address varchar(255),
  ip_version int,
  ipv4_address varchar(255),
  ipv6_address varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id)
);

-- SS tails
create table if not exists cm_t_level1_tail_ss (
  level1_id int,
  primary key (level1_id)
);

create table if not exists cm_t_level2_tail_ss (
  level1_id int,
  level2_id int,
  primary key (level1_id, level2_id)
);

create table if not exists cm_t_level3_tail_ss (
  level1_id int,
  level2_id int,
  level3_id int,
  init_state int,
  usage_state int,
  vendor_name varchar(255),
  primary key (level1_id, level2_id, level3_id)
);

create table if not exists cm_t_level4_tail_ss (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  primary key (level1_id, level2_id, level3_id, level4_id)
);

create table if not exists cm_t_level5_tail_ss (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  loc_in_rack int,
  loc_in_shelf int,
  led_info varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id)
);

create table if not exists cm_t_level6_tail_ss (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  level6_id int,
  equip_type varchar(255),
  equip_state int,
  hwversion varchar(255),
  swversion varchar(255),
  rear_equip_state int,
  avail_status varchar(255),
  port_num int,
  protecting int,
  urp int,
  serial_no varchar(255),
  hostname varchar(255),
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id)
);

create table if not exists cm_t_level7_tail_ss (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  level6_id int,
  level7_id int,
  link_status int,
  characteristic int,
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id)
);

create table if not exists cm_t_level8_tail_ss (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  level6_id int,
  level7_id int,
  level8_id int,
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id, level8_id)
);

create table if not exists cm_t_level9_tail_ss (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  level6_id int,
  level7_id int,
  level8_id int,
  level9_id int,
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id, level8_id, level9_id)
);

create table if not exists cm_t_level10_tail_ss (
  level1_id int,
  level2_id int,
  level3_id int,
  level4_id int,
  level5_id int,
  level6_id int,
  level7_id int,
  level8_id int,
  level9_id int,
  level10_id int,
  primary key (level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id, level8_id, level9_id, level10_id)
);

-- Map coordinates of a node as one login placed it: the row of a level-N node has -1 below level N.
create table if not exists cm_t_coord (
  login_id varchar(255),
  level1_id int,
  level2_id int default -1,
  level3_id int default -1,
  level4_id int default -1,
  level5_id int default -1,
  xcoord int default -1,
  ycoord int default -1
);

-- Access settings of level3 nodes; cm_t_prop is read by gm_v_prop_conf only.
create table if not exists cm_t_snmp (
  level1_id int,
  level2_id int,
  level3_id int,
  admin_state int,
  conn_state int,
  mib_name varchar(255),
  retry_cnt int,
  timeout int,
  port int,
  snmp_version int,
  get_community varchar(255),
  set_community varchar(255),
  reserve_str varchar(255),
  primary key (level1_id, level2_id, level3_id)
);

create table if not exists cm_t_tl1 (
  level1_id int,
  level2_id int,
  level3_id int,
  admin_state int,
  conn_state int,
  encoding_type int,
  login_id varchar(255),
  passwd varchar(255),
  port int,
  hello_cmd varchar(255),
  login_prompt varchar(255),
  passwd_prompt varchar(255),
  reserve_str varchar(255),
  login_id2 varchar(255),
  passwd2 varchar(255),
  login2_prompt varchar(255),
  passwd2_prompt varchar(255),
  input_prompt varchar(255),
  primary key (level1_id, level2_id, level3_id)
);

create table if not exists cm_t_prop (
  level1_id int,
  level2_id int,
  level3_id int,
  admin_state int,
  conn_state int,
  proc_name varchar(255),
  reserve_str varchar(255)
);

create table if not exists cm_t_node (
  level1_id int,
  level2_id int,
  level3_id int,
  name varchar(255),
  ip_addr varchar(255),
  type varchar(255),
  admin_state int,
  oper_state int,
  usage_state int,
  role varchar(255),
  primary key (level1_id, level2_id, level3_id, name)
);

-- One row per node: int_alias is its dotted id path ('1.2.3'), then the id and alias of every level down to it.
create table if not exists common_t_alias_list (
  int_alias varchar(255),
  level1_id int default -1,
  level1_alias varchar(255),
  level2_id int default -1,
  level2_alias varchar(255),
  level3_id int default -1,
  level3_alias varchar(255),
  level4_id int default -1,
  level4_alias varchar(255),
  level5_id int default -1,
  level5_alias varchar(255),
  level6_id int default -1,
  level6_alias varchar(255),
  level7_id int default -1,
  level7_alias varchar(255),
  level8_id int default -1,
  level8_alias varchar(255),
  level9_id int default -1,
  level9_alias varchar(255),
  level10_id int default -1,
  level10_alias varchar(255),
  primary key (int_alias)
);

-- dn_alias is the alias path of the node, e.g. '/A/B/C' for a level3 node.
create or replace view common_v_alias_list as
select int_alias, level1_id, level2_id, level3_id, level4_id, level5_id, level6_id, level7_id, level8_id, level9_id, level10_id,
  concat_ws('/', '', level1_alias, level2_alias, level3_alias, level4_alias, level5_alias, level6_alias, level7_alias, level8_alias, level9_alias, level10_alias) dn_alias
from common_t_alias_list;

-- OSM LCR tables; the set methods rely on the keys to turn a repeated insert into an update.
create table if not exists cm_t_lcr_mod_dgt_osm (
  tenant int,
  mod_dgt_table int,
  ne_name varchar(255),
  del_length int,
  mod_dgt_insert varchar(255),
  mod_dgt_append varchar(255),
  primary key (tenant, mod_dgt_table, ne_name)
);

create table if not exists cm_t_lcr_class_osm (
  ne_name varchar(255),
  cabinet int,
  slot int,
  port int,
  tel int,
  class_no int,
  primary key (ne_name, cabinet, slot, port, class_no)
);

create table if not exists cm_t_lcr_time_osm (
  tenant int,
  ne_name varchar(255),
  day varchar(255),
  timeband varchar(255),
  starttime varchar(255),
  table_no int,
  primary key (tenant, ne_name, day, timeband, table_no)
);

create table if not exists cm_t_lcr_route_osm (
  tenant int,
  ne_name varchar(255),
  table_no int,
  time_table varchar(255),
  class_no int,
  group_number varchar(255),
  mod_dgt_table int,
  primary key (tenant, ne_name, table_no, time_table, class_no, mod_dgt_table)
);

create table if not exists cm_t_lcr_digit_osm (
  tenant int,
  ne_name varchar(255),
  index_number int,
  digit varchar(255),
  length int,
  route_table int,
  primary key (tenant, ne_name, index_number, route_table)
);

-- Node views: head and tail of each level (level3 with its SNMP, and for SS its TL1, settings).
create or replace view cm_v_level1_osm as
select h.*
from cm_t_level1_head h;

create or replace view cm_v_level2_osm as
select h.*,
  t.site_info
from cm_t_level2_head h join cm_t_level2_tail_osm t on t.level1_id=h.level1_id and t.level2_id=h.level2_id;

create or replace view cm_v_level3_osm as
select h.*,
  t.country, t.country_code, t.area_code, t.sys_coding, t.mpsw_version, t.ip_ver, t.macaddress, t.ip_type, t.dhcp_mode, t.gateway, t.netmask_prefix, t.public_ip_addr, t.public_port, t.trap_port, t.init_state, t.agent_version, s.admin_state snmp_admin_state, s.conn_state snmp_conn_state, s.mib_name, s.retry_cnt, s.timeout, s.port snmp_port, s.snmp_version, s.get_community, s.set_community, s.reserve_str snmp_reserve_str
from cm_t_level3_head h join cm_t_level3_tail_osm t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id
  left join cm_t_snmp s on s.level1_id=h.level1_id and s.level2_id=h.level2_id and s.level3_id=h.level3_id;

create or replace view cm_v_level4_osm as
select h.*,
  t.rack_shape, t.epld_version, t.pcb_version
from cm_t_level4_head h join cm_t_level4_tail_osm t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id and t.level4_id=h.level4_id;

create or replace view cm_v_level5_osm as
select h.*,
  t.sw_type, t.port_count, t.opt_card1, t.opt_card2, t.opt_card3, t.mac_address, t.ip_version, t.ipv4_address, t.ipv6_address
from cm_t_level5_head h join cm_t_level5_tail_osm t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id and t.level4_id=h.level4_id and t.level5_id=h.level5_id;

create or replace view cm_v_level1_ss as
select h.*
from cm_t_level1_head h join cm_t_level1_tail_ss t on t.level1_id=h.level1_id;

create or replace view cm_v_level2_ss as
select h.*
from cm_t_level2_head h join cm_t_level2_tail_ss t on t.level1_id=h.level1_id and t.level2_id=h.level2_id;

create or replace view cm_v_level3_ss as
select h.*,
  t.init_state, t.usage_state, t.vendor_name, s.admin_state snmp_admin_state, s.conn_state snmp_conn_state, s.mib_name, s.retry_cnt, s.timeout, s.port snmp_port, s.snmp_version, s.get_community, s.set_community, s.reserve_str snmp_reserve_str, l.admin_state tl1_admin_state, l.conn_state tl1_conn_state, l.encoding_type, l.login_id, l.passwd, l.port tl1_port, l.hello_cmd, l.login_prompt, l.passwd_prompt, l.reserve_str tl1_reserve_str, l.login_id2, l.passwd2, l.login2_prompt, l.passwd2_prompt, l.input_prompt
from cm_t_level3_head h join cm_t_level3_tail_ss t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id
  left join cm_t_snmp s on s.level1_id=h.level1_id and s.level2_id=h.level2_id and s.level3_id=h.level3_id
  left join cm_t_tl1 l on l.level1_id=h.level1_id and l.level2_id=h.level2_id and l.level3_id=h.level3_id;

create or replace view cm_v_level4_ss as
select h.*
from cm_t_level4_head h join cm_t_level4_tail_ss t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id and t.level4_id=h.level4_id;

create or replace view cm_v_level5_ss as
select h.*,
  t.loc_in_rack, t.loc_in_shelf, t.led_info
from cm_t_level5_head h join cm_t_level5_tail_ss t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id and t.level4_id=h.level4_id and t.level5_id=h.level5_id;

create or replace view cm_v_level6_ss_node as
select h.*,
  t.equip_type, t.equip_state, t.hwversion, t.swversion, t.rear_equip_state, t.avail_status, t.port_num, t.protecting, t.urp, t.serial_no, t.hostname
from cm_t_level6_head h join cm_t_level6_tail_ss t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id and t.level4_id=h.level4_id and t.level5_id=h.level5_id and t.level6_id=h.level6_id;

create or replace view cm_v_level7_ss as
select h.*,
  t.link_status, t.characteristic
from cm_t_level7_head h join cm_t_level7_tail_ss t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id and t.level4_id=h.level4_id and t.level5_id=h.level5_id and t.level6_id=h.level6_id and t.level7_id=h.level7_id;

create or replace view cm_v_level8_ss as
select h.*
from cm_t_level8_head h join cm_t_level8_tail_ss t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id and t.level4_id=h.level4_id and t.level5_id=h.level5_id and t.level6_id=h.level6_id and t.level7_id=h.level7_id and t.level8_id=h.level8_id;

create or replace view cm_v_level9_ss as
select h.*
from cm_t_level9_head h join cm_t_level9_tail_ss t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id and t.level4_id=h.level4_id and t.level5_id=h.level5_id and t.level6_id=h.level6_id and t.level7_id=h.level7_id and t.level8_id=h.level8_id and t.level9_id=h.level9_id;

create or replace view cm_v_level10_ss as
select h.*
from cm_t_level10_head h join cm_t_level10_tail_ss t on t.level1_id=h.level1_id and t.level2_id=h.level2_id and t.level3_id=h.level3_id and t.level4_id=h.level4_id and t.level5_id=h.level5_id and t.level6_id=h.level6_id and t.level7_id=h.level7_id and t.level8_id=h.level8_id and t.level9_id=h.level9_id and t.level10_id=h.level10_id;

-- Node views with the coordinates of each login that has a row for the node; level 3 names the login
-- coord_login_id (the SS TL1 settings have a login_id), levels 4 and 5 give both names.
create or replace view cm_v_level1AndCoord_osm as
select v.level1_id, v.ems_alias, v.sys_alias, v.type, v.admin_state, v.oper_state, v.version, c.xcoord, c.ycoord, v.location_info, v.reserve_int, v.reserve_str, c.login_id
from cm_v_level1_osm v join cm_t_coord c on c.level1_id=v.level1_id and c.level2_id=-1;

create or replace view cm_v_level2AndCoord_osm as
select v.level1_id, v.level2_id, v.ems_alias, v.sys_alias, v.type, v.admin_state, v.oper_state, v.version, c.xcoord, c.ycoord, v.location_info, v.reserve_int, v.reserve_str, v.site_info, c.login_id
from cm_v_level2_osm v join cm_t_coord c on c.level1_id=v.level1_id and c.level2_id=v.level2_id and c.level3_id=-1;

create or replace view cm_v_level3AndCoord_osm as
select v.level1_id, v.level2_id, v.level3_id, v.ems_alias, v.sys_alias, v.type, v.protocol_type, v.admin_state, v.oper_state, v.avail_state, v.version, c.xcoord, c.ycoord, v.location_info, v.ip_addr_1, v.ip_addr_2, v.ping_state_1, v.ping_state_2, v.dual_state, v.switch_over, v.reserve_int, v.reserve_str, v.country, v.country_code, v.area_code, v.sys_coding, v.mpsw_version, v.ip_ver, v.macaddress, v.ip_type, v.dhcp_mode, v.gateway, v.netmask_prefix, v.public_ip_addr, v.public_port, v.trap_port, v.init_state, v.agent_version, v.snmp_admin_state, v.snmp_conn_state, v.mib_name, v.retry_cnt, v.timeout, v.snmp_port, v.snmp_version, v.get_community, v.set_community, v.snmp_reserve_str, c.login_id coord_login_id
from cm_v_level3_osm v join cm_t_coord c on c.level1_id=v.level1_id and c.level2_id=v.level2_id and c.level3_id=v.level3_id and c.level4_id=-1;

create or replace view cm_v_level4AndCoord_osm as
select v.level1_id, v.level2_id, v.level3_id, v.level4_id, v.ems_alias, v.sys_alias, v.type, v.admin_state, v.oper_state, v.version, c.xcoord, c.ycoord, v.location_info, v.reserve_int, v.reserve_str, v.rack_shape, v.epld_version, v.pcb_version, c.login_id, c.login_id coord_login_id
from cm_v_level4_osm v join cm_t_coord c on c.level1_id=v.level1_id and c.level2_id=v.level2_id and c.level3_id=v.level3_id and c.level4_id=v.level4_id and c.level5_id=-1;

create or replace view cm_v_level5AndCoord_osm as
select v.level1_id, v.level2_id, v.level3_id, v.level4_id, v.level5_id, v.ems_alias, v.sys_alias, v.type, v.admin_state, v.oper_state, v.version, c.xcoord, c.ycoord, v.location_info, v.reserve_int, v.reserve_str, v.sw_type, v.port_count, v.opt_card1, v.opt_card2, v.opt_card3, v.mac_address, v.ip_version, v.ipv4_address, v.ipv6_address, c.login_id, c.login_id coord_login_id
from cm_v_level5_osm v join cm_t_coord c on c.level1_id=v.level1_id and c.level2_id=v.level2_id and c.level3_id=v.level3_id and c.level4_id=v.level4_id and c.level5_id=v.level5_id;

create or replace view cm_v_level1AndCoord_ss as
select v.level1_id, v.ems_alias, v.sys_alias, v.type, v.admin_state, v.oper_state, v.version, c.xcoord, c.ycoord, v.location_info, v.reserve_int, v.reserve_str, c.login_id
from cm_v_level1_ss v join cm_t_coord c on c.level1_id=v.level1_id and c.level2_id=-1;

create or replace view cm_v_level2AndCoord_ss as
select v.level1_id, v.level2_id, v.ems_alias, v.sys_alias, v.type, v.admin_state, v.oper_state, v.version, c.xcoord, c.ycoord, v.location_info, v.reserve_int, v.reserve_str, c.login_id
from cm_v_level2_ss v join cm_t_coord c on c.level1_id=v.level1_id and c.level2_id=v.level2_id and c.level3_id=-1;

create or replace view cm_v_level3AndCoord_ss as
select v.level1_id, v.level2_id, v.level3_id, v.ems_alias, v.sys_alias, v.type, v.protocol_type, v.admin_state, v.oper_state, v.avail_state, v.version, c.xcoord, c.ycoord, v.location_info, v.ip_addr_1, v.ip_addr_2, v.ping_state_1, v.ping_state_2, v.dual_state, v.switch_over, v.reserve_int, v.reserve_str, v.init_state, v.usage_state, v.vendor_name, v.snmp_admin_state, v.snmp_conn_state, v.mib_name, v.retry_cnt, v.timeout, v.snmp_port, v.snmp_version, v.get_community, v.set_community, v.snmp_reserve_str, v.tl1_admin_state, v.tl1_conn_state, v.encoding_type, v.login_id, v.passwd, v.tl1_port, v.hello_cmd, v.login_prompt, v.passwd_prompt, v.tl1_reserve_str, v.login_id2, v.passwd2, v.login2_prompt, v.passwd2_prompt, v.input_prompt, c.login_id coord_login_id
from cm_v_level3_ss v join cm_t_coord c on c.level1_id=v.level1_id and c.level2_id=v.level2_id and c.level3_id=v.level3_id and c.level4_id=-1;

create or replace view cm_v_level4AndCoord_ss as
select v.level1_id, v.level2_id, v.level3_id, v.level4_id, v.ems_alias, v.sys_alias, v.type, v.admin_state, v.oper_state, v.version, c.xcoord, c.ycoord, v.location_info, v.reserve_int, v.reserve_str, c.login_id, c.login_id coord_login_id
from cm_v_level4_ss v join cm_t_coord c on c.level1_id=v.level1_id and c.level2_id=v.level2_id and c.level3_id=v.level3_id and c.level4_id=v.level4_id and c.level5_id=-1;

create or replace view cm_v_level5AndCoord_ss as
select v.level1_id, v.level2_id, v.level3_id, v.level4_id, v.level5_id, v.ems_alias, v.sys_alias, v.type, v.admin_state, v.oper_state, v.version, c.xcoord, c.ycoord, v.location_info, v.reserve_int, v.reserve_str, v.loc_in_rack, v.loc_in_shelf, v.led_info, c.login_id, c.login_id coord_login_id
from cm_v_level5_ss v join cm_t_coord c on c.level1_id=v.level1_id and c.level2_id=v.level2_id and c.level3_id=v.level3_id and c.level4_id=v.level4_id and c.level5_id=v.level5_id;
