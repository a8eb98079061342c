// Stand-in for the iFlytek speech SDK's engine-init callback (the SDK isn't served from Maven
// Central and its engine is native code).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
