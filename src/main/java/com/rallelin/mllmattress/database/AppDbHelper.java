/*
 * Supplies the SQLite schema for the BaseDB helper: the constructor sets name and version,
 * onCreate creates the city, User, search and Mycollect tables, and onUpgrade just logs the new
 * version, leaving existing tables as they are.
 */
package com.rallelin.mllmattress.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solnerio.sdk.db.BaseDB;
import com.solnerio.sdk.utils.LogUtil;

public class AppDbHelper extends BaseDB {
    private Context context;

    public AppDbHelper(String dbName, int version, Context context) {
        super();
        this.DBName = dbName;
        this.VERSION = version;
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.execSQL("create table city(p varchar(50) , n varchar(50),i varchar(50),v varchar(50) )");
        // These User columns match the fields DataManager copies to and from SecurityCodeBean;
        // tables such as LastUser are created on demand in DataManager instead.
        db.execSQL("create table User(error varchar(25) , msg varchar(50),alias varchar(50),mobile_phone varchar(50),userName varchar(50),avatar varchar(250),token varchar(250),sex varchar(50),user_id varchar(50))");
        db.execSQL("create table search(key varchar(500) , time long )");
        db.execSQL("create table Mycollect(userid varchar(250), goodsid varchar(250))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtil.i(context, TAG, "==>数据库升级到了：" + newVersion, true);
    }

    @Override
    public void setSQLiteDatabase(SQLiteDatabase dbinstance) {
        this.dbinstance = dbinstance;
    }

}
