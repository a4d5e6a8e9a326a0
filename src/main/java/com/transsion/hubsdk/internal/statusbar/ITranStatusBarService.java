/*
 * Declares a Binder interface for driving a status bar from another process: commands that
 * collapse panels or show a toast, a disable call taking one int, and calls that set an icon in a
 * named slot and toggle that slot's visibility. Stub is the Binder base a service would extend,
 * asInterface wraps a received IBinder, and Default implements every method. DESCRIPTOR identifies
 * the interface. Every constructor and method body in this file throws RuntimeException, so the
 * types can be compiled against but not run.
 */
package com.transsion.hubsdk.internal.statusbar;

public interface ITranStatusBarService extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements com.transsion.hubsdk.internal.statusbar.ITranStatusBarService {
        public Stub() {
            throw new RuntimeException("Stub!");
        }
        /**
         * By convention, this turns an IBinder from another process into this interface; here it
         * throws.
         */
        public static com.transsion.hubsdk.internal.statusbar.ITranStatusBarService asInterface(android.os.IBinder obj) {
            throw new RuntimeException("Stub!");
        }
        @Override
        public android.os.IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
    }
    /**
     * These three commands take no arguments and return nothing, so a caller learns about failure
     * only through RemoteException.
     */
    public void collapsePanels() throws android.os.RemoteException;
    public void collapse() throws android.os.RemoteException;
    public void showPinningEscapeToast() throws android.os.RemoteException;
    /**
     * The whole request travels as a single int named what, which is passed through the Parcel
     * unchanged.
     */
    public void disable(int what) throws android.os.RemoteException;
    /**
     * setIcon and setIconVisibility both take the slot string as their first argument, so a caller
     * addressing one icon passes the same slot to each. The icon itself is given by package and
     * resource id plus a level, and contentDescription is carried alongside it.
     */
    public void setIcon(String slot, String iconPackage, int iconId, int iconLevel, String contentDescription) throws android.os.RemoteException;
    public void setIconVisibility(String slot, boolean on) throws android.os.RemoteException;

    /**
     * Must equal the descriptor the remote side checks, or transactions are rejected.
     */
    public static final String DESCRIPTOR = "com.transsion.hubsdk.internal.statusbar.ITranStatusBarService";
    /** Default implementation for ITranStatusBarService. */
    public static class Default implements com.transsion.hubsdk.internal.statusbar.ITranStatusBarService {
        public Default() {
            throw new RuntimeException("Stub!");
        }
        public void collapsePanels() throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
        public void collapse() throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
        public void showPinningEscapeToast() throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
        public void disable(int what) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
        public void setIcon(String slot, String iconPackage, int iconId, int iconLevel, String contentDescription)
                throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
        public void setIconVisibility(String slot, boolean on) throws android.os.RemoteException {
            throw new RuntimeException("Stub!");
        }
        public android.os.IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }
    }
}
