/*
 * Lets the UI write LAN, Wi-Fi and Bluetooth settings to a USB receipt printer, and reads the IPv4
 * settings of this Android device's active network. Each save method wraps a command-builder call
 * in a supplier and passes it to sendPayloads. On a new thread, sendPayloads builds the payloads,
 * checks the stored driver preference, sends them through the shared USB transport and reports
 * through the callback. The hardware getters return empty strings instead of throwing.
 */
package com.lanvozo.sfsidebarapplication.printing;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.RouteInfo;

import androidx.preference.PreferenceManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.List;

public class SFReceiptPrinterNetworkConfigurator {

    /**
     * Both methods are called on the worker thread started by sendPayloads, so any UI work inside
     * them has to be posted to the main thread.
     */
    public interface Callback {
        void onSuccess();
        void onError(String message);
    }

    /**
     * Lets a builder call that throws PrinterException be passed as a lambda, which
     * java.util.function.Supplier does not allow.
     */
    @FunctionalInterface
    private interface PayloadSupplier {
        byte[] get() throws PrinterException;
    }

    @FunctionalInterface
    private interface PayloadsSupplier {
        byte[][] get() throws PrinterException;
    }

    private final Context appContext;
    private final SharedPreferences preferences;
    /**
     * A single transport serves every save call; each sendAll opens and closes its own USB
     * connection.
     */
    private final SFUsbPrinterConfigTransport transport;

    public SFReceiptPrinterNetworkConfigurator(Context context) {
        this.appContext = context.getApplicationContext();
        this.preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        this.transport = new SFUsbPrinterConfigTransport(appContext);
    }

    /**
     * All three commands are built before anything is sent, so an invalid gateway also stops the
     * IP and subnet commands; when all are valid they go out in order over one connection.
     */
    public void saveLan(String ip, String subnetMask, String gateway, Callback callback) {
        sendPayloads(
                () -> new byte[][]{
                        SFReceiptPrinterConfigCommandBuilder.buildLanIpCommand(ip),
                        SFReceiptPrinterConfigCommandBuilder.buildLanSubnetCommand(subnetMask),
                        SFReceiptPrinterConfigCommandBuilder.buildLanGatewayCommand(gateway)
                },
                callback,
                "LAN mentés hiba"
        );
    }

    public void saveWifi18(String ssid, String password, String ip, String subnetMask, String gateway, Callback callback) {
        sendSinglePayload(
                () -> SFReceiptPrinterConfigCommandBuilder.buildWifi18Payload(ssid, password, ip, subnetMask, gateway),
                callback,
                "Wi-Fi 18 mentés hiba"
        );
    }

    public void saveWifi15Ssid(String ssid, Callback callback) {
        sendSinglePayload(
                () -> SFReceiptPrinterConfigCommandBuilder.buildWifi15SsidPayload(ssid),
                callback,
                "Wi-Fi 15 SSID mentés hiba"
        );
    }

    public void saveWifi15Password(String password, Callback callback) {
        sendSinglePayload(
                () -> SFReceiptPrinterConfigCommandBuilder.buildWifi15PasswordPayload(password),
                callback,
                "Wi-Fi 15 jelszó mentés hiba"
        );
    }

    public void saveWifi15IpSubnetGateway(String ip, String subnetMask, String gateway, Callback callback) {
        sendSinglePayload(
                () -> SFReceiptPrinterConfigCommandBuilder.buildWifi15NetworkPayload(ip, subnetMask, gateway),
                callback,
                "Wi-Fi 15 hálózat mentés hiba"
        );
    }

    public void saveBluetoothName(String bluetoothName, Callback callback) {
        sendSinglePayload(
                () -> SFReceiptPrinterConfigCommandBuilder.buildBluetoothNameCommand(bluetoothName),
                callback,
                "Bluetooth név mentési hiba"
        );
    }

    public void saveBluetoothPassword(String password, Callback callback) {
        sendSinglePayload(
                () -> SFReceiptPrinterConfigCommandBuilder.buildBluetoothPasswordCommand(password),
                callback,
                "Bluetooth jelszó mentési hiba"
        );
    }

    /**
     * Returns the first IPv4 address of this device's active network, not the printer's; a missing
     * network, no IPv4 address or any exception gives an empty string.
     */
    public String getHardwareIp() {
        try {
            LinkProperties linkProperties = getActiveLinkProperties();
            LinkAddress linkAddress = findIpv4LinkAddress(linkProperties);
            if (linkAddress == null) {
                return "";
            }
            return linkAddress.getAddress().getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public String getHardwareSubnet() {
        try {
            LinkProperties linkProperties = getActiveLinkProperties();
            LinkAddress linkAddress = findIpv4LinkAddress(linkProperties);
            if (linkAddress == null) {
                return "";
            }
            return prefixLengthToSubnetMask(linkAddress.getPrefixLength());
        } catch (Exception e) {
            return "";
        }
    }

    public String getHardwareGateway() {
        try {
            LinkProperties linkProperties = getActiveLinkProperties();
            if (linkProperties == null) {
                return "";
            }

            // Only a default route with an IPv4 gateway counts, and the first such route in the
            // list wins.
            for (RouteInfo route : linkProperties.getRoutes()) {
                if (route.isDefaultRoute() && route.hasGateway()) {
                    InetAddress gateway = route.getGateway();
                    if (gateway instanceof Inet4Address) {
                        return gateway.getHostAddress();
                    }
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    private LinkProperties getActiveLinkProperties() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return null;
        }
        return connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
    }

    private static LinkAddress findIpv4LinkAddress(LinkProperties linkProperties) {
        if (linkProperties == null) {
            return null;
        }

        List<LinkAddress> linkAddresses = linkProperties.getLinkAddresses();
        if (linkAddresses == null) {
            return null;
        }

        for (LinkAddress linkAddress : linkAddresses) {
            if (linkAddress.getAddress() instanceof Inet4Address) {
                return linkAddress;
            }
        }
        return null;
    }

    /**
     * Turns a prefix length into a dotted mask: 24 gives 0xFFFFFFFF << 8 = 0xFFFFFF00, printed as
     * 255.255.255.0. Prefix 0 is refused because Java uses only the low five bits of a shift
     * distance, so a shift by 32 would leave all ones.
     */
    private static String prefixLengthToSubnetMask(int prefixLength) {
        if (prefixLength <= 0 || prefixLength > 32) {
            return "";
        }

        int mask = prefixLength == 32 ? 0xFFFFFFFF : 0xFFFFFFFF << (32 - prefixLength);
        // The >> shifts are arithmetic, and & 0xFF drops the copied sign bits so each octet prints
        // as 0–255.
        return ((mask >> 24) & 0xFF) + "."
                + ((mask >> 16) & 0xFF) + "."
                + ((mask >> 8) & 0xFF) + "."
                + (mask & 0xFF);
    }

    /**
     * Wraps one payload in a one-element array so single commands share the thread, checks and
     * error path of the LAN batch.
     */
    private void sendSinglePayload(PayloadSupplier payloadSupplier, Callback callback, String fallbackErrorMessage) {
        sendPayloads(() -> new byte[][]{payloadSupplier.get()}, callback, fallbackErrorMessage);
    }

    private void sendPayloads(PayloadsSupplier payloadsSupplier, Callback callback, String fallbackErrorMessage) {
        // Each call starts its own thread, and nothing orders calls made close together.
        new Thread(() -> {
            try {
                // Payloads are built first, so input errors reach the callback before the driver
                // setting or the USB device is checked.
                byte[][] payloads = payloadsSupplier.get();
                requireSupportedDriver();
                transport.sendAll(payloads);

                callback.onSuccess();
            } catch (PrinterException e) {
                // Builder, driver and transport PrinterExceptions pass their message straight
                // through; other exceptions, such as the transport's IOException, use their own
                // message or the fallback text.
                callback.onError(e.getMessage());
            } catch (Exception e) {
                callback.onError(e.getMessage() != null ? e.getMessage() : fallbackErrorMessage);
            }
        }).start();
    }

    private void requireSupportedDriver() throws PrinterException {
        // Configuration goes ahead only when printer_driver is "simpledriver"; an unset preference
        // reads as "dantsu" and is refused.
        String selectedDriver = preferences.getString("printer_driver", "dantsu");
        if (!"simpledriver".equals(selectedDriver)) {
            throw new PrinterException("Ez a funkció csak a simpledriver illesztőprogrammal működik.");
        }
    }
}
