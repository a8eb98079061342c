// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.setting;

import java.io.Serializable;

/**
 * What ChatService.init and ChatService.login are given. The db path, channel and resource are
 * kept but not used by the stand-in, whose state lives in memory.
 */
public class MllChatSetting implements Serializable {
    private static final long serialVersionUID = 1L;

    private boolean anonymously;
    private String username;
    private String token;
    private String channel;
    private String dbPathAndName;
    private String resouce;

    public boolean isAnonymously() {
        return anonymously;
    }

    public void setAnonymously(boolean anonymously) {
        this.anonymously = anonymously;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDbPathAndName() {
        return dbPathAndName;
    }

    public void setDbPathAndName(String dbPathAndName) {
        this.dbPathAndName = dbPathAndName;
    }

    /** The chat resource name (the spelling is the app's). */
    public String getResouce() {
        return resouce;
    }

    public void setResouce(String resouce) {
        this.resouce = resouce;
    }
}
