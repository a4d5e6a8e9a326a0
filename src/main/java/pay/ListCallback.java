/*
 * Delivers a list of channels in one call; the list's element type is untyped.
 */
package pay;

import java.util.List;

public interface ListCallback {
    void onResult(List channels);
}
