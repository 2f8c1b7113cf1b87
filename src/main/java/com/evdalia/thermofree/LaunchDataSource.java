/*
 * Reads and writes rows of a counter table through LaunchQLiteHelper, mapping each id and counter
 * pair to a Launch in readAll. open() has to run first, since it sets both database handles every
 * other method uses, and close() releases them through the helper.
 */
package com.evdalia.thermofree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LaunchDataSource {
		
	private SQLiteDatabase database;
	private SQLiteDatabase db;
	private LaunchQLiteHelper dbHelper=null;
	
	
	public LaunchDataSource(Context context){
		dbHelper = new LaunchQLiteHelper(context);
	}
	

	public void open() throws SQLException{
		database = dbHelper.getWritableDatabase();
		db = dbHelper.getReadableDatabase();
	}

	public void close(){
		dbHelper.close();
	}
	
	public long addCount(int counter) {
	    ContentValues values = new ContentValues();

	    values.put(LaunchQLiteHelper.COLUMN_COUNTER, counter);

	    // Returns the new row id, or -1 when SQLiteDatabase.insert fails.
	    long insertId = database.insert(LaunchQLiteHelper.TABLE_NAME, null,
	        values);
	    return insertId;
	  }
	
	public void deleteCount(Launch launch){
		
		// endTransaction in finally rolls the delete back unless setTransactionSuccessful was
		// reached.
		try {
			database.beginTransaction();
   		 	String sql= "DELETE FROM launchTable WHERE _id='"+launch.getId()+"'";
   		 	db.execSQL(sql);
   		 	db.setTransactionSuccessful();
		}
		finally {
   		 	db.endTransaction();
		}
	}
	
	public List<Launch> readAll(){
		Cursor cursor=null;
		List<Launch> launchCount;
		try{
			launchCount = new ArrayList<Launch>();
			String query="SELECT * FROM launchTable";
			cursor= db.rawQuery(query, null);
			// This guard keeps moveToFirst and the do-while from reading a row out of an empty
			// result; an empty table yields an empty list.
			if(cursor.getCount()>0){
	    		final int idColumn = cursor.getColumnIndex(LaunchQLiteHelper.COLUMN_ID);
	    		final int counterColumn = cursor.getColumnIndex(LaunchQLiteHelper.COLUMN_COUNTER);
	    		cursor.moveToFirst();
	    		do{
	    			int id= cursor.getInt(idColumn);
	    			int	counter = cursor.getInt(counterColumn);
	    			Launch count = new Launch();
					count.setId(id);
					count.setLaunch(counter);
					launchCount.add(count);
					cursor.moveToNext();
	    		}
	    		while(cursor.isAfterLast() == false);
	    	}
			
	    }
	    finally{
	    	if(cursor != null)
	    		cursor.close();
	    }
		
		return launchCount;
		
	}
	
	public int updateCount(int counter, String id){
		
		ContentValues values = new ContentValues();
		values.put(LaunchQLiteHelper.COLUMN_COUNTER, counter);
		// Binds id into the where clause and returns how many rows changed, 0 when no row has that
		// id.
		return database.update(LaunchQLiteHelper.TABLE_NAME, values, "_id=?", new String[]{id});
	
	}

}
