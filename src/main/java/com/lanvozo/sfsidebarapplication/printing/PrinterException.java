/*
 * Checked exception whose message is the user-facing reason a print or connection attempt failed.
 */
package com.lanvozo.sfsidebarapplication.printing;

public class PrinterException extends Exception {
    public PrinterException(String reason) {
        super(reason);
    }
}
