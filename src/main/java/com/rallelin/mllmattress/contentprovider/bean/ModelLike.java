package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 只取返回中的 msg；有 msg 表示没有数据。
 */
public class ModelLike extends BaseBean {

    /**
     * This class declares msg and nothing else, so no other reply field can be read from it.
     */
    private String msg;

    public String getMsg() {
        return msg;
    }
}
