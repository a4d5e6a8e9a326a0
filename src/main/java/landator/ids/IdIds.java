/*
 * Holds three view id resource values as static non-final ints.
 */
package landator.ids;

/**
 * Generated resource ids.
 */
public abstract class IdIds {
    public static int idA = 2131296904;
    public static int idB = 2131296907;
    public static int idC = 2131296908;
}
