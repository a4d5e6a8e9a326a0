/*
 * Holds thirty-one int fields, each set to the number in its name, and two named fields that take
 * their values from R.layout at class initialization. None is final, so none can be a switch case
 * label, and all can be reassigned.
 */
package app.ids.theme;

import com.transsion.gamespace.R;

public abstract class StyleIds {
    public static int res2131493055 = 2131493055;
    public static int res2131493074 = 2131493074;
    public static int res2131493075 = 2131493075;
    public static int res2131493076 = 2131493076;
    public static int res2131493109 = 2131493109;
    /**
     * 2131492905 is the smallest value here, yet it sits sixth, after 2131493109, the largest, so
     * declaration order says nothing about numeric order.
     */
    public static int res2131492905 = 2131492905;
    public static int res2131493003 = 2131493003;
    public static int res2131493004 = 2131493004;
    public static int res2131493005 = 2131493005;
    public static int res2131493010 = 2131493010;
    public static int res2131493011 = 2131493011;
    public static int res2131493012 = 2131493012;
    public static int res2131493013 = 2131493013;
    public static int res2131493015 = 2131493015;
    public static int res2131493016 = 2131493016;
    public static int res2131493018 = 2131493018;
    public static int res2131493025 = 2131493025;
    public static int res2131493026 = 2131493026;
    public static int res2131493034 = 2131493034;
    public static int res2131493035 = 2131493035;
    public static int res2131493036 = 2131493036;
    public static int res2131493037 = 2131493037;
    public static int res2131493038 = 2131493038;
    public static int res2131493040 = 2131493040;
    public static int res2131493043 = 2131493043;
    public static int res2131493044 = 2131493044;
    public static int res2131493045 = 2131493045;
    public static int res2131493046 = 2131493046;
    public static int res2131493047 = 2131493047;
    public static int res2131493052 = 2131493052;
    public static int res2131493053 = 2131493053;

    // Named ids that the widgets library reads.
    public static int progressDialog = R.layout.widgets_progress_dialog;
    /**
     * Initialized after every numbered field, since static initializers run in the order they
     * appear.
     */
    public static int inputDialog = R.layout.widgets_input_dialog;
}
