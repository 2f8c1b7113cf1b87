/*
 * Creates and versions the SQLite file holding the counter table that LaunchDataSource queries.
 */
package com.evdalia.thermofree;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LaunchQLiteHelper extends SQLiteOpenHelper {
	
	public static final String TABLE_NAME = "launchTable";
	public static final String COLUMN_ID = "_id";
	public static final String COLUMN_COUNTER = "counter";
	
	/**
	 * Raising this number makes the next open run onUpgrade, which wipes the table.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String DATABASE_NAME = "launchDB";
	
	private static final String DATABASE_CREATE = "create table " + TABLE_NAME + "(" + COLUMN_ID 
			+ " integer primary key autoincrement, " + COLUMN_COUNTER + " integer not null);";
	   
	public LaunchQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 Log.w(LaunchQLiteHelper.class.getName(),
			        "Upgrading database from version " + oldVersion + " to "
			            + newVersion + ", which will destroy all old data");
			    // Upgrades keep no data: the table is dropped and rebuilt empty by onCreate, e.g.
			    // a file at version 2 opened at version 3 loses every counter row.
			    db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			    onCreate(db);
		
	}
	
	

}
