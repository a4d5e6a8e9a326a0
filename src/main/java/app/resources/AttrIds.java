/*
 * Holds twelve public static int fields with literal values; none is final, so they aren't
 * compile-time constants and any code may reassign them.
 */
package app.resources;

public abstract class AttrIds {
	public static int id7f01000c = 2130771980;
	public static int id7f01000e = 2130771982;
	public static int id7f01000f = 2130771983;
	public static int id7f010010 = 2130771984;
	public static int id7f010011 = 2130771985;
	public static int id7f010012 = 2130771986;
	public static int id7f010014 = 2130771988;
	public static int id7f010015 = 2130771989;
	public static int id7f010016 = 2130771990;
	public static int id7f010018 = 2130771992;
	public static int id7f010019 = 2130771993;
	public static int id7f01001a = 2130771994;
}
