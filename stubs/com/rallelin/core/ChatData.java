// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core;

import com.rallelin.core.vo.MllChatService;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat server's own users at start: the shop's service staff and a few customers who are
 * known by phone number. Users who log in or init later are added to ChatService's profiles.
 */
final class ChatData {
    /** Service staff: username, nickname, tel, sex. The first one serves every user's service room. */
    static final String[][] STAFF = {
            {"mll_service_1", "客服小美", "4001234567", "女"},
            {"mll_service_2", "客服小林", "4001234568", "男"},
    };

    /** Known customers: phone (also the username and tel), nickname, sex. */
    static final String[][] USERS = {
            {"13800000001", "张先生", "男"},
            {"13800000002", "李女士", "女"},
            {"13900000003", "王小姐", "保密"},
    };

    private ChatData() {
    }

    /** The username of the staff member who serves every user's service room. */
    static String serviceUsername() {
        return STAFF[0][0];
    }

    /** Fresh profiles of all staff and known customers, staff first. */
    static List<MllChatService> profiles() {
        List<MllChatService> list = new ArrayList<MllChatService>();
        for (String[] row : STAFF) {
            list.add(profile(row[0], row[1], row[2], row[3]));
        }
        for (String[] row : USERS) {
            list.add(profile(row[0], row[1], row[0], row[2]));
        }
        return list;
    }

    private static MllChatService profile(String username, String nickname, String tel, String sex) {
        MllChatService service = new MllChatService();
        service.setUsername(username);
        service.setNickname(nickname);
        service.setTel(tel);
        service.setSex(sex);
        return service;
    }
}
