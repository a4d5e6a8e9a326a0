/*
 * Receives a task's result, or the error it failed with.
 */
package app.async;

public interface ResultCallback {

	public void onResult(Object result);
	public void onError(Throwable t);
	
}
