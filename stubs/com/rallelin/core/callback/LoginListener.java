// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.callback;

/**
 * Result of ChatService.login. Called on the main thread. The stand-in calls onLoginFailed or
 * onLoginSucceeded once per login call; it never calls onLoginCleanup.
 */
public interface LoginListener {
    void onLoginFailed(Exception e);

    void onLoginSucceeded();

    void onLoginCleanup(Exception e);
}
