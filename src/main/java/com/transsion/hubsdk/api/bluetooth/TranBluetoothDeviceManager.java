/*
 * Wraps Bluetooth device operations for battery level, bonding and connection state. Each method
 * forwards to an adapter that TranVersion.isIntegratedThubCore picks for a version string fixed in
 * that method. The Thub and AOSP adapters are created lazily and cached in this instance, so
 * different methods of one manager may be served by different adapters.
 */
package com.transsion.hubsdk.api.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.transsion.hubsdk.aosp.bluetooth.TranAospBluetoothDevice;
import com.transsion.hubsdk.common.util.TranSdkLog;
import com.transsion.hubsdk.common.version.TranVersion;
import com.transsion.hubsdk.core.bluetooth.TranThubBluetoothDevice;
import com.transsion.hubsdk.interfaces.bluetooth.ITranBluetoothDeviceAdapter;

public class TranBluetoothDeviceManager {
    private static final String TAG = TranBluetoothDeviceManager.class.getSimpleName();

    private TranAospBluetoothDevice mAospService;
    private TranThubBluetoothDevice mThubService;

    /**
     * Logs the branch taken, then returns the cached adapter for that branch, constructing it on
     * the first request.
     */
    public ITranBluetoothDeviceAdapter getService(String version) {
        if (TranVersion.isIntegratedThubCore(version)){
            TranSdkLog.i(TAG,"TranThubBluetoothDevice");
            if (mThubService == null){
                mThubService = new TranThubBluetoothDevice();
            }
            return mThubService;
        }else {
            TranSdkLog.i(TAG, "TranAospBluetoothDevice");
            if (mAospService == null) {
                mAospService = new TranAospBluetoothDevice();
            }
            return mAospService;
        }
    }

    public int getBatteryLevel(BluetoothDevice bluetoothDevice){
       return getService("33161").getBatteryLevel(bluetoothDevice);
    }

    public boolean removeBond(BluetoothDevice bluetoothDevice){
       return getService("33161").removeBond(bluetoothDevice);
    }

    public boolean createBond(BluetoothDevice bluetoothDevice){
        return getService("33161").createBond(bluetoothDevice);
    }

    /**
     * Checks a different version string from the other one-argument methods, so it may be served
     * by the other adapter.
     */
    public boolean isConnected(BluetoothDevice bluetoothDevice){
        return getService("33141").isConnected(bluetoothDevice);
    }

    /**
     * Unlike the one-argument overload, also forwards the transport value and checks a different
     * version string.
     */
    public boolean createBond(BluetoothDevice bluetoothDevice, int transport){
        return getService("33171").createBond(bluetoothDevice,transport);
    }
}
