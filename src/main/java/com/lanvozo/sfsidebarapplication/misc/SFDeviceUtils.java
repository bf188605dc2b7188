/*
 * Static helpers for the app's device layer: finding USB devices by text or by a fixed
 * vendor/product pair, building the configured printer object from preferences, starting the Z100
 * SDK and turning an ESC/POS status byte into readable reasons. getDeviceNameSafe builds the
 * lowercase search string that both findUsbDeviceByName here and DeviceInfo.matchesUsbDevice
 * search with contains. The printer factory chooses by driver first and then by connection type,
 * and throws when the pair is not handled.
 */
package com.lanvozo.sfsidebarapplication.misc;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;

import com.lanvozo.sfsidebarapplication.printing.SFPrinter;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterCiontek;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterCoffeeWIFI;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterDantsuBT;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterDantsuUSB;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterDantsuWIFI;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterHoinBT;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterHoinUSB;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterHoinWIFI;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterIminM2;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterIminSwift2;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterJumperBT;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterJumperUSB;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterJumperWIFI;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterSimpleDriverBT;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterSimpleDriverUSB;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterSimpleDriverWIFI;
import com.lanvozo.sfsidebarapplication.printing.SFPrinterZ100;
import com.fentavel.sdk.DriverManager;
import com.fentavel.sdk.Sys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SFDeviceUtils {
    /**
     * Private constructor; the class holds only static methods.
     */
    private SFDeviceUtils() {}

    /**
     * Joins the non-null device name, manufacturer and product, each lowercased and followed by a
     * space. For example, name "X", manufacturer null and product "Y" give "x y ", and all null
     * gives "". Callers must lowercase their search text to match.
     */
    public static String getDeviceNameSafe(UsbDevice device) {
        String deviceName = "";

        if (device.getDeviceName() != null) {
            deviceName += device.getDeviceName().toLowerCase() + " ";
        }

        if (device.getManufacturerName() != null) {
            deviceName += device.getManufacturerName().toLowerCase() + " ";
        }

        if (device.getProductName() != null) {
            deviceName += device.getProductName().toLowerCase() + " ";
        }

        return deviceName;
    }

    /**
     * Returns the first device whose combined lowercase string contains the lowercased search
     * text, or null. HashMap order is not fixed, so with several matches which one is returned can
     * vary, and an empty search matches whichever device comes first.
     */
    public static UsbDevice findUsbDeviceByName(UsbManager usbManager, String deviceNameToSearch) {
        HashMap<String, UsbDevice> deviceMap = usbManager.getDeviceList();
        for (Map.Entry<String, UsbDevice> entry : deviceMap.entrySet()) {
            UsbDevice device = entry.getValue();
            String completeDeviceString = getDeviceNameSafe(device);
            if (completeDeviceString.contains(deviceNameToSearch.toLowerCase())) {
                return device;
            }
        }
        return null;
    }

    /**
     * Returns the first attached device with exactly this vendor and product ID pair, or null when
     * none is attached.
     */
    public static UsbDevice findLabelPrinter(UsbManager usbManager) {
        HashMap<String, UsbDevice> deviceMap = usbManager.getDeviceList();
        for (Map.Entry<String, UsbDevice> entry : deviceMap.entrySet()) {
            UsbDevice device = entry.getValue();
            if (device.getProductId() == 0x0055 && device.getVendorId() == 0x0471) {
                return device;
            }
        }
        return null;
    }

    /**
     * Reads the address, connection type, driver, after-print action and beep flag, with defaults
     * of bluetooth and dantsu. The IMIN, smartbox and ciontek drivers ignore the address and
     * connection type. The escposcoffee driver accepts only wifi, and any other type falls out of
     * the chain to the final throw.
     */
    public static SFPrinter createMainSFPrinterFromPreferences(Context context, SFMessagePopup popup, SharedPreferences preferences) throws Exception {
        //retrieve the preferences from the switches
        String macOrIP = preferences.getString("printer_address", "BlueTooth Printer");
        String connectionType = preferences.getString("printer_connection_type", "bluetooth");
        String printerDriver = preferences.getString("printer_driver", "dantsu");
        String afterSuccess = preferences.getString("printer_after_success", "nothing");
        Boolean isBeepAfterPrint = preferences.getBoolean("print_beeping", false);

        String printerSize = preferences.getString("printer_size", "58");
        // Beeping is forced off for the 58 size whatever the stored beep flag says.
        if (printerSize.equals("58")) {
            isBeepAfterPrint = false;
        }


        if (printerDriver.equals("simpledriver")) {
            switch (connectionType) {
                case "usb":
                    return new SFPrinterSimpleDriverUSB(context, macOrIP, popup, afterSuccess, isBeepAfterPrint);
                case "bluetooth":
                    return new SFPrinterSimpleDriverBT(context, macOrIP, popup, afterSuccess, isBeepAfterPrint);
                case "wifi":
                    return new SFPrinterSimpleDriverWIFI(context, macOrIP, popup, afterSuccess, isBeepAfterPrint);
            }

            // Any connection type outside usb, bluetooth and wifi ends here with an exception
            // naming both the driver and the type.
            throw new Exception("A kiválasztott illesztőprogram (" + printerDriver + ") nem támogatja a kiválasztott kapcsolati módot (" + connectionType + ")");
        } else if (printerDriver.equals("hoin")) {
            switch (connectionType) {
                case "usb":
                    // The hoin constructors take no beep flag, so print_beeping has no effect for
                    // this driver.
                    return new SFPrinterHoinUSB(context, macOrIP, popup, afterSuccess);
                case "bluetooth":
                    return new SFPrinterHoinBT(context, macOrIP, popup, afterSuccess);
                case "wifi":
                    return new SFPrinterHoinWIFI(context, macOrIP, popup, afterSuccess);
            }

            throw new Exception("A kiválasztott illesztőprogram (" + printerDriver + ") nem támogatja a kiválasztott kapcsolati módot (" + connectionType + ")");
        } else if (printerDriver.equals("m2imin")) {
            return new SFPrinterIminM2(context, popup, afterSuccess);
        } else if (printerDriver.equals("swift2imin")) {
            return new SFPrinterIminSwift2(context, popup, afterSuccess);
        } else if (printerDriver.equals("smartbox")) {
            return new SFPrinterZ100(context, popup, afterSuccess);
        } else if (printerDriver.equals("escposcoffee")) {
            // Only wifi returns a printer for escposcoffee; any other type skips the remaining
            // branches and reaches the exception at the end of the method.
            if (connectionType.equals("wifi")) {
                return new SFPrinterCoffeeWIFI(context, macOrIP, popup, afterSuccess);
            }
        } else if (printerDriver.equals("ciontek")) {
            return new SFPrinterCiontek(context, popup, afterSuccess);
        } else if (printerDriver.equals("jumper")) {
            // Same three-way connection dispatch as simpledriver, passing the beep flag through.
            switch (connectionType) {
                case "usb":
                    return new SFPrinterJumperUSB(context, macOrIP, popup, afterSuccess, isBeepAfterPrint);
                case "bluetooth":
                    return new SFPrinterJumperBT(context, macOrIP, popup, afterSuccess, isBeepAfterPrint);
                case "wifi":
                    return new SFPrinterJumperWIFI(context, macOrIP, popup, afterSuccess, isBeepAfterPrint);
            }

            throw new Exception("A kiválasztott illesztőprogram (" + printerDriver + ") nem támogatja a kiválasztott kapcsolati módot (" + connectionType + ")");
        } else {
            // any other driver falls back to dantsu
            switch (connectionType) {
                case "usb":
                    return new SFPrinterDantsuUSB(context, macOrIP, popup, afterSuccess, isBeepAfterPrint);
                case "bluetooth":
                    return new SFPrinterDantsuBT(context, macOrIP, popup, afterSuccess, isBeepAfterPrint);
                case "wifi":
                    return new SFPrinterDantsuWIFI(context, macOrIP, popup, afterSuccess, isBeepAfterPrint);
            }

            throw new Exception("A kiválasztott illesztőprogram (" + printerDriver + ") nem támogatja a kiválasztott kapcsolati módot (" + connectionType + ")");
        }

        // the driver does not support the selected connection type
        throw new Exception("A kiválasztott illesztőprogram (" + printerDriver + ") nem támogatja a kiválasztott kapcsolati módot (" + connectionType + ")");
    }

    /**
     * A non-zero sdkInit result counts as failure. The device is then powered on and the calling
     * thread sleeps for one second before a single retry. If init still fails the method returns
     * null, so callers must check for null before using the DriverManager.
     */
    public static DriverManager trySetupZ100() {
        DriverManager mDriverManager = DriverManager.getInstance();
        Sys mSys = mDriverManager.getBaseSysDevice();
        if (mSys.sdkInit() != 0) {
            mSys.sysPowerOn();
            SystemClock.sleep(1000);
            if (mSys.sdkInit() != 0) {
                return null;
            }
        }

        return mDriverManager;
    }

    /**
     * Parses the printer's retrieved offline reason (printer is not ready to print - this one retrieved from an ESC/POS command)
     * @param offlineReason retrieved byte
     * @return a List of strings, each representing a reason.
     */
    public static List<String> parseEscPosOfflineReason(byte offlineReason) {
        // Tests only the bits with values 4, 8, 32 and 64, each adding one fixed message in that
        // order, and ignores the others. For example 36 (32 + 4) yields two entries, the 4 message
        // first. A byte with none of these bits set gives an empty list.
        List<String> reasons = new ArrayList<>();

        if ((offlineReason & 4) != 0) {
            reasons.add("fedél nyitva");
        }

        if ((offlineReason & 8) != 0) {
            reasons.add("feed folyamatban");
        }

        if ((offlineReason & 32) != 0) {
            reasons.add("nem található papír");
        }

        if ((offlineReason & 64) != 0) {
            reasons.add("hiba történt");
        }

        return reasons;
    }
}
