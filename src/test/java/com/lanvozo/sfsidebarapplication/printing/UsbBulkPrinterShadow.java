/*
 * Routes the bytes the app writes to a USB bulk endpoint into a UsbBulkPrinter held in a static
 * field, so a test can read back exactly what was sent. attach stores that printer and registers a
 * printer-class device through SerialLineShadow.plugIn; both bulkTransfer overloads then hand OUT
 * transfers to it. attach has to run before the first transfer, because the field is null until
 * then.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;

import com.lanvozo.sfsidebarapplication.connections.terminalvendors.SerialLineShadow;
import com.lanvozo.stubs.printers.UsbBulkPrinter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;

/** Joins the bulk OUT endpoint of Robolectric's USB connection to a stand-in USB printer. */
@Implements(UsbDeviceConnection.class)
public class UsbBulkPrinterShadow extends ShadowUsbDeviceConnection {
    /**
     * Static, so every connection this shadow covers writes to the same printer, and each attach
     * call replaces it.
     */
    private static UsbBulkPrinter printer;

    /** Plugs in a printer-class device with the given ids, permission granted, that the stand-in takes. */
    public static UsbDevice attach(Context context, UsbBulkPrinter usbPrinter, int vendorId, int productId, String path) {
        printer = usbPrinter;
        return SerialLineShadow.plugIn(context, path, vendorId, productId, 0, "Stand-in", "Printer",
                new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2), "printer");
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        // Transfers from the device to the host are answered with 0 bytes, so the app never reads
        // anything back.
        if (endpoint.getDirection() != UsbConstants.USB_DIR_OUT) return 0;
        printer.fromHost(buffer, offset, length);
        // Reports the whole length as written, so a caller that repeats until every byte is sent
        // finishes in one call.
        return length;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        // The overload without an offset starts at 0: a 24-byte buffer sent with length 24 reaches
        // the printer whole.
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }
}
