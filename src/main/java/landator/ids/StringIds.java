/*
 * Holds twenty-eight string resource ids as static non-final ints named by letter.
 */
package landator.ids;

/**
 * Generated resource ids.
 */
public abstract class StringIds {
    /**
     * The two Upper entries are consecutive and lie numerically above every lettered entry,
     * directly after stringIdZ.
     */
    public static int stringIdUpperA = 2131821770;
    public static int stringIdUpperB = 2131821771;
    public static int stringIdA = 2131820937;
    public static int stringIdB = 2131820940;
    public static int stringIdC = 2131820941;
    public static int stringIdD = 2131820942;
    public static int stringIdE = 2131820943;
    public static int stringIdF = 2131820944;
    public static int stringIdG = 2131820945;
    public static int stringIdH = 2131820946;
    public static int stringIdI = 2131820947;
    public static int stringIdJ = 2131820956;
    /**
     * Letter order does not follow numeric order: stringIdK through stringIdV are all lower than
     * stringIdA, so never derive one id from another by arithmetic or by name.
     */
    public static int stringIdK = 2131820868;
    public static int stringIdL = 2131820869;
    public static int stringIdM = 2131820871;
    public static int stringIdN = 2131820872;
    public static int stringIdO = 2131820874;
    public static int stringIdP = 2131820875;
    public static int stringIdQ = 2131820880;
    public static int stringIdR = 2131820881;
    public static int stringIdS = 2131820884;
    public static int stringIdT = 2131820885;
    public static int stringIdU = 2131820888;
    public static int stringIdV = 2131820889;
    public static int stringIdW = 2131820967;
    public static int stringIdX = 2131820983;
    public static int stringIdY = 2131821734;
    public static int stringIdZ = 2131821769;
}
