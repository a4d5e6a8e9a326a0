/*
 * Holds eight int fields equal to the numbers in their names, and two named fields whose values
 * are read from R.string at class initialization.
 */
package app.ids.theme;

import com.transsion.gamespace.R;

public abstract class ThemeIds {
    public static int res2131755144 = 2131755144;
    /**
     * The values jump from 2131755144 to 2131755512 here.
     */
    public static int res2131755512 = 2131755512;
    public static int res2131755514 = 2131755514;
    public static int res2131755515 = 2131755515;
    public static int res2131755516 = 2131755516;
    public static int res2131755517 = 2131755517;
    public static int res2131755518 = 2131755518;
    public static int res2131755534 = 2131755534;

    // Named ids that the widgets library reads.
    public static int loadingTitle = R.string.widgets_loading_title;
    public static int inputHint = R.string.widgets_input_hint;
}
