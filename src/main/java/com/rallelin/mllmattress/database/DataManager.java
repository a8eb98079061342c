/*
 * Singleton gateway to the app's SQLite database for cached cities, the signed-in user, search
 * history, per-user favorites, call records, chat drafts and the last logged-in user. The first
 * getInstance call takes the database handle from MApplication.cacheDbHelper and keeps it in a
 * static field shared by every method. Tables from AppDbHelper are queried directly, while
 * LastUser, LastDraft and MllChatCallPhoneInfo are created on demand when a statement fails with
 * "no such table". Several write paths run inside transactions so a delete and the inserts after
 * it commit together.
 */
package com.rallelin.mllmattress.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.rallelin.mllmattress.MApplication;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SearchRecordBean;
import com.rallelin.mllmattress.apis.meilelelogin.bean.SecurityCodeBean;
import com.rallelin.mllmattress.contentprovider.bean.CityListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager {

    // 数据管理类实例
    private static DataManager instance;

    /**
     * Static and shared by every method; once set it is not reassigned. If the helper's dbinstance
     * is null at first use, methods that check for null return empty or zero results.
     */
    private static SQLiteDatabase database;

    private DataManager() {
        if (null == database) {
            // The handle comes from MApplication.cacheDbHelper, so that helper's dbinstance has to
            // be set before the first getInstance call.
            database = MApplication.cacheDbHelper.dbinstance;
        }
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public static synchronized DataManager getInstance() {
        if (instance == null) {
            instance = new DataManager();
        }

        return instance;
    }

    /**
     * 批量插入数据
     *
     * @param cities
     */
    public void saveCities(List<CityListBean.City> cities) {

        // Each city is a separate insert outside a transaction, with no duplicate check, so
        // calling this twice stores each city twice.
        for (CityListBean.City city : cities) {
            ContentValues values = new ContentValues();
            values.put("i", city.getI());
            values.put("n", city.getN());
            values.put("p", city.getP());
            values.put("v", city.getV());
            // The second argument of insert is Android's nullColumnHack, used only for empty
            // values, so this text filters nothing.
            database.insert("city", "i=? and n=? and p=? and v=?", values);
        }
    }

    /**
     * 获取城市番号
     *
     * @param name 城市名
     */
    public String getCityCode(String name) {

        String cityCode = null;
        if (null == database) {
            return cityCode;
        }

        // Matches the name exactly; with several matching rows the loop keeps the i of the last
        // row read, and no match returns null.
        Cursor c = database.query("city", null, "n=?", new String[]{name}, null, null, null);

        if (null != c) {
            try {
                while (c.moveToNext()) {
                    cityCode = c.getString(c.getColumnIndex("i"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return cityCode;
    }

    /**
     * 读取User
     */
    public SecurityCodeBean getUser() {
        SecurityCodeBean bean = null;
        if (null == database) {
            return bean;
        }
        // Reads every User row but keeps the last one, since each iteration replaces bean;
        // replaceUser keeps the table at one row. An empty table returns null.
        Cursor c = database.query("User", null, null, null, null, null, null);
        if (null != c) {
            try {
                while (c.moveToNext()) {
                    bean = new SecurityCodeBean();
                    String error = c.getString(c.getColumnIndex("error"));
                    String msg = c.getString(c.getColumnIndex("msg"));
                    String alias = c.getString(c.getColumnIndex("alias"));
                    String mobile_phone = c.getString(c.getColumnIndex("mobile_phone"));
                    String userName = c.getString(c.getColumnIndex("userName"));
                    String avatar = c.getString(c.getColumnIndex("avatar"));
                    String token = c.getString(c.getColumnIndex("token"));
                    String sex = c.getString(c.getColumnIndex("sex"));
                    String user_id= c.getString(c.getColumnIndex("user_id"));
                    bean.setError(error);
                    bean.setMsg(msg);
                    bean.setAlias(alias);
                    bean.setMobile_phone(mobile_phone);
                    bean.setUserName(userName);
                    bean.setAvatar(avatar);
                    bean.setToken(token);
                    bean.setSex(sex);
                    bean.setUser_id(user_id);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return bean;
    }

    /**
     * 插入User
     */
    public int insertUser(SecurityCodeBean bean) {
        int result = 0;
        if (null == database) {
            return result;
        }
        ContentValues values = new ContentValues();
        values.put("error", bean.getError());
        values.put("msg", bean.getMsg());
        values.put("alias", bean.getAlias());
        values.put("mobile_phone", bean.getMobile_phone());
        values.put("userName", bean.getUserName());
        values.put("avatar", bean.getAvatar());
        values.put("token", bean.getToken());
        values.put("sex", bean.getSex());
        values.put("user_id", bean.getUser_id());
        // Returns the new row id cast to int, or -1 when insert reports a failure; the second
        // string is again only the nullColumnHack.
        result = (int) database.insert("User", "error=? and msg=? and alias=? and mobile_phone=?" +
                " and userName=? and avatar=? and token=? and sex=? and  user_id=?",
                values);
        return result;
    }

    /**
     * 覆盖User信息
     */
    public int replaceUser(SecurityCodeBean bean) {
        int result = 0;
        // Delete and insert share a transaction: if insertUser throws, the catch skips
        // setTransactionSuccessful, endTransaction rolls back the delete and 0 is returned.
        database.beginTransaction();
        try {
            database.delete("User", null, null);
            result = insertUser(bean);
            database.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            database.endTransaction();
        }

        return result;
    }

    /**
     * 修改User alias字段
     */
    public int updateAlias(String user_id, String alias) {
        int result = 0;
        ContentValues values = new ContentValues();
        values.put("alias", alias);
        String[] whereArgs = {String.valueOf(user_id)};
        // Returns how many rows changed, 0 when no row has this user_id; a null user_id becomes
        // the text "null" through String.valueOf.
        result = (int) database.update("User", values, "user_id=?", whereArgs);
        return result;
    }

    /**
     * 修改User sex字段
     */
    public int updateSex(String user_id, String sex) {
        int result = 0;
        ContentValues values = new ContentValues();
        values.put("sex", sex);
        String[] whereArgs = {String.valueOf(user_id)};
        result = (int) database.update("User", values, "user_id=?", whereArgs);
        return result;
    }

    /**
     * 删除User
     */
    public int clearUser() {
        // 清除 User
        database.delete("User", null, null);
        // Returns 0 whatever the number of deleted rows.
        return 0;
    }

    //保存搜索记录
    public void saveSearch(SearchRecordBean bean) {
        if (null == bean) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("key", bean.key);
        values.put("time", bean.time);
        // Removing the same key and inserting in one transaction keeps one row per key with the
        // newest time, so searching "sofa" again moves it to the top of getSearchHistory.
        database.beginTransaction();
        try {
            deleteSearch(bean.key);
            database.insert("search", "key=? and time=?", values);
            database.setTransactionSuccessful();
        } catch (Exception e) {

        } finally {
            // Errors are swallowed; ending without setTransactionSuccessful rolls back, so the old
            // entry stays.
            database.endTransaction();
        }
    }

    /*读取搜索记录*/
    public List<SearchRecordBean> getSearchHistory() {
        Cursor c;
        List<SearchRecordBean> beanList = new ArrayList<SearchRecordBean>();
        if (null == database) {
            return beanList;
        }

        // Sorted by time, newest first.
        c = database.query("search", null, null, null, null, null, "time desc");
        if (null != c) {
            try {
                while (c.moveToNext()) {
                    SearchRecordBean bean = new SearchRecordBean();
                    String key = c.getString(c.getColumnIndex("key"));
                    // time is read with getLong into a Long, matching the long column created in
                    // AppDbHelper.
                    Long time = c.getLong(c.getColumnIndex("time"));
                    bean.key = key;
                    bean.time = time;
                    beanList.add(bean);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                c.close();
            }
        }
        return beanList;
    }

    /*删除搜索记录*/
    public void deleteSearch(String key) {
        // Deletes every row whose key equals the argument exactly.
        database.delete("search", "key=?", new String[]{key});
    }

    public void clearSearchHistory() {
        // Empties the search table for all keys.
        database.delete("search", null, null);
    }

    //替换数据库商品收藏表
    public void replaceCollects(List<String> list, String userId) {
        // The user's old favorites are deleted and the list inserted in one transaction, so a
        // thrown exception leaves the previous set; an empty list clears the user's favorites and
        // duplicate ids are stored twice.
        database.beginTransaction();
        try {
            String delete = "delete from " + "Mycollect" + " where " + "userid" + "=?";
            // Values are bound through execSQL arguments, so ids are passed as parameters rather
            // than spliced into the SQL text.
            database.execSQL(delete, new Object[]{userId});
            for (String goodsId : list) {
                String sql = "insert into " + "Mycollect" + "("
                        + "goodsid" + "," + "userid" + ")values(?,?)";
                database.execSQL(sql, new Object[]{goodsId, userId});
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            database.endTransaction();
        }
    }

    public void clearCollects(String userId) {
        String delete = "delete from " + "Mycollect" + " where " + "userid" + "=?";
        database.execSQL(delete, new Object[]{userId});
    }

    /**
     * @Description 获取全部收藏数据
     */
    public List<String> getCollects(String userId) {
        List<String> list = new ArrayList<String>();
        String sql = "SELECT * FROM  " + "Mycollect" + " where userid" + "=?";
        // Returns the goods ids for this user in the order the query yields them, or an empty
        // list.
        Cursor c = database.rawQuery(sql, new String[]{String.valueOf(userId)});
        while (c.moveToNext()) {
            String goodsid = c.getString(c.getColumnIndex("goodsid"));
            list.add(goodsid);
        }
        return list;
    }

    /**
     * 判断数据库中是否有缓存的城市数据
     */
    public boolean hasCities() {
        boolean hasCities = false;
        if (database != null ) {
            Cursor c = database.query("city", null, null, null, null, null, null);
            // True once the city table holds at least one row; false when there is no database.
            hasCities =(c != null && c.getCount() > 0);
            c.close();
        }

        return hasCities;
    }

    /**
     * 插入通话电话信息
     */
    public int insertCallPhoneInfo(CallPhoneInfo callPhoneInfo) {
        int result = 0;
        if (null == database) {
            return result;
        }

        try {
            ContentValues values = new ContentValues();
            values.put("callAvatar", callPhoneInfo.getAvatar());
            values.put("callNickName", callPhoneInfo.getNickName());
            values.put("callPhone", callPhoneInfo.getPhone());
            // The info's own date is not used; callDate is the insert time in milliseconds.
            values.put("callDate", System.currentTimeMillis());
            values.put("username", callPhoneInfo.getUsername());
            // insertOrThrow makes a missing table surface as an exception, which the catch handles
            // by creating the table with untyped columns and retrying the insert.
            result = (int) database.insertOrThrow("MllChatCallPhoneInfo", "callAvatar=? and callNickName=? and callPhone=? and callDate=? and username=?", values);
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                database.execSQL("CREATE TABLE MllChatCallPhoneInfo (callAvatar,callNickName,callPhone,callDate,username);");
                insertCallPhoneInfo(callPhoneInfo);
            }

        }


        return result;
    }

    /**
     * 保存手机上最后登录的用户
     */
    public int saveLastUser(String username) {
        int result = 0;

        // Nothing is written for an empty name or one equal to getLastUser, and that second case
        // returns 1; otherwise a new row is added rather than replacing old ones.
        if (!TextUtils.isEmpty(username)) {
            if (username.equals(getLastUser())) {
                result = 1;
            } else {
                if (null == database) {
                    return result;
                }

                try {
                    ContentValues values = new ContentValues();
                    values.put("username", username);
                    // Saving A, then B, then A leaves rows A, B, A, and getLastUser then reads the
                    // last non-empty one in query order.
                    result = (int) database.insert("LastUser", "username=?", values);
                } catch (Exception e) {
                    // A missing LastUser table is created and the save retried by calling this
                    // method again.
                    if (e.getMessage().contains("no such table")) {
                        database.execSQL("CREATE TABLE LastUser (username);");
                        saveLastUser(username);
                    }
                }
            }
        }
        return result;
    }

    /**
     * 保存草稿
     */
    public int saveDraft( String chatRoomID,String draft) {
        int result = 0;
        try {
            ContentValues values = new ContentValues();
            values.put("chatRoomID", chatRoomID);
            values.put("draft", draft);
            // Each save adds a row without removing the room's earlier drafts; getDraft and
            // getAllDrafts both take the last row read for a room. A missing table is created and
            // the save retried.
            result = (int) database.insert("LastDraft", "chatRoomID=? and draft=?", values);
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                database.execSQL("CREATE TABLE LastDraft (chatRoomID,draft);");
                saveDraft( chatRoomID, draft);
            }
        }
        return result;
    }

    /**
     * 删除草稿
     */
    public void deleteDraft(String chatRoomID) {
        try {
            // Removes all draft rows for the room; errors, a missing table included, are printed
            // and ignored.
            database.execSQL("delete from LastDraft where chatRoomID=?", new Object[]{chatRoomID});
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getDraft(String chatRoomID) {
        Cursor c = null;
        // Stays empty when the room has no draft or the table is missing; in the latter case the
        // table is created for later calls.
        String draft = "";
        try {
            c = database.rawQuery("SELECT draft FROM LastDraft where chatRoomID=?", new String[]{chatRoomID});
            while (c.moveToNext()) {
                draft = c.getString(c.getColumnIndex("draft"));
            }
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                database.execSQL("CREATE TABLE LastDraft (chatRoomID,draft);");
            }
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return draft;

    }

    public Map<String, String> getAllDrafts() {
        Cursor c = null;
        Map<String, String> map = new HashMap<>();
        try {
            c = database.rawQuery("SELECT chatRoomID,draft FROM LastDraft", new String[]{});
            while (c.moveToNext()) {
                String roomId = c.getString(c.getColumnIndex("chatRoomID"));
                String draft = c.getString(c.getColumnIndex("draft"));
                // Keyed by room id, so a later row for the same room overwrites an earlier one.
                map.put(roomId,draft);
            }
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                database.execSQL("CREATE TABLE LastDraft (chatRoomID,draft);");
            }
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return map;

    }

    /**
     * 获取最近登录的用户
     */
    public String getLastUser() {

        String username = "";
        if (null == database) {
            return username;
        }

        try {
            // A missing LastUser table makes rawQuery throw; the outer catch creates it and empty
            // text is returned.
            Cursor c = database.rawQuery("SELECT * FROM LastUser", new String[]{});
            if (null != c) {
                try {
                    while (c.moveToNext()) {
                        String u = c.getString(c.getColumnIndex("username"));
                        // Empty names are skipped, so the result is the last non-empty name the
                        // query yields.
                        if(! TextUtils.isEmpty(u)) {
                            username = u;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    c.close();

                }
            }
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                database.execSQL("CREATE TABLE LastUser (username);");
            }
        }
        return username;
    }


    public List<CallPhoneInfo> getCallPhoneInfos(String username) {


        List<CallPhoneInfo> result = new ArrayList<>();
        if (null == database) {
            return result;
        }

        try {
            // Only records owned by this username are read; callDate, stored as milliseconds, is
            // read as a string. A missing table yields an empty list after creating it.
            Cursor c = database.rawQuery("SELECT * FROM MllChatCallPhoneInfo where username = ?", new String[]{username});
            if (null != c) {
                try {
                    while (c.moveToNext()) {
                        CallPhoneInfo callPhoneInfo = new CallPhoneInfo();
                        String callAvatar = c.getString(c.getColumnIndex("callAvatar"));
                        String callNickName = c.getString(c.getColumnIndex("callNickName"));
                        String callPhone = c.getString(c.getColumnIndex("callPhone"));
                        String callDate = c.getString(c.getColumnIndex("callDate"));
                        String user = c.getString(c.getColumnIndex("username"));

                        callPhoneInfo.setAvatar(callAvatar);
                        callPhoneInfo.setDate(callDate);
                        callPhoneInfo.setNickName(callNickName);
                        callPhoneInfo.setPhone(callPhone);
                        callPhoneInfo.setUsername(user);
                        result.add(callPhoneInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    c.close();
                }
            }
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                database.execSQL("CREATE TABLE MllChatCallPhoneInfo (callAvatar,callNickName,callPhone,callDate,username);");
            }

        }
        return result;
    }
}
