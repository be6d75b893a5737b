/*
 * Robolectric tests for the twelve browsing screens, six of quotes and six of jokes. Each check
 * reads the screen's JSON raw file, what its text views show and what its preferences file holds,
 * and turns each into a list of strings in the same order so that assertEquals can compare them
 * directly. The @Before step resets every screen's static position, so each test starts at entry
 * 0. The tests then drive the left, right and random buttons, the back key and the options menu,
 * and compare the results with the file.
 */
package fun.time;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static fun.time.Screens.assertSharesApp;
import static fun.time.Screens.assertSharesItem;
import static fun.time.Screens.assertStarted;
import static fun.time.Screens.open;
import static fun.time.Screens.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
	/**
	 * JSON keys of a quote, in the order that shown() reads the views: title, then content.
	 */
	private static final String[] QUOTE_KEYS = {"quoteAuthor", "quoteText"};
	/**
	 * JSON keys of a joke, in the view order title, content, id, category.
	 */
	private static final String[] JOKE_KEYS = {"title", "body", "id", "category"};
	/**
	 * Preference keys that hold the same four joke values, in the same order as JOKE_KEYS.
	 */
	private static final String[] JOKE_PREFS = {"title", "des", "id", "cat"};
	/**
	 * Values written straight into a preferences file. Quote checks use only the first two,
	 * through subList(0, 2).
	 */
	private static final String[] KEPT = {"Kept", "Words", "9", "Misc"};

	/**
	 * Without this reset a screen would start wherever an earlier test left its static position,
	 * and the first-entry assertions would compare against the wrong entry.
	 */
	@Before
	public void fromTheFirstEntry() throws Exception {
		Screens.firstEntries();
	}

	/** The screen's raw file, named like its layout: qone for QOneActivity. */
	private static JSONArray entries(String name) throws Exception {
		// getIdentifier gives 0 for an unknown name, and openRawResource then throws, so a screen
		// without a matching raw file fails here.
		int raw = RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "raw", "fun.time");
		try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(raw)) {
			// The "\\A" delimiter makes next() return the whole stream as one token. An empty file
			// throws instead of parsing.
			return new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
	}

	private static List<String> entry(JSONObject object, String[] keys) throws Exception {
		List<String> values = new ArrayList<>();
		for (String key : keys) {
			// getString throws when a key is missing, so an entry without one fails the test
			// rather than adding null.
			values.add(object.getString(key));
		}
		return values;
	}

	/** What the screen shows in its views named title, content and, for jokes, id and category. */
	private static List<String> shown(Activity screen, int fields) {
		// Turns the class name into the layout prefix, for example JThreeActivity to "jthree",
		// which the view ids start with.
		String name = screen.getClass().getSimpleName().replace("Activity", "").toLowerCase();
		List<String> values = new ArrayList<>();
		for (String view : new String[] {"title", "content", "id", "category"}) {
			// fields caps how many views are read: 2 reads title and content for quotes, and 4
			// also reads id and category for jokes.
			if (values.size() < fields) {
				int id = screen.getResources().getIdentifier(name + view, "id", "fun.time");
				values.add(((TextView) screen.findViewById(id)).getText().toString());
			}
		}
		return values;
	}

	private static List<String> stored(Activity screen, String file, String[] keys) {
		// Mode 0 is MODE_PRIVATE, the same mode the write in store() uses.
		SharedPreferences preferences = screen.getSharedPreferences(file, 0);
		List<String> values = new ArrayList<>();
		for (String key : keys) {
			// The default is null, so a missing key appears as null in the list and fails against
			// any expected string.
			values.add(preferences.getString(key, null));
		}
		return values;
	}

	private static void store(String file, String[] keys, String... values) {
		SharedPreferences.Editor editor = RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit();
		for (int i = 0; i < keys.length; i++) {
			editor.putString(keys[i], values[i]);
		}
		// commit writes synchronously, so the values are in place before the next screen is
		// opened.
		editor.commit();
	}

	/**
	 * Each screen shows the first entry of its own file, keeps the entry last shown in its own preferences
	 * file when left, and shows what that file holds when opened again, and keeps that when left.
	 */
	private static void assertShowsFirstEntryAndKeepsIt(Class<? extends Activity>[] screens, String[] files,
			String[] keys, String[] prefs) throws Exception {
		for (int i = 0; i < screens.length; i++) {
			Activity screen = open(screens[i]);
			String name = screens[i].getSimpleName().replace("Activity", "").toLowerCase();
			// The shown entry must be entry 0 of the file, which @Before guarantees.
			assertEquals(entry(entries(name).getJSONObject(0), keys), shown(screen, keys.length));
			// The right button moves to entry 1, so the value stored later differs from the first
			// entry.
			screen.findViewById(screen.getResources().getIdentifier(name + "right", "id", "fun.time")).performClick();
			List<String> second = entry(entries(name).getJSONObject(1), keys);
			assertEquals(second, shown(screen, keys.length));
			// Leaving the screen must write the shown entry, not the first one, into this screen's
			// own preferences file.
			screen.onBackPressed();
			assertEquals(second, stored(screen, files[i], prefs));
			// With KEPT stored, the reopened screen must show those values instead of entry 0. A
			// quote screen shows "Kept" and "Words".
			store(files[i], prefs, KEPT);
			Activity reopened = open(screens[i]);
			assertEquals(Arrays.asList(KEPT).subList(0, keys.length), shown(reopened, keys.length));
			reopened.onBackPressed();
			// Leaving again must write back what is shown, so KEPT stays unchanged.
			assertEquals(Arrays.asList(KEPT).subList(0, keys.length), stored(reopened, files[i], prefs));
		}
	}

	/**
	 * A raw Class[] is passed where Class<? extends Activity>[] is expected, which needs an
	 * unchecked conversion.
	 */
	@SuppressWarnings("unchecked")
	@Test
	public void quoteScreensShowTheFirstQuoteOfTheirFileAndKeepItWhenLeft() throws Exception {
		// The screens, files and keys arrays are paired by index, so QThreeActivity must keep its
		// state in "user3".
		assertShowsFirstEntryAndKeepsIt(new Class[] {QOneActivity.class, QTwoActivity.class, QThreeActivity.class,
						QFourActivity.class, QFiveActivity.class, QSixActivity.class},
				new String[] {"user", "user2", "user3", "user4", "user5", "user6"},
				QUOTE_KEYS, new String[] {"title", "des"});
	}

	@SuppressWarnings("unchecked")
	@Test
	public void jokeScreensShowTheFirstJokeOfTheirFileAndKeepItWhenLeft() throws Exception {
		assertShowsFirstEntryAndKeepsIt(new Class[] {JOneActivity.class, JTwoActivity.class, JThreeActivity.class,
						JFourActivity.class, JFiveActivity.class, JSixActivity.class},
				new String[] {"userMassage", "userMassage2", "userMassage3", "userMassage4", "userMassage5",
						"userMassage6"},
				JOKE_KEYS, JOKE_PREFS);
	}

	/**
	 * Only the "one" screen of the prefix is driven, and its own raw file supplies the expected
	 * entries.
	 */
	private static void assertStepsWrapAndRandomStaysInFile(Activity screen, String[] keys, String prefix)
			throws Exception {
		JSONArray all = entries(prefix + "one");
		List<List<String>> each = new ArrayList<>();
		for (int i = 0; i < all.length(); i++) {
			each.add(entry(all.getJSONObject(i), keys));
		}
		int left = screen.getResources().getIdentifier(prefix + "oneleft", "id", "fun.time");
		int right = screen.getResources().getIdentifier(prefix + "oneright", "id", "fun.time");
		int random = screen.getResources().getIdentifier(prefix + "onerandom", "id", "fun.time");

		// The first entry steps left to the last one. With n entries the index goes 0 to n-1, then
		// right to 0, then right to 1. The file needs at least two entries for each.get(1).
		screen.findViewById(left).performClick();
		assertEquals(each.get(each.size() - 1), shown(screen, keys.length));
		screen.findViewById(right).performClick();
		assertEquals(each.get(0), shown(screen, keys.length));
		screen.findViewById(right).performClick();
		assertEquals(each.get(1), shown(screen, keys.length));
		// Each of the 20 random picks must be some entry of the file. This check does not require
		// that the shown entry changes.
		for (int i = 0; i < 20; i++) {
			screen.findViewById(random).performClick();
			assertTrue(each.contains(shown(screen, keys.length)));
		}
	}

	@Test
	public void quoteStepsWrapAroundAndRandomStaysAmongTheQuotes() throws Exception {
		assertStepsWrapAndRandomStaysInFile(open(QOneActivity.class), QUOTE_KEYS, "q");
	}

	@Test
	public void jokeStepsWrapAroundAndRandomStaysAmongTheJokes() throws Exception {
		assertStepsWrapAndRandomStaysInFile(open(JOneActivity.class), JOKE_KEYS, "j");
	}

	@Test
	public void aStoredQuoteWithAnEmptyPartIsNotShown() throws Exception {
		List<String> first = entry(entries("qone").getJSONObject(0), QUOTE_KEYS);
		// The description is stored as empty, so the screen must ignore the stored pair and show
		// the file's first entry.
		store("user", new String[] {"title", "des"}, "Kept", "");
		assertEquals(first, shown(open(QOneActivity.class), 2));
	}

	@Test
	public void aStoredJokeWithAnEmptyPartIsNotShown() throws Exception {
		List<String> first = entry(entries("jone").getJSONObject(0), JOKE_KEYS);
		// Only the category is empty, yet the whole stored joke must be ignored.
		store("userMassage", JOKE_PREFS, "Kept", "Words", "9", "");
		assertEquals(first, shown(open(JOneActivity.class), 4));
	}

	@Test
	public void contentMenusShareTheShownEntryAndTheAppAndOpenContact() throws Exception {
		for (Class<? extends Activity> type : Arrays.asList(QOneActivity.class, JOneActivity.class)) {
			Activity screen = open(type);
			// Both quote and joke screens name their first two views title and content, so a count
			// of 2 works for either.
			List<String> shown = shown(screen, 2);
			assertSharesItem(screen, shown.get(0), shown.get(1));
			assertSharesApp(screen);
			select(screen, R.id.contact);
			assertStarted(screen, ContactActivity.class);
		}
	}
}
