/*
 * Sends queued byte messages to the accessory's OUT endpoint on one background thread. Callers
 * such as sendAndWait only add to the unbounded queue and never block. The thread takes one
 * message at a time in arrival order and bulk-writes it. Opening and closing follow
 * UsbReadChannel, reusing its ChannelState values for the volatile run flag.
 */
package com.lanvozo.sfsidebarapplication.connections.usb;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UsbWriteChannel {
    private static final String TAG = "UsbWriteChannel";
    private static UsbWriteChannel instance;
    private UsbDeviceConnection deviceConnection;
    private Thread channelThread;
    /**
     * Unbounded. Messages added while no thread runs wait here and are sent once a channel opens,
     * unless closeChannel clears them first.
     */
    private final BlockingQueue<byte[]> messageQueue = new LinkedBlockingQueue<>();
    private volatile UsbReadChannel.ChannelState channelState = UsbReadChannel.ChannelState.CLOSED;

    public static UsbWriteChannel getInstance() {
        if(instance == null) {
            instance = new UsbWriteChannel();
        }

        return instance;
    }

    private UsbWriteChannel() { }

    public void setChannelState(UsbReadChannel.ChannelState newChanelState) {
        channelState = newChanelState;
    }

    public boolean isChannelNeeded() {
        return channelState.equals(UsbReadChannel.ChannelState.CLOSED);
    }

    public void openChannel(UsbDeviceConnection deviceConnection, UsbEndpoint outEndpoint) {
        if (deviceConnection == null) {
            return;
        }

        // Stored even when a live thread makes the call return below; the running thread keeps the
        // connection it was started with.
        this.deviceConnection = deviceConnection;

        if (channelThread != null && channelThread.isAlive()) {
            return;
        }

        channelThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (channelState.equals(UsbReadChannel.ChannelState.OPEN) && !Thread.currentThread().isInterrupted()) {
                    try {
                        // Blocks until a message arrives. The interrupt from closeChannel throws
                        // here, and the catch swallows it and clears the interrupt flag, so the
                        // loop ends only because channelState is already CLOSED.
                        byte[] data = messageQueue.take();
                        int result = deviceConnection.bulkTransfer(
                                outEndpoint,
                                data,
                                data.length,
                                10000
                        );

                        // A negative result, meaning failure or timeout, gets one more attempt
                        // with the same bytes; if that also fails, the message is dropped.
                        if (result < 0) {
                            result = deviceConnection.bulkTransfer(
                                    outEndpoint,
                                    data,
                                    data.length,
                                    10000
                            );
                        }

                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        });

        setChannelState(UsbReadChannel.ChannelState.OPEN);
        channelThread.start();
    }

    /**
     * add never blocks on this unbounded queue, even while the channel is closed.
     */
    public void addMessageToQueue(byte[] data) {
        messageQueue.add(data);
    }

    public synchronized void closeChannel() {
        setChannelState(UsbReadChannel.ChannelState.CLOSED);
        // Unsent messages are dropped, and a sendAndWait waiting on one of them gets null at its
        // timeout.
        messageQueue.clear();
        if (channelThread != null) {
            channelThread.interrupt();
            try {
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
