CREATE TABLE IF NOT EXISTS zrt_card (id IDENTITY, active_code VARCHAR, active_status INT, school_id BIGINT, mac_code VARCHAR,
	user_id BIGINT, plate_type VARCHAR, import_time TIMESTAMP, active_time TIMESTAMP);
CREATE TABLE IF NOT EXISTS zrt_school_opening_record (id IDENTITY, school_id BIGINT, opening_count INT, opening_time TIMESTAMP);
CREATE TABLE IF NOT EXISTS organization (id BIGINT PRIMARY KEY, name VARCHAR, area_code VARCHAR);
CREATE TABLE IF NOT EXISTS user_info (id BIGINT PRIMARY KEY, name VARCHAR, full_name VARCHAR, school_id BIGINT);
