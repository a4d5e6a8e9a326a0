/*
 * Declares a setter and getter pair for the background-restriction flag.
 */
package com.transsion.hubsdk.interfaces.net;

public interface ITranNetworkPolicyManagerAdapter {
    void setRestrictBackground(boolean restrictBackground);
    boolean getRestrictBackground();
}
