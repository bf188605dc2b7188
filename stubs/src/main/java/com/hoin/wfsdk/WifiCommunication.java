/*
 * Stand-in for WifiCommunication of the HOIN printer network SDK (a vendor jar that no registry
 * serves). Written from its callers: a TCP socket to the printer, opened on its own thread.
 */
package com.hoin.wfsdk;

import android.os.Handler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.Charset;

/**
 * Tells the handler 0 when connected, 2 when the connection failed and 1 when it was closed.
 */
public class WifiCommunication {
    static final int CONNECT_TIMEOUT_MS = 5000;

    private final Handler mHandler;
    private volatile Socket mSocket;

    public WifiCommunication(Handler handler) {
        mHandler = handler;
    }

    public void initSocket(String host, int port) {
        closeSocket();
        new Thread(() -> {
            Socket socket = new Socket();
            try {
                socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT_MS);
                mSocket = socket;
                mHandler.obtainMessage(0).sendToTarget();
            } catch (IOException | IllegalArgumentException e) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                mHandler.obtainMessage(2).sendToTarget();
            }
        }).start();
    }

    public void sndByte(byte[] data) {
        Socket socket = mSocket;
        if (socket == null) {
            return;
        }
        try {
            OutputStream out = socket.getOutputStream();
            out.write(data);
            out.flush();
        } catch (IOException e) {
            closeSocket();
            mHandler.obtainMessage(1).sendToTarget();
        }
    }

    public void sendMsg(String message, String charset) {
        sndByte(message.getBytes(charset == null ? Charset.defaultCharset() : Charset.forName(charset)));
    }

    /**
     * One byte already received from the printer, or -1 when none is waiting.
     */
    public int revByte() {
        Socket socket = mSocket;
        if (socket == null) {
            return -1;
        }
        try {
            InputStream in = socket.getInputStream();
            return in.available() > 0 ? in.read() : -1;
        } catch (IOException e) {
            return -1;
        }
    }

    public void close() {
        if (closeSocket()) {
            mHandler.obtainMessage(1).sendToTarget();
        }
    }

    private boolean closeSocket() {
        Socket socket = mSocket;
        mSocket = null;
        if (socket == null) {
            return false;
        }
        try {
            socket.close();
        } catch (IOException ignored) {
        }
        return true;
    }
}
