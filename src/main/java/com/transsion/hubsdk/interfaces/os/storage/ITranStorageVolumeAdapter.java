/*
 * Takes an Android StorageVolume and returns its path as a File, its state as a String, or whether
 * it is removable.
 */
package com.transsion.hubsdk.interfaces.os.storage;

import android.os.storage.StorageVolume;

import java.io.File;

public interface ITranStorageVolumeAdapter {

    File getPath(StorageVolume volume);

    String getState(StorageVolume volume);

    boolean isRemovable(StorageVolume volume);
}
