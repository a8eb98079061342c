// Stand-in for the Umeng social SDK's media type (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers): anything a service can share.
package com.umeng.socialize.media;

public interface UMediaObject {
}
