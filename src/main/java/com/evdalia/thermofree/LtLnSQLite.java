/*
 * Creates and versions the SQLite file ltlnDB, which has one location table. SQLiteOpenHelper
 * calls onCreate when the file is first opened. It calls onUpgrade when the stored version is
 * lower than DATABASE_VERSION, each time passing the open database.
 */
package com.evdalia.thermofree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Holds ltlntb, the stored location fixes that LtLnDataSource reads and writes.
 */
public class LtLnSQLite extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "ltlntb";

    private static final String DATABASE_NAME = "ltlnDB";
    private static final int DATABASE_VERSION = 1;

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_NAME + "(id integer primary key autoincrement, "
            + "latitude text not null, longitude text not null);";

    /**
     * The null cursor factory makes queries return the default cursor type.
     */
    public LtLnSQLite(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(LtLnSQLite.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Any version change drops the table before recreating it, so every stored fix is lost.
        // Raising DATABASE_VERSION above 1 triggers this on devices that already have the file.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
}
