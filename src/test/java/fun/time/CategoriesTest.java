/*
 * Checks the quote and joke category screens. Each card, in the order given, must start the
 * activity at the same index of the opened array. The options menu must then start ContactActivity
 * for its contact item and FavActivity for its fav item, and send the app-share text.
 */
package fun.time;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static fun.time.Screens.assertSharesApp;
import static fun.time.Screens.assertStarted;
import static fun.time.Screens.open;
import static fun.time.Screens.select;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

	private static void assertCardsAndMenu(Activity screen, int[] cards, Class<?>[] opened) {
		for (int i = 0; i < cards.length; i++) {
			// Each click is checked before the next one, because assertStarted takes the next
			// started intent from the queue, which pairs every card with its own start.
			screen.findViewById(cards[i]).performClick();
			// opened is Class<?>[], so asSubclass narrows each entry and throws if it is not an
			// Activity.
			assertStarted(screen, opened[i].asSubclass(Activity.class));
		}
		select(screen, R.id.qjcontact);
		assertStarted(screen, ContactActivity.class);
		select(screen, R.id.qjfav);
		assertStarted(screen, FavActivity.class);
		assertSharesApp(screen);
	}

	@Test
	public void quoteCardsOpenTheSixQuoteScreensAndTheMenuWorks() {
		assertCardsAndMenu(open(QuoteActivity.class),
				new int[] {R.id.qone, R.id.qtwo, R.id.qthree, R.id.qfour, R.id.qfive, R.id.qsix},
				new Class<?>[] {QOneActivity.class, QTwoActivity.class, QThreeActivity.class,
						QFourActivity.class, QFiveActivity.class, QSixActivity.class});
	}

	@Test
	public void jokeCardsOpenTheSixJokeScreensAndTheMenuWorks() {
		assertCardsAndMenu(open(JokeActivity.class),
				new int[] {R.id.jone, R.id.jtwo, R.id.jthree, R.id.jfour, R.id.jfive, R.id.jsix},
				new Class<?>[] {JOneActivity.class, JTwoActivity.class, JThreeActivity.class,
						JFourActivity.class, JFiveActivity.class, JSixActivity.class});
	}
}
