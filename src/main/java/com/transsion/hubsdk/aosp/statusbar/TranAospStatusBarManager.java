/*
 * Drives the status bar by calling hidden StatusBarManager methods through TranDoorMan, on the
 * manager object fetched once at construction. Each method looks up its Method by name and
 * parameter types on every call and invokes it on that object. A missing method or a failed call
 * is logged inside TranDoorMan, and the call then does nothing. showPinningEscapeToast takes two
 * steps: it fetches the manager's underlying status bar service, then looks up the toast method on
 * that service's runtime class.
 */
package com.transsion.hubsdk.aosp.statusbar;

import android.app.StatusBarManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.statusbar.ITranStatusBarManagerAdapter;

/**
 * Status bar control through the hidden members of the platform StatusBarManager (and its status
 * bar service for the pinning toast).
 */
public class TranAospStatusBarManager implements ITranStatusBarManagerAdapter {
    /**
     * Kept as Object because the result of getSystemService("statusbar") is only used as a
     * reflection receiver; if it is null, every invoke below fails and is logged.
     */
    private final Object mStatusBarManager;

    public TranAospStatusBarManager() {
        mStatusBarManager = TranHubSdkManager.getContext().getSystemService("statusbar");
    }

    @Override
    public void disable(int flag) {
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(StatusBarManager.class, "disable", int.class), mStatusBarManager, flag);
    }

    @Override
    public void collapsePanels() {
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(StatusBarManager.class, "collapsePanels"), mStatusBarManager);
    }

    @Override
    public void setIcon(String slot, int iconId, int iconLevel, String contentDescription) {
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(StatusBarManager.class, "setIcon", String.class, int.class,
                int.class, String.class), mStatusBarManager, slot, iconId, iconLevel, contentDescription);
    }

    @Override
    public void setIconVisibility(String slot, boolean visibility) {
        TranDoorMan.invokeMethod(TranDoorMan.getMethod(StatusBarManager.class, "setIconVisibility", String.class,
                boolean.class), mStatusBarManager, slot, visibility);
    }

    @Override
    public void showPinningEscapeToast() {
        // Null when the hidden method is missing or the call fails, since invokeMethod returns
        // null in both cases.
        Object service = TranDoorMan.invokeMethod(TranDoorMan.getMethod(StatusBarManager.class, "getService"), mStatusBarManager);
        if (service != null) {
            // Looked up on service.getClass(), so the search starts at the class the platform
            // actually returned and walks up its superclasses.
            TranDoorMan.invokeMethod(TranDoorMan.getMethod(service.getClass(), "showPinningEscapeToast"), service);
        }
    }
}
