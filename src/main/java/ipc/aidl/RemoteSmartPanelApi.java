/*
 * This file is auto-generated.  DO NOT MODIFY.
 */
package ipc.aidl;
/**
 * Binder interface of the smart panel service: callers wrap the service's IBinder with
 * Stub.asInterface and call these methods, which block until the remote side answers, while the
 * service side extends Stub. Settings, usage and state travel as strings, and sendRequest carries
 * a Bundle both ways.
 */
public interface RemoteSmartPanelApi extends android.os.IInterface
{
  /** Default implementation for RemoteSmartPanelApi. */
  public static class Default implements ipc.aidl.RemoteSmartPanelApi
  {
    /**
     * Every method of Default does nothing and answers null, false or 0; it fits setDefaultImpl,
     * whose proxies fall back to it when the remote side does not know a call.
     */
    @Override public void UpdateGameSettingsBean(java.lang.String beanStr) throws android.os.RemoteException
    {
    }
    @Override public void setPackageFlag(boolean flag, java.lang.String packageName) throws android.os.RemoteException
    {
    }
    @Override public java.lang.String getAllGameSettingsBean() throws android.os.RemoteException
    {
      return null;
    }
    /**
     * A caller falling back to Default gets false here, the same as a remote false.
     */
    @Override public boolean isEnabled() throws android.os.RemoteException
    {
      return false;
    }
    @Override public java.lang.String getCpuUsage() throws android.os.RemoteException
    {
      return null;
    }
    @Override public boolean getGameState() throws android.os.RemoteException
    {
      return false;
    }
    @Override public java.lang.String getGpuUsage() throws android.os.RemoteException
    {
      return null;
    }
    @Override public java.lang.String getTunnelValue(int uid) throws android.os.RemoteException
    {
      return null;
    }
    @Override public java.lang.String getSupportedList(int uid) throws android.os.RemoteException
    {
      return null;
    }
    /**
     * 0 is returned without regard to any real state.
     */
    @Override public int getWifiApState() throws android.os.RemoteException
    {
      return 0;
    }
    @Override public void saveGameSetting(java.lang.String packageName, java.lang.String settingsStr, boolean enable) throws android.os.RemoteException
    {
    }
    @Override public java.lang.String queryAdvanceDaysUsage(java.lang.String list, int days) throws android.os.RemoteException
    {
      return null;
    }
    @Override public void resetGameSettings(java.lang.String packageName) throws android.os.RemoteException
    {
    }
    @Override public boolean isRequestChangeParams(java.lang.String packageName, java.lang.String info) throws android.os.RemoteException
    {
      return false;
    }
    @Override public boolean applyScale(java.lang.String packageName, java.lang.String scale) throws android.os.RemoteException
    {
      return false;
    }
    @Override public void saveScale(java.lang.String packageName, java.lang.String scale) throws android.os.RemoteException
    {
    }
    @Override public java.lang.String getSharedPreference(java.lang.String key) throws android.os.RemoteException
    {
      return null;
    }
    // A setting or property request (ipc.message.IpcMessage); the panel writes its result back into it.

    @Override public void sendRequest(android.os.Bundle request) throws android.os.RemoteException
    {
    }
    /**
     * Null, since Default is no Binder and has nothing to hand to another process.
     */
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements ipc.aidl.RemoteSmartPanelApi
  {
    /**
     * The token both sides must agree on: proxies write it first in every call, the stub checks
     * it, and asInterface looks up local objects by it, so both sides must hold the same value.
     */
    private static final java.lang.String DESCRIPTOR = "ipc.aidl.RemoteSmartPanelApi";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // After this, queryLocalInterface with DESCRIPTOR on this binder returns the stub itself,
      // which asInterface relies on.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an ipc.aidl.RemoteSmartPanelApi interface,
     * generating a proxy if needed.
     */
    public static ipc.aidl.RemoteSmartPanelApi asInterface(android.os.IBinder obj)
    {
      // A null binder yields null, so callers must check the result before calling through it.
      if ((obj==null)) {
        return null;
      }
      // Non-null only when the binder lives in this process and was attached under DESCRIPTOR;
      // calls then go straight to the object with no parceling.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof ipc.aidl.RemoteSmartPanelApi))) {
        return ((ipc.aidl.RemoteSmartPanelApi)iin);
      }
      // A binder from another process gets a new Proxy on each call to asInterface.
      return new ipc.aidl.RemoteSmartPanelApi.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      // The stub is its own Binder, so handing out this object lets other processes reach it.
      return this;
    }
    /**
     * Runs on a Binder thread of the service process for each incoming call: it checks the token,
     * reads the arguments in the order the proxy wrote them, calls the method, then writes a
     * no-exception marker followed by any result.
     */
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // The platform's descriptor query is answered with the token, and no enforceInterface
        // check is made for it.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_UpdateGameSettingsBean:
        {
          // enforceInterface throws a SecurityException when the leading token is not DESCRIPTOR,
          // so a call meant for another interface never reaches the method.
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          // readString may give null, and the method receives it as it is.
          _arg0 = data.readString();
          this.UpdateGameSettingsBean(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_setPackageFlag:
        {
          data.enforceInterface(descriptor);
          boolean _arg0;
          // Booleans travel as ints: any non-zero value reads as true.
          _arg0 = (0!=data.readInt());
          java.lang.String _arg1;
          // Arguments come back in the proxy's write order: flag first, then packageName.
          _arg1 = data.readString();
          this.setPackageFlag(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getAllGameSettingsBean:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getAllGameSettingsBean();
          reply.writeNoException();
          // The no-exception marker goes before the result, and the proxy reads them in that
          // order.
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_isEnabled:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.isEnabled();
          reply.writeNoException();
          // true is written as 1 and false as 0.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getCpuUsage:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getCpuUsage();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getGameState:
        {
          data.enforceInterface(descriptor);
          boolean _result = this.getGameState();
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_getGpuUsage:
        {
          data.enforceInterface(descriptor);
          java.lang.String _result = this.getGpuUsage();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getTunnelValue:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _result = this.getTunnelValue(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getSupportedList:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          java.lang.String _result = this.getSupportedList(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getWifiApState:
        {
          data.enforceInterface(descriptor);
          // The int result is written unchanged, with no mapping of its values.
          int _result = this.getWifiApState();
          reply.writeNoException();
          reply.writeInt(_result);
          return true;
        }
        case TRANSACTION_saveGameSetting:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          boolean _arg2;
          // The third argument, enable, is an int-coded boolean that follows the two strings.
          _arg2 = (0!=data.readInt());
          this.saveGameSetting(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_queryAdvanceDaysUsage:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          int _arg1;
          // days follows the list string, matching the proxy's write order.
          _arg1 = data.readInt();
          java.lang.String _result = this.queryAdvanceDaysUsage(_arg0, _arg1);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_resetGameSettings:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          this.resetGameSettings(_arg0);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isRequestChangeParams:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          boolean _result = this.isRequestChangeParams(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_applyScale:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          boolean _result = this.applyScale(_arg0, _arg1);
          reply.writeNoException();
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        case TRANSACTION_saveScale:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _arg1;
          _arg1 = data.readString();
          this.saveScale(_arg0, _arg1);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getSharedPreference:
        {
          data.enforceInterface(descriptor);
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.getSharedPreference(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_sendRequest:
        {
          data.enforceInterface(descriptor);
          android.os.Bundle _arg0;
          // A leading int tells whether a Bundle follows: 0 stands for null, anything else for a
          // Bundle read from the parcel.
          if ((0!=data.readInt())) {
            _arg0 = android.os.Bundle.CREATOR.createFromParcel(data);
          }
          else {
            _arg0 = null;
          }
          // The method may change the Bundle in place; those changes are what goes back to the
          // caller.
          this.sendRequest(_arg0);
          reply.writeNoException();
          if ((_arg0!=null)) {
            reply.writeInt(1);
            // Written back with PARCELABLE_WRITE_RETURN_VALUE, so the proxy can refill the
            // caller's Bundle from the reply.
            _arg0.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
          }
          else {
            // A null request gets 0 back, and the proxy then leaves the caller's argument alone.
            reply.writeInt(0);
          }
          return true;
        }
        default:
        {
          // Unknown codes go to Binder, which answers the platform's own codes and returns false
          // for the rest; that false return is what makes a proxy use its default implementation.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Used by callers in another process: each method writes the token and arguments into a pooled
     * Parcel, sends it with transact, reads the reply, and recycles both parcels in finally, even
     * when transact or readException throws.
     */
    private static class Proxy implements ipc.aidl.RemoteSmartPanelApi
    {
      /**
       * The remote binder; every call goes through it, and asBinder returns it.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      /**
       * Gives the local token without asking the remote side.
       */
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void UpdateGameSettingsBean(java.lang.String beanStr) throws android.os.RemoteException
      {
        // Parcels come from a pool; once recycled in finally they must not be touched, so results
        // are read out before then.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          // Must be written first, since the stub's enforceInterface reads it first.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(beanStr);
          // Flags 0 make this a two-way call: the calling thread waits until the remote method
          // finishes, so a slow service stalls it.
          boolean _status = mRemote.transact(Stub.TRANSACTION_UpdateGameSettingsBean, _data, _reply, 0);
          // transact returns false when the remote onTransact does not know the code; with a
          // default set, the call goes to it instead and the reply is never read.
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().UpdateGameSettingsBean(beanStr);
            return;
          }
          // Rethrows an exception the remote side reported in place of the no-exception marker.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void setPackageFlag(boolean flag, java.lang.String packageName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // true is sent as 1 and false as 0, matching the stub's non-zero test.
          _data.writeInt(((flag)?(1):(0)));
          _data.writeString(packageName);
          boolean _status = mRemote.transact(Stub.TRANSACTION_setPackageFlag, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().setPackageFlag(flag, packageName);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String getAllGameSettingsBean() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getAllGameSettingsBean, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            // The early return still runs the finally block, so the parcels are recycled on this
            // path too.
            return getDefaultImpl().getAllGameSettingsBean();
          }
          _reply.readException();
          // Read only after readException, so a remote failure throws before any result is taken;
          // a null string comes back as null.
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        // Returned after recycling; _result was read while the reply was still valid.
        return _result;
      }
      @Override public boolean isEnabled() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isEnabled, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().isEnabled();
          }
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getCpuUsage() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getCpuUsage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getCpuUsage();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean getGameState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getGameState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getGameState();
          }
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getGpuUsage() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getGpuUsage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getGpuUsage();
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getTunnelValue(int uid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The uid is sent as given, right after the token.
          _data.writeInt(uid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getTunnelValue, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getTunnelValue(uid);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String getSupportedList(int uid) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(uid);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSupportedList, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getSupportedList(uid);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public int getWifiApState() throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getWifiApState, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getWifiApState();
          }
          _reply.readException();
          // The raw int from the remote side, passed on for the caller to interpret.
          _result = _reply.readInt();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void saveGameSetting(java.lang.String packageName, java.lang.String settingsStr, boolean enable) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The write order packageName, settingsStr, enable must stay in step with the stub's
          // reads, or the stub reads wrong values into each argument.
          _data.writeString(packageName);
          _data.writeString(settingsStr);
          _data.writeInt(((enable)?(1):(0)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_saveGameSetting, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().saveGameSetting(packageName, settingsStr, enable);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String queryAdvanceDaysUsage(java.lang.String list, int days) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // The package list travels as one string, so its format is whatever both sides agree on.
          _data.writeString(list);
          _data.writeInt(days);
          boolean _status = mRemote.transact(Stub.TRANSACTION_queryAdvanceDaysUsage, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().queryAdvanceDaysUsage(list, days);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void resetGameSettings(java.lang.String packageName) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          boolean _status = mRemote.transact(Stub.TRANSACTION_resetGameSettings, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().resetGameSettings(packageName);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public boolean isRequestChangeParams(java.lang.String packageName, java.lang.String info) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeString(info);
          boolean _status = mRemote.transact(Stub.TRANSACTION_isRequestChangeParams, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().isRequestChangeParams(packageName, info);
          }
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public boolean applyScale(java.lang.String packageName, java.lang.String scale) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeString(scale);
          boolean _status = mRemote.transact(Stub.TRANSACTION_applyScale, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().applyScale(packageName, scale);
          }
          _reply.readException();
          _result = (0!=_reply.readInt());
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void saveScale(java.lang.String packageName, java.lang.String scale) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(packageName);
          _data.writeString(scale);
          boolean _status = mRemote.transact(Stub.TRANSACTION_saveScale, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().saveScale(packageName, scale);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public java.lang.String getSharedPreference(java.lang.String key) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(key);
          boolean _status = mRemote.transact(Stub.TRANSACTION_getSharedPreference, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().getSharedPreference(key);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      // A setting or property request (ipc.message.IpcMessage); the panel writes its result back into it.

      @Override public void sendRequest(android.os.Bundle request) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          // 0 marks a null request; otherwise 1 is followed by the Bundle's contents.
          if ((request!=null)) {
            _data.writeInt(1);
            request.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_sendRequest, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().sendRequest(request);
            return;
          }
          _reply.readException();
          // Non-zero means the stub wrote the Bundle back; readFromParcel puts that into the
          // caller's own Bundle, so the result shows in the object passed in.
          if ((0!=_reply.readInt())) {
            request.readFromParcel(_reply);
          }
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Shared by all proxies of this interface in the process and set through setDefaultImpl.
       */
      public static ipc.aidl.RemoteSmartPanelApi sDefaultImpl;
    }
    /**
     * Each method's code is FIRST_CALL_TRANSACTION plus its place in the list, 0 to 17; the number
     * depends only on position, so inserting or reordering methods changes the codes of those
     * after it, and proxy and stub must agree on every one.
     */
    static final int TRANSACTION_UpdateGameSettingsBean = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_setPackageFlag = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_getAllGameSettingsBean = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_isEnabled = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_getCpuUsage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_getGameState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_getGpuUsage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_getTunnelValue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_getSupportedList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    static final int TRANSACTION_getWifiApState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    static final int TRANSACTION_saveGameSetting = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
    static final int TRANSACTION_queryAdvanceDaysUsage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
    static final int TRANSACTION_resetGameSettings = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    static final int TRANSACTION_isRequestChangeParams = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);
    static final int TRANSACTION_applyScale = (android.os.IBinder.FIRST_CALL_TRANSACTION + 14);
    static final int TRANSACTION_saveScale = (android.os.IBinder.FIRST_CALL_TRANSACTION + 15);
    static final int TRANSACTION_getSharedPreference = (android.os.IBinder.FIRST_CALL_TRANSACTION + 16);
    static final int TRANSACTION_sendRequest = (android.os.IBinder.FIRST_CALL_TRANSACTION + 17);
    /**
     * Only the first non-null implementation is kept: later calls and a null argument return false
     * and change nothing.
     */
    public static boolean setDefaultImpl(ipc.aidl.RemoteSmartPanelApi impl) {
      if (Stub.Proxy.sDefaultImpl == null && impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * Null until setDefaultImpl succeeds; while it is null, a proxy goes on to read the reply even
     * when transact returned false.
     */
    public static ipc.aidl.RemoteSmartPanelApi getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * The settings go over as one string; no format is imposed at this level.
   */
  public void UpdateGameSettingsBean(java.lang.String beanStr) throws android.os.RemoteException;
  public void setPackageFlag(boolean flag, java.lang.String packageName) throws android.os.RemoteException;
  public java.lang.String getAllGameSettingsBean() throws android.os.RemoteException;
  public boolean isEnabled() throws android.os.RemoteException;
  public java.lang.String getCpuUsage() throws android.os.RemoteException;
  public boolean getGameState() throws android.os.RemoteException;
  public java.lang.String getGpuUsage() throws android.os.RemoteException;
  public java.lang.String getTunnelValue(int uid) throws android.os.RemoteException;
  public java.lang.String getSupportedList(int uid) throws android.os.RemoteException;
  public int getWifiApState() throws android.os.RemoteException;
  public void saveGameSetting(java.lang.String packageName, java.lang.String settingsStr, boolean enable) throws android.os.RemoteException;
  public java.lang.String queryAdvanceDaysUsage(java.lang.String list, int days) throws android.os.RemoteException;
  public void resetGameSettings(java.lang.String packageName) throws android.os.RemoteException;
  public boolean isRequestChangeParams(java.lang.String packageName, java.lang.String info) throws android.os.RemoteException;
  public boolean applyScale(java.lang.String packageName, java.lang.String scale) throws android.os.RemoteException;
  public void saveScale(java.lang.String packageName, java.lang.String scale) throws android.os.RemoteException;
  public java.lang.String getSharedPreference(java.lang.String key) throws android.os.RemoteException;
  // A setting or property request (ipc.message.IpcMessage); the panel writes its result back into it.

  public void sendRequest(android.os.Bundle request) throws android.os.RemoteException;
}
