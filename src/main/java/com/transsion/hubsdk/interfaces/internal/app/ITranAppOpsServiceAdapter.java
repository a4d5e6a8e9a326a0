/*
 * Declares the app-op operations: setting a mode per op code, uid and package, and reading package
 * ops. By signature, each TranPackageOps can be passed to getOps, and the TranOpEntry items that
 * returns can be passed to getOpsMode.
 */
package com.transsion.hubsdk.interfaces.internal.app;

import com.transsion.hubsdk.api.internal.app.TranOpEntry;
import com.transsion.hubsdk.api.internal.app.TranPackageOps;

import java.util.List;

public interface ITranAppOpsServiceAdapter {
    void setMode(int code, int uid, String packageName, int mode);
    int getOpsMode(TranOpEntry opEntry);
    List<TranPackageOps> getOpsForPackage(int uid, String packageName, int[] ops);
    List<TranOpEntry> getOps(TranPackageOps packageOps);
}
