/*
 * Routes A2DP calls, and one adapter query, to platform methods through reflection. Results of an
 * unexpected type become fixed defaults.
 */
package com.transsion.hubsdk.aosp.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.bluetooth.ITranBluetoothA2dpAdapter;

import java.lang.reflect.Method;

public class TranAospBluetoothA2dp implements ITranBluetoothA2dpAdapter{
    /**
     * This is resolved once, when the class loads. connect and getActiveDevice share it, while
     * getConnectionStateFromAdapter looks its method up on the adapter's runtime class instead.
     */
    private static Class<?> sClassName = TranDoorMan.getClass("android.bluetooth.BluetoothA2dp");

    @Override
    public boolean connect(BluetoothA2dp tranInstance, BluetoothDevice device) {
        Method method = TranDoorMan.getMethod(sClassName, "connect", BluetoothDevice.class);
        // A null result from a failed call reads as false.
        return Boolean.TRUE.equals(TranDoorMan.invokeMethod(method, tranInstance, device));
    }

    @Override
    public BluetoothDevice getActiveDevice(BluetoothA2dp tranInstance) {
        Method method = TranDoorMan.getMethod(sClassName, "getActiveDevice");
        // No default is applied here, so a null result reaches the caller as null and must be
        // checked.
        return (BluetoothDevice) TranDoorMan.invokeMethod(method, tranInstance);
    }

    @Override
    public int getConnectionStateFromAdapter(BluetoothAdapter tranInstance){
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "getConnectionState");
        Object state = TranDoorMan.invokeMethod(method, tranInstance);
        // A non-Integer result, including null, becomes STATE_DISCONNECTED. For example, a
        // returned Integer 2 comes back as 2.
        return state instanceof Integer ? (int) state : BluetoothAdapter.STATE_DISCONNECTED;
    }
}
