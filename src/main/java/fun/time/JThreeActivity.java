/*
 * Shows entries from the raw JSON resource jthree one at a time, with previous, random and next
 * buttons that wrap around, and keeps the last shown entry for the next visit. onCreate loads the
 * file through read and show into four parallel lists and displays the entry at the static
 * currentIndex. If all four values saved in the userMassage3 preferences are non-empty, it shows
 * that entry instead. Each button listener moves currentIndex and copies the entry into both the
 * views and the current fields; onBackPressed, onPause, onStop and onDestroy write those fields
 * back to preferences. The options menu shares an app link or the shown text, saves title and
 * description through Help, or opens ContactActivity.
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

public class JThreeActivity extends AppCompatActivity {
	
	/**
	 * The four text views show one entry's title, body, id and category; only title and des get
	 * the custom font.
	 */
	TextView title, des, id, cat;
	ImageView left, rand, right;
	/**
	 * Parallel lists filled by show: index i in each holds the title, body, id and category of the
	 * i-th JSON object, so all four have the same size and are always read with the same index.
	 */
	List<String> listtitle;
	List<String> listdes;
	List<String> listid;
	List<String> listcat;

	/**
	 * Static, so every instance of this activity shares one value, and it outlives a recreated
	 * activity within the same process. Each listener keeps it within 0 to size-1 of the lists.
	 */
	private static int currentIndex = 0;
	Random random;
	/**
	 * Loaded from the app's assets on every onCreate.
	 */
	Typeface face;
	/**
	 * Created here and replaced by a new Help on the application context each time Save is chosen.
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


		// The layout must be set before the findViewById calls below, which look up views inside
		// it.
		setContentView(R.layout.jthree);
		
		//get the value
		
	title = (TextView) findViewById(R.id.jthreetitle);
	des = (TextView) findViewById(R.id.jthreecontent);
	id = (TextView) findViewById(R.id.jthreeid);
	cat = (TextView) findViewById(R.id.jthreecategory);
	left = (ImageView) findViewById(R.id.jthreeleft);
	rand = (ImageView) findViewById(R.id.jthreerandom);
	right = (ImageView) findViewById(R.id.jthreeright);

		
		face = Typeface.createFromAsset(getAssets(), "font/content.ttf");
		
		title.setTypeface(face);
	des.setTypeface(face);
	
	helper = new Help(this);
	random = new Random();
		
		//initializing list
		listtitle = new ArrayList<String>();
		// Created before show, which appends to them; the get calls after show need at least
		// currentIndex+1 parsed entries.
		listdes = new ArrayList<String>();
		listid = new ArrayList<String>();
		listcat = new ArrayList<String>();
	
		//calling show method
		show();
		
		//set text to default

		title.setText(listtitle.get(currentIndex));
		// currentIndex is 0 on the first launch in a process and otherwise the index last reached,
		// since the field is static.
		des.setText(listdes.get(currentIndex));
		id.setText(listid.get(currentIndex));
		cat.setText(listcat.get(currentIndex));
		
		
		 // These fields hold the shown entry. The saved values below and each button set them
		 // again, and every lifecycle save below writes them.
		 currentTitle = title.getText().toString().trim();
		 currentDescription = des.getText().toString().trim();
		 currentId = id.getText().toString().trim();
		 currentCategory = cat.getText().toString().trim();
		
		//shared reference
		
		sharedPreferences = getSharedPreferences("userMassage3",Context.MODE_PRIVATE);
		
		//retrieve values from share reference
		
		String s_title = sharedPreferences.getString("title", "");
		// These keys match the ones the lifecycle methods at the end write to the same private
		// file.
		String s_des = sharedPreferences.getString("des", "");
		String s_id = sharedPreferences.getString("id", "");
		String s_cat = sharedPreferences.getString("cat", "");
		
		// Saved values replace the shown text only when all four are non-empty; the "" defaults
		// mean nothing was saved. currentIndex moves to the restored entry when the file holds its
		// id, so the buttons step from it.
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

        // All three listeners move the shared currentIndex, so each button steps from wherever any
        // of them left off.
        left.setOnClickListener(new PreviousClickListener());
        rand.setOnClickListener(new RandomClickListener());
        right.setOnClickListener(new NextClickListener());
		
		
	}
	
	/**
	 * Parses the text from read as a JSON array of objects and appends each object's title, body,
	 * id and category to the lists in array order. An object is appended only after all four
	 * getString calls succeed, so a missing key ends parsing with the earlier objects kept and
	 * that one and the rest dropped. An IOException from read leaves the lists empty.
	 */
	private void show(){
		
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
			
			// Reads the whole raw resource jthree as UTF-8 text and returns it for show to parse.
			StringBuilder buf = new StringBuilder();
			
			InputStream in = null;
			
			try{
				
			in = getResources().openRawResource(R.raw.jthree);
			
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			
			String line;
			
			// readLine drops line terminators, so lines are joined with nothing between them; for
			// JSON that only removes whitespace between tokens.
			while((line = reader.readLine())!= null){
			
				buf.append(line);
			}
			}finally{
				
				// Closing in finally releases the stream even when reading throws, and the
				// exception still reaches show.
				if(in != null){
					
					in.close();
				}
			}
			
			

			return  new String(buf);
		}
		
 	//previous button
	class PreviousClickListener implements View.OnClickListener{

        /**
         * Steps back one entry, wrapping from the first to the last: with 5 entries index 0
         * becomes 4 and index 3 becomes 2. The views and the current fields are then updated
         * together, so later saves record this entry.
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

				// nextInt(size) returns 0 to size-1, so any entry can come up, including the one
				// already shown; with 5 entries a draw of 4 shows the last.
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

        /**
         * Steps forward one entry, wrapping from the last to the first: with 5 entries index 4
         * becomes 0 and index 1 becomes 2.
         */
        @Override
        public void onClick(View v) {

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
	
		// Inflates the qnjmenu resource; returning true makes the menu appear.
		MenuInflater menuInflater = getMenuInflater();
		
		menuInflater.inflate(R.menu.qnjmenu, menu);
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		// The switch handles share-app and save. The share and contact checks below run after it
		// for every item, and every path ends by returning the superclass result.
		switch(item.getItemId()){
			
	// menu share app
		case R.id.qjshareapp:
			
			Intent intent_app = new Intent(Intent.ACTION_SEND);
			
			// The link sent is the store details page for this app's package name.
			String app_url = " ";
			
			Context con = getApplicationContext();
			
			String pkname = con.getPackageName();
			
			try {
				
				app_url = "https://play.google.com/store/apps/details?id=" + pkname;
			} catch (ActivityNotFoundException anfe) {
				
				app_url = "https://play.google.com/store/apps/details?id=" + pkname;
			
			}
			
			intent_app.setType("text/plain");
				// A fixed message goes on its own line before the link; the chooser lets the user
				// pick the app that sends it.
				app_url =	"Hey! Download our app for free.\n" + app_url;
			
				intent_app.putExtra(Intent.EXTRA_SUBJECT, "FUN TIME");
				
				intent_app.putExtra(Intent.EXTRA_TEXT,app_url);
				
				startActivity(Intent.createChooser(intent_app, "Share Using"));
				
			break;
			
			
	//menu save
	 case R.id.save :
		 
		 // Saves what is on screen, trimmed; only title and description are passed on, not id or
		 // category.
		 String save_title = title.getText().toString().trim();
		 String save_description = des.getText().toString().trim();
		 
		 Context con1 = getApplicationContext();
	
		helper = new Help(con1);
		 
		 // The boolean from inserting picks the toast: true shows the added message and false the
		 // already-added one. helper is closed straight after, which is why a fresh Help is made
		 // on each save.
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
			   
			   // Shares the shown title as the subject, and as text the description, a newline,
			   // then the title.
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
		 
		   // Starts ContactActivity from the application context.
		   Context con1 = getApplicationContext();// click to open contact activity
		 
		   Intent class1 = new Intent(con1 , ContactActivity.class);
		   
		   startActivity(class1);
	   }
							


		
		
		return super.onOptionsItemSelected(item);
	}
	
	//**********************to save the previous value*************************//
	
		@Override
		public void onBackPressed() {
			// Writes the shown entry to preferences before passing the back press on; apply stores
			// it in the background without blocking this thread.
			sharedPreferences = getSharedPreferences("userMassage3",Context.MODE_PRIVATE);
			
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
			// Writes the same four values as on back, so the entry is kept even when the activity
			// only loses the foreground.
			sharedPreferences = getSharedPreferences("userMassage3",Context.MODE_PRIVATE);
			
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
			sharedPreferences = getSharedPreferences("userMassage3",Context.MODE_PRIVATE);
			
			// Repeats the same write when the activity is no longer visible.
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
		sharedPreferences = getSharedPreferences("userMassage3",Context.MODE_PRIVATE);

		// Last write of the shown entry, under the same keys, as the activity is destroyed.
		SharedPreferences.Editor editor = sharedPreferences.edit();

		editor.putString("title", currentTitle);
		editor.putString("des", currentDescription);
		editor.putString("id", currentId);
		editor.putString("cat", currentCategory);
		editor.apply();
		super.onDestroy();
	}
	
	
}
