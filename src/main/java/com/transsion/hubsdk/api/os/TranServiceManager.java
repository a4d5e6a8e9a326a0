/*
 * Lists service names and looks one up by name through an ITranServiceManagerAdapter chosen by
 * TranVersion.isIntegratedThubCore. The Thub or Aosp implementation is built on first use and
 * reused from a field.
 */
package com.transsion.hubsdk.api.os;

import android.os.IBinder;

import com.transsion.hubsdk.aosp.os.TranAospServiceManager;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.os.TranThubServiceManager;
import com.transsion.hubsdk.interfaces.os.ITranServiceManagerAdapter;

public class TranServiceManager {

    private static final String TAG = TranNvramManager.class.getSimpleName();
    private TranThubServiceManager mThubService;
    private TranAospServiceManager mAospService;

    public ITranServiceManagerAdapter getService(String versionCode) {
        ITranServiceManagerAdapter serviceManagerService;

        if (TranVersion.isIntegratedThubCore(versionCode)) {
            TranSdkLog.i(TAG, "TranThubServiceManager");
            if (mThubService == null) {
                mThubService = new TranThubServiceManager();
            }
            serviceManagerService = mThubService;
        } else {
            TranSdkLog.i(TAG, "TranAospServiceManager");
            if (mAospService == null) {
                mAospService = new TranAospServiceManager();
            }
            serviceManagerService = mAospService;
        }
        return serviceManagerService;
    }

    public String[] listServices(){
        // listServices and checkService pass different version codes, so on one instance they may
        // go to different adapters.
        return getService("33101").listServices();
    }

    public IBinder checkService(String name) {
        // The IBinder comes from the adapter unchanged, and name is not checked here.
        return getService("33171").checkService(name);
    }

}
