/*
 * Reads one weight from a USB serial scale. getData drives each call. First, connect picks the
 * first serial driver whose device name contains "holtek", or "stm32" with vendor ID 1155, and
 * either opens it or asks the user for permission. Next, detectEOL chooses between a line-based
 * parse and a regex scan of a byte stream. Finally, disconnect closes the port and connection and
 * unregisters the permission receiver, so the next call starts fresh. When permission has to be
 * asked, usbReceiver opens the device later, and that getData call returns 0.0.
 */
package com.lanvozo.sfsidebarapplication.misc;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.lanvozo.sfsidebarapplication.MainApplication;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SFScaleConnection {
    /**
     * Used as the blocking timeout of each read and, in the stream branch, as the idle time after
     * which reading gives up.
     */
    private static final int READ_WAIT_MILLIS = 2000;
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    PendingIntent permissionIntent;
    private boolean permissionReceiverRegistered;
    SharedPreferences preferences;
    /**
     * Set when a permission dialog is requested and cleared only by onUsbPermissionGranted; while
     * it is true, getData returns 0.0 without reading.
     */
    Boolean requestInProgress;
    public SFScaleConnection(SharedPreferences prefs) {
        preferences = prefs;
        // The context field below is initialised before this constructor body runs, so it is
        // already set here even though it is declared later.
        manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        requestInProgress = false;
        permissionReceiverRegistered = false;
    }

    MainApplication context = MainApplication.MAIN_APPLICATION;
    UsbSerialDriver driver;
    UsbDevice device;
    UsbDeviceConnection connection;
    UsbSerialPort port;
    UsbManager manager;

    /**
     * The flag stops registerReceiver being called twice for the same receiver; disconnect resets
     * it, so each getData call registers again.
     */
    private void ensurePermissionReceiverRegistered() {
        if (!permissionReceiverRegistered) {
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            permissionReceiverRegistered = true;
        }
    }

    /**
     * Any open connection is closed first, so a connection opened by the permission receiver is
     * replaced by a fresh one here. Only the first matching driver is used because of the break,
     * and the name match is case-sensitive. Throws SFBusinessException when nothing matches; when
     * permission is missing, connection stays null and the answer arrives later through
     * usbReceiver.
     */
    private void connect() {
        if (connection != null) {
            connection.close();
        }
        connection = null;
        boolean deviceFound = false;
        UsbSerialProber usbDefaultProber= UsbSerialProber.getDefaultProber();

        List<UsbSerialDriver> availableDrivers = usbDefaultProber.findAllDrivers(manager);
        permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), PendingIntent.FLAG_IMMUTABLE);
        ensurePermissionReceiverRegistered();

        for (UsbSerialDriver driv : availableDrivers) {
            device = driv.getDevice();

            String name = SFDeviceUtils.getDeviceNameSafe(device);
            boolean holtekMatch = name.contains("holtek");
            // The vendor ID check applies only to the "stm32" name; a "holtek" name matches with
            // any vendor ID.
            boolean stm32Match = name.contains("stm32") && device.getVendorId() == 1155;

            if (holtekMatch || stm32Match) {
                driver = driv;
                deviceFound = true;

                if (manager.hasPermission(device)) {
                    connection = manager.openDevice(device);
                } else {
                    requestInProgress = true;
                    // The system shows a permission dialog, and its answer comes back as an
                    // ACTION_USB_PERMISSION broadcast to usbReceiver.
                    manager.requestPermission(device, permissionIntent);
                }
                break;
            }
        }

        if (!deviceFound) {
            throw new SFBusinessException("Hiba!", "Nem található USB mérleg!");
        }
    }

    /**
     * Can be called more than once: the flag, isOpen and null checks skip steps already done, and
     * failures from unregistering or closing the port are ignored.
     */
    public void disconnect() {
        if (permissionReceiverRegistered) {
            try {
                context.unregisterReceiver(usbReceiver);
            } catch (IllegalArgumentException ignored) {
                // Receiver was already unregistered
            } finally {
                permissionReceiverRegistered = false;
            }
        }

        if (port != null && port.isOpen()) {
            try {
                port.close();
            } catch (IOException ignored) {
                // Quietly ignore close failures
            }
        }

        if (connection != null) {
            connection.close();
        }
    }

    /**
     * Returns 0.0 when no connection is open yet, for example while permission is pending. Every
     * exit goes through disconnect in the finally block. SFBusinessException thrown in the body
     * passes through unchanged; any other exception, including IOException from the port, is
     * wrapped in a new SFBusinessException.
     */
    public double getData() {
        double weight = 0.0;
        connect();
        if (connection == null || requestInProgress) {
            return weight;
        }
        try {
            // Only the first port of the driver is read.
            port = driver.getPorts().get(0);
            if (!port.isOpen()) {
                port.open(connection);
            }

            // 9600 baud, 8 data bits, 1 stop bit and parity 0, which the usb-serial library
            // defines as no parity.
            port.setParameters(9600, 8, 1, 0);

            boolean waitingForLineEnd = true;
            StringBuilder msg = new StringBuilder();
            // Bytes consumed by detectEOL are not part of msg or buffer below.
            if (detectEOL(port)) {
                while (waitingForLineEnd) {
                    byte[] mBuffer = new byte[100];
                    int len = port.read(mBuffer, READ_WAIT_MILLIS);
                    if (len <= 0) {
                        break;
                    }
                    byte[] data = Arrays.copyOf(mBuffer, len);
                    String newChar = new String(data, "utf-8");
                    msg.append(newChar);
                    // Collection stops after more than 75 characters, or when a read returns no
                    // bytes.
                    if (msg.length() > 75) {
                        waitingForLineEnd = false;
                    }
                }
                // Example: "ST, 1.250kg\r\nST, 1.255kg\r\n1." splits into three parts. The loop
                // runs from last to first. "1." is shorter than five characters, so substring
                // throws and the error is ignored. "ST, 1.255" and then "ST, 1.250" each overwrite
                // weight with their last five characters, so the earliest part with a dot decides:
                // 1.250. Fewer than two parts means no complete "kg\r\n" was seen.
                String[] parts = msg.toString().split("kg\r\n");
                if (parts.length < 2) {
                    throw new SFBusinessException("Hiba!", "Mérleg nem olvasható!");
                }

                for (int i = parts.length - 1; i >= 0; i--) {
                    // Any part containing "FFFF" aborts the whole read with the negative-weight
                    // error, even when other parts hold a valid value.
                    if (parts[i].contains("FFFF")) {
                        throw new SFBusinessException("Hiba!", "A mért súly negatív!");
                    } else if (parts[i].contains(".")) {
                        try {
                            String weightStr = parts[i].substring(parts[i].length() - 5);
                            weight = Double.parseDouble(weightStr);
                        } catch (Exception ignored) {
                        }
                    }
                }
            } else {
                // Text after the last "kg" is kept between chunks, so a value split across reads
                // can still match. The loop ends on a match, no bytes for READ_WAIT_MILLIS, an
                // IOException or an interrupt.
                StringBuilder buffer = new StringBuilder();
                long lastData = System.currentTimeMillis();
                try {
                    while (true) {
                        // Each pass waits 200 ms and then blocks up to 500 ms for bytes, so the
                        // idle check below fires only after at least READ_WAIT_MILLIS without
                        // data.
                        Thread.sleep(200);
                        byte[] mBuffer = new byte[256];
                        int len = port.read(mBuffer, 500);
                        if (len > 0) {
                            lastData = System.currentTimeMillis();
                            String data = new String(mBuffer, 0, len, "UTF-8");
                            buffer.append(data);

                            // Example: chunks "0.5" then "00kg" give the buffer "0.500kg", which
                            // matches and yields 0.5. A value without a decimal point, such as
                            // "12kg", never matches.
                            Pattern pattern = Pattern.compile("(\\d+\\.\\d+)kg");
                            Matcher matcher = pattern.matcher(buffer.toString());
                            if (matcher.find()) {
                                weight = Double.parseDouble(matcher.group(1));
                                break;
                            }
                            int lastUnit = buffer.lastIndexOf("kg");
                            if (lastUnit >= 0) {
                                buffer.delete(0, lastUnit + 2);
                            }
                        } else if (System.currentTimeMillis() - lastData > READ_WAIT_MILLIS) {
                            throw new SFBusinessException("Hiba!", "Mérleg nem olvasható!");
                        }
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; weight is still 0.0 here, so an interrupt makes
                    // getData return 0.0 rather than throw.
                    Thread.currentThread().interrupt();
                }
            }
        } catch (SFBusinessException e) {
            throw e;
        } catch (Exception e) {
            throw new SFBusinessException("Hiba!", "Az USB-COM átalakító nem nyitható meg!", e);
        } finally {
            disconnect();
        }
        return weight;
    }

    /**
     * Probes whether the scale sends newline-terminated text. The 200 ms window is checked only
     * between reads, and each read can block up to READ_WAIT_MILLIS, so the probe can run longer
     * than 200 ms. Returns true as soon as the received text contains "\n", and false on timeout
     * or IOException.
     */
    public boolean detectEOL(UsbSerialPort port) {
        StringBuilder buffer = new StringBuilder();
        long startTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - startTime < 200) {
            try {
                byte[] chunk = new byte[256];
                int len = port.read(chunk, READ_WAIT_MILLIS);
                if (len > 0) {
                    String data = new String(chunk, 0, len, "UTF-8");
                    buffer.append(data);
                    if (buffer.toString().contains("\n")) {
                        return true;
                    }
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Reached from usbReceiver only while a request is pending. It opens the device only if no
     * connection exists yet; otherwise only the flag changes.
     */
    private void onUsbPermissionGranted() {
        requestInProgress = false;
        if (device != null && manager != null && manager.hasPermission(device) && connection == null) {
            connection = manager.openDevice(device);
        }
    }

    /**
     * Prefers the explicit grant extra in the broadcast; without it, asks UsbManager about the
     * device last chosen by connect.
     */
    private boolean checkPermission(Intent intent) {
        if (intent.hasExtra(UsbManager.EXTRA_PERMISSION_GRANTED)) {
            return intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
        } else if (device != null) {
            return manager.hasPermission(device);
        }
        return false;
    }

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Locks the receiver instance, so broadcasts to it are handled one at a time; this
                // lock does not cover getData.
                synchronized (this) {
                    if (checkPermission(intent) && manager != null && requestInProgress) {
                        onUsbPermissionGranted();
                    }
                }
            }
        }
    };


}
