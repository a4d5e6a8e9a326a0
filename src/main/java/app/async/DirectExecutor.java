/*
 * Executor that runs each task synchronously on the calling thread before execute returns;
 * INSTANCE is shared.
 */
package app.async;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {

	public static DirectExecutor INSTANCE = new DirectExecutor();
	
	public DirectExecutor() {}
	
	public static DirectExecutor getInstance() {
		return INSTANCE;
	}
	
	@Override
	public void execute(final Runnable runnable) {
		runnable.run();
	}

}
