// Stand-in for the Umeng social SDK's common share-content base (the SDK isn't served from Maven Central and needs the WeChat/QQ clients and servers). It keeps what the app sets,
// with getters so a run can read what was shared.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {
    private String shareContent;
    private String title;
    private String targetUrl;
    private UMImage shareImage;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getTitle() {
        return title;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public UMImage getShareImage() {
        return shareImage;
    }
}
