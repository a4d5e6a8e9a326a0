/*
 * Receiver for the info, warning and error messages that tasks dispatch.
 */
package app.async;

public interface LogListener {

	public void logInfo(String info);
	public void logWarning(String info);
	public void logError(String info, Throwable err);
	
}
