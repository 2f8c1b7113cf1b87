/*
 * Creates and versions the database file that holds the temperature table used by TempDataSource.
 * SQLiteOpenHelper calls onCreate when the file is first created, and onUpgrade when the stored
 * version is lower than DATABASE_VERSION.
 */
package com.evdalia.thermofree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class TempSQLiteHelper extends SQLiteOpenHelper {
	public static final String TABLE_NAME = "tempTable";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TEMPERATURE = "temperature";

    private static final String DATABASE_NAME = "tempDB";
    /**
     * Raising this value triggers onUpgrade on the next open, which removes every stored
     * temperature row.
     */
    private static final int DATABASE_VERSION = 3;

    // Database creation sql statement
    private static final String DATABASE_CREATE = "create table "
            + TABLE_NAME + "(" + COLUMN_ID
            + " integer primary key autoincrement, " + COLUMN_TEMPERATURE
            + " text not null);";

    public TempSQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.w(TempSQLiteHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        // Calling onCreate after the drop leaves an empty table with the current schema, so the
        // reads that follow still succeed.
        onCreate(db);
    }
}
