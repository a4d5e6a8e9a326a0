/*
 * Pairs int arrays with index fields: each styleable array lists int values, and each matching
 * _indexN field holds N, the position of an entry in the array with the same prefix. Array
 * references and contents are mutable, so code that changes an element changes it for every
 * reader.
 */
package app.resources;

public abstract class StyleableIds {
	public static int[] styleable7f040061 = new int[] {
		2130968673,
		2130969391,
		2130969407,
		2130969638,
		2130969644,
		2130969877
	};
	/**
	 * Index values start at 0 and follow array order; adding an entry to an array means adding or
	 * shifting the matching index fields.
	 */
	public static int styleable7f040061_index0 = 0;
	public static int styleable7f040061_index1 = 1;
	public static int styleable7f040061_index2 = 2;
	public static int styleable7f040061_index3 = 3;
	public static int styleable7f040061_index4 = 4;
	public static int styleable7f040061_index5 = 5;
	public static int[] styleable7f040177 = new int[] {
		2130968951,
		2130968953
	};
	public static int styleable7f040177_index0 = 0;
	public static int styleable7f040177_index1 = 1;
	public static int[] styleable7f040196 = new int[] {
		2130968982
	};
	public static int styleable7f040196_index0 = 0;
	public static int[] styleable7f04016e = new int[] {
		2130968942,
		2130969178,
		2130969350,
		2130969351,
		2130969895
	};
	public static int styleable7f04016e_index0 = 0;
	public static int styleable7f04016e_index1 = 1;
	public static int styleable7f04016e_index2 = 2;
	/**
	 * For example styleable7f04016e_index3 is 3, which selects 2130969351 from styleable7f04016e.
	 */
	public static int styleable7f04016e_index3 = 3;
	public static int styleable7f04016e_index4 = 4;
	public static int[] styleable7f0404cb = new int[] {
		2130969803
	};
	public static int styleable7f0404cb_index0 = 0;
	public static int[] styleable7f040049 = new int[] {
		2130968649,
		2130969118
	};
	public static int styleable7f040049_index0 = 0;
	public static int styleable7f040049_index1 = 1;
	public static int[] styleable7f04055a = new int[] {
		2130969946,
		2130969947,
		2130969948
	};
}
