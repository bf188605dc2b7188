package com.lanvozo.sfsidebarapplication.ui.tables;

/**
 * A table's top-left corner on the table editor grid, in pixels. The JSON keys are "x" and "y".
 */
public class Position {

    public int x;
    public int y;

    public Position(int x, int y) {
        this.x = x;
        this.y = y;
    }

}
