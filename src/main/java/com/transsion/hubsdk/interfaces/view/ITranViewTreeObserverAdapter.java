/*
 * Adds and removes the SDK's own listener type on an observer passed in each time, so
 * implementations need keep no view state. Removal takes the same observer and listener pair as
 * addition.
 */
package com.transsion.hubsdk.interfaces.view;

import android.view.ViewTreeObserver;

import com.transsion.hubsdk.api.view.TranViewTreeObserver;

/**
 * Adapter for the hidden compute-internal-insets listeners of a ViewTreeObserver.
 */
public interface ITranViewTreeObserverAdapter {
    void addOnComputeInternalInsetsListener(ViewTreeObserver viewTreeObserver,
            TranViewTreeObserver.ITranOnComputeInternalInsetsListener listener);

    void removeOnComputeInternalInsetsListener(ViewTreeObserver viewTreeObserver,
            TranViewTreeObserver.ITranOnComputeInternalInsetsListener listener);
}
