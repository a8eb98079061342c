// Stand-in for the Umeng social SDK's WeChat chat share content (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
