/*
 * Declares ringer-mode setting and the registration of audio-mode listeners under a name. Because
 * unregister takes only that name, the name is the sole handle for removing a listener.
 */
package com.transsion.hubsdk.interfaces.media;

import com.transsion.hubsdk.api.media.TranAudioManager;

public interface ITranAudioManagerAdapter {
    void setRingerModeInternal(String packageName,int ringerMode);
    void registerAudioModeChangeListeners(String name, TranAudioManager.ITranAudioModeChangeListener listener);
    void unregisterAudioModeChangeListeners(String name);
}
