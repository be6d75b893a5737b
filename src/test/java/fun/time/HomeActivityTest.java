/*
 * Covers the splash screen, the home cards and the back-key dialog. The splash must stay open
 * until its timer starts HomeActivity, and then finish. Each home card must start its screen, and
 * the labels must use the title font. Back must ask first, and only the positive button may finish
 * the activity.
 */
package fun.time;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static fun.time.Screens.afterSplash;
import static fun.time.Screens.assertInTitleFont;
import static fun.time.Screens.assertStarted;
import static fun.time.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void splashOpensHomeAfterItsTimerAndFinishes() throws Exception {
		MainActivity splash = open(MainActivity.class);
		// Just after opening, the timer has not fired, so the splash is still open.
		assertFalse(splash.isFinishing());
		// afterSplash waits in real time until the splash has started an activity and is
		// finishing.
		Intent home = afterSplash(splash);
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void cardsOpenQuotesJokesAndFavouritesWithLabelsInTheTitleFont() {
		HomeActivity home = open(HomeActivity.class);
		assertInTitleFont(home, R.id.qtext, R.id.jtext, R.id.ftext);
		home.findViewById(R.id.quotes).performClick();
		assertStarted(home, QuoteActivity.class);
		home.findViewById(R.id.jokes).performClick();
		assertStarted(home, JokeActivity.class);
		home.findViewById(R.id.favourites).performClick();
		assertStarted(home, FavActivity.class);
	}

	@Test
	public void backAsksBeforeLeavingAndOnlyYesFinishes() {
		HomeActivity home = open(HomeActivity.class);

		home.onBackPressed();
		// The dialog shown by the back key is the latest one, and it holds the question in the
		// standard message view.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Are you sure you want to leave?",
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling the main looper runs the dismissal that the button posted, so isShowing reflects
		// the negative answer.
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());

		// The second back press shows a new dialog, and its positive button must finish the
		// activity.
		home.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.isFinishing());
	}
}
