/*
 * Shows entries from the raw JSON resource jtwo one at a time, with previous, random and next
 * buttons that wrap around, and keeps the last shown entry for the next visit. onCreate fills four
 * parallel lists through read and show and displays the entry at the static currentIndex. If all
 * four values saved in the userMassage2 preferences are non-empty, it shows that entry instead.
 * The button listeners move currentIndex and update both the views and the current fields, which
 * onBackPressed, onPause, onStop and onDestroy save. The options menu shares an app link or the
 * shown text, stores title and description through Help, or opens ContactActivity.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JTwoActivity extends AppCompatActivity {
	
	/**
	 * Views for one entry's title, body, id and category; title and des alone get the custom font.
	 */
	TextView title, des, id, cat;
	ImageView left, rand, right;
	/**
	 * Parallel lists from show: position i in all four belongs to the i-th JSON object, so they
	 * stay the same size and share one index.
	 */
	List<String> listtitle;
	List<String> listdes;
	List<String> listid;
	List<String> listcat;
	
	/**
	 * Static: shared by all instances of this activity and kept when the activity is recreated in
	 * the same process. The listeners keep it between 0 and size-1.
	 */
	private static int currentIndex = 0;
	Random random;
	/**
	 * Created from the font asset on each onCreate.
	 */
	Typeface face;
	/**
	 * Set here, then replaced by a new Help on the application context whenever Save is chosen.
	 */
	Help helper;
	//to save the displayed values
	String currentTitle;
	String currentDescription;
	String currentId;
	String currentCategory;

	//share reference
	SharedPreferences sharedPreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		ADRTLogCatReader.onContext(this, "com.aide.ul");

		super.onCreate(savedInstanceState);

		// Must come before the findViewById calls, which search this layout.
		setContentView(R.layout.jtwo);
		
		//get the value
		
	title = (TextView) findViewById(R.id.jtwotitle);
	des = (TextView) findViewById(R.id.jtwocontent);
	id = (TextView) findViewById(R.id.jtwoid);
	cat = (TextView) findViewById(R.id.jtwocategory);
	left = (ImageView) findViewById(R.id.jtwoleft);
	rand = (ImageView) findViewById(R.id.jtworandom);
	right = (ImageView) findViewById(R.id.jtworight);
		
		// Set on the title and description only; id and category keep the layout's font.
		face = Typeface.createFromAsset(getAssets(), "font/content.ttf");
		
		title.setTypeface(face);
	des.setTypeface(face);

		helper = new Help(this);
		random = new Random();
		
		//initializing list
		listtitle = new ArrayList<String>();
		// The lists must exist before show appends to them, and the get calls after it need at
		// least currentIndex+1 parsed entries.
		listdes = new ArrayList<String>();
		listid = new ArrayList<String>();
		listcat = new ArrayList<String>();
	
		//calling show method
		show();
		
		//set text to default

		title.setText(listtitle.get(currentIndex));
		// currentIndex is 0 on the first launch in a process and otherwise where the buttons last
		// left it, as the field is static.
		des.setText(listdes.get(currentIndex));
		id.setText(listid.get(currentIndex));
		cat.setText(listcat.get(currentIndex));
		
		
		 // These hold the shown entry. The saved values below and each button set them again, and
		 // the lifecycle saves below write them.
		 currentTitle = title.getText().toString().trim();
		 currentDescription = des.getText().toString().trim();
		 currentId = id.getText().toString().trim();
		 currentCategory = cat.getText().toString().trim();
		
		//shared reference
		sharedPreferences = getSharedPreferences("userMassage2",Context.MODE_PRIVATE);
		//retrieve values from share reference
		
		String s_title = sharedPreferences.getString("title", "");
		// Same keys and file as the lifecycle writes at the end.
		String s_des = sharedPreferences.getString("des", "");
		String s_id = sharedPreferences.getString("id", "");
		String s_cat = sharedPreferences.getString("cat", "");
		
		// Saved text is used only when all four values are non-empty; "" is the default for a
		// missing key. currentIndex moves to the restored entry when the file holds its id, so
		// navigation continues from it.
		if(!s_title.equals("") && !s_des.equals("") && !s_id.equals("") && !s_cat.equals("")){
			
			title.setText(s_title);
			des.setText(s_des);
			id.setText(s_id);
			cat.setText(s_cat);
			if(listid.contains(s_id)) currentIndex = listid.indexOf(s_id);
			currentTitle = title.getText().toString().trim();
			currentDescription = des.getText().toString().trim();
			currentId = id.getText().toString().trim();
			currentCategory = cat.getText().toString().trim();
		}

        // The three listeners share currentIndex, so each button continues from the last entry any
        // of them showed.
        left.setOnClickListener(new PreviousClickListener());	
        rand.setOnClickListener(new RandomClickListener());	
        right.setOnClickListener(new NextClickListener());
		
		
	}
	
	/**
	 * Turns the text from read into a JSON array and appends each object's title, body, id and
	 * category to the lists in order. An object is added only once all four getString calls
	 * succeed; a missing key ends the loop, keeping the objects before it.
	 */
	private void show(){
		
		// An IOException from read or a JSONException lands in the catch, leaving the lists with
		// whatever was appended so far.
		try {
			String json = read();
			
			JSONArray array = new JSONArray(json);
			
			for (int i = 0; i < array.length(); i++) {
				
				JSONObject content = array.getJSONObject(i);
				
				String Description = content.getString("body");
				String category = content.getString("category");
				String Id = content.getString("id");
				String Title = content.getString("title");
				
				listtitle.add(Title);
				listdes.add(Description);
				listid.add(Id);
				listcat.add(category);
			}
			
		} catch (JSONException | IOException e) {
		}
		
	}
	
	//readjson file
	
		private String read() throws IOException{
			
			// Builds the whole raw resource jtwo as UTF-8 text for show.
			StringBuilder buf = new StringBuilder();
			
			InputStream in = null;
			
			try{
				
			in = getResources().openRawResource(R.raw.jtwo);
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			
			String line;
			
			// Line terminators are dropped by readLine and nothing is put back, which for JSON
			// only removes whitespace between tokens.
			while((line = reader.readLine())!= null){
			
				buf.append(line);
			}
			}finally{
				
				// The finally block closes the stream even when a read fails; the exception still
				// goes up to show.
				if(in != null){
					
					in.close();
				}
			}
			
			
			return  new String(buf);
		}
		
 	//previous button
	class PreviousClickListener implements View.OnClickListener{


        /**
         * Steps back one entry and wraps at the start: with 4 entries index 0 becomes 3, index 2
         * becomes 1. Views and current fields are then updated together so saves record this
         * entry.
         */
        @Override
        public void onClick(View v) {

            if(currentIndex==0) {
			currentIndex = listtitle.size()-1;
        } else {
			currentIndex=currentIndex-1;
		}

		title.setText(listtitle.get(currentIndex));
		des.setText(listdes.get(currentIndex));
		id.setText(listid.get(currentIndex));
		cat.setText(listcat.get(currentIndex));
		currentTitle = title.getText().toString().trim();
		currentDescription = des.getText().toString().trim();
		currentId = id.getText().toString().trim();
		currentCategory = cat.getText().toString().trim();

	
}
    }
	
	//random button
	class RandomClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

				// nextInt(size) yields 0 to size-1, so any entry, even the one on screen, can be
				// picked; with 4 entries a draw of 0 shows the first.
				currentIndex=random.nextInt(listtitle.size());
				  title.setText(listtitle.get(currentIndex));
				  des.setText(listdes.get(currentIndex));
				  id.setText(listid.get(currentIndex));
				  cat.setText(listcat.get(currentIndex));
				  currentTitle = title.getText().toString().trim();
				  currentDescription = des.getText().toString().trim();
				  currentId = id.getText().toString().trim();
				  currentCategory = cat.getText().toString().trim();

   
}

    }
   	
	//next button
	class NextClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {

            // Steps forward and wraps at the end: with 4 entries index 3 becomes 0, index 0
            // becomes 1.
            if(currentIndex== listtitle.size()-1) {
            	currentIndex=0;
            }else {
            	currentIndex=currentIndex+1;
			}
			
			title.setText(listtitle.get(currentIndex));
			des.setText(listdes.get(currentIndex));
			id.setText(listid.get(currentIndex));
			cat.setText(listcat.get(currentIndex));
			currentTitle = title.getText().toString().trim();
			currentDescription = des.getText().toString().trim();
			currentId = id.getText().toString().trim();
			currentCategory = cat.getText().toString().trim();
        }

    }
	
	//*************************MENU******************************************//
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		// Inflates qnjmenu; true makes the menu show.
		MenuInflater menuInflater = getMenuInflater();
		
		menuInflater.inflate(R.menu.qnjmenu, menu);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		// The switch covers share-app and save. The share and contact checks after it run for
		// every item, and all paths return the superclass result.
		switch(item.getItemId()){
			
	// menu share app
		case R.id.qjshareapp:
			
			Intent intent_app = new Intent(Intent.ACTION_SEND);
			
			// The text ends up holding the store page link for this app's package name.
			String app_url = " ";
			
			Context con = getApplicationContext();
			
			String pkname = con.getPackageName();
			
			try {
				
				app_url = "https://play.google.com/store/apps/details?id=" + pkname;
			} catch (ActivityNotFoundException anfe) {
				
				app_url = "https://play.google.com/store/apps/details?id=" + pkname;
			
			}
			
			intent_app.setType("text/plain");
				// Puts a fixed line before the link; the chooser picks the sending app.
				app_url =	"Hey! Download our app for free.\n" + app_url;
			
				intent_app.putExtra(Intent.EXTRA_SUBJECT, "FUN TIME");
				
				intent_app.putExtra(Intent.EXTRA_TEXT,app_url);
				
				startActivity(Intent.createChooser(intent_app, "Share Using"));
				
			break;
			
			
	//menu save
	 case R.id.save :
		 
		 // Only the trimmed title and description on screen are saved, not id or category.
		 String save_title = title.getText().toString().trim();
		 String save_description = des.getText().toString().trim();
		 
		 Context con1 = getApplicationContext();
	
		helper = new Help(con1);
		 
		 // The result of inserting picks the toast: true shows the added message, false the
		 // already-added one. Because helper is closed right away, each save opens a new Help.
		 boolean save = helper.inserting(save_title, save_description);
		 helper.close();
		 
		 if(save == true){
			 
			 Toast.makeText(getApplicationContext(), "Add to favourites", Toast.LENGTH_LONG).show();
		 }
		 else{
			 Toast.makeText(getApplicationContext(), "Already added to favourites", Toast.LENGTH_LONG).show();
		 }
		 break;

		}
		
		
		//menu share

		   if(item.getItemId() == R.id.share){
			   
			   // Sends the title as subject and the description, a newline and the title as text.
			   String quotes_title = title.getText().toString().trim();
			 
			   String quotes_description = des.getText().toString().trim();
			   
			   Intent i = new Intent();
			   
			   i.setAction(Intent.ACTION_SEND);
			   
			   i.putExtra(Intent.EXTRA_SUBJECT, quotes_title);
			   
			   i.putExtra(Intent.EXTRA_TEXT,quotes_description + "\n" + quotes_title);
			   
			   i.setType("text/plain");
			   
			   startActivity(Intent.createChooser(i, "Share via..."));
	   }
		
		//menu contact
	   
	   if(item.getItemId() == R.id.contact){
		 
		   // Opens ContactActivity from the application context.
		   Context con1 = getApplicationContext();// click to open contact activity
		 
		   Intent class1 = new Intent(con1 , ContactActivity.class);
		   
		   startActivity(class1);
	   }
							


		
		
		return super.onOptionsItemSelected(item);
	}
	
	//**********************to save the previous value*************************//
	
		@Override
		public void onBackPressed() {
			// Stores the shown entry before the back press goes on; apply writes in the background
			// without blocking.
			sharedPreferences = getSharedPreferences("userMassage2",Context.MODE_PRIVATE);
			
			SharedPreferences.Editor editor = sharedPreferences.edit();
			
			editor.putString("title", currentTitle);
			editor.putString("des", currentDescription);
			editor.putString("id", currentId);
			editor.putString("cat", currentCategory);
			editor.apply();
			super.onBackPressed();
		}
		
		//***************************on pause*******************//
		@Override
		protected void onPause() {
			// Same write as on back, so the entry is kept even if the activity only leaves the
			// foreground.
			sharedPreferences = getSharedPreferences("userMassage2",Context.MODE_PRIVATE);
			
			SharedPreferences.Editor editor = sharedPreferences.edit();
			
			editor.putString("title", currentTitle);
			editor.putString("des", currentDescription);
			editor.putString("id", currentId);
			editor.putString("cat", currentCategory);
			editor.apply();
			super.onPause();
		}
		
		
		@Override
		protected void onStop() {
			//shared preference
			sharedPreferences = getSharedPreferences("userMassage2",Context.MODE_PRIVATE);
			
			// Writes the four values again once the activity is hidden.
			SharedPreferences.Editor editor = sharedPreferences.edit();
			
			editor.putString("title", currentTitle);
			editor.putString("des", currentDescription);
			editor.putString("id", currentId);
			editor.putString("cat", currentCategory);
			editor.apply();
			super.onStop();
		}
		
		
	@Override
	protected void onDestroy() {
		//shared preference
		sharedPreferences = getSharedPreferences("userMassage2",Context.MODE_PRIVATE);

		// Final write of the shown entry under the same keys as the activity is destroyed.
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putString("title", currentTitle);
		editor.putString("des", currentDescription);
		editor.putString("id", currentId);
		editor.putString("cat", currentCategory);
		editor.apply();
		super.onDestroy();
	}
	
	
}
