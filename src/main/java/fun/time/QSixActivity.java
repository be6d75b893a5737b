/*
 * Shows quotes from a bundled JSON resource one at a time, with the author in one text view and
 * the quote in another, and previous, random and next buttons that wrap around the list. onCreate
 * fills two parallel lists through show and read, then displays the entry at the static
 * currentIndex. If the "user6" preferences file holds a saved pair, that pair is shown instead.
 * Every navigation updates savedTitle and savedDes, and back, pause, stop and destroy write that
 * pair back so the next launch resumes on it. The options menu shares the app link or the shown
 * quote, stores it through SQLHelper, or opens ContactActivity.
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

/**
 * All screen state lives in these fields, which the three inner listener classes read and change
 * directly.
 */
public class QSixActivity extends AppCompatActivity {
    TextView title,des;
    ImageView left, right, rand;
    Typeface face;
    /**
     * Parallel lists: index i of listtitle holds the author and index i of listdes holds the quote
     * from the same JSON object.
     */
    List<String> listtitle,listdes;
    Random r;
    /**
     * Being static, this position is shared by every instance of this activity and survives a new
     * instance in the same process; it is 0 only when the class is first loaded.
     */
    private static int currentIndex = 0;
    SQLHelper helper;
    SharedPreferences sharedPreferences;
    String savedTitle,savedDes;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ul");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qsix);

        title = (TextView)findViewById(R.id.qsixtitle);
        des = (TextView)findViewById(R.id.qsixcontent);
        left = (ImageView)findViewById(R.id.qsixleft);
        rand = (ImageView)findViewById(R.id.qsixrandom);
        right = (ImageView)findViewById(R.id.qsixright);
        face = Typeface.createFromAsset(getAssets(), "font/content.ttf");
        title.setTypeface(face);
        des.setTypeface(face);
        helper = new SQLHelper(this);
        r = new Random();
        listtitle = new ArrayList<>();
        listdes = new ArrayList<>();
        // show must run before the two reads below, which need an entry at currentIndex, so the
        // resource has to yield at least one quote.
        show();
        title.setText(listtitle.get(currentIndex));
        des.setText(listdes.get(currentIndex));

        // These hold the shown entry. The stored pair below and each navigation set them again,
        // and they are what the lifecycle methods write back.
        savedTitle = title.getText().toString().trim();
        savedDes = des.getText().toString().trim();

        // Each quote activity uses its own file name, so their stored pairs do not overwrite
        // each other.
        sharedPreferences = getSharedPreferences("user6", MODE_PRIVATE);
        String user1Title = sharedPreferences.getString("title","");
        String user1Des = sharedPreferences.getString("des","");
        // The stored pair replaces the displayed text only when both parts are non-empty. On the
        // first run nothing is stored, so the entry at currentIndex stays. currentIndex moves to a
        // stored quote that the file holds.
        if(!user1Title.equals("") && !user1Des.equals("")){
            title.setText(user1Title);
            des.setText(user1Des);
            // indexOf returns the first match, so duplicate quotes land on the earliest one. The
            // stored text was trimmed, so a file quote with surrounding spaces would not match
            // here, and currentIndex keeps its value.
            if(listdes.contains(user1Des)) currentIndex = listdes.indexOf(user1Des);
            savedTitle = title.getText().toString().trim();
            savedDes = des.getText().toString().trim();
        }
        // As inner classes, the listeners act on this instance's views and fields.
        left.setOnClickListener(new PreviousClickListener());
        rand.setOnClickListener(new RandomClickListener());
        right.setOnClickListener(new NextClickListener());

    }

    /**
     * Parses the text from read as a JSON array of objects, sending quoteAuthor to listtitle and
     * quoteText to listdes. Both getString calls run before either add, so an object missing a key
     * throws before anything is added, and the two lists keep equal length.
     */
    private void show(){
        String jsonString;

        try {
            jsonString = read();
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i=0; i<jsonArray.length();i++){
                JSONObject obj = jsonArray.getJSONObject(i);
                String quote = obj.getString("quoteText");
                String name = obj.getString("quoteAuthor");
                listtitle.add(name);
                listdes.add(quote);
            }
        } catch (JSONException | IOException e) {
            // Ignored: the lists keep whatever was read so far
        }
    }
    /**
     * Reads the raw resource line by line as UTF-8 and joins the lines with no separator, since
     * readLine drops line endings.
     */
    private String read() throws IOException {
        StringBuilder buf = new StringBuilder();
        InputStream json = null;
        try {
            json = getResources().openRawResource(R.raw.qsix);
            BufferedReader in =new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;
            while ((str=in.readLine()) != null) {
                buf.append(str);
            }
        } finally {
            if (json != null) {
                json.close();
            }
        }
        return new String(buf);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Returning true lets the inflated menu be displayed.
        getMenuInflater().inflate(R.menu.qnjmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Intent i;
        Context context;
        switch (item.getItemId()){
            case R.id.qjshareapp:
                i = new Intent(Intent.ACTION_SEND);
                // The store link is built from the running package name, so it follows the
                // installed application id.
                final String appPackageName = getApplicationContext().getPackageName();
                String strAppLink = "";
                try {
                    strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;


                } catch (final ActivityNotFoundException anfe) {
                    strAppLink = "https://play.google.com/store/apps/details?id=" + appPackageName;
                }
                i.setType("text/plain");

                String strMessage = "Hey! Download our app for free.\n";
                strMessage = strMessage + strAppLink;
                i.putExtra(Intent.EXTRA_SUBJECT, "FUN TIME");
                i.putExtra(Intent.EXTRA_TEXT, strMessage);
                startActivity(Intent.createChooser(i, "Share Using"));
                break;
            case R.id.save:
                String title1 = title.getText().toString().trim();
                String des1 = des.getText().toString().trim();

                context = getApplicationContext();
                // A fresh helper on the application context is opened for this one insert and
                // closed right after it.
                helper = new SQLHelper(context);
                boolean added = helper.insert(title1,des1);
                helper.close();
                // The toast follows the boolean from insert: true shows the added message, false
                // the already-added one.
                if(added == true) {
                    Toast.makeText(getApplicationContext(), "Add to favourites", Toast.LENGTH_LONG).show();
                }
                else {
                    Toast.makeText(getApplicationContext(), "Already added to favourites", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.share:
                String sharegiventitle = title.getText().toString().trim();
                String sharegivendes = des.getText().toString().trim();

                i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                i.putExtra(Intent.EXTRA_SUBJECT, sharegiventitle);
                // The body is the quote, a newline, then the author, while the subject carries the
                // author alone.
                String shareTitleDes = sharegivendes + "\n" + sharegiventitle;
                i.putExtra(Intent.EXTRA_TEXT, shareTitleDes);
                i.setType("text/plain");
                startActivity(Intent.createChooser(i, "Share via..."));
                break;
            case R.id.contact:
                context = getApplicationContext();
                i = new Intent(context, ContactActivity.class);
                startActivity(i);
                break;

        }
        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes the pair on screen.
     */
    @Override
    public void onBackPressed() {
        // The pair is written before super.onBackPressed, which by default finishes the activity.
        sharedPreferences = getSharedPreferences("user6", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title",savedTitle);
        editor.putString("des",savedDes);
        editor.apply();
        super.onBackPressed();
    }

    class PreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // From index 0 it wraps to the last entry: with 5 entries, 0 goes to 4 and 3 goes to
            // 2.
            if (currentIndex == 0)
                currentIndex = listtitle.size() - 1;
            else
                currentIndex = currentIndex - 1;
            title.setText(listtitle.get(currentIndex));
            des.setText(listdes.get(currentIndex));
            // Refreshing the pair on every step means the lifecycle writes store whatever was last
            // shown.
            savedTitle = title.getText().toString().trim();
            savedDes = des.getText().toString().trim();
        }
    }

    class RandomClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // nextInt(size) yields 0 to size-1, so with 5 entries any of 0 to 4, the current one
            // included.
            currentIndex = r.nextInt(listtitle.size());
            title.setText(listtitle.get(currentIndex));
            des.setText(listdes.get(currentIndex));
            savedTitle = title.getText().toString().trim();
            savedDes = des.getText().toString().trim();
        }
    }

    class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // From the last index it wraps to 0: with 5 entries, 4 goes to 0.
            if (currentIndex == listtitle.size() - 1)
                currentIndex = 0;
            else
                currentIndex = currentIndex + 1;
            title.setText(listtitle.get(currentIndex));
            des.setText(listdes.get(currentIndex));
            savedTitle = title.getText().toString().trim();
            savedDes = des.getText().toString().trim();
        }
    }

    /**
     * onPause, onStop and onDestroy each save the same shown pair. apply updates the in-memory
     * values at once and writes to disk in the background, so repeating it only rewrites identical
     * values.
     */
    @Override
    protected void onPause() {
        sharedPreferences = getSharedPreferences("user6", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDes);
        editor.apply();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sharedPreferences = getSharedPreferences("user6", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDes);
        editor.apply();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // This writes to the same "user6" file that onCreate reads on the next launch.
        sharedPreferences = getSharedPreferences("user6", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDes);
        editor.apply();
        super.onDestroy();
    }
}
