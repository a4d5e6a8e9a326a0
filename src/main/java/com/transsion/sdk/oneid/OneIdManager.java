/*
 * Holds one lazily created manager that forwards id requests to IdChangeNotifier. configure must
 * run with a non-null context before getInstance returns anything but null. The first call builds
 * the instance, which also initializes OaidInfoManager. Every call then requests an id of the
 * given type.
 */
package com.transsion.sdk.oneid;

import android.content.Context;

import oaid.OaidInfoManager;

public class OneIdManager {
    public static transient boolean enabled;
    public static volatile OneIdManager instance;
    public final Context context;
    public final IdChangeNotifier notifier;

    static {
        enabled = true;
    }

    public OneIdManager(Context context) {
        this.context = context;
        this.notifier = IdChangeNotifier.getInstance(context.getApplicationContext());
        OaidInfoManager.init(context.getApplicationContext());
    }

    public static OneIdManager getInstance() {
        return instance;
    }

    public static void configure(Context context, int type) {
        if (context != null && instance == null) {
            // Double-checked locking on a volatile field ensures concurrent first calls create
            // only one instance.
            synchronized (OneIdManager.class) {
                if (instance == null) {
                    instance = new OneIdManager(context);
                }
            }
        }
        if(instance.context != null && instance.notifier != null) {
            instance.notifier.requestId(type);
        } else {
            throw new OneIDException("OneID not init yet");
        }
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public String getId() {
        // Returns an empty string when there is no notifier.
        return notifier != null ? notifier.getId() : "";
    }
}
