/*
 * Holds no fields and declares only a public no-argument constructor.
 */
package com.transsion.hubsdk.appm;

public class TranAppmManager {
    public TranAppmManager() {
        throw new RuntimeException("Stub!");
    }

}
