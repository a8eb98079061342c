/*
 * Handles a scanned or typed string: an 11-digit number is sent as a friend request, while any
 * other text is read as a shop link and opened in WebDetail, or else shown as plain text in an
 * action sheet. The constructor registers a room listener and a service listener with the
 * ChatService singleton. The listeners unregister themselves when a room opens or the service
 * reports back, and every non-number input unregisters them too. Messages posted to the handler
 * field are turned into toasts by AddFriendHandler.
 */
package com.rallelin.mllmattress.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.rallelin.core.ChatService;
import com.rallelin.core.listener.RoomListener;
import com.rallelin.core.listener.ServiceListener;
import com.rallelin.mllmattress.database.DataManager;
import com.rallelin.mllmattress.ui.web.WebDetail;
import com.rallelin.mllmattress.views.ActionSheetBuilder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 好友添加类
 */
public class FriendAddHelper {
	/**
	 * Package-private so ChatRoomOpenListener and ChatServiceListener can pass these exact
	 * instances to ChatService when unregistering.
	 */
	RoomListener roomListener = null;
	ServiceListener serviceListener = null;
	// 处理添加好友结果的消息
	Handler handler = new AddFriendHandler(this);
	Activity activity;

	/**
	 * 初始化监听器
	 * 
	 * @param activity
	 *            调用者
	 */
	public FriendAddHelper(Activity activity) {
		this.activity = activity;
		if (roomListener == null) {
			roomListener = new ChatRoomOpenListener(this, activity);
		}
		if (serviceListener == null) {
			serviceListener = new ChatServiceListener(this);
		}
		ChatService.getInstance().addRoomListener(roomListener);
		ChatService.getInstance().addServiceListener(serviceListener);
	}

	public void handleInput(String input) {
		// Any 11 digits qualify here, because PhoneNumberPattern's stricter prefix rule is not
		// used; the user's own number is refused before any request starts.
		if (Pattern.matches("^\\d{11}$", input)) {
			if (TextUtils.equals(input, DataManager.getInstance().getUser().getMobile_phone())) {
				Toast.makeText(activity, "不能添加自己为好友", Toast.LENGTH_LONG).show();
			} else {
				startFriendRequest(input);
			}
		} else {
			// Non-number input drops both listeners first, so chat callbacks stop reaching this
			// helper whichever branch follows.
			ChatService.getInstance().removeRoomListener(roomListener);
			ChatService.getInstance().removeServiceListener(serviceListener);
			if (input.contains("/page/downapp/") && input.contains("param=") && input.contains("goods_id")) {
				// Takes everything after the first "param=". For the sample URL in printParamDemo
				// this is {aa:"vv",p:{goods_id:123456,befavor:1}}, whose p object gives goods id
				// "123456" and, because befavor is 1, adds the needCollect extra.
				String param = input.substring(input.indexOf("param=") + "param=".length(), input.length());
				try {
					// If decoding throws, the raw text is parsed as it is.
					param = URLDecoder.decode(param, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				JSONObject jsonParams;
				// Malformed JSON, a missing p or a missing goods_id opens nothing and shows
				// nothing.
				try {
					jsonParams = new JSONObject(param);
					if (jsonParams.has("p")) {
						JSONObject p = jsonParams.getJSONObject("p");
						if (p.has("goods_id") && p.get("goods_id") != null) {
							Intent intent = new Intent(activity, WebDetail.class);
							intent.putExtra("goodsId", p.getString("goods_id"));
							intent.putExtra("urlKey", "http://m.exampleshop.example/category-chuang/goods-" + p.getString("goods_id") + ".html");
							intent.putExtra("urlDetail", "商品详细");
							// The collect flag is read from the parsed "p" object.
							if (p.optInt("befavor") == 1) {
								intent.putExtra("needCollect", "1");
							}
							activity.startActivity(intent);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (input.contains("exampleshop") && input.contains("goods-")) {
				// 扫描网站商品链接
				String[] splitbyhtml = input.split(".html");
				// The goods id is the text after the first "-" in the last path segment before
				// ".html", e.g. ".../goods-123.html" gives "123"; a segment without one is shown as
				// text, as other input is.
				String[] splitbyslash = splitbyhtml[0].split("/");
				int length = splitbyslash.length;
				String[] idParts = splitbyslash[length - 1].split("-");
				if (idParts.length < 2) {
					new ActionSheetBuilder(activity).builder().setMessage("\n" + input + "\n").show();
					return;
				}
				String goods_id = idParts[1];
				Intent intent = new Intent(activity, WebDetail.class);
				// This branch always asks for the collect option, unlike the param branch, which
				// needs befavor equal to 1.
				intent.putExtra("needCollect", "1");
				intent.putExtra("goodsId", goods_id);
				intent.putExtra("urlKey", "http://m.exampleshop.example/category-chuang/goods-" + goods_id + ".html");
				intent.putExtra("urlDetail", "商品详细");
				activity.startActivity(intent);
			} else {
				new ActionSheetBuilder(activity).builder().setMessage("\n" + input + "\n").show();
			}
		}
	}

	/**
	 * 在新线程中执行添加好友任务
	 * 
	 * @param mobile
	 *            需要加入的好友的手机号
	 */
	public void startFriendRequest(String mobile) {
		// The request runs on a new thread, so this method returns to the caller at once.
		new Thread(new AddFriendTask(this, mobile)).start();
	}

	/**
	 * Prints the substring that handleInput would parse from a sample downapp URL; args is not
	 * read.
	 */
	public static void printParamDemo(String[] args) {
		String url = "http://mdev.exampleshop.example/page/downapp/#param={aa:\"vv\",p:{goods_id:123456,befavor:1}}";
		int start = url.indexOf("param=") + "param=".length();
		int length = url.length();
		System.out.println(url.substring(start, length));
	}

	/**
	 * Makes the same decisions as handleInput, except that a shop goods link is opened with
	 * startActivityForResult and request code 291, so the calling activity's onActivityResult sees
	 * that screen's result; the param branch still uses startActivity.
	 */
	public void handleInputForResult(String input) {
		if (Pattern.matches("^\\d{11}$", input)) {
			if (TextUtils.equals(input, DataManager.getInstance().getUser().getMobile_phone())) {
				Toast.makeText(activity, "不能添加自己为好友", Toast.LENGTH_LONG).show();
			} else {
				startFriendRequest(input);
			}
		} else {
			ChatService.getInstance().removeRoomListener(roomListener);
			ChatService.getInstance().removeServiceListener(serviceListener);
			if (input.contains("/page/downapp/") && input.contains("param=") && input.contains("goods_id")) {
				String param = input.substring(input.indexOf("param=") + "param=".length(), input.length());
				try {
					param = URLDecoder.decode(param, "UTF-8");
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				JSONObject jsonParams;
				try {
					jsonParams = new JSONObject(param);
					if (jsonParams.has("p")) {
						JSONObject p = jsonParams.getJSONObject("p");
						if (p.has("goods_id") && p.get("goods_id") != null) {
							Intent intent = new Intent(activity, WebDetail.class);
							intent.putExtra("goodsId", p.getString("goods_id"));
							intent.putExtra("urlKey", "http://m.exampleshop.example/category-chuang/goods-" + p.getString("goods_id") + ".html");
							intent.putExtra("urlDetail", "商品详细");
							if (p.optInt("befavor") == 1) {
								intent.putExtra("needCollect", "1");
							}
							activity.startActivity(intent);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (input.contains("exampleshop") && input.contains("goods-")) {
				// 扫描网站商品链接
				String[] splitbyhtml = input.split(".html");
				String[] splitbyslash = splitbyhtml[0].split("/");
				int length = splitbyslash.length;
				String[] idParts = splitbyslash[length - 1].split("-");
				if (idParts.length < 2) {
					new ActionSheetBuilder(activity).builder().setMessage("\n" + input + "\n").show();
					return;
				}
				String goods_id = idParts[1];
				Intent intent = new Intent(activity, WebDetail.class);
				intent.putExtra("goodsId", goods_id);
				intent.putExtra("needCollect", "1");
				intent.putExtra("urlKey", "http://m.exampleshop.example/category-chuang/goods-" + goods_id + ".html");
				intent.putExtra("urlDetail", "商品详细");
				activity.startActivityForResult(intent, 291);
			} else {
				new ActionSheetBuilder(activity).builder().setMessage("\n" + input + "\n").show();
			}
		}

	}
}
