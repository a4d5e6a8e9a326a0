/*
 * Mirrors the assist Binder interface as a plain class built from a Context and an
 * ITranTrancareAssistManager, and getService returns that interface type. Its seven instance
 * methods match the interface's names and parameters but declare no RemoteException, so callers
 * need no checked exception handling. Every body shown throws RuntimeException.
 */
package com.transsion.hubsdk.trancare.trancareassist;

import android.content.Context;
import android.os.Bundle;

public class TranTrancareAssistManager {
	public TranTrancareAssistManager(Context ctx, ITranTrancareAssistManager service) {
		throw new RuntimeException("Stub!");
	}

	public static ITranTrancareAssistManager getService() {
		throw new RuntimeException("Stub!");
	}

	public void setEventBundle(Bundle b, Bundle[] params) {
		throw new RuntimeException("Stub!");
	}

	public void triggerCallback(Bundle triggerType, Bundle[] events) {
		throw new RuntimeException("Stub!");
	}

	public void regCallback(ITranTrancareAssistCallback callback) {
		throw new RuntimeException("Stub!");
	}

	public void unRegCallback(ITranTrancareAssistCallback callback) {
		throw new RuntimeException("Stub!");
	}

	public String getEvent(int event, String key) {
		throw new RuntimeException("Stub!");
	}

	public void setEvent(int event, String bundle) {
		throw new RuntimeException("Stub!");
	}

	public Bundle[] getEventBundle(Bundle params, Bundle[] ret) {
		throw new RuntimeException("Stub!");
	}

}
