/*
 * Holds one int field set to the number in its name.
 */
package app.ids.core;

public abstract class IntegerIds {
    public static int res2130903042 = 2130903042;
}
