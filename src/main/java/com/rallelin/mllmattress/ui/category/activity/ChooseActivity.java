/*
 * Lets the user pick filter options for a goods list and turns the picks into a filter URL. The
 * intent supplies the goods with its property groups, the click type and the previous request URL.
 * syncOpenState marks each group open when it holds a checked option and gives the groups to the
 * adapter. Confirm rebuilds the filter segments from the old URL plus every checked option,
 * broadcasts the result with the main category URL as action, and returns the goods with result
 * code 2000. Reset clears all checks and trims the old URL back to its category base.
 */
package com.rallelin.mllmattress.ui.category.activity;

import com.rallelin.mllmattress.ui.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.adapter.category.CategoryAdapter;
import com.rallelin.mllmattress.contentprovider.bean.GoodsBean;
import com.rallelin.mllmattress.contentprovider.bean.PropertyListBean;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class ChooseActivity extends BaseActivity
{

	@ViewInject(R.id.reset)
	private TextView resetButton;
	@ViewInject(R.id.choose_item_list)
	private ListView itemList;
	@ViewInject(R.id.confirm)
	private TextView confirmButton;
	@ViewInject(R.id.choose_cancle)
	private TextView cancelButton;
    @ViewInject(R.id.cancle_left)
	private View cancelLeftView;
	private String clickType;
	private List<PropertyListBean> propertyList;
	private CategoryAdapter adapter;

	private GoodsBean.GoodslistModule goods;
	private String oldRequest;

	/**
	 * One regex per filter family, by leading letter or the number_number form; a new option
	 * replaces any old segment of the same family.
	 */
	private static String[] urlPatterns =
	{
			"^b\\d+", "^s\\d+", "^m\\d+", "^\\d+_\\d+", "^n\\d+", "^x\\d+", "^c\\d+", "^r\\d+",
			"^b\\d+", "^d\\d+", "^l\\d+", "^a\\d+", "^p\\d+", "^o\\d+", "^t\\d+"
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose);

		// Injection must come before syncOpenState hands the injected list view its adapter.
		ViewUtils.inject(ChooseActivity.this);

		initParams();

		syncOpenState();
	}

	@Override
	protected void initParams()
	{
		super.initParams();

		clickType = getIntent().getStringExtra("click");

		goods = (GoodsBean.GoodslistModule) getIntent().getSerializableExtra("goods");
		oldRequest = getIntent().getStringExtra("oldCurrentRequest");
		if (goods != null)
		{
			propertyList = goods.getPropertyList();
		}
	}

	private void setupAdapter(List<PropertyListBean> propertyList)
	{
		// The adapter is built only once, so later calls keep the first list.
		if (adapter == null)
		{
			adapter = new CategoryAdapter(this, propertyList, clickType);
			itemList.setAdapter(adapter);
		}
	}

	public void syncOpenState()
	{
		if (propertyList != null)
		{
			setupAdapter(propertyList);

			for (PropertyListBean propertyListModel : propertyList)
			{
				// A group is open when any of its options is checked; a group with no options
				// stays closed.
				boolean opened = false;
				for (PropertyListBean.CoreListBean coreModel : propertyListModel.getCore_list())
				{
					if (coreModel.isCheck())
					{
						opened = true;
						break;
					}
					else
					{
						opened = false;
					}
				}
				propertyListModel.setOpen(opened);
			}
		}
	}

	@OnClick(R.id.choose_cancle)
	public void cancle(View view)
	{
		finish();
		overridePendingTransition(R.anim.push_right_out, 0);
	}
	@OnClick(R.id.cancle_test)
	public void cancleClick(View view)
	{
		finish();
		overridePendingTransition(R.anim.push_right_out, 0);
	}

	@OnClick(R.id.confirm)
	public void confirmClick(View view)
	{
		broadcastResultUrl();
		Intent intent = new Intent();
		intent.putExtra("result", goods);
		setResult(2000, intent);
		finish();
		overridePendingTransition(R.anim.push_right_out, 0);
	}

	private void broadcastResultUrl()
	{

		// ConcurrentLinkedQueue keeps insertion order, and its weakly consistent iterators let the
		// loops below remove segments mid-iteration without ConcurrentModificationException.
		ConcurrentLinkedQueue<String> segments = new ConcurrentLinkedQueue<String>();
		int index = oldRequest.indexOf("list-");
		// Old segments lie between "list-" and the last slash, e.g.
		// "/category-chuangdian/list-b12-p3/" gives b12 and p3; a "list-" at index 0 counts as
		// absent.
		if (index > 0)
		{
			String filterPart = oldRequest.substring(index + "list-".length());
			int lastSlash = filterPart.lastIndexOf("/");
			if (lastSlash > 0)
			{
				String[] array = filterPart.substring(0, lastSlash).split("-");
				for (String item : array)
				{
					segments.add(item);
				}
			}
		}

		List<PropertyListBean> propertyList = goods.getPropertyList();
		String mainCategoryUrl = null;
		for (PropertyListBean propertyListBean : propertyList)
		{
			// The first group that yields a non-null category URL supplies both the URL prefix and
			// the broadcast action.
			if (mainCategoryUrl == null)
			{
				mainCategoryUrl = getCategoryUrl(propertyListBean);
			}
			for (PropertyListBean.CoreListBean coreListBean : propertyListBean.getCore_list())
			{
				if (coreListBean.isCheck())
				{
					String url = coreListBean.getUrl().substring(
							coreListBean.getUrl().lastIndexOf("list-"),
							coreListBean.getUrl().lastIndexOf("/"));

					// For an option URL "/category-chuangdian/list-s5/" the cut gives "list-s5";
					// splitting on "t-" leaves "s5" as the second part, which is then split on
					// "-".
					String[] optionParts = url.split("t-");
					String[] optionSegments = optionParts[1].split("-");

					// A lone n option also drops any old n and x segments.
					if (optionSegments.length == 1 && optionSegments[0].startsWith("n"))
					{
						for (String item : segments)
						{
							if (item.matches("^n\\d+"))
							{
								segments.remove(item);
							}
							if (item.matches("^x\\d+"))
							{
								segments.remove(item);
							}
						}
					}

					for (String item : optionSegments)
					{
						// For each family the item matches, old segments of that family are
						// removed before the item is appended, e.g. old b12,p3 with checked b7
						// becomes p3,b7.
						for (String pattern : urlPatterns)
						{
							if (item.matches(pattern))
							{
								for (String old : segments)
								{
									if (old.matches(pattern))
									{
										segments.remove(old);
									}
								}
							}
						}
						segments.add(item);
					}
				}
			}
		}

		StringBuffer sb = new StringBuffer("");

		for (String item : segments)
		{
			sb.append(item).append("-");
		}

		// p3,b7 becomes "p3-b7/"; since sb then always ends with "/", the next check passes and
		// the result is mainCategoryUrl + "list-p3-b7/".
		if(sb.toString().endsWith("-")){
			sb = sb.deleteCharAt(sb.lastIndexOf("-"));
		}

		if(!sb.toString().endsWith("/")) {
			sb.append("/");
		}

		if (!"".equals(sb.toString())){
			sb.insert(0, "list-");
			sb.insert(0, mainCategoryUrl);
		}

		// Nothing is broadcast when no group gave a category URL.
		if (mainCategoryUrl != null) {
			Intent intent = new Intent();
			intent.putExtra("url", sb.toString());
			intent.setAction(mainCategoryUrl);
			sendBroadcast(intent);
		}

	}

	/**
	 * 从PropertyListBean中解析CategoryUrl
	 */
	private String getCategoryUrl(PropertyListBean bean) {
		String url = bean.getAll_core_cat_url();

		// Falls back to the first option's URL, cut before "list-".
		if (url == null) {
			List<PropertyListBean.CoreListBean> coreList = bean.getCore_list();
			if (!coreList.isEmpty()) {
				PropertyListBean.CoreListBean coreBean = coreList.get(0);
				String coreUrl = coreBean.getUrl();
				if (coreUrl != null) {
					int lastIdx = coreUrl.indexOf("list-");
					url = coreUrl.substring(0, lastIdx);
				}
			}
		}

		if (url == null)
			return null;

		String main = null;
		// "/category-chuangdian/list-b12/" gives "/category-chuangdian/"; without "list-" after
		// index 0, the text up to and including the last slash is kept.
		if (url.indexOf("list-") > 0) {
			main = url.substring(0, url.indexOf("list-"));
		} else {
			int lastIdx = url.lastIndexOf("/");
			main = url.substring(0, lastIdx + 1);
		}

		return main;
	}

	@OnClick(R.id.reset)
	public void resetClick(View view)
	{
		if (propertyList != null)
		{
			for (PropertyListBean propertyListModel : propertyList)
			{
				propertyListModel.setOpen(false);
				for (PropertyListBean.CoreListBean coreModel : propertyListModel.getCore_list())
				{
					coreModel.setCheck(false);
				}
			}
			adapter.updateData(propertyList);

			// With the "list-" part trimmed off, the next confirm starts from no old segments.
			if (oldRequest != null) {

				if (oldRequest.indexOf("list-") > 0) {
					oldRequest = oldRequest.substring(0, oldRequest.indexOf("list-"));
				} else {
					int lastIdx = oldRequest.lastIndexOf("/");
					oldRequest = oldRequest.substring(0, lastIdx + 1);
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean result = false;

		// Returning true consumes the back key, so the default back handling is not reached; the
		// screen leaves with the same slide-out animation as the cancel buttons.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_out, 0);
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);

		return result;
	}

}
