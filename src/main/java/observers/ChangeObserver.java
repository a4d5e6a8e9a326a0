/*
 * Callback given the new value, untyped, each time it changes.
 */
package observers;

/**
 * Told of each change of an observed value.
 */
public interface ChangeObserver {
    void onChange(Object data);
}
