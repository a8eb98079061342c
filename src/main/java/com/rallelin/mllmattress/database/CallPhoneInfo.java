package com.rallelin.mllmattress.database;

/**
 * Holds one call record with avatar, nickname, phone, date and owning username, as DataManager
 * stores in MllChatCallPhoneInfo and reads back per username.
 */
public class CallPhoneInfo {
    private String avatar;
    private String nickName;
    private String phone;
    /**
     * DataManager ignores this on insert and stores the current time in milliseconds, which comes
     * back here as text.
     */
    private String date;
    private String username;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
