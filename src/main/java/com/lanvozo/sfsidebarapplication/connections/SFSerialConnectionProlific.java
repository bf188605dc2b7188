/*
 * Sends text lines to a USB serial adapter found with the usb-serial prober and can read replies
 * back from it. Each call first runs connect(), which picks the first probed driver whose device
 * name contains the configured name and opens that device at once if permission is held; otherwise
 * it asks for permission and registers usbReceiver. ensureConnectionReady() then polls for up to
 * 10 s until the connection is usable. The pending messages stay in sendLater until they have all
 * been written, so a later permission broadcast, or a call with null codes, sends them again.
 * device, connection and requestInProgress are shared between the sending thread, the receiver and
 * the polling loop.
 */
package com.lanvozo.sfsidebarapplication.connections;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialPort;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.lanvozo.sfsidebarapplication.MainActivity;
import com.lanvozo.sfsidebarapplication.interfaces.SpinnerController;
import com.lanvozo.sfsidebarapplication.misc.SFDeviceUtils;
import com.lanvozo.sfsidebarapplication.misc.SFMessagePopup;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SFSerialConnectionProlific implements SFConnection {
    // serial communication device
    UsbManager manager;
    UsbSerialDriver driver;
    UsbDeviceConnection connection;
    UsbSerialPort port;
    /**
     * The same action string builds the PendingIntent and the IntentFilter, so the two must stay
     * equal or the grant broadcast is never received.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * With a 10000 ms wait and 50 ms between polls, a permission wait checks the state about 200
     * times before giving up.
     */
    private static final long USB_READY_WAIT_MS = 10000;
    private static final long USB_READY_POLL_MS = 50;
    PendingIntent permissionIntent;
    // settings
    SharedPreferences preferences;
    String aeeDeviceName;
    /**
     * The parity value goes straight to UsbSerialPort.setParameters as a parity constant; the
     * baudrate is used only by the sendData paths, since sendAndRead fixes 115200.
     */
    int parity, baudrate;
    // manage the connection
    Boolean requestInProgress;
    /**
     * Guards against registering usbReceiver twice and lets the unregister task run only after a
     * registration.
     */
    boolean permissionReceiverRegistered;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * the finally still clears the flag, so the next connect() registers afresh.
     */
    private final Runnable unregisterPermissionReceiverTask = new Runnable() {
        @Override
        public void run() {
            if (!permissionReceiverRegistered) {
                return;
            }
            try {
                context.unregisterReceiver(usbReceiver);
            } catch (IllegalArgumentException ignored) {
            } finally {
                permissionReceiverRegistered = false;
            }
        }
    };

    // helpers
    SFMessagePopup messagePopup;
    String[] sendLater;

    Context context;

    /**
     * Settings are read once here, so later preference changes need a new instance; a non-numeric
     * parity or baud setting makes parseInt throw.
     */
    public SFSerialConnectionProlific(Context c, SharedPreferences preferences, SpinnerController spinnerController, SFMessagePopup messagePopup) {
        this.context = c;
        this.messagePopup = messagePopup;
        this.aeeDeviceName = preferences.getString("cashregister_serial_address","/dev/ttyS7");
        this.parity = Integer.parseInt(preferences.getString("serial_parity","0"));
        this.baudrate = Integer.parseInt(preferences.getString("serial_baudrate","9600"));
        this.preferences = preferences;

        this.manager = (UsbManager) this.context.getSystemService(Context.USB_SERVICE);
        requestInProgress = false;
        permissionReceiverRegistered = false;
    }

    /**
     * Acts only on the permission action, only when the grant is confirmed, and only while a
     * request from this object is pending, so a stale broadcast does not resend anything.
     */
    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    if (checkPermission(intent)) {
                        if(manager != null){
                            if(requestInProgress) {
                                onUsbPermissionGranted();
                            }
                        }
                    }
                }
            }
        }
    };

    private void ensurePermissionReceiverRegistered() {
        if (permissionReceiverRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of usbReceiver.
        context.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        permissionReceiverRegistered = true;
    }

    private void connect() {
        // The port and connection from the previous call are closed here, because disconnect()
        // leaves them open.
        if (port != null) {
            try {
                port.close();
            } catch (Exception ignored) {
            }
        }
        if (connection != null) {
            connection.close();
        }
        connection = null;
        boolean deviceFound = false;
        List<UsbSerialDriver> availableDrivers = UsbSerialProber.getDefaultProber().findAllDrivers(this.manager);

        int flags = PendingIntent.FLAG_IMMUTABLE;
        // Rebuilt on every connect with FLAG_IMMUTABLE, which recent Android versions require for
        // a PendingIntent.
        this.permissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(ACTION_USB_PERMISSION), flags);
        ensurePermissionReceiverRegistered();
        for(UsbSerialDriver driv : availableDrivers){
            // device is set for every probed driver before the name test, so it holds the matched
            // device only when the loop breaks on a match; without one it is cleared below.
            this.device = driv.getDevice();
            String deviceName = SFDeviceUtils.getDeviceNameSafe(device);
            if(!deviceName.contains(aeeDeviceName.toLowerCase())){
                continue;
            }
            this.driver = driv;
            deviceFound = true;

            // Without permission the method returns with connection still null; the answer comes
            // later through usbReceiver or through the polling in waitForUsbConnection.
            if(manager.hasPermission(device)) {
                this.connection = manager.openDevice(device);
            }else{
                this.requestInProgress = true;
                this.manager.requestPermission(device,permissionIntent);
            }
            // Only the first matching driver is used, even if more devices match the name.
            break;
        }
        if(!deviceFound){
            // Clearing device makes ensureConnectionReady return false at once instead of waiting
            // 10 s for a device that was not found.
            this.device = null;
            messagePopup.showHelp("Hiba!","Nem található USB eszköz: "+this.aeeDeviceName, helpListener);
        }
    }

    private void disconnect() {
        if (!permissionReceiverRegistered) {
            return;
        }
        // Removing any queued task first means repeated calls leave a single unregister task on
        // the main looper.
        mainHandler.removeCallbacks(unregisterPermissionReceiverTask);
        mainHandler.post(unregisterPermissionReceiverTask);
    }

    private String[] resolveCodes(String[] codes) {
        return codes != null ? codes : sendLater;
    }

    /**
     * Example: if the user accepts the permission dialog after 3 s, polling sees hasPermission,
     * opens the device and this returns true after about 3 s. If nobody answers, it returns false
     * after 10 s, and requestInProgress and sendLater stay set, so a later grant resends through
     * the receiver.
     */
    private boolean ensureConnectionReady() {
        connect();
        if (connection != null && !Boolean.TRUE.equals(requestInProgress)) {
            return true;
        }
        if (device == null) {
            return false;
        }

        waitForUsbConnection(USB_READY_WAIT_MS);
        return connection != null && !Boolean.TRUE.equals(requestInProgress);
    }

    /**
     * Blocks the calling thread; because it checks hasPermission itself, it does not depend on the
     * broadcast being delivered during the wait.
     */
    private void waitForUsbConnection(long timeoutMs) {
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < deadline) {
            if (connection != null && !Boolean.TRUE.equals(requestInProgress)) {
                return;
            }

            if (device != null && manager != null && manager.hasPermission(device)) {
                // Clearing the flag here stops usbReceiver from sending the same messages a second
                // time when its broadcast arrives.
                requestInProgress = false;
                if (connection == null) {
                    connection = manager.openDevice(device);
                }
                if (connection != null) {
                    return;
                }
            }

            try {
                Thread.sleep(USB_READY_POLL_MS);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and stops waiting; the caller then judges the
                // connection as it stands.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Needs driver and connection from connect(); it uses the driver's first port with 8 data
     * bits, 1 stop bit and the configured baud rate and parity.
     */
    private void openPort() throws Exception {
        port = driver.getPorts().get(0);
        if (!port.isOpen()) {
            port.open(connection);
        }
        port.setParameters(baudrate, 8, 1, parity);
    }

    private int messageDelayMillis() {
        // The setting counts tenths of a second: the default 2 gives 200 ms.
        return preferences.getInt("cashregister_delay_between_messages", 2) * 100;
    }

    @Override
    public void sendData(String[] codes) {
        sendData(codes, true);
    }

    @Override
    public void sendData(String[] codes, boolean afterSuccessIsNeeded) {
        String[] messages = resolveCodes(codes);
        if (messages == null) {
            showSendDataError();
            return;
        }

        // Stored before the connection is ready, so a permission grant that comes after this call
        // returns can still send these messages.
        sendLater = messages;
        if (!ensureConnectionReady()) {
            return;
        }

        try {
            openPort();
            for (String message : messages) {
                if (message != null) {
                    port.write((message + "\r\n").getBytes(), 0);
                    // The delay also follows the last message: 3 messages with the default setting
                    // take three writes and 600 ms of sleep.
                    if (messages.length > 1) {
                        TimeUnit.MILLISECONDS.sleep(messageDelayMillis());
                    }
                }
            }
            // Cleared only after every line is written; after an exception the messages stay
            // pending for a retry.
            sendLater = null;
            if (afterSuccessIsNeeded) {
                afterSuccess();
            }
        } catch (Exception e) {
            showSendDataError();
        } finally {
            // Reached after success or failure, but not when the connection never became ready, so
            // the receiver stays registered for a late grant.
            disconnect();
        }
    }

    private void showSendDataError() {
        messagePopup.showHelp("Hiba!","Az USB-COM átalakító nem nyitható meg!", helpListener);
    }

    /**
     * Unlike sendData, this does not wait for permission: it returns null when no connection is
     * open or a request is pending, "" after an error, and otherwise one read of up to 100 bytes
     * decoded as UTF-8 at a fixed 115200 baud.
     */
    public String sendAndRead(String strToWrite, int wait) {
        connect();
        String retVal = "";
        if(connection != null) {
            if(!requestInProgress){
                try {
                    port = driver.getPorts().get(0);
                    if (!port.isOpen()) {
                        port.open(connection);
                    }
                    port.setParameters(115200, 8, 1, parity);
                    port.write(strToWrite.getBytes(), 0);
                    byte[] mBuffer = new byte[100];

                    int len = port.read(mBuffer, wait);
                    byte[] data = Arrays.copyOf(mBuffer, len);

                    retVal = new String(data, "utf-8");
                } catch (Exception e) {
                    messagePopup.showHelp("Hiba!","Az USB-COM átalakító nem nyitható meg!", helpListener);
                }finally {
                    disconnect();
                }
            }else{
                retVal = null;
            }
        }else{
            retVal = null;
        }
        return retVal;
    }

    /**
     * Same flow as sendAndRead, but writes the given bytes unchanged instead of encoding a string.
     */
    public String sendAndReadBytes(byte[] strToWrite, int wait) {
        connect();
        String retVal = "";
        if(connection != null) {
            if(!requestInProgress){
                try {
                    port = driver.getPorts().get(0);
                    if (!port.isOpen()) {
                        port.open(connection);
                    }

                    port.setParameters(115200, 8, 1, parity);
                    port.write(strToWrite, 0);
                    byte[] mBuffer = new byte[100];

                    int len = port.read(mBuffer, wait);
                    byte[] data = Arrays.copyOf(mBuffer, len);

                    retVal = new String(data, "utf-8");
                } catch (Exception e) {
                    messagePopup.showHelp("Hiba!","Az USB-COM átalakító nem nyitható meg!", helpListener);
                }finally {
                    disconnect();
                }
            }else{
                retVal = null;
            }
        }else{
            retVal = null;
        }
        return retVal;
    }

    @Override
    public ByteArrayOutputStream sendAndReadBytes(String[] messages, int wait) throws Exception {
        messages = resolveCodes(messages);

        if (messages == null) {
            showSendDataError();
            return null;
        }

        sendLater = messages;
        if (!ensureConnectionReady()) {
            showSendDataError();
            return null;
        }

        ByteArrayOutputStream response = new ByteArrayOutputStream();
        try {
            openPort();
            readResponses(messages, wait, response);
            sendLater = null;
        } catch (Exception e) {
            showSendDataError();
            return null;
        } finally {
            disconnect();
        }
        return response;
    }

    /**
     * For each non-null message, reads until the reply passes isMessageFinished or wait ms have
     * passed since the write; leaving one reply early still sends the next message.
     */
    private void readResponses(String[] messages, int wait, ByteArrayOutputStream response) throws Exception {
        byte[] readBuffer = new byte[100];
        for (String message : messages) {
            if (message != null) {
                port.write((message + "\r\n").getBytes(), 0);
                long deadline = System.currentTimeMillis() + wait;
                int start = response.size();
                readMessage:
                while (System.currentTimeMillis() < deadline) {
                    // Each read gets only the time left, so a reply never takes much longer than
                    // wait; for example, with wait 1000, a read starting 700 ms after the write
                    // gets 300 ms.
                    int remaining = (int) (deadline - System.currentTimeMillis());
                    if (remaining <= 0) {
                        break;
                    }
                    int len = port.read(readBuffer, remaining);
                    // A read that times out with no data returns 0, and the loop goes back to the
                    // deadline test.
                    if (len <= 0) {
                        continue;
                    }
                    for (int i = 0; i < len; i++) {
                        response.write(readBuffer[i]);
                        // The end test sees only what was received for this message.
                        if (isMessageFinished(Arrays.copyOfRange(response.toByteArray(), start, response.size()))) {
                            break readMessage;
                        }
                    }
                }
                if (messages.length > 1) {
                    TimeUnit.MILLISECONDS.sleep(messageDelayMillis());
                }
            }
        }
    }

    /**
     * A reply ends when its last byte is 13 (CR), or when it starts with one of the two fixed
     * prefixes and its last |-separated field starts with "V". For example, prefix|x|V1 ends the
     * reply, while prefix|x| does not until a V field arrives.
     */
    private static boolean isMessageFinished(byte[] response) {
        if(response.length == 0){
            return false;
        }
        if(response[response.length-1] == 13){
            return true;
        }
        // Decoded as windows-1250 only for the prefix and field tests; the response stream keeps
        // the raw bytes.
        String decoded = new String(response, Charset.forName("windows-1250"));
        if(decoded.startsWith("jalvelia/AEE") || decoded.startsWith("http://www.jalvelia.com/AEE")){
            String[] r = decoded.split("\\|");
            if(r.length > 0){
                if(r[r.length -1].startsWith("V")){
                    return true;
                }
            }
        }

        return false;
    }

    // helpers
    public void afterSuccess(){
        // The print and save cases cast the context to MainActivity, so those settings need that
        // activity as the context.
        switch (preferences.getString("cashregister_after_success","nothing")){
            case "message-popup":
                messagePopup.showPositiveIcon("Sikeres átküldés!","");
                break;
            case "print":
                ((MainActivity) this.context).triggerPrint();
                break;
            case "save":
                ((MainActivity) this.context).triggerSave();
                break;
            default:
                break;
        }
    }

    /**
     * The matched USB device, shared by connect(), the polling loop and the receiver; null when no
     * driver matched.
     */
    UsbDevice device;

    private boolean checkPermission(Intent intent){
        // The grant extra decides when present; otherwise the manager's current permission state
        // is used.
        if(intent.hasExtra(UsbManager.EXTRA_PERMISSION_GRANTED)) {
            return intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
        }
        if(device != null) {
            return manager.hasPermission(device);
        }
        return false;
    }

    /**
     * Runs on the receiver's thread; the resend calls connect() again, which closes this freshly
     * opened connection and reopens the device.
     */
    private void onUsbPermissionGranted() {
        requestInProgress = false;
        if (device != null && manager != null && manager.hasPermission(device) && connection == null) {
            connection = manager.openDevice(device);
        }
        if(sendLater != null){
            sendData(sendLater);
        }
    }
    /**
     * Attached to the error popups; a click on the help button shows a numbered troubleshooting
     * list.
     */
    DialogInterface.OnClickListener helpListener=new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
            String message = "";
            message+="1. Kérlek ellenőrizd, hogy a pénztárgép be van-e dugva a terminálgépbe!\n";
            message+="2. Kérlek ellenőrizd, hogy a beállításokban jól adtad meg a kábel nevét!\n";
            message+="3. Kérlek indítsd újra a LanvoZo alkalmazást!\n";
            message+="4. Kérlek indítsd újra a pénztárgépet és a terminálgépet!\n";
            messagePopup.show("Hibaelhárítás:",message);
        }
    };
}
