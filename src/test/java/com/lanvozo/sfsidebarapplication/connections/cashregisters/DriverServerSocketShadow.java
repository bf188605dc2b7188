package com.lanvozo.sfsidebarapplication.connections.cashregisters;

import android.net.LocalServerSocket;
import android.net.LocalSocket;
import android.net.LocalSocketAddress;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

/**
 * The local server socket that AEEService opens for its native driver (Robolectric has none): only that
 * driver would connect, and the AeePrinter stand-in takes its place, so accept() waits until it is closed.
 */
@Implements(LocalServerSocket.class)
public class DriverServerSocketShadow {
    private final CountDownLatch closed = new CountDownLatch(1);
    private String name;

    @Implementation
    protected void __constructor__(String name) {
        this.name = name;
    }

    @Implementation
    protected LocalSocketAddress getLocalSocketAddress() {
        return new LocalSocketAddress(name);
    }

    @Implementation
    protected LocalSocket accept() throws IOException {
        try {
            closed.await();
        } catch (InterruptedException ignored) {
        }
        throw new IOException("closed");
    }

    @Implementation
    protected void close() {
        closed.countDown();
    }
}
