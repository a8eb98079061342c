/*
 * Shows the logged-in user's QR code screen. onCreate reads the user from DataManager once into
 * user, fills in the name and the round avatar, and sizes the code image. generateQrCode then
 * encodes the user's mobile number into a bitmap for that image. The bitmap stays in qrBitmap so
 * onDestroy can recycle it, and onResume and onPause report the screen to the analytics agent.
 */
package com.rallelin.mllmattress.ui.me.activity;

import com.rallelin.mllmattress.ui.AuthorityActivity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.PrefsUtil;
import com.rallelin.mllmattress.util.TitleBar;
import com.rallelin.mllmattress.views.QrCodeEncoder;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.ToolUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * 我的二维码
 */
public class MyTwoCreateActivity extends AuthorityActivity {
    private ImageView qrImageView;
    private TextView phoneText;
    /**
     * Kept after it is displayed so onDestroy can release its pixels; it stays null if encoding
     * fails or returns nothing.
     */
    private Bitmap qrBitmap;
	private SimpleDraweeView headView;
	private SecurityCodeBean user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mytwo_dimension_code);
        user=DataManager.getInstance().getUser();
        TitleBar titleBar=new TitleBar(this,findViewById(R.id.title_view));
        titleBar.setTitle(getResources().getString(R.string.my_two_dimension_code));
        qrImageView=(ImageView)findViewById(R.id.iv_qr_image);
        phoneText=(TextView)findViewById(R.id.phon_id);
        phoneText.setText(user.getUserName());
        headView=(SimpleDraweeView)findViewById(R.id.head_mg);
        // The square side is the display width less 80dp of margin; e.g. if the display is 1080px
        // and dip2px turns 80dp into 240px, the image becomes 840 by 840.
        int width=ToolUtil.getDisplayWidth(this)- ToolUtil.dip2px(this,80);
        qrImageView.getLayoutParams().height=width;
        qrImageView.getLayoutParams().width=width;
        headView.setHierarchy(FrescoManager.getRoundGenericDraweeHierarchy(MyTwoCreateActivity.this, R.drawable.head));

		// Only a non-empty avatar name is appended to the image host; otherwise the hierarchy's
		// head placeholder stays in place.
		if (user.getAvatar() != null && !"".equals(user.getAvatar())) {
			FrescoManager.setImageUri(headView, "http://image.shop.example/zximages/" + user.getAvatar());
		}
        generateQrCode();
        initParams();
    }

    @Override
    protected void initParams() {
        super.initParams();
    }

    public void generateQrCode(){
		String phoneStr;
			// A null or empty stored number falls back to the "mobilePhone" preference, whose
			// default is that same user field, so the text handed to the encoder can still be null
			// or empty.
			if (user.getMobile_phone() != null && !"".equals(user.getMobile_phone())) {
				phoneStr = user.getMobile_phone();
			} else {
				phoneStr =(String) PrefsUtil.getPref(MyTwoCreateActivity.this, "mobilePhone", DataManager.getInstance().getUser().getMobile_phone());
			}
        try {
            // The second argument is passed as the target size; a null result leaves the view
            // without an image.
            qrBitmap= QrCodeEncoder.encode(phoneStr,300);
            if(qrBitmap!=null) qrImageView.setImageBitmap(qrBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy(){
        super.onDestroy();
        // The isRecycled check stops an already recycled bitmap from being recycled a second time.
        if(qrBitmap!=null&&!qrBitmap.isRecycled()) qrBitmap.recycle();
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
