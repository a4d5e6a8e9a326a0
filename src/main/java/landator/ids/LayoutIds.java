package landator.ids;

/**
 * Generated resource ids.
 */
public abstract class LayoutIds {
    /**
     * Layout resource id that must match the built table.
     */
    public static int layoutA = 2131493018;
}
