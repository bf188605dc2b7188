package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import android.bluetooth.BluetoothSocket;

import com.lanvozo.stubs.cashregisters.FiscalRegister;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.InputStream;
import java.io.OutputStream;

/** Joins what the app writes on an RFCOMM socket to the stand-in register's line input, and its answers to what the app reads. */
@Implements(BluetoothSocket.class)
public class RegisterSocketShadow extends ShadowBluetoothSocket {
    static FiscalRegister register;

    @Implementation
    @Override
    protected OutputStream getOutputStream() {
        return register.lineInput();
    }

    @Implementation
    @Override
    protected InputStream getInputStream() {
        return register.lineReplies();
    }

    /** Robolectric hands every connection the same socket; closing one must not refuse the next, as a device's new socket would not. */
    @Implementation
    @Override
    protected void close() {
    }
}
