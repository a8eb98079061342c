/*
 * Shows and edits the logged-in user's profile: avatar, nickname and gender, plus entries for the
 * QR code screen and an address web page. Nickname and gender open UserSettingItemActivity and
 * SetSexActivity for a result; onActivityResult shows the value, copies it into
 * MApplication.chatService, saves that and broadcasts a refresh. A new avatar goes from the action
 * sheet through a system crop into one fixed external-storage file. uploadAvatar then scales it,
 * caches a small copy, writes three PNGs and starts a worker thread; onSuccess or onError for flag
 * "uploadImg" closes the progress dialog.
 */
package com.rallelin.mllmattress.ui.me.activity;

import com.rallelin.mllmattress.ui.AuthorityActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallelin.core.ChatService;
import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.R;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.bean.MessageImgBean;
import com.rallelin.mllmattress.contentprovider.request.MessageRequest;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.rallelin.mllmattress.util.BitmapScaler;
import com.rallelin.mllmattress.util.HexUtils;
import com.rallelin.mllmattress.util.TitleBar;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.manager.FrescoManager;
import com.solnerio.sdk.utils.BMapUtil;
import com.solnerio.sdk.utils.FileUtil;
import com.solnerio.sdk.utils.IOUtils;
import com.rallelin.mllmattress.views.ActionSheet;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UserSettingActicity extends AuthorityActivity implements View.OnClickListener {
	private static final int REQUEST_NICKNAME = 1;
	private static final int REQUEST_SEX = 2;
	/**
	 * Unlike the other request codes these two are package-private, so other classes in this
	 * package can use them; onActivityResult handles both by requestCode.
	 */
	static final int REQUEST_CAMERA = 3;
	static final int REQUEST_GALLERY = 4;
	private static final int REQUEST_CROP = 5;

	private TitleBar titleBar;

	private View titleView;

    public Handler handler  = new AvatarUploadHandler(this);

	MessageRequest presenter;
	private SimpleDraweeView avatarView;
	private TextView nicknameText;
	private TextView sexText;
	private TextView accountText;
	private RelativeLayout headLayout;
	private RelativeLayout nicknameLayout;
	private RelativeLayout sexLayout;
	private RelativeLayout qrLayout;
	private Uri cropUri;
	/**
	 * Parsed into cropUri in initParams; uploadAvatar decodes cropUri only when it is called with
	 * a null uri.
	 */
	private static final String HEAD_URI_DEFAULT = "file:///sdcard/mllhed.jpg";
	private FileUtil fileUtil;
	String pendingAvatar160;
	String pendingAvatar36;
	String pendingAvatar56;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_setting);
		initViews();
		initTitleBar();
		initListeners();
		initParams();
	}

	private void initTitleBar() {
		titleBar.setTitle(getResources().getString(R.string.setting))
				.setBackButton(null, new UserSettingClickListener(this));
	}

	@Override
	protected void initViews() {
		super.initViews();

		titleView = findViewById(R.id.title_view);
		titleView.setBackgroundColor(getResources().getColor(R.color.white));
		titleBar = new TitleBar(this, titleView);

		avatarView = (SimpleDraweeView)findViewById(R.id.head_portrait);
		nicknameText = (TextView)findViewById(R.id.nickname);
		sexText = (TextView)findViewById(R.id.sex);
		accountText	= (TextView)findViewById(R.id.account_name);
		headLayout = (RelativeLayout) findViewById(R.id.head_portrait_view);
		nicknameLayout = (RelativeLayout)findViewById(R.id.nickname_view);
		sexLayout = (RelativeLayout)findViewById(R.id.sex_view);
		qrLayout = (RelativeLayout)findViewById(R.id.my_two_dimension_code_view);
		findViewById(R.id.my_address).setOnClickListener(this);
	}
	
	@Override
	protected void initParams() {
		super.initParams();
		presenter	= new MessageRequest(this);
		// With no stored user, the nickname, account and gender texts and the avatar all keep
		// their layout defaults.
		SecurityCodeBean securityCodeBean = DataManager.getInstance().getUser();
		if (securityCodeBean != null) {
			nicknameText.setText(securityCodeBean.getAlias());
			accountText.setText(securityCodeBean.getUserName());
			// A null gender shows as code 0; a stored value that is not a decimal integer makes
			// parseInt throw.
			if (securityCodeBean.getSex() == null) {
				showSex(0);
			} else {
				showSex(Integer.parseInt(securityCodeBean.getSex()));
			}
		}
		cropUri = Uri.parse(HEAD_URI_DEFAULT);
		//头像
		if (securityCodeBean != null) {
			// The stored avatar is a name relative to the image host, which is prepended here;
			// onSuccess strips that same prefix before storing a new one.
			if (securityCodeBean.getAvatar() != null && !"".equals(securityCodeBean.getAvatar())) {
				avatarView.setHierarchy(FrescoManager.getRoundGenericDraweeHierarchy(UserSettingActicity.this, R.drawable.head));
				FrescoManager.setImageUri(avatarView, "http://image.shop.example/zximages/" + securityCodeBean.getAvatar());
			}
		}
	}

	/**
	 * Codes other than 0, 1 and 2 leave the current text unchanged.
	 */
	public void showSex(int sex) {
		switch (sex) {
		case 0:
			sexText.setText(R.string.sex_type_zero);
			break;
		case 1:
			sexText.setText(R.string.sex_type_one);
			break;
		case 2:
			sexText.setText(R.string.sex_type_two);
			break;
		}
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		headLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		qrLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.head_portrait_view:
			// Each editing entry checks for a user first; without one it shows a toast and closes
			// this screen instead of opening an editor.
			if(DataManager.getInstance().getUser()==null) {
				Toast.makeText(mContext, "你的账号在其它设备登录，请重新登录", Toast.LENGTH_SHORT).show();
				finish();
			}else {
				setTheme(R.style.ActionSheetStyleIOS7_ChangeHead);
				ActionSheet actionSheet=new ActionSheet(this);
				actionSheet.setCancelTitle("取消");
				actionSheet.addButtons("拍照", "从相册选图片");
				actionSheet.setActionSheetListener(new AvatarPickListener(UserSettingActicity.this,actionSheet));
				actionSheet.setCancelable(true);
				actionSheet.show();
			}
			break;
		case R.id.nickname_view:
			if(DataManager.getInstance().getUser()==null) {
				Toast.makeText(mContext, "你的账号在其它设备登录，请重新登录", Toast.LENGTH_SHORT).show();
				finish();
			}else {
				intent = new Intent(this, UserSettingItemActivity.class);
				// Passes the current nickname as "name"; the edited value comes back under
				// "username" and is handled in onActivityResult.
				intent.putExtra("name", nicknameText.getText().toString());
				startActivityForResult(intent, REQUEST_NICKNAME);
			}
			break;
		case R.id.sex_view:
			if(DataManager.getInstance().getUser()==null) {
				Toast.makeText(mContext, "你的账号在其它设备登录，请重新登录", Toast.LENGTH_SHORT).show();
				finish();
			}else {
				intent = new Intent(this, SetSexActivity.class);
				// Passes the stored gender string, which SetSexActivity parses as an integer, and
				// the displayed nickname as "alias", which it sends with the update.
				intent.putExtra("sex", DataManager.getInstance().getUser().getSex());
				intent.putExtra("alias",nicknameText.getText().toString());
				startActivityForResult(intent, REQUEST_SEX);
			}
			break;
		case R.id.my_two_dimension_code_view:
			startActivity(new Intent(UserSettingActicity.this,MyTwoCreateActivity.class));
			break;
		case R.id.my_address:
			intent	= new Intent(mContext,WebDetail.class);
			intent.putExtra("urlKey", "http://m.shop.example/user/?act=address_list");
			intent.putExtra("urlDetail", "收货地址");
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	//根据uri解码图片
	private Bitmap decodeUri(Uri uri){
		// Returns null when the uri cannot be opened; uploadAvatar uses it for the cropUri
		// fallback.
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_CANCELED is filtered out; any other result code is handled as a success.
		if (resultCode == RESULT_CANCELED)
			return;
		switch (requestCode) {
		case REQUEST_NICKNAME:
			if(DataManager.getInstance().getUser()==null) {
				Toast.makeText(mContext, "你的账号在其它设备登录，请重新登录", Toast.LENGTH_SHORT).show();
				finish();
			}else {
				// An empty nickname changes nothing; otherwise the label and the chat profile
				// (when present) are updated and the user-center refresh is broadcast.
				String nickname = data.getStringExtra("username");
				if (!"".equals(nickname)) {
					nicknameText.setText(nickname);
					if (MApplication.chatService != null) {
						MApplication.chatService.setNickname(nickname);
						ChatService.getInstance().save(MApplication.chatService);
					}
					sendBroadcast(new Intent("com.rallelin.mllmattresscom.mll.ui.mllusercenter.fragment.refresh"));//通知刷新
				}
			}
			break;
		case REQUEST_SEX:
			if(DataManager.getInstance().getUser()==null) {
				Toast.makeText(mContext, "你的账号在其它设备登录，请重新登录", Toast.LENGTH_SHORT).show();
				finish();
			}else {
				// SetSexActivity returns the code as a string; e.g. "2" shows sex_type_two and
				// gives the chat profile the third label, while codes other than 1 and 2 keep the
				// first label.
				int sex = Integer.parseInt(data.getStringExtra("sex"));
				showSex(sex);
				if (MApplication.chatService != null) {
					String sexStr = "保密";
					if (sex == 1) {
						sexStr = "男";
					} else if (sex == 2) {
						sexStr = "女";
					}
					MApplication.chatService.setSex(sexStr);
					ChatService.getInstance().save(MApplication.chatService);
				}
				sendBroadcast(new Intent("com.rallelin.mllmattresscom.mll.ui.mllusercenter.fragment.refresh"));//通知刷新
			}
			break;
		//拍照返回后裁剪
		case REQUEST_CAMERA:
			// Crops the camera image in place: input and output are the same fixed file, cut 1:1
			// to 160 by 160, and return-data is false, so the result exists only in that file.
			if(BMapUtil.hasSdcard()) {
				File file	= new File(Environment.getExternalStorageDirectory(),"mll/image/headimg.jpg");
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(Uri.fromFile(file), "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 160);
				intent.putExtra("outputY", 160);
				// scale 裁剪时是否保留图片的比例, 这里的比例是[1:1]
				intent.putExtra("scale", true);
				intent.putExtra("output", Uri.fromFile(file));
				// return-data true裁切的图片直接返回数据
				// return-data false 返回，但是裁切图来返回为null 若设置为false则在入参中指定MediaStore.EXTRA_OUTPUT值为文件的Uri，当按下后会在该路径下产生一个文件
				intent.putExtra("return-data", false);
				intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
				intent.putExtra("noFaceDetection", true);
				startActivityForResult(intent, REQUEST_CROP);
			} else {
				Toast.makeText(this, R.string.nosdcartosavePic, Toast.LENGTH_LONG).show();
			}
			break;
		case REQUEST_GALLERY:
			// Crops the picked image from data.getData() into the same fixed file, so REQUEST_CROP
			// reads one path whichever source was used.
			if(BMapUtil.hasSdcard()) {
				File file	= new File(Environment.getExternalStorageDirectory(),"mll/image/headimg.jpg");
				Intent intent = new Intent("com.android.camera.action.CROP");

				intent.setDataAndType(data.getData(), "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 160);
				intent.putExtra("outputY", 160);
				 intent.putExtra("output", Uri.fromFile(file));
				 intent.putExtra("return-data", true);
				intent.putExtra("outputFormat", "JPEG");
				intent.putExtra("noFaceDetection", true); // 不人脸识别
				startActivityForResult(intent, REQUEST_CROP);
			} else {
				Toast.makeText(this, R.string.nosdcartosavePic, Toast.LENGTH_LONG).show();
			}
			break;
		case REQUEST_CROP:
			// The cropped image is read back from the fixed file rather than from data; a null
			// data intent skips the upload. This case falls through to default, which only breaks.
			if(data != null){
				uploadAvatar(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),"mll/image/headimg.jpg")));
			}
		default:
			break;
		}
	}
	private void uploadAvatar(Uri uri) {
		fileUtil = new FileUtil();
		Bitmap bitmap  = null;
		// A null uri falls back to decoding cropUri through decodeUri.
		if(uri == null){
			if(cropUri != null){
				bitmap = decodeUri(cropUri);
			}
		}else{
			try {
				bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		}
		// If the file is missing or cannot be decoded, bitmap stays null, only a toast is shown
		// and nothing is uploaded.
		if (bitmap == null) {
			Toast.makeText(this, "设置头像失败，请重新选择照片.", Toast.LENGTH_LONG).show();
		} else {
			//处理图片大小

			bitmap = BitmapScaler.normalize(bitmap);
			// Sizes 160, 56 and 36 are scaled from the normalized image, one for each PNG written
			// below; the 36 copy is cached in the chat profile before the upload starts, so it
			// stays cached even if the upload fails.
			Bitmap avatar160 = BitmapScaler.scale(bitmap, 160);
			Bitmap avatar56 = BitmapScaler.scale(bitmap, 56);
			Bitmap avatar36	= BitmapScaler.scale(bitmap, 36);

			//保存头像
			saveAvatar(avatar36);

			// FileUtil writes each size as a named PNG, and the three returned files are handed to
			// AvatarFileLoader.
			File file160 =fileUtil.writeSDFromInput(this,"mllheadimg160.png",avatar160);
			File file56 = fileUtil.writeSDFromInput(this,"mllheadimg56.png",avatar56);
			File file36 = fileUtil.writeSDFromInput(this,"mllheadimg36.png",avatar36);
			showProgressDialog(new UserSettingCancelListener(this));
			setMsg("上传中...");
			// The upload runs on a worker thread. The progress dialog stays up until onSuccess
			// removes it when the upload is answered.
			new Thread(new AvatarFileLoader(this, file160, file56, file36)).start();
		}
	}

	/***
	 * 本地缓存头像
	 */
	private void saveAvatar(Bitmap bitmap) {
		// Encodes the bitmap as Base64 into the chat profile and saves it; any exception is
		// swallowed, so a caching failure does not stop the upload in uploadAvatar.
		try {
			String base64 = IOUtils.bitmapToBase64(bitmap);
			if (MApplication.chatService != null) {
				MApplication.chatService.setAvatar(base64);
				ChatService.getInstance().save(MApplication.chatService);
			}
		}catch (Exception e){
		}

	}

	/**
	 * Reads the whole file in 4096-byte chunks (e.g. 10000 bytes as 4096, 4096 and 1808, then -1)
	 * and returns HexUtils.toHexOrNull of the bytes. If the file cannot be opened or read, bs
	 * stays null and that null is what gets converted.
	 */
	public String fileToBase64(File file) {
		byte[] bs = null;
		try {
			FileInputStream in = new FileInputStream(file.getPath());
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len = -1;
			while((len=in.read(buffer)) != -1){
			    bos.write(buffer, 0, len);
			}
			bs = bos.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return HexUtils.toHexOrNull(bs);
	}



	@Override
	public void onSuccess(ResponseBean responseBean){
		// Only the upload answer is handled here; every response, including other flags, still
		// goes to super.onSuccess afterwards.
		if(TextUtils.equals(responseBean.flagId, "uploadImg")){
			System.out.println(responseBean.data);
			MessageImgBean messageImgBean	= (MessageImgBean)responseBean.data;
			// Both branches close the dialog that uploadAvatar opened; only error code "0" updates
			// the avatar.
			if(messageImgBean.getError().equals("0")){
				removeProgressDialog();
				Toast.makeText(this, messageImgBean.getMessage(), Toast.LENGTH_LONG).show();

				avatarView.setHierarchy(FrescoManager.getRoundGenericDraweeHierarchy(UserSettingActicity.this, R.drawable.head));
				FrescoManager.setImageUri(avatarView, messageImgBean.getAvatar_url());
				SecurityCodeBean		user	= DataManager.getInstance().getUser();
				// Strips the image host prefix so the stored avatar is a relative name, the form
				// that initParams and MyTwoCreateActivity prepend the host to.
				user.setAvatar(messageImgBean.getAvatar_url().replaceAll("http://image.shop.example/zximages/", ""));
				DataManager.getInstance().replaceUser(user);
				sendBroadcast(new Intent("com.rallelin.mllmattresscom.mll.ui.mllusercenter.fragment.refresh"));//通知刷新
			}else {
				removeProgressDialog();
				Toast.makeText(this, "上传失败.",Toast.LENGTH_LONG).show();
			}
		}
		super.onSuccess(responseBean);
	}

	@Override
	public void onError(ResponseBean responseBean) {
		// An upload that got no answer fails as a refused one does.
		if (TextUtils.equals(responseBean.flagId, "uploadImg")) {
			removeProgressDialog();
			Toast.makeText(this, "上传失败.", Toast.LENGTH_LONG).show();
		}
		// Every error, whether from the upload or not, still reaches super.onError.
		super.onError(responseBean);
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
