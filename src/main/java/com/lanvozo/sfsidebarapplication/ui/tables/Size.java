/*
 * Holds a width and height that Gson maps to and from the short JSON keys w and h.
 */
package com.lanvozo.sfsidebarapplication.ui.tables;

import com.google.gson.annotations.SerializedName;

public class Size {

    @SerializedName("w")
    public int width;
    @SerializedName("h")
    public int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
