/*
 * Exposes audio operations by forwarding them to an ITranAudioManagerAdapter picked on each call
 * through TranVersion.isIntegratedThubCore with a fixed tag. The operations are registering and
 * removing mode-change listeners and setting the ringer mode. The Thub and Aosp delegates are each
 * created lazily and then kept in instance fields. Registration and unregistration share one tag,
 * so removal reaches the same adapter type that received the listener. The broadcast action and
 * extra-key constants are plain strings that callers can match against.
 */
package com.transsion.hubsdk.api.media;

import android.content.Context;

import com.transsion.hubsdk.aosp.media.TranAospAudioManager;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.media.TranThubAudioManager;
import com.transsion.hubsdk.interfaces.media.ITranAudioManagerAdapter;

public class TranAudioManager {
    /**
     * The stream type for bluetooth SCO.
     */
    public static final int STREAM_BLUETOOTH_SCO = 6;

    /**
     * Handed unchanged to the adapter at registration; the callback receives an int status and a
     * uid given as a String.
     */
    public interface ITranAudioModeChangeListener {
        public void onAudioModeChange(int status, String uid);
    }

    private TranThubAudioManager mThubService;
    private TranAospAudioManager mAospService;

    public static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    public static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";
    public static final String EXTRA_PREV_VOLUME_STREAM_VALUE =
            "android.media.EXTRA_PREV_VOLUME_STREAM_VALUE";
    public static final String EXTRA_VOLUME_STREAM_VALUE =
            "android.media.EXTRA_VOLUME_STREAM_VALUE";
    public static final String EXTRA_VOLUME_STREAM_TYPE_ALIAS =
            "android.media.EXTRA_VOLUME_STREAM_TYPE_ALIAS";


    /**
     * A true result from isIntegratedThubCore returns the cached Thub adapter, otherwise the
     * cached Aosp one, and each is constructed only when its field is null.
     */
    public ITranAudioManagerAdapter getService(String stag) {
        if (TranVersion.isIntegratedThubCore(stag)) {

            if (mThubService == null) {
                mThubService = new TranThubAudioManager();
            }

            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospAudioManager();
            }

            return mAospService;
        }
    }


    /**
     * Register audio mode change listener
     *
     * @param clientName specify who is involved
     * @param listener   callback function for mode changed event
     */
    public void registerAudioModeChangeListeners(String clientName, ITranAudioModeChangeListener listener) {
        getService("33141").registerAudioModeChangeListeners(clientName, listener);
    }

    /**
     * Unregister audio mode change listener
     *
     * @param clientName specify who is involved
     */
    public void unregisterAudioModeChangeListeners(String clientName) {
        // The client name is the only identifier passed, so it must equal the name used when
        // registering.
        getService("33141").unregisterAudioModeChangeListeners(clientName);
    }


    public void setRingerModeInternal(Context context, int ringerMode) {
        // Only the context's package name is forwarded, so a null context fails here with
        // NullPointerException before any adapter is reached.
        getService("33151").setRingerModeInternal(context.getPackageName(), ringerMode);
    }
}
