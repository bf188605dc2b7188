package com.lanvozo.sfsidebarapplication.printing;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;

import com.dantsu.escposprinter.EscPosPrinterCommands;
import com.lanvozo.sfsidebarapplication.misc.SFBitmapCreator;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class SFPrinterSimpleDriverUSB extends SFBlockingPrinter {
    private final Context context;
    private final UsbManager manager;
    private final String printerName;
    private Boolean beeper = false;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Constructs a new SFPrinterSimpleDriverUSB instance.
     *
     * @param c              The context of the application.
     * @param printerName    The name of the printer to be used.
     * @param messagePopup   The message popup to display messages to the user.
     * @param afterEvent     The event to be triggered after printing.
     * @param beepNeeded     Whether the printer should beep before printing.
     */
    public SFPrinterSimpleDriverUSB(Context c, String printerName, SFMessagePopup messagePopup, String afterEvent, Boolean beepNeeded) {
        super(c, messagePopup, afterEvent);
        this.context = c;
        this.printerName = printerName;
        this.manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        beeper = beepNeeded;
    }

    /**
     * Finds the appropriate UsbInterface for the printer connected to a USB device.
     * <p>
     * This method iterates through the interfaces of the given UsbDevice and returns the
     * interface that is intended for printing based on the interface class.
     *
     * @param usbDevice The UsbDevice to be checked for a printing interface.
     * @return A UsbInterface that is intended for printing purposes.
     * If a specific printing interface is not found, the first interface is returned.
     */
    private static UsbInterface getPrintingInterface(UsbDevice usbDevice) {
        int cnt = usbDevice.getInterfaceCount();
        for (int i = 0; i < cnt; i++) {
            UsbInterface intf = usbDevice.getInterface(i);
            if (intf.getInterfaceClass() == 7) {
                return intf;
            }
        }
        return usbDevice.getInterface(0);
    }

    /**
     * Finds the appropriate UsbEndpoint for a given USB interface and direction.
     * <p>
     * This method iterates through the endpoints of the given UsbInterface and returns the
     * first endpoint that matches the specified direction and type (BULK).
     *
     * @param intf      The UsbInterface to search for the endpoint.
     * @param direction The desired direction of the endpoint (UsbConstants.USB_DIR_IN or UsbConstants.USB_DIR_OUT).
     * @return A UsbEndpoint with the specified direction and type, or null if not found.
     */
    private static UsbEndpoint getEndpoint(UsbInterface intf, int direction) {
        int cnt = intf.getEndpointCount();
        for (int i = 0; i < cnt; i++) {
            UsbEndpoint endpoint = intf.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK &&
                    endpoint.getDirection() == direction) {
                return endpoint;
            }
        }
        return null;
    }

    /**
     * Transfers the given payload to/from the specified USB endpoint using the provided device connection.
     * <p>
     * This method performs a single bulk transfer of the payload. If only part of the payload
     * was transferred, an IOException is thrown.
     *
     * @param usbDeviceConnection The USB device connection to be used for the transfer.
     * @param endpoint            The USB endpoint used for the transfer.
     * @param payload             The byte array containing the data to be transferred.
     * @param timeout             The timeout of the transfer in milliseconds; must not be 0.
     * @throws IOException If the given timeout is infinite or if the payload was only partially transferred.
     */
    private static void transferPayload(UsbDeviceConnection usbDeviceConnection, UsbEndpoint endpoint, byte[] payload, int timeout) throws IOException {

        if (timeout == 0) throw new IOException("The given timeout should not be infinite!");

        int result = usbDeviceConnection.bulkTransfer(endpoint, payload, payload.length, timeout);
        if (result != payload.length && result != 0) {
            throw new IOException("Failed to transfer entire payload to/from USB device");
        }
    }

    /**
     * Reads a byte from the USB endpoint with a specified timeout.
     * <p>
     * This method attempts to read a single byte from the given USB endpoint using the provided USB device connection,
     * with the specified timeout. If the read fails, an empty byte array is returned.
     *
     * @param usbDeviceConnection The USB device connection to be used for reading the data.
     * @param endpointIn          The USB endpoint (input) from which the data should be read.
     * @param timeout             The maximum time (in milliseconds) to wait for data to be read.
     * @return A byte array containing the read data, or an empty byte array if the read fails.
     */
    private static byte[] readByteWithTimeout(UsbDeviceConnection usbDeviceConnection, UsbEndpoint endpointIn, int timeout) {
        try {
            byte[] responseBuffer = new byte[1];
            transferPayload(usbDeviceConnection, endpointIn, responseBuffer, timeout);
            return responseBuffer;
        } catch (IOException e) {
            return new byte[0];
        }
    }

    /**
     * Checks if the application has the required USB permission for the specified device.
     *
     * <p>This method verifies the permission status based on the provided intent and
     * device instance. It first checks for the presence of the "permission" extra in
     * the intent. If it is present, the method returns the boolean value associated
     * with that extra. If the extra is not present, the method checks if the provided
     * device is not null, and then checks for permission using the UsbManager instance.
     * If the device is null or permission is not granted, the method returns false.
     *
     * @param manager The UsbManager instance used to manage USB devices.
     * @param device  The UsbDevice instance for which the permission is being checked.
     * @param intent  The Intent containing the extra information related to the permission.
     * @return true if the required USB permission is granted; otherwise, false.
     */
    private static boolean checkPermission(UsbManager manager, UsbDevice device, Intent intent) {
        if (intent.hasExtra(UsbManager.EXTRA_PERMISSION_GRANTED)) {
            return intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
        } else {
            if (device != null) {
                return manager.hasPermission(device);
            } else return false;
        }
    }

    /**
     * Waits for user response to the USB permission request by using a BroadcastReceiver.
     * <p>
     * This method registers a BroadcastReceiver to listen for user responses to the USB permission
     * request. It uses a CountDownLatch to synchronize the execution of the main thread with the
     * response received from the user. The method unregisters the BroadcastReceiver once permission
     * is granted or after 30 seconds.
     *
     * @param context The context in which the method is called.
     * @param manager The UsbManager instance to manage USB permissions.
     * @param device  The UsbDevice for which the permission is being requested.
     */
    static void waitForUserPermissionResponse(Context context, UsbManager manager, UsbDevice device) {
        synchronized (SFPrinterSimpleDriverUSB.class) {
            CountDownLatch latch = new CountDownLatch(1);
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    final String action = intent.getAction();
                    if (!ACTION_USB_PERMISSION.equals(action)) {
                        return;
                    }
                    synchronized (this) {
                        if (latch.getCount() == 0) return;
                        if (!checkPermission(manager, device, intent)) return;
                        latch.countDown();
                    }
                }
            };
            context.registerReceiver(receiver, new IntentFilter(ACTION_USB_PERMISSION), Context.RECEIVER_NOT_EXPORTED);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
            manager.requestPermission(device, pendingIntent);
            try {
                latch.await(30000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
            }
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * Sends the provided bitmap to the printer via USB. This method checks the printer status,
     * then splits the bitmap into smaller sections and sends them to the printer in sequence.
     *
     * @param bitmap The bitmap to be printed
     * @throws PrinterException if an error occurs during the printing process
     */
    @Override
    public void printBitmapBlocking(Bitmap bitmap) throws PrinterException {
        connectAndThen((usbDeviceConnection, endpointOut, endpointIn) -> {
            if (beeper) {
                transferPayload(usbDeviceConnection, endpointOut, new byte[]{0x1B, 0x42, 3, 2}, 50); //A nyomtató megijesztése
            }
            transferPayload(usbDeviceConnection, endpointOut, new byte[]{0x10, 0x04, 0x02}, 500); // status request (DLE EOT 2)
            byte[] statusResult = readByteWithTimeout(usbDeviceConnection, endpointIn, 500);
            if (statusResult.length != 0) {
                List<String> reasons = SFDeviceUtils.parseEscPosOfflineReason( statusResult[0] );
                if (!reasons.isEmpty()) {
                    SystemClock.sleep(1000); //Várakozás a státuszra
                    transferPayload(usbDeviceConnection, endpointOut, new byte[]{0x10, 0x04, 0x02}, 500); // status request
                    statusResult = readByteWithTimeout(usbDeviceConnection, endpointIn, 500);
                    if (statusResult.length != 0){
                        reasons = SFDeviceUtils.parseEscPosOfflineReason( statusResult[0] );
                        if (!reasons.isEmpty()) { //Ha még mindig nem kész, akkor hiba
                            throw new PrinterException("" + String.join(", ", reasons));
                        }
                    }
                }
            }
            transferPayload(usbDeviceConnection, endpointOut, new byte[]{}, 500); //A nyomtató ébresztése
            //The bitmap is sent in slices of limited height
            List<Bitmap> bitmaps = SFBitmapCreator.splitBitmap(bitmap, 2303);
            for (Bitmap bmp : bitmaps) {
                byte[] imagePayload = EscPosPrinterCommands.bitmapToBytes(bmp);
                transferPayload(usbDeviceConnection, endpointOut, imagePayload, 30000);
            }
            transferPayload(usbDeviceConnection, endpointOut, new byte[]{}, 500); //A nyomtató ébresztése
            transferPayload(usbDeviceConnection, endpointOut, new byte[]{}, 500); //A nyomtató ébresztése
            transferPayload(usbDeviceConnection, endpointOut, new byte[]{}, 500); //A nyomtató ébresztése
        });
    }

    /**
     * Connects to the USB printer, sends the given payload, and calls the provided callback
     * to process the response received from the printer.
     *
     * @param payload  Data to be sent to the printer
     * @param callback Consumer function to process the response received from the printer
     * @throws PrinterException If the connection fails, permissions are denied, or the USB interface cannot be claimed.
     */
    @Override
    public void connectAndGetResponseTo(byte[] payload, Consumer<byte[]> callback) throws PrinterException {
        connectAndThen((usbDeviceConnection, endpointOut, endpointIn) -> {
            transferPayload(usbDeviceConnection, endpointOut, payload, 500);
            callback.accept(readByteWithTimeout(usbDeviceConnection, endpointIn, 500));
        });
    }

    interface UsbConnectedCallback {
        void accept(UsbDeviceConnection usbDeviceConnection, UsbEndpoint endpointOut, UsbEndpoint endpointIn) throws PrinterException, IOException;
    }

    private void connectAndThen(UsbConnectedCallback callback) throws PrinterException {
        UsbDevice printerDevice = SFDeviceUtils.findUsbDeviceByName(manager, printerName);
        if (printerDevice == null) {
            throw new PrinterException("Nem található a nyomtató ezen a néven: " + printerName);
        } else if (!manager.hasPermission(printerDevice)) {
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
            if (!usbDeviceConnection.claimInterface(intf, true)) {
                throw new PrinterException("Az USB interface már használatban van!");
            }

            callback.accept(usbDeviceConnection, endpointOut, endpointIn);
        } catch (IOException e) {
            throw new PrinterException("Megszakadt a kapcsolat a nyomtatás során");
        } finally {
            usbDeviceConnection.close();
        }
    }
}
