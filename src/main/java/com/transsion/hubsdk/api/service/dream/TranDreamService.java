/*
 * Forwards dream control calls (finishing a dream, starting dozing and stopping dozing) to one of
 * two backends that share the ITranDreamServiceAdapter interface. Each public method passes the
 * same feature code to getService, which asks TranVersion whether that code is integrated in the
 * Thub core and returns the Thub backend if it is, otherwise the AOSP one. Backends are built
 * lazily and kept in fields, so later calls on this object reuse them.
 */
package com.transsion.hubsdk.api.service.dream;

import android.os.IBinder;

import com.transsion.hubsdk.aosp.service.dream.TranAospDreamService;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.service.dream.TranThubDreamService;
import com.transsion.hubsdk.interfaces.service.dream.ITranDreamServiceAdapter;

public class TranDreamService {
    private static final String TAG = TranDreamService.class.getSimpleName();
    /**
     * Stays null until getService first takes the AOSP branch, and is then reused.
     */
    private TranAospDreamService mAospService;
    private TranThubDreamService mThubService;


    public void finishSelf(IBinder token, boolean immediate) {
        getService("33181").finishSelf(token, immediate);
    }

    public void startDozing(IBinder token, int screenState, int screenBrightness) {
        getService("33181").startDozing(token, screenState, screenBrightness);
    }

    public void stopDozing(IBinder token) {
        getService("33181").stopDozing(token);
    }



    /**
     * Either backend is created only on the first call that takes its branch.
     */
    public ITranDreamServiceAdapter getService(String fetureCode) {
        if (TranVersion.isIntegratedThubCore(fetureCode)) {
            TranSdkLog.i(TAG, "TranThubToastPresenter");
            if (mThubService == null) {
                mThubService = new TranThubDreamService();
            }
            return mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospToastPresenter");
            if (mAospService == null) {
                mAospService = new TranAospDreamService();
            }
            return mAospService;
        }
    }


}
