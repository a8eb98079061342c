// Stand-in for the Umeng social SDK's image media (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers). It keeps the image url so a run can read
// what was shared; nothing is downloaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
