/*
 * Holds one mutable public static int with a literal value.
 */
package app.resources;

public abstract class RawIds {
	public static int id7f0f0000 = 2131689472;
}
