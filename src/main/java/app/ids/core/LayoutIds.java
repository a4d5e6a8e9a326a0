/*
 * Holds nine int fields, each set to the number its name spells.
 */
package app.ids.core;

public abstract class LayoutIds {
    public static int res2131755046 = 2131755046;
    public static int res2131755047 = 2131755047;
    public static int res2131755048 = 2131755048;
    /**
     * The values jump from 2131755048 to 2131755571 here, so no fixed offset leads from one field
     * to the next.
     */
    public static int res2131755571 = 2131755571;
    public static int res2131755573 = 2131755573;
    public static int res2131755577 = 2131755577;
    public static int res2131755586 = 2131755586;
    public static int res2131755588 = 2131755588;
    public static int res2131755599 = 2131755599;
}
