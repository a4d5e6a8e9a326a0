/*
 * Declares the storage operations an adapter must supply: adding and removing event listeners,
 * listing volumes for a user, as TranVolumeInfo objects or as paths, reading a mount point's
 * state, and reading two byte sizes.
 */
package com.transsion.hubsdk.interfaces.os.storage;

import android.os.storage.StorageVolume;

import com.transsion.hubsdk.api.os.storage.TranStorageManager;
import com.transsion.hubsdk.api.os.storage.TranVolumeInfo;

import java.util.List;

public interface ITranStorageManagerAdapter {

    void registerListener(TranStorageManager.TranStorageEventListener listener);

    void unregisterListener(TranStorageManager.TranStorageEventListener listener);

    StorageVolume[] getVolumeList(int userId);

    long getStorageLowBytes();

    List<TranVolumeInfo> getVolumes();

    String[] getVolumePaths();

    String getVolumeState(String mountPoint);

    long getPrimaryStorageSize();
}
