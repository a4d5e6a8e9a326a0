/*
 * Overrides the parent's random source: it picks v6.a when the device API level is 34 or higher,
 * or when the level cannot be read, and otherwise keeps the parent's choice.
 */
package app.compat;

import kotlin.random.Random;

public class SdkAwareRandomProvider extends n6.a {
    @Override
    public Random b() {
        return isSdkAtLeast(34) ? new v6.a() : super.b();
    }

    public static final class BuildVersion {
        public static final BuildVersion INSTANCE = new BuildVersion();
        public static final Integer sdkInt;

        static {
            Integer result = null;
            Object value;
            try {
                value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            } catch (Throwable e) {
                value = null;
            }
            Integer sdk = value instanceof Integer ? (Integer) value : null;
            if (sdk != null && sdk > 0) {
                result = sdk;
            }
            sdkInt = result;
        }
    }

    public final boolean isSdkAtLeast(int sdk) {
        Integer sdkInt = BuildVersion.sdkInt;
        // A null level counts as meeting every threshold, so v6.a is chosen off-device.
        return sdkInt == null || sdkInt >= sdk;
    }
}
