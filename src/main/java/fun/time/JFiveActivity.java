/*
 * Shows one entry at a time from a JSON array in the raw resource jfive, where each object
 * supplies body, category, id and title strings. onCreate calls show(), which reads the resource
 * through read() and fills four parallel lists. It then puts the entry at currentIndex into four
 * text views, and swaps in the entry saved in the "userMassage5" preferences file when all four
 * stored values exist. The previous, random and next buttons move currentIndex; back press, pause,
 * stop and destroy write the current* fields back to that file.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.content.ActivityNotFoundException;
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

public class JFiveActivity extends AppCompatActivity {
    TextView title, des, id, cat;
    Typeface face;
    /**
     * Parallel lists: index i in each holds the title, body, id and category of the same JSON
     * object, and show() appends to all four together so their sizes stay equal.
     */
    List<String> listtitle, listdes, listid, listcat;
    Help helper;
    Random r;
    /**
     * Static, so the index is shared by every instance of this activity in the process and
     * outlives a recreated activity; onCreate reads it before any restore, so a new instance first
     * shows the entry an earlier one left.
     */
    private static int currentIndex = 0;
    ImageView left, right, rand;
    /**
     * Trimmed copies of the four shown texts; these, not the views, are what the lifecycle methods
     * persist.
     */
    String currentTitle, currentDescription, currentId, currentCategory;
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        ADRTLogCatReader.onContext(this, "com.aide.ul");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jfive);
        title = (TextView) findViewById(R.id.jfivetitle);
        des = (TextView) findViewById(R.id.jfivecontent);
        id = (TextView) findViewById(R.id.jfiveid);
        cat = (TextView) findViewById(R.id.jfivecategory);
        left = (ImageView) findViewById(R.id.jfiveleft);
        rand = (ImageView) findViewById(R.id.jfiverandom);
        right = (ImageView) findViewById(R.id.jfiveright);
        face = Typeface.createFromAsset(getAssets(), "font/content.ttf");
        title.setTypeface(face);
        des.setTypeface(face);
        helper = new Help(JFiveActivity.this);
        r = new Random();
        listtitle = new ArrayList<>();
        listdes = new ArrayList<>();
        listid = new ArrayList<>();
        listcat = new ArrayList<>();
        // show() must fill the lists before the get calls below, which need an entry at
        // currentIndex, so the resource has to yield at least one object.
        show();
        title.setText(listtitle.get(currentIndex));
        des.setText(listdes.get(currentIndex));
        id.setText(listid.get(currentIndex));
        cat.setText(listcat.get(currentIndex));
        // These hold the shown entry; the stored values below and each button set them again, and
        // the lifecycle methods write them back.
        currentTitle = title.getText().toString().trim();
        currentDescription = des.getText().toString().trim();
        currentId = id.getText().toString().trim();
        currentCategory = cat.getText().toString().trim();
        sharedPreferences = getSharedPreferences("userMassage5", MODE_PRIVATE);
        String getTitle5 = sharedPreferences.getString("title", "");
        String getDes5 = sharedPreferences.getString("des", "");
        String getId5 = sharedPreferences.getString("id", "");
        String getCat5 = sharedPreferences.getString("cat", "");
        // Stored text replaces the list entry only when all four values are non-empty; the index
        // moves to the stored entry when the file holds its id.
        if (!getTitle5.equals("") && !getDes5.equals("") && !getId5.equals("") && !getCat5.equals("")) {
            title.setText(getTitle5);
            des.setText(getDes5);
            id.setText(getId5);
            cat.setText(getCat5);
            // When the stored id is not in the list, currentIndex keeps its old value while the
            // views show the stored text, so the buttons move from that old position: index 2 with
            // an unknown stored id makes next show entry 3.
            if (listid.contains(getId5)) currentIndex = listid.indexOf(getId5);
            currentTitle = title.getText().toString().trim();
            currentDescription = des.getText().toString().trim();
            currentId = id.getText().toString().trim();
            currentCategory = cat.getText().toString().trim();
        }
        left.setOnClickListener(new PreviousClickListener());
        rand.setOnClickListener(new RandomClickListener());
        right.setOnClickListener(new NextClickListener());
    }

    /**
     * All four getString calls run before anything is appended, so a failing element adds nothing;
     * the catch sits outside the loop, so a JSONException at element i stops parsing and keeps
     * entries 0 to i-1, while an IOException from read() leaves the lists empty.
     */
    private void show() {
        try {
            String jFive = read();
            JSONArray jsonArray = new JSONArray(jFive);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String body = jsonObject.getString("body");
                String category = jsonObject.getString("category");
                String idno = jsonObject.getString("id");
                String titlename = jsonObject.getString("title");
                listtitle.add(titlename);
                listdes.add(body);
                listid.add(idno);
                listcat.add(category);
            }
        } catch (JSONException | IOException e) {
        }
    }

    /**
     * Reads the whole resource as UTF-8 and joins its lines with no separator, so line breaks are
     * dropped, which JSON parsing tolerates since whitespace between tokens is optional. The
     * finally block closes the raw stream whether reading completes or throws, and an IOException
     * then reaches show().
     */
    private String read() throws IOException {
        StringBuilder retString = new StringBuilder();
        String line;
        InputStream jfive = null;
        try {
            jfive = getResources().openRawResource(R.raw.jfive);
            InputStreamReader inputStreamReader = new InputStreamReader(jfive, "UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            while ((line = reader.readLine()) != null) {
                retString.append(line);
            }
        } finally {
            if (jfive != null) {
                jfive.close();
            }
        }
        return new String(retString);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.qnjmenu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Every branch falls through to the superclass call, so its result, not true, is returned
        // for all items.
        switch (menuItem.getItemId()) {
            // Only the trimmed title and description go to the helper, not id or category;
            // inserting returning true gives the "Add to favourites" toast and false the "Already
            // added" one, and the helper is closed after each save.
            case R.id.save:
                String getTitle = title.getText().toString().trim();
                String getDes = des.getText().toString().trim();
                helper = new Help(getApplicationContext());
                if (helper.inserting(getTitle, getDes))
                    Toast.makeText(getApplicationContext(), "Add to favourites", Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getApplicationContext(), "Already added to favourites", Toast.LENGTH_LONG).show();
                helper.close();
                break;
            // The subject carries the title, and the body puts the description first, then a
            // newline, then the title again.
            case R.id.share:
                getTitle = title.getText().toString().trim();
                getDes = des.getText().toString().trim();
                Intent messageIntent = new Intent();
                messageIntent.setAction(Intent.ACTION_SEND);
                messageIntent.putExtra(Intent.EXTRA_SUBJECT, getTitle);
                messageIntent.putExtra(Intent.EXTRA_TEXT, getDes + "\n" + getTitle);
                messageIntent.setType("text/plain");
                startActivity(Intent.createChooser(messageIntent, "Share via..."));
                break;
            // The shared text is a fixed greeting followed by the store page link, built by
            // appending this app's own package name after id=.
            case R.id.qjshareapp:
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                String url = null;
                String applicationPackageName = this.getApplicationContext().getPackageName();
                try {
                    url = "https://play.google.com/store/apps/details?id=" + applicationPackageName;
                } catch (ActivityNotFoundException e) {
                    url = "https://play.google.com/store/apps/details?id=" + applicationPackageName;
                }
                sendIntent.setType("text/plain");
                String shareBody = "Hey! Download our app for free.\n" + url;
                String shareSub = "FUN TIME";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                this.startActivity(Intent.createChooser(sendIntent, "Share Using"));
                break;
            case R.id.contact:
                this.startActivity(new Intent(this.getApplicationContext(), ContactActivity.class));
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Steps back one entry, wrapping from the first to the last: with 5 entries, index 0 becomes 4
     * and index 3 becomes 2.
     */
    class PreviousClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (currentIndex == 0) {
                currentIndex = listtitle.size() - 1;
                title.setText(listtitle.get(currentIndex));
                des.setText(listdes.get(currentIndex));
                id.setText(listid.get(currentIndex));
                cat.setText(listcat.get(currentIndex));
            } else {
                currentIndex = currentIndex - 1;
                title.setText(listtitle.get(currentIndex));
                des.setText(listdes.get(currentIndex));
                id.setText(listid.get(currentIndex));
                cat.setText(listcat.get(currentIndex));
            }
            // Refresh the persisted copies from the views so the lifecycle writes save the entry
            // just shown.
            currentTitle = title.getText().toString().trim();
            currentDescription = des.getText().toString().trim();
            currentId = id.getText().toString().trim();
            currentCategory = cat.getText().toString().trim();
        }
    }

    /**
     * nextInt(size) yields 0 to size-1, so any entry, including the one already shown, can come
     * up.
     */
    class RandomClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            currentIndex = r.nextInt(listtitle.size());
            title.setText(listtitle.get(currentIndex));
            des.setText(listdes.get(currentIndex));
            id.setText(listid.get(currentIndex));
            cat.setText(listcat.get(currentIndex));
            currentTitle = title.getText().toString().trim();
            currentDescription = des.getText().toString().trim();
            currentId = id.getText().toString().trim();
            currentCategory = cat.getText().toString().trim();
        }
    }

    /**
     * Steps forward, wrapping from the last entry to the first: with 5 entries, index 4 becomes 0
     * and index 1 becomes 2.
     */
    class NextClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (currentIndex == listtitle.size() - 1) {
                currentIndex = 0;
                title.setText(listtitle.get(currentIndex));
                des.setText(listdes.get(currentIndex));
                id.setText(listid.get(currentIndex));
                cat.setText(listcat.get(currentIndex));
            } else {
                currentIndex = currentIndex + 1;
                title.setText(listtitle.get(currentIndex));
                des.setText(listdes.get(currentIndex));
                id.setText(listid.get(currentIndex));
                cat.setText(listcat.get(currentIndex));
            }
            currentTitle = title.getText().toString().trim();
            currentDescription = des.getText().toString().trim();
            currentId = id.getText().toString().trim();
            currentCategory = cat.getText().toString().trim();
        }
    }

    /**
     * Saves before super.onBackPressed(), which may finish the activity, so the values are queued
     * before teardown starts.
     */
    @Override
    public void onBackPressed() {
        sharedPreferences = getSharedPreferences("userMassage5", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", currentTitle);
        editor.putString("des", currentDescription);
        editor.putString("id", currentId);
        editor.putString("cat", currentCategory);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the callback does not wait on storage.
        editor.apply();
        super.onBackPressed();
    }

    /**
     * onPause, onStop and onDestroy repeat the same four writes, so the latest shown entry is
     * stored at whichever of these callbacks runs; the values come from the current* fields, never
     * from the views.
     */
    @Override
    protected void onPause() {
        sharedPreferences = getSharedPreferences("userMassage5", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", currentTitle);
        editor.putString("des", currentDescription);
        editor.putString("id", currentId);
        editor.putString("cat", currentCategory);
        editor.apply();
        super.onPause();
    }

    @Override
    protected void onStop() {
        sharedPreferences = getSharedPreferences("userMassage5", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", currentTitle);
        editor.putString("des", currentDescription);
        editor.putString("id", currentId);
        editor.putString("cat", currentCategory);
        editor.apply();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        sharedPreferences = getSharedPreferences("userMassage5", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("title", currentTitle);
        editor.putString("des", currentDescription);
        editor.putString("id", currentId);
        editor.putString("cat", currentCategory);
        editor.apply();
        super.onDestroy();
    }
}
