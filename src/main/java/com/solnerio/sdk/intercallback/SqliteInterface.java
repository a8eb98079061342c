package com.solnerio.sdk.intercallback;

import android.database.sqlite.SQLiteDatabase;

/**
 * SqliteInterface 数据库表实现的接口
 *
 */
public interface SqliteInterface {
	/**
	 * 创建所有表
	 * 
	 * @param db
	 */
	public void onCreate(SQLiteDatabase db);

	/**
	 * 更新所有表
	 * 
	 * @param oldVersion
	 * @param newVersion
	 */
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	/**
	 * 传入数据库实例
	 * 
	 * @param db
	 */
	public void setSQLiteDatabase(SQLiteDatabase db);
}
