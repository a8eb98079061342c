/*
 * Null-safe blank test: null, empty and whitespace-only strings such as "  " all count as blank.
 */
package com.rallelin.mllmattress.util;

public class StringUtil {
    /**
     * 判断字符串是否为null或空白
     */
    public static boolean isBlank(String str){
        if ((null == str || "".equals(str.trim())) ){
            return true;
        }
        return false;
    }
}
