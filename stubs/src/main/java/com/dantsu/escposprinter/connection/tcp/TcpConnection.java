/*
 * Stand-in for DantSu ESCPOS-ThermalPrinter-Android (served only by JitPack, which is not reachable
 * here). Written from its callers: a TCP link to a network printer.
 */
package com.dantsu.escposprinter.connection.tcp;

import com.dantsu.escposprinter.connection.DeviceConnection;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class TcpConnection extends DeviceConnection {
    private final String address;
    private final int port;
    private final int timeout;
    private Socket socket;

    /**
     * timeout: connect timeout in ms.
     */
    public TcpConnection(String address, int port, int timeout) {
        this.address = address;
        this.port = port;
        this.timeout = timeout;
    }

    @Override
    public TcpConnection connect() throws IOException {
        if (isConnected()) {
            return this;
        }
        socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(address, port), timeout);
            outputStream = socket.getOutputStream();
        } catch (IOException | IllegalArgumentException e) {
            disconnect();
            throw new IOException("Unable to connect to " + address + ":" + port, e);
        }
        return this;
    }

    @Override
    public TcpConnection disconnect() {
        closeStream();
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
        return this;
    }
}
