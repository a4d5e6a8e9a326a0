/*
 * Declares bonding, connection and battery queries on a BluetoothDevice passed per call;
 * createBond is overloaded with and without a transport argument.
 */
package com.transsion.hubsdk.interfaces.bluetooth;

import android.bluetooth.BluetoothDevice;

public interface ITranBluetoothDeviceAdapter {
    boolean createBond(BluetoothDevice bluetoothDevice, int transport);

    boolean createBond(BluetoothDevice bluetoothDevice);

    boolean removeBond(BluetoothDevice bluetoothDevice);

    boolean isConnected(BluetoothDevice bluetoothDevice);

    int getBatteryLevel(BluetoothDevice bluetoothDevice);
}
