/*
 * Declares one overlay operation, keyed by a package name and a user ID.
 */
package com.transsion.hubsdk.interfaces.content.om;

/**
 * @hide
 */
public interface ITranOverlayManagerAdapter {
     void setEnabledExclusiveInCategory(String packageName, int userId);
}
