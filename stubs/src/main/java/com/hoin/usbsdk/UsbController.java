/*
 * Stand-in for UsbController of the HOIN printer USB SDK (a vendor jar that no registry serves).
 * Written from its callers: finds the printer by vendor/product id, asks for permission and writes
 * and reads bytes over the device's bulk endpoints through Android's UsbManager.
 */
package com.hoin.usbsdk;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Handler;

import java.nio.charset.Charset;

/**
 * Tells the handler 0 when permission is granted and 1 when it is refused.
 */
public class UsbController {
    static final String ACTION_PERMISSION = "com.hoin.usbsdk.USB_PERMISSION";

    private final Context mContext;
    private final Handler mHandler;
    private final UsbManager mManager;
    private UsbDevice mOpened;
    private UsbDeviceConnection mConnection;
    private UsbEndpoint mOut;
    private UsbEndpoint mIn;
    private boolean mReceiverRegistered;

    private final BroadcastReceiver mPermissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            boolean granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                    || (device != null && mManager.hasPermission(device));
            mHandler.obtainMessage(granted ? 0 : 1).sendToTarget();
        }
    };

    public UsbController(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        mManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public UsbDevice getDev(int vendorId, int productId) {
        for (UsbDevice device : mManager.getDeviceList().values()) {
            if (device.getVendorId() == vendorId && device.getProductId() == productId) {
                return device;
            }
        }
        return null;
    }

    public boolean isHasPermission(UsbDevice device) {
        return mManager.hasPermission(device);
    }

    public void getPermission(UsbDevice device) {
        if (!mReceiverRegistered) {
            IntentFilter filter = new IntentFilter(ACTION_PERMISSION);
            if (Build.VERSION.SDK_INT >= 33) {
                mContext.registerReceiver(mPermissionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mContext.registerReceiver(mPermissionReceiver, filter);
            }
            mReceiverRegistered = true;
        }
        Intent intent = new Intent(ACTION_PERMISSION).setPackage(mContext.getPackageName());
        mManager.requestPermission(device, PendingIntent.getBroadcast(mContext, 0, intent,
                PendingIntent.FLAG_MUTABLE));
    }

    public void sendByte(byte[] data, UsbDevice device) {
        if (!open(device) || mOut == null) {
            return;
        }
        int sent = 0;
        while (sent < data.length) {
            int len = Math.min(data.length - sent, 16384);
            int n = mConnection.bulkTransfer(mOut, data, sent, len, 3000);
            if (n <= 0) {
                return;
            }
            sent += n;
        }
    }

    public void sendMsg(String message, String charset, UsbDevice device) {
        sendByte(message.getBytes(Charset.forName(charset)), device);
    }

    /**
     * One byte from the printer, or -1 when it sent nothing within 50 ms.
     */
    public int revByte(UsbDevice device) {
        if (!open(device) || mIn == null) {
            return -1;
        }
        byte[] buffer = new byte[Math.max(1, mIn.getMaxPacketSize())];
        int n = mConnection.bulkTransfer(mIn, buffer, buffer.length, 50);
        return n > 0 ? buffer[0] & 0xFF : -1;
    }

    public void close() {
        if (mConnection != null) {
            mConnection.close();
        }
        mConnection = null;
        mOpened = null;
        mOut = null;
        mIn = null;
        if (mReceiverRegistered) {
            mContext.unregisterReceiver(mPermissionReceiver);
            mReceiverRegistered = false;
        }
    }

    private synchronized boolean open(UsbDevice device) {
        if (device.equals(mOpened) && mConnection != null) {
            return true;
        }
        UsbDeviceConnection connection = mManager.openDevice(device);
        if (connection == null) {
            return false;
        }
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface intf = device.getInterface(i);
            UsbEndpoint out = null;
            UsbEndpoint in = null;
            for (int e = 0; e < intf.getEndpointCount(); e++) {
                UsbEndpoint ep = intf.getEndpoint(e);
                if (ep.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                    continue;
                }
                if (ep.getDirection() == UsbConstants.USB_DIR_OUT) {
                    out = ep;
                } else {
                    in = ep;
                }
            }
            if (out != null && connection.claimInterface(intf, true)) {
                if (mConnection != null) {
                    mConnection.close();
                }
                mConnection = connection;
                mOpened = device;
                mOut = out;
                mIn = in;
                return true;
            }
        }
        connection.close();
        return false;
    }
}
