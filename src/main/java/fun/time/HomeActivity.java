/*
 * Main menu whose three cards lead to the quotes, jokes and favourites screens, with leaving the
 * app guarded by a confirmation. onCreate binds each card and its label, sets the shared title
 * font on the labels, and attaches one listener per card. onBackPressed replaces the default back
 * action with a dialog whose YES and NO listeners either close the activity or close only the
 * dialog.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

public class HomeActivity extends AppCompatActivity {
	CardView quotes;
	TextView qtext;
	TextView jtext;
	TextView ftext;
	CardView jokes;
	CardView favourites;
	Typeface face;
	

	@Override
	protected void onCreate(Bundle savedInstanceState){
	 ADRTLogCatReader.onContext(this,"com.aide.ul");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		
		quotes = (CardView) findViewById(R.id.quotes);
		jokes=(CardView) findViewById(R.id.jokes);
		favourites=(CardView) findViewById(R.id.favourites);
		qtext=(TextView) findViewById(R.id.qtext);
		jtext=(TextView) findViewById(R.id.jtext);
		ftext=(TextView) findViewById(R.id.ftext);
		
		
		 face = Typeface.createFromAsset(getAssets(), "font/title.ttf");
		
		qtext.setTypeface(face);
		jtext.setTypeface(face);
		ftext.setTypeface(face);
		
		quotes.setOnClickListener(new QuotesListener());
		jokes.setOnClickListener(new JokesListener());
		favourites.setOnClickListener(new FavouritesListener());
	}
	/**
	 * Both state callbacks only defer to the superclass, so the default view state is saved and
	 * restored.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState){
	    super.onSaveInstanceState(outState);
	}
	@Override
	protected void onRestoreInstanceState(Bundle s){
		super.onRestoreInstanceState(s);
	}
	@Override
	public void onBackPressed(){
		// Back no longer finishes the activity directly; only the YES button does.
		AlertDialog.Builder b= new AlertDialog.Builder(this);
		// The dialog is not cancelable, so back or an outside tap cannot dismiss it and one of the
		// two buttons must be chosen.
		b.setCancelable(false);
		b.setTitle("JUST WANTED TO BE SURE");
		b.setMessage("Are you sure you want to leave?");
		b.setPositiveButton("YES",new YesListener());
		b.setNegativeButton("NO",new NoListener());
		b.create().show();
	}
	class QuotesListener implements View.OnClickListener{
		
		public void onClick(View arg0){
			Context ctx =getApplicationContext();
			Intent nt = new Intent(ctx,QuoteActivity.class);
			startActivity(nt);
			
			
		}
	}
	class JokesListener implements View.OnClickListener{
		public void onClick(View arg0){
			Context ctx =getApplicationContext();
			Intent nt=new Intent(ctx,JokeActivity.class);
				
			startActivity(nt);
		
	}
		}
		class FavouritesListener implements View.OnClickListener{
			public void onClick(View arg){
				Context ctx = getApplicationContext();
				Intent fav=new Intent(ctx,FavActivity.class);
				startActivity(fav);
				
			}
			
		}
		
	class YesListener implements DialogInterface.OnClickListener{
		
		@Override
		public void onClick(DialogInterface arg,int which){
			// finish ends this activity, the action that the default back press would have taken.
			finish();
		}
		
	}
	class NoListener implements DialogInterface.OnClickListener{
		@Override
		public void onClick(DialogInterface arg,int which){
			// Closing the dialog leaves the menu open as it was.
			arg.dismiss();
		}
	}
}
