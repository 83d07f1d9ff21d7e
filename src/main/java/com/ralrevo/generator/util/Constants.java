package com.ralrevo.generator.util;

/**
 * 常量
 */
public class Constants {

    /** 保存成功 */
    public final static String MESSAGE_SAVE_SUCCESS = "保存成功";

    /** 新增成功 */
    public final static String MESSAGE_ADD_SUCCESS = "新增成功";

    /** 修改成功 */
    public final static String MESSAGE_UPDATE_SUCCESS = "修改成功";

    /** 删除成功 */
    public final static String MESSAGE_DELETE_SUCCESS = "删除成功";

    /** 导出成功 */
    public final static String MESSAGE_EXPORT_SUCCESS = "导出成功";

    /** 操作失败 */
    public final static String MESSAGE_OPERATE_FAIL = "操作失败";

    /** 系统错误，请联系管理员 */
    public final static String MESSAGE_ERROR = "系统错误，请联系管理员";

    /** 数据不存在 */
    public final static String MESSAGE_DATA_NOT_EXIST = "数据不存在";

    /** 连接数据库异常，请检查连接信息是否正确 */
    public final static String MESSAGE_DATA_SOURCE_ERROR = "连接数据库异常，请检查连接信息是否正确";

    /** 表配置已生成 */
    public final static String MESSAGE_BUILD_CONFIG_SUCCESS = "表配置已生成";

    /** 表配置生成失败 */
    public final static String MESSAGE_BUILD_CONFIG_FAIL = "表配置生成失败";

    /** 代码生成成功 */
    public final static String MESSAGE_GENERATE_CODE_SUCCESS = "代码生成成功";

    /** 代码生成失败 */
    public final static String MESSAGE_GENERATE_CODE_FAIL = "代码生成失败";

}
