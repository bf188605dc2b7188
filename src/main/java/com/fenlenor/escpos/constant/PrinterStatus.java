package com.fenlenor.escpos.constant;

/**
 * Link state of a printer as its listener sees it.
 */
public enum PrinterStatus {
    DISCONNECTED,
    CONNECTED,
    PRINTING
}
