/*
 * Stand-in for the debug hook of the IDE the app was written in, which hands the app's log to that
 * IDE. No registry serves it and the IDE is not here, so it does nothing.
 */
package adrt;

import android.content.Context;

public class ADRTLogCatReader {
	public static void onContext(Context context, String debuggerPackageName) {
	}
}
