/*
 * Holds two attribute resource ids as static, non-final ints.
 */
package landator.ids;

/**
 * Generated resource ids.
 */
public abstract class AttrIds {
    public static int attrPrimary = 2130772044;
    public static int attrSecondary = 2130772045;
}
