/*
 * Declares folding-screen settings read and written through a caller-supplied Context: screen
 * relay mode, per-package compatible mode, and the packages in activity embedding. Every method
 * declares TranThubIncompatibleException, so callers must handle it on each call. The embedding
 * packages are read back as a single String, not a list.
 */
package com.transsion.hubsdk.interfaces.foldable;

import android.content.Context;

import com.transsion.hubsdk.common.exception.TranThubIncompatibleException;

/**
 * Folding screen feature
 *
 * @hide
 */
public interface ITranFoldingScreenAdapter {

    int getScreenRelayMode(Context context) throws TranThubIncompatibleException;

    void setScreenRelayMode(Context context, int mode) throws TranThubIncompatibleException;

    boolean isPkgInActivityEmbedding(Context context, String pkg) throws TranThubIncompatibleException;

    String getActivityEmbeddingPkgs(Context context) throws TranThubIncompatibleException;

    void addActivityEmbeddingPkg(Context context, String pkg) throws TranThubIncompatibleException;

    int getCompatibleMode(Context context, String packageName) throws TranThubIncompatibleException;

    void setCompatibleMode(Context context, String packageName, int mode) throws TranThubIncompatibleException;
}
