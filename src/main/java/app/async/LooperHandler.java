/*
 * Wraps a Handler bound to a Looper, with shared instances for the main thread and for one
 * background HandlerThread started when the class loads.
 */
package app.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class LooperHandler {

	public static Looper startLooperThread(String name) {
		HandlerThread thread = new HandlerThread(name);
		thread.start();
		// getLooper blocks until the new thread has prepared its looper.
		return thread.getLooper();
	}

	public final static LooperHandler BACKGROUND = new LooperHandler(startLooperThread("bg-helper"));
	public final static LooperHandler MAIN = new LooperHandler(Looper.getMainLooper());

	public final Handler handler;

	public LooperHandler(Looper looper) {
		this.handler = new Handler(looper);
	}

	public Looper getLooper() {
		return handler.getLooper();
	}

}
