/*
 * Shows quotes from a raw JSON resource one at a time, with arrow buttons that step back and forth
 * with wrap-around and a button for a random pick. onCreate parses the resource into two parallel
 * lists and shows the entry at the shared index. If both parts of the pair last stored in the
 * "user" preferences are present, it shows that pair instead. Each button updates the index, the
 * two text views and the savedTitle/savedDescription pair, which the back, pause, stop and destroy
 * handlers write back to the same preferences. The options menu shares the app link or the quote,
 * saves the quote through SQLHelper, or opens ContactActivity.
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

public class QOneActivity extends AppCompatActivity {

    /**
     * Static, so the position is shared by every instance of this activity and lasts as long as
     * the class stays loaded; a new onCreate starts from the last index reached rather than from
     * 0.
     */
    private static int currentIndex = 0;
    TextView title;
    TextView des;
    ImageView left, rand, right;
    Random random;
    Typeface face;
    SQLHelper helper;
    SharedPreferences sharedPreferences;
    String savedTitle, savedDescription;
    /**
     * Parallel lists filled together by show(): index i holds the author in listtitle and the
     * quote text in listdes for the same JSON entry, so both are read with one index.
     */
    List<String> listtitle, listdes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ul");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qone);

        title = (TextView) findViewById(R.id.qonetitle);
        des = (TextView) findViewById(R.id.qonecontent);
        left = (ImageView) findViewById(R.id.qoneleft);
        rand = (ImageView) findViewById(R.id.qonerandom);
        right = (ImageView) findViewById(R.id.qoneright);

        face = Typeface.createFromAsset(getAssets(), "font/content.ttf");
        title.setTypeface(face);
        des.setTypeface(face);

        helper = new SQLHelper(this);
        random = new Random();

        listtitle = new ArrayList<String>();
        listdes = new ArrayList<String>();

        // Runs before the get calls below, which read both lists at currentIndex.
        show();

        title.setText(listtitle.get(currentIndex));
        des.setText(listdes.get(currentIndex));

        // These hold the shown quote. The stored pair below and each button set them again, and
        // the lifecycle methods write this pair back.
        savedTitle = title.getText().toString().trim();
        savedDescription = des.getText().toString().trim();

        sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);

        String savedTextTitle = sharedPreferences.getString("title", "");
        String savedTextDes = sharedPreferences.getString("des", "");

        // The stored pair replaces the display only when both parts are non-empty. currentIndex
        // moves to the stored quote when the file holds it.
        if (!savedTextTitle.equals("") && !savedTextDes.equals("")) {

            title.setText(savedTextTitle);
            des.setText(savedTextDes);
            // indexOf returns the first match, so with duplicate quote texts the index lands on
            // the earliest one. The stored text is trimmed, so an entry with leading or trailing
            // spaces does not match; currentIndex then keeps its previous value while the stored
            // quote is shown.
            if (listdes.contains(savedTextDes)) currentIndex = listdes.indexOf(savedTextDes);
            savedTitle = title.getText().toString().trim();
            savedDescription = des.getText().toString().trim();

        }

        left.setOnClickListener(new QOnePrevClickListener());
        rand.setOnClickListener(new QOneRandomClickListener());
        right.setOnClickListener(new QOneNextClickListener());

    }

    /**
     * Parses the array from read() and appends each element's quoteAuthor to listtitle and its
     * quoteText to listdes. getString throws when a key is missing, and any JSONException or
     * IOException is caught and dropped, so the lists keep whatever entries were added before the
     * failure, possibly none.
     */
    private void show() {
        try {

            String jsonLocation = read();
            JSONArray jsonArray = new JSONArray(jsonLocation);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.getJSONObject(i);

                String quoteText = jsonObj.getString("quoteText");
                String quoteAuthor = jsonObj.getString("quoteAuthor");

                listtitle.add(quoteAuthor);
                listdes.add(quoteText);

            }
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * Reads the whole raw resource as UTF-8, line by line, joining lines with no separator; valid
     * JSON survives this because its tokens are always split by brackets, commas or colons, not by
     * line breaks alone.
     */
    private String read() throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;

        try {
            inputStream = getResources().openRawResource(R.raw.qone);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            String text;
            while ((text = reader.readLine()) != null) {
                stringBuilder.append(text);

            }

        } finally {

            // Closes the stream even when reading throws; the exception still reaches show().
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return new String(stringBuilder);
    }

    class QOnePrevClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Wraps backward: at index 0 it jumps to the last entry, e.g. with 5 quotes 0 becomes
            // 4; otherwise it steps down by one.
            if (currentIndex == 0) {
                currentIndex = listtitle.size() - 1;
            } else {
                currentIndex = currentIndex - 1;
            }
            title.setText(listtitle.get(currentIndex));
            des.setText(listdes.get(currentIndex));
            // Keeps the pair the lifecycle methods persist in step with the display.
            savedTitle = title.getText().toString().trim();
            savedDescription = des.getText().toString().trim();
        }
    }

    class QOneRandomClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // nextInt(size) yields 0 to size-1, e.g. 0 to 4 for 5 quotes; the current quote can
            // come up again.
            currentIndex = random.nextInt(listtitle.size());
            title.setText(listtitle.get(currentIndex));
            des.setText(listdes.get(currentIndex));
            savedTitle = title.getText().toString().trim();
            savedDescription = des.getText().toString().trim();
        }
    }

    class QOneNextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // Wraps forward: at the last index, e.g. 4 of 5 quotes, it returns to 0.
            if (currentIndex == listtitle.size() - 1) {
                currentIndex = 0;
            } else {
                currentIndex = currentIndex + 1;
            }
            title.setText(listtitle.get(currentIndex));
            des.setText(listdes.get(currentIndex));
            savedTitle = title.getText().toString().trim();
            savedDescription = des.getText().toString().trim();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        final MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.qnjmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Shares a store link built from this app's package name as plain text, through a
            // chooser titled "Share Using".
            case R.id.qjshareapp: {
                final Intent i = new Intent(
                        android.content.Intent.ACTION_SEND);
                String url = "";

                final String appPackageName = getApplicationContext()
                        .getPackageName();

                try {

                    url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                } catch (ActivityNotFoundException anfe) {

                    url = "https://play.google.com/store/apps/details?id=" + appPackageName;
                }

                i.setType("text/plain");
                final String appName = "FUN TIME";
                final String per1 = "Hey! Download our app for free.\n";
                final String caption = per1 + url;
                i.putExtra(android.content.Intent.EXTRA_SUBJECT, appName);
                i.putExtra(android.content.Intent.EXTRA_TEXT, caption);
                startActivity(Intent.createChooser(i,"Share Using"));
                break;
            }
            // Saves the displayed author and quote, trimmed, through a new SQLHelper that replaces
            // the field; insert returning false is reported as already saved, and the helper is
            // closed after the toast.
            case R.id.save: {
                String title1 = title.getText().toString().trim();
                String des1 = des.getText().toString().trim();

                Context context = getApplicationContext();
                helper = new SQLHelper(context);

                if (helper.insert(title1, des1)) {

                    Toast.makeText(getApplicationContext(), "Add to favourites", Toast.LENGTH_LONG).show();
                } else {

                    Toast.makeText(getApplicationContext(), "Already added to favourites", Toast.LENGTH_LONG).show();
                }
                helper.close();
                break;
            }
            // Sends the quote as plain text: the subject is the author, and the body is the quote,
            // a newline, then the author.
            case R.id.share: {
                String stitle = title.getText().toString().trim();
                String des = this.des.getText().toString().trim();

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, stitle);
                sendIntent.putExtra(Intent.EXTRA_TEXT, des + "\n" + stitle);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,"Share via..."));
                break;
            }
            case R.id.contact: {
                Context context = getApplicationContext();

                Intent i = new Intent(context, ContactActivity.class);
                startActivity(i);
                break;
            }
        }

        // Each case breaks out, so every item, handled or not, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {

        // Writes the pair under the keys onCreate reads; apply updates the in-memory preferences
        // at once and writes to disk in the background. It runs before the superclass call, which
        // leaves the activity.
        sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDescription);
        editor.apply();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Saving here too keeps the stored pair current when the activity leaves the foreground
        // without the back button.
        sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDescription);
        editor.apply();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // The same write as in onPause, so the last shown quote is stored whichever of these
        // callbacks runs.
        sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDescription);
        editor.apply();
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Writes whatever pair the last button press or the restore in onCreate left.
        sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDescription);
        editor.apply();
        super.onDestroy();

    }

}
