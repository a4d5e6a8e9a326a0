/*
 * Queries audio-system state and obtains fresh audio session ids through an adapter picked on each
 * call by a fixed tag. The state covered is output device names and whether an input source is
 * active. The Thub and Aosp delegates live in instance fields and are built lazily.
 */
package com.transsion.hubsdk.api.media;

import com.transsion.hubsdk.aosp.media.TranAospAudioSystem;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.media.TranThubAudioSystem;
import com.transsion.hubsdk.interfaces.media.ITranAudioSystemAdapter;

public class TranAudioSystem {

    private TranThubAudioSystem mThubService;

    private TranAospAudioSystem mAospService;

    /**
     * Returns the Thub adapter when isIntegratedThubCore accepts the tag and the Aosp one
     * otherwise, creating each only while its field is null.
     */
    public ITranAudioSystemAdapter getService(String stag) {
        if (TranVersion.isIntegratedThubCore(stag)) {

            if (mThubService == null) {
                mThubService = new TranThubAudioSystem();
            }

            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospAudioSystem();
            }

            return mAospService;
        }
    }

    public String getOutputDeviceName(int device) {
        return getService("33161").getOutputDeviceName(device);
    }

    public boolean isSourceActive(int source) {
        return getService("33161").isSourceActive(source);
    }

    /**
     * returns a new unique audio session ID.
     * @return the unique ID
     */
    public int newAudioSessionId() {
        // The wrapper keeps no record of ids it has handed out, so uniqueness rests entirely on
        // the adapter.
        return getService("33181").newAudioSessionId();
    }


}
