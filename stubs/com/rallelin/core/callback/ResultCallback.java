// Stand-in for the shop's chat SDK com.rallelin.core, written for this build, since the SDK and
// its chat server cannot be had.
package com.rallelin.core.callback;

/**
 * A JSON text result. Implemented by the app's product-card lookup, which is started with
 * ChatService.getProductInfo.
 */
public interface ResultCallback {
    void onResult(String json);

    void onFailure(Exception e);
}
