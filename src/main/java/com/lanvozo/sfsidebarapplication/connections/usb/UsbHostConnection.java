/*
 * Manages the USB host side of the link to a terminal. It finds the terminal among attached
 * devices, gets permission, and waits until approveTerminalConnection has run. It then either
 * switches the device into accessory mode, or, if the device is already in that mode, claims its
 * accessory interface and starts the read and write channel threads. Attach, detach and permission
 * broadcasts, as well as resume-time rescans, all lead into setupUsbDevice, whose checks run in a
 * fixed order. Requests leave through sendAndWait, which parks a future by sequence number and in
 * a FIFO queue. onUsbBytesArrived, fed by the read thread, splits incoming text into JSON replies
 * and completes those futures, while usbDeviceState and the approval flag are shared by every path
 * and reset by closeConnection.
 */
package com.lanvozo.sfsidebarapplication.connections.usb;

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

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanvozo.sfsidebarapplication.misc.DeviceInfo;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONObject;

/**
 * One shared instance comes from getInstance. setUsbManager must run first, because several
 * methods call usbManager without a null check.
 */
public class UsbHostConnection {
    private static UsbHostConnection instance;
    private UsbManager usbManager;
    private final String TAG = "UsbHostConnection";
    private BroadcastReceiver hostUSBDeviceReceiver;
    private UsbConnectionUiCallback usbConnectionUiCallback;

    private UsbReadChannel usbReadChannel;
    private UsbWriteChannel usbWriteChannel;

    private UsbDeviceConnection deviceConnection;
    private UsbDevice connectedUsbDevice;
    private UsbInterface accInterface;
    private UsbEndpoint outEndpoint;
    private UsbEndpoint inEndpoint;

    /**
     * A terminal parked by setupUsbDevice until approval. closeConnection(true) keeps these three
     * fields, and closeConnection(false) clears them.
     */
    private Context pendingTerminalContext;
    private UsbDevice pendingTerminalDevice;
    private boolean terminalConnectionApproved = false;

    public static final String DEVICE_MANUFACTURE = "iMin Technology";
    public static final String DEVICE_PRODUCT_NAME = "I23M02";
    /**
     * Action of the permission broadcast. registerHostUSBDeviceReceiver and handleUSBIntent match
     * the same text as a literal.
     */
    private static final String ACTION_USB_PERMISSION = "com.example.usbdemoapp.USB_PERMISSION";

    /**
     * Futures of requests whose JSON carries a positive sequenceNumber, keyed by that number.
     * onUsbBytesArrived completes them by the number in the reply.
     */
    private final Map<Long, CompletableFuture<JSONObject>> pendingBySeq = new ConcurrentHashMap<>();
    /**
     * Received text not yet parsed. Access is synchronized on the builder itself, because the read
     * thread appends to it while resetUsbMessageState clears it.
     */
    private final StringBuilder readBuffer = new StringBuilder();
    /**
     * Every waiting future in send order, sequenced ones included. A reply without a positive
     * sequenceNumber goes to the oldest one not yet done.
     */
    private final ConcurrentLinkedQueue<CompletableFuture<JSONObject>> pendingWithoutSeqQueue = new ConcurrentLinkedQueue<>();

    private USBDeviceState usbDeviceState = USBDeviceState.DISCONNECTED;

    /**
     * Lazy singleton. UsbReadChannel and UsbWriteChannel are singletons too, so all three share
     * one link.
     */
    public static UsbHostConnection getInstance() {
        if(instance == null) {
            instance = new UsbHostConnection();
        }

        return instance;
    }

    private UsbHostConnection() {
        usbReadChannel = UsbReadChannel.getInstance();
        usbWriteChannel = UsbWriteChannel.getInstance();
    }

    /**
     * Runs each listed device through setupUsbDevice. Because permission is checked before the
     * terminal test, every device lacking permission gets a permission request, terminal or not.
     * Does nothing until setUsbManager has run.
     */
    public void checkAlreadyAttachedUSBDevices(Context context) {
        if(usbManager == null) return;
        if(usbManager.getDeviceList().isEmpty()) return;
        for(UsbDevice device: usbManager.getDeviceList().values()) {
            if(device == null) continue;
            setupUsbDevice(context, device);
        }
    }

    public void setUsbManager(Context context) {
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public USBDeviceState getUsbDeviceState() {
        return usbDeviceState;
    }

    /**
     * Notifies the UI callback on every call, even when the state is unchanged.
     */
    public void setUsbDeviceState(USBDeviceState newState) {
        this.usbDeviceState = newState;

        if(usbConnectionUiCallback != null) {
            usbConnectionUiCallback.onUsbHostStateChanged(newState);
        }
    }

    /**
     * An equal device id returns true at once. Otherwise both remaining branches compare only
     * vendor and product id, so a reattached device with a new id, or a second unit of the same
     * model, counts as the same device.
     */
    private boolean sameUsbIdentity(@Nullable UsbDevice first, @Nullable UsbDevice second) {
        if (first == null || second == null) return false;
        if (first.getDeviceId() == second.getDeviceId()) return true;

        String nameFirst = first.getDeviceName();
        String nameSecond = second.getDeviceName();
        if (nameFirst != null && nameSecond != null && nameFirst.equals(nameSecond)) {
            return first.getVendorId() == second.getVendorId()
                    && first.getProductId() == second.getProductId();
        }

        return first.getVendorId() == second.getVendorId()
                && first.getProductId() == second.getProductId();
    }

    /**
     * A parked terminal that has disappeared is dropped. A CONNECTED link whose device is still
     * listed is kept, and the rescan is skipped. In every other case any link is closed and all
     * attached devices go through setupUsbDevice again, which re-parks a terminal that was still
     * CONNECTING.
     */
    public void syncUsbOnResume(Context context) {
        if(usbManager == null) {
            setUsbManager(context);
        }

        if(usbDeviceState == USBDeviceState.CONNECTING) {
            if(pendingTerminalDevice != null && !checkIfDeviceExists(pendingTerminalDevice)) {
                closeConnection(false);
            }
        }

        if(usbDeviceState == USBDeviceState.CONNECTED) {
            boolean deviceConnectionIconOK = deviceConnection != null && connectedUsbDevice != null;
            boolean deviceExists = false;
            if(deviceConnectionIconOK) {
                deviceExists = checkIfDeviceExists(connectedUsbDevice);
            }
            // This early return keeps a working link from being torn down and rebuilt by the
            // rescan below.
            if(deviceExists) return;
            closeConnection(false);
        }

        checkAlreadyAttachedUSBDevices(context);
    }

    public boolean checkPermissionOnUSBDevice(UsbDevice device) {
        if(usbManager.hasPermission(device)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds a broadcast limited to this package. The system adds EXTRA_DEVICE and
     * EXTRA_PERMISSION_GRANTED to it, and handleUSBIntent reads them.
     */
    public void requestPermissionToUseUSBDevice(Context context, UsbDevice device) {
        Intent intent = new Intent(ACTION_USB_PERMISSION); // csak saját ACTION_USB_PERMISSION-t használjuk
        intent.setPackage(context.getPackageName());
        intent.putExtra("device_id", device.getDeviceId());

        // FLAG_MUTABLE lets the system add its extras to the intent. With request code 0 and
        // FLAG_UPDATE_CURRENT, every call reuses one PendingIntent and replaces its extras.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE;

        PendingIntent pi = PendingIntent.getBroadcast(context, 0, intent, flags);

        usbManager.requestPermission(device, pi);
    }

    /**
     * Order matters. Permission comes first, and without it this waits for the permission
     * broadcast. Non-terminals are ignored. A live link to the same device is left alone, and
     * another terminal closes any other link. Until approveTerminalConnection runs, the device is
     * parked and the state stays CONNECTING.
     */
    public void setupUsbDevice(Context context, UsbDevice recievedUSBdevice) {
        if (!checkPermissionOnUSBDevice(recievedUSBdevice)) {
            requestPermissionToUseUSBDevice(context, recievedUSBdevice);
            return;
        }

        if(usbDeviceState.equals(USBDeviceState.CONNECTED)) {
            // Ne építsük újra a kapcsolatot, ha ugyanaz az eszköz már csatlakoztatva van.
            if (recievedUSBdevice != null
                    && sameUsbIdentity(connectedUsbDevice, recievedUSBdevice)
                    && deviceConnection != null) {
                return;
            }
            // A non-terminal arriving while connected leaves the current link alone. A different
            // terminal closes it with closeConnection(false), which also clears approval, so the
            // new terminal is parked below until approved again.
            if (!checkIfUSBDeviceIsTerminal(recievedUSBdevice)) return;
            closeConnection(false);
        }

        // Also reached in the DISCONNECTED and CONNECTING states. In CONNECTING, a new terminal
        // replaces the parked one.
        if (!checkIfUSBDeviceIsTerminal(recievedUSBdevice)) return;

        if (!terminalConnectionApproved) {
            // Only the application context is kept, and approveTerminalConnection checks it only
            // for null.
            pendingTerminalContext = context.getApplicationContext();
            pendingTerminalDevice = recievedUSBdevice;
            setUsbDeviceState(USBDeviceState.CONNECTING);
            return;
        }

        connectToTerminal(recievedUSBdevice);

    }

    /**
     * The flag stays set until closeConnection(false), so once approved, later terminals connect
     * directly from setupUsbDevice. With no parked device, only the flag is set.
     */
    public void approveTerminalConnection() {
        terminalConnectionApproved = true;
        if (pendingTerminalContext != null && pendingTerminalDevice != null) {
            connectToTerminal(pendingTerminalDevice);
        }
    }

    /**
     * Works in two passes. A device not in accessory mode gets the accessory-protocol strings and
     * a start request over a fresh connection; it then reattaches in accessory mode, which arrives
     * as a new attach broadcast and returns here through setupUsbDevice. A device in accessory
     * mode has its interface claimed and endpoints set, the state is marked CONNECTED, and each
     * channel is opened if closed.
     */
    private void connectToTerminal(UsbDevice recievedUSBdevice) {
        // Fails waiters left from an earlier link with an IOException, and clears half-read text
        // so it cannot merge with the new stream.
        resetUsbMessageState();
        if(checkIfDeviceIsInAccessoryMode(recievedUSBdevice)) {
            deviceConnection = openConnection(recievedUSBdevice);
            // A failure to open, claim or set endpoints returns here without changing
            // usbDeviceState.
            if(!checkIfDeviceConnectionIsGood(deviceConnection)) return;
            if(checkIfDeviceHasAccInterface(recievedUSBdevice)) {
                if(!claimSelectedInterface(deviceConnection)) return;

                if(!tryToSetEndpointsOfUSBInterface(accInterface)) return;

                connectedUsbDevice = recievedUSBdevice;
                setUsbDeviceState(USBDeviceState.CONNECTED);

                // A channel already marked OPEN is not reopened, and its thread keeps the
                // connection it was started with.
                if(usbReadChannel.isChannelNeeded()) {
                    usbReadChannel.openChannel(deviceConnection, inEndpoint);
                }

                if(usbWriteChannel.isChannelNeeded()) {
                    usbWriteChannel.openChannel(deviceConnection, outEndpoint);
                }
            } else {
                // An accessory-mode device without the named interface is closed, which clears
                // approval and sets DISCONNECTED.
                closeConnection();
            }
        } else {
            // checkIfDeviceExists matches vendor, product and device name against the current
            // device list.
            if(checkIfDeviceExists(recievedUSBdevice)) {
                deviceConnection = openConnection(recievedUSBdevice);
                if(checkIfDeviceConnectionIsGood(deviceConnection)) {
                    initializeAOAProtocolOnTargetDevice(deviceConnection);
                }
            }
        }
    }

    /**
     * Each call builds a new receiver and overwrites the field, so unregisterReceiver removes only
     * the newest one. Because the receiver is not exported, other apps cannot deliver to it, but
     * the system's USB broadcasts and this app's own permission broadcast still arrive.
     */
    public void registerHostUSBDeviceReceiver(Context context) {
        hostUSBDeviceReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleUSBIntent(intent, context);
            }
        };

        final IntentFilter hostUSBFilter = new IntentFilter();

        hostUSBFilter.addAction("com.example.usbdemoapp.USB_PERMISSION");
        hostUSBFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        hostUSBFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        ContextCompat.registerReceiver(
                context,
                hostUSBDeviceReceiver,
                hostUSBFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Broadcasts without a device or an action are dropped. Attach events and granted permissions
     * go to setupUsbDevice.
     */
    public void handleUSBIntent(Intent intent, Context context) {
        final UsbDevice recievedUSBdevice;

        // From API 33 the typed getParcelableExtra is used; older versions have only the untyped
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            recievedUSBdevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE, UsbDevice.class);
        } else {
            recievedUSBdevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        }

        if(recievedUSBdevice == null) return;

        final String action = intent.getAction();

        if(action == null) return;
        if(action.isEmpty()) return;

        switch (action) {
            case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                setupUsbDevice(context, recievedUSBdevice);
                break;

            case UsbManager.ACTION_USB_DEVICE_DETACHED:
                // An approved terminal sent into accessory mode stays CONNECTING and detaches
                // before reattaching. closeConnection(true) keeps the approval and the parked
                // device, so the reattached device connects at once. The UI is also asked to close
                // its connection windows.
                if(usbDeviceState.equals(USBDeviceState.CONNECTING)) {
                    closeConnection(true);
                    usbConnectionUiCallback.closeDeviceConnectionWindows();
                } else if (!usbDeviceState.equals(USBDeviceState.CONNECTED)
                        || sameUsbIdentity(connectedUsbDevice, recievedUSBdevice)) {
                    closeConnection();
                }
                break;

            case "com.example.usbdemoapp.USB_PERMISSION":
                boolean permissionResult = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false);
                if(permissionResult) {
                    setupUsbDevice(context, recievedUSBdevice);
                } else if (!usbDeviceState.equals(USBDeviceState.CONNECTED)
                        || sameUsbIdentity(connectedUsbDevice, recievedUSBdevice)) {
                    closeConnection();
                }
                break;
        }
    }

    // Végigmegy a csatlakoztatott USB eszközökön, és true-t ad vissza, ha a megadott eszköz köztük van, egyébként false-t
    public boolean checkIfDeviceExists(UsbDevice device) {
        if(device != null && usbManager != null) {
            for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
                if (usbDevice.getVendorId() == device.getVendorId() &&
                        usbDevice.getProductId() == device.getProductId() &&
                        Objects.equals(usbDevice.getDeviceName(), device.getDeviceName())) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Either name may be null; Objects.equals then yields false, so a device without these strings
     * never counts as a terminal.
     */
    public boolean checkIfUSBDeviceIsTerminal(UsbDevice device) {
        boolean isDeviceTerminal = false;

        if(Objects.equals(device.getManufacturerName(), DEVICE_MANUFACTURE) && Objects.equals(device.getProductName(), DEVICE_PRODUCT_NAME)) {
            isDeviceTerminal = true;
        }

        return isDeviceTerminal;
    }

    /**
     * Treats vendor id 0x18D1 as accessory mode. connectToTerminal uses this to choose between the
     * handshake and claiming the interface.
     */
    private boolean checkIfDeviceIsInAccessoryMode(UsbDevice usbDevice) {
        return usbDevice.getVendorId() == 0x18D1;
    }

    /**
     * openDevice returns null when the device cannot be opened, and any exception is turned into
     * null too. Callers test only for null.
     */
    public UsbDeviceConnection openConnection(UsbDevice device) {
        UsbDeviceConnection deviceConnection = null;

        try {
            deviceConnection = usbManager.openDevice(device);
        } catch (Exception e) {
            deviceConnection = null;
        }

        return deviceConnection;
    }

    private boolean checkIfDeviceConnectionIsGood(UsbDeviceConnection deviceConnection) {
        return deviceConnection != null;
    }

    /**
     * Sends a vendor-type, host-to-device control request (0x40) number 52 of the accessory
     * protocol. It carries one UTF-8 identifying string, with the index in the wIndex field. The
     * transfer result is not checked.
     */
    private void transformStringToByteArrayAndSend(UsbDeviceConnection deviceConnection, int index, String string) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        deviceConnection.controlTransfer(
                0x40,
                52, 0, index, bytes, bytes.length, 0
        );
    }

    /**
     * Sends six identifying strings at indexes 0 to 5, with the model taken from
     * DeviceInfo.getTerminalModel(). It then sends request 53 to start accessory mode, after which
     * the device reattaches.
     */
    private void initializeAOAProtocolOnTargetDevice(UsbDeviceConnection deviceConnection) {
        //Manufacturer
        transformStringToByteArrayAndSend(deviceConnection, 0, "KestrelKitchen");

        //ModelName
        transformStringToByteArrayAndSend(deviceConnection, 1, DeviceInfo.getTerminalModel().toString());

        //Description
        transformStringToByteArrayAndSend(deviceConnection, 2, "KestrelKitchen");

        //Version
        transformStringToByteArrayAndSend(deviceConnection, 3, "1.0");

        //URI
        transformStringToByteArrayAndSend(deviceConnection, 4, "https://kestrelkitchen.example/");

        //SerialNumber
        transformStringToByteArrayAndSend(deviceConnection, 5, "123456");

        //Start acc mode
        deviceConnection.controlTransfer(0x40, 53, 0, 0, null, 0, 0);
    }

    public List<UsbInterface> getInterfacesOfUSBDevice(UsbDevice usbDevice) {
        List<UsbInterface> usbInterfaceArrayList = new ArrayList<>();

        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface usbInterface = usbDevice.getInterface(i);
            usbInterfaceArrayList.add(usbInterface);
        }

        return usbInterfaceArrayList;
    }

    /**
     * Picks the first interface named exactly as below and stores it in accInterface for
     * claimSelectedInterface. With no match, accInterface keeps its earlier value.
     */
    public boolean checkIfDeviceHasAccInterface(UsbDevice usbDevice) {
        boolean foundAccInterface = false;

        List<UsbInterface> interfacesOfUsbDevice = getInterfacesOfUSBDevice(usbDevice);
        for(UsbInterface usbInterface : interfacesOfUsbDevice) {
            if("Android Accessory Interface".equals(usbInterface.getName())) {
                foundAccInterface = true;
                accInterface = usbInterface;
                break;
            }
        }

        return foundAccInterface;
    }

    /**
     * Returns false when no interface has been stored. The claim uses force, which detaches any
     * kernel driver bound to the interface. On failure it closes the passed connection, and
     * connectToTerminal then returns.
     */
    public boolean claimSelectedInterface(UsbDeviceConnection deviceConnection) {
        boolean interfaceItem = false;

        if(accInterface == null) return interfaceItem;

        interfaceItem = deviceConnection.claimInterface(accInterface, true);

        if(!interfaceItem) {
            deviceConnection.close();
        }

        return interfaceItem;
    }


    /**
     * Null clears the field, and an endpoint of the other direction leaves it unchanged. The loop
     * in tryToSetEndpointsOfUSBInterface therefore keeps the last matching endpoint of each
     * direction.
     */
    private void setInEndpoint(UsbEndpoint endpoint) {
        if(endpoint == null) {
            inEndpoint = null;
            return;
        }

        if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
            inEndpoint = endpoint;
        }
    }

    private void setOutEndpoint(UsbEndpoint endpoint) {
        if(endpoint == null) {
            outEndpoint = null;
            return;
        }

        if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
            outEndpoint = endpoint;
        }
    }

    /**
     * Feeds every endpoint to both setters. Returns true for any non-null interface, whatever
     * endpoints it has.
     */
    public boolean tryToSetEndpointsOfUSBInterface(UsbInterface usbInterface) {
        boolean isSuccess = false;

        if (usbInterface == null) return false;

        for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
            final UsbEndpoint endpoint = usbInterface.getEndpoint(e);
            setOutEndpoint(endpoint);
            setInEndpoint(endpoint);
        }

        isSuccess = true;

        return isSuccess;
    }

    public synchronized void closeConnection() {
        closeConnection(false);
    }

    /**
     * The channels stop first, each waiting up to 500 ms for its thread, before the shared
     * connection is closed. With keepTerminalConnectionApproval true, the approval flag and parked
     * terminal survive. The state always ends DISCONNECTED, which notifies the UI.
     */
    private synchronized void closeConnection(boolean keepTerminalConnectionApproval) {
        usbReadChannel.closeChannel();
        usbWriteChannel.closeChannel();

        if(deviceConnection != null) {
            deviceConnection.close();
        }

        deviceConnection = null;
        connectedUsbDevice = null;
        if (!keepTerminalConnectionApproval) {
            terminalConnectionApproved = false;
            pendingTerminalContext = null;
            pendingTerminalDevice = null;
        }
        setUsbDeviceState(USBDeviceState.DISCONNECTED);
    }

    public void unregisterReceiver(Context context) {
        if(hostUSBDeviceReceiver == null) return;
        try {
            context.unregisterReceiver(hostUSBDeviceReceiver);
        } catch (IllegalArgumentException ignored) {
            // already unregistered
        }
    }

    /**
     * The IOException makes a waiting sendAndWait throw an ExecutionException that wraps it.
     */
    private void resetUsbMessageState() {
        IOException cancelled = new IOException("USB connection closed");
        pendingBySeq.forEach((seq, f) -> {
            if (f != null && !f.isDone()) {
                f.completeExceptionally(cancelled);
            }
        });
        pendingBySeq.clear();
        CompletableFuture<JSONObject> fifo;
        while ((fifo = pendingWithoutSeqQueue.poll()) != null) {
            if (!fifo.isDone()) {
                fifo.completeExceptionally(cancelled);
            }
        }
        synchronized (readBuffer) {
            readBuffer.setLength(0);
        }
    }

    /**
     * The future is registered before the bytes are queued, so a fast reply cannot arrive first. A
     * positive sequenceNumber also keys it in pendingBySeq, and every request joins the FIFO
     * queue. For example, sequenceNumber 5 gives pendingBySeq[5] = f and queue [f], and a reply
     * carrying 5 completes f through the map. The call blocks and returns the reply, or null on
     * timeout; finally removes f from both on every exit.
     */
    public JSONObject sendAndWait(JSONObject request, long timeoutMs) throws Exception {
        CompletableFuture<JSONObject> future = new CompletableFuture<>();

        long seq = request.optLong("sequenceNumber", -1);
        if (seq > 0) {
            pendingBySeq.put(seq, future);
        }
        pendingWithoutSeqQueue.add(future);

        try {
            byte[] data = request.toString().getBytes(StandardCharsets.UTF_8);
            UsbWriteChannel.getInstance().addMessageToQueue(data);
            return future.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (TimeoutException e) {
            return null;
        } finally {
            if (seq > 0) {
                pendingBySeq.remove(seq);
            }
            pendingWithoutSeqQueue.remove(future);
        }
    }

    /**
     * Runs on the read thread with its reused buffer, and decodes the bytes into a String before
     * the next read overwrites them. Text is split at newlines, and each non-blank line is parsed
     * and routed; lines that fail to parse are dropped. Whatever is left without a newline is
     * tried as one object, from the first '{' to the last '}'.
     */
    public void onUsbBytesArrived(byte[] bytes, int len) {
        if (len <= 0) return;

        String chunk = new String(bytes, 0, len, StandardCharsets.UTF_8);

        synchronized (readBuffer) {
            readBuffer.append(chunk);

            int idx;
            // For example, with the buffer {"sequenceNumber":3}\n{"seq, the first line completes
            // the future for 3, and {"seq stays until more bytes arrive.
            while ((idx = readBuffer.indexOf("\n")) >= 0) {
                String line = readBuffer.substring(0, idx).trim();
                readBuffer.delete(0, idx + 1);
                if (line.isEmpty()) continue;

                try {
                    JSONObject resp = new JSONObject(line);
                    long seq = resp.optLong("sequenceNumber", -1);
                    // A positive number completes only the matching future. A reply for an unknown
                    // or already removed number is dropped.
                    if (seq > 0) {
                        CompletableFuture<JSONObject> future = pendingBySeq.get(seq);
                        if (future != null) {
                            future.complete(resp);
                        }
                    } else {
                        CompletableFuture<JSONObject> future;
                        // An unsequenced reply goes to the oldest waiter not yet done, and waiters
                        // already done are removed from the queue on the way.
                        while ((future = pendingWithoutSeqQueue.poll()) != null) {
                            if (!future.isDone()) {
                                future.complete(resp);
                                break;
                            }
                            // completed/cancelled: take the next waiter
                        }
                    }
                } catch (Exception ignored) {
                    // nem JSON / hibás JSON
                }
            }

            // Ha nincs newline a states-chunkokhoz: próbáljuk "JSON objektumként" kiszedni
            // pl. {"data":..., "sequenceNumber":...}
            try {
                // For example, with the buffer {"sequenceNumber":7,"data":1} and no newline, start
                // is 0 and end is the last brace. The text parses, the buffer is cleared through
                // that brace, and the future for 7 completes. If parsing fails, the buffer is left
                // as it is for later bytes.
                int start = readBuffer.indexOf("{");
                int end = readBuffer.lastIndexOf("}");
                if (start >= 0 && end > start) {
                    String candidate = readBuffer.substring(start, end + 1).trim();
                    if (!candidate.isEmpty()) {
                        JSONObject resp = new JSONObject(candidate);
                        readBuffer.delete(0, end + 1);
                        // ugyanazzal a FIFO szabállyal posztolunk
                        long seq = resp.optLong("sequenceNumber", -1);
                        if (seq > 0) {
                            CompletableFuture<JSONObject> f = pendingBySeq.get(seq);
                            if (f != null) f.complete(resp);
                        } else {
                            CompletableFuture<JSONObject> future;
                            while ((future = pendingWithoutSeqQueue.poll()) != null) {
                                if (!future.isDone()) {
                                    future.complete(resp);
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {}
        }
    }

    public void setUsbConnectionUiCallback(UsbConnectionUiCallback usbConnectionUiCallback) {
        this.usbConnectionUiCallback = usbConnectionUiCallback;
    }

    /**
     * The state moves from DISCONNECTED to CONNECTING while a terminal is parked, and an already
     * approved terminal skips CONNECTING. It becomes CONNECTED once the interface and endpoints
     * are set, and closeConnection returns it to DISCONNECTED.
     */
    public enum USBDeviceState {
        DISCONNECTED,
        CONNECTING,
        CONNECTED
    }

    /**
     * closeDeviceConnectionWindows is called only on a detach during CONNECTING.
     * onUsbHostStateChanged is called on every setUsbDeviceState.
     */
    public  interface UsbConnectionUiCallback {
        void closeDeviceConnectionWindows();
        void onUsbHostStateChanged(UsbHostConnection.USBDeviceState state);
    }
}
