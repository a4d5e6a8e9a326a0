/*
 * Routes connectivity and tethering calls to one of two backends that both implement
 * ITranConnectivityManagerAdapter. Each public method passes its own ability string to getService,
 * which picks the backend for that call, so two methods on the same instance can reach different
 * backends. Each backend is built the first time it is chosen and reused afterwards; the two
 * fields are not synchronized. startTetheringExt wraps the caller's callback in the backend's
 * callback type, and that wrapper drops events when the caller passed null.
 */
package com.transsion.hubsdk.api.net;

import com.transsion.hubsdk.aosp.net.TranAospConnectivityManager;
import com.transsion.hubsdk.aosp.net.TranAospConnectivityManagerExt;
import com.transsion.hubsdk.common.annotation.TranLevel;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.net.TranThubConnectivityManager;
import com.transsion.hubsdk.interfaces.net.ITranConnectivityManagerAdapter;

public class TranConnectivityManager {
    public static final int TETHERING_WIFI = 0;
    private static final String TAG = "TranConnectivityManager";
    private TranThubConnectivityManager mThubService;
    private TranAospConnectivityManager mAospService;

    public interface ITranOnStartTetheringCallback{

        void onTetheringFailed();

        void onTetheringStarted();
    }

    /**
     * Picks the backend on every call: if TranVersion reports the ability as integrated, the
     * lazily built Thub backend is returned, otherwise the lazily built AOSP one. Nothing is
     * cached per ability, so the check runs again each time and an answer that changes later
     * switches the backend.
     */
    public ITranConnectivityManagerAdapter getService(String ability){

        if(TranVersion.isIntegratedThubCore(ability)) {
            if (mThubService == null) {
                mThubService = new TranThubConnectivityManager();
            }
            return mThubService;
        }else {
            if (mAospService == null) {
                mAospService = new TranAospConnectivityManager();
            }
            return mAospService;
        }
    }

    public String[] getTetherableWifiRegexs() {
        return getService("33171").getTetherableWifiRegexs();
    }

    public boolean isNetworkSupported(int networkType) {
        return getService("33141").isNetworkSupported(networkType);
    }

    public boolean isTetheringSupported() {
       return getService("33171").isTetheringSupported();
    }

    public boolean requestRouteToHost(int networkType, int hostAddress) {
        return getService("33161").requestRouteToHost(networkType,hostAddress);
    }

    public void setAirplaneMode(boolean enable){
        getService("33151").setAirplaneMode(enable);
    }

    public void setUsbTethering(boolean enable){
        getService("33161").setUsbTethering(enable);
    }

    @TranLevel(level = 1)
    @Deprecated
    public void startTethering(
            int type, boolean showProvisioningUi, com.transsion.hubsdk.net.ITranOnStartTetheringCallback thubCallback){
        // The caller's Thub callback is passed through as is, unlike startTetheringExt, which
        // adapts its callback.
        getService("33111").startTethering(type,showProvisioningUi,thubCallback);
    }

    @TranLevel(level = 1)
    public void startTetheringExt(
            int type, boolean showProvisioningUi, ITranOnStartTetheringCallback ext) {
        // The backend needs its own callback type, so this anonymous adapter forwards each event
        // to the caller's ITranOnStartTetheringCallback.
        getService("33171").startTetheringExt(type,showProvisioningUi,new TranAospConnectivityManagerExt.TranOnStartTetheringCallback() {
            @Override
            public void onTetheringFailed() {
                // A null ext is allowed; the event is then ignored rather than raising a
                // NullPointerException.
                if(ext!=null){
                    ext.onTetheringFailed();
                }
            }

            @Override
            public void onTetheringStarted() {
                if(ext!=null){
                    ext.onTetheringStarted();
                }
            }
        });
    }

    @TranLevel(level = 1)
    public void stopTethering(int type){
        getService("33111").stopTethering(type);
    }

}
