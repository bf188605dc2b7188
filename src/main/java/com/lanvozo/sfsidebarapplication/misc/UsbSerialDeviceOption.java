package com.lanvozo.sfsidebarapplication.misc;

/**
 * A USB-serial device offered for selection: the label shown to the user and the value stored
 * (vendor:product id).
 */
public class UsbSerialDeviceOption {
    private final String label;
    private final String value;

    public UsbSerialDeviceOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
