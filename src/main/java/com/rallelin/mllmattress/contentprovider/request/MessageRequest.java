package com.rallelin.mllmattress.contentprovider.request;

import android.content.Context;

import com.rallelin.mllmattress.apis.user.UserApi;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.io.FileNotFoundException;

/**
 * Wraps UserApi profile calls; each method uses its own callback adapter.
 */
public class MessageRequest {

	UserApi api;
	
	public MessageRequest(Context context) {
		this.api = new UserApi(context);
	}
	
	/**
	 * 个人信息中保存修改用户名
	 * @param alias
	 * @param flagId
	 * @param callback
	 */
	public void updateAlias ( String alias,String flagId , HttpCallBack callback) {
		api.updateAlias(alias, flagId, new UpdateAliasCallback(this, callback));
	}
	
	/**
	 * 个人信息中修改性别获取用户的用户名
	 * @param sex
	 * @param alias
	 * @param flagId
	 * @param callback
	 */
	public void updateSex( String sex , String alias , String flagId , HttpCallBack callback) {
		api.updateSexAndAlias(sex, alias, flagId, new UpdateSexCallback(this, callback));
	}
	
	/**
	 * 上传图片API
	 * @param flagId
	 * @param pic1
	 * @param pic2
	 * @param pic3
	 * @param callback
	 * @throws FileNotFoundException 
	 */
	public void uploadAvatar(String flagId , String pic1 , 
			String pic2 ,String pic3 , HttpCallBack callback) throws FileNotFoundException {
		api.uploadAvatar(flagId, pic1, pic2, pic3, new UploadAvatarCallback(this, callback));
	}
	
	/**
	 * 信息反馈API
	 * @param username
	 * @param info
	 * @param flagId
	 * @param callback
	 */
	public void sendFeedback (String username , String info , String flagId , HttpCallBack callback) {
		api.sendFeedback(username, info, flagId, new FeedbackCallback(this, callback));
	}
	
	/**
	 * 退出登录
	 * @param flagId
	 * @param callback
	 */
	public void logout(String flagId,HttpCallBack callback) {
		// Only the logout adapter tolerates a null callback.
		api.logout(flagId, new LogoutCallback(this,callback));
	}
	
}
