/*
 * Declares a Binder interface whose calls mostly take an int handle and often a byte array, and
 * return an int, a byte array or nothing. Stub is the abstract Binder base that a service extends:
 * asInterface turns an IBinder into the interface, onTransact receives incoming calls, and
 * asBinder returns the binder object. Default overrides every interface method. Every constructor
 * and method body shown throws RuntimeException, so code can compile against these signatures but
 * cannot run any of them.
 */
package com.transsion.hubsdk.security.hda;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.transsion.hubsdk.security.ITranCommonCallback;

public interface ITranDevAuth extends IInterface {
  /**
   * Binder interface token; by AIDL convention it equals the fully qualified interface name, and
   * the client and service sides must use the same string for the interface check to pass.
   */
  public static final String DESCRIPTOR = "com.transsion.hubsdk.security.hda.ITranDevAuth";

  public int getHandshakeStatus() throws RemoteException;
  public int configureAuthSwitch(int handle,boolean enable) throws RemoteException;
  public int importCertAs(int handle,byte[] bytes) throws RemoteException;
  public int importWkey(int handle,byte[] export) throws RemoteException;
  public int configureCollectInfoSwitch(int handle,int enable) throws RemoteException;
  /**
   * registerCallback and unregisterCallback return void, so a failure can surface only as
   * RemoteException or an unchecked exception, never as a status code.
   */
  public void registerCallback(int handle,ITranCommonCallback iCallback) throws RemoteException;
  public void unregisterCallback(int handle,ITranCommonCallback iCallback) throws RemoteException;
  public byte[] encryptMsg(int handle,byte[] plainMsg) throws RemoteException;
  public byte[] decryptMsg(int handle,byte[] encryptMsg) throws RemoteException;
  public int importMkey(int handle,byte[] export) throws RemoteException;
  /**
   * Five calls take no handle: getHandshakeStatus, getCaVer and getTaVer take no arguments, and
   * collectInfo and getTeeRand take a single int.
   */
  public byte[] collectInfo(int item) throws RemoteException;
  public byte[] getPkAs(int handle,byte[] iPara) throws RemoteException;
  public byte[] getCaVer() throws RemoteException;
  public byte[] getTaVer() throws RemoteException;
  public byte[] getCpuIdHash(int handle) throws RemoteException;
  public byte[] getTeeRand(int rand) throws RemoteException;
  public byte[] mkeyReq(int handle,byte[] nonce) throws RemoteException;
  public byte[] wkeyReq(int handle,byte[] nonce) throws RemoteException;
  public byte[] authenticationVerifyReq(int handle,byte[] export) throws RemoteException;
  public int authenticationVerifyResp(int handle,byte[] export) throws RemoteException;

  /**
   * Abstract because it implements none of the twenty interface methods, so a concrete service
   * subclass must supply all of them; each member declared here throws RuntimeException.
   */
  abstract class Stub extends Binder implements ITranDevAuth {
    public Stub() {
      throw new RuntimeException("Stub!");
    }

    /**
     * As written, this throws for any argument, including null, and never returns a proxy.
     */
    public static ITranDevAuth asInterface(IBinder iBinder) {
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
   * The constructor throws, so no instance can be created and none of these overrides can be
   * reached.
   */
  class Default implements ITranDevAuth {
    public Default() {
      throw new RuntimeException("Stub!");
    }

    @Override
    public IBinder asBinder() {
      throw new RuntimeException("Stub!");
    }

    @Override
    public int getHandshakeStatus() throws RemoteException {
      throw new RuntimeException("Stub!");
    }
    @Override
    public int configureAuthSwitch(int handle,boolean enable) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public int importCertAs(int handle,byte[] bytes) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public int importWkey(int handle,byte[] export) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public int configureCollectInfoSwitch(int handle,int enable) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public void registerCallback(int handle,ITranCommonCallback iCallback) throws RemoteException {
      throw new RuntimeException("Stub!");
    }
    @Override
    public void unregisterCallback(int handle,ITranCommonCallback iCallback) throws RemoteException {
      throw new RuntimeException("Stub!");
    }
    @Override
    public byte[] encryptMsg(int handle,byte[] plainMsg) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public byte[] decryptMsg(int handle,byte[] encryptMsg) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public int importMkey(int handle,byte[] export) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public byte[] collectInfo(int handle) throws RemoteException{
        throw new RuntimeException("Stub!");
    }

    @Override
    public byte[] getPkAs(int handle,byte[] iPara) throws RemoteException{
      throw new RuntimeException("Stub!");
    }

    @Override
    public byte[] getCaVer() throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public byte[] getTaVer() throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public byte[] getCpuIdHash(int handle) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public byte[] getTeeRand(int rand) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public byte[] mkeyReq(int handle,byte[] nonce) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public byte[] wkeyReq(int handle,byte[] nonce) throws RemoteException{
      throw new RuntimeException("Stub!");
    }
    @Override
    public byte[] authenticationVerifyReq(int handle,byte[] bytes) throws RemoteException{
      throw new RuntimeException("Stub!");
    }

    @Override
    public int authenticationVerifyResp(int handle,byte[] bytes) throws RemoteException {
      throw new RuntimeException("Stub!");
    }
  }
}
