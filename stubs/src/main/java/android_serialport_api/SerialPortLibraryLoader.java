/*
 * Stand-in for the loader of the serial port's native library (a device driver). The stand-in
 * SerialPort needs no native code, so there is nothing to load.
 */
package android_serialport_api;

public class SerialPortLibraryLoader {
    public static void load() {
    }
}
