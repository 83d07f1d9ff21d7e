/*
 * Reads table names and column metadata from a target database described by a DataSource entity,
 * using JDBC DatabaseMetaData on a separate DriverManager connection instead of the application's
 * pool. Each public method opens its own connection through getConnection and closes it when done.
 * readTableColumn turns each metadata row into a ColumnConfig: it copies the database facts, looks
 * up key membership in a separate primary-key read, and sets every display and query setting to a
 * fixed default. getFieldType picks the Java type name from the java.sql.Types code.
 */
package com.ralrevo.generator.util;

import com.ralrevo.generator.entity.ColumnConfig;
import com.ralrevo.generator.entity.DataSource;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 读取数据源的表和字段工具类
 */
public class ReadTableUtil {

    /**
     * 读取数据库的全部表名
     *
     * @param dataSource 数据源配置
     * @return 表名列表
     */
    public List<String> readAllTableNames(DataSource dataSource) throws Exception {
        List<String> tableNames = new ArrayList<>();
        try (Connection conn = this.getConnection(dataSource);
             ResultSet rs = conn.getMetaData().getTables(dataSource.getDbName(), null, "%", new String[]{"TABLE"})) {
            while (rs.next()) {
                tableNames.add(rs.getString("TABLE_NAME"));
            }
        }
        return tableNames;
    }

    /**
     * 按字段顺序读取表的字段配置
     *
     * @param dataSource 数据源配置
     * @param tableName  表名
     * @return 字段配置列表
     */
    public List<ColumnConfig> readTableColumn(DataSource dataSource, String tableName) throws Exception {
        List<ColumnConfig> columns = new ArrayList<>();
        try (Connection conn = this.getConnection(dataSource)) {
            DatabaseMetaData meta = conn.getMetaData();
            // Primary key names are collected before the column cursor is opened, so each column
            // can be marked as it is read.
            Set<String> keys = new HashSet<>();
            try (ResultSet rs = meta.getPrimaryKeys(dataSource.getDbName(), null, tableName)) {
                while (rs.next()) {
                    keys.add(rs.getString("COLUMN_NAME"));
                }
            }
            // JDBC returns column rows ordered by position, so the list follows the table
            // definition.
            try (ResultSet rs = meta.getColumns(dataSource.getDbName(), null, tableName, "%")) {
                while (rs.next()) {
                    ColumnConfig column = new ColumnConfig();
                    column.setColumnName(rs.getString("COLUMN_NAME"));
                    column.setColumnType(rs.getString("TYPE_NAME"));
                    // getInt returns 0 when COLUMN_SIZE is SQL NULL.
                    column.setColumnLength(rs.getInt("COLUMN_SIZE"));
                    column.setDescription(rs.getString("REMARKS"));
                    column.setFieldName(FieldUtil.formatField(column.getColumnName()));
                    // DATA_TYPE is a java.sql.Types code, not the database's own type name.
                    column.setFieldType(this.getFieldType(rs.getInt("DATA_TYPE")));
                    // IS_NULLABLE may be YES, NO or empty when unknown; anything other than YES
                    // becomes N.
                    column.setNullable("YES".equals(rs.getString("IS_NULLABLE")) ? "Y" : "N");
                    column.setIsKey(keys.contains(column.getColumnName()) ? "Y" : "N");
                    column.setOrderNo(rs.getInt("ORDINAL_POSITION"));
                    // None of the remaining settings come from metadata. Every column starts shown
                    // in the list and the form, not queried, not sorted, with equality as the
                    // query mode.
                    column.setShowType("text");
                    column.setIsQuery("N");
                    column.setQueryMode("=");
                    column.setQueryType("text");
                    column.setIsShowList("Y");
                    column.setIsShowForm("Y");
                    column.setFormValidType("");
                    column.setSort("N");
                    columns.add(column);
                }
            }
        }
        return columns;
    }

    /**
     * 按数据源类型连接数据库
     */
    private Connection getConnection(DataSource dataSource) throws Exception {
        // Any other dbType, for example oracle, fails here with the Constants message before a
        // connection is attempted.
        if (!"mysql".equals(dataSource.getDbType())) {
            throw new SQLException(Constants.MESSAGE_DATA_SOURCE_ERROR);
        }
        String url = "jdbc:mysql://" + dataSource.getServer() + ":" + dataSource.getPort() + "/" + dataSource.getDbName();
        return DriverManager.getConnection(url, dataSource.getUsername(), dataSource.getPassword());
    }

    /**
     * 字段类型转为Java类型
     */
    private String getFieldType(int dataType) {
        // MySQL bigint maps to Long, decimal(10,2) to BigDecimal and datetime, reported as
        // TIMESTAMP, to Date. Codes not listed, such as VARCHAR, CHAR or BLOB, fall through to
        // String.
        switch (dataType) {
            case Types.BIT:
            case Types.BOOLEAN:
                return "Boolean";
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
                return "Integer";
            case Types.BIGINT:
                return "Long";
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
                return "Double";
            case Types.DECIMAL:
            case Types.NUMERIC:
                return "BigDecimal";
            case Types.DATE:
            case Types.TIME:
            case Types.TIMESTAMP:
                return "Date";
            default:
                return "String";
        }
    }

}
