/*
 * Declares fingerprint helpers that map a biometric ID to an app package and user ID, set that
 * mapping, read the ID from an authentication result, toggle client visibility and list enrolled
 * fingerprints per user.
 */
package com.transsion.hubsdk.interfaces.hardware.fingerprint;

import android.hardware.fingerprint.FingerprintManager;

import com.transsion.hubsdk.api.hardware.fingerprint.TranFingerprintInfo;

import java.util.List;

public interface ITranFingerprintManagerAdapter {
    String getAppPackagename(int biometricId);

    int getAppUserId(int biometricId);

    void setAppAndUserIdForBiometrics(int biometricId, String appName, int userId);

    /**
     * @hide
     */
    void setMyClientVisible(String pkgName, boolean visible);

    int getBiometricId(FingerprintManager.AuthenticationResult result);

    /**
     * @hide
     */
    List<TranFingerprintInfo> getEnrolledFingerprints(int userId);
}
