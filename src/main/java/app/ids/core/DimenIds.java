/*
 * Holds seven int fields, each set to the number spelled in its own name.
 */
package app.ids.core;

public abstract class DimenIds {
    public static int res2131493084 = 2131493084;
    public static int res2131493085 = 2131493085;
    /**
     * No field holds 2131493086, so these values do not form one unbroken run.
     */
    public static int res2131493087 = 2131493087;
    public static int res2131493088 = 2131493088;
    public static int res2131493089 = 2131493089;
    public static int res2131493090 = 2131493090;
    public static int res2131493097 = 2131493097;
}
