package com.transsion.hubsdk.api.view;

import android.graphics.Region;
import android.util.ArrayMap;
import android.view.ViewTreeObserver;

import com.transsion.hubsdk.aosp.view.TranAospViewTreeObserver;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranViewTreeObserverAdapter;

/**
 * @hide
 */
public class TranViewTreeObserver {


    private static final String TAG = TranViewTreeObserver.class.getSimpleName();
    /**
     * Keys are the registered listeners and every value is null; the map is used only as a set
     * that stops the same listener being registered or removed twice with the adapter.
     */
    private final ArrayMap<ITranOnComputeInternalInsetsListener, String> mListenerMap = new ArrayMap<>();
    private TranAospViewTreeObserver mAospService;

    /**
     * Creates the AOSP adapter on first use and returns the same instance afterwards. This is not
     * synchronized, so two threads calling it at once could each create an adapter.
     */
    public ITranViewTreeObserverAdapter getService() {
        TranSdkLog.i(TAG, "TranAospViewTreeObserver");
        if (mAospService == null) {
            mAospService = new TranAospViewTreeObserver();
        }
        return mAospService;
    }


    /**
     * Interface definition for a callback to be invoked when the internal touchable region of a
     * window is computed, thereby requesting the application's window to return the regions it
     * considers touchable.
     */
    public interface ITranOnComputeInternalInsetsListener {

        /**
         * Callback method to be invoked when the internal touchable region of a window is being
         * computed.
         *
         * @param touchableRegion to compute in this callback the surface region that may receive
         *                        touch events, in window-specific coordinates. The client should
         *                        change the regions through the given object, but must not keep
         *                        references to it.
         */
        void onComputeInternalInsets(Region touchableRegion);
    }

    /**
     * Register a callback to compute the internal touchable region of this window, based on the
     * window's view hierarchy.
     *
     * @param viewTreeObserver    ViewTreeObserver
     * @param internalInsetsListener listener callback object
     */
    public void addOnComputeInternalInsetsListener(ViewTreeObserver viewTreeObserver,
            ITranOnComputeInternalInsetsListener internalInsetsListener) {
        // A listener that is already in the map is ignored, so adding it twice registers it with
        // the adapter only once. The listener is tracked by this instance only, not per
        // ViewTreeObserver.
        if (!mListenerMap.containsKey(internalInsetsListener)) {
            mListenerMap.put(internalInsetsListener, null);
            getService().addOnComputeInternalInsetsListener(viewTreeObserver,
                    internalInsetsListener);
        }
    }

    /**
     * Remove a previously installed internal touchable region callback.
     *
     * @param viewTreeObserver    ViewTreeObserver
     * @param internalInsetsListener added by
     * {@link #addOnComputeInternalInsetsListener(ViewTreeObserver, ITranOnComputeInternalInsetsListener)}
     *
     */
    public void removeOnComputeInternalInsetsListener(ViewTreeObserver viewTreeObserver,
            ITranOnComputeInternalInsetsListener internalInsetsListener) {
        // Only listeners added through this instance are passed on for removal; any other listener
        // is a silent no-op.
        if (mListenerMap.containsKey(internalInsetsListener)) {
            mListenerMap.remove(internalInsetsListener);
            getService().removeOnComputeInternalInsetsListener(viewTreeObserver,
                    internalInsetsListener);
        }
    }
}
