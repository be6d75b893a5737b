/*
 * Starts each saved-item detail screen with title and des extras and checks that both views show
 * them. It then selects save twice: the first time must toast "Add to favourites" and the second
 * "Already added to favourites". After the share, share-app and contact items are checked, the
 * test reads that screen's store and expects exactly one row, which proves the second save added
 * nothing.
 */
package fun.time;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static fun.time.Screens.assertSharesApp;
import static fun.time.Screens.assertSharesItem;
import static fun.time.Screens.assertStarted;
import static fun.time.Screens.select;
import static fun.time.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

	private static Activity showing(Class<? extends Activity> screen, int titleView, int desView) {
		Intent intent = new Intent().putExtra("title", "Kai Moreno").putExtra("des", "Time spent laughing");
		// The activity is built with the intent, so getIntent() carries the extras the screen
		// reads in setup.
		Activity detail = Robolectric.buildActivity(screen, intent).setup().get();
		assertEquals("Kai Moreno", ((TextView) detail.findViewById(titleView)).getText().toString());
		assertEquals("Time spent laughing", ((TextView) detail.findViewById(desView)).getText().toString());
		select(detail, R.id.save);
		assertEquals("Add to favourites", toast());
		select(detail, R.id.save);
		assertEquals("Already added to favourites", toast());
		assertSharesItem(detail, "Kai Moreno", "Time spent laughing");
		assertSharesApp(detail);
		select(detail, R.id.contact);
		assertStarted(detail, ContactActivity.class);
		return detail;
	}

	/**
	 * Columns 1 and 2 of the row hold the title and the description, and the count of 1 rules out
	 * a duplicate from the second save.
	 */
	private static void assertOnlyRow(Cursor rows) {
		assertEquals(1, rows.getCount());
		assertTrue(rows.moveToNext());
		assertEquals("Kai Moreno", rows.getString(1));
		assertEquals("Time spent laughing", rows.getString(2));
		rows.close();
	}

	@Test
	public void savedQuoteShowsItsExtrasAndSavesSharesAndContacts() {
		Activity detail = showing(SQuoteActivity.class, R.id.sqtitle, R.id.sqcontent);
		assertOnlyRow(new SQLHelper(detail).view());
	}

	@Test
	public void savedJokeShowsItsExtrasAndSavesSharesAndContacts() {
		Activity detail = showing(SJokeActivity.class, R.id.sjtitle, R.id.sjcontent);
		// The joke detail screen is read back through Help.viewing(), and the quote detail screen
		// through SQLHelper.view().
		assertOnlyRow(new Help(detail).viewing());
	}
}
