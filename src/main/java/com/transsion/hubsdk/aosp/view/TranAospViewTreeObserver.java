/*
 * Lets facade insets listeners be added to and removed from a ViewTreeObserver by wrapping each
 * one in the Ext listener type that TranViewTreeObserverExt registers. The map remembers which
 * wrapper belongs to which facade listener, so removal can pass the very same wrapper to
 * unregisterListener.
 */
package com.transsion.hubsdk.aosp.view;

import android.util.ArrayMap;
import android.view.ViewTreeObserver;

import com.transsion.hubsdk.api.view.TranViewTreeObserver;
import com.transsion.hubsdk.interfaces.view.ITranViewTreeObserverAdapter;

/**
 * Bridges the facade's insets listeners to the platform's through TranViewTreeObserverExt.
 */
public class TranAospViewTreeObserver implements ITranViewTreeObserverAdapter {
    private final TranViewTreeObserverExt mExt = new TranViewTreeObserverExt();
    /**
     * Needed because the method reference at add time creates a new object; building another one
     * at removal would not match the registered wrapper.
     */
    private final ArrayMap<TranViewTreeObserver.ITranOnComputeInternalInsetsListener,
            TranViewTreeObserverExt.ITranOnComputeInternalInsetsListenerExt> mListeners = new ArrayMap<>();

    @Override
    public void addOnComputeInternalInsetsListener(ViewTreeObserver viewTreeObserver,
            TranViewTreeObserver.ITranOnComputeInternalInsetsListener listener) {
        // Forwards each callback straight to the facade listener's onComputeInternalInsets.
        TranViewTreeObserverExt.ITranOnComputeInternalInsetsListenerExt ext = listener::onComputeInternalInsets;
        mListeners.put(listener, ext);
        mExt.registerListener(viewTreeObserver, ext);
    }

    @Override
    public void removeOnComputeInternalInsetsListener(ViewTreeObserver viewTreeObserver,
            TranViewTreeObserver.ITranOnComputeInternalInsetsListener listener) {
        TranViewTreeObserverExt.ITranOnComputeInternalInsetsListenerExt ext = mListeners.remove(listener);
        // A listener that was never added, or was already removed, finds no wrapper, and nothing
        // is unregistered.
        if (ext != null) {
            mExt.unregisterListener(viewTreeObserver, ext);
        }
    }
}
