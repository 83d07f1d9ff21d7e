create table if not exists cg_data_source (
	id varchar(32) primary key,
	description varchar(200),
	db_type varchar(20),
	db_name varchar(100),
	server varchar(100),
	port varchar(10),
	username varchar(100),
	password varchar(100)
);

create table if not exists cg_table_config (
	id varchar(32) primary key,
	table_name varchar(100),
	entity_name varchar(100),
	description varchar(200),
	is_checkbox char(1),
	is_page char(1),
	is_tree char(1)
);

create table if not exists cg_column_config (
	id varchar(32) primary key,
	table_id varchar(32),
	column_name varchar(100),
	column_type varchar(50),
	column_length int,
	description varchar(500),
	field_name varchar(100),
	field_type varchar(50),
	nullable char(1),
	sort char(1),
	is_key char(1),
	show_type varchar(20),
	is_query char(1),
	query_mode varchar(20),
	query_type varchar(20),
	is_show_list char(1),
	is_show_form char(1),
	form_valid_type varchar(50),
	order_no int
);
