/*
 * Holds five mutable public static int fields with literal values.
 */
package app.resources;

public abstract class MenuIds {
	public static int id7f11011f = 2131820831;
	public static int id7f110121 = 2131820833;
	public static int id7f1104a7 = 2131821735;
	public static int id7f1104a8 = 2131821736;
	public static int id7f1104a9 = 2131821737;
}
