/*
 * Holds ninety-four literal int fields plus two named ones, progressLabel and
 * accelerate_loading_hint, that copy values from the app's R.string class when StringIds
 * initializes. The class is abstract and has no instance members, so it is only used through its
 * static fields. None of the fields is final: every read returns the currently stored value and
 * any code can overwrite it, which then affects all later readers of StringIds but not R itself.
 */
package app.resources;

import com.transsion.gamespace.R;

/**
 * Not being final, these ints aren't compile-time constants: they can't be switch case labels, and
 * the compiler doesn't inline them into the classes that read them.
 */
public abstract class StringIds {
	/**
	 * Fields appear in interleaved pairs, one with a lower and one with a higher value, rather
	 * than sorted. No initializer depends on another field, so order carries no meaning and new
	 * fields can go anywhere without changing existing values.
	 */
	public static int id7f1000d0 = 2131755216;
	public static int id7f1002c8 = 2131755720;
	public static int id7f1000d1 = 2131755217;
	public static int id7f1002c9 = 2131755721;
	public static int id7f1000d2 = 2131755218;
	public static int id7f1002ca = 2131755722;
	public static int id7f1000d3 = 2131755219;
	public static int id7f1002cf = 2131755727;
	public static int id7f1000d4 = 2131755220;
	public static int id7f1002d1 = 2131755729;
	public static int id7f1000e1 = 2131755233;
	public static int id7f1002e5 = 2131755749;
	public static int id7f1000e5 = 2131755237;
	public static int id7f100306 = 2131755782;
	public static int id7f1000e6 = 2131755238;
	public static int id7f100307 = 2131755783;
	public static int id7f1000e7 = 2131755239;
	public static int id7f100308 = 2131755784;
	public static int id7f1000e8 = 2131755240;
	public static int id7f10030d = 2131755789;
	public static int id7f1000ef = 2131755247;
	public static int id7f100311 = 2131755793;
	public static int id7f1000f0 = 2131755248;
	public static int id7f100312 = 2131755794;
	public static int id7f1000f4 = 2131755252;
	public static int id7f100313 = 2131755795;
	public static int id7f1000f5 = 2131755253;
	public static int id7f100314 = 2131755796;
	public static int id7f100111 = 2131755281;
	public static int id7f100315 = 2131755797;
	public static int id7f100112 = 2131755282;
	public static int id7f100316 = 2131755798;
	public static int id7f100129 = 2131755305;
	public static int id7f100131 = 2131755313;
	public static int id7f100132 = 2131755314;
	public static int id7f100133 = 2131755315;
	public static int id7f100134 = 2131755316;
	public static int id7f100135 = 2131755317;
	public static int id7f100136 = 2131755318;
	public static int id7f100137 = 2131755319;
	public static int id7f100138 = 2131755320;
	public static int id7f100139 = 2131755321;
	/**
	 * The lowest value in the class appears here, midway through the list rather than at the top,
	 * so find a field by its name, not by its position.
	 */
	public static int id7f100032 = 2131755058;
	public static int id7f10013a = 2131755322;
	public static int id7f10003b = 2131755067;
	public static int id7f10013b = 2131755323;
	public static int id7f10003f = 2131755071;
	public static int id7f10014b = 2131755339;
	public static int id7f100043 = 2131755075;
	public static int id7f10014c = 2131755340;
	public static int id7f100048 = 2131755080;
	public static int id7f10014d = 2131755341;
	public static int id7f10004b = 2131755083;
	public static int id7f100153 = 2131755347;
	public static int id7f10004c = 2131755084;
	public static int id7f10025f = 2131755615;
	public static int id7f10004d = 2131755085;
	public static int id7f100260 = 2131755616;
	public static int id7f10004e = 2131755086;
	public static int id7f100261 = 2131755617;
	public static int id7f10004f = 2131755087;
	public static int id7f100263 = 2131755619;
	public static int id7f100050 = 2131755088;
	public static int id7f100271 = 2131755633;
	public static int id7f100051 = 2131755089;
	public static int id7f10027b = 2131755643;
	public static int id7f100052 = 2131755090;
	public static int id7f100284 = 2131755652;
	public static int id7f100053 = 2131755091;
	public static int id7f100291 = 2131755665;
	public static int id7f100054 = 2131755092;
	public static int id7f100296 = 2131755670;
	public static int id7f100055 = 2131755093;
	public static int id7f10029b = 2131755675;
	public static int id7f100056 = 2131755094;
	public static int id7f10029e = 2131755678;
	public static int id7f10005a = 2131755098;
	public static int id7f1002bf = 2131755711;
	public static int id7f100074 = 2131755124;
	public static int id7f1002c0 = 2131755712;
	public static int id7f100083 = 2131755139;
	public static int id7f1002c1 = 2131755713;
	public static int id7f100090 = 2131755152;
	public static int id7f1002c2 = 2131755714;
	public static int id7f100091 = 2131755153;
	public static int id7f1002c3 = 2131755715;
	public static int id7f1000c6 = 2131755206;
	public static int id7f1002c4 = 2131755716;
	public static int id7f1000ca = 2131755210;
	public static int id7f1002c5 = 2131755717;
	public static int id7f1000ce = 2131755214;
	public static int id7f1002c6 = 2131755718;
	public static int id7f1000cf = 2131755215;
	/**
	 * Last literal field; the two named fields that follow are assigned after it, in declaration
	 * order, during the same static initialization.
	 */
	public static int id7f1002c7 = 2131755719;

	// Named ids that app.progress.ProgressDialogFragment reads.
	public static int progressLabel = R.string.progress_dialog_label;
	// Named id that GameSpaceViewModel reads.
	public static int accelerate_loading_hint = R.string.accelerate_loading_hint;
}
