/*
 * Data holder for the signed-in user: error and msg sit beside the user fields (alias, phone,
 * name, avatar, token, sex, id). Every field is a String, sex and user_id included, and each has a
 * plain getter and setter with no checks or defaults, so an unset field reads as null.
 */
package com.rallelin.mllmattress.apis.meilelelogin.bean;

/**
 * 登录用户信息（验证码登录和token登录的返回）
 */
public class SecurityCodeBean {
    /**
     * error and msg are held in the same object as the user data, not in a separate wrapper.
     */
    private String error;
    private String msg;
    private String alias;
    private String mobile_phone;
    private String userName;
    private String avatar;
    private String token;
    private String sex;
    private String user_id;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getMobile_phone() {
        return mobile_phone;
    }

    public void setMobile_phone(String mobile_phone) {
        this.mobile_phone = mobile_phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
