/*
 * Emulates a USB serial device in Robolectric tests and connects its bulk transfers to a
 * SerialTerminal. A test calls attach, which keeps the terminal in a static field and plugs in a
 * device with one CDC data interface that has a bulk IN and a bulk OUT endpoint. plugIn builds
 * that device and registers it with the shadow UsbManager with permission granted. When the app
 * later opens the device, writes on the OUT endpoint go to the terminal's fromHost and reads on
 * the IN endpoint are filled by its toHost. attach must run before the app transfers anything.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors;

import android.content.Context;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUsbDeviceConnection;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.lanvozo.stubs.terminals.SerialTerminal;

import static org.robolectric.Shadows.shadowOf;

/**
 * Joins the bulk endpoints of Robolectric's USB connection to a stand-in serial terminal: what the
 * app writes goes to the terminal, what it reads comes from it.
 */
@Implements(UsbDeviceConnection.class)
public class SerialLineShadow extends ShadowUsbDeviceConnection {
    /**
     * Static, so every connection shadow that Robolectric creates reaches the terminal set by the
     * last attach, and each attach replaces it; a transfer before any attach throws
     * NullPointerException.
     */
    private static SerialTerminal terminal;

    /** Plugs in a CDC-ACM device with the given ids, permission granted, that the terminal answers on. */
    public static void attach(Context context, SerialTerminal serialTerminal, int vendorId, int productId) {
        attach(context, serialTerminal, vendorId, productId, "Card terminal");
    }

    /** The same, with the product name that the device reports. */
    public static void attach(Context context, SerialTerminal serialTerminal, int vendorId, int productId, String product) {
        attach(context, serialTerminal, vendorId, productId, "Stand-in", product, "data");
    }

    /** The same, with the manufacturer, product and interface names that the device reports. */
    public static void attach(Context context, SerialTerminal serialTerminal, int vendorId, int productId,
                              String manufacturer, String product, String interfaceName) {
        terminal = serialTerminal;
        plugIn(context, "/dev/bus/usb/001/002", vendorId, productId, 2, manufacturer, product,
                new UsbInterface(0, 0, interfaceName, UsbConstants.USB_CLASS_CDC_DATA, 0, 0), "serial");
    }

    /** Plugs in a device whose one interface has a bulk IN and a bulk OUT endpoint, permission granted. */
    public static UsbDevice plugIn(Context context, String path, int vendorId, int productId, int deviceClass,
                                   String manufacturer, String product, UsbInterface usbInterface, String configurationName) {
        // The high bit of an endpoint address gives its direction, so 0x81 reads as IN and 0x01 as
        // OUT, which is exactly what bulkTransfer branches on.
        usbInterface.setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)});
        UsbConfiguration configuration = new UsbConfiguration(1, configurationName, 0, 50);
        configuration.setInterfaces(new UsbInterface[]{usbInterface});
        // Built through reflection from the path, ids, class, names, version string, the single
        // configuration and a serial reader; the remaining ints are 0 and the trailing flags
        // false.
        UsbDevice device = ReflectionHelpers.callConstructor(UsbDevice.class,
                ClassParameter.from(String.class, path),
                ClassParameter.from(int.class, vendorId), ClassParameter.from(int.class, productId),
                ClassParameter.from(int.class, deviceClass), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0),
                ClassParameter.from(String.class, manufacturer), ClassParameter.from(String.class, product),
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
        // The second argument grants permission, so the app can open the device without asking the
        // user.
        shadowOf((UsbManager) context.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
        return device;
    }

    /**
     * OUT transfers are taken whole: the terminal gets buffer from offset for length bytes, and
     * the full length is reported as sent. IN transfers return whatever count toHost gives within
     * the timeout. An interrupt while waiting yields -1, the negative result UsbDeviceConnection
     * uses for a failed transfer.
     */
    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int offset, int length, int timeout) {
        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            terminal.fromHost(buffer, offset, length);
            return length;
        }
        try {
            return terminal.toHost(buffer, offset, length, timeout);
        } catch (InterruptedException e) {
            return -1;
        }
    }

    /**
     * Delegates with offset 0, so this overload reads and writes from the start of the buffer.
     */
    @Implementation
    protected int bulkTransfer(UsbEndpoint endpoint, byte[] buffer, int length, int timeout) {
        return bulkTransfer(endpoint, buffer, 0, length, timeout);
    }
}
