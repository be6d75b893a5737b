/*
 * Shows one quote whose title and text arrive as the "title" and "des" extras of the launching
 * intent, and offers an options menu over it. From the menu the user can share the app, save the
 * quote to favourites through SQLHelper, open the contact screen, or share the quote itself.
 * Saving and sharing read back the text views' contents rather than the fields, so they act on
 * what is displayed.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

public class SQuoteActivity extends AppCompatActivity {


    /**
     * The views filled in onCreate; the menu actions later read their text back.
     */
    TextView showtitle,showdes;
    SQLHelper helper;
String title,des;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ul");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.squote);
        showtitle=findViewById(R.id.sqtitle);
        showdes=findViewById(R.id.sqcontent);

        helper = new SQLHelper(this);
        // Both extras are read once here, so the screen shows whatever the caller passed.
        final Intent intent=getIntent();
        title = intent.getStringExtra("title");
        des = intent.getStringExtra("des");
        showtitle.setText(title);
        showdes.setText(des);

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the options menu from XML
        MenuInflater inflater = getMenuInflater();
        // Returning true lets the inflated menu be displayed.
        inflater.inflate(R.menu.qnjmenu, menu);

        return true;
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch(item.getItemId()){

            case R.id.qjshareapp:
                Intent it = new Intent(Intent.ACTION_SEND);
                String playstorelink = "https://play.google.com/store/apps/details?id=";
                String packageNa = getApplicationContext().getPackageName();
                String apLink;
                try {
                    // The link is the store prefix followed by this app's package name, so a
                    // package "fun.time" ends the link with "fun.time".
                    apLink = playstorelink + packageNa;
                }

                catch (ActivityNotFoundException anfe) {
                    apLink = playstorelink + packageNa;
                }
                it.setType("text/plain");

                String toshare = "Hey! Download our app for free.";
                // The invitation line comes first and the link goes on the next line.
                String shareDes = toshare + "\n" + apLink;
                String subject = "FUN TIME";
                it.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
                it.putExtra(android.content.Intent.EXTRA_TEXT, shareDes);
                startActivity(Intent.createChooser(it, "Share Using"));
                break;

            case R.id.save:
                String title = showtitle.getText().toString().trim();
                String des = showdes.getText().toString().trim();
                Context mContext = getApplicationContext();
                helper = new SQLHelper(mContext);
                // A false result is reported as the quote already being a favourite, and true as
                // newly added.
                boolean chkinsert = helper.insert(title, des);
                // The helper is closed right after the single insert.
                helper.close();
                if (chkinsert == false) {
                    Toast.makeText(getApplicationContext(), "Already added to favourites",Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getApplicationContext(), "Add to favourites",Toast.LENGTH_LONG).show();
                }
                break;

            case R.id.contact:
                Context contacttt = getApplicationContext();
                startActivity(new Intent(contacttt, ContactActivity.class));
                break;

            case R.id.share:
                String title0 = showtitle.getText().toString().trim();
                String des0 = showdes.getText().toString().trim();
                String s1=des0+"\n";
                // The quote text comes first and the title follows on the next line, so des "Be
                // kind" with title "Rumi" becomes "Be kind\nRumi".
                String s2=s1+title0;
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, title0);
                shareIntent.putExtra(Intent.EXTRA_TEXT,s2);
                shareIntent.setType("text/plain");
                startActivity(Intent.createChooser(shareIntent, "Share via..."));
                break;
        }



        // Each handled case breaks to here, so the item still reaches the superclass, whose result
        // is returned.
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }

}
