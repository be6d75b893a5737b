/*
 * Tests the favourites hub and the two saved lists. The @Before reset puts each browsing screen on
 * its first entry, so the saved entry is known. One flow covers the whole path: save from a
 * browsing screen through the menu, open the saved list, lay out its grid, find the single card
 * with the same title and description, click it to start the detail screen with those extras, then
 * remove it twice.
 */
package fun.time;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static fun.time.Screens.assertInTitleFont;
import static fun.time.Screens.assertStarted;
import static fun.time.Screens.open;
import static fun.time.Screens.select;
import static fun.time.Screens.started;
import static fun.time.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	@Before
	public void fromTheFirstEntry() throws Exception {
		Screens.firstEntries();
	}

	@Test
	public void hubOpensSavedQuotesAndSavedJokesWithLabelsInTheTitleFont() {
		FavActivity hub = open(FavActivity.class);
		assertInTitleFont(hub, R.id.fqtext, R.id.fjtext);
		hub.findViewById(R.id.fquotes).performClick();
		assertStarted(hub, QFavActivity.class);
		hub.findViewById(R.id.fjokes).performClick();
		assertStarted(hub, JFavActivity.class);
	}

	@Test
	public void emptyStoresShowNothingFoundAndNoCards() {
		// An empty store leaves the list without an adapter and toasts "Nothing Found!".
		assertNull(((RecyclerView) open(QFavActivity.class).findViewById(R.id.qfres)).getAdapter());
		assertEquals("Nothing Found!", toast());
		assertNull(((RecyclerView) open(JFavActivity.class).findViewById(R.id.jfres)).getAdapter());
		assertEquals("Nothing Found!", toast());
	}

	/**
	 * Saves the entry that the screen shows, then finds it as the only card of the saved list, opens
	 * it and removes it twice.
	 */
	private static void assertSavedListedOpenedAndRemovedOnce(Activity screen, int titleView, int desView,
			Class<? extends Activity> list, int grid, int cardTitle, int cardDes, int remove,
			Class<? extends Activity> detail) {
		String title = ((TextView) screen.findViewById(titleView)).getText().toString();
		String des = ((TextView) screen.findViewById(desView)).getText().toString();
		select(screen, R.id.save);
		assertEquals("Add to favourites", toast());

		Activity saved = open(list);
		RecyclerView cards = (RecyclerView) saved.findViewById(grid);
		// Cards are laid out in two columns.
		assertEquals(2, ((GridLayoutManager) cards.getLayoutManager()).getSpanCount());
		// A RecyclerView creates no child views until it is measured and laid out. A fixed 1080 by
		// 1920 size gives the card room, so the child count reflects the saved rows.
		cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		cards.layout(0, 0, 1080, 1920);
		// Exactly one card shows that the single save produced one row.
		assertEquals(1, cards.getChildCount());
		View card = cards.getChildAt(0);
		assertEquals(title, ((TextView) card.findViewById(cardTitle)).getText().toString());
		assertEquals(des, ((TextView) card.findViewById(cardDes)).getText().toString());

		card.performClick();
		// The card's click must start the detail screen, passing the card's title and description
		// as the "title" and "des" extras.
		Intent open = started(saved);
		assertEquals(detail.getName(), open.getComponent().getClassName());
		assertEquals(title, open.getStringExtra("title"));
		assertEquals(des, open.getStringExtra("des"));

		card.findViewById(remove).performClick();
		assertEquals("Data deleted", toast());
		// The card stays in the grid after deletion, so a second remove must report that the row
		// is already gone rather than deleting again.
		card.findViewById(remove).performClick();
		assertEquals("Data already deleted, come back again to view!", toast());
	}

	@Test
	public void aSavedQuoteIsListedOpensItsScreenAndIsRemovedOnce() {
		assertSavedListedOpenedAndRemovedOnce(open(QOneActivity.class), R.id.qonetitle, R.id.qonecontent,
				QFavActivity.class, R.id.qfres, R.id.qftitle, R.id.qfdes, R.id.qfremove, SQuoteActivity.class);
	}

	@Test
	public void aSavedJokeIsListedOpensItsScreenAndIsRemovedOnce() {
		assertSavedListedOpenedAndRemovedOnce(open(JOneActivity.class), R.id.jonetitle, R.id.jonecontent,
				JFavActivity.class, R.id.jfres, R.id.jftitle, R.id.jfdes, R.id.jfremove, SJokeActivity.class);
	}
}
