/*
 * Declares network-interface queries and controls. They cover per-interface configuration and
 * activity, listing all or only tethered interfaces, forwarding between interfaces, and tethering
 * and bandwidth-control status.
 */
package com.transsion.hubsdk.interfaces.net;

import com.transsion.hubsdk.api.net.TranInterfaceConfiguration;

public interface ITranNetworkManagerAdapter {
    TranInterfaceConfiguration getInterfaceConfig(String iface);
    boolean isTetheringStarted();
    String[] listInterfaces();
    boolean isActive(String iface);
    /**
     * Forwarding runs from fromIface to toIface, and the stop method takes the same ordered pair.
     */
    void startInterfaceForwarding(String fromIface, String toIface);
    void stopInterfaceForwarding(String fromIface, String toIface);
    String[] listTetheredInterfaces();
    boolean isBandwidthControlEnabled();
}
