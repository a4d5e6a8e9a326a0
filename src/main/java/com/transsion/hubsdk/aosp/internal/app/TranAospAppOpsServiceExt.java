/*
 * Passes app-ops active-state notifications from the platform on to hub code.
 * TranAospAppOpsActiveCallback is a binder stub of IAppOpsActiveCallback that holds an
 * ITranAppOpsActiveCallback given at construction. It relays each opActiveChanged call to that
 * callback with all seven arguments unchanged. ITranAppOpsActiveCallback mirrors the platform
 * signature, so hub code can listen without depending on the internal interface.
 */
package com.transsion.hubsdk.aosp.internal.app;

import android.content.Context;
import android.os.RemoteException;

import com.android.internal.app.IAppOpsActiveCallback;

public class TranAospAppOpsServiceExt {

    private static final String TAG = "TranAospAppOpsServiceExt";

    private Context mContext;

    public TranAospAppOpsServiceExt(Context context) {
        mContext = context;
    }

    public interface ITranAppOpsActiveCallback {

        void opActiveChanged(int code, int uid, String packageName,
                             String attributionTag, boolean active, int attributionFlags,
                             int attributionChainId);
    }

    public static class TranAospAppOpsActiveCallback extends IAppOpsActiveCallback.Stub {
        private ITranAppOpsActiveCallback mCallback;

        public TranAospAppOpsActiveCallback(ITranAppOpsActiveCallback callback) {
            mCallback = callback;
        }

        @Override
        public void opActiveChanged(int code, int uid, String packageName, String attributionTag,
                                    boolean active, int attributionFlags, int attributionChainId)
                throws RemoteException {
            // With no callback set, notifications are dropped instead of throwing on the binder
            // thread.
            if (mCallback != null) {
                mCallback.opActiveChanged(code, uid, packageName, attributionTag, active,
                        attributionFlags, attributionChainId);
            }
        }
    }

}
