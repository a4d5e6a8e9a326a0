/*
 * Holds ten dimension resource ids as static non-final ints; letter order follows ascending
 * values, but the numbers are not consecutive, so no id can be computed from another.
 */
package landator.ids;

/**
 * Generated resource ids.
 */
public abstract class DimenIds {
    public static int dimenA = 2131165422;
    public static int dimenB = 2131166049;
    public static int dimenC = 2131166052;
    public static int dimenD = 2131166063;
    public static int dimenE = 2131166064;
    public static int dimenF = 2131166069;
    public static int dimenG = 2131166071;
    public static int dimenH = 2131166111;
    public static int dimenI = 2131166123;
    public static int dimenJ = 2131166135;
}
