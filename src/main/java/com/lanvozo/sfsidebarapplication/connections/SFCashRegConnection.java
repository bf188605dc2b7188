/*
 * Declares the cash-register operations, from sending a receipt to day open and close, pay-in,
 * pay-out and bottle handling, each taking one string argument.
 */
package com.lanvozo.sfsidebarapplication.connections;

public interface SFCashRegConnection
{
    void sendToCashRegister(String system);
    void sendTest(String systemBack);
    void sendSimplifiedInvoice(String systemBack);
    void sendStorno(String systemBack);
    void sendInquiry(String systemBack);
    void sendReprint(String systemBack);
    void sendDayClose(String systemBack);
    void sendDayOpen(String systemBack);
    void sendPayIn(String systemBack);
    void sendPayOut(String systemBack);
    void sendBottle(String systemBack);
}
