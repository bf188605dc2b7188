package com.lanvozo.sfsidebarapplication.presentation;

import java.util.Objects;

/**
 * One row of a customer display: the item text ("2 x Coffee") and its formatted price ("1200 Ft").
 * Equal rows are not resent to a display that keeps its rows.
 */
public class SFDisplayItem {
    public final String name;
    public final String price;

    public SFDisplayItem(String name, String price) {
        this.name = name;
        this.price = price;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SFDisplayItem)) return false;
        SFDisplayItem other = (SFDisplayItem) o;
        return Objects.equals(name, other.name) && Objects.equals(price, other.price);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, price);
    }
}
