/*
 * Declares surface operations built on SurfaceControl: applying a transaction, with a flag for
 * synchronous apply, capturing the display inside a crop Rect as a Bitmap, and resolving a
 * physical display id to its IBinder token. Each setter takes the transaction to change and the
 * surface or leash it targets, and returns a SurfaceControl.Transaction, so one setter's result
 * can be passed to the next.
 */
package com.transsion.hubsdk.interfaces.view;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.SurfaceControl;

public interface ITranSurfaceControlAdapter {
    void apply(SurfaceControl.Transaction t, boolean sync);

    Bitmap captureDisplayAsBitmap(Rect sourceCrop);

    IBinder getPhysicalDisplayToken(long physicalDisplayId);

    void isRequestChangeScale(String packageName, String newApplySurfaceMode);

    /**
     * Takes both a Matrix and a float array of matrix values for the same leash.
     */
    SurfaceControl.Transaction setMatrix(SurfaceControl.Transaction t, SurfaceControl leash, Matrix matrix, float[] matrixValue);

    SurfaceControl.Transaction setMultiWindowLayer(SurfaceControl.Transaction t, SurfaceControl leash, boolean isResize);

    SurfaceControl.Transaction setRelativeLayer(SurfaceControl.Transaction t, SurfaceControl sc, SurfaceControl relativeTo, int z);

    SurfaceControl.Transaction setShadowRadius(SurfaceControl.Transaction t, SurfaceControl sc, float shadowRadius);

    SurfaceControl.Transaction setTrustedOverlay(SurfaceControl.Transaction t, SurfaceControl sc, boolean isTrustedOverlay);

    SurfaceControl.Transaction setWindowCrop(SurfaceControl.Transaction t, SurfaceControl sc, final Rect crop);
}
