package com.lanvozo.sfsidebarapplication.misc;

/**
 * The follow-up action after a successful payment, as stored in the *_after_success preferences.
 */
public enum AfterEventType {
    MESSAGE_POPUP("message-popup"),
    QRCODE("qrcode"),
    PRINT("print"),
    SAVE("save"),
    REVOTOKEN("revotoken"),
    NOTHING("nothing");

    private final String key;

    AfterEventType(String key) {
        this.key = key;
    }

    /** An unknown or null key gives NOTHING, so no follow-up action runs. */
    public static AfterEventType fromString(String key) {
        for (AfterEventType type : values()) {
            if (type.key.equals(key)) return type;
        }
        return NOTHING;
    }
}
