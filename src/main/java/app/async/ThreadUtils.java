/*
 * Thread helpers: detects whether Android classes are on the classpath, tests text for emptiness,
 * and names a thread while forwarding its uncaught exceptions to a logger.
 */
package app.async;

public abstract class ThreadUtils {

	public static boolean isAndroidPresent;
	
	static {
		try {
			Class.forName("android.os.Build");
			isAndroidPresent = true;
		} catch (Exception e) {
			isAndroidPresent = false;
		}
	}
	
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static void setupThread(Thread thread, final String name, final LogListener logger) {
		// This replaces any handler already set on the thread.
		thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread arg0, Throwable err) {
				if (logger != null) {
					logger.logError(name, err);
				}
			}
		});
		thread.setName(name);
	}
	
}
