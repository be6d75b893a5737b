/*
 * Presents one entry at a time from a JSON array in its own raw resource, holding titles, bodies,
 * ids and categories in four parallel lists read at a static position. onCreate builds the lists
 * through show() and read(), shows the entry at currentIndex, and swaps in the entry stored in the
 * "userMassage6" preferences file when all four stored values are non-empty. The arrow and random
 * listeners change currentIndex and refresh the saved fields. The back-press, pause, stop and
 * destroy callbacks persist those fields. Its own preferences file and static index keep this
 * activity's position apart from the other entry screens.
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

public class JSixActivity extends AppCompatActivity {

    TextView title, des, id, cat;
    ImageView left, rand, right;
    SharedPreferences sharedPreferences;

    /**
     * Static, so it keeps its value across instances of this activity in one process, and a new
     * instance shows this index before any stored entry moves it.
     */
    private static int currentIndex = 0;
    Random random;
    Typeface face;
    String savedTitle, savedDescription, savedId, savedCategory;
    /**
     * Built side by side by show(), so index i in each list refers to the same JSON object.
     */
    List<String> listtitle, listdes, listid, listcat;
    Help helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ul");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jsix);
        title = findViewById(R.id.jsixtitle);
        des = findViewById(R.id.jsixcontent);
        id = findViewById(R.id.jsixid);
        cat = findViewById(R.id.jsixcategory);
        left = findViewById(R.id.jsixleft);
        rand = findViewById(R.id.jsixrandom);
        right = findViewById(R.id.jsixright);
        face = Typeface.createFromAsset(getAssets(), "font/content.ttf");
        title.setTypeface(face);
        des.setTypeface(face);
        helper = new Help(this);
        random = new Random();

        listtitle = new ArrayList<>();
        listdes = new ArrayList<>();
        listid = new ArrayList<>();
        listcat = new ArrayList<>();
        // The list reads below rely on show() having parsed at least one entry and on currentIndex
        // being below the list size.
        show();
        title.setText(listtitle.get(currentIndex));
        des.setText(listdes.get(currentIndex));
        id.setText(listid.get(currentIndex));
        cat.setText(listcat.get(currentIndex));

        // These fields hold the shown entry. The stored values below and each arrow set them
        // again, and the lifecycle callbacks persist these fields.
        savedTitle = title.getText().toString().trim();
        savedDescription = des.getText().toString().trim();
        savedId = id.getText().toString().trim();
        savedCategory = cat.getText().toString().trim();

        // The lifecycle callbacks write this file under the same keys; a missing key reads as "",
        // which counts as no stored entry.
        sharedPreferences = getSharedPreferences("userMassage6", Context.MODE_PRIVATE);
        // These locals shadow the fields, so the block below sets the fields through this.
        String savedTitle = sharedPreferences.getString("title", "");
        String savedDes = sharedPreferences.getString("des", "");
        String savedId = sharedPreferences.getString("id", "");
        String savedCat = sharedPreferences.getString("cat", "");

        // All four stored values must be non-empty to replace the display. currentIndex moves to
        // the stored entry when the file holds its id, so the arrows move from it.
        if (!savedTitle.equals("") && !savedDes.equals("") && !savedId.equals("") && !savedCat.equals("")) {

            title.setText(savedTitle);
            des.setText(savedDes);
            id.setText(savedId);
            cat.setText(savedCat);
            // With the stored id found at, say, position 3, currentIndex becomes 3 and the
            // previous arrow shows position 2; if it is not found, the earlier index stays and the
            // arrows move from there.
            if (listid.contains(savedId)) currentIndex = listid.indexOf(savedId);
            this.savedTitle = title.getText().toString().trim();
            this.savedDescription = des.getText().toString().trim();
            this.savedId = id.getText().toString().trim();
            this.savedCategory = cat.getText().toString().trim();

        }

        // Inner listener classes reach this activity's views, lists and saved fields directly.
        left.setOnClickListener(new PreviousListener());
        rand.setOnClickListener(new RandomListener());
        right.setOnClickListener(new NextListener());

    }

    private void show() {
        String jsonString;
        try {

            // read() gives the whole resource as one string, expected to be a JSON array of
            // objects.
            jsonString = read();
            JSONArray jsonArray = new JSONArray(jsonString);

            // Each entry's four values are fetched before any list grows, so a missing key stops
            // the loop with the lists still equal in length and keeps the entries parsed before
            // it.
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
            // The finally block closes this stream even if reading throws; the IOException then
            // reaches show().
            inputStream = getResources().openRawResource(R.raw.jsix);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufferedRead = new BufferedReader(inputStreamReader);
            String line;
            // Line breaks are dropped as lines are joined, giving the parser one line of text.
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
        // Returning true shows the inflated qnjmenu.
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
                // The package name goes at the end of the share link so it points to this app.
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

                // A new Help on the application context serves this one insert and is closed
                // straight after.
                helper = new Help(getApplicationContext());

                boolean chk = helper.inserting(lstitle, lsdes);
                helper.close();
                // false from inserting shows "Already added to favourites"; true shows "Add to
                // favourites".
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
                // Sent text is the body, a line break, then the title.
                i.putExtra(Intent.EXTRA_TEXT, jdes + "\n" + jtitle);

                i.setType("text/plain");

                startActivity(Intent.createChooser(i, "Share via..."));
                break;

            case R.id.contact:

                startActivity(new Intent(getApplicationContext(), ContactActivity.class));
                break;
        }
        // All branches, unmatched ids included, return the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        sharedPreferences = getSharedPreferences("userMassage6", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDescription);
        editor.putString("id", savedId);
        editor.putString("cat", savedCategory);

        // apply changes the in-memory values at once and saves the file in the background.
        editor.apply();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pausing stores the current entry, so it is kept even without a back press.
        sharedPreferences = getSharedPreferences("userMassage6", Context.MODE_PRIVATE);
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
        // Stopping writes the same four values once more.
        sharedPreferences = getSharedPreferences("userMassage6", Context.MODE_PRIVATE);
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
        // Destruction repeats the write before the superclass call.
        sharedPreferences = getSharedPreferences("userMassage6", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", savedTitle);
        editor.putString("des", savedDescription);
        editor.putString("id", savedId);
        editor.putString("cat", savedCategory);

        editor.apply();
        super.onDestroy();
    }

    /**
     * Moves back one entry and wraps from the first to the last; with 4 entries, index 0 becomes
     * 3.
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
            // Copying the shown texts lets the next lifecycle write store this entry.
            savedTitle = title.getText().toString().trim();
            savedDescription = des.getText().toString().trim();
            savedId = id.getText().toString().trim();
            savedCategory = cat.getText().toString().trim();


        }
    }


    /**
     * Moves forward one entry and wraps from the last to the first; with 4 entries, index 3
     * becomes 0.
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
            // Any index from 0 to size minus 1 can be drawn, the current one included; the list
            // must not be empty.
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
