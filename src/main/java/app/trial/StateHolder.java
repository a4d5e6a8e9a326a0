/*
 * Holds a single untyped HashMap, with initial capacity 2, in a public final field.
 */
package app.trial;

import java.util.HashMap;
import java.util.Map;

public class StateHolder {

    public final Map map = new HashMap<>(2);

}
