/*
 * Looks up the launcher activity from the package's launch intent instead of naming it, so the run
 * follows the manifest. It builds that activity with the launch intent attached. The home screen
 * is built from the intent the splash actually started, with that intent attached too.
 */
package fun.time;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does: MainActivity from the launch intent, then the home screen
 * that its splash timer opens, and prints the home screen's three labels.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// getLaunchIntentForPackage gives null when no launcher activity is declared, and the next
		// line then fails.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("fun.time");
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// This is null if the splash started nothing within about 5 s, and building the home
		// screen then fails.
		Intent next = Screens.afterSplash(splash);
		Activity home = Robolectric.buildActivity(
				Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		System.out.println(home.getClass().getSimpleName() + ": "
				+ ((TextView) home.findViewById(R.id.qtext)).getText() + " | "
				+ ((TextView) home.findViewById(R.id.jtext)).getText() + " | "
				+ ((TextView) home.findViewById(R.id.ftext)).getText());
	}
}
