/*
 * Callers create a helper, add, list or remove rows through inserting, viewing and deleting, and
 * close it when done. Each method fetches the writable database on its own, and the table is
 * created with an auto-numbered ID on first open.
 */
package fun.time;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

//SQLite helper storing saved favourites (title and description)
public class Help extends SQLiteOpenHelper {
	
					   static final String DATABASE_NAME="jokes.db";
					   static final String TABLE="TABLE1";
					   static final String ID="ID";
					   static final String TITLE="TITLE";
					   static final String DES="DESCRIPTION";
                      
	                public Help( Context ctx) {
		        // Version 1 is passed here, and onUpgrade runs only when this number is raised.
		        super(ctx, DATABASE_NAME, null, 1);
	
		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ TABLE+ " (" +
			 ID+" "+"INTEGER PRIMARY KEY AUTOINCREMENT,"+TITLE+" "+"TEXT,"+DES+" "+"TEXT)");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldV, int newV) {
		// An upgrade drops every stored favourite and recreates the table empty.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE);
		onCreate(db);
		
	}
	
	public boolean inserting (String title, String des){
		SQLiteDatabase sql = this.getWritableDatabase(); 
		// A pair that is already stored is not added again.
		if (DatabaseUtils.queryNumEntries(sql, TABLE, TITLE + " = ? AND " + DES + " = ?", new String[]{title, des}) > 0){
			return false;
		}
		ContentValues values= new ContentValues();
		values.put(TITLE, title);
		values.put(DES,des);
		// insert returns the new row ID, or -1 when the insert fails.
		long result = sql.insert(TABLE, null,values);
		if (result ==-1){
			return false;
			
		}else{
			return true;
		}   
	}
	/**
	 * Returns every row with columns in table order ID, TITLE, DESCRIPTION, and the caller must
	 * close the cursor.
	 */
	public Cursor viewing ( ){
		SQLiteDatabase sql =this.getWritableDatabase();
		return sql.rawQuery("SELECT * FROM "+TABLE,null);
	}
	/**
	 * Returns how many rows had this ID: 1 when the row was removed, 0 when none matched.
	 */
	public Integer deleting ( String id){
		SQLiteDatabase sql = this.getWritableDatabase();
		int s= sql.delete(TABLE,ID + " = ?",new String[]{id});
		return s;
	}

}
