/*
 * Holds fifty-three int fields set to the numbers their names spell, plus one named field that
 * takes its value from R.drawable at class initialization. Every numbered field spells its own
 * value, and names cannot repeat within a class, so the numbered values are all distinct. None of
 * the fields is final, so each can be reassigned and none is a compile-time constant.
 */
package app.ids.theme;

import com.transsion.gamespace.R;

/**
 * Abstract and given no constructor, so its fields are reached through the class name and no
 * instance is created directly.
 */
public abstract class DrawableIds {
    public static int res2131231371 = 2131231371;
    public static int res2131231372 = 2131231372;
    public static int res2131231373 = 2131231373;
    public static int res2131231374 = 2131231374;
    public static int res2131231375 = 2131231375;
    public static int res2131231376 = 2131231376;
    public static int res2131231377 = 2131231377;
    /**
     * No fields exist for 2131231378 through 2131231380, so a loop that steps by one from
     * 2131231377 would reach values with no field.
     */
    public static int res2131231381 = 2131231381;
    public static int res2131231382 = 2131231382;
    public static int res2131231383 = 2131231383;
    public static int res2131231384 = 2131231384;
    public static int res2131231385 = 2131231385;
    public static int res2131231386 = 2131231386;
    public static int res2131231388 = 2131231388;
    public static int res2131231390 = 2131231390;
    public static int res2131231391 = 2131231391;
    public static int res2131231392 = 2131231392;
    public static int res2131231393 = 2131231393;
    public static int res2131231394 = 2131231394;
    public static int res2131231399 = 2131231399;
    public static int res2131231400 = 2131231400;
    public static int res2131231401 = 2131231401;
    public static int res2131231402 = 2131231402;
    public static int res2131231440 = 2131231440;
    public static int res2131231456 = 2131231456;
    public static int res2131231474 = 2131231474;
    /**
     * The order here is not numeric: 2131231154 lies below every earlier value, so sorted order
     * has to be computed, not assumed from the declarations.
     */
    public static int res2131231154 = 2131231154;
    public static int res2131231475 = 2131231475;
    public static int res2131231295 = 2131231295;
    public static int res2131231301 = 2131231301;
    public static int res2131231305 = 2131231305;
    public static int res2131231306 = 2131231306;
    public static int res2131231310 = 2131231310;
    public static int res2131231311 = 2131231311;
    public static int res2131231312 = 2131231312;
    public static int res2131231313 = 2131231313;
    public static int res2131231314 = 2131231314;
    public static int res2131231318 = 2131231318;
    public static int res2131231319 = 2131231319;
    public static int res2131231321 = 2131231321;
    public static int res2131231322 = 2131231322;
    public static int res2131231333 = 2131231333;
    public static int res2131231342 = 2131231342;
    public static int res2131231343 = 2131231343;
    public static int res2131231344 = 2131231344;
    public static int res2131231345 = 2131231345;
    public static int res2131231346 = 2131231346;
    public static int res2131231364 = 2131231364;
    public static int res2131231365 = 2131231365;
    public static int res2131231366 = 2131231366;
    public static int res2131231367 = 2131231367;
    public static int res2131231368 = 2131231368;
    /**
     * Last numbered field. The named field below is initialized after it, because static
     * initializers run in textual order.
     */
    public static int res2131231369 = 2131231369;

    // Named ids that the widgets library reads.
    public static int radioIcon = R.drawable.widgets_radio_icon;
}
