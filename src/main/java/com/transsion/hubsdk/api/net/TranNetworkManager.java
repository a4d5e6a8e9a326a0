/*
 * Exposes interface, tethering and forwarding queries by delegating each call to a backend chosen
 * by getService from a per-method ability string. The Thub and AOSP backends share
 * ITranNetworkManagerAdapter, are each built on first use and then kept in unsynchronized fields.
 * getInterfaceConfig returns the backend's TranInterfaceConfiguration unchanged.
 */
package com.transsion.hubsdk.api.net;

import com.transsion.hubsdk.aosp.net.TranAospNetworkManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.net.TranThubNetworkManager;
import com.transsion.hubsdk.interfaces.net.ITranNetworkManagerAdapter;

public class TranNetworkManager {
    private static final String TAG = "TranNetworkManager";

    private TranThubNetworkManager mThubService;
    private TranAospNetworkManager mAospService;

    public TranInterfaceConfiguration getInterfaceConfig(String iface){
        return getService("33131").getInterfaceConfig(iface);
    }

    /**
     * Asks TranVersion on each call whether the ability is integrated; yes returns the Thub
     * backend, no the AOSP one, building either only when its field is still null.
     */
    public ITranNetworkManagerAdapter getService(String ability){

        if(TranVersion.isIntegratedThubCore(ability)) {
            if (mThubService == null) {
                mThubService = new TranThubNetworkManager();
            }
            return mThubService;
        }else {
            if (mAospService == null) {
                mAospService = new TranAospNetworkManager();
            }
            return mAospService;
        }
    }

    public boolean isActive(String iface) {
        return getService("33161").isActive(iface);
    }

    public boolean isBandwidthControlEnabled(){
        return getService("33171").isBandwidthControlEnabled();
    }

    public boolean isTetheringStarted(){
        return getService("33161").isTetheringStarted();
    }

    public String[] listInterfaces(){
        return getService("33161").listInterfaces();
    }

    public String[] listTetheredInterfaces(){
        return getService("33161").listTetheredInterfaces();
    }

    /**
     * Forwarding is set up between fromIface and toIface by the backend; stopInterfaceForwarding
     * is called with the same pair to undo it.
     */
    public void startInterfaceForwarding(String fromIface, String toIface){
        getService("33161").startInterfaceForwarding(fromIface,toIface);
    }

    public void stopInterfaceForwarding(String fromIface, String toIface){
        getService("33161").stopInterfaceForwarding(fromIface,toIface);
    }

}
