/*
 * Holds ten literal int fields plus progressDialog, which takes
 * R.layout.progress_dialog_fragment's value when LayoutIds initializes. All are non-final, so a
 * change made here is seen by later readers of this class, not through R.
 */
package app.resources;

import com.transsion.gamespace.R;

public abstract class LayoutIds {
	public static int id7f0c001d = 2131492893;
	public static int id7f0c0022 = 2131492898;
	public static int id7f0c003c = 2131492924;
	public static int id7f0c0043 = 2131492931;
	public static int id7f0c00eb = 2131493099;
	public static int id7f0c00ec = 2131493100;
	public static int id7f0c00ed = 2131493101;
	public static int id7f0c00f2 = 2131493106;
	public static int id7f0c00f6 = 2131493110;
	public static int id7f0c00f7 = 2131493111;

	// Named ids that app.progress.ProgressDialogFragment reads.
	public static int progressDialog = R.layout.progress_dialog_fragment;
}
