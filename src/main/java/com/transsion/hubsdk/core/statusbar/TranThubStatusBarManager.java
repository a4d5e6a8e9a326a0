/*
 * Sends status bar commands to a binder proxy that each constructor looks up again and stores in a
 * static field. Every command goes through TranTimeOutOrExceptionExecute and is skipped when the
 * proxy is null. No command returns anything, so a caller cannot tell whether it arrived. setIcon
 * attaches the package name of the SDK's context as the icon's package.
 */
package com.transsion.hubsdk.core.statusbar;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.TranServiceManager;
import com.transsion.hubsdk.bp.TranTimeOutOrExceptionExecute;
import com.transsion.hubsdk.interfaces.statusbar.ITranStatusBarManagerAdapter;
import com.transsion.hubsdk.internal.statusbar.ITranStatusBarService;

/**
 * Status bar control through the OS core's "statusbar" service; without the service nothing
 * happens. Icons are set for the calling package.
 */
public class TranThubStatusBarManager implements ITranStatusBarManagerAdapter {
    private static final String SERVICE = "statusbar";
    /**
     * Shared by all instances; a later lookup overwrites the value for every instance.
     */
    private static ITranStatusBarService mService;

    public TranThubStatusBarManager() {
        new TranTimeOutOrExceptionExecute<String>().exceptionRun(() -> {
            mService = ITranStatusBarService.Stub.asInterface(TranServiceManager.getServiceIBinder(SERVICE));
            return null;
        }, SERVICE);
    }

    @Override
    public void disable(int flag) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                // The flag is passed on unchanged; its bits are interpreted by the service.
                mService.disable(flag);
            }
            return null;
        }, SERVICE);
    }

    @Override
    public void collapsePanels() {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.collapsePanels();
            }
            return null;
        }, SERVICE);
    }

    @Override
    public void setIcon(String slot, int iconId, int iconLevel, String contentDescription) {
        // Read on the calling thread before the wrapped call, so a failure here is outside the
        // wrapper's handling. The lambda then captures the name already resolved.
        String iconPackage = TranHubSdkManager.getContext().getPackageName();
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.setIcon(slot, iconPackage, iconId, iconLevel, contentDescription);
            }
            return null;
        }, SERVICE);
    }

    @Override
    public void setIconVisibility(String slot, boolean visibility) {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.setIconVisibility(slot, visibility);
            }
            return null;
        }, SERVICE);
    }

    @Override
    public void showPinningEscapeToast() {
        new TranTimeOutOrExceptionExecute<String>().timeOutAndExceptionRun(() -> {
            if (mService != null) {
                mService.showPinningEscapeToast();
            }
            return null;
        }, SERVICE);
    }
}
