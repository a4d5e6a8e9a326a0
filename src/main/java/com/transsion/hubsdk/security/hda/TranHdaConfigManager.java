/*
 * Holds an int version and an ITranDevAuth; it registers a listener under a package name but
 * removes it by listener alone, and every body throws RuntimeException.
 */
package com.transsion.hubsdk.security.hda;

import android.os.RemoteException;

import com.transsion.hubsdk.security.ITranCommonListener;

public class TranHdaConfigManager {
  public TranHdaConfigManager(int version, ITranDevAuth iTranDevAuth) {
    throw new RuntimeException("Stub!");
  }

  public void registerCallback(String pkgName, ITranCommonListener data) throws RemoteException {
    throw new RuntimeException("Stub!");
  }

  public void unregisterCallback(ITranCommonListener data) throws RemoteException {
    throw new RuntimeException("Stub!");
  }
}
