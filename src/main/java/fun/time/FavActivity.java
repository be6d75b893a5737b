/*
 * Menu screen for saved favourites, with two cards that each open their own list screen:
 * QFavActivity for quotes and JFavActivity for jokes. onCreate binds the cards and their labels,
 * gives the labels the title font, then attaches one listener per card.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

public class FavActivity extends AppCompatActivity {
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
		setContentView(R.layout.fav);
		
		quotes = (CardView) findViewById(R.id.fquotes);
		jokes=(CardView) findViewById(R.id.fjokes);
		
		qtext=(TextView) findViewById(R.id.fqtext);
		jtext=(TextView) findViewById(R.id.fjtext);
		
	// Loads the bundled font from assets/font/title.ttf, and both labels share this one Typeface
	// object.
	face = Typeface.createFromAsset(getAssets(), "font/title.ttf");
		
		qtext.setTypeface(face);
		jtext.setTypeface(face);
	
		
		quotes.setOnClickListener(new QuotesListener());
		jokes.setOnClickListener(new JokesListener());
		
	}
	
	class QuotesListener implements View.OnClickListener{
		
		public void onClick(View arg0){
			// The intent is built from the application context but started by this activity, so no
			// new-task flag is needed.
			Context ctx =getApplicationContext();
			Intent fq = new Intent(ctx,QFavActivity.class);
			startActivity(fq);
			
			
		}
	}
	
	class JokesListener implements View.OnClickListener{
		public void onClick(View arg0){
			Context ctx =getApplicationContext();
			Intent fj=new Intent(ctx,JFavActivity.class);
				
			startActivity(fj);
		
	}
		}
		
	}
