/*
 * Reads and writes the single-column mph table defined by MPHSQLiteHelper. open must be called
 * first because it fills both database fields, and close afterwards releases the helper's
 * connection. LazyH opens the table, calls readAll, closes it, and takes the last element as the
 * active wind unit.
 */
package com.evdalia.thermofree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class MPHDataSource {
    private SQLiteDatabase database;
    private SQLiteDatabase db;
    private MPHSQLiteHelper dbHelper = null;

    public MPHDataSource(Context context) {
        dbHelper = new MPHSQLiteHelper(context);
    }
    
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
        db = dbHelper.getReadableDatabase();
    }
    
    public void close() {
        dbHelper.close();
    }

    /**
     * Returns the new _id, or -1 on failure; a null value is refused because the column is
     * declared not null.
     */
    public long addMPH(String mph) {
        ContentValues values = new ContentValues();
        values.put(MPHSQLiteHelper.COLUMN_MPH, mph);
        long insertId = database.insert(MPHSQLiteHelper.TABLE_NAME, null,
                values);
        return insertId;
    }
    
    public void deleteMPH(MPH mph) {

        try{
            database.beginTransaction();
            String delete = "DELETE FROM " + MPHSQLiteHelper.TABLE_NAME +
            " WHERE " + MPHSQLiteHelper.COLUMN_ID + "='" + mph.getId() + "'";
            db.execSQL(delete);
            db.setTransactionSuccessful();
        }finally {
            // Without the success mark set, ending the transaction rolls back, which happens when
            // execSQL throws.
            db.endTransaction();
        }
    }

    /**
     * Returns an empty list, not null, for an empty table, and LazyH then falls back to its
     * default unit.
     */
    public List<MPH> readAll(){
    	List<MPH> all = null;
    	Cursor cursor = null;
    	try{
    		all = new ArrayList<MPH>();
            cursor = db.rawQuery("SELECT * FROM " + MPHSQLiteHelper.TABLE_NAME, null);
            // This check guards the do-while, which reads the first row before testing for the
            // end.
            if (cursor.getCount() > 0){
                int ID_Index = cursor.getColumnIndex(MPHSQLiteHelper.COLUMN_ID);
                int mph_Index = cursor.getColumnIndex(MPHSQLiteHelper.COLUMN_MPH);
                
                cursor.moveToFirst();
                do{
                	int id = cursor.getInt(ID_Index);
                	String unit = cursor.getString(mph_Index);

                	MPH st = new MPH();
                	st.setId(id);
                	st.setMPH(unit);
                	all.add(st);
                	cursor.moveToNext();
                }while(!cursor.isAfterLast());
            }
    	}finally{
    		// The cursor is closed even when a read throws.
    		if (cursor != null){
    			cursor.close();
    		}
    	}
    	return all;
    }
    
    /**
     * Returns the number of rows changed, so 0 means no row had that _id.
     */
    public int updateMPH(String mph, String _id){
        ContentValues values = new ContentValues();
        values.put(MPHSQLiteHelper.COLUMN_MPH, mph);
        
    	return database.update(MPHSQLiteHelper.TABLE_NAME, values,
                MPHSQLiteHelper.COLUMN_ID + "=?", new String[] {
			    			_id
			    	});
    }  
}
