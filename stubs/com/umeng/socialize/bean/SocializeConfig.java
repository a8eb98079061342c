// Stand-in for the Umeng social SDK's service configuration (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers). The stand-in shows no toasts of
// its own, so closing them changes nothing.
package com.umeng.socialize.bean;

public class SocializeConfig {
    public void closeToast() {
    }
}
