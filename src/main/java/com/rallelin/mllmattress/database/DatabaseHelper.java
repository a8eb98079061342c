/*
 * Bridges SQLiteOpenHelper to a BaseDB definition: the name and version come from that definition,
 * and schema creation and upgrade are delegated to it. The readable database is opened at
 * construction and handed back to the definition for later queries.
 */
package com.rallelin.mllmattress.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnerio.sdk.db.BaseDB;
import com.solnerio.sdk.intercallback.SqliteInterface;

public class DatabaseHelper extends SQLiteOpenHelper {
    private SQLiteDatabase readableDb;
    private BaseDB baseDB;

    public DatabaseHelper(Context context, SQLiteDatabase.CursorFactory factory, SqliteInterface dbDefinition) {
        // The definition must be a BaseDB, or these casts throw ClassCastException.
        this(context, ((BaseDB) dbDefinition).DBName, factory, ((BaseDB) dbDefinition).VERSION);
        // baseDB has to be set before getReadableDatabase, because opening the database can call
        // onCreate or onUpgrade, and those skip their work while baseDB is null.
        baseDB = (BaseDB) dbDefinition;
        readableDb = getReadableDatabase();
        baseDB.setSQLiteDatabase(readableDb);
    }

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // When the helper is built with the four-argument constructor alone, baseDB is null and
        // creation does nothing.
        if (null != baseDB) {
            baseDB.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (null != baseDB) {
            baseDB.onUpgrade(db, oldVersion, newVersion);
        }
    }
}
