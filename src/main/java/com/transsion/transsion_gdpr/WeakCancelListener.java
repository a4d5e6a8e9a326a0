/*
 * Forwards dialog cancel events to a listener held only through a WeakReference, so the dialog
 * does not keep it alive. If that listener was null or has been collected, cancels are ignored.
 */
package com.transsion.transsion_gdpr;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakCancelListener implements DialogInterface.OnCancelListener {
    public final WeakReference<DialogInterface.OnCancelListener> listenerRef;

    public WeakCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.listenerRef = new WeakReference<>(onCancelListener);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Read once into a local, so the referent cannot be cleared between the check and the
        // call.
        DialogInterface.OnCancelListener onCancelListener = this.listenerRef.get();
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }
}
