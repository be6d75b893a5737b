/*
 * Shows one entry at a time from a JSON array in a raw resource. Each entry's title, body, id and
 * category are kept in four parallel lists, all read at a shared static position. onCreate fills
 * the lists through show() and read(), shows the entry at currentIndex, then swaps in the entry
 * last written to the "userMassage" preferences file if all four stored values are present. The
 * previous, random and next listeners move currentIndex and copy the shown texts into the saved
 * fields, which the back-press, pause, stop and destroy callbacks write back under the same keys.
 * The options menu shares the app or the entry, adds the entry through Help, or opens
 * ContactActivity.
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

public class JOneActivity extends AppCompatActivity {

    TextView title, des, id, cat;
    ImageView left, rand, right;
    SharedPreferences sharedPreferences;

    /**
     * Static, so the position outlives a single instance of this activity while the process lives;
     * a new instance first shows the entry at this index before any stored entry moves it.
     */
    private static int currentIndex = 0;
    Random random;
    Typeface face;
    String savedTitle, savedDescription, savedId, savedCategory;
    /**
     * Filled together by show(), so position i in each list belongs to the same JSON object and
     * every read uses the same currentIndex for all four.
     */
    List<String> listtitle, listdes, listid, listcat;
    Help helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ul");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jone);
        title = findViewById(R.id.jonetitle);
        des = findViewById(R.id.jonecontent);
        id = findViewById(R.id.joneid);
        cat = findViewById(R.id.jonecategory);
        left = findViewById(R.id.joneleft);
        rand = findViewById(R.id.jonerandom);
        right = findViewById(R.id.joneright);
        face = Typeface.createFromAsset(getAssets(), "font/content.ttf");
        title.setTypeface(face);
        des.setTypeface(face);
        helper = new Help(this);
        random = new Random();

        listtitle = new ArrayList<>();
        listdes = new ArrayList<>();
        listid = new ArrayList<>();
        listcat = new ArrayList<>();
        // show() has to run before the reads below, which need at least one parsed entry and a
        // currentIndex below the list size.
        show();
        title.setText(listtitle.get(currentIndex));
        des.setText(listdes.get(currentIndex));
        id.setText(listid.get(currentIndex));
        cat.setText(listcat.get(currentIndex));

        // These fields hold the shown entry. The stored values below and each button set them
        // again, and the lifecycle callbacks write these fields back.
        savedTitle = title.getText().toString().trim();
        savedDescription = des.getText().toString().trim();
        savedId = id.getText().toString().trim();
        savedCategory = cat.getText().toString().trim();

        // Same file name and keys that the lifecycle callbacks write; getString returns "" for an
        // absent key, which the check below counts as no stored entry.
        sharedPreferences = getSharedPreferences("userMassage", Context.MODE_PRIVATE);
        // These locals shadow the fields above, so the block below sets the fields through this.
        String savedTitle = sharedPreferences.getString("title", "");
        String savedDes = sharedPreferences.getString("des", "");
        String savedId = sharedPreferences.getString("id", "");
        String savedCat = sharedPreferences.getString("cat", "");

        // The stored entry replaces the displayed one only when all four stored values are
        // non-empty. The first run and partial data keep the list entry. currentIndex moves to the
        // stored entry when the file holds its id, so navigation continues from it.
        if (!savedTitle.equals("") && !savedDes.equals("") && !savedId.equals("") && !savedCat.equals("")) {

            title.setText(savedTitle);
            des.setText(savedDes);
            id.setText(savedId);
            cat.setText(savedCat);
            // If the stored id is absent from the list, the stored texts still show but
            // currentIndex keeps its earlier value, so the arrows move from that position.
            // Example: stored id found at position 7 sets currentIndex to 7, and the next arrow
            // then shows position 8.
            if (listid.contains(savedId)) currentIndex = listid.indexOf(savedId);
            this.savedTitle = title.getText().toString().trim();
            this.savedDescription = des.getText().toString().trim();
            this.savedId = id.getText().toString().trim();
            this.savedCategory = cat.getText().toString().trim();

        }

        // The listeners are inner classes, so they change this activity's views, lists and saved
        // fields directly.
        left.setOnClickListener(new PreviousListener());
        rand.setOnClickListener(new RandomListener());
        right.setOnClickListener(new NextListener());

    }

    private void show() {
        String jsonString;
        try {

            // The whole raw file comes back as one string, which must parse as a JSON array of
            // objects.
            jsonString = read();
            JSONArray jsonArray = new JSONArray(jsonString);

            // All four getString calls for an entry run before any add, so a missing key throws
            // before the lists grow and they stay the same length; entries parsed before the
            // failing one are kept and later ones are not read.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String body = jsonObject.getString("body");
                String category = jsonObject.getString("category");
                String entryId = jsonObject.getString("id");
                String entryTitle = jsonObject.getString("title");

                listtitle.add(entryTitle);
                listdes.add(body);
                listid.add(entryId);
                listcat.add(category);
            }

        } catch (JSONException | IOException e) {
        }
    }

    private String read() throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        InputStream inputStream = null;
        try {
            // The stream is closed in the finally block even when reading throws, and the
            // IOException still reaches show().
            inputStream = getResources().openRawResource(R.raw.jone);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedRead = new BufferedReader(inputStreamReader);
            String line;
            // Lines are appended without their line breaks, so the text handed to the JSON parser
            // is a single line.
            while ((line = bufferedRead.readLine()) != null) {
                stringBuilder.append(line);

            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return new String(stringBuilder);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        // Returning true makes the inflated qnjmenu visible.
        menuInflater.inflate(R.menu.qnjmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String share;
        Intent i;
        switch (item.getItemId()) {

            case R.id.qjshareapp:
                i = new Intent(Intent.ACTION_SEND);
                // The package name is appended to the share link so the message names this app.
                String appName = getApplicationContext().getPackageName();
                try {
                    share = "https://play.google.com/store/apps/details?id=" + appName;

                } catch (ActivityNotFoundException anfe) {
                    share = "https://play.google.com/store/apps/details?id=" + appName;
                }
                i.setType("text/plain");
                String shareBody = "Hey! Download our app for free.\n" + share;
                i.putExtra(Intent.EXTRA_SUBJECT, "FUN TIME");
                i.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(i, "Share Using"));
                break;

            case R.id.save:

                String lstitle = title.getText().toString().trim();
                String lsdes = des.getText().toString().trim();

                // A fresh Help on the application context is made for this one call and closed
                // right after it.
                helper = new Help(getApplicationContext());

                boolean chk = helper.inserting(lstitle, lsdes);
                helper.close();
                // The boolean from inserting picks the toast: false shows "Already added to
                // favourites", true shows "Add to favourites".
                if (!chk) {
                    Toast.makeText(getApplicationContext(), "Already added to favourites", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Add to favourites", Toast.LENGTH_LONG).show();

                }
                break;

            case R.id.share:

                String jtitle = title.getText().toString().trim();
                String jdes = des.getText().toString().trim();
                i = new Intent();

                i.setAction(Intent.ACTION_SEND);

                i.putExtra(Intent.EXTRA_SUBJECT, jtitle);
                // The text is the body followed by the title on a new line, for example "Body
                // text\nEntry title".
                i.putExtra(Intent.EXTRA_TEXT, jdes + "\n" + jtitle);

                i.setType("text/plain");

                startActivity(Intent.createChooser(i, "Share via..."));
                break;

            case R.id.contact:

                startActivity(new Intent(getApplicationContext(), ContactActivity.class));
                break;
        }
        // Every branch, including an unmatched id, ends in the superclass call, whose result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        sharedPreferences = getSharedPreferences("userMassage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDescription);
        editor.putString("id", savedId);
        editor.putString("cat", savedCategory);

        // apply updates the in-memory preferences at once and writes the file in the background.
        editor.apply();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pausing writes the same four values, so the stored entry is current even when the
        // activity leaves without a back press.
        sharedPreferences = getSharedPreferences("userMassage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDescription);
        editor.putString("id", savedId);
        editor.putString("cat", savedCategory);

        editor.apply();
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Stopping writes the same values again under the same keys.
        sharedPreferences = getSharedPreferences("userMassage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDescription);
        editor.putString("id", savedId);
        editor.putString("cat", savedCategory);

        editor.apply();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Destruction writes the entry once more before the superclass call.
        sharedPreferences = getSharedPreferences("userMassage", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDescription);
        editor.putString("id", savedId);
        editor.putString("cat", savedCategory);

        editor.apply();
        super.onDestroy();
    }

    /**
     * Steps back one position, wrapping from the first entry to the last; with 5 entries, index 0
     * becomes 4 and index 3 becomes 2.
     */
    class PreviousListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (currentIndex == 0) {
                currentIndex = listtitle.size() - 1;

            } else {
                currentIndex = currentIndex - 1;
            }
            title.setText(listtitle.get(currentIndex));
            des.setText(listdes.get(currentIndex));
            id.setText(listid.get(currentIndex));
            cat.setText(listcat.get(currentIndex));
            // The saved fields follow the shown entry so the next lifecycle write stores it.
            savedTitle = title.getText().toString().trim();
            savedDescription = des.getText().toString().trim();
            savedId = id.getText().toString().trim();
            savedCategory = cat.getText().toString().trim();


        }
    }


    /**
     * Steps forward one position, wrapping from the last entry to the first; with 5 entries, index
     * 4 becomes 0 and index 1 becomes 2.
     */
    class NextListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (currentIndex == listtitle.size() - 1) {
                currentIndex = 0;

            } else {
                currentIndex = currentIndex + 1;
            }
            title.setText(listtitle.get(currentIndex));

            des.setText(listdes.get(currentIndex));

            id.setText(listid.get(currentIndex));
            cat.setText(listcat.get(currentIndex));
            savedTitle = title.getText().toString().trim();
            savedDescription = des.getText().toString().trim();
            savedId = id.getText().toString().trim();
            savedCategory = cat.getText().toString().trim();


        }
    }

    class RandomListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // nextInt(size) yields 0 to size minus 1, so any entry can come up, including the one
            // already shown; it needs a non-empty list.
            currentIndex = random.nextInt(listtitle.size());

            title.setText(listtitle.get(currentIndex));

            des.setText(listdes.get(currentIndex));

            id.setText(listid.get(currentIndex));
            cat.setText(listcat.get(currentIndex));
            savedTitle = title.getText().toString().trim();
            savedDescription = des.getText().toString().trim();
            savedId = id.getText().toString().trim();
            savedCategory = cat.getText().toString().trim();


        }
    }
}
