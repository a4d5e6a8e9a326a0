/*
 * Routes the SDK's Wi-Fi P2P channel request to an extension object that is created from the SDK
 * context when this manager is constructed. The public call wraps each caller listener in an inner
 * adapter class, or passes null where the caller gave none. It then forwards the two channel
 * numbers and the adapters to the extension unchanged. Callbacks from the extension come back
 * through the adapters to the caller's own listeners.
 */
package com.transsion.hubsdk.aosp.net.wifi;

import android.content.Context;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.api.net.wifi.TranWifiP2pManager;
import com.transsion.hubsdk.interfaces.net.wifi.ITranWifiP2pManagerAdapter;

public class TranAospWifiP2pManager implements ITranWifiP2pManagerAdapter {
    private static final String TAG = "TranAospWifiP2pManager";
    private Context mContext;
    private TranAospWifiP2pManagerExt mWifiP2pExt;

    public TranAospWifiP2pManager() {
        this.mContext = TranHubSdkManager.getContext();
        // Created once and reused by every channel request made through this instance.
        this.mWifiP2pExt = new TranAospWifiP2pManagerExt(mContext);
    }

    @Override
    public void setWifiP2pChannels(int lc, int oc,
            TranWifiP2pManager.TranChannelListener tranChannelListener,
            TranWifiP2pManager.TranActionListener tranActionListener) {
        TranAospChannelListener tranAospChannelListener = null;
        if (tranChannelListener != null) {
            tranAospChannelListener = new TranAospChannelListener(tranChannelListener);
        }

        TranAospActionListener tranAospActionListener = null;
        if (tranActionListener != null) {
            tranAospActionListener = new TranAospActionListener(tranActionListener);
        }

        // lc and oc are passed on as given; no range check is made here.
        mWifiP2pExt.setWifiP2pChannels(
                lc, oc, tranAospChannelListener, tranAospActionListener);
    }

    public class TranAospChannelListener implements TranAospWifiP2pManagerExt.TranChannelListener {
        TranWifiP2pManager.TranChannelListener mChannelListener;
        public TranAospChannelListener(TranWifiP2pManager.TranChannelListener channelListener) {
            mChannelListener = channelListener;
        }
        /**
         * Reaches the wrapped listener only when one was supplied at construction; otherwise the
         * callback is dropped.
         */
        @Override
        public void onChannelDisconnected() {
            if (mChannelListener != null) {
                mChannelListener.onChannelDisconnected();
            }
        }
    }

    public class TranAospActionListener implements TranAospWifiP2pManagerExt.TranActionListener {
        TranWifiP2pManager.TranActionListener mTranActionListener;
        public TranAospActionListener(TranWifiP2pManager.TranActionListener tranActionListener) {
            mTranActionListener = tranActionListener;
        }
        /**
         * The reason code reaches the caller's listener as it was received, with no translation.
         */
        @Override
        public void onFailure(int reason) {
            if (mTranActionListener != null) {
                mTranActionListener.onFailure(reason);
            }
        }
        @Override
        public void onSuccess() {
            if (mTranActionListener != null) {
                mTranActionListener.onSuccess();
            }
        }
    }
}
