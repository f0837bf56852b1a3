-- cpm: call-processing tables read and written by db.cpm.DbCPm.
-- Column order follows DbCPm's positional inserts; the primary keys are the columns that its
-- updates and deletes match on (the three level ids first, except in cpm_t_svc_profile).

CREATE TABLE IF NOT EXISTS cpm_t_mtp_o_sp (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
type INT, ospi VARCHAR(32) NOT NULL, osp_name VARCHAR(64),
PRIMARY KEY (level1_id, level2_id, level3_id, ospi));
CREATE TABLE IF NOT EXISTS cpm_t_mtp_d_sp (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
type VARCHAR(32), dspi VARCHAR(32) NOT NULL, ospi VARCHAR(32), dsp_name VARCHAR(64), group_name VARCHAR(64), lbind VARCHAR(32),
PRIMARY KEY (level1_id, level2_id, level3_id, dspi));
CREATE TABLE IF NOT EXISTS cpm_t_mtp_lnkset (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
type INT, ospi VARCHAR(32) NOT NULL, dspi VARCHAR(32) NOT NULL,
PRIMARY KEY (level1_id, level2_id, level3_id, ospi, dspi));
CREATE TABLE IF NOT EXISTS cpm_t_mtp_slnk (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
type INT, ospi VARCHAR(32) NOT NULL, dspi VARCHAR(32) NOT NULL, link_type INT NOT NULL, card_name VARCHAR(64), trunk_id INT, bit_rate INT,
PRIMARY KEY (level1_id, level2_id, level3_id, ospi, dspi, link_type));
CREATE TABLE IF NOT EXISTS cpm_t_mtp_srte (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
type INT, ospi VARCHAR(32) NOT NULL, dspi VARCHAR(32) NOT NULL, near_dspi VARCHAR(32), near_dsp_name VARCHAR(64), priority INT,
PRIMARY KEY (level1_id, level2_id, level3_id, ospi, dspi));
CREATE TABLE IF NOT EXISTS cpm_t_sccp_ss (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
ss_id VARCHAR(32) NOT NULL, type INT, dspi VARCHAR(32), ss_name VARCHAR(64),
PRIMARY KEY (level1_id, level2_id, level3_id, ss_id));
CREATE TABLE IF NOT EXISTS cpm_t_sccp_lss (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
lss_id VARCHAR(32) NOT NULL, lss_name VARCHAR(64),
PRIMARY KEY (level1_id, level2_id, level3_id, lss_id));
CREATE TABLE IF NOT EXISTS cpm_t_sccp_gt_rule (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
gt_type INT, rule_id INT NOT NULL, num_plan INT, enc_scheme INT, addr_nature INT,
PRIMARY KEY (level1_id, level2_id, level3_id, rule_id));
CREATE TABLE IF NOT EXISTS cpm_t_sccp_gt (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
gt_type INT, rule_id INT NOT NULL, gt VARCHAR(32) NOT NULL, dspi VARCHAR(32), ss_id VARCHAR(32), ngt VARCHAR(32), p_mode INT,
PRIMARY KEY (level1_id, level2_id, level3_id, rule_id, gt));
CREATE TABLE IF NOT EXISTS cpm_t_timer (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
id VARCHAR(32) NOT NULL, type VARCHAR(32), ss_carrier_id VARCHAR(32), area_code_flag INT, comm1 INT,
company VARCHAR(64), domain VARCHAR(128), host_addr VARCHAR(64), netmask VARCHAR(64),
area_code INT, prefix_trans_length INT, digit_timer1 INT, digit_timer2 INT, digit_timer3 INT,
tone_time BIGINT, ring_time BIGINT, howler_tone_cycle INT, pre_release_time INT,
caw_tone_on1 INT, caw_tone_on2 INT, caw_tone_off1 INT, caw_tone_off2 INT, caw_tone_retry_cnt INT, caw_ring INT,
mc_handling_type VARCHAR(32), dflt_wml_time INT, rbt_type VARCHAR(32), sip_cert_type VARCHAR(32),
min_reg_interval INT, forking_type VARCHAR(32), mdp_time INT,
PRIMARY KEY (level1_id, level2_id, level3_id, id));
CREATE TABLE IF NOT EXISTS cpm_t_rcrta (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
id INT NOT NULL, del_digit_cnt INT, ins_digit VARCHAR(32), appen_digit VARCHAR(32),
PRIMARY KEY (level1_id, level2_id, level3_id, id));
CREATE TABLE IF NOT EXISTS cpm_t_pfx (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
digit VARCHAR(32) NOT NULL, code_type VARCHAR(32) NOT NULL, min_digit_cnt INT, max_digit_cnt INT,
call_type VARCHAR(32), serv_supp_type VARCHAR(32), mdp INT, rcrta_id INT, apply_carrier INT, country_code VARCHAR(16),
rte_list_id INT, s_rte_id INT, pbx_grp_id INT, circuit_id INT, call_category INT, mal_trace INT,
msg_trace VARCHAR(32), digit_observation VARCHAR(32), charg_data INT, gs_call_num_cond INT, gs_charg_data INT,
ppmrc INT, lnp_type INT, cbx_prtctn VARCHAR(32), emergency VARCHAR(32), gts_info VARCHAR(32), xo_base VARCHAR(32),
PRIMARY KEY (level1_id, level2_id, level3_id, digit, code_type));
CREATE TABLE IF NOT EXISTS cpm_t_list_pfx_dn (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
prefix VARCHAR(32) NOT NULL, dn VARCHAR(32) NOT NULL, circuit_id VARCHAR(32), `condition` VARCHAR(32),
PRIMARY KEY (level1_id, level2_id, level3_id, prefix, dn));
CREATE TABLE IF NOT EXISTS cpm_t_pfx_min (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
digit VARCHAR(32) NOT NULL, gts VARCHAR(32), PRIMARY KEY (level1_id, level2_id, level3_id, digit));
CREATE TABLE IF NOT EXISTS cpm_t_pfx_dcn (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
dcn_pfx VARCHAR(32) NOT NULL, dcn VARCHAR(32), PRIMARY KEY (level1_id, level2_id, level3_id, dcn_pfx));
CREATE TABLE IF NOT EXISTS cpm_t_area_code (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
id INT NOT NULL, name VARCHAR(64), ins VARCHAR(32), PRIMARY KEY (level1_id, level2_id, level3_id, id));
CREATE TABLE IF NOT EXISTS cpm_t_treatment (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
id INT NOT NULL, name VARCHAR(64), type VARCHAR(32), idx INT, PRIMARY KEY (level1_id, level2_id, level3_id, id));
CREATE TABLE IF NOT EXISTS cpm_t_acoustic (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
protocol VARCHAR(32) NOT NULL, cause INT, amnt_id INT, PRIMARY KEY (level1_id, level2_id, level3_id, protocol));
CREATE TABLE IF NOT EXISTS cpm_t_acoustic_anm (level1_id INT NOT NULL, level2_id INT NOT NULL, level3_id INT NOT NULL,
id INT NOT NULL, name VARCHAR(64), stat INT, call_class INT, call_reason INT, protocol VARCHAR(32), acstc_type VARCHAR(32),
acstc_id INT, rpt_cnter INT, cause INT, PRIMARY KEY (level1_id, level2_id, level3_id, id));
CREATE TABLE IF NOT EXISTS cpm_t_svc_profile (profile INT NOT NULL PRIMARY KEY, ncos INT, clip INT, clir INT, three_pty INT,
cfu INT, cfb INT, cfnr_cfd INT, acr INT, ccbs INT, mcid INT, cw INT, hold INT);
