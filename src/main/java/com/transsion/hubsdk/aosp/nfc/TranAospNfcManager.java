package com.transsion.hubsdk.aosp.nfc;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import com.transsion.hubsdk.TranHubSdkManager;
import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.nfc.ITranNfcManagerAdapter;

import java.lang.reflect.Method;

public class TranAospNfcManager implements ITranNfcManagerAdapter {

    private static final String TAG = "TranAospNfcManager";
    private NfcManager mNfcManager;
    private Context mContext;

    public TranAospNfcManager(){
        this.mContext = TranHubSdkManager.getContext();
        // getSystemService can return null on devices without NFC, and the methods below would
        // then throw.
        this.mNfcManager = (NfcManager) mContext.getSystemService(Context.NFC_SERVICE);
    }

    @Override
    public boolean disable() {
        // The no-argument "disable" method is looked up by reflection on the runtime class of the
        // default NFC adapter.
        NfcAdapter adapter = mNfcManager.getDefaultAdapter();
        // A device without NFC has no adapter; there is nothing to turn off.
        if (adapter == null) return false;
        Method disableMethod = TranDoorMan.getMethod(adapter.getClass(), "disable");
        Object result = TranDoorMan.invokeMethod(disableMethod, adapter);
        // Any non-Boolean result, including null from a failed invoke, is reported as false.
        return (result instanceof Boolean) ? (Boolean) result : false;
    }

    @Override
    public boolean enable() {
        // Same reflective pattern as disable, looking up the no-argument "enable" method.
        NfcAdapter adapter = mNfcManager.getDefaultAdapter();
        if (adapter == null) return false;
        Method enableMethod = TranDoorMan.getMethod(adapter.getClass(), "enable");
        Object result = TranDoorMan.invokeMethod(enableMethod, adapter);
        return (result instanceof Boolean) ? (Boolean) result : false;
    }
}
