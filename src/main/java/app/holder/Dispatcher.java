/*
 * Contract for the object held in InstanceHolder: an int-to-int resolve, plus reset and release.
 */
package app.holder;

public interface Dispatcher {
    int resolve(int request);
    void reset();
    void release();
}
