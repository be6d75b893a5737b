/*
 * Stores title and description pairs in one SQLite table of "code2.db" at schema version 1. insert
 * refuses a pair whose title and description both match an existing row, view returns a cursor
 * over every row, and delete removes one row by ID.
 */
package fun.time;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLHelper extends SQLiteOpenHelper
   {
   static final  String DATABASE_NAME="code2.db";
   static final  String TABLE="codetable";
   static final  String ID="ID";
   static final  String TITLE="TITLE";
   static final  String DES="DESCRIPTION";
   public SQLHelper(Context context)
   {
   super(context,DATABASE_NAME,null,1);
   }
	
   @Override
	
   public void onCreate(SQLiteDatabase db)
   { 
     // AUTOINCREMENT never reuses IDs. No column is unique; insert refuses a pair already stored.
     db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE+"("+ ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +TITLE + " TEXT," + DES + " TEXT)");	
   }
	
   /**
    * Drops every stored row and rebuilds the table; it runs when the version given to the
    * constructor is above the stored one.
    */
   @Override	
   public void onUpgrade(SQLiteDatabase db,int old , int newVersion)
   {
     db.execSQL("DROP TABLE IF EXISTS " + TABLE);
     onCreate(db);	
   }
	
    public boolean insert(String name, String des)
   {
     SQLiteDatabase db = this.getWritableDatabase();
     // Counts rows equal on both columns, bound as arguments; any count above zero refuses the
     // pair.
     if(DatabaseUtils.queryNumEntries(db, TABLE, TITLE + " = ? AND " + DES + " = ?", new String[] {name, des}) > 0)
        return false;
     ContentValues values = new ContentValues();
     values.put(TITLE, name);
     values.put(DES, des);
     long result = db.insert(TABLE, null, values);
     if(result == -1)
        return false;
     else
        return true;
    }

   /**
    * The caller owns the cursor and must close it.
    */
   public Cursor view()
   {
     SQLiteDatabase db = this.getWritableDatabase();	
     Cursor c = db.rawQuery("SELECT * FROM " + TABLE, null);
     return c;
    }
	
	/**
	 * t is the row ID as text; the result is the count of rows removed, 0 when none match.
	 */
	public Integer delete(String t)
	{
	SQLiteDatabase db=this.getWritableDatabase();
	return db.delete(TABLE,"ID = ?",new String[] {t});
	}
   }
