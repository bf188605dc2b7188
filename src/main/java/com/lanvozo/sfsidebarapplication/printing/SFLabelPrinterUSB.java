/*
 * Prints a bitmap on a USB label printer by sending text commands and packed 1-bit image rows over
 * a bulk OUT endpoint. print goes through connectAndThen, which finds the printer, obtains
 * permission (waiting up to 30 seconds), opens the connection, picks the interface and endpoints,
 * and claims the interface. It closes the connection on every path after opening it. The
 * label_size preference, "WxH" with default "55x35", sets both the SIZE command and the image
 * height limit.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import androidx.preference.PreferenceManager;

import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SFLabelPrinterUSB {
    /**
     * The same action is used for the permission PendingIntent and the receiver filter, so the two
     * must match.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    private final Context context;
    private final UsbManager manager;
    private final SharedPreferences preferences;

    public SFLabelPrinterUSB(Context context) {
        this.context = context;
        this.manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Blocks the caller until a permission response for this device arrives or 30 seconds pass. It
     * does not report the answer, so callers recheck hasPermission. Receivers registered without a
     * Handler are delivered on the main thread, so calling this there would just wait out the
     * timeout.
     */
    static void waitForUserPermissionResponse(Context context, UsbManager manager, UsbDevice device) {
        // Locks on SFPrinterSimpleDriverUSB.class, so concurrent callers of this method queue up
        // and only one of its permission requests is outstanding at a time.
        synchronized (SFPrinterSimpleDriverUSB.class) {
            final CountDownLatch latch = new CountDownLatch(1);
            final BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, final Intent intent) {
                    final String action = intent.getAction();
                    if (!ACTION_USB_PERMISSION.equals(action))
                        return;
                    synchronized (this) {
                        // Ensure that this can't be called twice accidentally
                        if (latch.getCount() == 0)
                            return;
                        // Only a response carrying the requested device releases the latch.
                        final UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                        if (usbDevice == null)
                            return;
                        if (!usbDevice.equals(device))
                            return;
                        // This is the permission response count down latch
                        latch.countDown();
                    }
                }
            };
            // Register the permission response receiver and wait for it, then unregister
            context.registerReceiver(receiver, new IntentFilter(ACTION_USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED);
            // FLAG_MUTABLE lets the system fill the device and grant result into this explicit,
            // package-bound intent.
            final PendingIntent permissionIntent =
                    PendingIntent.getBroadcast(context, 0,
                            new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName()),
                            PendingIntent.FLAG_MUTABLE);
            manager.requestPermission(device, permissionIntent);
            try {
                // A timeout and an interruption both end the wait the same way and fall through to
                // unregistering.
                latch.await(30000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException ignored) {
            }
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Prefers the first interface of the USB printer class and falls back to interface 0 when none
     * has that class.
     */
    private static UsbInterface getPrintingInterface(UsbDevice usbDevice) {
        int cnt = usbDevice.getInterfaceCount();
        for (int i = 0; i < cnt; i++) {
            UsbInterface intf = usbDevice.getInterface(i);
            if (intf.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return intf;
            }
        }
        return usbDevice.getInterface(0);
    }

    /**
     * Returns the first bulk endpoint in the given direction, or null.
     */
    private static UsbEndpoint getEndpoint(UsbInterface intf, int direction) {
        int cnt = intf.getEndpointCount();
        for (int i = 0; i < cnt; i++) {
            UsbEndpoint endpoint = intf.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                    && endpoint.getDirection() == direction) {
                return endpoint;
            }
        }
        return null;
    }

    /**
     * bulkTransfer returns a negative value on failure. Any result other than the full length or 0
     * throws, so a result of 0 is accepted.
     */
    private static void transferPayload(UsbDeviceConnection usbDeviceConnection, UsbEndpoint endpoint, byte[] payload, int timeout) throws IOException {
        int result = usbDeviceConnection.bulkTransfer(endpoint, payload, payload.length, timeout);
        if (result != payload.length && result != 0)
            throw new IOException("Failed to transfer entire payload to/from USB device");
    }

    private static void transferTextPayload(UsbDeviceConnection usbDeviceConnection, UsbEndpoint endpoint, String text, int timeout) throws IOException {
        transferPayload(usbDeviceConnection, endpoint, text.getBytes(StandardCharsets.UTF_8), timeout);
    }

    /**
     * The height limit is the label height times 8 rows, e.g. "55x35" allows 280 rows, and taller
     * images are cut at the bottom. The header "BITMAP 0,0,<bytes per row>,<rows>,0," is followed
     * by the raw rows and then CRLF. Bytes per row is bytes.length / height, the packed row
     * length. Text parts use a 500 ms timeout and the image 30 s.
     */
    private void transferBitmapCmd(UsbDeviceConnection usbDeviceConnection, UsbEndpoint endpoint, Bitmap bmp) throws IOException {
        String size = preferences.getString("label_size", "55x35");
        int maxHeight = Integer.parseInt(size.split("x")[1]) * 8;
        Bitmap bitmap = cropBitmapHeight(bmp, maxHeight);
        byte[] bytes = toGrayscaleBitmapBytes(bitmap);
        String text = ("BITMAP 0,0,"
                + (bytes.length / bitmap.getHeight())
                + ","
                + bitmap.getHeight()
                + ",0,"
        );
        transferTextPayload(usbDeviceConnection, endpoint, text, 500);
        transferPayload(usbDeviceConnection, endpoint, bytes, 30000);
        transferTextPayload(usbDeviceConnection, endpoint, "\r\n", 500);
    }

    /**
     * Packs one bit per pixel, with the most significant bit for the leftmost pixel, and rounds
     * rows up to whole bytes. A width of 10 gives (9/8)+1 = 2 bytes per row, and the 6 bits past
     * the edge are set. A set bit marks white.
     */
    public static byte[] toGrayscaleBitmapBytes(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int bytesByLine = ((bitmapWidth - 1) / 8) + 1; // Round up

        byte[] imageBytes = new byte[bytesByLine * bitmapHeight];
        int i = 0;

        int posX;
        int posY;

        for (posY = 0; posY < bitmapHeight; ++posY) {
            for (posX = 0; posX < bitmapWidth; posX += 8) {
                int b = 0x00;

                for (int j = 0; j < 8; j++) {
                    // now, for every bit in this byte

                    int x = posX + j;

                    // Bits past the right edge are written as white.
                    if (x >= bitmapWidth) {
                        b |= 1 << (8 - 1 - j);
                        continue;
                    }

                    int color = bitmap.getPixel(posX + j, posY);
                    // extract red, green and blue values
                    int red = (color >> 16) & 0xFF;
                    int green = (color >> 8) & 0xFF;
                    int blue = (color) & 0xFF;
                    // calculate grayscale value
                    double gray = (red + green + blue) / 3.0;

                    // gray is the channel average on a 0-255 scale, so this holds whenever
                    // red+green+blue is at least 3. Alpha is not read, so a fully transparent
                    // 0x00000000 pixel stays a clear, black bit.
                    if (gray > 0.8) {
                        // update bit value = white pixel
                        b = b | (1 << (8 - 1 - j));
                    }
                }

                // store byte into byte array at position i,
                // then i++ to go to the next index
                // in the byte array.
                imageBytes[i++] = (byte) b;
            }
        }
        return imageBytes;
    }

    /**
     * Sends clear, size, bitmap, print-one-copy and end in that order over one connection. The
     * preference must contain an x: "55x35" yields "SIZE 55 mm,35 mm". Every PrinterException from
     * lookup, permission or transfer reaches the caller.
     */
    public void print(final Bitmap bitmap) throws PrinterException {
        connectAndThen(
                (usbDeviceConnection, endpointOut, endpointIn) -> {
                    String size = preferences.getString("label_size", "55x35");
                    String width = size.split("x")[0];
                    String height = size.split("x")[1];

                    String sizeCommand = "SIZE " + width + " mm," + height + " mm\r\n";

                    transferTextPayload(usbDeviceConnection, endpointOut, "CLS\r\n", 500); // Clear
                    transferTextPayload(usbDeviceConnection, endpointOut, sizeCommand, 500); // Size
                    transferBitmapCmd(usbDeviceConnection, endpointOut, bitmap); // Bitmap
                    transferTextPayload(usbDeviceConnection, endpointOut, "PRINT 1\r\n", 500); // Print
                    transferTextPayload(usbDeviceConnection, endpointOut, "END\r\n", 500);
                });
    }

    /**
     * Permission is obtained before openDevice, and endpoints are found before the interface is
     * claimed. An IOException from the callback becomes a generic connection-lost PrinterException
     * and its detail is dropped. A PrinterException passes through unchanged.
     */
    private void connectAndThen(UsbConnectedCallback callback) throws PrinterException {
        UsbDevice printerDevice = SFDeviceUtils.findLabelPrinter(manager);
        if (printerDevice == null) {
            throw new PrinterException("Nem található címkenyomtató!");
        }

        if (!manager.hasPermission(printerDevice)) {
            // This will request permission and is blocking function, so we don't need an on-permission-response
            waitForUserPermissionResponse(context, manager, printerDevice);
            if (!manager.hasPermission(printerDevice)) {
                throw new PrinterException("Nincs jogosultság a nyomtatáshoz");
            }
        }

        UsbDeviceConnection usbDeviceConnection = manager.openDevice(printerDevice);
        if (usbDeviceConnection == null) {
            throw new PrinterException("Nem sikerült az USB kapcsolat létesítése");
        }

        UsbInterface intf = getPrintingInterface(printerDevice);
        UsbEndpoint endpointOut = getEndpoint(intf, UsbConstants.USB_DIR_OUT);
        UsbEndpoint endpointIn = getEndpoint(intf, UsbConstants.USB_DIR_IN);
        if (endpointOut == null || endpointIn == null) {
            usbDeviceConnection.close();
            throw new PrinterException("Nem található mindkét irányba USB végpont!");
        }

        try {
            // force=true has Android detach any kernel driver bound to the interface before
            // claiming it.
            boolean claimed = usbDeviceConnection.claimInterface(intf, true);
            if (! claimed) {
                throw new PrinterException("Az USB interface már használatban van!");
            }
            callback.accept(usbDeviceConnection, endpointOut, endpointIn);
        } catch (IOException e) {
            throw new PrinterException("Megszakadt a kapcsolat a nyomtatás során");
        } finally {
            usbDeviceConnection.close();
        }
    }

    /**
     * Returns the same instance when the bitmap is already short enough. Otherwise it returns a
     * new bitmap holding the top maxHeight rows.
     */
    public static Bitmap cropBitmapHeight(Bitmap originalBitmap, int maxHeight) {
        int originalWidth = originalBitmap.getWidth();
        int originalHeight = originalBitmap.getHeight();
        if (originalHeight <= maxHeight) {
            return originalBitmap;
        }
        // Crop the original bitmap to the specified height
        return Bitmap.createBitmap(originalBitmap, 0, 0, originalWidth, maxHeight);
    }

    /**
     * Work run while the connection is open and the interface claimed. Both endpoints are
     * supplied, and print sends everything through the OUT endpoint.
     */
    interface UsbConnectedCallback {
        void accept(UsbDeviceConnection usbDeviceConnection, UsbEndpoint endpointOut, UsbEndpoint endpointIn) throws PrinterException, IOException;
    }
}
