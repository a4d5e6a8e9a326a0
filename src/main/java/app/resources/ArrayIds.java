/*
 * Holds a single public static int; since it isn't final, any code may read or reassign it.
 */
package app.resources;

public abstract class ArrayIds {
	public static int id7f030001 = 2130903041;
}
