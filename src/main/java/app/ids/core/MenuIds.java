/*
 * Holds three int fields, each equal to the number in its name.
 */
package app.ids.core;

public abstract class MenuIds {
    public static int res2131821186 = 2131821186;
    public static int res2131821201 = 2131821201;
    public static int res2131821772 = 2131821772;
}
