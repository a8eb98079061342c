/*
 * Sends user-account requests (alias and sex updates, avatar change, feedback and logout) through
 * the shared cookie-aware client from CookieHttpUtil. Each request method makes a fresh
 * ResponseBean stamped with the caller's flagId, sends its parameters, and passes a handler that
 * later fills that bean and calls the HttpCallBack. The methods return before any result arrives.
 * readFileEncoded is a separate helper that reads a file and returns its bytes as uppercase hex
 * through HexUtils.
 */
package com.rallelin.mllmattress.apis.user;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.rallelin.mllmattress.util.CookieHttpUtil;
import com.rallelin.mllmattress.util.HexUtils;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UserApi {

    protected final String apiTag;

    public UserApi(Context context) {
        this.apiTag = "UserCinterApi";
    }

    /**
     * Posts only the alias field; the flagId lets the callback match the reply to this call.
     */
    public void updateAlias(final String alias, final String flagId, final HttpCallBack callback) {
        ResponseBean response = new ResponseBean();
        response.flagId = flagId;
        RequestParams params = new RequestParams();
        params.put("alias", alias);
        String url = "https://www.shop.example/solr_api/Order/personCenter.do?act=save_basic_info";
        CookieHttpUtil.getClient().post(url, params, new SaveAliasHandler(this, response, callback));
    }

    /**
     * Posts to the same endpoint as updateAlias but sends sex and alias together in one request.
     */
    public void updateSexAndAlias(String sex, String alias, String flagId, final HttpCallBack callback) {
        final ResponseBean response = new ResponseBean();
        RequestParams params = new RequestParams();
        params.put("sex", sex);
        params.put("alias", alias);
        response.flagId = flagId;
        String url = "https://www.shop.example/solr_api/Order/personCenter.do?act=save_basic_info";
        AsyncHttpClient client = CookieHttpUtil.getClient();
        client.post(url, params, new SaveSexAliasHandler(this, response, callback));
    }

    /**
     * pic1 to pic3 are sent as string form fields along with a fixed retype field; the reply is
     * handled by AvatarUploadHandler.
     */
    public void uploadAvatar(String flagId, String pic1, String pic2, String pic3, final HttpCallBack callback) throws FileNotFoundException {
        AsyncHttpClient client = CookieHttpUtil.getClient();
        final ResponseBean response = new ResponseBean();
        response.flagId = flagId;
        String url = "https://zx.shop.example/user.html?act=changeAvatar";
        RequestParams params = new RequestParams();
        params.put("retype", "rejson");
        params.put("pic1", pic1);
        params.put("pic2", pic2);
        params.put("pic3", pic3);
        client.post(url, params, new AvatarUploadHandler(this, response, callback));
    }

    /**
     * Reads the whole file into memory in 4096-byte chunks and then hex-encodes it, so a 3-byte
     * file gives a 6-character string; if the file is missing or cannot be read, the exception is
     * printed and the hex helper receives null.
     */
    public String readFileEncoded(File file) {
        FileInputStream fileInputStream = null;
        byte[] bytesFile = null;
        try {
            fileInputStream = new FileInputStream(file.getPath());
            BufferedInputStream bs = new BufferedInputStream(fileInputStream);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n = 0;
            // read returns -1 at end of file, and only n bytes are copied each time, so a short
            // last chunk adds no leftover bytes from earlier reads.
            while ((n = fileInputStream.read(buffer)) != -1) {
                bos.write(buffer, 0, n);
            }
            bytesFile = bos.toByteArray();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return HexUtils.toHexUpper(bytesFile);
    }

    /**
     * Posts the username and text together with two fixed fields, md and os, which are added to
     * every feedback post.
     */
    public void sendFeedback(String username, String info, String flagId, HttpCallBack callback) {

        ResponseBean response = new ResponseBean();
        response.flagId = flagId;
        String url = "https://app.shop.example/plugins/fastpath/chatapp";
        AsyncHttpClient client = CookieHttpUtil.getClient();
        RequestParams params = new RequestParams();
        params.put("username", username);
        params.put("info", info);
        params.put("md", "feedback");
        params.put("os", "mllmattress");
        client.post(url, params, new FeedbackHandler(this, response, callback));

    }

    /**
     * Unlike the other requests, this is a GET through CookieHttpUtil.httpGetWithParams with no
     * parameters.
     */
    public void logout(final String flagId, final HttpCallBack callback) {
        String url = "https://www.shop.example/user/?act=logout";
        ResponseBean response = new ResponseBean();
        response.flagId = flagId;
        CookieHttpUtil.httpGetWithParams(url, null, new LogoutHandler(this, response, callback));
    }
}
