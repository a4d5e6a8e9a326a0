/*
 * Declares a Binder interface for querying hardware details of the device: touch panel, display,
 * cameras, battery, fingerprint, file system, sensors, SD card, eMMC/UFS storage and memory.
 * Results come back as strings, ints or lists. It follows the AIDL shape: DESCRIPTOR names the
 * interface, Default implements every method, and the abstract Stub extends Binder, with
 * asInterface to turn an IBinder into this type and onTransact to receive incoming transactions.
 * Each query declares RemoteException because the call may cross a process boundary. Every
 * constructor and method body shown throws RuntimeException, so none of this code returns a value
 * as written.
 */
package com.transsion.hubsdk.hwinfo;

/**
 * Extending IInterface obliges every implementation, Default and Stub included, to provide
 * asBinder().
 */
public interface ITranHwInfoManager extends android.os.IInterface
{
  /**
   * Binder uses this token to identify the interface. It equals the fully qualified interface
   * name, and both ends of a call have to agree on it.
   */
  java.lang.String DESCRIPTOR = "com.transsion.hubsdk.hwinfo.ITranHwInfoManager";
  /** Default implementation for ITranHwInfoManager. */
  class Default implements ITranHwInfoManager
  {
    /**
     * Calling this constructor throws, so a Default instance cannot be created from the code
     * shown.
     */
    public Default()
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetCtpName() throws android.os.RemoteException
    {
      // RuntimeException is unchecked and is not a RemoteException, so it still propagates to a
      // caller that only catches RemoteException around these calls.
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetCtpFrimwareVersion() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.util.List<java.lang.String> tranGetImageSensorList() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetLcmName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetSub2CameraName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetMain2CameraName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetMain3CameraName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetMain4CameraName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetBackCameraName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetFrontCameraName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    /**
     * Battery values come back as bare ints, and nothing in this interface fixes their unit or
     * range, so callers should not assume one.
     */
    @Override public int tranGetBatteryTemp() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public int tranGetBatteryCapcity() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public int tranGetBatteryVoltageNow() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetFingerprintName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetFsStatus() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetProject() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetEfuseState() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetMSensorName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetGSensorName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetAlsSensorName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetPsSensorName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetGyroSensorName() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    /**
     * Unlike the other list queries, this returns structured TranSensorInfo entries rather than
     * plain strings.
     */
    @Override public java.util.List<com.transsion.hubsdk.hwinfo.TranSensorInfo> tranGetSensorList() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetSDInfo() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetEmmcHealth() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetEmmcFwver() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetEmmcCid() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetUFSError() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetStorageHealthInfo() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetCurKEUFSError() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetCurrentFlash() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.util.List<java.lang.String> tranGetSupportMemory() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    @Override public java.lang.String tranGetCurrentMemory() throws android.os.RemoteException
    {
      throw new RuntimeException("Stub!");
    }
    /**
     * IInterface requires this method, and like the rest of Default it throws instead of returning
     * a binder.
     */
    @Override
    public android.os.IBinder asBinder() {
      throw new RuntimeException("Stub!");
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ITranHwInfoManager
  {
    /**
     * Every Stub subclass constructor runs this one first, so creating any service implementation
     * built on Stub throws here.
     */
    public Stub()
    {
      throw new RuntimeException("Stub!");
    }
    /**
     * Cast an IBinder object into an ITranHwInfoManager interface.
     */
    public static com.transsion.hubsdk.hwinfo.ITranHwInfoManager asInterface(android.os.IBinder obj)
    {
      // Declared to map an IBinder to an ITranHwInfoManager, but the body throws rather than
      // returning one, for any obj, null included.
      throw new RuntimeException("Stub!");
    }
    @Override public android.os.IBinder asBinder()
    {
      // Stub extends Binder, so the object is already an IBinder, yet this override throws rather
      // than returning it.
      throw new RuntimeException("Stub!");
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      // Binder invokes this with a transaction code, the incoming data Parcel, the reply Parcel
      // for results and the call flags. Because it throws for every code, no transaction reaches
      // the tran* methods.
      throw new RuntimeException("Stub!");
    }
  }
  /**
   * The 33 abstract queries below form the remote contract: Default implements all of them, and
   * any concrete Stub subclass has to as well.
   */
  public java.lang.String tranGetCtpName() throws android.os.RemoteException;
  public java.lang.String tranGetCtpFrimwareVersion() throws android.os.RemoteException;
  /**
   * Returns a list of names, so callers must handle a list of any size, including an empty one.
   */
  public java.util.List<java.lang.String> tranGetImageSensorList() throws android.os.RemoteException;
  public java.lang.String tranGetLcmName() throws android.os.RemoteException;
  public java.lang.String tranGetSub2CameraName() throws android.os.RemoteException;
  public java.lang.String tranGetMain2CameraName() throws android.os.RemoteException;
  public java.lang.String tranGetMain3CameraName() throws android.os.RemoteException;
  public java.lang.String tranGetMain4CameraName() throws android.os.RemoteException;
  public java.lang.String tranGetBackCameraName() throws android.os.RemoteException;
  public java.lang.String tranGetFrontCameraName() throws android.os.RemoteException;
  public int tranGetBatteryTemp() throws android.os.RemoteException;
  public int tranGetBatteryCapcity() throws android.os.RemoteException;
  public int tranGetBatteryVoltageNow() throws android.os.RemoteException;
  public java.lang.String tranGetFingerprintName() throws android.os.RemoteException;
  public java.lang.String tranGetFsStatus() throws android.os.RemoteException;
  public java.lang.String tranGetProject() throws android.os.RemoteException;
  public java.lang.String tranGetEfuseState() throws android.os.RemoteException;
  public java.lang.String tranGetMSensorName() throws android.os.RemoteException;
  public java.lang.String tranGetGSensorName() throws android.os.RemoteException;
  public java.lang.String tranGetAlsSensorName() throws android.os.RemoteException;
  public java.lang.String tranGetPsSensorName() throws android.os.RemoteException;
  public java.lang.String tranGetGyroSensorName() throws android.os.RemoteException;
  public java.util.List<com.transsion.hubsdk.hwinfo.TranSensorInfo> tranGetSensorList() throws android.os.RemoteException;
  public java.lang.String tranGetSDInfo() throws android.os.RemoteException;
  /**
   * Storage details such as eMMC and UFS health, firmware, CID and error state all come back as
   * free-form strings, and the interface gives no format for parsing them.
   */
  public java.lang.String tranGetEmmcHealth() throws android.os.RemoteException;
  public java.lang.String tranGetEmmcFwver() throws android.os.RemoteException;
  public java.lang.String tranGetEmmcCid() throws android.os.RemoteException;
  public java.lang.String tranGetUFSError() throws android.os.RemoteException;
  public java.lang.String tranGetStorageHealthInfo() throws android.os.RemoteException;
  public java.lang.String tranGetCurKEUFSError() throws android.os.RemoteException;
  public java.lang.String tranGetCurrentFlash() throws android.os.RemoteException;
  /**
   * The supported-memory query returns many strings, while tranGetCurrentMemory below returns a
   * single one.
   */
  public java.util.List<java.lang.String> tranGetSupportMemory() throws android.os.RemoteException;
  public java.lang.String tranGetCurrentMemory() throws android.os.RemoteException;
}
