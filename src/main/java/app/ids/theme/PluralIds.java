/*
 * Holds twelve int fields equal to the numbers in their names, and one named field whose value is
 * read from R.style at class initialization.
 */
package app.ids.theme;

import com.transsion.gamespace.R;

public abstract class PluralIds {
    public static int res2131820935 = 2131820935;
    public static int res2131820936 = 2131820936;
    public static int res2131820949 = 2131820949;
    public static int res2131820951 = 2131820951;
    public static int res2131820952 = 2131820952;
    public static int res2131820955 = 2131820955;
    public static int res2131820956 = 2131820956;
    public static int res2131820977 = 2131820977;
    public static int res2131820980 = 2131820980;
    public static int res2131820983 = 2131820983;
    /**
     * The values jump from 2131820983 to 2131821761 here, so the twelve fields do not form one
     * range.
     */
    public static int res2131821761 = 2131821761;
    public static int res2131821762 = 2131821762;

    // Named ids that the widgets library reads.
    public static int loadingDialogTheme = R.style.WidgetsLoadingDialog;
}
