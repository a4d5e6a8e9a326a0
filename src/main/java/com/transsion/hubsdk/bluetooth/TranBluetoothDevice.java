/*
 * Wraps bonding and status operations on a BluetoothDevice: creating and removing a bond, reading
 * a battery level and checking connection. No device is stored; each call takes it as an argument.
 */
package com.transsion.hubsdk.bluetooth;

import android.bluetooth.BluetoothDevice;

public class TranBluetoothDevice {
    public TranBluetoothDevice() {
        throw new RuntimeException("Stub!");
    }

    public boolean removeBond(BluetoothDevice bluetoothDevice) {
        throw new RuntimeException("Stub!");
    }

    public int getBatteryLevel(BluetoothDevice bluetoothDevice) {
        throw new RuntimeException("Stub!");
    }

    public boolean isConnected(BluetoothDevice device) {
        throw new RuntimeException("Stub!");
    }

    public boolean createBond(BluetoothDevice t) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Overload of createBond that also takes a transport int, which the single-argument form above
     * does not.
     */
    public boolean createBond(BluetoothDevice bluetoothDevice, int transport) {
        throw new RuntimeException("Stub!");
    }
}
