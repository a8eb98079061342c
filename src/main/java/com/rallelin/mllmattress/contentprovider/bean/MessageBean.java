package com.rallelin.mllmattress.contentprovider.bean;

/**
 * Plain server reply: "error" is "0" on success, "msg" the text to show.
 */
public class MessageBean {
    /**
     * error is a string, so test it with "0".equals(error), which also copes with null.
     */
    private String error;
    private String msg;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }
}
