package com.rallelin.mllmattress.ui.message.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.ui.AuthorityActivity;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.ToolUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

@SuppressLint("NewApi")
public class ChatImageActivity extends AuthorityActivity {

	private Context context;
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen();
		setContentView(R.layout.item_photo_viewpager_adapter);
		context = this;
		imagePath = getIntent().getStringExtra("img");
		
		initParams();
		initViews();
		initListeners();

		SimpleDraweeView imageView = (SimpleDraweeView) findViewById(R.id.item_imageview);
        android.view.ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The view is made twice the display width tall by changing its existing layout params
        // object in place.
        params.height = ToolUtil.getDisplayWidth(this)*2;
        imageView.setOnTouchListener(new ChatImageTouchListener(this));
        imageView.setHierarchy(FrescoManager.getGenericDraweeHierarchy(context, R.drawable.home_page_default_pic));

        // 设置按比例放大图
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        System.out.println("url:"+imagePath);

        Uri imageUri = imagePath.toLowerCase().startsWith("http://") || imagePath.toLowerCase().startsWith("https://") ?
				Uri.parse(imagePath) :
				Uri.fromFile(new File(imagePath));

        // The resize options ask Fresco to decode at about 180 by 132 dp converted to pixels,
        // which limits memory for large photos. Auto-rotate applies the image's EXIF orientation.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(imageUri)
				.setResizeOptions(new ResizeOptions(ToolUtil.dip2px(context,180), ToolUtil.dip2px(context,132)))
                .setAutoRotateEnabled(true).build();

        // Passing the old controller lets Fresco reuse it instead of building a fresh one.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController())
                .setImageRequest(request);

        imageView.setController(controllerBuilder.build());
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
