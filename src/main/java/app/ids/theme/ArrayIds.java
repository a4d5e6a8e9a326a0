/*
 * Holds eleven int fields, each set to the number its name spells.
 */
package app.ids.theme;

public abstract class ArrayIds {
    public static int res2130968579 = 2130968579;
    public static int res2130968582 = 2130968582;
    public static int res2130968583 = 2130968583;
    /**
     * The values jump from 2130968583 to 2130969490, so they are not a contiguous range to step
     * through.
     */
    public static int res2130969490 = 2130969490;
    public static int res2130969542 = 2130969542;
    public static int res2130969543 = 2130969543;
    public static int res2130969544 = 2130969544;
    public static int res2130969557 = 2130969557;
    public static int res2130969572 = 2130969572;
    public static int res2130969793 = 2130969793;
    public static int res2130969978 = 2130969978;
}
