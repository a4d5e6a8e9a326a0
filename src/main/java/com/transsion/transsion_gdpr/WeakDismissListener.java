/*
 * Forwards dialog dismiss events to a listener held only through a WeakReference, so the dialog
 * does not keep it alive. If that listener was null or has been collected, dismissals are ignored.
 */
package com.transsion.transsion_gdpr;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class WeakDismissListener implements DialogInterface.OnDismissListener {
    public final WeakReference<DialogInterface.OnDismissListener> listenerRef;

    public WeakDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.listenerRef = new WeakReference<>(onDismissListener);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Read once into a local, so the referent cannot be cleared between the check and the
        // call.
        DialogInterface.OnDismissListener onDismissListener = this.listenerRef.get();
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
    }
}
