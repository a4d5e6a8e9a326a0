/*
 * Callback shapes for remote configuration: a fetch passes JSON strings to onMessage and ends with
 * onFinish, while a query gives a raw Map to onResult or calls onCancel.
 */
package remote;

import java.util.Map;

/**
 * The analytics SDK's remote configuration callbacks.
 */
public interface RemoteConfig {

    /** Receives the configuration messages (JSON) of one fetch, then its end. */
    interface MessageCallback {
        void onMessage(String json);

        void onFinish();
    }

    /** Receives the values of one query, or its cancellation. */
    interface ResultCallback {
        void onResult(Map results);

        void onCancel();
    }
}
