package com.subao.common.intf;

/**
 * Stand-in for the accelerator SDK's user of the same name (outside code, not available here):
 * the app's user as the SDK knows it, with the members the app calls.
 */
public class UserInfo {
    private final String userId;
    private final String token;
    private final String appId;

    public UserInfo(String userId, String token, String appId) {
        this.userId = userId;
        this.token = token;
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public String toString() {
        return "UserInfo(userId=" + userId + ", appId=" + appId + ')';
    }
}
