/*
 * Holds ninety-two int fields set to the numbers their names spell, and five named fields that
 * copy their values from R.id when the class initializes. Static initializers run in textual
 * order, so the numbered fields are assigned before any R reference is read. Each numbered name
 * encodes its value, and a class cannot declare one name twice, so the numbered values are
 * distinct.
 */
package app.ids.theme;

import com.transsion.gamespace.R;

/**
 * Abstract with no declared constructor, so its fields are used through the class name. Touching
 * any of them initializes the class and evaluates the R references below.
 */
public abstract class StringIds {
    /**
     * Each field is static but not final, so none is a compile-time constant: it cannot be a
     * switch case label, and any code may assign it a new value that every later reader sees.
     */
    public static int res2131296746 = 2131296746;
    public static int res2131296984 = 2131296984;
    public static int res2131296780 = 2131296780;
    public static int res2131297090 = 2131297090;
    public static int res2131296854 = 2131296854;
    public static int res2131297091 = 2131297091;
    public static int res2131296860 = 2131296860;
    public static int res2131297143 = 2131297143;
    public static int res2131296861 = 2131296861;
    public static int res2131297144 = 2131297144;
    public static int res2131296862 = 2131296862;
    public static int res2131297149 = 2131297149;
    public static int res2131296863 = 2131296863;
    public static int res2131297150 = 2131297150;
    public static int res2131296865 = 2131296865;
    public static int res2131297151 = 2131297151;
    public static int res2131296866 = 2131296866;
    public static int res2131297152 = 2131297152;
    public static int res2131296867 = 2131296867;
    public static int res2131297154 = 2131297154;
    public static int res2131296868 = 2131296868;
    public static int res2131297155 = 2131297155;
    public static int res2131296869 = 2131296869;
    public static int res2131297228 = 2131297228;
    public static int res2131296870 = 2131296870;
    public static int res2131297243 = 2131297243;
    public static int res2131296871 = 2131296871;
    public static int res2131297297 = 2131297297;
    /**
     * From 2131296873 to 2131296884, twelve fields run one apart in a row. 2131296872 has no
     * field, so counting up by one from 2131296871 hits a gap before this run.
     */
    public static int res2131296873 = 2131296873;
    public static int res2131296874 = 2131296874;
    public static int res2131296875 = 2131296875;
    public static int res2131296876 = 2131296876;
    public static int res2131296877 = 2131296877;
    public static int res2131296878 = 2131296878;
    public static int res2131296879 = 2131296879;
    public static int res2131296880 = 2131296880;
    public static int res2131296881 = 2131296881;
    public static int res2131296882 = 2131296882;
    public static int res2131296883 = 2131296883;
    public static int res2131296884 = 2131296884;
    /**
     * Declarations alternate again from here, pairing a low value such as 2131296388 with a high
     * one such as 2131296885, so sorted order must be computed rather than read from the file.
     */
    public static int res2131296388 = 2131296388;
    public static int res2131296885 = 2131296885;
    public static int res2131296394 = 2131296394;
    public static int res2131296886 = 2131296886;
    public static int res2131296395 = 2131296395;
    public static int res2131296887 = 2131296887;
    public static int res2131296399 = 2131296399;
    public static int res2131296888 = 2131296888;
    public static int res2131296481 = 2131296481;
    public static int res2131296889 = 2131296889;
    public static int res2131296502 = 2131296502;
    public static int res2131296890 = 2131296890;
    public static int res2131296503 = 2131296503;
    public static int res2131296891 = 2131296891;
    public static int res2131296536 = 2131296536;
    public static int res2131296892 = 2131296892;
    public static int res2131296563 = 2131296563;
    public static int res2131296893 = 2131296893;
    public static int res2131296564 = 2131296564;
    public static int res2131296894 = 2131296894;
    public static int res2131296565 = 2131296565;
    public static int res2131296895 = 2131296895;
    public static int res2131296566 = 2131296566;
    public static int res2131296896 = 2131296896;
    public static int res2131296631 = 2131296631;
    public static int res2131296897 = 2131296897;
    public static int res2131296640 = 2131296640;
    public static int res2131296898 = 2131296898;
    public static int res2131296643 = 2131296643;
    public static int res2131296899 = 2131296899;
    public static int res2131296644 = 2131296644;
    public static int res2131296900 = 2131296900;
    public static int res2131296645 = 2131296645;
    public static int res2131296901 = 2131296901;
    public static int res2131296649 = 2131296649;
    public static int res2131296903 = 2131296903;
    public static int res2131296655 = 2131296655;
    public static int res2131296906 = 2131296906;
    public static int res2131296720 = 2131296720;
    public static int res2131296907 = 2131296907;
    public static int res2131296728 = 2131296728;
    public static int res2131296908 = 2131296908;
    public static int res2131296729 = 2131296729;
    public static int res2131296909 = 2131296909;
    public static int res2131296730 = 2131296730;
    public static int res2131296910 = 2131296910;
    public static int res2131296734 = 2131296734;
    public static int res2131296911 = 2131296911;
    public static int res2131296737 = 2131296737;
    public static int res2131296916 = 2131296916;
    public static int res2131296739 = 2131296739;
    /**
     * Last numbered field. 2131296923 is not the largest value, since 2131297297 appears earlier
     * in the list.
     */
    public static int res2131296923 = 2131296923;

    // Named ids that the widgets library reads.
    public static int progressBar = R.id.widgets_progress_bar;
    /**
     * Set from R at class initialization, after all numbered fields, so it holds whatever R.id
     * gives at that point.
     */
    public static int subtitleText = R.id.widgets_subtitle_text;
    public static int messageText = R.id.widgets_message_text;
    public static int contentLayout = R.id.widgets_content_layout;
    /**
     * Last of the named fields; reassigning any of them affects only reads made after the write.
     */
    public static int materialEditText = R.id.widgets_material_edit_text;
}
