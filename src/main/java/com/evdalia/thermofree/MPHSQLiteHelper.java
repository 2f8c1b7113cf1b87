/*
 * Creates and versions the database file that holds the mph table used by MPHDataSource.
 * SQLiteOpenHelper calls onCreate when the file does not exist yet, and onUpgrade when the stored
 * version is lower than DATABASE_VERSION.
 */
package com.evdalia.thermofree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class MPHSQLiteHelper extends SQLiteOpenHelper {
    public static final String TABLE_NAME = "mphTable";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_MPH = "mph";

    private static final String DATABASE_NAME = "mphDB";
    /**
     * Raising this number makes the next open run onUpgrade, which drops every stored row.
     */
    private static final int DATABASE_VERSION = 3;

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_NAME + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_MPH
            + " text not null);";

    public MPHSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(MPHSQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Recreating the table right after the drop leaves it empty but with the current schema.
        onCreate(db);
    }
}
