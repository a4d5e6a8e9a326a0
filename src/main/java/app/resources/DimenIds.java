/*
 * Holds fifteen public static int fields with literal values. None is final, so they aren't
 * compile-time constants: a switch can't use them as case labels, and readers get whatever value
 * is stored at read time.
 */
package app.resources;

public abstract class DimenIds {
	public static int id7f0700f5 = 2131165429;
	public static int id7f0700f6 = 2131165430;
	public static int id7f070100 = 2131165440;
	public static int id7f070101 = 2131165441;
	public static int id7f07010f = 2131165455;
	public static int id7f070110 = 2131165456;
	public static int id7f07042d = 2131166253;
	public static int id7f07042e = 2131166254;
	public static int id7f07042f = 2131166255;
	public static int id7f070430 = 2131166256;
	public static int id7f070431 = 2131166257;
	public static int id7f070432 = 2131166258;
	public static int id7f070433 = 2131166259;
	public static int id7f070434 = 2131166260;
	public static int id7f070435 = 2131166261;
}
