/*
 * Turns the text body of a promotion request into a GoodsCouponBeanNew and hands it to the
 * caller's HttpCallBack inside the ResponseBean given at construction. The loopj handler calls
 * either onFailure or onSuccess. onFailure copies the status, body and headers into the
 * ResponseBean and reports an error. onSuccess works in two passes: it first copies the JSON
 * objects of the "mainActivity" and "subActivity" arrays into two lists, then converts each object
 * into a GoodsCouponSubBean, filtering on act_time. On every path the same ResponseBean object is
 * filled in and passed back, so the caller sees results only through that object.
 */
package com.rallelin.mllmattress.apis;

import com.loopj.android.http.TextHttpResponseHandler;
import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponBeanNew;
import com.rallelin.mllmattress.contentprovider.bean.GoodsCouponSubBean;
import com.solnerio.sdk.bean.ResponseBean;
import com.solnerio.sdk.intercallback.HttpCallBack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新的优惠信息
 *
 */
class GoodsCouponNewResponseHandler extends TextHttpResponseHandler {

    /**
     * Caller-supplied result holder that both callbacks write into (code, errorMsg and headers on
     * errors, data on success) before passing it to callback.
     */
    final ResponseBean response;
    /**
     * Each invocation of onFailure or onSuccess ends in exactly one call on this callback, either
     * onError or onSuccess.
     */
    final HttpCallBack callback;
    final GoodsDetailApi owner;

    GoodsCouponNewResponseHandler(GoodsDetailApi api, ResponseBean response,
            HttpCallBack callback) {
        owner = api;
        this.response = response;
        this.callback = callback;
    }

    /**
     * On a failed request errorMsg takes whatever text the server returned, unlike the fixed
     * message used for an empty success body.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
            String responseString, Throwable throwable) {
        response.code = statusCode;
        response.errorMsg = responseString;
        response.headers = headers;
        callback.onError(response);
    }

    /**
     * Builds a GoodsCouponBeanNew from the "mainActivity" and "subActivity" arrays of a non-empty
     * body and always reports it through callback.onSuccess, even when parsing stopped partway.
     * Entries whose act_time lies in the past are dropped.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers,
            String responseString) {
        // An empty body is reported as an error with a fixed message, and the method returns
        // before any parsing. Any non-empty text, even text that is not JSON, continues and ends
        // in onSuccess.
        if (responseString.equals("")) {
            response.code = statusCode;
            response.errorMsg = "获取数据错误";
            response.headers = headers;
            callback.onError(response);
            return;
        }
        // Created before parsing so that it can still be delivered, with nothing set, when both
        // passes fail.
        GoodsCouponBeanNew gcbn = new GoodsCouponBeanNew();
        // The first pass only collects the raw objects, held as Object. The second pass casts them
        // back to JSONObject.
        List<Object> mainActivityJsons = new ArrayList<Object>();
        List<Object> subActivityJsons = new ArrayList<Object>();
        // JSONObject.opt gives null for an absent key, so either array may be missing.
        try {
            // Invalid JSON throws here and leaves both lists empty. The loops below then do
            // nothing, and the caller gets success with an empty bean.
            JSONObject jo = new JSONObject(responseString);
            Object mainActivityValue = jo.opt("mainActivity");
            Object subActivityValue = jo.opt("subActivity");
            // Only a JSONArray value is used. A string, number or object stored under this key is
            // ignored without any error.
            if (mainActivityValue != null) {
                if (mainActivityValue instanceof JSONArray) {
                    JSONArray ja = (JSONArray) mainActivityValue;
                    if (ja.length() > 0) {
                        for (int j = 0; j < ja.length(); j++) {
                            // getJSONObject throws when an element is not an object, and the catch
                            // then stops all collection. Example: mainActivity [{a},5,{b}] keeps
                            // only {a}, and no subActivity entries are read at all.
                            JSONObject tempJo = ja.getJSONObject(j);
                            mainActivityJsons.add(tempJo);
                        }
                    }
                }
            }

            // This array is read only if the mainActivity array was collected without an
            // exception.
            if (subActivityValue != null) {
                if (subActivityValue instanceof JSONArray) {
                    JSONArray ja = (JSONArray) subActivityValue;
                    if (ja.length() > 0) {
                        for (int j = 0; j < ja.length(); j++) {
                            JSONObject tempJo = ja.getJSONObject(j);
                            subActivityJsons.add(tempJo);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // keep whatever was collected before the error
        }
        // Both result lists are filled inside this try and attached to gcbn only at its end. Any
        // exception in either loop, such as a non-numeric act_time or a non-array list, therefore
        // delivers gcbn with neither list set.
        List<GoodsCouponSubBean> mainLists = new ArrayList<GoodsCouponSubBean>();
        try {

            if (mainActivityJsons.size() > 0) {
                // Walks the collected objects in server order. Each iteration builds one
                // GoodsCouponSubBean, which is either kept or discarded.
                for (int i = 0; i < mainActivityJsons.size(); i++) {
                    GoodsCouponSubBean gcb = new GoodsCouponSubBean();
                    // keyLists records which keys this object has, so each field below is read
                    // only when present. getString on an absent key would throw and end the whole
                    // pass.
                    Iterator<String> keys = ((JSONObject) mainActivityJsons.get(i))
                            .keys();
                    List<String> keyLists = new ArrayList<String>();
                    while (keys.hasNext()) {
                        keyLists.add(keys.next().toString());
                    }
                    // Three cases follow. A non-empty act_time in the future keeps the entry with
                    // act_time set. One at or before now drops the entry. An empty or absent
                    // act_time keeps the entry without act_time. Every kept entry gets its other
                    // fields the same way.
                    if (keyLists.contains("act_time")) {
                        String endTime = ((JSONObject) mainActivityJsons.get(i))
                                .getString("act_time");
                        // An empty act_time skips the time check and lands in the
                        // keep-without-time branch below; it is not dropped.
                        if (endTime != null && !endTime.equals("")) {
                            // act_time is read as whole seconds and scaled to milliseconds for
                            // comparison with the clock. Example: "5" gives 5000 ms, which is long
                            // past, so the entry is dropped. "1.5" or "abc" throws
                            // NumberFormatException and ends the whole pass.
                            long timeLong = 1000L
                                    * Long.parseLong(endTime);
                            // The clock is read once per entry, so each entry is compared against
                            // the time at which it is processed.
                            long nowLong = System.currentTimeMillis();
                            // The comparison is strict, so an act_time equal to the current
                            // millisecond is dropped as well.
                            if (timeLong > nowLong) {
                                // Stores the original seconds string, not the millisecond value
                                // computed above.
                                gcb.setAct_time(((JSONObject) mainActivityJsons
                                        .get(i)).getString("act_time"));
                                // act_tag, act_type and act_desc are each copied only when
                                // non-empty. An empty value leaves that bean field as
                                // GoodsCouponSubBean initialised it.
                                if (keyLists.contains("act_tag")) {
                                    if (((JSONObject) mainActivityJsons.get(i))
                                            .getString("act_tag") != null
                                            && !((JSONObject) mainActivityJsons
                                            .get(i)).getString("act_tag")
                                            .equals("")) {
                                        gcb.setAct_tag(((JSONObject) mainActivityJsons
                                                .get(i)).getString("act_tag"));
                                    }
                                }
                                if (keyLists.contains("act_type")) {
                                    if (((JSONObject) mainActivityJsons.get(i))
                                            .getString("act_type") != null
                                            && !((JSONObject) mainActivityJsons
                                            .get(i)).getString("act_type")
                                            .equals("")) {
                                        gcb.setAct_type(((JSONObject) mainActivityJsons
                                                .get(i)).getString("act_type"));
                                    }
                                }

                                if (keyLists.contains("act_desc")) {
                                    if (((JSONObject) mainActivityJsons.get(i))
                                            .getString("act_desc") != null
                                            && !((JSONObject) mainActivityJsons
                                            .get(i)).getString("act_desc")
                                            .equals("")) {
                                        gcb.setAct_desc(((JSONObject) mainActivityJsons
                                                .get(i)).getString("act_desc"));
                                    }
                                }
                                // Only the first element of list is examined. Its gift_name and
                                // gift_url override the act_desc and act_url set here.
                                // getJSONArray throws when list is not an array, which ends the
                                // pass.
                                if (keyLists.contains("list")) {
                                    List<String> subLists = new ArrayList<String>();
                                    JSONArray subJa = ((JSONObject) mainActivityJsons
                                            .get(i)).getJSONArray("list");
                                    // Declared outside the if so that the gift checks below can
                                    // test it for null when list is empty.
                                    JSONObject jo = null;
                                    // For an empty list, jo stays null and subLists stays empty,
                                    // so neither gift field is touched.
                                    if (subJa != null && subJa.length() > 0) {
                                        jo = subJa.getJSONObject(0);
                                        Iterator<String> subKeys = jo.keys();
                                        while (subKeys.hasNext()) {
                                            subLists.add(subKeys.next()
                                                    .toString());
                                        }
                                    }
                                    // subLists holds the key names of list[0] only. Keys that
                                    // appear only in later elements are never seen.
                                    if (subLists.contains("gift_name")) {
                                        if (jo != null
                                                && jo.getString("gift_name") != null
                                                && !jo.getString("gift_name")
                                                .equals("")) {
                                            // gift_name replaces any act_desc copied just above,
                                            // because it is set afterwards.
                                            gcb.setAct_desc(jo
                                                    .getString("gift_name"));
                                        }
                                    }
                                    // An empty gift_url is skipped, so act_url stays unset until
                                    // the top-level act_url check below.
                                    if (subLists.contains("gift_url")) {
                                        if (jo != null
                                                && jo.getString("gift_url") != null
                                                && !jo.getString("gift_url")
                                                .equals("")) {
                                            String url = jo
                                                    .getString("gift_url");
                                            if (url.length() > 0) {
                                                if (url.contains("http://www")) {
                                                    gcb.setAct_url(url);
                                                } else {
                                                    gcb.setAct_url("http://www.shop.example/"
                                                            + url);
                                                }
                                            } else {
                                                gcb.setAct_url(url);
                                            }
                                        }
                                    }
                                }
                                if (keyLists.contains("act_url")) {
                                    String url = ((JSONObject) mainActivityJsons
                                            .get(i)).getString("act_url");
                                    if (url.length() > 0) {
                                        if (url.contains("http://www")) {
                                            gcb.setAct_url(url);
                                        } else {
                                            gcb.setAct_url("http://www.shop.example/"
                                                    + url);
                                        }
                                    } else {
                                        // Unlike gift_url, an empty act_url is still stored,
                                        // replacing any gift_url value with the empty string.
                                        gcb.setAct_url(url);
                                    }
                                }
                            } else {
                                // Expired entries are discarded by nulling gcb, which the null
                                // check after the branches then skips.
                                gcb = null;
                            }
                        } else {
                                if (keyLists.contains("act_tag")) {
                                    if (((JSONObject) mainActivityJsons.get(i))
                                            .getString("act_tag") != null
                                            && !((JSONObject) mainActivityJsons
                                            .get(i)).getString("act_tag")
                                            .equals("")) {
                                        gcb.setAct_tag(((JSONObject) mainActivityJsons
                                                .get(i)).getString("act_tag"));
                                    }
                                }
                                if (keyLists.contains("act_type")) {
                                    if (((JSONObject) mainActivityJsons.get(i))
                                            .getString("act_type") != null
                                            && !((JSONObject) mainActivityJsons
                                            .get(i)).getString("act_type")
                                            .equals("")) {
                                        gcb.setAct_type(((JSONObject) mainActivityJsons
                                                .get(i)).getString("act_type"));
                                    }
                                }

                                if (keyLists.contains("act_desc")) {
                                    if (((JSONObject) mainActivityJsons.get(i))
                                            .getString("act_desc") != null
                                            && !((JSONObject) mainActivityJsons
                                            .get(i)).getString("act_desc")
                                            .equals("")) {
                                        gcb.setAct_desc(((JSONObject) mainActivityJsons
                                                .get(i)).getString("act_desc"));
                                    }
                                }
                                // Same first-element gift lookup as in the future-time branch:
                                // gift_name replaces act_desc, and gift_url fills act_url.
                                if (keyLists.contains("list")) {
                                    List<String> subLists = new ArrayList<String>();
                                    JSONArray subJa = ((JSONObject) mainActivityJsons
                                            .get(i)).getJSONArray("list");
                                    JSONObject jo = null;
                                    if (subJa != null && subJa.length() > 0) {
                                        jo = subJa.getJSONObject(0);
                                        Iterator<String> subKeys = jo.keys();
                                        while (subKeys.hasNext()) {
                                            subLists.add(subKeys.next()
                                                    .toString());
                                        }
                                    }
                                    if (subLists.contains("gift_name")) {
                                        if (jo != null
                                                && jo.getString("gift_name") != null
                                                && !jo.getString("gift_name")
                                                .equals("")) {
                                            gcb.setAct_desc(jo
                                                    .getString("gift_name"));
                                        }
                                    }
                                    if (subLists.contains("gift_url")) {
                                        if (jo != null
                                                && jo.getString("gift_url") != null
                                                && !jo.getString("gift_url")
                                                .equals("")) {
                                            String url = jo
                                                    .getString("gift_url");
                                            if (url.length() > 0) {
                                                if (url.contains("http://www")) {
                                                    gcb.setAct_url(url);
                                                } else {
                                                    gcb.setAct_url("http://www.shop.example/"
                                                            + url);
                                                }
                                            } else {
                                                gcb.setAct_url(url);
                                            }
                                        }
                                    }
                                }
                                // Top-level act_url again comes last, so it decides act_url even
                                // when it is empty.
                                if (keyLists.contains("act_url")) {
                                    String url = ((JSONObject) mainActivityJsons
                                            .get(i)).getString("act_url");
                                    if (url.length() > 0) {
                                        if (url.contains("http://www")) {
                                            gcb.setAct_url(url);
                                        } else {
                                            gcb.setAct_url("http://www.shop.example/"
                                                    + url);
                                        }
                                    } else {
                                        gcb.setAct_url(url);
                                    }
                                }
                            
                        }
                    } else {
                        if (keyLists.contains("act_tag")) {
                            if (((JSONObject) mainActivityJsons.get(i))
                                    .getString("act_tag") != null
                                    && !((JSONObject) mainActivityJsons.get(i))
                                    .getString("act_tag").equals("")) {
                                gcb.setAct_tag(((JSONObject) mainActivityJsons.get(i))
                                        .getString("act_tag"));
                            }
                        }
                        if (keyLists.contains("act_type")) {
                            if (((JSONObject) mainActivityJsons.get(i))
                                    .getString("act_type") != null
                                    && !((JSONObject) mainActivityJsons.get(i))
                                    .getString("act_type").equals("")) {
                                gcb.setAct_type(((JSONObject) mainActivityJsons.get(i))
                                        .getString("act_type"));
                            }
                        }

                        if (keyLists.contains("act_desc")) {
                            if (((JSONObject) mainActivityJsons.get(i))
                                    .getString("act_desc") != null
                                    && !((JSONObject) mainActivityJsons.get(i))
                                    .getString("act_desc").equals("")) {
                                gcb.setAct_desc(((JSONObject) mainActivityJsons.get(i))
                                        .getString("act_desc"));
                            }
                        }
                        // A list key with a non-array value throws here. Because this entry has no
                        // act_time, the exception comes from the list alone.
                        if (keyLists.contains("list")) {
                            List<String> subLists = new ArrayList<String>();
                            JSONArray subJa = ((JSONObject) mainActivityJsons.get(i))
                                    .getJSONArray("list");
                            JSONObject jo = null;
                            if (subJa != null && subJa.length() > 0) {
                                jo = subJa.getJSONObject(0);
                                Iterator<String> subKeys = jo.keys();
                                while (subKeys.hasNext()) {
                                    subLists.add(subKeys.next().toString());
                                }
                            }
                            if (subLists.contains("gift_name")) {
                                if (jo != null
                                        && jo.getString("gift_name") != null
                                        && !jo.getString("gift_name").equals(
                                                "")) {
                                    gcb.setAct_desc(jo.getString("gift_name"));
                                }
                            }
                            if (subLists.contains("gift_url")) {
                                if (jo != null && jo.getString("gift_url") != null
                                        && !jo.getString("gift_url").equals("")) {
                                    String url = jo.getString("gift_url");
                                    if (url.length() > 0) {
                                        if (url.contains("http://www")) {
                                            gcb.setAct_url(url);
                                        } else {
                                            gcb.setAct_url("http://www.shop.example/"
                                                    + url);
                                        }
                                    } else {
                                        gcb.setAct_url(url);
                                    }
                                }
                            }
                        }
                        // Same prefix rule. Example: act_url "" stores "" and clears any gift_url
                        // set just above.
                        if (keyLists.contains("act_url")) {
                            String url = ((JSONObject) mainActivityJsons.get(i))
                                    .getString("act_url");
                            if (url.length() > 0) {
                                if (url.contains("http://www")) {
                                    gcb.setAct_url(url);
                                } else {
                                    gcb.setAct_url("http://www.shop.example/"
                                            + url);
                                }
                            } else {
                                gcb.setAct_url(url);
                            }
                        }
                    }
                    // Only kept entries are added, so mainLists keeps the server's order minus
                    // expired items.
                    if (gcb != null) {
                        mainLists.add(gcb);
                    }
                }
            }
            // The subActivity pass repeats the main pass rule for rule: the same act_time filter,
            // field copying, gift override and URL prefixing, into its own list.
            List<GoodsCouponSubBean> subActivityLists = new ArrayList<GoodsCouponSubBean>();
            if (subActivityJsons.size() > 0) {
                for (int i = 0; i < subActivityJsons.size(); i++) {
                    GoodsCouponSubBean gcb = new GoodsCouponSubBean();
                    Iterator<String> keys = ((JSONObject) subActivityJsons.get(i))
                            .keys();
                    List<String> keyLists = new ArrayList<String>();
                    while (keys.hasNext()) {
                        keyLists.add(keys.next().toString());
                    }
                    // A malformed act_time here ends the pass after mainLists is already complete,
                    // yet mainLists is still not attached, because the setters come after both
                    // loops.
                    if (keyLists.contains("act_time")) {
                        String endTime = ((JSONObject) subActivityJsons.get(i))
                                .getString("act_time");
                        if (endTime != null && !endTime.equals("")) {
                            // Same seconds-to-milliseconds scaling. Example: "0" gives 0 ms and
                            // the sub entry is dropped.
                            long timeLong = 1000L
                                    * Long.parseLong(endTime);
                            long nowLong = System.currentTimeMillis();
                            if (timeLong > nowLong) {
                                gcb.setAct_time(((JSONObject) subActivityJsons.get(i))
                                        .getString("act_time"));
                                if (keyLists.contains("act_tag")) {
                                    if (((JSONObject) subActivityJsons.get(i))
                                            .getString("act_tag") != null
                                            && !((JSONObject) subActivityJsons.get(i))
                                            .getString("act_tag").equals(
                                                    "")) {
                                        gcb.setAct_tag(((JSONObject) subActivityJsons
                                                .get(i)).getString("act_tag"));
                                    }
                                }
                                if (keyLists.contains("act_type")) {
                                    if (((JSONObject) subActivityJsons.get(i))
                                            .getString("act_type") != null
                                            && !((JSONObject) subActivityJsons.get(i))
                                            .getString("act_type").equals(
                                                    "")) {
                                        gcb.setAct_type(((JSONObject) subActivityJsons
                                                .get(i)).getString("act_type"));
                                    }
                                }

                                if (keyLists.contains("act_desc")) {
                                    if (((JSONObject) subActivityJsons.get(i))
                                            .getString("act_desc") != null
                                            && !((JSONObject) subActivityJsons.get(i))
                                            .getString("act_desc").equals(
                                                    "")) {
                                        gcb.setAct_desc(((JSONObject) subActivityJsons
                                                .get(i)).getString("act_desc"));
                                    }
                                }
                                // As in the main pass, only list[0] is consulted for gift_name and
                                // gift_url.
                                if (keyLists.contains("list")) {
                                    List<String> subLists = new ArrayList<String>();
                                    JSONArray subJa = ((JSONObject) subActivityJsons
                                            .get(i)).getJSONArray("list");
                                    JSONObject jo = null;
                                    if (subJa != null && subJa.length() > 0) {
                                        jo = subJa.getJSONObject(0);
                                        Iterator<String> subKeys = jo.keys();
                                        while (subKeys.hasNext()) {
                                            subLists.add(subKeys.next()
                                                    .toString());
                                        }
                                    }
                                    if (subLists.contains("gift_name")) {
                                        if (jo != null
                                                && jo.getString("gift_name") != null
                                                && !jo.getString("gift_name")
                                                .equals("")) {
                                            gcb.setAct_desc(jo
                                                    .getString("gift_name"));
                                        }
                                    }
                                    if (subLists.contains("gift_url")) {
                                        if (jo != null
                                                && jo.getString("gift_url") != null
                                                && !jo.getString("gift_url")
                                                .equals("")) {
                                            String url = jo
                                                    .getString("gift_url");
                                            if (url.length() > 0) {
                                                if (url.contains("http://www")) {
                                                    gcb.setAct_url(url);
                                                } else {
                                                    gcb.setAct_url("http://www.shop.example/"
                                                            + url);
                                                }
                                            } else {
                                                gcb.setAct_url(url);
                                            }
                                        }
                                    }
                                }
                                // act_url again overrides any gift_url, including with an empty
                                // string.
                                if (keyLists.contains("act_url")) {
                                    String url = ((JSONObject) subActivityJsons.get(i))
                                            .getString("act_url");
                                    if (url.length() > 0) {
                                        if (url.contains("http://www")) {
                                            gcb.setAct_url(url);
                                        } else {
                                            gcb.setAct_url("http://www.shop.example/"
                                                    + url);
                                        }
                                    } else {
                                        gcb.setAct_url(url);
                                    }
                                }
                            } else {
                                // Expired sub entries are skipped through the same null marker.
                                gcb = null;
                            }
                        } else {
                            // act_time present but empty: the sub entry is kept without act_time.
                            if (keyLists.contains("act_tag")) {
                                if (((JSONObject) subActivityJsons.get(i))
                                        .getString("act_tag") != null
                                        && !((JSONObject) subActivityJsons.get(i))
                                        .getString("act_tag").equals("")) {
                                    gcb.setAct_tag(((JSONObject) subActivityJsons.get(i))
                                            .getString("act_tag"));
                                }
                            }
                            if (keyLists.contains("act_type")) {
                                if (((JSONObject) subActivityJsons.get(i))
                                        .getString("act_type") != null
                                        && !((JSONObject) subActivityJsons.get(i))
                                        .getString("act_type").equals("")) {
                                    gcb.setAct_type(((JSONObject) subActivityJsons.get(i))
                                            .getString("act_type"));
                                }
                            }

                            if (keyLists.contains("act_desc")) {
                                if (((JSONObject) subActivityJsons.get(i))
                                        .getString("act_desc") != null
                                        && !((JSONObject) subActivityJsons.get(i))
                                        .getString("act_desc").equals("")) {
                                    gcb.setAct_desc(((JSONObject) subActivityJsons.get(i))
                                            .getString("act_desc"));
                                }
                            }
                            // A non-array list value throws here and stops every later sub entry.
                            if (keyLists.contains("list")) {
                                List<String> subLists = new ArrayList<String>();
                                JSONArray subJa = ((JSONObject) subActivityJsons.get(i))
                                        .getJSONArray("list");
                                JSONObject jo = null;
                                if (subJa != null && subJa.length() > 0) {
                                    jo = subJa.getJSONObject(0);
                                    Iterator<String> subKeys = jo.keys();
                                    while (subKeys.hasNext()) {
                                        subLists.add(subKeys.next()
                                                .toString());
                                    }
                                }
                                if (subLists.contains("gift_name")) {
                                    if (jo != null
                                            && jo.getString("gift_name") != null
                                            && !jo
                                            .getString("gift_name")
                                            .equals("")) {
                                        gcb.setAct_desc(jo
                                                .getString("gift_name"));
                                    }
                                }
                                if (subLists.contains("gift_url")) {
                                    if (jo != null
                                            && jo.getString("gift_url") != null
                                            && !jo
                                            .getString("gift_url")
                                            .equals("")) {
                                        String url = jo.getString("gift_url");
                                        if (url.length() > 0) {
                                            if (url.contains("http://www")) {
                                                gcb.setAct_url(url);
                                            } else {
                                                gcb.setAct_url("http://www.shop.example/"
                                                        + url);
                                            }
                                        } else {
                                            gcb.setAct_url(url);
                                        }
                                    }
                                }
                            }
                            if (keyLists.contains("act_url")) {
                                String url = ((JSONObject) subActivityJsons.get(i))
                                        .getString("act_url");
                                if (url.length() > 0) {
                                    if (url.contains("http://www")) {
                                        gcb.setAct_url(url);
                                    } else {
                                        gcb.setAct_url("http://www.shop.example/"
                                                + url);
                                    }
                                } else {
                                    gcb.setAct_url(url);
                                }
                            }
                        }
                    } else {
                        // act_time absent: the sub entry is kept and filled like the other kept
                        // cases.
                        if (keyLists.contains("act_tag")) {
                            if (((JSONObject) subActivityJsons.get(i))
                                    .getString("act_tag") != null
                                    && !((JSONObject) subActivityJsons.get(i))
                                    .getString("act_tag").equals("")) {
                                gcb.setAct_tag(((JSONObject) subActivityJsons.get(i))
                                        .getString("act_tag"));
                            }
                        }
                        if (keyLists.contains("act_type")) {
                            if (((JSONObject) subActivityJsons.get(i))
                                    .getString("act_type") != null
                                    && !((JSONObject) subActivityJsons.get(i))
                                    .getString("act_type").equals("")) {
                                gcb.setAct_type(((JSONObject) subActivityJsons.get(i))
                                        .getString("act_type"));
                            }
                        }

                        if (keyLists.contains("act_desc")) {
                            if (((JSONObject) subActivityJsons.get(i))
                                    .getString("act_desc") != null
                                    && !((JSONObject) subActivityJsons.get(i))
                                    .getString("act_desc").equals("")) {
                                gcb.setAct_desc(((JSONObject) subActivityJsons.get(i))
                                        .getString("act_desc"));
                            }
                        }
                        if (keyLists.contains("list")) {
                            List<String> subLists = new ArrayList<String>();
                            JSONArray subJa = ((JSONObject) subActivityJsons.get(i))
                                    .getJSONArray("list");
                            JSONObject jo = null;
                            if (subJa != null && subJa.length() > 0) {
                                jo = subJa.getJSONObject(0);
                                Iterator<String> subKeys = jo.keys();
                                while (subKeys.hasNext()) {
                                    subLists.add(subKeys.next().toString());
                                }
                            }
                            if (subLists.contains("gift_name")) {
                                if (jo != null
                                        && jo.getString("gift_name") != null
                                        && !jo.getString("gift_name").equals(
                                                "")) {
                                    gcb.setAct_desc(jo.getString("gift_name"));
                                }
                            }
                            if (subLists.contains("gift_url")) {
                                if (jo != null && jo.getString("gift_url") != null
                                        && !jo.getString("gift_url").equals("")) {
                                    String url = jo.getString("gift_url");
                                    if (url.length() > 0) {
                                        if (url.contains("http://www")) {
                                            gcb.setAct_url(url);
                                        } else {
                                            gcb.setAct_url("http://www.shop.example/"
                                                    + url);
                                        }
                                    } else {
                                        gcb.setAct_url(url);
                                    }
                                }
                            }
                        }
                        if (keyLists.contains("act_url")) {
                            String url = ((JSONObject) subActivityJsons.get(i))
                                    .getString("act_url");
                            if (url.length() > 0) {
                                if (url.contains("http://www")) {
                                    gcb.setAct_url(url);
                                } else {
                                    gcb.setAct_url("http://www.shop.example/"
                                            + url);
                                }
                            } else {
                                gcb.setAct_url(url);
                            }
                        }
                    }
                    // Kept sub entries are appended in server order.
                    if (gcb != null) {
                        subActivityLists.add(gcb);
                    }
                }
            }
            // A list is attached only when at least one entry survived. When every entry expired
            // or an array was missing, that setter is never called, and the bean keeps its initial
            // value for the field.
            if (mainLists != null && mainLists.size() > 0) {
                gcbn.setMainActivity(mainLists);
            }
            if (subActivityLists != null && subActivityLists.size() > 0) {
                gcbn.setSubActivity(subActivityLists);
            }
        } catch (Exception e) {
            // deliver whatever was parsed before the error
        }
        // Reached after every non-empty body, whatever happened above, so callers must handle a
        // bean with either or both lists unset.
        response.data = gcbn;
        callback.onSuccess(response);
    }
}
