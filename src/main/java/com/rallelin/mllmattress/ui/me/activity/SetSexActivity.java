/*
 * Lets the user pick one of three genders and save it on the server. onCreate reads the current
 * code from the "sex" extra and the nickname from "alias", builds the views, title bar and
 * MessageRequest, then marks the current choice. Each click updates the check icons and
 * selectedSex and sends updateSex. When the answer carries error code "0", onSuccess stores the
 * code locally, returns it in the result intent and closes. Codes are the strings "0", "1" and
 * "2", which match the checkIcons indices.
 */
package com.rallelin.mllmattress.ui.me.activity;

import com.rallelin.mllmattress.ui.AuthorityActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.contentprovider.bean.MessageBean;
import com.rallelin.mllmattress.contentprovider.request.MessageRequest;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.util.TitleBar;
import com.solnerio.sdk.bean.ResponseBean;
import com.umeng.analytics.MobclickAgent;

/**
 * 设置性别.
 */
public class SetSexActivity extends AuthorityActivity implements View.OnClickListener {
    /**
     * Holds the code last clicked; onSuccess returns and stores this value, so a later click
     * before the answer arrives changes what is saved.
     */
    private String selectedSex;
	private String alias;
	private MessageRequest presenter;
	/**
	 * Index order 0 secrecy, 1 gentleman, 2 lady must match the codes sent in onClick and the
	 * cases in selectSex.
	 */
	private ImageView[] checkIcons = new ImageView[3];

	private TitleBar titleBar;

	private View titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_sex);
		int sex=0;
		// A missing or empty extra keeps sex at 0; any other value must be a decimal integer, or
		// parseInt throws NumberFormatException.
		if(getIntent().getExtras().keySet().contains("sex")){
			String sexExtra=getIntent().getStringExtra("sex");
			if(sexExtra!=null&&!sexExtra.equals("")) sex=Integer.parseInt(sexExtra);
		}
		alias=getIntent().getStringExtra("alias");
		initViews();
		initTitleBar();
		initListeners();
		initParams();
		selectSex(sex);
	}

	/**
	 * Relies on initViews having created titleBar, which is why onCreate calls initViews first.
	 */
	private void initTitleBar() {
		titleBar.setTitle(getResources().getString(R.string.sex))
                .setBackButton(null, new SetSexClickListener(this));
	}

	@Override
	protected void initParams() {
		super.initParams();
		// Created before selectSex and before any click can reach onClick, which uses it to send
		// the update.
		presenter	= new MessageRequest(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleView = findViewById(R.id.title_view);
		titleView.setBackgroundColor(getResources().getColor(R.color.white));
		titleBar = new TitleBar(this, titleView);
		findViewById(R.id.sex_secrecy).setOnClickListener(this);
		findViewById(R.id.sex_gentleman).setOnClickListener(this);
		findViewById(R.id.sex_lady).setOnClickListener(this);
		checkIcons[0] = (ImageView)findViewById(R.id.checkBox_secrecy);
		checkIcons[1] = (ImageView)findViewById(R.id.checkBox_gentleman);
		checkIcons[2] = (ImageView)findViewById(R.id.checkBox_lady);
	}

	@Override
	public void onClick(View v) {
		// With no logged-in user, no icon changes and no request is sent.
		if (DataManager.getInstance().getUser() == null) {
			Toast.makeText(mContext, "你的账号在其它设备登录，请重新登录", Toast.LENGTH_SHORT).show();
			return;
		}
		switch(v.getId()) {
		case R.id.sex_secrecy:
			showCheckedIcon(0);
			selectedSex = "0";
			break;
		case R.id.sex_gentleman:
			showCheckedIcon(1);
			selectedSex = "1";
			break;
		case R.id.sex_lady:
			showCheckedIcon(2);
			selectedSex = "2";
			break;
		default:
			break;

		}
		// Sent with flag "updateSex", which onSuccess checks to recognise the answer; this
		// activity is also passed as the callback.
		presenter.updateSex(selectedSex, alias,"updateSex",this);
	}
	public void selectSex(int sex) {
		switch(sex) {
		case 0:
			showCheckedIcon(0);
			break;
		case 1:
			showCheckedIcon(1);
			break;
		case 2:
			showCheckedIcon(2);
			break;
		default:
			break;
		}
		
	}
	/**
	 * Shows only the icon at index and hides the others; an index outside 0..2 hides all three.
	 */
	private void showCheckedIcon(int index) {
		for (int i = 0; i < checkIcons.length; i++) {
			if (i == index) {
				checkIcons[i].setVisibility(View.VISIBLE);
			} else {
				checkIcons[i].setVisibility(View.GONE);
			}
		}
	}
	@Override
	public void onSuccess(ResponseBean responseBean){
		super.onSuccess(responseBean);
		if(TextUtils.equals(responseBean.flagId, "updateSex")){
			MessageBean messageBean	= (MessageBean)responseBean.data;
			Intent intent	= new Intent();
			// Any other error code leaves the screen open with no result set, so the caller sees
			// no change.
			if(messageBean.getError().equals("0")){
				intent.putExtra("sex", selectedSex);
				DataManager mDataManager = DataManager.getInstance();
				// Updates the stored user before finishing, so screens that read DataManager
				// afterwards get the new code.
				mDataManager.updateSex(mDataManager.getUser().getUser_id(), selectedSex);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
		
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
