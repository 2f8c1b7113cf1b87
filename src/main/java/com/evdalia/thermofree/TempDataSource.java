/*
 * Reads and writes the single-column temperature table defined by TempSQLiteHelper. open must run
 * first because it fills both database fields, and close then releases the helper's connection.
 * LazyH opens the table, reads every row, closes it, and treats the last row's text as the active
 * temperature unit, comparing it with Celsius or Fahrenheit.
 */
package com.evdalia.thermofree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TempDataSource {
    private SQLiteDatabase database;
    private SQLiteDatabase db;
    private TempSQLiteHelper dbHelper = null;

    public TempDataSource(Context context) {
        dbHelper = new TempSQLiteHelper(context);
    }
    
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
        db = dbHelper.getReadableDatabase();
    }
    
    public void close() {
        dbHelper.close();
    }

    /**
     * Returns the new _id, or -1 when the insert fails, for example for a null value, which the
     * not null column refuses.
     */
    public long addTemp(String temp) {
        ContentValues values = new ContentValues();
        values.put(TempSQLiteHelper.COLUMN_TEMPERATURE, temp);
        long insertId = database.insert(TempSQLiteHelper.TABLE_NAME, null,
                values);
        return insertId;
    }
    
    public void deleteTemp(Temp temp) {

        try{
            database.beginTransaction();
            String delete = "DELETE FROM " + TempSQLiteHelper.TABLE_NAME +
            " WHERE " + TempSQLiteHelper.COLUMN_ID + "='" + temp.getId() + "'";
            db.execSQL(delete);
            db.setTransactionSuccessful();
        }finally {
            // This ends the transaction; if execSQL threw, the success mark was never set, so the
            // change is rolled back.
            db.endTransaction();
        }
    }

    /**
     * Returns an empty list, not null, when there are no rows; LazyH then uses Celsius.
     */
    public List<Temp> readAll(){
    	List<Temp> all = null;
    	Cursor cursor = null;
    	try{
    		all = new ArrayList<Temp>();
            cursor = db.rawQuery("SELECT * FROM " + TempSQLiteHelper.TABLE_NAME, null);
            // Without this check, the do-while would try to read a row from an empty cursor.
            if (cursor.getCount() > 0){
                int ID_Index = cursor.getColumnIndex(TempSQLiteHelper.COLUMN_ID);
                int temperature_Index = cursor.getColumnIndex(TempSQLiteHelper.COLUMN_TEMPERATURE);
                
                cursor.moveToFirst();
                do{
                	int id = cursor.getInt(ID_Index);
                	String tem = cursor.getString(temperature_Index);

                	Temp st = new Temp();
                	st.setId(id);
                	st.setTemperature(tem);
                	all.add(st);
                	cursor.moveToNext();
                }while(!cursor.isAfterLast());
            }
    	}finally{
    		// Closing in finally frees the cursor even if reading a column fails.
    		if (cursor != null){
    			cursor.close();
    		}
    	}
    	return all;
    }
    
    /**
     * Returns how many rows were updated, which is 0 when the given _id does not exist.
     */
    public int updateTemp(String temp, String _id){
        ContentValues values = new ContentValues();
        values.put(TempSQLiteHelper.COLUMN_TEMPERATURE, temp);
        
    	return database.update(TempSQLiteHelper.TABLE_NAME, values,
                TempSQLiteHelper.COLUMN_ID + "=?", new String[] {
			    			_id
			    	});
    }  
}
