package fenrovia.anatomy;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
