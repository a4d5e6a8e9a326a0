/*
 * Forwards results, errors and log messages to an optional callback and logger, always by handing
 * a runnable to the executor, so the executor decides which thread they arrive on. A null callback
 * or logger silently drops the matching calls. The executor must be set whenever either of them
 * is.
 */
package app.async;

import java.util.concurrent.Executor;

public final class CallbackDispatcher implements LogListener, ResultCallback {

	public LogListener logger;
	public ResultCallback callback;
	public Executor executor;
	
	public CallbackDispatcher(LogListener logger, Executor executor, ResultCallback callback) {
		this.logger = logger;
		this.executor = executor;
		this.callback = callback;
	}
	
	@Override
	public void onResult(final Object result) {
		if (callback == null) {return;}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// A callback that throws in onResult is redirected to onError, which is queued as
				// a further executor task.
				try {
					callback.onResult(result);
				} catch (Throwable t) {
					onError(t);
				}
			}
		});
	}

	@Override
	public void onError(final Throwable t) {
		if (callback == null) {return;}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				callback.onError(t);
			}
		});
	}

	@Override
	public void logInfo(final String info) {
		if (logger == null) {return;}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				logger.logInfo(info);
			}
		});
	}

	@Override
	public void logWarning(final String info) {
		if (logger == null) {return;}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				logger.logWarning(info);
			}
		});
	}

	@Override
	public void logError(final String info, final Throwable t) {
		// The callback hears of the error first, even when no logger is set.
		onError(t);
		if (logger == null) {return;}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				logger.logError(info, t);
			}
		});
	}

}
