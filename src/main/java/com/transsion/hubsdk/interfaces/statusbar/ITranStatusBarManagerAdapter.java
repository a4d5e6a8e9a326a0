/*
 * Declares status bar actions: applying a disable flag, collapsing panels, setting an icon in a
 * named slot or changing its visibility, and showing a pinning escape toast.
 */
package com.transsion.hubsdk.interfaces.statusbar;

public interface ITranStatusBarManagerAdapter {

    void disable(int flag);

    void collapsePanels();

    void setIcon(String slot, int iconId, int iconLevel, String contentDescription);

    void setIconVisibility(String slot, boolean visibility);

    void showPinningEscapeToast();
}
