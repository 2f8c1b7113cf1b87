/*
 * Reads and writes latitude and longitude pairs in the ltlntb table of a database owned by
 * LtLnSQLite. open must run before any other method because it fills both database fields they
 * use, and close releases the helper's connection afterwards. ReadLocation turns every row into an
 * LtLn, while AddLocation, UpdateLocation and DeleteLocation each act on a single row, the last
 * two selecting it by id.
 */
package com.evdalia.thermofree;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class LtLnDataSource {
    private SQLiteDatabase database;
    private SQLiteDatabase db;
    private LtLnSQLite dbHelper = null;

    public LtLnDataSource(Context context) {
        dbHelper = new LtLnSQLite(context);
    }
    
    /**
     * The writable handle serves inserts, updates and beginTransaction; the readable one runs
     * queries and the delete statement.
     */
    public void open() throws SQLException {
        database = dbHelper.getWritableDatabase();
        db = dbHelper.getReadableDatabase();
    }
    
    public void close() {
        dbHelper.close();
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert.
     */
    public long AddLocation(String lt, String ln) {
        ContentValues values = new ContentValues();
        values.put("latitude", lt);
        values.put("longitude", ln);
        long insertId = database.insert("ltlntb", null,
                values);
        return insertId;
    }
    
    public void DeleteLocation(LtLn local) {

        try{
            database.beginTransaction();
            // The id is written into the SQL text as a quoted literal; an id with no matching row
            // deletes nothing.
            String delete = "DELETE FROM ltlntb" +
            " WHERE id='" + local.getId() + "'";
            db.execSQL(delete);
            db.setTransactionSuccessful();
        }finally {
            // If execSQL throws, the transaction ends without the success mark, is rolled back,
            // and the exception still propagates.
            db.endTransaction();
        }
    }
    
    /**
     * Returns an empty list, not null, when the table has no rows.
     */
    public List<LtLn> ReadLocation(){
    	List<LtLn> all = null;
    	Cursor cursor = null;
    	try{

    		all = new ArrayList<LtLn>();
            cursor = db.rawQuery("SELECT * FROM ltlntb", null);
            // The do-while reads a row before it tests isAfterLast, so without this count check an
            // empty cursor would be read.
            if (cursor.getCount() > 0){
                int ID_Index = cursor.getColumnIndex("id");
                int latitude_Index = cursor.getColumnIndex("latitude");
                int longitude_Index = cursor.getColumnIndex("longitude");
                
                cursor.moveToFirst();
                do{
                	int id = cursor.getInt(ID_Index);
                	String lat = cursor.getString(latitude_Index);
                	String lon = cursor.getString(longitude_Index);

                	LtLn st = new LtLn();
                	st.setId(id);
                	st.setLatitude(lat);
                	st.setLongitude(lon);
                	all.add(st);
                	
                	cursor.moveToNext();
                }while(!cursor.isAfterLast());
            }
    	}finally{
    		// Closing in finally releases the cursor even when a column read throws.
    		if (cursor != null){
    			cursor.close();
    		}
    	}
    	return all;
    }
    
    /**
     * The id is bound as an argument; the result is the number of changed rows, 0 when no row has
     * that id.
     */
    public int UpdateLocation(String latitude, String longitude, String _id){
        ContentValues values = new ContentValues();
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        
    	return database.update("ltlntb", values,
                "id=?", new String[] {
                        _id
                });
    }  
}
