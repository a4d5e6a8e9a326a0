/*
 * Holds thirty-six public int fields, each set to the number written in its name, for other code
 * to read by name. Each name spells its value, and Java forbids two fields with the same name in
 * one class, so no two fields here share a value.
 */
package app.ids.core;

/**
 * Abstract with no declared constructor, so callers reach the fields through the class name rather
 * than through an instance.
 */
public abstract class ViewIds {
    /**
     * Static but not final, so this is not a constant expression: it cannot serve as a switch case
     * label or annotation value, and any code may reassign it.
     */
    public static int res2131297212 = 2131297212;
    public static int res2131297214 = 2131297214;
    public static int res2131297218 = 2131297218;
    public static int res2131297219 = 2131297219;
    public static int res2131297220 = 2131297220;
    public static int res2131297229 = 2131297229;
    public static int res2131297233 = 2131297233;
    public static int res2131297239 = 2131297239;
    public static int res2131297244 = 2131297244;
    public static int res2131297245 = 2131297245;
    /**
     * Declaration order is not numeric: 2131297245 is followed by the smaller 2131296351, so code
     * must not assume the fields are sorted.
     */
    public static int res2131296351 = 2131296351;
    public static int res2131296353 = 2131296353;
    public static int res2131296397 = 2131296397;
    public static int res2131296398 = 2131296398;
    public static int res2131296407 = 2131296407;
    public static int res2131296431 = 2131296431;
    public static int res2131296461 = 2131296461;
    public static int res2131296534 = 2131296534;
    public static int res2131296662 = 2131296662;
    public static int res2131296663 = 2131296663;
    public static int res2131296671 = 2131296671;
    public static int res2131296722 = 2131296722;
    public static int res2131296725 = 2131296725;
    public static int res2131296727 = 2131296727;
    public static int res2131296826 = 2131296826;
    public static int res2131296858 = 2131296858;
    public static int res2131296941 = 2131296941;
    public static int res2131296942 = 2131296942;
    public static int res2131296945 = 2131296945;
    public static int res2131296946 = 2131296946;
    public static int res2131296947 = 2131296947;
    public static int res2131297053 = 2131297053;
    public static int res2131297083 = 2131297083;
    public static int res2131297209 = 2131297209;
    public static int res2131297210 = 2131297210;
    public static int res2131297211 = 2131297211;
}
