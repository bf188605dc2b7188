/*
 * Keeps the printer's RFCOMM socket in the volatile mSocket. connect closes any current socket,
 * then opens the new one on a fresh thread. It publishes the socket only once connected and
 * reports error 1005 if that fails. sendData writes on the caller's thread and reports 1009 when
 * no socket is set or a write fails. sendMessage encodes text and goes through sendData, and
 * destroy closes the socket.
 */
package com.example.hoinprinterlib.module.BluetoothUnit;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.example.hoinprinterlib.module.PrinterCallback;
import com.example.hoinprinterlib.module.PrinterModule;
import com.example.hoinprinterlib.utils.DebugLog;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

/**
 * Serial-port-profile link to a paired printer, given by its MAC address. Connecting runs on its
 * own thread and reports state 2; closing reports state 3.
 */
public class BluetoothUnit extends PrinterModule {
    static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final PrinterCallback mCallback;
    private volatile BluetoothSocket mSocket;

    public BluetoothUnit(PrinterCallback cb) {
        mCallback = cb;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void connect(Object obj) {
        super.connect(obj);
        // Closing first means sends made while the new link is connecting fail with 1009 instead
        // of reaching the old printer.
        close();
        String address = (String) obj;
        new Thread(() -> {
            BluetoothSocket socket = null;
            try {
                socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
                        .createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                // Published only after connect returns, so sendData never sees a socket that is
                // still connecting.
                mSocket = socket;
                mCallback.onState(2);
            } catch (Exception e) {
                DebugLog.LogD("bluetooth connect failed: " + e);
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
                mCallback.onError(1005);
            }
        }).start();
    }

    @Override
    public void sendData(byte[] data) {
        super.sendData(data);
        // The volatile field is read once. If close runs in the meantime, the write fails on the
        // closed socket and lands in the catch.
        BluetoothSocket socket = mSocket;
        if (socket == null) {
            mCallback.onError(1009);
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            close();
            mCallback.onError(1009);
        }
    }

    @Override
    public void sendMessage(String message, String charset) {
        super.sendMessage(message, charset);
        // An unknown charset name makes Charset.forName throw to the caller; the error does not
        // reach the callback.
        sendData(message.getBytes(Charset.forName(charset)));
    }

    @Override
    public void destroy() {
        super.destroy();
        close();
        mCallback.onState(3);
    }

    private void close() {
        BluetoothSocket socket = mSocket;
        // Cleared before closing, so other threads stop picking up the socket that is being shut.
        mSocket = null;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
