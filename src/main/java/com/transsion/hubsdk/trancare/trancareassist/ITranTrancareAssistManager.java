/*
 * Defines the Binder interface between callers and the assist service. It has seven operations for
 * setting and reading event data, triggering callbacks and registering ITranTrancareAssistCallback
 * objects, and each is declared to throw RemoteException. Default implements every method, and the
 * abstract Stub extends Binder, so a service subclasses Stub. On the client side, asInterface
 * turns an IBinder into this interface. Every body shown throws RuntimeException.
 */
package com.transsion.hubsdk.trancare.trancareassist;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of the Trancare assist service.
 */
public interface ITranTrancareAssistManager extends IInterface {
	/**
	 * The descriptor string equals the fully qualified name of this interface.
	 */
	public static final String DESCRIPTOR = "com.transsion.hubsdk.trancare.trancareassist.ITranTrancareAssistManager";

	/**
	 * In setEventBundle the Bundle array is named params, while in getEventBundle a single Bundle
	 * is params and the array is ret. The same parameter name therefore stands for different types
	 * in the two methods.
	 */
	public void setEventBundle(Bundle b, Bundle[] params) throws RemoteException;

	/**
	 * @param triggerType the trigger type come from
	 * @param events      key-value for triggers
	 */
	public void triggerCallback(Bundle triggerType, Bundle[] events) throws RemoteException;

	/**
	 * reg callback for TrancareAssist
	 */
	public void regCallback(ITranTrancareAssistCallback callback) throws RemoteException;

	/**
	 * unReg callback for TrancareAssist
	 */
	public void unRegCallback(ITranTrancareAssistCallback callback) throws RemoteException;

	/**
	 * getEvent and setEvent both address data by an int event. setEvent's second parameter is a
	 * String even though it is named bundle.
	 */
	public String getEvent(int event, String key) throws RemoteException;

	public void setEvent(int event, String bundle) throws RemoteException;

	public Bundle[] getEventBundle(Bundle params, Bundle[] ret) throws RemoteException;

	/**
	 * default implementation for ITranTrancareAssistManager.
	 */
	public static class Default implements ITranTrancareAssistManager {
		/**
		 * Default implements every interface method plus asBinder, so it can serve as a complete
		 * object where no real service is bound.
		 */
		public Default() {
			throw new RuntimeException("Stub!");
		}

		@Override
		public void setEventBundle(Bundle b, Bundle[] params) throws RemoteException {
			throw new RuntimeException("Stub!");
		}

		@Override
		public void triggerCallback(Bundle triggerType, Bundle[] events) throws RemoteException {
			throw new RuntimeException("Stub!");
		}

		@Override
		public void regCallback(ITranTrancareAssistCallback callback) throws RemoteException {
			throw new RuntimeException("Stub!");
		}

		@Override
		public void unRegCallback(ITranTrancareAssistCallback callback) throws RemoteException {
			throw new RuntimeException("Stub!");
		}

		@Override
		public String getEvent(int event, String key) throws RemoteException {
			throw new RuntimeException("Stub!");
		}

		@Override
		public void setEvent(int event, String bundle) throws RemoteException {
			throw new RuntimeException("Stub!");
		}

		@Override
		public Bundle[] getEventBundle(Bundle params, Bundle[] ret) throws RemoteException {
			throw new RuntimeException("Stub!");
		}

		@Override
		public IBinder asBinder() {
			throw new RuntimeException("Stub!");
		}
	}

	/**
	 * Local-side IPC implementation stub class.
	 */
	public abstract static class Stub extends Binder implements ITranTrancareAssistManager {
		/**
		 * Construct the stub at attach it to the interface.
		 */
		public Stub() {
			throw new RuntimeException("Stub!");
		}

		/**
		 * Cast an IBinder object into an ITranTrancareAssistManager interface,
		 * generating a proxy if needed.
		 */
		public static ITranTrancareAssistManager asInterface(IBinder obj) {
			throw new RuntimeException("Stub!");
		}

		/**
		 * onTransact overrides Binder.onTransact and receives each incoming call as a transaction
		 * code with data and reply Parcels and flags.
		 */
		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			throw new RuntimeException("Stub!");
		}

		@Override
		public IBinder asBinder() {
			throw new RuntimeException("Stub!");
		}
	}
}
