/*
 * Full-screen pager over product images. The image URLs and the start position come from the
 * TAG_IMGS and TAG_INDEX extras, GoodsImageAdapter supplies the pages, and a text indicator shows
 * the current page over the total. readIntentExtras must run before the adapter is built and
 * before buildIndicatorText, since both use the context field it sets.
 */
package com.rallelin.mllmattress.ui.me.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.youlike.GoodsImageAdapter;
import com.rallelin.mllmattress.ui.BaseActivity;
import com.rallelin.mllmattress.util.DisplayUtil;
import com.solnerio.sdk.widget.convenientbanner.transforms.AccordionTransformer;

import java.util.List;

/**
 * 继承BaseActivity 商品描述图片浏览页面
 * 
 */
public class GoodsDescriptionImageActivity extends BaseActivity implements View.OnClickListener {
	static final String TAG_INDEX = "TAG_INDEX";
	static final String TAG_IMGS = "TAG_IMGS";
	private ViewPager pager;
	private Context context;
	TextView pageIndicator;
	GoodsImageAdapter imageAdapter;
	private List<String> imageUrls;

	private int startIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullscreen();
		setContentView(R.layout.activity_goods_description_img);
		findViews();
		initParams();
		readIntentExtras();
		imageAdapter = new GoodsImageAdapter(context, new GoodsImageCloseListener(this));// 初始化GoodsImageAdapter
		pager.setPageTransformer(true, new AccordionTransformer());
		pager.setAdapter(imageAdapter);
		imageAdapter.setImages(imageUrls);
		pager.setCurrentItem(startIndex);
		// Shows the 1-based page, then the count: startIndex 2 with 5 images gives '3/5'. Without
		// the TAG_INDEX extra, startIndex is -1 and the indicator reads '0/5'.
		pageIndicator.setText(buildIndicatorText(startIndex + 1 + "/" + imageAdapter.getCount()));
		imageAdapter.notifyDataSetChanged();
		pager.setOnPageChangeListener(new GoodsImagePageListener(this));
		pager.setOnClickListener(this);
	}

	private void findViews() {
		pager = (ViewPager) findViewById(R.id.goods_img_viewpager);
		pageIndicator = (TextView) findViewById(R.id.viewPager_txtview);
	}

	@Override
	protected void initParams() {
		super.initParams();
	}

	private void readIntentExtras() {
		this.context = this;
		this.imageUrls = getIntent().getStringArrayListExtra("TAG_IMGS");
		this.startIndex = getIntent().getIntExtra("TAG_INDEX", -1);
	}

	/**
	 * Splits on '/'. The page number before it is drawn at 17sp, and the '/' with the total at
	 * 11sp, so '3/5' shows a large '3' and a small '/5'.
	 */
	Spannable buildIndicatorText(String text) {
		float size1 = 17.0F;
		float size2 = 11.0F;
		String[] strs = text.split("/");
		Spannable pageIndicatorSpan = new SpannableString(text);
		pageIndicatorSpan.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(size1, context)), 0, strs[0].length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 指定尺寸的大小
		pageIndicatorSpan.setSpan(new AbsoluteSizeSpan(DisplayUtil.spToPx(size2, context)), strs[0].length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 指定尺寸的大小
		return pageIndicatorSpan;
	}

	/**
	 * Any click on the pager closes the viewer.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}

}
