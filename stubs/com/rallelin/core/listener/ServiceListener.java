// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.listener;

import com.rallelin.core.vo.MllChatService;

/**
 * Outcome of ChatService.addFriend, given as the profile asked for. Called on the main thread.
 */
public interface ServiceListener {
    void onServiceSuccess(MllChatService service);

    void onServiceFailure(MllChatService service, Exception e);
}
