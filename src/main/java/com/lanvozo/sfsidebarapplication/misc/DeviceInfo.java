/*
 * Gathers facts about the terminal and its network for the rest of the app: brand, model, terminal
 * and serial IDs, Wi-Fi SSID, IPv4, broadcast address and internet reachability. Brand detection
 * gates the vendor-specific serial lookups, and the model adds a prefix to the terminal ID. The
 * IPv4 helpers chain: getIPV4LinkAddress finds the link, getIPV4SubnetBounds turns it into ints,
 * and intToIPv4Bytes turns them back into a printable address. It also resolves the server base
 * URL from preferences, lists USB serial devices as selectable options and matches a stored choice
 * back to a device. assembleSettings bundles several of these values into one JSON object.
 */
package com.lanvozo.sfsidebarapplication.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.hoho.android.usbserial.driver.UsbSerialDriver;
import com.hoho.android.usbserial.driver.UsbSerialProber;
import com.imin.library.SystemPropManager;

import java.net.Inet4Address;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceInfo {
    private static final String TAG = "DeviceInfo";

    public enum SupportedBrand {
        N_A,
        IMIN
    }

    public enum SupportedModel {
        N_A,
        SWIFT_2_PRO,
        SWAN_2,
        SMARTBOX,
        D2
    }

    /**
     * Detects the brand by trying to load the vendor library class through reflection, so no
     * vendor call is made here; IMIN when the class loads, otherwise N_A.
     */
    public static SupportedBrand identifyBrand() {
        try {
            Class.forName("com.imin.library.SystemPropManager");
            return SupportedBrand.IMIN;
        } catch (ClassNotFoundException e) {
            return SupportedBrand.N_A;
        }
    }

    /**
     * Calls the vendor library directly without checking the brand, falling back to Build.MODEL
     * only when the vendor model is empty; any string not in the switch maps to N_A.
     */
    public static SupportedModel getTerminalModel() {
        String model = SystemPropManager.getModel();
        if (model.isEmpty() && Build.MODEL != null) {
            model = Build.MODEL;
        }

        return switch (model) {
            case "D2-402" -> SupportedModel.D2;
            case "I23M02" -> SupportedModel.SWIFT_2_PRO;
            case "I24D02" -> SupportedModel.SWAN_2;
            case "Z100" -> SupportedModel.SMARTBOX;
            default -> SupportedModel.N_A;
        };
    }

    /**
     * For IMIN the serial gets a model prefix, for example SWAN_2 with serial ABC gives
     * "Swan2-ABC", and an unrecognised model returns the bare serial. A null or blank serial
     * returns a fixed message instead, and other brands return "no_tid_number".
     */
    public static String getTID() {
        SupportedBrand activeBrand = identifyBrand();
        switch (activeBrand) {
            case IMIN:
                String idnumber = SystemPropManager.getSn();

                if (idnumber == null || idnumber.trim().isEmpty()) {
                    return "Nem megállapítható az SN szám";
                }

                switch (getTerminalModel()) {
                    case SWIFT_2_PRO:
                        return "Swift2Pro-" + idnumber;
                    case SWAN_2:
                        return "Swan2-" + idnumber;
                    case SMARTBOX:
                        return "Smartbox-" + idnumber;
                    case D2:
                        return "D2-" + idnumber;
                    default:
                        return idnumber;
                }
            default:
                return "no_tid_number";
        }
    }

    /**
     * Unlike getTID, the vendor serial is returned as is, without a blank check or model prefix.
     */
    public static String getSN() {
        SupportedBrand activeBrand = identifyBrand();
        switch (activeBrand) {
            case IMIN:
                return SystemPropManager.getSn();
            default:
                return "no_serial_number";
        }
    }

    /**
     * Returns "N/A" when the service, the connection info or the SSID is null; an SSID reported as
     * "Office" with quotes around it comes back without them.
     */
    public static String getCurrentWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "N/A";
        }

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "N/A";
        }

        String ssid = wifiInfo.getSSID();
        if (ssid == null) {
            return "N/A";
        }

        // Remove quotes, if present
        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }

        return ssid;
    }

    /**
     * Fixed string that assembleSettings also reports as "version".
     */
    public static String getVersionNumber() {
        return "1.169 MET";
    }

    public static String getIPV4Address(Context context) {
        String ip = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = connectivityManager.getActiveNetwork();
            LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);

            if (linkProperties == null) {
                return ip;
            }

            List<LinkAddress> linkAddressList = linkProperties.getLinkAddresses();
            for (LinkAddress ad : linkAddressList) {
                if (ad.getAddress() instanceof Inet4Address) {
                    // remove the "/" character
                    return ad.getAddress().toString().replace("/", "");
                }
            }
        } catch (Exception e) {
        }

        return ip;
    }

    /// Retrieves the IPV4 LinkAddress of the active network (if found). If not found, returns null
    public static LinkAddress getIPV4LinkAddress(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = connectivityManager.getActiveNetwork();
            LinkProperties linkProperties = connectivityManager.getLinkProperties(activeNetwork);

            if (linkProperties == null) {
                return null;
            }

            List<LinkAddress> linkAddressList = linkProperties.getLinkAddresses();
            for (LinkAddress linkAddress : linkAddressList) {
                if (linkAddress.getAddress() instanceof Inet4Address) {
                    return linkAddress;
                }
            }
        } catch (Exception e) {

        }

        return null;
    }

    /// Calculate host, network and broadcast address from LinkAddress
    public static int[] getIPV4SubnetBounds(LinkAddress linkAddress) {
        // Packs the four address bytes big-endian into one int; the & 0xFF stops sign extension of
        // bytes above 127.
        byte[] bytes = linkAddress.getAddress().getAddress();
        int ip = ((bytes[0] & 0xFF) << 24) |
                ((bytes[1] & 0xFF) << 16) |
                ((bytes[2] & 0xFF) << 8) |
                ((bytes[3] & 0xFF));

        int prefixLength = linkAddress.getPrefixLength();
        int mask = (prefixLength > 0) ? (~0) << (32 - prefixLength) : 0;

        int network = ip & mask;
        int broadcast = network | (~mask);

        // Order is fixed as {host, network, broadcast}; getBroadcastAddress reads index 2.
        return new int[] {ip, network, broadcast};
    }

    /// Simple function to convert an int to bytes
    public static byte[] intToIPv4Bytes(int ipInt) {
        // Inverse of the packing in getIPV4SubnetBounds: each cast keeps the low 8 bits, so
        // 0xC0A801FF becomes 192, 168, 1, 255.
        return new byte[] {
                (byte) (ipInt >> 24),
                (byte) (ipInt >> 16),
                (byte) (ipInt >> 8),
                (byte) ipInt
        };
    }

    /// Calculate the broadcast address of the local IPV4 (if connected)
    public static String getBroadcastAddress(Context context) {
        // Returns "" rather than null both when there is no IPv4 link and when the address
        // conversion throws.
        LinkAddress linkAddress = getIPV4LinkAddress(context);
        if (linkAddress == null) {
            return "";
        }

        try {
            int broadcastInt = getIPV4SubnetBounds(linkAddress)[2];
            return Inet4Address.getByAddress(intToIPv4Bytes(broadcastInt)).getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Checks only that the active network declares the internet capability, and answers false when
     * the service, network or capabilities are null.
     */
    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }

        Network activeNetwork = cm.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }

        NetworkCapabilities activeNetworkCapabilities = cm.getNetworkCapabilities(activeNetwork);
        if (activeNetworkCapabilities == null) {
            return false;
        }

        return activeNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Later steps override earlier ones: the default URL, then the com flag, then the direct flag
     * while it is under a week old, then any non-empty custom URL string. With no stored timestamp
     * the default -1 makes the elapsed time huge, so the direct flag is cleared as expired. A week
     * is 604,800,000 ms, which fits in an int.
     */
    public static String getBaseUrl(SharedPreferences preferences) {
        String baseConnectURL = "https://app-hu.example";

        boolean baseUrlCom = preferences.getBoolean("baseURLhucom", false);
        boolean baseUrlDirect = preferences.getBoolean("baseURLDirect", false);
        String baseUrl = preferences.getString("baseURLstr", "");

        if (baseUrlCom) {
            baseConnectURL = "https://app-com.example";
        }

        if (baseUrlDirect) {
            long lastUpdate = preferences.getLong("baseURLDirectTime", -1);
            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - lastUpdate;
            long oneWeekInMs = 7 * 24 * 60 * 60 * 1000;
            if (elapsedTime < oneWeekInMs) {
                baseConnectURL = "https://app-direct.example";
            } else {
                // expired
                preferences.edit().putBoolean("baseURLDirect", false).apply();
            }
        }

        if (!baseUrl.isEmpty()) {
            baseConnectURL = baseUrl;
        }

        return baseConnectURL;
    }

    /**
     * Returns an empty list when the USB service is missing. Each driver found by the prober
     * becomes one option keyed by its vendor:product ID.
     */
    public static List<UsbSerialDeviceOption> listUsbSerialDevices(Context context) {
        List<UsbSerialDeviceOption> options = new ArrayList<>();
        UsbManager usbManager = (UsbManager) context.getApplicationContext()
                .getSystemService(Context.USB_SERVICE);
        if (usbManager == null) {
            return options;
        }

        List<UsbSerialDriver> drivers = UsbSerialProber.getDefaultProber().findAllDrivers(usbManager);
        for (UsbSerialDriver driver : drivers) {
            UsbDevice device = driver.getDevice();
            String productName = device.getProductName();
            String manufacturerName = device.getManufacturerName();
            String matchId = usbDeviceId(device);

            // The name is "Product (Manufacturer)" when both are non-blank, otherwise the first
            // non-blank of product, manufacturer and ID; the ID is never blank, so the name is
            // never empty.
            String deviceName = firstNonEmpty(productName, manufacturerName, matchId);
            if (manufacturerName != null
                    && !manufacturerName.trim().isEmpty()
                    && productName != null
                    && !productName.trim().isEmpty()) {
                deviceName = productName.trim() + " (" + manufacturerName.trim() + ")";
            }

            options.add(new UsbSerialDeviceOption(deviceName, matchId));
        }

        return options;
    }

    /**
     * Lowercase four-digit hex, for example vendor 0x0483 and product 0x5740 give "0483:5740";
     * this is the form USB_ID_PATTERN expects.
     */
    public static String usbDeviceId(UsbDevice device) {
        return String.format(
                Locale.US,
                "%04x:%04x",
                device.getVendorId(),
                device.getProductId());
    }

    /**
     * A stored value shaped like an ID must equal the device ID exactly. Any other non-blank value
     * matches when it appears inside the device's lowercased name string. Null or blank input
     * never matches.
     */
    public static boolean matchesUsbDevice(UsbDevice device, String storedValue) {
        if (device == null || storedValue == null) {
            return false;
        }

        String normalizedValue = storedValue.trim().toLowerCase();
        if (normalizedValue.isEmpty()) {
            return false;
        }

        if (USB_ID_PATTERN.matcher(normalizedValue).matches()) {
            return usbDeviceId(device).equals(normalizedValue);
        }

        return SFDeviceUtils.getDeviceNameSafe(device).contains(normalizedValue);
    }

    /**
     * Returns the trimmed first non-blank value, or "" when all are null or blank.
     */
    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (value != null && !value.trim().isEmpty()) {
                return value.trim();
            }
        }

        return "";
    }

    /**
     * Exceptions from building the JSON propagate to the caller; the model is sent as the enum
     * name, for example "SWAN_2".
     */
    public static JSONObject assembleSettings(Context context) throws Exception {
        JSONObject object = new JSONObject();
        object.put("ip_address", getIPV4Address(context));
        object.put("ssid", getCurrentWifiSSID(context));
        object.put("version", getVersionNumber());
        object.put("serial", getSN());
        object.put("model", getTerminalModel().toString());

        return object;
    }

    /**
     * Accepts only four hex digits, a colon and four hex digits, in lowercase; matchesUsbDevice
     * lowercases its input first, so uppercase stored IDs still match.
     */
    private static final Pattern USB_ID_PATTERN = Pattern.compile("^[0-9a-f]{4}:[0-9a-f]{4}$");
}
