/*
 * Read-only avatar-upload reply. Unlike most beans here it does not extend BaseBean. Read
 * avatar_url only once error signals success.
 */
package com.rallelin.mllmattress.contentprovider.bean;

/**
 * 头像上传的返回：error 为 "0" 时成功，message 为提示，avatar_url 为新头像地址
 */
public class MessageImgBean {
	private String error;
	private String message;
	private String avatar_url;

	public String getError() {
		return error;
	}

	public String getMessage() {
		return message;
	}

	public String getAvatar_url() {
		return avatar_url;
	}
}
