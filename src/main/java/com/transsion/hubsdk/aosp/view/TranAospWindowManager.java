/*
 * Adapts the SDK window-manager interface onto a TranAospWindowManagerExt helper and onto classes
 * reached by reflection. Keyguard dismissal and the fold and gesture-exclusion listeners are
 * wrapped in inner adapter classes that forward each callback to the caller's SDK listener. The
 * current wrapper of each kind is kept in a field so that unregistering can hand the same object
 * back to the helper. The picture-mode methods fetch a singleton through a static "Instance"
 * method and call into it by name. Every reflective call runs inside a try that logs any exception
 * and returns a neutral default.
 */
package com.transsion.hubsdk.aosp.view;

import android.graphics.Bitmap;
import android.graphics.Region;
import android.view.WindowManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.view.TranWindowManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.interfaces.view.ITranWindowManagerAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class TranAospWindowManager implements ITranWindowManagerAdapter {

    private static final String TAG = TranAospWindowManager.class.getSimpleName();

    /**
     * Resolved once when the class loads; each picture-mode method looks up the static "Instance"
     * method on this class.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("com.transsion.hubcore.server.wm.ITranWindowManagerService");
    private static final String METHOD_NAME_INSTANCE = "Instance";
    /**
     * Each field holds the one wrapper currently registered for its listener kind; a new
     * registration replaces it, so only the latest wrapper can be unregistered.
     */
    private TranAospGestureExclusionListener mAospGestureExclusionListener = null;
    private TranAospDisplayFoldListener mAospDisplayFoldListener = null;
    /**
     * Built with the SDK-wide context when this adapter is constructed; all keyguard and listener
     * calls go through this helper.
     */
    private TranAospWindowManagerExt mManagerExt = new TranAospWindowManagerExt(TranHubSdkManager.getContext());

    @Override
    public void dismissKeyguard(final TranWindowManager.TranKeyguardDismissCallback callback, CharSequence message) {
        // Each forwarding method checks for a null caller callback, so passing null still requests
        // dismissal but drops the outcome.
        mManagerExt.dismissKeyguard(new TranAospWindowManagerExt.TranKeyguardDismissCallback() {
            @Override
            public void onDismissError() {
                if (callback != null) {
                    callback.onDismissError();
                }
            }

            @Override
            public void onDismissSucceeded() {
                if (callback != null) {
                    callback.onDismissSucceeded();
                }
            }

            @Override
            public void onDismissCancelled() {
                if (callback != null) {
                    callback.onDismissCancelled();
                }
            }
        }, message);
    }

    @Override
    public void registerDisplayFoldListener(TranWindowManager.TranDisplayFoldListener listener) {
        // A null listener keeps the previously stored wrapper, so the helper receives that older
        // wrapper again, or null if none was ever registered.
        if (listener != null) {
            mAospDisplayFoldListener = this.new TranAospDisplayFoldListener(listener);
        }
        mManagerExt.registerDisplayFoldListener(mAospDisplayFoldListener);
    }

    @Override
    public void registerSystemGestureExclusionListener(TranWindowManager.TranSystemGestureExclusionListener listener, int displayId) {
        // The same null rule applies as for fold listeners; displayId is passed through unchanged.
        if (listener != null) {
            mAospGestureExclusionListener = this.new TranAospGestureExclusionListener(listener);
        }
        mManagerExt.registerSystemGestureExclusionListener(mAospGestureExclusionListener, displayId);
    }

    @Override
    public void unregisterDisplayFoldListener(TranWindowManager.TranDisplayFoldListener listener) {
        // The argument is ignored: the wrapper stored last is unregistered, and the field still
        // holds it afterwards.
        if (mAospDisplayFoldListener != null) {
            mManagerExt.unregisterDisplayFoldListener(mAospDisplayFoldListener);
        }
    }

    @Override
    public void unregisterSystemGestureExclusionListener(TranWindowManager.TranSystemGestureExclusionListener listener, int displayId) {
        // Likewise uses the stored wrapper rather than the argument, together with the given
        // displayId.
        if (mAospGestureExclusionListener != null) {
            mManagerExt.unregisterSystemGestureExclusionListener(mAospGestureExclusionListener, displayId);
        }
    }

    @Override
    public void setTranPictureMode(int topic, String action) {
        try {
            // The singleton is obtained by invoking the static method with no target, and the
            // two-argument method is then looked up on its runtime class; a missing class or
            // method, or a null instance, ends in the catch and is only logged.
            Method instanceMethod = TranDoorMan.getMethod(sClassName, METHOD_NAME_INSTANCE);
            Object instance = TranDoorMan.invokeMethod(instanceMethod, null);
            Method setTranPictureModeMethod = TranDoorMan.getMethod(instance.getClass(), "setTranPictureMode", new Class[]{int.class, String.class});
            TranDoorMan.invokeMethod(setTranPictureModeMethod, instance, new Object[]{topic, action});
        } catch (Exception e) {
            TranSdkLog.e(TAG, "setTranPictureMode fail: " + e);
        }
    }

    @Override
    public List<String> getTranPictureList(int topic) {
        // Returned unchanged if any reflective step throws; it is the shared immutable empty list,
        // so callers must not add to it.
        List<String> list = Collections.EMPTY_LIST;
        try {
            Method instanceMethod = TranDoorMan.getMethod(sClassName, METHOD_NAME_INSTANCE);
            Object instance = TranDoorMan.invokeMethod(instanceMethod, null);
            Method getTranPictureListMethod = TranDoorMan.getMethod(instance.getClass(), "getTranPictureList", new Class[]{int.class});
            list = (List<String>) TranDoorMan.invokeMethod(getTranPictureListMethod, instance, new Object[]{topic});
        } catch (Exception e) {
            TranSdkLog.e(TAG, "getTranPictureList fail: " + e);
        }
        return list;
    }

    @Override
    public int[] getTranPictureSupportMode() {
        // A zero-length array is the result when the lookup or the call fails.
        int[] modeArray = new int[0];
        try {
            Method instanceMethod = TranDoorMan.getMethod(sClassName, METHOD_NAME_INSTANCE);
            Object instance = TranDoorMan.invokeMethod(instanceMethod, null);
            Method getModeMethod = TranDoorMan.getMethod(instance.getClass(), "getTranPictureSupportMode");
            modeArray = (int[]) TranDoorMan.invokeMethod(getModeMethod, instance);
        } catch (Exception e) {
            TranSdkLog.e(TAG, "getTranPictureSupportMode fail: " + e);
        }
        return modeArray;
    }

    @Override
    public Bitmap tranScreenshotWallpaperLocked() {
        Bitmap bitmap = null;
        try {
            // Fetches the window manager service object from WindowManagerGlobal, then looks up
            // the method on the class found by that object's simple class name; setAccessible
            // allows non-public methods to be called.
            Method getServiceMethod = TranDoorMan.getMethod(TranDoorMan.getClass("android.view.WindowManagerGlobal"), "getWindowManagerService");
            getServiceMethod.setAccessible(true);
            Object WindowManagerGlobal = TranDoorMan.invokeMethod(getServiceMethod, null);
            Method method = TranDoorMan.getMethod(TranDoorMan.getClass(WindowManagerGlobal.getClass().getSimpleName()), "tranScreenshotWallpaperLocked");
            method.setAccessible(true);
            Object object = TranDoorMan.invokeMethod(method, WindowManagerGlobal);
            // Any result that is not a Bitmap, including null, leaves the null default in place.
            if (object != null && (object instanceof Bitmap)) {
                bitmap = (Bitmap) object;
            }
        } catch (Exception e) {
            TranSdkLog.e(TAG, "tranScreenshotWallpaperLocked fail: " + e);
        }
        return bitmap;
    }

    @Override
    public void setPrivateFlags(WindowManager.LayoutParams lp) {
        // Reads the hidden privateFlags int and writes it back with bit 0x10 set, keeping every
        // other bit; for example, 0x3 becomes 0x13.
        Field field = TranDoorMan.getField(lp.getClass(), "privateFlags");
        try {
            int privateFlagInt = field.getInt(lp);
            field.set(lp, privateFlagInt | 0x10);
        } catch (Exception e) {
            TranSdkLog.e(TAG, "setPrivateFlags fail: " + e);
        }
    }

    /**
     * Forwards each exclusion change to the SDK listener with all three arguments untouched; as an
     * inner class, each wrapper is bound to its enclosing adapter.
     */
    public class TranAospGestureExclusionListener implements TranAospWindowManagerExt.TranSystemGestureExclusionListener {
        TranWindowManager.TranSystemGestureExclusionListener mExclusionListener;

        public TranAospGestureExclusionListener(TranWindowManager.TranSystemGestureExclusionListener listener) {
            mExclusionListener = listener;
        }

        @Override
        public void onSystemGestureExclusionChanged(int displayId, Region systemGestureExclusion, Region unrestrictedOrNull) {
            mExclusionListener.onSystemGestureExclusionChanged(displayId, systemGestureExclusion, unrestrictedOrNull);
        }
    }

    /**
     * Forwards fold events the same way, passing status and isFold straight to the SDK listener.
     */
    public class TranAospDisplayFoldListener implements TranAospWindowManagerExt.TranDisplayFoldListener {
        TranWindowManager.TranDisplayFoldListener mFoldListener;

        public TranAospDisplayFoldListener(TranWindowManager.TranDisplayFoldListener listener) {
            mFoldListener = listener;
        }

        @Override
        public void onDisplayFoldChanged(int status, boolean isFold) {
            mFoldListener.onDisplayFoldChanged(status, isFold);
        }
    }
}
