package com.transsion.hubsdk.api.internal.logging.nano;

public class TranMetricsProto {
    /**
     * Non-static inner class, but its members are compile-time constants, so they are read without
     * an outer instance.
     */
    public class MetricsEvent {
        /**
         * Brightness slider gesture on quick settings.
         */
        public static final int ACTION_BRIGHTNESS = 218;
        /**
         * Auto-brightness slider gesture on quick settings, with boolean value.
         */
        public static final int ACTION_BRIGHTNESS_AUTO = 219;
    }
}
