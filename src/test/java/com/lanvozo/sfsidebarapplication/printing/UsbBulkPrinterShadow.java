package com.lanvozo.sfsidebarapplication.printing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.lanvozo.stubs.printers.UsbBulkPrinter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Joins the bulk OUT endpoint of Robolectric's USB connection to a stand-in USB printer. */
@Implements(UsbDeviceConnection.class)
public class UsbBulkPrinterShadow extends ShadowUsbDeviceConnection {
    private static UsbBulkPrinter printer;

    /** Plugs in a printer-class device with the given ids, permission granted, that the stand-in takes. */
    public static UsbDevice attach(Context context, UsbBulkPrinter usbPrinter, int vendorId, int productId, String path) {
        printer = usbPrinter;
        UsbInterface printing = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printing.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, "printer", 0, 50);
        configuration.setInterfaces(new UsbInterface[]{printing});
        UsbDevice device = ReflectionHelpers.callConstructor(UsbDevice.class,
                ClassParameter.from(String.class, path),
                ClassParameter.from(int.class, vendorId), ClassParameter.from(int.class, productId),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(String.class, "Stand-in"), ClassParameter.from(String.class, "Printer"),
                ClassParameter.from(String.class, "1.0"),
                ClassParameter.from(UsbConfiguration[].class, new UsbConfiguration[]{configuration}),
                ClassParameter.from(IUsbSerialReader.class, new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                }),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false));
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        if (endpoint.getDirection() != UsbConstants.USB_DIR_OUT) return 0;
        printer.fromHost(buffer, offset, length);
        return length;
    }

    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }
}
