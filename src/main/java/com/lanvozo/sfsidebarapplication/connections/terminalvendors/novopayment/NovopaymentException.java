/*
 * Checked exception that carries only a message passed to Exception.
 */
package com.lanvozo.sfsidebarapplication.connections.terminalvendors.novopayment;

public class NovopaymentException extends Exception {
    public NovopaymentException(String msg) {
        super(msg);
    }
}
