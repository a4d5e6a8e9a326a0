/*
 * Listener type that is told when a PriorityTask has finished.
 */
package app.events;

/**
 * A task listener told when a {@link PriorityTask} has done its work.
 */
public interface TaskCallback extends TaskListener {
    void onTaskFinished(PriorityTask task);
}
