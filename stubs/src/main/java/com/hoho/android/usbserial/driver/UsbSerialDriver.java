/*
 * Stand-in for usb-serial-for-android (com.github.mik3y, served only by JitPack, which is not
 * reachable here). Written from its callers: a USB device and its serial ports.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

import java.util.List;

public interface UsbSerialDriver {
    UsbDevice getDevice();

    List<UsbSerialPort> getPorts();
}
