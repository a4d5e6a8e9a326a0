/*
 * Declares a binder interface that shows a voice interaction session on the active service, in a
 * plain form and an Ext form with the same parameters. Both take an arguments Bundle, source
 * flags, a show callback and an activity token, and both return a boolean. Like other binder
 * interfaces it nests an abstract Stub base, a Default class and a DESCRIPTOR constant. Every
 * constructor and method body in them throws RuntimeException.
 */
package com.transsion.hubsdk.internal.app;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ITranAssistUtils extends IInterface {
    boolean showSessionForActiveService(Bundle args, int sourceFlags, ITranVoiceInteractionSessionShowCallback showCallback, IBinder activityToken) throws RemoteException;

    boolean showSessionForActiveServiceExt(Bundle args, int sourceFlags, ITranVoiceInteractionSessionShowCallback showCallback, IBinder activityToken) throws RemoteException;

    abstract static class Stub extends Binder implements ITranAssistUtils {
        public Stub() { throw new RuntimeException("Stub!"); }

        public static ITranAssistUtils asInterface(IBinder obj) { throw new RuntimeException("Stub!"); }

        @Override
        public IBinder asBinder() { throw new RuntimeException("Stub!"); }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException { throw new RuntimeException("Stub!"); }
    }

    class Default implements ITranAssistUtils {
        public Default() { throw new RuntimeException("Stub!"); }

        @Override
        public boolean showSessionForActiveService(Bundle args, int sourceFlags,
                                                   ITranVoiceInteractionSessionShowCallback showCallback, IBinder activityToken) throws RemoteException
        { throw new RuntimeException("Stub!"); }

        public boolean showSessionForActiveServiceExt(Bundle args, int sourceFlags,
                                                      ITranVoiceInteractionSessionShowCallback showCallback, IBinder activityToken) throws RemoteException
        { throw new RuntimeException("Stub!"); }

        @Override
        public IBinder asBinder() { throw new RuntimeException("Stub!"); }
    }

    /**
     * Holds the interface name used as its binder descriptor.
     */
    String DESCRIPTOR = "com.transsion.hubsdk.internal.app.ITranAssistUtils";
}
