/*
 * Forwards toast view requests to one of two adapters, chosen by whether TranVersion reports the
 * API identifier as integrated in the Thub core. Each adapter is created on first use and kept for
 * later calls.
 */
package com.transsion.hubsdk.api.widget;

import android.content.Context;
import android.view.View;

import com.transsion.hubsdk.aosp.widget.TranAospToastPresenter;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.widget.TranThubToastPresenter;
import com.transsion.hubsdk.interfaces.widget.ITranToastPresenterAdapter;

public class TranToastPresenter {
    private static final String TAG = TranToastPresenter.class.getSimpleName();
    private TranAospToastPresenter mAospService;
    private TranThubToastPresenter mThubService;
    /**
     * The choice is made again on every call, so a TranThubToastPresenter and a
     * TranAospToastPresenter may both end up cached. Callers see either one only as
     * ITranToastPresenterAdapter.
     */
    public ITranToastPresenterAdapter getService(String api) {
        if (TranVersion.isIntegratedThubCore(api)) {
            TranSdkLog.i(TAG, "TranThubToastPresenter");
            if (mThubService == null) {
                mThubService = new TranThubToastPresenter();
            }
            return mThubService;
        }else{
            TranSdkLog.i(TAG, "TranAospToastPresenter");
            if (mAospService == null) {
                mAospService = new TranAospToastPresenter();
            }
            return mAospService;
        }
    }
    /**
     * Returns the view used to display a text toast.
     */
    public View getTextToastView(Context context, CharSequence text){
        // There is no null check here: context and text pass through unchanged, and the adapter's
        // result is returned as is.
        return getService("33171").getTextToastView(context, text);
    }
}
