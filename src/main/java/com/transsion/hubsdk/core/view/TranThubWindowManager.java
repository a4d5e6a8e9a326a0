/*
 * Wraps the system "window" binder service as ITranWindowManager and exposes picture-mode queries,
 * a locked-wallpaper screenshot, keyguard dismissal, and display-fold and gesture-exclusion
 * listener registration. Public listeners are wrapped in the inner Stub classes; the service calls
 * these back, and each forwards the event to its wrapped listener. Remote calls are skipped when
 * the service is missing. A RemoteException becomes a log entry plus a null or no-op result, so
 * callers see null rather than an exception.
 */
package com.transsion.hubsdk.core.view;

import android.graphics.Bitmap;
import android.graphics.Region;
import android.os.RemoteException;
import android.view.WindowManager;

import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.api.view.TranWindowManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerAdapter;
import com.transsion.hubsdk.internal.policy.ITranKeyguardDismissCallback;
import com.transsion.hubsdk.view.ITranDisplayFoldListener;
import com.transsion.hubsdk.view.ITranSystemGestureExclusionListener;
import com.transsion.hubsdk.view.ITranWindowManager;

import java.util.List;

public class TranThubWindowManager implements ITranWindowManagerAdapter {
    private static final String TAG = TranThubWindowManager.class.getSimpleName();
    /**
     * Fetched once in the constructor. If no "window" binder is found, this stays null and every
     * method that uses the service falls back to its null or no-op result.
     */
    private ITranWindowManager mService;
    /**
     * Holds only the most recent fold wrapper; each register call replaces it, and unregister
     * sends this stored wrapper, not one derived from its listener argument.
     */
    private TranDisplayFoldListener mTranDisplayFoldListener = null;
    /**
     * Follows the same single-slot rule as the fold listener, kept separately for
     * gesture-exclusion registrations.
     */
    private TranGestureExclusionListener mTranGestureExclusionListener = null;

    public TranThubWindowManager() {
        this.mService = ITranWindowManager.Stub.asInterface(TranServiceManager.getServiceIBinder(
                "window"));
    }

    @Override
    public void setPrivateFlags(WindowManager.LayoutParams wl) {
    }

    /**
     * Like the listener methods, the picture mode calls return at once when mService is null.
     */
    @Override
    public void setTranPictureMode(int mode, String packagename) {
        try {
            if (this.mService == null) return;
            this.mService.setTranPictureMode(mode, packagename);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<String> getTranPictureList(int mode) {
        try {
            if (this.mService == null) return null;
            // Returns the service's list as given, or null when the service is absent or the call
            // fails, so callers must null-check.
            return this.mService.getTranPictureList(mode);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int[] getTranPictureSupportMode() {
        try {
            if (this.mService == null) return null;
            // Uses the same null fallback as getTranPictureList, logging the stack trace on a
            // remote failure.
            return this.mService.getTranPictureSupportMode();
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Bitmap tranScreenshotWallpaperLocked() {
        Bitmap bitmap;
        try {
            if (this.mService == null) return null;
            // A remote failure is logged through TranSdkLog and yields null, matching the
            // missing-service result.
            bitmap = this.mService.tranScreenshotWallpaperLocked();
        } catch (RemoteException e) {
            TranSdkLog.e(TAG, "tranScreenshotWallpaperLocked fail" + e);
            bitmap = null;
        }
        return bitmap;
    }

    public void registerDisplayFoldListener(TranWindowManager.TranDisplayFoldListener listener) {
        if (this.mService != null) {
            // The wrapper is created and stored before the remote call, so it stays recorded even
            // if registration throws.
            this.mTranDisplayFoldListener = new TranDisplayFoldListener(listener);
            try {
                this.mService.registerDisplayFoldListener(this.mTranDisplayFoldListener);
            } catch (RemoteException e) {
                TranSdkLog.e(TAG, "registerDisplayFoldListener fail" + e);
            }
        }
    }

    public void unregisterDisplayFoldListener(TranWindowManager.TranDisplayFoldListener listener) {
        // Both checks matter: without a prior registration there is no wrapper to send, so the
        // call does nothing. The field is not cleared afterwards, so a repeat unregister sends the
        // same wrapper again.
        if (this.mService != null && this.mTranDisplayFoldListener != null) {
            try {
                this.mService.unregisterDisplayFoldListener(this.mTranDisplayFoldListener);
            } catch (RemoteException e) {
                TranSdkLog.e(TAG, "unregisterDisplayFoldListener fail" + e);
            }
        }
    }

    public void registerSystemGestureExclusionListener(TranWindowManager.TranSystemGestureExclusionListener listener, int displayId) {
        if (this.mService != null) {
            // Example: registering listener A for display 0 and then B for display 1 leaves only
            // B's wrapper stored. A later unregister for display 0 therefore sends B's wrapper
            // with displayId 0.
            this.mTranGestureExclusionListener = new TranGestureExclusionListener(listener);
            try {
                this.mService.registerSystemGestureExclusionListener(this.mTranGestureExclusionListener, displayId);
            } catch (RemoteException e) {
                TranSdkLog.e(TAG, "registerSystemGestureExclusionListener fail");
            }
        }
    }

    public void unregisterSystemGestureExclusionListener(TranWindowManager.TranSystemGestureExclusionListener listener, int displayId) {
        if (this.mService != null && this.mTranGestureExclusionListener != null) {
            try {
                this.mService.unregisterSystemGestureExclusionListener(this.mTranGestureExclusionListener, displayId);
            } catch (RemoteException e) {
                TranSdkLog.e(TAG, "registerSystemGestureExclusionListener fail");
            }
        }
    }

    /**
     * Binder stub handed to the service; when the service reports a fold change, it forwards
     * display id and folded state to the wrapped public listener.
     */
    public class TranDisplayFoldListener extends ITranDisplayFoldListener.Stub {
        TranWindowManager.TranDisplayFoldListener mDisplayFoldListener;

        public TranDisplayFoldListener(TranWindowManager.TranDisplayFoldListener listener) {
            this.mDisplayFoldListener = listener;
        }

        public void onDisplayFoldChanged(int displayid, boolean folded) throws RemoteException {
            this.mDisplayFoldListener.onDisplayFoldChanged(displayid, folded);
        }
    }

    public class TranGestureExclusionListener extends ITranSystemGestureExclusionListener.Stub {
        TranWindowManager.TranSystemGestureExclusionListener mExclusionListener;

        public TranGestureExclusionListener(TranWindowManager.TranSystemGestureExclusionListener listener) {
            this.mExclusionListener = listener;
        }

        public void onSystemGestureExclusionChanged(int displayId, Region systemGestureExclusion, Region systemGestureExclusionUnrestricted) throws RemoteException {
            this.mExclusionListener.onSystemGestureExclusionChanged(displayId, systemGestureExclusion, systemGestureExclusionUnrestricted);
        }
    }

    @Override
    public void dismissKeyguard(TranWindowManager.TranKeyguardDismissCallback callback, CharSequence message) {
        // A null callback skips the service entirely, so no dismissal is requested.
        if (callback != null) {
            try {
                if (this.mService == null) return;
                // A new wrapper is made per call, so each dismissal request reports its outcome to
                // its own callback.
                TranKeyguardDismissListener listener = new TranKeyguardDismissListener(callback);
                this.mService.dismissKeyguard(listener, message);
            } catch (RemoteException e) {
                TranSdkLog.e(TAG, "dismissKeyguard fail" + e);
            }
        }
    }

    /**
     * Binder stub passed with each dismiss request; the service reports cancel, error or success
     * through it, and each outcome is relayed to the stored callback.
     */
    public class TranKeyguardDismissListener extends ITranKeyguardDismissCallback.Stub {
        private TranWindowManager.TranKeyguardDismissCallback mCallback;

        public TranKeyguardDismissListener(TranWindowManager.TranKeyguardDismissCallback callback) {
            this.mCallback = callback;
        }

        @Override
        public void onDismissCancelled() throws RemoteException {
            // Reading the field into a local before the null check means the check and the call
            // use the same reference.
            TranWindowManager.TranKeyguardDismissCallback tranKeyguardDismissCallback = this.mCallback;
            if (tranKeyguardDismissCallback != null) {
                tranKeyguardDismissCallback.onDismissCancelled();
            }
        }

        @Override
        public void onDismissError() throws RemoteException {
            TranWindowManager.TranKeyguardDismissCallback tranKeyguardDismissCallback = this.mCallback;
            if (tranKeyguardDismissCallback != null) {
                tranKeyguardDismissCallback.onDismissError();
            }
        }

        @Override
        public void onDismissSucceeded() throws RemoteException {
            TranWindowManager.TranKeyguardDismissCallback tranKeyguardDismissCallback = this.mCallback;
            if (tranKeyguardDismissCallback != null) {
                tranKeyguardDismissCallback.onDismissSucceeded();
            }
        }
    }
}
