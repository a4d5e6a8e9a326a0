/*
 * Declares a Binder interface with three calls: end a call given a reason string, report whether
 * the phone is ringing, and return a phone number for an int id. It also has the usual abstract
 * Stub and a Default class. Every constructor and method body throws RuntimeException, so code can
 * compile against these types but cannot run them.
 */
package com.transsion.hubsdk.telecom;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranTelecomManager extends IInterface {
  /**
   * Binder interface token; the client and service sides must use the same string for the
   * interface check to pass.
   */
  public static final String DESCRIPTOR = "com.transsion.hubsdk.telecom.ITranTelecomManager";

  public boolean endCall(String reason) throws RemoteException;
  public boolean isRinging() throws RemoteException;
  public String getPhoneNumberByIms(int imsiId) throws RemoteException;

  /**
   * Abstract, so a concrete subclass must implement endCall, isRinging and getPhoneNumberByIms
   * itself.
   */
  abstract class Stub extends Binder implements ITranTelecomManager {
    public Stub() {
      throw new RuntimeException("Stub!");
    }

    public static ITranTelecomManager asInterface(IBinder iBinder) {
      throw new RuntimeException("Stub!");
    }

    @Override
    public boolean onTransact(int i, Parcel parcel, Parcel parcel1, int i1) throws RemoteException {
      throw new RuntimeException("Stub!");
    }

    @Override
    public IBinder asBinder() {
      throw new RuntimeException("Stub!");
    }
  }

  /**
   * The constructor throws, so none of these overrides can be reached.
   */
  class Default implements ITranTelecomManager {
    public Default() {
      throw new RuntimeException("Stub!");
    }

    @Override
    public IBinder asBinder() {
      throw new RuntimeException("Stub!");
    }

    @Override
    public boolean endCall(String reason) throws RemoteException {
      throw new RuntimeException("Stub!");
    }
    @Override
    public boolean isRinging() throws RemoteException {
      throw new RuntimeException("Stub!");
    }

    @Override
    public String getPhoneNumberByIms(int imsiId) throws RemoteException {
      throw new RuntimeException("Stub!");
    }
  }
}
