/*
 * Shares a title, text, link and image to WeChat, WeChat moments or QQ through one
 * UMSocialService. Each method builds a platform handler, checks that the client app is installed,
 * registers the handler, sets the share content and then posts it. A listener shows the outcome as
 * a toast. The order matters: content must be set on the service before postShare, because the
 * service posts whatever media was set last.
 */
package com.rallelin.mllmattress.share;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class ShareHelper {
    /**
     * This context is used for every handler, image and toast, and the listeners read it to show
     * their result.
     */
    Context context;

    public ShareHelper(Context context) {
        this.context = context;
    }
    /**
     * Field initializers run before the constructor body, so the service exists before context is
     * assigned.
     */
    public final UMSocialService shareService = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * The context parameter is not read here; the constructor's context is used throughout.
     */
    public void shareToWeixin(String shareTitle,String shareContent, String targetUrl, String shareImageUrl, Context context) {
        UMWXHandler wxHandler = new UMWXHandler(this.context,
                "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        if (wxHandler != null) {
            // If WeChat is missing, the method returns before registering anything or posting.
            if (!wxHandler.isClientInstalled()) {
                Toast.makeText(this.context, "抱歉,您尚未安装微信客户端",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            wxHandler.addToSocialSDK();
            shareService.getConfig().closeToast();
            WeiXinShareContent content = new WeiXinShareContent();
            content.setShareContent(shareContent);
            content.setTitle(shareTitle);
            content.setTargetUrl(targetUrl);
            content.setShareImage(new UMImage(this.context, shareImageUrl));
            shareService.setShareMedia(content);
            // Unlike the QQ path, the toast setting is changed before the content is built.
            shareService.postShare(this.context, SHARE_MEDIA.WEIXIN, new WeixinShareListener(this));
        }
    }

    public void shareToQq(String shareTitle, String shareContent, String targetUrl, String shareImageUrl) {
        // The stored context must be an Activity, or this cast throws ClassCastException.
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler((Activity) context, ShareKeys.qqAppId, ShareKeys.qqAppKey);
        if (qqSsoHandler.isClientInstalled()) {
            qqSsoHandler.addToSocialSDK();
            QQShareContent qqShareContent = new QQShareContent();
            qqShareContent.setShareContent(shareContent);
            qqShareContent.setTitle(shareTitle);
            qqShareContent.setTargetUrl(targetUrl);
            qqShareContent.setShareImage(new UMImage(context, shareImageUrl));
            shareService.setShareMedia(qqShareContent);
            shareService.getConfig().closeToast();
            shareService.postShare(context, SHARE_MEDIA.QQ, new QQShareListener(this));
        } else {
            Toast.makeText(context, "抱歉,您尚未安装QQ客户端", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 微信朋友圈分享，功能和上面微信分享类似
     */
    public void shareToWeixinCircle(String shareTitle,
                                    String shareContent, String targetUrl, String shareImageUrl,
                                    Context context) {
        UMWXHandler wxHandler = new UMWXHandler(this.context,
                "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");

        if (wxHandler != null) {
            if (!wxHandler.isClientInstalled()) {
                Toast.makeText(this.context, "抱歉,您尚未安装微信客户端",
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // Moments mode is set before addToSocialSDK, so the registered handler targets moments
            // rather than a chat.
            wxHandler.setToCircle(true);
            wxHandler.addToSocialSDK();
            CircleShareContent content = new CircleShareContent();
            content.setShareContent(shareContent);
            content.setTitle(shareTitle);
            content.setShareImage(new UMImage(this.context, shareImageUrl));
            content.setTargetUrl(targetUrl);
            shareService.setShareMedia(content);
            shareService.getConfig().closeToast();
            shareService.postShare(this.context, SHARE_MEDIA.WEIXIN_CIRCLE,
                    new WeixinCircleShareListener(this));
        }
    }

}
