/*
 * Generates source files from FreeMarker templates for one table configuration. The constructor
 * builds a single data map from the GenerateCodeConfig. invoke then renders every file in the
 * classpath folder generator/template/<pageModel> with that map. Each template's output location
 * comes from getPath, which reads the target type and a name pattern out of the template file
 * name, builds a directory under the configured project path and creates it if needed. Existing
 * files at those paths are overwritten.
 */
package com.ralrevo.generator.util;

import com.ralrevo.generator.entity.ColumnConfig;
import com.ralrevo.generator.entity.GenerateCodeConfig;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.util.ResourceUtils;

/**
 * 代码生成工具类
 */
public class CodeGenerateUtil {

    /** Java代码根目录 */
    private final static String JAVA_ROOT = "/src/main/java/";

    /** Resources目录 */
    private final static String RESOURCES_ROOT = "/src/main/resources/";

    /** HTML目录 */
    private final static String HTML_BASE_PATH = "templates/";

    /** 静态资源目录 */
    private final static String STATIC_BASE_PATH = "static/";

    /** 生成代码配置 */
    private GenerateCodeConfig config;

    /** 数据 */
    private Map<String, Object> data;

    /**
     * 构造器
     */
    public CodeGenerateUtil(GenerateCodeConfig generateCodeConfig) {
        this.config = generateCodeConfig;
        // The data map is built once here, so createDate is the construction day for every file
        // that invoke renders.
        this.data = this.initData(this.config);
    }

    /**
     * 获取配置
     *
     * @param folderFile folderFile
     * @return Configuration
     */
    protected Configuration getConfiguration(File folderFile) throws IOException {
        // Templates are loaded from the given folder as UTF-8, with the China locale and
        // FreeMarker 2.3.23 compatibility settings.
        Configuration cfg = new Configuration(Configuration.VERSION_2_3_23);
        cfg.setDirectoryForTemplateLoading(folderFile);
        cfg.setLocale(Locale.CHINA);
        cfg.setDefaultEncoding("UTF-8");
        return cfg;
    }

    /**
     * 处理代码模板，生成最终的代码文件
     */
    public void invoke() throws Exception {

        String folderPath = "generator/template/" + this.config.getPageModel();
        // ResourceUtils.getFile needs the classpath folder to resolve to a real file on disk;
        // listFiles returns null if it is not a directory, and then nothing is generated.
        File folderFile = ResourceUtils.getFile("classpath:" + folderPath);
        File[] templateFiles = folderFile.listFiles();

        if (templateFiles != null) {
            for(File templateFile : templateFiles) {
                // 当前文件路径
                String filePath = this.getPath(templateFile.getName().replace(".ftl", ""));
                // 加载模板文件和相应的值
                Template template = this.getConfiguration(folderFile).getTemplate(templateFile.getName());
                // 应用值输出结果到文件
                Writer out = new OutputStreamWriter(new FileOutputStream(filePath), "utf-8");
                try {
                    // The writer is closed even when processing fails, and a failure stops the
                    // loop, so later templates are not rendered.
                    template.process(this.data, out);
                } finally {
                    // 关闭文件流
                    out.close();
                }
            }
        }

    }

    /**
     * 初始化参数
     *
     * @param generateCodeConfig 代码生成配置
     */
    private Map<String, Object> initData(GenerateCodeConfig generateCodeConfig) {
        // 定义参数Map
        Map<String, Object> data = new HashMap<>();
        // 设置参数
        data.put("bizBasePackage", generateCodeConfig.getBizBasePackage());
        data.put("controlBasePackage", generateCodeConfig.getControlBasePackage());
        data.put("pageBasePackage", generateCodeConfig.getPageBasePackage());
        data.put("jsBasePackage", generateCodeConfig.getJsBasePackage());
        // In project package style entityPackage becomes a leading-dot suffix such as ".user" that
        // templates can append to package names; otherwise it is empty.
        data.put("entityPackage", "project".equals(generateCodeConfig.getPackageStyle()) ? "." + generateCodeConfig.getEntityPackage() : "");
        data.put("tableName", generateCodeConfig.getTableConfig().getTableName());
        data.put("entityName", generateCodeConfig.getTableConfig().getEntityName());
        data.put("description", generateCodeConfig.getTableConfig().getDescription());
        data.put("tableConfig", generateCodeConfig.getTableConfig());
        data.put("createDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        data.put("author", generateCodeConfig.getAuthor());
        data.put("columns", generateCodeConfig.getTableConfig().getColumnConfigs());
        // Only the first column whose isKey is "Y" sets the pk keys; with no key column they are
        // absent from the map.
        for (ColumnConfig column : generateCodeConfig.getTableConfig().getColumnConfigs()) {
            if ("Y".equals(column.getIsKey())) {
                data.put("pkField", column.getFieldName());
                data.put("pkType", column.getFieldType());
                data.put("pkColumn", column.getColumnName());
                break;
            }
        }
        return data;
    }

    /**
     * 根据模板文件名称获取文件路径
     */
    private String getPath(String templateFileName) {
        StringBuilder path = new StringBuilder(this.config.getProjectPath());
        // Template names follow suffix_name with an xxx placeholder, as java_xxxServiceImpl from
        // java_xxxServiceImpl.ftl; a name missing either marker returns the bare project path and
        // no directory is created.
        if (templateFileName.contains("_") && templateFileName.contains("xxx")) {
            String[] names = templateFileName.split("_");
            String suffix = names[0];
            String name = names[1];

            // This default name, with xxx replaced by FieldUtil.getInitialSmall of the entity
            // name, is kept for xml, js and html files; only the first two underscore-separated
            // parts are read.
            String fileName = name.replace("xxx", FieldUtil.getInitialSmall(this.config.getTableConfig().getEntityName())) + "." + suffix;

            if ("java".equals(suffix)) {
                // Java文件
                path.append(CodeGenerateUtil.JAVA_ROOT);
                // 生成目录包名
                if (name.contains("Controller")) {
                    path.append(this.config.getControlBasePackage().replace(".", "/"));
                } else {
                    path.append(this.config.getBizBasePackage().replace(".", "/"));
                }
                path.append("/");
                // 生成目录名称
                if (name.contains("Impl") || name.contains("impl")) {
                    // For java_xxxServiceImpl the folder ends in service/impl: xxx and Impl are
                    // stripped, the rest is lower-cased and impl is appended; xxxController
                    // instead gives controller under the control base package.
                    path.append(name.replace("xxx", "").replace("Impl", "").replace("impl", "").toLowerCase()).
                            append("/").append("impl");
                } else {
                    path.append(name.replace("xxx", "").toLowerCase());
                }

                if ("project".equals(this.config.getPackageStyle())) {
                    path.append("/").append(this.config.getEntityPackage());
                }

                // 生成文件名称
                if (name.contains("Entity") || name.contains("entity")) {
                    // Entity templates drop the Entity word, so for entity User xxxEntity becomes
                    // User.java; other names keep the rest, as xxxServiceImpl becomes
                    // UserServiceImpl.java.
                    fileName = name.replace("xxxEntity", this.config.getTableConfig().getEntityName()).replace("xxxentity", this.config.getTableConfig().getEntityName()) + "." + suffix;
                } else {
                    fileName = name.replace("xxx", this.config.getTableConfig().getEntityName()) + "." + suffix;
                }
            } else if ("xml".equals(suffix)) {
                // XML文件
                path.append(CodeGenerateUtil.RESOURCES_ROOT).append(this.config.getSqlBasePackage().replace(".", "/"));
            } else if ("js".equals(suffix)) {
                // JS文件
                path.append(CodeGenerateUtil.RESOURCES_ROOT).append(CodeGenerateUtil.STATIC_BASE_PATH).append(this.config.getJsBasePackage().replace(".", "/")).append("/").append(this.config.getEntityPackage());
            } else if ("html".equals(suffix)) {
                // HTML文件
                path.append(CodeGenerateUtil.RESOURCES_ROOT).append(CodeGenerateUtil.HTML_BASE_PATH).append(this.config.getPageBasePackage().replace(".", "/")).append("/").append(this.config.getEntityPackage());
            }

            // 创建目录
            File folder = new File(path.toString());
            if (!folder.exists()) {
                // mkdirs creates all missing parent folders, so FileOutputStream in invoke can
                // open the file.
                folder.mkdirs();
            }

            // 返回生成文件路径
            path.append("/").append(fileName);
        }
        return path.toString();
    }

}
