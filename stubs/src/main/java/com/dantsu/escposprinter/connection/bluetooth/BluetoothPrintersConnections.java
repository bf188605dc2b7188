/*
 * Stand-in for DantSu ESCPOS-ThermalPrinter-Android (served only by JitPack, which is not reachable
 * here). Written from its callers: the devices paired with this terminal.
 */
package com.dantsu.escposprinter.connection.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BluetoothPrintersConnections {
    /**
     * One connection per bonded device; empty without Bluetooth.
     */
    @SuppressLint("MissingPermission")
    public BluetoothConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = adapter == null ? null : adapter.getBondedDevices();
        List<BluetoothConnection> list = new ArrayList<>();
        if (bonded != null) {
            for (BluetoothDevice device : bonded) {
                list.add(new BluetoothConnection(device));
            }
        }
        return list.toArray(new BluetoothConnection[0]);
    }
}
