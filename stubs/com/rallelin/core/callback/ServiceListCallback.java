// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.callback;

import com.rallelin.core.vo.MllChatService;

import java.util.List;

/**
 * Result of ChatService.searchUser, delivered on the main thread. The list is never null.
 */
public interface ServiceListCallback {
    void onSuccess(List<MllChatService> services);

    void onFailure(Exception e);
}
