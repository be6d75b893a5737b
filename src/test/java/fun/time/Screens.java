/*
 * Helpers that every test class shares. They build a screen through its full start-up lifecycle,
 * drive its options menu through a fake menu, and read the intents it started from Robolectric's
 * queue. On top of those they check the share, chooser, font, toast and splash behaviour. They
 * also reset the browsing screens' static positions.
 */
package fun.time;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.Menu;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: starting a screen, picking a menu item and reading what it started. */
final class Screens {
	/**
	 * The exact text the share-app item must send, including its newline.
	 */
	static final String APP_TEXT = "Hey! Download our app for free.\nhttps://play.google.com/store/apps/details?id=fun.time";

	static <T extends Activity> T open(Class<T> screen) {
		// setup() runs create, start, postCreate, resume and visible, so views and menus are ready
		// when the helper returns.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Inflates the screen's options menu and selects the item, which must be in it. */
	static void select(Activity activity, int itemId) {
		Menu menu = new RoboMenu(activity);
		// The screen inflates its own menu into the fake one, so only items that the screen
		// defines can be found.
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(itemId));
	}

	static Intent started(Activity activity) {
		// getNextStartedActivity removes the intent from the queue, so each call returns the next
		// start. Checking the same start twice fails.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertNotNull("nothing was started", intent);
		return intent;
	}

	static void assertStarted(Activity activity, Class<? extends Activity> screen) {
		assertEquals(screen.getName(), started(activity).getComponent().getClassName());
	}

	/** The intent inside the chooser that the activity started last, after checking the chooser's title. */
	static Intent chosen(Activity activity, String title) {
		Intent chooser = started(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(title, chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		// The wrapped intent is returned for the caller's further checks.
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static void assertSharesApp(Activity activity) {
		select(activity, R.id.qjshareapp);
		Intent send = chosen(activity, "Share Using");
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("FUN TIME", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(APP_TEXT, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	/** The item's share: description, a newline and title, with the title as subject. */
	static void assertSharesItem(Activity activity, String title, String des) {
		select(activity, R.id.share);
		Intent send = chosen(activity, "Share via...");
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(title, send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(des + "\n" + title, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	static void assertInTitleFont(Activity activity, int... labels) {
		// Every label must carry a typeface equal to one built from the same asset.
		Typeface title = Typeface.createFromAsset(activity.getAssets(), "font/title.ttf");
		for (int label : labels) {
			assertEquals(title, ((TextView) activity.findViewById(label)).getTypeface());
		}
	}

	/**
	 * What the splash started, once its timer (2000 ms of wall-clock time, on its own thread) has fired
	 * and finished it.
	 */
	static Intent afterSplash(Activity splash) throws InterruptedException {
		Intent next = null;
		// Runs at most 50 rounds of 100 ms, about 5 s in all. It stops once an intent was seen and
		// the splash is finishing. A 2000 ms timer ends after about 20 rounds. If nothing starts
		// within 5 s, the result is null.
		for (int i = 0; i < 50 && (next == null || !splash.isFinishing()); i++) {
			Thread.sleep(100);
			// Runs whatever the timer thread posted to the main thread, so its start and finish
			// take effect.
			ShadowLooper.idleMainLooper();
			// Only the first started intent is kept, so later rounds just wait for the finish.
			if (next == null) {
				next = shadowOf(splash).getNextStartedActivity();
			}
		}
		return next;
	}

	static String toast() {
		// Runs pending main-thread work first, so a toast posted by the last action is counted.
		// The result is null if no toast was shown.
		ShadowLooper.idleMainLooper();
		return ShadowToast.getTextOfLatestToast();
	}

	/** The browsing screens keep their position in a static field, which outlives a test. */
	static void firstEntries() throws Exception {
		for (String name : new String[] {"QOne", "QTwo", "QThree", "QFour", "QFive", "QSix",
				"JOne", "JTwo", "JThree", "JFour", "JFive", "JSix"}) {
			Class<?> screen = Class.forName("fun.time." + name + "Activity");
			// QFiveActivity names its position field "index", and the other eleven name it
			// "currentIndex".
			Field index = screen.getDeclaredField(name.equals("QFive") ? "index" : "currentIndex");
			index.setAccessible(true);
			// The fields are static, so the instance argument is null, and 0 is the first entry.
			index.setInt(null, 0);
		}
	}
}
