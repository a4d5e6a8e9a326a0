/*
 * Declares what other modules ask of the user center through a provider lookup: starting a login
 * and learning its outcome, reading the signed-in user's state and credentials, opening or closing
 * the user-center window, and pushing or reading the user's cloud-synced settings. Callers hold
 * only this interface and reach every feature through it.
 */
package com.transsion.usercenter_api;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import app.callback.LoginCallback;

/**
 * The user center for other modules (route /usercenter/UserCenterService): login state, VIP,
 * token and profile, the user-center window, the login interceptor, and the user's settings
 * synced with the cloud.
 */
public interface IUserCenterService extends IProvider {

    /**
     * The outcome comes back through callback, not a return value; isLogining tells whether a
     * login begun here is still under way.
     */
    void login(Context context, LoginCallback callback);

    boolean isLoggedIn();

    /** Whether a login started here has not ended yet. */
    boolean isLogining();

    boolean isVip();

    boolean isVerified();

    String getUserId();

    String getUserName();

    String getAvatarUrl();

    String getToken();

    /** Keeps the user and token that another app logged in with. */
    void saveUser(String userId, String token);

    void setLoginInterceptor(LoginInterceptor loginInterceptor);

    void showUserCenterDialog(Context context);

    boolean dismissUserCenterDialog(Context context);

    /** Syncs the accelerator switch (1 on, 0 off) to the cloud. */
    void setAccelerateStatus(int status);

    /**
     * Pushes one setting to the cloud as a key with a text value; queryUserConfig reads the stored
     * settings back.
     */
    void syncData(String key, String value);

    void queryUserConfig(UserConfigCallback callback);

    /**
     * This setter and the ones after it each take a context and the setting's new value as text.
     */
    void setHealth(Context context, String value);

    void setRefuseCall(Context context, String value);

    void setNotInterrupt(Context context, String value);

    void setVibration4d(Context context, String value);

    void setResurrectionStatus(Context context, String value);

    void setChangerType(Context context, String value);

    void setPictureOptimization(Context context, String value);

    void setPace(Context context, String value);

    void setPqeMode(Context context, String value);
}
