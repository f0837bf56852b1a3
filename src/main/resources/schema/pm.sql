-- Performance management (db.pm.DbPmOSM): thresholds, port and user-id monitoring jobs, automatic
-- report schedules, and the performance samples that the threshold formulas are evaluated on.

-- setPmThresholdInfoOSM inserts without a column list: the column order is fixed
CREATE TABLE IF NOT EXISTS pm_t_threshold_info_osm (dn VARCHAR(64) NOT NULL, cabinet_no INT NOT NULL,
slot_no INT NOT NULL, card_type VARCHAR(32) NOT NULL, signal_type INT NOT NULL, thres_formula VARCHAR(255) NOT NULL,
thres_title VARCHAR(128), cur_status INT, cur_value DOUBLE, thres_value1 DOUBLE, thres_value2 DOUBLE,
thres_value3 DOUBLE, direction INT,
PRIMARY KEY (dn, cabinet_no, slot_no, card_type, signal_type, thres_formula));

-- the monitor set methods update when the insert meets the primary key (error 1062)
CREATE TABLE IF NOT EXISTS pm_t_portmonitorinfo_osm (ne_no INT NOT NULL, cabinet_no INT NOT NULL,
slot_no INT NOT NULL, port_no INT NOT NULL, period INT, from_time DATETIME, to_time DATETIME,
PRIMARY KEY (ne_no, cabinet_no, slot_no, port_no));

CREATE TABLE IF NOT EXISTS pm_t_useridmonitorinfo_osm (ne_no INT NOT NULL, userid_type INT NOT NULL,
user_id VARCHAR(64) NOT NULL, cabinet_no INT NOT NULL, slot_no INT NOT NULL, port_no INT NOT NULL, period INT,
from_time DATETIME, to_time DATETIME,
PRIMARY KEY (ne_no, userid_type, user_id, cabinet_no, slot_no, port_no));

-- the times are bound as text as given (also "null" for an unset one), hence VARCHAR
CREATE TABLE IF NOT EXISTS pm_t_auto_report_info_osm (id INT NOT NULL, dn VARCHAR(64) NOT NULL,
alias VARCHAR(255) NOT NULL, service_type VARCHAR(64) NOT NULL, report_type VARCHAR(64) NOT NULL,
querystartTime VARCHAR(32), queryendTime VARCHAR(32), intervalparam VARCHAR(32), reportTime VARCHAR(32),
lastReportTime VARCHAR(32),
PRIMARY KEY (id, dn, alias, service_type, report_type));

-- performance samples per NE (level2..level5 ids), card location and signal type. getPIValue only
-- reads them, evaluating a threshold formula over the columns of one sample
CREATE TABLE IF NOT EXISTS pm_t_base (level2_id INT, level3_id INT, level4_id INT, level5_id INT,
lloc VARCHAR(32), signal_type INT, event_time DATETIME, KEY (event_time));
