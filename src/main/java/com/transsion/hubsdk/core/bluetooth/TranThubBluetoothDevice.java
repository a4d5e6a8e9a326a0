/*
 * Adapts Bluetooth device queries and bonding to ITranBluetoothDeviceAdapter by forwarding each
 * call, with its arguments unchanged, to a single TranBluetoothDevice instance and returning that
 * instance's result as is.
 */
package com.transsion.hubsdk.core.bluetooth;

import android.bluetooth.BluetoothDevice;

import com.transsion.hubsdk.bluetooth.TranBluetoothDevice;
import com.transsion.hubsdk.interfaces.bluetooth.ITranBluetoothDeviceAdapter;

public class TranThubBluetoothDevice implements ITranBluetoothDeviceAdapter {
    /**
     * Created together with the adapter and shared by every method; no method here checks it for
     * null or catches what it throws.
     */
    private TranBluetoothDevice mTranBluetoothDevice = new TranBluetoothDevice();

    @Override
    public int getBatteryLevel(BluetoothDevice device) {
        return mTranBluetoothDevice.getBatteryLevel(device);
    }

    @Override
    public boolean isConnected(BluetoothDevice device) {
        return mTranBluetoothDevice.isConnected(device);
    }

    @Override
    public boolean removeBond(BluetoothDevice device) {
        return mTranBluetoothDevice.removeBond(device);
    }

    @Override
    public boolean createBond(BluetoothDevice device, int transport) {
        return mTranBluetoothDevice.createBond(device, transport);
    }

    @Override
    public boolean createBond(BluetoothDevice device) {
        return mTranBluetoothDevice.createBond(device);
    }
}
