/*
 * Shows one quote at a time from a JSON file bundled as a raw resource. Buttons step back, jump at
 * random or step forward, and stepping wraps at both ends. onCreate parses the file into two
 * parallel lists of authors and texts and shows the entry at the static index. It then replaces
 * that entry with the quote saved in the user5 preferences, if one is stored. The shown pair is
 * mirrored into savedTitle and savedDes and written back to those preferences when the screen is
 * left. The options menu saves the quote as a favourite, shares the quote or a store link, or
 * opens the contact screen.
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

public class QFiveActivity extends AppCompatActivity {

    TextView title;
    TextView des;
    ImageView left, rand, right;
	String savedTitle, savedDes;

	Random random;
    SQLHelper helper;
    SharedPreferences sharedPreferences;
	/**
	 * listtitle holds the authors and listdes the texts. show adds to both in the same step, so
	 * one index picks a matching pair.
	 */
	List<String> listtitle;
	List<String> listdes;
    /**
     * Because this is static, the position outlives this activity and carries over to any later
     * instance in the same process. It must stay between 0 and the list size minus one.
     */
    private static int index = 0;

    Typeface face;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	ADRTLogCatReader.onContext(this, "com.aide.ul");
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.qfive);
        title = (TextView)findViewById(R.id.qfivetitle);
        des = (TextView)findViewById(R.id.qfivecontent);
        left = (ImageView)findViewById(R.id.qfiveleft);
        rand = (ImageView)findViewById(R.id.qfiverandom);
        right = (ImageView)findViewById(R.id.qfiveright);

        // Both text views share one typeface loaded from the app's assets.
        face=Typeface.createFromAsset(getAssets(), "font/content.ttf");
        title.setTypeface(face);
        des.setTypeface(face);
 
      
        
        helper = new SQLHelper(this);
        random = new Random();
        
		listtitle = new ArrayList<>();
		listdes = new ArrayList<>();
        
        // This must run before the reads at index below, because they need the lists filled.
        show();
        
		title.setText(listtitle.get(index));
		des.setText(listdes.get(index));
        // These hold the shown quote. The stored pair below and each button set them again, and
        // the lifecycle callbacks write them back.
        savedTitle = title.getText().toString().trim();
        savedDes = des.getText().toString().trim();
        
        sharedPreferences = getSharedPreferences("user5", MODE_PRIVATE);
        String value = sharedPreferences.getString("title", "");
        String value1 = sharedPreferences.getString("des", "");

        // The stored pair replaces the shown quote only when both values are non-empty. A missing
        // key reads as the "" default and counts as empty. index moves to the stored quote when the
        // file holds it.
        if (value.equals("")||value1.equals("")) {
            
        } else {
            
			title.setText(value);
			des.setText(value1);
			// indexOf matches on the text and returns the first match, so a text that appears
			// twice resolves to its earlier entry.
			if (listdes.contains(value1)) index = listdes.indexOf(value1);
			savedTitle = title.getText().toString().trim();
			savedDes = des.getText().toString().trim();
        }

        left.setOnClickListener(new PreviousQuoteClickListener());
        rand.setOnClickListener(new RandomQuoteClickListener());
        right.setOnClickListener(new NextQuoteClickListener());
  
   }
                    
	class PreviousQuoteClickListener implements View.OnClickListener {
		public void onClick(View view) {
			// Stepping back from 0 wraps to the last entry. With 40 quotes, index 0 becomes 39.
			if (index == 0) {
				index = listtitle.size()-1;
			} else {
				index = index - 1;
			}
			title.setText(listtitle.get(index));
			des.setText(listdes.get(index));
			savedTitle = title.getText().toString().trim();
			savedDes = des.getText().toString().trim();
		}
	}

	class RandomQuoteClickListener implements View.OnClickListener {
		public void onClick(View view) {
			// nextInt returns a value from 0 up to size minus one, so any entry can be picked,
			// including the one already shown.
			index = random.nextInt(listtitle.size());
			title.setText(listtitle.get(index));
			des.setText(listdes.get(index));
			savedTitle = title.getText().toString().trim();
			savedDes = des.getText().toString().trim();
		}
	}
	class NextQuoteClickListener implements View.OnClickListener {
		public void onClick(View view) {
			// Stepping past the last entry wraps to the first. With 40 quotes, index 39 becomes 0.
			if (index == listtitle.size()-1) {
				index = 0;
			} else {
				index = index + 1;
			}
			title.setText(listtitle.get(index));
			des.setText(listdes.get(index));
			savedTitle = title.getText().toString().trim();
			savedDes = des.getText().toString().trim();
		}
	}

    private void show() {
		try {
			String jsonString = read();
			// The file must hold a top-level JSON array of objects, each with the string fields
			// quoteText and quoteAuthor.
			JSONArray data = new JSONArray(jsonString);
			
			for (int i = 0; i < data.length(); i++) {
				JSONObject jsonObject = data.getJSONObject(i);

				// getString throws JSONException when a key is absent. The catch below then ends
				// the loop, and the entries added before it stay in the lists.
				String des = jsonObject.getString("quoteText");
				String title = jsonObject.getString("quoteAuthor");
				listtitle.add(title);
				listdes.add(des);
			}
		} catch (JSONException | IOException e) {
		}
	}

	private String read() throws IOException {
		InputStream inputStream = null;
		StringBuilder builder = new StringBuilder();

		try {
			inputStream = getResources().openRawResource(R.raw.qfive);
			InputStreamReader reader = new InputStreamReader(inputStream, "UTF-8");
			BufferedReader bufferedReader = new BufferedReader(reader);
			String line;
			// Lines are joined without their line breaks, which JSON does not need between tokens.
			// The finally block closes the stream even if a read throws.
			while ((line = bufferedReader.readLine()) != null) {
				builder.append(line);
			}
		}
		finally {
			if (inputStream != null) {
				inputStream.close();
			}
		}
		return new String(builder);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true shows the menu built from qnjmenu.
		getMenuInflater().inflate(R.menu.qnjmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

			case R.id.save:
				// Store the shown quote in the favourites database
				String pickTitle = title.getText().toString().trim();
				String pickDes = des.getText().toString().trim();
                
				Context context = getApplicationContext();
				helper = new SQLHelper(context);

				// insert's boolean picks the message: true reports the quote as added, and false
				// reports it as already a favourite.
				boolean add = helper.insert(pickTitle, pickDes);
				helper.close();
				if (add) {
					Toast.makeText(getApplicationContext(), "Add to favourites", Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(getApplicationContext(), "Already added to favourites", Toast.LENGTH_LONG).show();
				}

				break;

			case R.id.share:
				String itemTitle = title.getText().toString().trim();
				String itemDes = des.getText().toString().trim();
                
				Intent i = new Intent();
				i.setAction(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_SUBJECT, itemTitle);
				// The text is the quote, a newline, then the author. For example, the text "Be
				// kind." and the author "Unknown" give "Be kind.", a newline, then "Unknown".
				i.putExtra(android.content.Intent.EXTRA_TEXT, itemDes + "\n" + itemTitle);
				i.setType("text/plain");
				startActivity(Intent.createChooser(i, "Share via..."));
				break;
				


			case R.id.qjshareapp:
				// This builds the same share-app text as the joke screen: a greeting line, then
				// the store URL with this app's package name.
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				Context ctx = getApplicationContext();
				String packagename = ctx.getPackageName();
				String shareBody;
				try {
					shareBody = "https://play.google.com/store/apps/details?id=" + packagename;
				} catch (ActivityNotFoundException e) {
					shareBody = "https://play.google.com/store/apps/details?id=" + packagename;
				}
				share.setType("text/plain");
				String message = "Hey! Download our app for free.\n";
				shareBody = message + shareBody;
				share.putExtra(android.content.Intent.EXTRA_SUBJECT, "FUN TIME");
				share.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(share, "Share Using"));
				break;


			case R.id.contact:
				Context cxt = getApplicationContext();
				Intent ibt = new Intent(cxt, ContactActivity.class);
				startActivity(ibt);
				break;
		}
		// Every item, handled or not, also reaches the superclass, whose result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {

		sharedPreferences = getSharedPreferences("user5", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// Stores the shown pair for the next onCreate, which restores it only when both values are
		// non-empty.
		editor.putString("title", savedTitle);
		editor.putString("des", savedDes);
		// apply returns at once and writes in the background. The same pair is also written in
		// onPause, onStop and onDestroy, so whichever of these runs keeps it.
		editor.apply();
		
		super.onBackPressed();
	}
	@Override
	protected void onPause() {
		// onPause runs each time the screen leaves the foreground, so the pair is stored even if
		// the process ends before onStop or onDestroy.
		sharedPreferences = getSharedPreferences("user5", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("title", savedTitle);
		editor.putString("des", savedDes);
		editor.apply();
		
		super.onPause();
	}
	 @Override
	 protected void onStop() {
		sharedPreferences = getSharedPreferences("user5", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("title", savedTitle);
		editor.putString("des", savedDes);
		editor.apply();
		super.onStop();
	}

	@Override
	protected void onDestroy() {	
		sharedPreferences = getSharedPreferences("user5", MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("title", savedTitle);
		editor.putString("des", savedDes);
		editor.apply();
		super.onDestroy();
	}


}
