/*
 * Declares how string arrays are sent to a device, and how to read back bytes with a timeout.
 */
package com.lanvozo.sfsidebarapplication.connections;

import java.io.ByteArrayOutputStream;

public interface SFConnection {
    void sendData(String[] data);
    void sendData(String[] data, boolean afterSuccess);
    ByteArrayOutputStream sendAndReadBytes(String[] data, int timeoutSeconds) throws Exception;
}
