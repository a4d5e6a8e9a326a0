/*
 * Holds one string describing a root task's top activity, which can be set by a constructor or by
 * the setter and is read back unchanged.
 */
package com.transsion.hubsdk.api.app;

public class TranRootTaskInfo {
    public String mTopActivityString;

    public TranRootTaskInfo () {}

    public TranRootTaskInfo (String topActivity) {
        this.mTopActivityString = topActivity;
    }

    public String getTopActivityString() {
        return mTopActivityString;
    }

    public void setTopActivityString(String topActivity) {
        this.mTopActivityString = topActivity;
    }
}
