/*
 * Runs one unit of work on whatever thread executes it. It names that thread, sends the thread's
 * uncaught errors to a CallbackDispatcher built from the TaskConfig, and logs the task name as a
 * warning before the work and as info after it. A Callable's result or exception goes to the
 * dispatcher's callback.
 */
package app.async;

import java.util.concurrent.Callable;

public final class BackgroundTask implements Runnable {

	public String name;
	public Runnable action;
	public Callable callable;
	
	public CallbackDispatcher dispatcher;
	
	public BackgroundTask(TaskConfig config) {
		this.name = config.name;
		dispatcher = new CallbackDispatcher(config.logger, config.executor, config.callback);
	}
	
	public BackgroundTask setAction(Runnable action) {
		this.action = action;
		return this;
	}
	
	@Override
	public void run() {
		final Thread thread = Thread.currentThread();
		ThreadUtils.setupThread(thread, name, dispatcher);
		
		dispatcher.logWarning(name);
		// action takes precedence over callable, and exceptions thrown by action are not caught
		// here.
		if (action != null) {
			action.run();
		} else if (callable != null) {
			try {
				Object result = callable.call();
				dispatcher.onResult(result);
			} catch (Exception e) {
				dispatcher.logError(name, e);
			}
		}
		dispatcher.logInfo(name);
	}

}
