/*
 * Lists every saved favourite from the Help database in a two-column grid. onCreate reads all rows
 * into Retrieve objects, hands them to a JFavAdapter, and closes the cursor and helper before
 * returning. The list is therefore a snapshot taken when the screen opens.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class JFavActivity extends AppCompatActivity {
	RecyclerView res;
	List<Retrieve>list;
	JFavAdapter ad;
	Help helper;
	
	@Override
	protected void onCreate(Bundle savedSate){
	 ADRTLogCatReader.onContext(this,"com.aide.ul");
		super.onCreate(savedSate);
		
		setContentView(R.layout.jfav);
		
		res= (RecyclerView) findViewById(R.id.jfres);
		 res.setHasFixedSize(true);
		 res.setLayoutManager(new GridLayoutManager(this,2));
		 list= new ArrayList< Retrieve>();
		 helper = new Help(this);
		 Cursor c = helper.viewing();
		 // With no rows, only a toast appears and no adapter is set, so the grid stays empty.
		 if    (c.getCount()  ==  0 )   {
                       Toast.makeText(this,"Nothing Found!",Toast.LENGTH_SHORT).show();
                       
                      }else{
                            while  (c.moveToNext())   {
                            	// Columns 0, 1 and 2 are ID, TITLE and DESCRIPTION, the order in
                            	// which the table was created.
                            	list.add(new Retrieve(c.getString(0),c.getString(1),c.getString(2)));
                      
                            }
                            ad= new JFavAdapter(this,list);
                            res.setAdapter(ad);                        
                              
                        }                  
		 c.close();
		 helper.close();
		 
		
	}
	@Override
	public void onBackPressed(){
		super.onBackPressed();
	}
}
