/*
 * Global enabled flag plus max and min Integer values, null until assigned.
 */
package app.holder;

public abstract class Flags {
    public static boolean enabled = false;
    public static Integer maxValue = null;
    public static Integer minValue = null;
}
