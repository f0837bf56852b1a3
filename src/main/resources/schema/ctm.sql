-- Call trace, call traffic and call fault history (db.ctm.DbCtm), insert-only. Every read
-- filters on event_time.

-- DbCtm writes and reads times with to_date(text, 'yyyy-mm-dd hh24:mi:ss') and derives the
-- month with to_number(to_char(..., 'MM')). MariaDB has to_char, the two functions below add
-- to_date (for the formats made of yyyy, mm, dd, hh24, mi, ss) and to_number.
CREATE OR REPLACE FUNCTION to_date(str VARCHAR(64), fmt VARCHAR(64)) RETURNS DATETIME DETERMINISTIC
RETURN STR_TO_DATE(str, REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(REPLACE(LOWER(fmt),
'hh24', '%H'), 'mi', '%i'), 'yyyy', '%Y'), 'mm', '%m'), 'dd', '%d'), 'ss', '%s'));

CREATE OR REPLACE FUNCTION to_number(str VARCHAR(64)) RETURNS DOUBLE DETERMINISTIC
RETURN CAST(str AS DOUBLE);

CREATE TABLE IF NOT EXISTS ctm_t_call_fault_info (msn VARCHAR(32), ne_name VARCHAR(64), ne_dn VARCHAR(64),
msg_id VARCHAR(32), event_time DATETIME, month INT, message TEXT, KEY (event_time));

CREATE TABLE IF NOT EXISTS ctm_t_call_trace_info (msn VARCHAR(32), ne_name VARCHAR(64), ne_dn VARCHAR(64),
dst_ne VARCHAR(64), msg_id VARCHAR(32), event_time DATETIME, month INT, message TEXT, KEY (event_time));

CREATE TABLE IF NOT EXISTS ctm_t_call_traffic_info (msn VARCHAR(32), ne_name VARCHAR(64), ne_dn VARCHAR(64),
msg_id VARCHAR(32), event_time DATETIME, month INT, message TEXT, KEY (event_time));

CREATE TABLE IF NOT EXISTS ctm_t_call_traffic_info_acr (msn VARCHAR(32), ne_name VARCHAR(64), ne_dn VARCHAR(64),
event_time DATETIME, month INT, tx_thruput BIGINT, txrx_thruput BIGINT, rx_thruput BIGINT, KEY (event_time));

-- insCtmTCallTrafficInfoRas inserts without a column list: the column order is fixed
CREATE TABLE IF NOT EXISTS ctm_t_call_traffic_info_ras (msn VARCHAR(32), ne_name VARCHAR(64), ne_dn VARCHAR(64),
event_time DATETIME, month INT,
dl_tx_sdus BIGINT, dl_tx_bytes BIGINT, dl_re_tx_sdus BIGINT, dl_re_tx_bytes BIGINT, ul_rx_sdus BIGINT, ul_rx_bytes BIGINT,
num_dltc_id INT,
dltc_id0 INT, dltc_tx_sdus0 BIGINT, dltc_tx_bytes0 BIGINT, dltc_re_tx_sdus0 BIGINT, dltc_re_tx_bytes0 BIGINT,
dltc_id1 INT, dltc_tx_sdus1 BIGINT, dltc_tx_bytes1 BIGINT, dltc_re_tx_sdus1 BIGINT, dltc_re_tx_bytes1 BIGINT,
dltc_id2 INT, dltc_tx_sdus2 BIGINT, dltc_tx_bytes2 BIGINT, dltc_re_tx_sdus2 BIGINT, dltc_re_tx_bytes2 BIGINT,
dltc_id3 INT, dltc_tx_sdus3 BIGINT, dltc_tx_bytes3 BIGINT, dltc_re_tx_sdus3 BIGINT, dltc_re_tx_bytes3 BIGINT,
num_ultc_id INT,
ultc_id0 INT, ultc_rx_sdus0 BIGINT, ultc_rx_bytes0 BIGINT,
ultc_id1 INT, ultc_rx_sdus1 BIGINT, ultc_rx_bytes1 BIGINT,
ultc_id2 INT, ultc_rx_sdus2 BIGINT, ultc_rx_bytes2 BIGINT,
ultc_id3 INT, ultc_rx_sdus3 BIGINT, ultc_rx_bytes3 BIGINT, KEY (event_time));

-- insCtmTCallTraceList inserts without a column list: the column order is fixed
CREATE TABLE IF NOT EXISTS ctm_t_call_trace_list (sys_alias VARCHAR(64) NOT NULL, type INT, mac_addr VARCHAR(32) NOT NULL,
nai VARCHAR(128), user_name VARCHAR(64), oper_user VARCHAR(64), basic_flag INT, service_flag INT, ho_flag INT,
auth_flag INT, acc_flag INT, acr_traffic INT, ras_traffic INT, ras_rf INT, KEY (sys_alias, mac_addr));
