/*
 * Checked exception that carries only a message passed to Exception.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.otp;

public class OTPException extends Exception {
    public OTPException(String msg) {
        super(msg);
    }
}
