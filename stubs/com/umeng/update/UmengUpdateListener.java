// Stand-in for the Umeng update SDK's result callback (the SDK isn't served from Maven Central).
package com.umeng.update;

public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
