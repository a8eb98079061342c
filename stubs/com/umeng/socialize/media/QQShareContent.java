// Stand-in for the Umeng social SDK's QQ share content (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers).
package com.umeng.socialize.media;

public class QQShareContent extends BaseShareContent {
}
