/*
 * Holds five int fields, each equal to the number in its name; the values are not contiguous.
 */
package app.ids.theme;

public abstract class AttrIds {
    public static int res2130772035 = 2130772035;
    public static int res2130772044 = 2130772044;
    public static int res2130772045 = 2130772045;
    public static int res2130772064 = 2130772064;
    public static int res2130772066 = 2130772066;
}
