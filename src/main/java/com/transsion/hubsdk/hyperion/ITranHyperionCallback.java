/*
 * Declares a deprecated Binder callback interface whose single method, onCallback, delivers one
 * String. It has the AIDL shape of a DESCRIPTOR token, a Default implementation and an abstract
 * Stub extending Binder. Every body shown throws RuntimeException.
 */
package com.transsion.hubsdk.hyperion;

/**
 * The interface and each of its members are marked deprecated, so any use draws a compiler
 * deprecation warning.
 */
@Deprecated
public interface ITranHyperionCallback extends android.os.IInterface
{
  @Deprecated
  java.lang.String DESCRIPTOR = "com.transsion.hubsdk.hyperion.ITranHyperionCallback";
  /** Default implementation for ITranHyperionCallback. */
  @Deprecated
  class Default implements ITranHyperionCallback
  {
    @Deprecated
    public Default()
    {
      throw new RuntimeException("Stub!");
    }
    @Override
    @Deprecated
    public void onCallback(String data) throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override
    @Deprecated
    public android.os.IBinder asBinder() {
      throw new RuntimeException("Stub!");
    }
  }
  /** Local-side IPC implementation stub class. */
  @Deprecated
  public static abstract class Stub extends android.os.Binder implements ITranHyperionCallback
  {
    /**
     * Any Stub subclass runs this constructor first, so creating a callback receiver from Stub
     * throws.
     */
    @Deprecated
    public Stub()
    {
      throw new RuntimeException("Stub!");
    }
    /**
     * Cast an IBinder object into an ITranHyperionCallback interface.
     */
    @Deprecated
    public static com.transsion.hubsdk.hyperion.ITranHyperionCallback asInterface(android.os.IBinder obj)
    {
      throw new RuntimeException("Stub!");
    }
    @Override
    @Deprecated
    public android.os.IBinder asBinder()
    {
      throw new RuntimeException("Stub!");
    }
    @Override
    @Deprecated
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
  }
  /**
   * Takes a single String and returns nothing, so the receiver cannot answer the caller through
   * this method.
   */
  @Deprecated public void onCallback(String data) throws android.os.RemoteException;
}
