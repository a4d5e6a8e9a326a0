/*
 * Base class for runnable tasks that are ordered by an integer priority, default 1, with higher
 * values sorting first. Subclasses supply getName and doWork. run calls doWork, logs any exception
 * it throws, and then tells the listener set by attach that the task has finished.
 */
package app.events;

import android.os.Handler;
import android.util.Log;

import athena.DeviceInfo;

/**
 * Base priority task
 */
public abstract class PriorityTask implements Runnable, Comparable {
    public Handler handler;
    public int priority = 1;
    public TaskListener callback;
    
    /**
     * Get task name
     * 
     * @return String
     */
    public abstract String getName();
    
    /**
     * Work
     * 
     * @return Object
     */
    public abstract Object doWork();
    
    /**
     * Set task priority
     * 
     * @param value int
     */
    public void setPriority(int value) {
        priority = value;
    }

    /**
     * Orders tasks so that higher priority values come first
     * 
     * @param o other
     * @return int
     */
    @Override
    public int compareTo(Object o) {
        // If this task has priority 5 and the other has 3, this returns -1, so this task sorts
        // first. Any object that is not a PriorityTask also gets -1.
        if (o instanceof PriorityTask) {
            PriorityTask task = (PriorityTask) o;
            if (task.priority < priority) {
                return -1;
            }
            if (task.priority == priority) {
                return 0;
            }
            return 1;
        }
        return -1;
    }
    
    /**
     * Attach with a handler
     * 
     * @param handler Handler
     * @param listener TaskListener
     */
    public void attach(Handler handler, TaskListener listener) {
        // Must be called before run, or no finish notification is sent.
        this.handler = handler;
        callback = listener;
    }
    
    @Override
    public void run() {
        if (callback != null) {
            TaskCallback callback2 = (TaskCallback) callback;
        }
        try {
            doWork();
        } catch (Exception e) {
            DeviceInfo.logger.error(Log.getStackTraceString(e));
        }
        // This runs even when doWork threw, because that exception was already caught. The
        // listener must be a TaskCallback, or the cast throws.
        if (callback != null) {
            TaskCallback callback2 = (TaskCallback) callback;
            callback2.onTaskFinished(this);
        }
    }

}
