/*
 * Declares two accessibility-service queries: the list of installed services, and a boolean
 * crashed flag for one AccessibilityServiceInfo.
 */
package com.transsion.hubsdk.interfaces.accessibilityservice;

import android.accessibilityservice.AccessibilityServiceInfo;

import java.util.List;

public interface ITranAccessibilityServiceInfoManagerAdapter {
    boolean getCrashed(AccessibilityServiceInfo info);

    List<AccessibilityServiceInfo> getInstalledAccessibilityServiceList();
}
