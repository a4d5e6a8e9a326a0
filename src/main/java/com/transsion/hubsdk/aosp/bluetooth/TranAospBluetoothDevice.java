/*
 * Wraps BluetoothDevice operations for bonding, unbonding, battery level and the connection check,
 * calling each one by reflection on the device's runtime class. Each call looks its method up
 * again rather than caching it. Boolean results turn anything but Boolean.TRUE, null included,
 * into false.
 */
package com.transsion.hubsdk.aosp.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.bluetooth.ITranBluetoothDeviceAdapter;

import java.lang.reflect.Method;

public class TranAospBluetoothDevice implements ITranBluetoothDeviceAdapter {

    public TranAospBluetoothDevice() {
    }

    @Override
    public boolean createBond(BluetoothDevice tranInstance){
        // A null device throws a NullPointerException at getClass, before any reflection takes
        // place.
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "createBond");
        return Boolean.TRUE.equals(TranDoorMan.invokeMethod(method , tranInstance));
    }

    @Override
    public boolean createBond(BluetoothDevice tranInstance, int transport){
        // This selects the overload that takes an int transport. The value is autoboxed for
        // invokeMethod and then passed through unchanged.
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "createBond", int.class);
        return Boolean.TRUE.equals(TranDoorMan.invokeMethod(method , tranInstance, transport));
    }

    @Override
    public int getBatteryLevel(BluetoothDevice tranInstance){
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "getBatteryLevel");
        // A null result from a failed call reads as an unknown level (-1).
        Object level = TranDoorMan.invokeMethod(method , tranInstance);
        return level instanceof Integer ? (int) level : -1;
    }

    @Override
    public boolean isConnected(BluetoothDevice tranInstance) {
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "isConnected");
        // The result is true only when the invoked method yields Boolean.TRUE.
        return Boolean.TRUE.equals(TranDoorMan.invokeMethod(method, tranInstance));
    }

    @Override
    public boolean removeBond(BluetoothDevice tranInstance){
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "removeBond");
        // A null from invokeMethod reads as false, like the others.
        return Boolean.TRUE.equals(TranDoorMan.invokeMethod(method , tranInstance));
    }

}
