/*
 * Deprecated abstract callback: subclasses implement onCallback to receive a response String, but
 * construction throws RuntimeException.
 */
package com.transsion.hubsdk.hyperion;

@Deprecated
public abstract class TranHyperionCallback {
    @Deprecated
    public TranHyperionCallback() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Callback interface.
     *
     * @param response response data.
     */
    @Deprecated
    public abstract void onCallback(String response);
}
