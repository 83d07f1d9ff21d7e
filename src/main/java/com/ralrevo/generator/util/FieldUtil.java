/*
 * Static string helpers: a blank check and a snake_case to camelCase conversion. CommonDao uses
 * the conversion to match column labels to fields, and ReadTableUtil uses it to name generated
 * fields.
 */
package com.ralrevo.generator.util;

/**
 * 字段处理工具类
 */
public class FieldUtil {

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as empty.
        return str == null || str.trim().isEmpty();
    }

    /**
     * 判断字符串是否不为空
     */
    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * 下划线名称转为首字母大写的驼峰名称，例如user_info转为UserInfo
     */
    public static String formatFieldCapital(String name) {
        StringBuilder result = new StringBuilder();
        for (String part : name.split("_")) {
            // Empty parts from leading, trailing or doubled underscores are dropped, so _a__b_
            // becomes AB. Letters after the first keep their case, so USER_ID becomes USERID.
            if (!part.isEmpty()) {
                result.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return result.toString();
    }

    /**
     * 首字母小写，例如UserInfo转为userInfo
     */
    public static String getInitialSmall(String name) {
        return name.isEmpty() ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * 字段名转为属性名，例如db_type转为dbType
     */
    public static String formatField(String columnName) {
        // For example, created_at becomes CreatedAt and then createdAt.
        return getInitialSmall(formatFieldCapital(columnName));
    }

}
