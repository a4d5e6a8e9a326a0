/*
 * Shares one Dispatcher; replaceInstance swaps it under the class lock and returns the previous
 * one, which may be null.
 */
package app.holder;

public abstract class InstanceHolder {
    public static Dispatcher instance;

    public static synchronized Dispatcher getInstance() {
        return InstanceHolder.instance;
    }

    public static synchronized Dispatcher replaceInstance(Dispatcher newInstance) {
        Dispatcher old = instance;
        instance = newInstance;
        return old;
    }
}
