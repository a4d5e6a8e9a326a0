package com.transsion.hubsdk.api.internal.app;

import java.util.List;

/**
 * Package information about the app ops it has used or that it wants
 * to use.
 * @hide
 */
public class TranPackageOps {
    /**
     * Fields are public and the entries list is stored and returned as given, so caller changes
     * show through getOps.
     */
    public String mPackageName;
    public int mUid;
    public List<TranOpEntry> mEntries;

    /**
     * Constructor function
     * @hide
     */
    public TranPackageOps(String packageName, int uid, List<TranOpEntry> entries) {
        mPackageName = packageName;
        mUid = uid;
        mEntries = entries;
    }

    /**
     * @hide
     */
    public List<TranOpEntry> getOps() {
        return mEntries;
    }
}
