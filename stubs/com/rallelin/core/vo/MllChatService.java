// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.vo;

import java.io.Serializable;

/**
 * A chat user's profile: the user, a friend, or a member of the shop's service staff. The
 * username is the login name (a phone number, a device id for an anonymous session, or a staff
 * account); the avatar is a Base64 image text; sex is "男", "女" or "保密".
 */
public class MllChatService implements Serializable {
    private static final long serialVersionUID = 1L;

    private String username;
    private String nickname;
    private String tel;
    private String avatar;
    private String sex;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
