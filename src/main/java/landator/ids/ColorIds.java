/*
 * Holds four color resource ids as static ints; they are not final, so assignments can change
 * them.
 */
package landator.ids;

/**
 * Generated resource ids.
 */
public abstract class ColorIds {
    public static int colorPrimary = 2131100434;
    public static int colorAccent = 2131100578;
    public static int colorDivider = 2131100718;
    public static int colorSurface = 2131100719;
}
