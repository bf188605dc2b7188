package com.lanvozo.sfsidebarapplication.misc;

/**
 * An error meant for the user, with a title and a message text, optionally with the cause.
 * Unchecked: SFScaleConnection.getData throws it without declaring it.
 */
public class SFBusinessException extends RuntimeException {

    /** The title names the failing step; only the message is shown ("HIBA: " + getMessage()). */
    public SFBusinessException(String title, String message) {
        super(message);
    }

    public SFBusinessException(String title, String message, Throwable cause) {
        super(message, cause);
    }
}
