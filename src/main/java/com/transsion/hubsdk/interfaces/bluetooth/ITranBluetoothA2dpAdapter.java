/*
 * Declares Bluetooth A2DP operations that take the framework profile or adapter object as an
 * argument on every call rather than holding one.
 */
package com.transsion.hubsdk.interfaces.bluetooth;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public interface ITranBluetoothA2dpAdapter {
    boolean connect(BluetoothA2dp a2dp , BluetoothDevice bluetoothDevice);

    BluetoothDevice getActiveDevice(BluetoothA2dp bluetoothA2dp);

    int getConnectionStateFromAdapter(BluetoothAdapter bluetoothAdapter);
}
