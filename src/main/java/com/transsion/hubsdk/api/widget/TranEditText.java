/*
 * Forwards EditText calls to one of two adapters: getService asks TranVersion whether an API
 * identifier is integrated in the Thub core, then returns a cached TranThubEditText or
 * TranAospEditText, creating it on first use.
 */
package com.transsion.hubsdk.api.widget;

import android.widget.EditText;

import com.transsion.hubsdk.aosp.widget.TranAospEditText;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.widget.TranThubEditText;
import com.transsion.hubsdk.interfaces.widget.ITranEditTextAdapter;

public class TranEditText {
    private static final String TAG = TranEditText.class.getSimpleName();
    private TranAospEditText mAospService;
    private TranThubEditText mThubService;
    /**
     * The choice is made again on every call, so both fields can end up set. Each call also logs
     * which branch was taken.
     */
    public ITranEditTextAdapter getService(String api) {

        if (TranVersion.isIntegratedThubCore(api)){
            TranSdkLog.i(TAG, "TranThubEditText");
            if (mThubService == null) {
                mThubService = new TranThubEditText();
            }
            return mThubService;
        }else {
            TranSdkLog.i(TAG, "TranAospEditText");
            if (mAospService == null) {
                mAospService = new TranAospEditText();
            }
            return mAospService;
        }
    }
    /**
     * [Common Phrases] true:open false:close
     */
    public void setSupportCommonPhrase(EditText view, boolean support){
        // A null view is rejected here, before any adapter is chosen, logged or created.
        if (view == null) {
            throw new IllegalArgumentException("view cannot be null");
        } else {
            getService("33161").setSupportCommonPhrase(view, support);
        }
    }
}
