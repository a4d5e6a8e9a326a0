/*
 * Holds one hundred fifteen int fields, each set to the number spelled in its name, and three
 * named fields that copy their values from R.dimen. The numbered fields come first, and static
 * initialization runs in textual order, so all of them are set before the R references are read.
 * Each numbered name spells its value, and a class cannot hold two fields of one name, so no two
 * numbered fields share a value. None of the fields is final.
 */
package app.ids.theme;

import com.transsion.gamespace.R;

/**
 * No instance is created directly, since the class is abstract and declares no constructor. Any
 * first use of a static field here, numbered or named, initializes the whole class, R lookups
 * included.
 */
public abstract class SizeIds {
    /**
     * Every field is public, static and not final, so none is a constant expression: a switch case
     * label or annotation element cannot use it, and callers perform a field read rather than
     * having the number copied into their own code.
     */
    public static int res2131165965 = 2131165965;
    /**
     * Declarations alternate between two ranges, with 2131165965 followed by 2131166135 and then
     * 2131165970. Neither declaration order nor a neighbour's value tells where a field sits
     * numerically.
     */
    public static int res2131166135 = 2131166135;
    public static int res2131165970 = 2131165970;
    public static int res2131166136 = 2131166136;
    public static int res2131165971 = 2131165971;
    public static int res2131166137 = 2131166137;
    public static int res2131165972 = 2131165972;
    public static int res2131166149 = 2131166149;
    public static int res2131165981 = 2131165981;
    public static int res2131166150 = 2131166150;
    public static int res2131165986 = 2131165986;
    public static int res2131166153 = 2131166153;
    public static int res2131165989 = 2131165989;
    public static int res2131166155 = 2131166155;
    public static int res2131165990 = 2131165990;
    public static int res2131166157 = 2131166157;
    public static int res2131165991 = 2131165991;
    public static int res2131166158 = 2131166158;
    public static int res2131165992 = 2131165992;
    public static int res2131166162 = 2131166162;
    public static int res2131166000 = 2131166000;
    public static int res2131166164 = 2131166164;
    public static int res2131166003 = 2131166003;
    public static int res2131166165 = 2131166165;
    public static int res2131166005 = 2131166005;
    public static int res2131166166 = 2131166166;
    public static int res2131166007 = 2131166007;
    public static int res2131166167 = 2131166167;
    public static int res2131166030 = 2131166030;
    public static int res2131166168 = 2131166168;
    public static int res2131166033 = 2131166033;
    public static int res2131166169 = 2131166169;
    public static int res2131166037 = 2131166037;
    public static int res2131166170 = 2131166170;
    public static int res2131166049 = 2131166049;
    public static int res2131166172 = 2131166172;
    public static int res2131166057 = 2131166057;
    public static int res2131166173 = 2131166173;
    public static int res2131166058 = 2131166058;
    public static int res2131166177 = 2131166177;
    public static int res2131166060 = 2131166060;
    public static int res2131166178 = 2131166178;
    public static int res2131166062 = 2131166062;
    public static int res2131166181 = 2131166181;
    public static int res2131166063 = 2131166063;
    public static int res2131166193 = 2131166193;
    public static int res2131166064 = 2131166064;
    public static int res2131166196 = 2131166196;
    public static int res2131166077 = 2131166077;
    public static int res2131166200 = 2131166200;
    public static int res2131166078 = 2131166078;
    public static int res2131166201 = 2131166201;
    /**
     * 2131165461 is the smallest value in the class but is placed mid-list, so code that needs the
     * minimum must scan all fields rather than take the first.
     */
    public static int res2131165461 = 2131165461;
    public static int res2131166088 = 2131166088;
    public static int res2131166214 = 2131166214;
    public static int res2131165891 = 2131165891;
    public static int res2131166092 = 2131166092;
    public static int res2131166215 = 2131166215;
    public static int res2131165906 = 2131165906;
    public static int res2131166094 = 2131166094;
    public static int res2131166219 = 2131166219;
    public static int res2131165907 = 2131165907;
    public static int res2131166101 = 2131166101;
    public static int res2131166221 = 2131166221;
    public static int res2131165908 = 2131165908;
    public static int res2131166102 = 2131166102;
    public static int res2131166223 = 2131166223;
    public static int res2131165909 = 2131165909;
    public static int res2131166103 = 2131166103;
    public static int res2131166224 = 2131166224;
    public static int res2131165912 = 2131165912;
    public static int res2131166109 = 2131166109;
    public static int res2131166225 = 2131166225;
    public static int res2131165915 = 2131165915;
    public static int res2131166110 = 2131166110;
    public static int res2131166226 = 2131166226;
    public static int res2131165916 = 2131165916;
    public static int res2131166111 = 2131166111;
    public static int res2131166227 = 2131166227;
    public static int res2131165920 = 2131165920;
    public static int res2131166112 = 2131166112;
    public static int res2131166228 = 2131166228;
    public static int res2131165921 = 2131165921;
    public static int res2131166113 = 2131166113;
    /**
     * 2131166229 is the largest value here and sits 16317418 below Integer.MAX_VALUE (2147483647).
     * Adding more than that to it overflows to a negative int.
     */
    public static int res2131166229 = 2131166229;
    public static int res2131165923 = 2131165923;
    public static int res2131166114 = 2131166114;
    public static int res2131165925 = 2131165925;
    public static int res2131166115 = 2131166115;
    public static int res2131165926 = 2131165926;
    public static int res2131166116 = 2131166116;
    public static int res2131165935 = 2131165935;
    public static int res2131166121 = 2131166121;
    public static int res2131165941 = 2131165941;
    public static int res2131166122 = 2131166122;
    public static int res2131165942 = 2131165942;
    public static int res2131166123 = 2131166123;
    public static int res2131165944 = 2131165944;
    public static int res2131166124 = 2131166124;
    public static int res2131165950 = 2131165950;
    public static int res2131166127 = 2131166127;
    public static int res2131165951 = 2131165951;
    public static int res2131166128 = 2131166128;
    public static int res2131165959 = 2131165959;
    public static int res2131166129 = 2131166129;
    public static int res2131165960 = 2131165960;
    public static int res2131166130 = 2131166130;
    public static int res2131165961 = 2131165961;
    public static int res2131166131 = 2131166131;
    public static int res2131165962 = 2131165962;
    public static int res2131166132 = 2131166132;
    public static int res2131165963 = 2131165963;
    public static int res2131166133 = 2131166133;
    public static int res2131165964 = 2131165964;
    public static int res2131166134 = 2131166134;

    // Named ids that the widgets library reads.
    public static int rootLayoutPadding = R.dimen.widgets_root_layout_padding;
    /**
     * Read from R when the class initializes, so it reflects R.dimen at that moment; reassigning
     * it later affects only reads made after the write.
     */
    public static int radioSize = R.dimen.widgets_radio_size;
    /**
     * Neither volatile nor final, so a write from one thread has no guaranteed visibility to
     * another thread without outside synchronization.
     */
    public static int iconSize = R.dimen.widgets_icon_size;
}
