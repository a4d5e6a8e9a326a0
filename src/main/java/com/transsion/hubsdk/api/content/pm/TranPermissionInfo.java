/*
 * Only holds a permission flag constant; instances carry no state.
 */
package com.transsion.hubsdk.api.content.pm;

public class TranPermissionInfo {

    /**
     * Permission flag: removed.
     */
    public static final int FLAG_REMOVED = 1<<1;

    public TranPermissionInfo() {
    }
}
