/*
 * Holds seven mutable public static int fields with literal values, set once when the class
 * initializes.
 */
package app.resources;

public abstract class IntegerIds {
	public static int id7f0a000e = 2131361806;
	public static int id7f0a0013 = 2131361811;
	public static int id7f0a0016 = 2131361814;
	public static int id7f0a003b = 2131361851;
	public static int id7f0a003c = 2131361852;
	public static int id7f0a003d = 2131361853;
	public static int id7f0a0040 = 2131361856;
}
