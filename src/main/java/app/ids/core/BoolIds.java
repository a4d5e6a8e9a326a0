/*
 * Holds one int field whose value matches the number in its name.
 */
package app.ids.core;

public abstract class BoolIds {
    public static int res2131231556 = 2131231556;
}
