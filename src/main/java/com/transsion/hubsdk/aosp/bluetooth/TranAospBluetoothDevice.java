package com.transsion.hubsdk.aosp.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.transsion.hubsdk.common.reflect.TranDoorMan;
import com.transsion.hubsdk.interfaces.bluetooth.ITranBluetoothDeviceAdapter;

import java.lang.reflect.Method;

/**
 * Each call resolves the BluetoothDevice method by name at call time, so nothing is cached between
 * calls.
 */
public class TranAospBluetoothDevice implements ITranBluetoothDeviceAdapter {

    public TranAospBluetoothDevice() {
    }

    @Override
    public boolean createBond(BluetoothDevice tranInstance){
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "createBond");
        return (boolean) TranDoorMan.invokeMethod(method , tranInstance);
    }

    @Override
    public boolean createBond(BluetoothDevice tranInstance, int transport){
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "createBond", int.class);
        return (boolean) TranDoorMan.invokeMethod(method , tranInstance, transport);
    }

    @Override
    public int getBatteryLevel(BluetoothDevice tranInstance){
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "getBatteryLevel");
        // The int cast unboxes the reflective result, so a null return throws instead of yielding
        // a level.
        return (int) TranDoorMan.invokeMethod(method , tranInstance);
    }

    @Override
    public boolean isConnected(BluetoothDevice tranInstance) {
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "isConnected");
        return (boolean) TranDoorMan.invokeMethod(method, tranInstance);
    }

    @Override
    public boolean removeBond(BluetoothDevice tranInstance){
        Method method = TranDoorMan.getMethod(tranInstance.getClass(), "removeBond");
        // Result is unboxed like the others; a null from invokeMethod fails here.
        return (boolean)TranDoorMan.invokeMethod(method , tranInstance);
    }

}
