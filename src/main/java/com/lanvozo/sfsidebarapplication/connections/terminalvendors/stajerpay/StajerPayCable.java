/*
 * Finds a USB serial device whose name contains both "lanvozo" and "bankkabel". It opens that
 * device's first port at 115200 baud, 8 data bits, 1 stop bit and no parity, and exchanges
 * newline-terminated JSON with the terminal over it. One shared instance holds the manager,
 * driver, device, port, connection and cableState, and connectUSB rebuilds them from scratch on
 * each call. sendToTerminal connects lazily while the state is still NULL, writes one JSON line,
 * reconnects once if the write throws, and reads until a newline or a read timeout.
 * startCommunication wraps this in two attempts. USB permission is requested through a broadcast
 * that a receiver, registered once, listens for.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.stajerpay;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class StajerPayCable {

    /**
     * OK is the only state in which the port was opened and configured; connectUSBWithRetry
     * reports success only for it.
     */
    public enum CableState {
        NULL,
        DEVICE_NOT_FOUND,
        DEVICE_FOUND,
        PERMISSION_ONGOING,
        OK,
        OTHER

    }

    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    private Context context;
    private SpinnerController spinnerController;
    private static StajerPayCable instance;
    UsbManager manager;
    UsbSerialDriver driver;
    UsbDevice device;
    UsbSerialPort port;
    PendingIntent permissionIntent;
    UsbDeviceConnection usbConnection;
    /**
     * Set just before a permission request and cleared by usbReceiver once the broadcast confirms
     * permission; nothing else in this class reads it.
     */
    Boolean requestInProgress = false;

    private boolean isCableEnabled = false;
    private boolean isReceiverRegistered = false;


    CableState cableState = CableState.NULL;

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    // The receiver only clears the flag; the port is opened by the second
                    // connectUSB call in connectUSBWithRetry, not here.
                    if (checkPermission(intent) && manager != null) {
                        if (requestInProgress) {

                            requestInProgress = false;
                        }
                    }
                }
            }
        }
    };


    private StajerPayCable(Context c, SpinnerController spinnerController) {
        this.setContext(c.getApplicationContext());
        this.spinnerController = spinnerController;

        manager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);

    }

    /**
     * The first caller's context and controller are kept; later calls ignore their arguments and
     * return the same object.
     */
    public static StajerPayCable getInstance(Context c, SpinnerController spinnerController) {
        if (instance == null) {
            instance = new StajerPayCable(c, spinnerController);
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpinnerController(SpinnerController spinnerController) {
        this.spinnerController = spinnerController;
    }

    /**
     * Closes any previous port and connection first, so every call starts over. The state stays
     * DEVICE_NOT_FOUND unless a matching driver turns up.
     */
    private void connectUSB() {
        if (port != null) {
            try {
                port.close();
            } catch (IOException ignored) {
            }
        }
        if (usbConnection != null) {
            usbConnection.close();
        }
        usbConnection = null;
        port = null;
        cableState = CableState.DEVICE_NOT_FOUND;
        List<UsbSerialDriver> availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(manager);

        permissionIntent = PendingIntent.getBroadcast(
                context,
                0,
                new Intent(ACTION_USB_PERMISSION),
                PendingIntent.FLAG_IMMUTABLE);


        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);

        // Registration happens once per instance, so repeated reconnects do not stack receivers.
        if (!isReceiverRegistered) {
            context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            isReceiverRegistered = true;
        }

        for (UsbSerialDriver driv : availableDrivers) {
            // The device field is overwritten for every driver probed. With no match it ends up
            // holding the last device probed, which checkPermission then consults.
            device = driv.getDevice();
            String deviceName = SFDeviceUtils.getDeviceNameSafe(device);
            if (deviceName.contains("lanvozo") && deviceName.contains("bankkabel")) {
                driver = driv;
                cableState = CableState.DEVICE_FOUND;
                if (manager.hasPermission(device)) {
                    usbConnection = manager.openDevice(device);
                    // Only the first port of the matching driver is used.
                    port = driver.getPorts().get(0);
                    try {
                        if (!port.isOpen()) {
                            port.open(usbConnection);
                        }

                        port.setParameters(115200, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE);
                        cableState = CableState.OK;
                    } catch (IOException e) {
                        // An open or configure failure leaves the connection open but marks the
                        // state OTHER, so connectUSBWithRetry returns false.
                        cableState = CableState.OTHER;
                    }
                } else {
                    requestInProgress = true;
                    manager.requestPermission(device, permissionIntent);
                    cableState = CableState.PERMISSION_ONGOING;
                }


                // Stops at the first matching cable; any later matches are never examined.
                break;
            }

        }

    }

    /**
     * Always calls connectUSB twice. It sleeps 2 s between the calls only when the first call had
     * to ask for permission, giving the user time to grant it.
     */
    private boolean connectUSBWithRetry() {
        connectUSB();
        if (cableState == CableState.PERMISSION_ONGOING) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
            }
        }
        connectUSB();
        if (cableState != CableState.OK) {
            return false;
        }
        return true;
    }

    public JSONObject sendToTerminal(JSONObject jsonObject) throws Exception {
        // The state is NULL only before the first connection. After that, reconnection happens
        // only through the write-failure path below.
        if (cableState == CableState.NULL) {
            connectUSBWithRetry();
        }

        JSONObject response = null;
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        boolean newlineReceived = false;
        byte[] answer = new byte[1024];
        String jsonString = jsonObject.toString() + "\n";
        byte[] data = jsonString.getBytes();

        try {
            // A null port, after a failed connect or after startCommunication clears it, also
            // throws here, so the catch doubles as the reconnect path.
            port.write(data, 1000);
        } catch (Exception e) {
            boolean success = connectUSBWithRetry();
            if (!success) {
                return null;
            }
            port.write(data, 1000);
        }

        while (!newlineReceived) {
            // Each read waits up to 3000 ms. A return of 0 or less ends the loop, so a silent
            // terminal yields whatever partial bytes arrived.
            int numBytesRead = port.read(answer, 3000);
            if (numBytesRead <= 0) {
                break; // Exit loop if no more data is received
            }
            // Process each byte in the answer array
            for (int i = 0; i < numBytesRead; i++) {
                byte b = answer[i];
                byteStream.write(b);
                // Bytes after the first newline in the same chunk are dropped. Example: a chunk
                // "{…}\nXY" keeps "{…}\n" only.
                if (b == '\n') {
                    newlineReceived = true;
                    break;
                }
            }
        }


        String responseJSONString = byteStream.toString("UTF-8").trim();

        // An empty reply returns null, while a non-empty reply that is not valid JSON makes the
        // JSONObject constructor throw.
        if (!responseJSONString.isEmpty()) {
            response = new JSONObject(responseJSONString);
        }

        return response;
    }

    /**
     * Makes at most two attempts. It returns the first non-null reply and throws if the cable is
     * not found or neither attempt answers.
     */
    public JSONObject startCommunication(JSONObject pingJSON) throws Exception {
        if (port != null) {
            // Purges both hardware buffers so stale bytes from an earlier exchange are not read as
            // this reply.
            port.purgeHwBuffers(true, true);
        }
        // trying to send pingJSON two times
        int tries = 0;

        do {
            JSONObject response = sendToTerminal(pingJSON);
            if (response != null) {
                return response;
            }
            if (cableState == CableState.DEVICE_NOT_FOUND) {
                throw new Exception("Nem található StajerPay kábel!");
            }
            tries++;
            // we do a reset attempt
            if (tries == 1) {
                // Clearing the port makes the second attempt's write throw, which triggers a full
                // reconnect inside sendToTerminal.
                port = null;
            }
        } while (tries < 2);
        throw new Exception("A StajerPay terminál nem válaszol!");
    }

    private boolean checkPermission(Intent intent) {
        // Prefers the "permission" boolean carried by the broadcast. Without it, the method asks
        // the manager about the current device field.
        if (intent.hasExtra("permission")) {
            return intent.getBooleanExtra("permission", false);
        } else {
            if (device != null) {
                return manager.hasPermission(device);
            }
            return false;
        }
    }

    /**
     * This flag is only stored and returned; no other code in this class reads it.
     */
    public boolean isCableEnabled() {
        return isCableEnabled;
    }

    public void setCableEnabled(boolean cableEnabled) {
        isCableEnabled = cableEnabled;
    }

}
