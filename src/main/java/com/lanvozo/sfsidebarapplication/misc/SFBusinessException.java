package com.lanvozo.sfsidebarapplication.misc;

import com.lanvozo.sfsidebarapplication.connections.SFCustomException;

/**
 * An error meant for the user, with a title and a message text, optionally with the cause.
 */
public class SFBusinessException extends SFCustomException {

    /** The title names the failing step; only the message is shown ("HIBA: " + getMessage()). */
    public SFBusinessException(String title, String message) {
        super(message);
    }

    public SFBusinessException(String title, String message, Throwable cause) {
        this(title, message);
        initCause(cause);
    }
}
