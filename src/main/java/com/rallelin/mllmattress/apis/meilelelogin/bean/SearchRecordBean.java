/*
 * One search entry: the searched text and when it was searched.
 */
package com.rallelin.mllmattress.apis.meilelelogin.bean;

public class SearchRecordBean {
    /**
     * 搜索记录
     */
    public String key;
    /**
     * 搜索时间
     */
    public Long time;
}
