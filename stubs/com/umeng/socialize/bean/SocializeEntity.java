// Stand-in for the Umeng social SDK's share entity (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers). The app only receives it in share
// callbacks and reads nothing from it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
