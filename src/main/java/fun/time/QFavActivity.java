/*
 * Lists the saved favourites from the database in a two-column grid, or shows a toast when none
 * are stored. The rows are read once in onCreate into Retrieve objects and handed to QFavAdapter,
 * and then the cursor and the helper are closed.
 */
package fun.time;

import adrt.ADRTLogCatReader;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class QFavActivity extends AppCompatActivity {

	List<Retrieve> list;
	QFavAdapter ad;
	SQLHelper helper;
	RecyclerView res;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ADRTLogCatReader.onContext(this, "com.aide.ul");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qfav);
		res = (RecyclerView)findViewById(R.id.qfres);
		res.setHasFixedSize(true);
		final GridLayoutManager lm =  new GridLayoutManager(this,2);
		res.setLayoutManager(lm);
		list = new ArrayList<Retrieve>();
		helper = new SQLHelper(this);
		Cursor cr = helper.view();

		if (cr.getCount() == 0) {
			Toast.makeText(this, "Nothing Found!", Toast.LENGTH_SHORT).show();
		} else {

			while (cr.moveToNext()) {
				// The first three columns of each row go to the Retrieve constructor in that
				// order. moveToNext returns false after the last row, which ends the loop.
				list.add(new Retrieve(cr.getString(0), cr.getString(1), cr.getString(2)));

			}
			ad = new QFavAdapter(this, list);
			res.setAdapter(ad);
		}
		cr.close();
		helper.close();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
}
