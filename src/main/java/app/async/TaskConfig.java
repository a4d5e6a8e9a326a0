/*
 * Plain settings holder from which BackgroundTask takes its name, logger, executor and callback.
 */
package app.async;

import java.util.concurrent.Executor;

public final class TaskConfig {
	
	public LogListener logger;
	
	public Executor executor;
	public ResultCallback callback;
	public String name;
	public long timeoutMs;
	
}
