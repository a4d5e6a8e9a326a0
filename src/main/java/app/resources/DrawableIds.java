/*
 * Holds thirty-nine public static int fields with literal values that other code reads by name;
 * none is final, so each read fetches the current value and any code can change it.
 */
package app.resources;

public abstract class DrawableIds {
	/**
	 * Because these fields aren't final, they can't serve as case labels in a switch; compare them
	 * with if/else instead.
	 */
	public static int id7f0801b7 = 2131231159;
	public static int id7f0801b9 = 2131231161;
	public static int id7f0801bb = 2131231163;
	public static int id7f0801bc = 2131231164;
	public static int id7f0801bd = 2131231165;
	public static int id7f0801be = 2131231166;
	public static int id7f0801bf = 2131231167;
	public static int id7f0801c0 = 2131231168;
	public static int id7f080321 = 2131231521;
	public static int id7f080322 = 2131231522;
	public static int id7f080323 = 2131231523;
	public static int id7f080324 = 2131231524;
	public static int id7f08037d = 2131231613;
	/**
	 * Declaration order isn't numeric: the values from here on are lower than the block above. No
	 * initializer reads another field, so reordering or inserting fields changes no value.
	 */
	public static int id7f0800ee = 2131230958;
	public static int id7f0800f0 = 2131230960;
	public static int id7f080112 = 2131230994;
	public static int id7f08011c = 2131231004;
	public static int id7f080125 = 2131231013;
	public static int id7f080126 = 2131231014;
	public static int id7f080138 = 2131231032;
	public static int id7f080145 = 2131231045;
	public static int id7f08014b = 2131231051;
	public static int id7f08015e = 2131231070;
	public static int id7f080164 = 2131231076;
	public static int id7f080165 = 2131231077;
	public static int id7f080177 = 2131231095;
	public static int id7f08017a = 2131231098;
	public static int id7f08017b = 2131231099;
	public static int id7f08017c = 2131231100;
	public static int id7f08017d = 2131231101;
	public static int id7f08017e = 2131231102;
	public static int id7f08017f = 2131231103;
	public static int id7f080182 = 2131231106;
	public static int id7f080183 = 2131231107;
	public static int id7f080184 = 2131231108;
	public static int id7f080185 = 2131231109;
	public static int id7f080191 = 2131231121;
	public static int id7f08019b = 2131231131;
	public static int id7f0801b6 = 2131231158;
}
