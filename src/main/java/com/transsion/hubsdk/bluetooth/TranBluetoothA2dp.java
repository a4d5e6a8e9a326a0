/*
 * Wraps operations on a BluetoothA2dp profile and a BluetoothAdapter. It can read the active
 * device, read a connection state as an int from the adapter, and connect a given device. Each
 * method takes the target object as an argument rather than storing it.
 */
package com.transsion.hubsdk.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class TranBluetoothA2dp {
    public TranBluetoothA2dp() {
        throw new RuntimeException("Stub!");
    }

    public BluetoothDevice getActiveDevice(BluetoothA2dp bluetoothA2dp) {
        throw new RuntimeException("Stub!");
    }

    public int getConnectionStateFromAdapter(BluetoothAdapter bluetoothAdapter) {
        throw new RuntimeException("Stub!");
    }

    public boolean connect(BluetoothA2dp bluetoothA2dp, BluetoothDevice activeDevice) {
        throw new RuntimeException("Stub!");
    }
}
