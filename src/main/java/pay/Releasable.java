/*
 * A single close() method that takes no arguments and returns no result.
 */
package pay;

public interface Releasable {
    void close();
}
