/*
 * Starts a voice-interaction session for the active assist service through an adapter chosen by
 * TranVersion.isIntegratedThubCore. There are two entry points. The deprecated one hands the
 * caller's callback straight to the adapter. The Ext one wraps this class's own callback interface
 * in the TranAospAssistUtilsExt callback type that the adapter takes. Backend objects are created
 * lazily and cached per instance.
 */
package com.transsion.hubsdk.api.internal.app;

import android.os.Bundle;
import android.os.IBinder;

import com.transsion.hubsdk.aosp.internal.app.TranAospAssistUtilsExt;
import com.transsion.hubsdk.aosp.internal.app.TranAospAssistUtilsService;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.internal.app.TranThubAssistUtilsService;
import com.transsion.hubsdk.interfaces.internal.app.ITranAssistUtilsAdapter;

public class TranAssistUtilsManager {

    private static final String TAG = "TranAssistUtilsManager";
    private TranThubAssistUtilsService mThubService;
    private TranAospAssistUtilsService mAospService;

    /**
     * Returns the cached Thub-core or AOSP backend for feature_version and builds it on first use.
     */
    public ITranAssistUtilsAdapter getService(String feature_version) {
        if (TranVersion.isIntegratedThubCore(feature_version)) {
            if (mThubService == null) {
                mThubService = new TranThubAssistUtilsService();
            }
            return mThubService;
        } else {
            if (mAospService == null) {
                mAospService = new TranAospAssistUtilsService();
            }
            return mAospService;
        }
    }

    /**
     * Implemented by callers of showSessionForActiveServiceExt. The wrapper built there forwards
     * each onFailed and onShown it receives to this object.
     */
    public interface ITranVoiceInteractionSessionShowCallback {
        void onFailed();
        void onShown();
    }

    /**
     * @deprecated This method is deprecated.
     * Use {@link #showSessionForActiveServiceExt(Bundle, int, ITranVoiceInteractionSessionShowCallback, IBinder)}
     */
    @Deprecated
    public boolean showSessionForActiveService(Bundle args, int sourceFlags,
                                          com.transsion.hubsdk.internal.app.ITranVoiceInteractionSessionShowCallback showCallback,
                                          IBinder activityToken) {
        // Passes the callback of the internal.app package type to the adapter unchanged; no
        // wrapping happens here.
        return getService("33151").showSessionForActiveService(args,sourceFlags,showCallback,activityToken);
    }

    public boolean showSessionForActiveServiceExt(Bundle args, int sourceFlags,
                                                  ITranVoiceInteractionSessionShowCallback showCallback,
                                                  IBinder activityToken) {
        // Builds a new anonymous wrapper on every call. It bridges the adapter's callback type to
        // the public interface declared above.
        return getService("33171").showSessionForActiveServiceExt(args,sourceFlags,
                new TranAospAssistUtilsExt.ITranVoiceInteractionSessionShowCallback() {
                    @Override
                    public void onFailed() {
                        // showCallback may be null. In that case the notification is dropped and
                        // no exception is thrown.
                        if(showCallback != null){
                            showCallback.onFailed();
                        }
                    }

                    @Override
                    public void onShown() {
                        if(showCallback != null){
                            showCallback.onShown();
                        }
                    }
                },
                activityToken);
    }

}
