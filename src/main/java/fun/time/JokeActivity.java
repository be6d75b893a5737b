/*
 * Shows a screen of six cards, each opening its own activity when tapped, and an options menu that
 * opens favourites, shares a store link for the app, or opens the contact screen. onCreate sets
 * the layout first, then looks up the cards and attaches one listener class per card. Each
 * listener builds an explicit Intent from the application context to one fixed activity class. The
 * menu comes from one resource, and onOptionsItemSelected chooses among its three actions by item
 * id.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class JokeActivity extends AppCompatActivity {

	/**
	 * These are filled in onCreate after setContentView. findViewById returns null for an id that
	 * is not in the joke layout, and the setOnClickListener call on that card would then throw.
	 */
	CardView jone, jtwo, jthree, jfour,jfive, jsix;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ul");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joke);
		
		jone = (CardView)findViewById(R.id.jone);
		jtwo = (CardView)findViewById(R.id.jtwo);
		jthree = (CardView)findViewById(R.id.jthree);
		jfour = (CardView)findViewById(R.id.jfour);
		jfive = (CardView)findViewById(R.id.jfive);
		jsix= (CardView)findViewById(R.id.jsix);
		
		// Each card gets a listener class of its own, so adding a card needs a new field, a new
		// lookup and a new listener.
		jone.setOnClickListener(new JOneClickListener());
		jtwo.setOnClickListener(new JTwoClickListener());
		jthree.setOnClickListener(new JThreeClickListener());
		jfour.setOnClickListener(new JFourClickListener());
		jfive.setOnClickListener(new JFiveClickListener());
		jsix.setOnClickListener(new JSixClickListener());
	}

	/**
	 * Opens JOneActivity. The other five listeners differ only in their target class. The view
	 * argument is not read, so the listener keeps no state.
	 */
	class JOneClickListener implements View.OnClickListener {
		public void onClick(View view) {
			Context ctx = getApplicationContext();
			Intent i = new Intent(ctx, JOneActivity.class);
			startActivity(i);
		}
	}


	
	class JTwoClickListener implements View.OnClickListener {
		public void onClick(View view) {
			Context ctx = getApplicationContext();
			Intent i = new Intent(ctx, JTwoActivity.class);
			startActivity(i);
		}
	}

	
	class JThreeClickListener implements View.OnClickListener {
		public void onClick(View view) {
			Context ctx = getApplicationContext();
			Intent i = new Intent(ctx, JThreeActivity.class);
			startActivity(i);
		}
	}

	class JFourClickListener implements View.OnClickListener {
		public void onClick(View view) {
			Context ctx = getApplicationContext();
			Intent i = new Intent(ctx, JFourActivity.class);
			startActivity(i);
		}
	}
  
    class JFiveClickListener implements View.OnClickListener{
    	    public void onClick(View view) {
    	        Context ctx = getApplicationContext();
    	        Intent i = new Intent(ctx, JFiveActivity.class);
    	        startActivity(i);
    	    }
    	}
    	
    class JSixClickListener implements View.OnClickListener{
   	    public void onClick(View view) {
   	        Context ctx = getApplicationContext();
   	        Intent i = new Intent(ctx, JSixActivity.class);
   	        startActivity(i);
   	    }
   	}

    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true tells the platform to show the inflated menu.
		getMenuInflater().inflate(R.menu.qandjmenu, menu);
		return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A handled case starts its screen and breaks. Every item, handled or not, then reaches
		// the superclass call below, and that call's result is returned.
		switch (item.getItemId()) {
			case R.id.qjfav:
				Context ctx = getApplicationContext();
				Intent i = new Intent(ctx, FavActivity.class);
				startActivity(i);
				break;
			case R.id.qjshareapp:
				// The shared text is a greeting line followed by the store URL, which ends in id=
				// and this app's package name.
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				Context context = getApplicationContext();
				String packagename = context.getPackageName();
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
				// createChooser lets the user pick which app receives the text/plain send.
				startActivity(Intent.createChooser(share, "Share Using"));
				break;
			case R.id.qjcontact:
				Context c= getApplicationContext();
				Intent in = new Intent(c, ContactActivity.class);
				startActivity(in);
				break;
		}
		return super.onOptionsItemSelected(item);
	}
    
    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

	}


}
