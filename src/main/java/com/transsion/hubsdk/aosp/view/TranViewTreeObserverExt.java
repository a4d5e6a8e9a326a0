/*
 * Bridges an SDK-side touchable-region callback onto the platform's internal-insets listener on a
 * ViewTreeObserver. Each registered callback gets a wrapper that is kept in a map keyed by the
 * callback. Unregistering with the same callback finds and removes the exact wrapper that was
 * added.
 */
package com.transsion.hubsdk.aosp.view;

import android.graphics.Region;
import android.util.ArrayMap;
import android.view.ViewTreeObserver;

public class TranViewTreeObserverExt {

    /**
     * Keyed by the caller's callback; registering the same callback again overwrites its entry, so
     * only the newest wrapper can later be removed through the map.
     */
    private final ArrayMap<ITranOnComputeInternalInsetsListenerExt, TranOnComputeInternalInsetsListener> mListenerMap = new ArrayMap<>();

    public interface ITranOnComputeInternalInsetsListenerExt {
        void onComputeInternalInsets(Region inoutTouchableRegion);
    }

    public class TranOnComputeInternalInsetsListener implements ViewTreeObserver.OnComputeInternalInsetsListener {

        private ITranOnComputeInternalInsetsListenerExt mListener;

        public TranOnComputeInternalInsetsListener(ITranOnComputeInternalInsetsListenerExt listener) {
            mListener = listener;
        }

        @Override
        public void onComputeInternalInsets(ViewTreeObserver.InternalInsetsInfo inoutInfo) {
            // Switching to region-based touchable insets before the callback makes the touchable
            // region the part that counts, and the callback then edits that region in place.
            inoutInfo.setTouchableInsets(ViewTreeObserver.InternalInsetsInfo.TOUCHABLE_INSETS_REGION);
            mListener.onComputeInternalInsets(inoutInfo.touchableRegion);
        }
    }

    public void registerListener(ViewTreeObserver observer, ITranOnComputeInternalInsetsListenerExt listener) {
        // With a null observer, nothing is stored or added.
        if (observer == null) {
            return;
        }
        TranOnComputeInternalInsetsListener realListener = new TranOnComputeInternalInsetsListener(listener);
        mListenerMap.put(listener, realListener);
        observer.addOnComputeInternalInsetsListener(realListener);
    }

    public void unregisterListener(ViewTreeObserver observer, ITranOnComputeInternalInsetsListenerExt listener) {
        TranOnComputeInternalInsetsListener realListener = mListenerMap.get(listener);
        // An unknown callback or a null observer returns early and leaves the map unchanged.
        if (realListener == null || observer == null) {
            return;
        }
        observer.removeOnComputeInternalInsetsListener(realListener);
        mListenerMap.remove(listener);
    }
}
