/*
 * Shows one title and text pair handed over by the starting intent under the extras "title" and
 * "des". The options menu saves the shown pair through Help.inserting, shares it as plain text,
 * shares the app's store page or opens ContactActivity. Each menu case reads the views at click
 * time, so it acts on exactly what the intent supplied.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

public class SJokeActivity extends AppCompatActivity {

	Help helper;
	TextView showdes;
	TextView showtitle;
	
	
	@Override
	
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ul");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sjoke);
		showtitle=(TextView)findViewById(R.id.sjtitle);
		showdes=(TextView)findViewById(R.id.sjcontent);
		// This instance is replaced by a fresh one on each save.
		helper=new Help(this);
		Intent intent=getIntent();
		// getStringExtra returns null for an absent extra, and a TextView given null shows empty
		// text.
		String t=intent.getStringExtra("title");
		String d=intent.getStringExtra("des");
		showtitle.setText(t);
		showdes.setText(d);
	}
	
	
	 
    public boolean onCreateOptionsMenu(Menu menu) {



        getMenuInflater().inflate(R.menu.qnjmenu, menu);



        return true;

    }

   
    public boolean onOptionsItemSelected(MenuItem item) {



        switch (item.getItemId()){

        // The toast choice rests only on the boolean that inserting returns; the helper is closed
        // right after the call.
        case R.id.save:

            String t=showtitle.getText().toString().trim();
            String d=showdes.getText().toString().trim();
            Context contextj=getApplicationContext();
            helper=new Help(contextj);    
            boolean b=helper.inserting(t,d);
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

            String ba=showtitle.getText().toString().trim();
            String shareache=showdes.getText().toString().trim();
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The text comes first and the title follows on the next line; the title alone becomes
            // the subject.
            String shareBody=new String( shareache)+('\n')+ba;
            shareIntent.putExtra(Intent.EXTRA_SUBJECT,ba);
            shareIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share via..."));
            break;


        case R.id.qjshareapp:

            Intent shareapp=new Intent(Intent.ACTION_SEND);
            // The store page address is built from the installed package name.
            String pn=getApplicationContext().getPackageName();
            String llink;
            try{
                llink="https://play.google.com/store/apps/details?id="+pn;
            }
            catch (android.content.ActivityNotFoundException ex){
                llink =   "https://play.google.com/store/apps/details?id="+pn;
            }

            shareapp.setType("text/plain");
            String head="Hey! Download our app for free.";
            String text=head+"\n";
            String link2=text+llink;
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
	 * Only delegates; unlike QTwoActivity, nothing is written to preferences here.
	 */
	public void onBackPressed(){
		super.onBackPressed();
	}
	
}
