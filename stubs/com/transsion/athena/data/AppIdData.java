package com.transsion.athena.data;

/**
 * Stand-in for the analytics SDK's per-app configuration entry (outside code, not available
 * here): an app id and its configuration (JSON).
 */
public class AppIdData {
    public final int appId;
    public final String config;

    public AppIdData(int appId, String config) {
        this.appId = appId;
        this.config = config;
    }
}
