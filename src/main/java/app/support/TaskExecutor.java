/*
 * Runs submitted tasks on one lazily created, process-wide cached thread pool that starts new
 * threads as needed and reuses idle ones.
 */
package app.support;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor implements Executor {
    /**
     * Marked volatile so the double-checked locking in getInstance never publishes a partly built
     * instance.
     */
    public volatile static TaskExecutor instance = null;

    public final ExecutorService executorService;


    public TaskExecutor() {
        this.executorService = Executors.newCachedThreadPool();
    }

    public static TaskExecutor getInstance() {
        // The unlocked check avoids synchronizing once the instance exists; the check inside the
        // lock stops two threads from both creating one.
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    @Override
    public void execute(Runnable runnable) {
        executorService.execute(runnable);
    }
}
