/*
 * Static settings the analytics SDK reads. It holds the AES key and IV bytes for event uploads and
 * a configuration folder name. It also has two checks: one for a debuggable app and one for a
 * non-release system image.
 */
package app.config;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import app.context.AppContext;

/**
 * Settings of the analytics SDK: the AES key and IV of the event uploads, its configuration
 * folder, and the kind of build it runs in.
 */
public final class AthenaConfig {
    /**
     * getBytes() uses the default charset, but the text is ASCII, so 16 characters give 16 bytes.
     */
    public static final byte[] KEY = "athena-event-key".getBytes();
    public static final byte[] IV = "athena-event-iv0".getBytes();
    public static final String CONFIG_DIR = "athena_config";

    private AthenaConfig() {
    }

    /** Whether the app is a debuggable (developer's own) build. */
    public static boolean isLocalBuild() {
        return (AppContext.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Whether the phone runs a test build of its system. */
    public static boolean isSandbox() {
        // Build.TYPE is "user" on release system images, so "userdebug" and "eng" both count as
        // sandbox.
        return !"user".equals(Build.TYPE);
    }
}
