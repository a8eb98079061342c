/*
 * Abstract SQLite base holding the database instance, a per-subclass log tag from the runtime
 * class, and the default name and version.
 */
package com.solnerio.sdk.db;

import android.database.sqlite.SQLiteDatabase;

import com.solnerio.sdk.intercallback.SqliteInterface;

/**
 * SQLite的实现基类
 */
public abstract class BaseDB implements SqliteInterface {

    public final String TAG = this.getClass().getName();
    public SQLiteDatabase dbinstance;// 数据库实例
    // 版本号
    public int VERSION = 1;
    // sqlite名称
    public String DBName = "MLL.db";

}
