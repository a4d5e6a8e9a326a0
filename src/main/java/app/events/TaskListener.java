package app.events;

/**
 * Listener that a {@link PriorityTask} is attached with.
 */
public interface TaskListener {
}
