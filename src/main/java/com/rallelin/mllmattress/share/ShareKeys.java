/*
 * Holds the share keys as mutable static strings. ShareHelper reads the QQ pair when it builds its
 * QQ handler.
 */
package com.rallelin.mllmattress.share;

public class ShareKeys {

    public static String umengKey ="YOUR_UMENG_APP_KEY";
    public static String weixinAppId = "YOUR_WEIXIN_APP_ID";
    public static String weixinSecret = "YOUR_WEIXIN_APP_SECRET";

    public static String qqAppId = "YOUR_QQ_APP_ID";
    public static String qqAppKey = "YOUR_QQ_APP_KEY";
}
