package com.lanvozo.sfsidebarapplication.connections.cashserviceproviders.mile;

/**
 * Holds active Mile demo handlers for payment and closing commands.
 */
public final class MileDemoSession {

    /**
     * Volatile, so a handler set or cleared on one thread is visible to the others. Null means no
     * demo answers.
     */
    public volatile MileDemoHandler payment;
    public volatile MileDemoHandler cashClosing;
    public volatile MileDemoHandler closingsList;

    public void clearPayment() {
        payment = null;
    }

    public void clearCashClosing() {
        cashClosing = null;
    }

    public void clearClosingsList() {
        closingsList = null;
    }
}
