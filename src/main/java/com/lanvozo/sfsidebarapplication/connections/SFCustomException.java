/*
 * Checked exception that carries only a message, passed to the superclass.
 */
package com.lanvozo.sfsidebarapplication.connections;

public class SFCustomException extends Exception {

    public SFCustomException(String text) {
        super(text);
    }
}
