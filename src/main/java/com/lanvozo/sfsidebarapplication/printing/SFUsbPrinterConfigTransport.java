/*
 * Sends raw command bytes to a USB-attached printer for the network configurator. sendAll picks a
 * device, obtains permission if needed, opens a connection, claims an interface and writes each
 * payload in order with a bulk transfer. Once the connection is open, it is closed on every path.
 * Setup problems surface as PrinterException and an incomplete transfer as IOException.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import java.io.IOException;
import java.util.HashMap;

final class SFUsbPrinterConfigTransport {

    /**
     * Time limit for each bulkTransfer; a write that does not finish in time returns fewer bytes
     * or a negative value and counts as a failure.
     */
    private static final int USB_TRANSFER_TIMEOUT_MS = 5000;

    private final Context appContext;
    private final UsbManager usbManager;

    SFUsbPrinterConfigTransport(Context context) {
        this.appContext = context.getApplicationContext();
        this.usbManager = (UsbManager) appContext.getSystemService(Context.USB_SERVICE);
    }

    void sendAll(byte[]... payloads) throws PrinterException, IOException {
        UsbDevice usbDevice = findPrinterDevice();
        if (usbDevice == null) {
            throw new PrinterException("Nincs csatlakoztatott nyomtató");
        }

        if (!usbManager.hasPermission(usbDevice)) {
            // The permission request goes through the simple driver's helper, then permission is
            // checked again, so a refused request ends here.
            SFPrinterSimpleDriverUSB.waitForUserPermissionResponse(appContext, usbManager, usbDevice);
            if (!usbManager.hasPermission(usbDevice)) {
                throw new PrinterException("Nincs jogosultság a nyomtatáshoz");
            }
        }

        UsbDeviceConnection usbConnection = usbManager.openDevice(usbDevice);
        if (usbConnection == null) {
            throw new PrinterException("Nem sikerült az USB kapcsolat létesítése");
        }

        UsbInterface usbInterface = getPrintingInterface(usbDevice);
        // Direction 0 equals UsbConstants.USB_DIR_OUT, so this finds the first bulk endpoint that
        // writes from host to device.
        UsbEndpoint endpointOut = getEndpoint(usbInterface, 0);
        if (endpointOut == null) {
            // Closed by hand because the try/finally that normally closes the connection has not
            // started yet.
            usbConnection.close();
            throw new PrinterException("Nincs BULK OUT endpoint");
        }

        try {
            // force = true asks Android to detach any kernel driver that holds the interface
            // before claiming it.
            if (!usbConnection.claimInterface(usbInterface, true)) {
                throw new PrinterException("Az USB interface már használatban van");
            }

            // Payloads are sent one by one in array order; a short transfer throws, and the
            // remaining payloads are not sent.
            for (byte[] payload : payloads) {
                transferPayload(usbConnection, endpointOut, payload);
            }
        } finally {
            usbConnection.close();
        }
    }

    /**
     * Prefers the first device that exposes an interface of class 7. Otherwise it falls back to
     * whichever device the HashMap yields first, so with several non-matching devices the choice
     * is not fixed.
     */
    private UsbDevice findPrinterDevice() {
        HashMap<String, UsbDevice> devices = usbManager.getDeviceList();
        if (devices == null || devices.isEmpty()) {
            return null;
        }

        for (UsbDevice device : devices.values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == 7) {
                    return device;
                }
            }
        }

        return devices.values().iterator().next();
    }

    private static UsbInterface getPrintingInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == 7) {
                return usbInterface;
            }
        }
        // Without a class 7 interface the first interface is used, which is what happens to a
        // fallback device from findPrinterDevice.
        return device.getInterface(0);
    }

    private static UsbEndpoint getEndpoint(UsbInterface usbInterface, int direction) {
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && endpoint.getDirection() == direction) {
                return endpoint;
            }
        }
        return null;
    }

    private static void transferPayload(UsbDeviceConnection connection, UsbEndpoint endpoint, byte[] payload) throws IOException {
        int transferredBytes = connection.bulkTransfer(endpoint, payload, payload.length, USB_TRANSFER_TIMEOUT_MS);
        if (transferredBytes != payload.length) {
            throw new IOException("USB küldés sikertelen");
        }
    }
}
