/*
 * Relays the platform StorageManager's storage and volume state callbacks to callers through their
 * own listener interface, so they never handle the platform VolumeInfo type. Each caller listener
 * is wrapped in an adapter that is registered with StorageManager and kept in a map keyed by the
 * caller's listener. Unregistering looks that adapter up by the same key. Volume callbacks are
 * copied into a plain object holding id, type, filesystem UUID, path, description and state before
 * being forwarded.
 */
package com.transsion.hubsdk.aosp.os.storage;

import android.content.Context;
import android.os.storage.StorageEventListener;
import android.os.storage.StorageManager;
import android.os.storage.VolumeInfo;
import android.util.ArrayMap;

public class TranAospStorageManagerExt {
    private static final String TAG = "TranAospStorageManagerExt";
    private StorageManager mStorageManager;
    /**
     * Holds the adapter object given to StorageManager for each caller listener, since
     * unregistering must pass that same adapter back.
     */
    private final ArrayMap<ITranAospStorageEventListenerExt, TranAospStorageEventListener>
        mListenerMap = new ArrayMap<>();

    public TranAospStorageManagerExt(Context context) {
        mStorageManager = context.getSystemService(StorageManager.class);
    }

    public interface ITranAospStorageEventListenerExt {
        public void onStorageStateChanged(String path, String oldState, String newState);
        public void onVolumeStateChanged(VolumeInfoExt volumeInfo, int oldState,
                                     int state);
    }

    /**
     * Registering the same listener again stores a new adapter in the map under that key,
     * replacing the earlier one.
     */
    public void registerListener(ITranAospStorageEventListenerExt listener) {
        TranAospStorageEventListener l = new TranAospStorageEventListener(listener);
        mListenerMap.put(listener, l);
        mStorageManager.registerListener(l);
    }

    public void unregisterListener(ITranAospStorageEventListenerExt listener) {
        TranAospStorageEventListener currentListener = mListenerMap.get(listener);

        // An unknown or already removed listener leaves both StorageManager and the map unchanged.
        if (currentListener != null) {
            mStorageManager.unregisterListener(currentListener);
            mListenerMap.remove(listener);
        }
    }

    /**
     * Non-static, so instances need an enclosing manager. Description and state are set after
     * construction, not through the constructor.
     */
    public class VolumeInfoExt {
        public int type;
        public String id;
        public String fsUuid;
        public String path;
        public String description;
        public int state;
        public VolumeInfoExt(String id, int type, String fsUuid, String path) {
            this.id = id;
            this.type = type;
            this.fsUuid = fsUuid;
            this.path = path;
        }

        public String getDescription() {
            return this.description;
        }
        public String getFsUuid() {
            return this.fsUuid;
        }
        public String getId() {
            return this.id;
        }
        public int getType() {
            return this.type;
        }

        public void setDescription(String des) {
            this.description = des;
        }
        public void setState(int state) {
            this.state = state;
        }
    }

    public class TranAospStorageEventListener extends StorageEventListener {
        private ITranAospStorageEventListenerExt iListener;
        public TranAospStorageEventListener(ITranAospStorageEventListenerExt iListener) {
            this.iListener = iListener;
        }

        @Override
        public void onStorageStateChanged(String path, String oldState, String newState) {
            // Path and state strings pass through unchanged.
            iListener.onStorageStateChanged(path, oldState, newState);
        }

        @Override
        public void onVolumeStateChanged(VolumeInfo volumeInfo, int oldState, int state) {
            // A null volume is dropped, so the caller receives no callback for that event.
            if (volumeInfo != null) {
                VolumeInfoExt volumeInfoExt = new VolumeInfoExt(volumeInfo.getId(),
                        volumeInfo.getType(), volumeInfo.getFsUuid(), volumeInfo.path);
                volumeInfoExt.setDescription(volumeInfo.getDescription());
                volumeInfoExt.setState(volumeInfo.state);
                iListener.onVolumeStateChanged(volumeInfoExt,oldState, state);
            }
        }
    }
}
