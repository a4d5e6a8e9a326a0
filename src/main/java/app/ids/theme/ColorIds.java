/*
 * Holds seventy-one int fields whose values match the digits in their names, followed by five
 * named fields that copy their values from R.color when the class is initialized. Static
 * initializers run in textual order, so the numbered fields are set before the named ones. Nothing
 * here is final, so every field can be reassigned at runtime, and callers read the current field
 * value at each use rather than a number fixed in at compile time.
 */
package app.ids.theme;

import com.transsion.gamespace.R;

/**
 * Abstract with no constructor of its own, so no instance is created directly. The first access to
 * any static field here triggers class initialization, which also evaluates the R references at
 * the bottom.
 */
public abstract class ColorIds {
    public static int res2131100571 = 2131100571;
    public static int res2131100573 = 2131100573;
    public static int res2131100574 = 2131100574;
    public static int res2131100581 = 2131100581;
    public static int res2131100584 = 2131100584;
    public static int res2131100609 = 2131100609;
    /**
     * From 2131100677 through 2131100693 the values run one apart, seventeen in a row, but the run
     * ends there. The next field is 2131100710, so stepping by one past 2131100693 reaches numbers
     * that have no field.
     */
    public static int res2131100677 = 2131100677;
    public static int res2131100678 = 2131100678;
    public static int res2131100679 = 2131100679;
    public static int res2131100680 = 2131100680;
    public static int res2131100681 = 2131100681;
    public static int res2131100682 = 2131100682;
    public static int res2131100683 = 2131100683;
    public static int res2131100684 = 2131100684;
    public static int res2131100685 = 2131100685;
    public static int res2131100686 = 2131100686;
    public static int res2131100687 = 2131100687;
    public static int res2131100688 = 2131100688;
    public static int res2131100689 = 2131100689;
    public static int res2131100690 = 2131100690;
    public static int res2131100691 = 2131100691;
    public static int res2131100692 = 2131100692;
    public static int res2131100693 = 2131100693;
    public static int res2131100710 = 2131100710;
    public static int res2131100712 = 2131100712;
    public static int res2131100714 = 2131100714;
    /**
     * From here the declarations alternate between two ranges; for example, 2131100429 sits
     * between 2131100714 and 2131100715. Declaration order therefore cannot be used to find a
     * numeric neighbour or to binary search.
     */
    public static int res2131100429 = 2131100429;
    public static int res2131100715 = 2131100715;
    public static int res2131100432 = 2131100432;
    public static int res2131100716 = 2131100716;
    public static int res2131100433 = 2131100433;
    public static int res2131100717 = 2131100717;
    public static int res2131100434 = 2131100434;
    public static int res2131100718 = 2131100718;
    public static int res2131100437 = 2131100437;
    public static int res2131100719 = 2131100719;
    public static int res2131100472 = 2131100472;
    public static int res2131100720 = 2131100720;
    public static int res2131100473 = 2131100473;
    public static int res2131100721 = 2131100721;
    public static int res2131100491 = 2131100491;
    public static int res2131100722 = 2131100722;
    public static int res2131100497 = 2131100497;
    public static int res2131100723 = 2131100723;
    public static int res2131100498 = 2131100498;
    public static int res2131100724 = 2131100724;
    public static int res2131100499 = 2131100499;
    public static int res2131100725 = 2131100725;
    public static int res2131100502 = 2131100502;
    public static int res2131100744 = 2131100744;
    public static int res2131100507 = 2131100507;
    public static int res2131100746 = 2131100746;
    public static int res2131100510 = 2131100510;
    public static int res2131100749 = 2131100749;
    public static int res2131100513 = 2131100513;
    public static int res2131100751 = 2131100751;
    public static int res2131100519 = 2131100519;
    public static int res2131100752 = 2131100752;
    public static int res2131100520 = 2131100520;
    public static int res2131100756 = 2131100756;
    public static int res2131100524 = 2131100524;
    public static int res2131100759 = 2131100759;
    public static int res2131100558 = 2131100558;
    public static int res2131100760 = 2131100760;
    public static int res2131100559 = 2131100559;
    public static int res2131100560 = 2131100560;
    public static int res2131100562 = 2131100562;
    public static int res2131100563 = 2131100563;
    public static int res2131100567 = 2131100567;
    public static int res2131100568 = 2131100568;
    public static int res2131100569 = 2131100569;

    // Named ids that the widgets library reads.
    public static int highlight = R.color.widgets_highlight;
    /**
     * Takes its value from R at class initialization rather than from a literal, so it follows
     * whatever R.color holds instead of a fixed number.
     */
    public static int counterNormal = R.color.widgets_counter_normal;
    public static int counterError = R.color.widgets_counter_error;
    public static int radioUnchecked = R.color.widgets_radio_unchecked;
    /**
     * Like the other named fields, this is not final, so code that reassigns it changes what every
     * later reader sees.
     */
    public static int iconTextColor = R.color.widgets_icon_text;
}
