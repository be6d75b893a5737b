package fun.time;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
