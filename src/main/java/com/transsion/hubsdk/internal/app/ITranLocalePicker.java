/*
 * Declares a binder interface for locales: applying a single TranLocale, applying a whole
 * LocaleList, and listing the locales found in assets, with a developer mode flag passed in. It
 * nests an abstract Stub base for the service side, a Default class and a DESCRIPTOR constant
 * naming the interface. Each constructor and method body in Stub and Default throws
 * RuntimeException.
 */
package com.transsion.hubsdk.internal.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.LocaleList;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

public interface ITranLocalePicker extends IInterface {
    void updateLocale(TranLocale locale) throws RemoteException;
    void updateLocales(LocaleList locales) throws RemoteException;

    List<TranLocaleInfo> getAllAssetLocales(boolean isInDeveloperMode) throws RemoteException;

    abstract static class Stub extends Binder implements ITranLocalePicker {
        public Stub() { throw new RuntimeException("Stub!"); }

        public static ITranLocalePicker asInterface(IBinder obj) { throw new RuntimeException("Stub!"); }

        @Override
        public IBinder asBinder() { throw new RuntimeException("Stub!"); }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException { throw new RuntimeException("Stub!"); }
    }

    class Default implements ITranLocalePicker {
        public Default() { throw new RuntimeException("Stub!"); }

        @Override
        public void updateLocale(TranLocale locale) throws RemoteException
        { throw new RuntimeException("Stub!"); }

        @Override
        public void updateLocales(LocaleList locales) throws RemoteException
        { throw new RuntimeException("Stub!"); }

        public List<TranLocaleInfo> getAllAssetLocales(boolean isInDeveloperMode) throws RemoteException
        { throw new RuntimeException("Stub!"); }
        @Override
        public IBinder asBinder() { throw new RuntimeException("Stub!"); }
    }

    /**
     * Holds the interface name used as its binder descriptor.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.internal.app.ITranLocalePicker";
}
