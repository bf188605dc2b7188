/*
 * Runs one background thread that repeatedly bulk-reads the accessory's IN endpoint and passes
 * each non-empty chunk to UsbHostConnection.onUsbBytesArrived. The volatile channelState is the
 * loop's run flag. openChannel sets it OPEN before starting the thread, and closeChannel sets it
 * CLOSED, interrupts the thread and briefly joins it.
 */
package com.lanvozo.sfsidebarapplication.connections.usb;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

public class UsbReadChannel {
    private static final String TAG = "UsbReadChannel";
    private static UsbReadChannel instance;
    private UsbDeviceConnection deviceConnection;
    private Thread channelThread;
    private volatile ChannelState channelState = ChannelState.CLOSED;

    public static UsbReadChannel getInstance() {
        if(instance == null) {
            instance = new UsbReadChannel();
        }

        return instance;
    }

    private UsbReadChannel() { }

    public void setChannelState(ChannelState newChanelState) {
        channelState = newChanelState;
    }

    /**
     * True only when CLOSED, so connectToTerminal skips a channel already marked OPEN.
     */
    public boolean isChannelNeeded() {
        return channelState.equals(ChannelState.CLOSED);
    }

    public void openChannel(UsbDeviceConnection deviceConnection, UsbEndpoint inEndpoint) {
        if(deviceConnection == null) {
            return;
        }

        // While an earlier thread is still alive, the call does nothing.
        if(channelThread != null && channelThread.isAlive()) {
            return;
        }

        this.deviceConnection = deviceConnection;

        channelThread = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[1024];
                int bytesRead;

                    while (channelState.equals(ChannelState.OPEN) && !Thread.currentThread().isInterrupted()) {
                        try {
                            // Waits up to 5000 ms. A timeout or an error gives a negative count,
                            // which is skipped, so polling continues until the state changes or
                            // the thread is interrupted.
                            bytesRead = deviceConnection.bulkTransfer(inEndpoint, buffer, buffer.length, 5000);
                            if (bytesRead > 0) {
                                UsbHostConnection.getInstance().onUsbBytesArrived(buffer, bytesRead);
                            }
                        } catch (Exception e) {
                            // An exception marks the channel closed and ends the loop.
                            closeChannel();
                            break;
                        }
                    }
            }
        });

        // Set before start, because the loop exits at once if it first sees CLOSED.
        setChannelState(ChannelState.OPEN);
        channelThread.start();
    }

    public synchronized void closeChannel() {
        setChannelState(ChannelState.CLOSED);
        if (channelThread != null) {
            channelThread.interrupt();
            try {
                // Waits at most 500 ms, and the field is cleared only if the thread has actually
                // ended.
                channelThread.join(500);
            } catch (InterruptedException ignored) {
                channelThread.interrupt();
            }
        }
        if (channelThread != null && !channelThread.isAlive()) {
            channelThread = null;
        }
    }

    public enum ChannelState {
        OPEN,
        CLOSED
    }
}
