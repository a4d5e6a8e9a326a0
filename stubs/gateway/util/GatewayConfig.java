package gateway.util;

import android.util.Log;

/**
 * Stand-in for the API gateway SDK's settings (outside code, not available here): the options
 * through which the SDK reports its errors, here to the log.
 */
public final class GatewayConfig {
    public static final Options options = new Options();

    private GatewayConfig() {
    }

    public static final class Options {
        public void reportError(Throwable error) {
            Log.e("Gateway", "error", error);
        }
    }
}
