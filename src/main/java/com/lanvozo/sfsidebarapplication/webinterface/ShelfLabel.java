/*
 * Holds one shelf label's text fields and converts them on read. Price and quantity parse to
 * Double, unit names shorten to codes, and a blank barcode reads as "None".
 */
package com.lanvozo.sfsidebarapplication.webinterface;

public class ShelfLabel {

    private String id;
    private String name;
    private String price;
    private String quantity;
    private String unit;
    private String barcode;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        // A comma decimal separator becomes a dot, so "1,5" gives 1.5, and unparsable text gives
        // 0.0. The field keeps the rewritten text.
        try {
            price = price.replace(",", ".");
            return Double.parseDouble(price);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public Double getQuantity() {
        try {
            quantity = quantity.replace(",", ".");
            return Double.parseDouble(quantity);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public String getUnit() {

        // Rewrites the field itself, for example "KILOGRAMM" to "KG", so later calls see the short
        // code. Names with no match are returned unchanged.
        if (unit.equals("KILOGRAMM")) {
            unit = "KG";
        }

        if (unit.equals("LITER")) {
            unit = "L";
        }

        if (unit.equals("DARAB")) {
            unit = "DB";
        }

        if (unit.equals("ADAG")) {
            unit = "ADG";
        }

        if (unit.equals("EGYSEG")) {
            unit = "EGYS";
        }

        return unit;
    }

    public String getBarcode() {
        if (this.barcode != null && !this.barcode.trim().isEmpty()) {
            return this.barcode;
        }

        return "None";
    }
}
