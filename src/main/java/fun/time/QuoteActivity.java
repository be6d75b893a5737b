/*
 * Menu screen with six cards, each opening its own activity, QOneActivity through QSixActivity.
 * onCreate looks up each card by id in the quote layout and attaches a dedicated listener class.
 * The options menu shares the app's store page, opens ContactActivity or opens FavActivity. The
 * activity holds no data beyond its view references, so it only delegates state saving to the
 * superclass.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public class QuoteActivity extends AppCompatActivity {

	
	/**
	 * References to the six cards, set once in onCreate and used only to attach listeners.
	 */
	CardView qone;
	CardView qtwo;
	CardView qthree;
	CardView qfour;
	CardView qfive;
	CardView qsix;
	
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ul");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote);
		qone=(CardView)findViewById(R.id.qone);
		qtwo=(CardView)findViewById(R.id.qtwo);
		qthree=(CardView)findViewById(R.id.qthree);
		qfour=(CardView)findViewById(R.id.qfour);
		qfive=(CardView)findViewById(R.id.qfive);
		qsix=(CardView)findViewById(R.id.qsix);
		// Each listener is an inner class, so its startActivity call runs on this activity.
		qone.setOnClickListener(new QuoteActivity.QOneClickListener());
		qtwo.setOnClickListener(new QuoteActivity.QTwoClickListener());
		qthree.setOnClickListener(new QuoteActivity.QThreeClickListener());
		qfour.setOnClickListener(new QuoteActivity.QFourClickListener());
		qfive.setOnClickListener(new QuoteActivity.QFiveClickListener());
		qsix.setOnClickListener(new QuoteActivity.QSixClickListener());
	}
	
	
	/**
	 * The intent is built from the application context only to name the target class. It is
	 * started from the activity, so no new-task flag is needed.
	 */
	class QOneClickListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Context context=getApplicationContext();
			Intent in=new Intent(context,QOneActivity.class);
			startActivity(in);
	    }
    }

	/**
	 * Same pattern as QOneClickListener, opening QTwoActivity.
	 */
	class QTwoClickListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Context context=getApplicationContext();
			Intent in=new Intent(context,QTwoActivity.class);
			startActivity(in);
		}
		
	}
	
	/**
	 * Same pattern, opening QThreeActivity.
	 */
	class QThreeClickListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Context context=getApplicationContext();
			Intent in=new Intent(context,QThreeActivity.class);
			startActivity(in);
	    }
	}
	/**
	 * Same pattern, opening QFourActivity.
	 */
	class QFourClickListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Context context=getApplicationContext();
			Intent in=new Intent(context,QFourActivity.class);
			startActivity(in);
	    }
	}
	
	/**
	 * Same pattern, opening QFiveActivity.
	 */
	class QFiveClickListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Context context=getApplicationContext();
			Intent in=new Intent(context,QFiveActivity.class);
			startActivity(in);
	    }
	}

	/**
	 * Same pattern, opening QSixActivity.
	 */
	class QSixClickListener implements View.OnClickListener
	{
		public void onClick(View v)
		{
			Context context=getApplicationContext();
			Intent in=new Intent(context,QSixActivity.class);
			startActivity(in);
		}
	}
	
	/**
	 * Inflates qandjmenu rather than the quote screens' qnjmenu, so the ids handled below
	 * (qjcontact, qjfav) are its own.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {



	        getMenuInflater().inflate(R.menu.qandjmenu, menu);



	        return true;

	    }

	   
	    /**
	     * Unmatched ids go straight to the superclass; handled ones reach it too after the break.
	     */
	    public boolean onOptionsItemSelected(MenuItem item) {



	        switch (item.getItemId()){



	        case R.id.qjshareapp:

	            Intent shareapp=new Intent(Intent.ACTION_SEND);
	            // The store page address is built from this app's package name, so it follows the
	            // installed package id.
	            String packagename=getApplicationContext().getPackageName();
	            String link;
	            try{
	                link="https://play.google.com/store/apps/details?id="+packagename;
	            }
	            catch (android.content.ActivityNotFoundException ex){
	                link =  "https://play.google.com/store/apps/details?id="+packagename;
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

	        case R.id.qjcontact:

	            Context context2=getApplicationContext();
	            Intent in2=new Intent(context2,ContactActivity.class);
	            startActivity(in2);
	            break;

	        // Opens FavActivity with no extras.
	        case R.id.qjfav:

	            Context context3=getApplicationContext();
	            Intent in3=new Intent(context3,FavActivity.class);
	            startActivity(in3);
	            break;


	        }
	        return super.onOptionsItemSelected(item);
	    }

	    /**
	     * Both overrides only delegate, so the superclass keeps saving and restoring view state as
	     * usual.
	     */
	    protected void onSaveInstanceState(Bundle outState) {

	        super.onSaveInstanceState(outState);

	    }
	    protected void onRestoreInstanceState(Bundle savedInstanceState) {
	        super.onRestoreInstanceState(savedInstanceState);
	    }
	
}
