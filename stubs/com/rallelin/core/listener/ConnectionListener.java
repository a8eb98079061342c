// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.listener;

/**
 * Connection state of the chat session. Called on the main thread.
 */
public interface ConnectionListener {
    /** init was given no usable setting, so no session could be opened. */
    void onConnectionError(Exception e);

    /** A session (anonymous from init, registered from login) is open. */
    void onConnected();

    /** The server ended the session (ChatService.kickOffline). */
    void onKickedOffline(Exception e);
}
