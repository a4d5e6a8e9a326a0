/*
 * Executor that runs tasks on the main thread: inline and synchronously if the caller is already
 * there, otherwise posted to the main looper's queue.
 */
package app.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {

	public Handler mainHandler;
	public static MainThreadExecutor INSTANCE = new MainThreadExecutor();
	
	public static MainThreadExecutor getInstance() {
		return INSTANCE;
	}
	
	public MainThreadExecutor() {
		this.mainHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void execute(final Runnable runnable) {
		// Inline runs can therefore overtake tasks that were posted earlier but have not yet run.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			//we are already on main thread
			runnable.run();
			return;
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				runnable.run();
			}
		});
	}
	
}
