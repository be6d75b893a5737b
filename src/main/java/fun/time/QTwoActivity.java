/*
 * Shows one quote at a time from a JSON array in a raw resource, with buttons that step back, step
 * forward with wraparound, or jump to a random entry. onCreate loads each author into listtitle
 * and each quote text into listdes at matching positions, so one index selects a pair. The shown
 * pair is mirrored in currentTitle and currentDes, which back, pause, stop and destroy each write
 * to the "user2" preferences for the next onCreate to restore. The menu saves the pair through
 * SQLHelper, shares it as plain text, shares the app's store page, or opens ContactActivity.
 */
package fun.time;

import adrt.ADRTLogCatReader;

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

public class QTwoActivity extends AppCompatActivity {

    SQLHelper helper;
	TextView title;
	TextView desView;
	ImageView rand;
	ImageView right;
	ImageView left;
	Typeface face;
	Random random;
	/**
	 * listtitle holds the quoteAuthor values and listdes the quoteText values, kept at equal
	 * positions; the author is what the title view shows.
	 */
	List<String>listtitle;
	List<String>listdes;
	/**
	 * Static, so it outlives this instance for as long as the process lives; a new instance first
	 * shows the entry at this position, before any saved pair is applied.
	 */
	private static  int currentIndex=0;
	String currentTitle;
	String currentDes;
    SharedPreferences sharedPreferences;
	
	
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ul");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qtwo);
		title=(TextView)findViewById(R.id.qtwotitle);
		desView=(TextView)findViewById(R.id.qtwocontent);
		left=(ImageView)findViewById(R.id.qtwoleft);
		rand=(ImageView)findViewById(R.id.qtworandom);
		right=(ImageView)findViewById(R.id.qtworight);	
		face=Typeface.createFromAsset(getAssets(),"font/content.ttf");
		title.setTypeface(face);
		desView.setTypeface(face);
		helper=new SQLHelper(this);
		random=new Random();
		listtitle=new ArrayList<String>();
		listdes=new ArrayList<String>();
		// show must fill both lists before the lookups below read position currentIndex from them.
		show();
		title.setText(listtitle.get(currentIndex));
		desView.setText(listdes.get(currentIndex));
		// These hold the shown pair. The saved pair below and each listener set them again, and
		// every lifecycle save writes this pair.
		currentTitle=title.getText().toString().trim();
		currentDes=desView.getText().toString().trim();
		// "user2" is the file the lifecycle callbacks write; a missing key reads as the empty
		// default.
		sharedPreferences=getSharedPreferences("user2",Context.MODE_PRIVATE);
		String t=sharedPreferences.getString("title","");
		String d=sharedPreferences.getString("des","");
		// The saved text replaces the list entry only when both parts are non-empty. currentIndex
		// moves to the restored quote when the file holds it, so navigation continues from it.
		if(!t.equals("")&&!d.equals(""))
		{
			title.setText(t);
			desView.setText(d);
			// indexOf returns the first match, so a quote text that appears twice resolves to its
			// earliest position.
			if(listdes.contains(d))currentIndex=listdes.indexOf(d);
			currentTitle=title.getText().toString().trim();
			currentDes=desView.getText().toString().trim();
		}
		// The three listeners are inner classes sharing currentIndex, the lists and the views with
		// this activity.
		left.setOnClickListener(new PreviousQuoteListener());
		rand.setOnClickListener(new RandomQuoteListener());
		right.setOnClickListener(new NextQuoteListener());
	}
	
	/**
	 * Parses the whole resource as one array of objects, each needing quoteText and quoteAuthor.
	 * getString throws on a missing key and the catch ends the loop, so the lists keep only the
	 * entries added before the failing one; a read failure leaves them empty.
	 */
	private void show()
	{
		try
		{
			String s=read();
			JSONArray jarray=new JSONArray(s);
			for(int i=0;i<jarray.length();i++)
			{
			JSONObject j=jarray.getJSONObject(i);
			String qd=j.getString("quoteText");
			String t=j.getString("quoteAuthor");
			listtitle.add(t);
			listdes.add(qd);
			}
		}
		catch(JSONException | IOException j)
		{
		}
	}
	
	/**
	 * Reads the raw resource as UTF-8 and joins the lines with no separator; line breaks between
	 * JSON tokens are only whitespace, so dropping them keeps the array parseable.
	 */
	private String read()throws IOException
	{
		InputStream inputstream=null;
		StringBuilder sbuilder=new StringBuilder();
		try
		{
			inputstream=getResources().openRawResource(R.raw.qtwo);
			InputStreamReader isreader=new InputStreamReader(inputstream,"UTF-8");
			BufferedReader buffer=new BufferedReader(isreader);
			String buffstr;
			while((buffstr=buffer.readLine())!=null)
			{
			sbuilder.append(buffstr);
			}
			
		}finally{
			// Runs even when a read throws, so the resource stream is closed on both paths; the
			// readers wrap only this stream.
			if(inputstream!=null)
			{
				inputstream.close();
			}
		}
		return new String(sbuilder);
	}
	
	/**
	 * Steps back one entry, wrapping from the first to the last: with 5 entries, index 0 becomes 4
	 * and index 3 becomes 2. It then shows that pair and records it for the lifecycle saves.
	 */
	class  PreviousQuoteListener implements View.OnClickListener
	{
			public  void onClick(View v)
			{
				if(currentIndex==0)
				{
					currentIndex=listtitle.size()-1;
				}
				else{
					currentIndex=currentIndex-1; }
					
					title.setText(listtitle.get(currentIndex));
					desView.setText(listdes.get(currentIndex));
					currentTitle=title.getText().toString().trim();
					currentDes=desView.getText().toString().trim();
				 }
		} 
		
		/**
		 * nextInt(size) returns 0 to size-1, so with 5 entries any of 0..4 comes up, including the
		 * one already shown.
		 */
		class RandomQuoteListener implements View.OnClickListener
		{
			public void onClick(View v)
				{
					currentIndex=random.nextInt(listtitle.size());
					title.setText(listtitle.get(currentIndex));
					desView.setText(listdes.get(currentIndex));
					currentTitle=title.getText().toString().trim();
					currentDes=desView.getText().toString().trim();
				}
		}
	
		/**
		 * Mirror of the previous listener: the last index wraps to 0, so with 5 entries index 4
		 * becomes 0 and index 1 becomes 2.
		 */
		class NextQuoteListener implements View.OnClickListener
		{
			public void onClick(View v)
			{
				if(currentIndex==listtitle.size()-1)
				{
					currentIndex=0;
				}
				else	
				currentIndex=currentIndex+1;
				title.setText(listtitle.get(currentIndex));
				desView.setText(listdes.get(currentIndex));				
				currentTitle=title.getText().toString().trim();
				currentDes=desView.getText().toString().trim();
			}	

	    }
	    
	    	
	    
	    
	    /**
	     * Returning true makes the inflated qnjmenu items visible.
	     */
	    public boolean onCreateOptionsMenu(Menu menu) {

		        getMenuInflater().inflate(R.menu.qnjmenu, menu);
		 
		        return true;
		    }	
		    
   /**
    * Each case reads the views at click time, so it acts on the pair on screen. Handled items
    * still reach the superclass call, whose result is returned.
    */
   public boolean onOptionsItemSelected(MenuItem item) {

		 
		        switch (item.getItemId()){

		        case R.id.save:

		            String t=title.getText().toString().trim();
		            String d=desView.getText().toString().trim();
		            Context contextt=getApplicationContext();
		            // A fresh helper on the application context serves this one insert and is
		            // closed right after; it replaces the instance made in onCreate.
		            helper=new SQLHelper(contextt);    
		            // Saves whatever is on screen. False means the pair is already stored or SQLite's
		            // insert returned -1.
		            boolean b=helper.insert(t,d);
		            helper.close();
		            if(b){
		                Toast.makeText(getApplicationContext(), "Add to favourites", Toast.LENGTH_LONG).show();
		            }
		            else
		            {
		                Toast.makeText(getApplicationContext(), "Already added to favourites",Toast.LENGTH_LONG).show();

		            }


		            break;

		        case R.id.share:

		            String ba=title.getText().toString().trim();
		            String shareache=desView.getText().toString().trim();
		            Intent shareIntent = new Intent();
		            shareIntent.setAction(Intent.ACTION_SEND);
		            // The quote text comes first and the author follows on the next line; the
		            // author alone becomes the subject.
		            String shareBody=new String( shareache)+('\n')+ba;
		            shareIntent.putExtra(Intent.EXTRA_SUBJECT,ba);
		            shareIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
		            shareIntent.setType("text/plain");
		            startActivity(Intent.createChooser(shareIntent, "Share via..."));
		            break;


		        case R.id.qjshareapp:

		            Intent shareapp=new Intent(Intent.ACTION_SEND);
		            // The store page address is built from the installed package name, so it
		            // follows the app's package id.
		            String pn=getApplicationContext().getPackageName();
		            String link;
		            try{
		                link="https://play.google.com/store/apps/details?id="+pn;
		            }
		            catch (android.content.ActivityNotFoundException ex){
		                link =    "https://play.google.com/store/apps/details?id="+pn;
		            }

		            shareapp.setType("text/plain");
		            String head="Hey! Download our app for free.";
		            String text=head+"\n";
		            String link2=text+link;
		            String subject="FUN TIME";
		            shareapp.putExtra(Intent.EXTRA_SUBJECT,subject);
		            shareapp.putExtra(Intent.EXTRA_TEXT,link2);
		            startActivity(Intent.createChooser(shareapp,"Share Using"));

		            break;

		        case R.id.contact:

		            Context context2=getApplicationContext();
		            Intent in2=new Intent(context2,ContactActivity.class);
		            startActivity(in2);
		            break;

		        }
		        return super.onOptionsItemSelected(item);
		    }
		  /**
		   * Saves before the superclass call finishes the activity. apply writes asynchronously,
		   * and the pause, stop and destroy callbacks that follow write the same pair again.
		   */
		  public void onBackPressed(){
		    	sharedPreferences=getSharedPreferences("user2",Context.MODE_PRIVATE);
		        SharedPreferences.Editor editor=sharedPreferences.edit();
		        editor.putString("title", currentTitle);
		        editor.putString("des", currentDes);
		        editor.apply();
		        super.onBackPressed();
		    }
		/**
		 * Pause comes first whenever the activity leaves the screen, so the last shown pair is
		 * queued for disk at the earliest point.
		 */
		protected void onPause() {
		        sharedPreferences=getSharedPreferences("user2",Context.MODE_PRIVATE);
		        SharedPreferences.Editor editor=sharedPreferences.edit();
		        editor.putString("title", currentTitle);
		        editor.putString("des", currentDes);
		        editor.apply();
		        super.onPause();
		    }
		    /**
		     * Repeats the same save; the values match those written in onPause unless a listener
		     * ran in between.
		     */
		    protected void onStop() {
		    	sharedPreferences=getSharedPreferences("user2",Context.MODE_PRIVATE);
		        SharedPreferences.Editor editor=sharedPreferences.edit();
		        editor.putString("title", currentTitle);
		        editor.putString("des", currentDes);
		        editor.apply();
		        super.onStop();
		    }
		    /**
		     * Last of the repeated saves, under the same keys and values as the others.
		     */
		    protected void onDestroy() {
		    	sharedPreferences=getSharedPreferences("user2",Context.MODE_PRIVATE);
		        SharedPreferences.Editor editor=sharedPreferences.edit();
		        editor.putString("title", currentTitle);
		        editor.putString("des", currentDes);
		        editor.apply();
		        super.onDestroy();
		    }
}
