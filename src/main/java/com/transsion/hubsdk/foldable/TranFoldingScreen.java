/*
 * Declares folding-screen calls keyed by a Context: reading and setting a screen relay mode,
 * adding, listing and testing activity embedding packages, and per-package compatible modes. The
 * constructor and every method throw RuntimeException, so no instance can be created.
 */
package com.transsion.hubsdk.foldable;

import android.content.Context;

public class TranFoldingScreen {
    public TranFoldingScreen() {
        throw new RuntimeException("Stub!");
    }

    public int getScreenRelayMode(Context context) {
        throw new RuntimeException("Stub!");
    }

    public void setScreenRelayMode(Context context, int i) {
        throw new RuntimeException("Stub!");
    }

    public void addActivityEmbeddingPkg(Context context, String str) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Unlike the add and check calls, this returns every embedding package as one String rather
     * than a list.
     */
    public String getActivityEmbeddingPkgs(Context context) {
        throw new RuntimeException("Stub!");
    }

    public boolean isPkgInActivityEmbedding(Context context, String str) {
        throw new RuntimeException("Stub!");
    }

    public void setCompatibleMode(Context context, String str, int i) {
        throw new RuntimeException("Stub!");
    }

    public int getCompatibleMode(Context context, String str) {
        throw new RuntimeException("Stub!");
    }
}
