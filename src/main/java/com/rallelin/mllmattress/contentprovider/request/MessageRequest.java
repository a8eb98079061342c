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
	 * @param userName
	 * @param user_id
	 * @param callback
	 */
	public void updateAlias ( String userName,String user_id , HttpCallBack callback) {
		api.updateAlias(userName, user_id, new MessageDataCallback(this, callback));
	}
	
	/**
	 * 个人信息中修改性别获取用户的用户名
	 * @param user_id
	 * @param session
	 * @param sex
	 * @param callback
	 */
	public void updateSex( String user_id , String session , String sex , HttpCallBack callback) {
		api.updateSexAndAlias(user_id, session, sex, new MessageFormCallback(this, callback));
	}
	
	/**
	 * 上传图片API
	 * @param p_id
	 * @param user_id
	 * @param session
	 * @param file_type
	 * @param callback
	 * @throws FileNotFoundException 
	 */
	public void uploadAvatar(String p_id , String user_id , 
			String session ,String file_type , HttpCallBack callback) throws FileNotFoundException {
		api.uploadAvatar(p_id, user_id, session, file_type, new MessagePassCallback(this, callback));
	}
	
	/**
	 * 信息反馈API
	 * @param deviceInfo
	 * @param user_id
	 * @param session
	 * @param callback
	 */
	public void sendFeedback (String deviceInfo , String user_id , String session , HttpCallBack callback) {
		api.sendFeedback(deviceInfo, user_id, session, new MessageDetailCallback(this, callback));
	}
	
	/**
	 * 退出登录
	 * @param userId
	 * @param callback
	 */
	public void logout(String userId,HttpCallBack callback) {
		// Only the logout adapter tolerates a null callback.
		api.logout(userId, new MessageNullCheckCallback(this,callback));
	}
	
}
