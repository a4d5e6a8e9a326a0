/*
 * Holds five literal int fields and dialogBackground, which copies
 * R.color.progress_dialog_background when ColorIds initializes; reassigning a field here leaves R
 * unchanged.
 */
package app.resources;

import com.transsion.gamespace.R;

public abstract class ColorIds {
	public static int id7f06002c = 2131099692;
	public static int id7f0600dc = 2131099868;
	public static int id7f06011b = 2131099931;
	public static int id7f06046e = 2131100782;
	public static int id7f0604ab = 2131100843;

	// Named ids that app.progress.ProgressDialogFragment reads.
	public static int dialogBackground = R.color.progress_dialog_background;
}
