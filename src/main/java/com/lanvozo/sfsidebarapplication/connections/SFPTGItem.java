package com.lanvozo.sfsidebarapplication.connections;

/**
 * One sale line for a fiscal cash register ("PTG"): name, unit price, VAT rate in percent and
 * quantity.
 */
public class SFPTGItem {
    public String name;
    public double price;
    public int vat;
    public int quantity;

    public SFPTGItem(String name, double price, int vat, int quantity) {
        this.name = name;
        this.price = price;
        this.vat = vat;
        this.quantity = quantity;
    }
}
