/*
 * Makes primary keys from random UUIDs with the hyphens stripped, giving 32 hex characters.
 */
package com.ralrevo.generator.util;

import java.util.UUID;

public class PKUtil {

    /**
     * 生成主键
     */
    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

}
