/*
 * Holds three consecutive int values, each named by its own number.
 */
package app.ids.theme;

public abstract class AnimatorIds {
    public static int res2131361794 = 2131361794;
    public static int res2131361795 = 2131361795;
    public static int res2131361796 = 2131361796;
}
