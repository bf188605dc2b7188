package com.jalvelia.www.libhid;

/**
 * No attached USB device, interface or open handle matches what the HID item looks for.
 */
public class DeviceNotFoundException extends Exception {
    public DeviceNotFoundException() {
        super("Device not found");
    }

    public DeviceNotFoundException(String message) {
        super(message);
    }
}
