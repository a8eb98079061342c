/*
 * Defines the user database: the name and version come from the caller, a user table is created on
 * first open, and upgrades only log the new version. DatabaseHelper supplies the opened database
 * through setSQLiteDatabase.
 */
package com.rallelin.mllmattress.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.solnerio.sdk.db.BaseDB;
import com.solnerio.sdk.utils.LogUtil;

/**
 * @Description: 用户数据库文件
 */

public class UserDatabase extends BaseDB {
    private Context context;

    public UserDatabase(String dbName, int version, Context context) {
        this.DBName = dbName;
        this.VERSION = version;
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Both columns are not null; the table declares no key.
        db.execSQL("create table user(" +
                "userId varchar(20) not null , " +
                "password varchar(60) not null );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // No schema change happens on upgrade, so the table keeps its original columns at every
        // version.
        LogUtil.i(context, TAG, "==>数据库升级到了：" + newVersion, true);
    }

    @Override
    public void setSQLiteDatabase(SQLiteDatabase dbinstance) {
        this.dbinstance = dbinstance;
    }

}
