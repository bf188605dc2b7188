/*
 * Plain data holder for one table, read and written by Gson, with every field public and mutable.
 * pos and size hold nested Position and Size objects. isCircular and rotation use the short JSON
 * keys c and r, while the other fields keep their own names.
 */
package com.lanvozo.sfsidebarapplication.ui.tables;

import com.google.gson.annotations.SerializedName;

public class Table {

    public int id;
    public String name;
    public boolean available;
    @SerializedName("c")
    public boolean isCircular;
    public String category;
    public boolean deleted;
    public int discount;
    public String link;
    public Position pos;
    public Size size;
    public String waiters;
    @SerializedName("r")
    public int rotation;

    public Table(int id, String name, boolean available, boolean isCircular, String category, boolean deleted, int discount, String link, Position pos, Size size, String waiters, int rotation) {
        this.id = id;
        this.name = name;
        this.available = available;
        this.isCircular = isCircular;
        this.category = category;
        this.deleted = deleted;
        this.discount = discount;
        this.link = link;
        this.pos = pos;
        this.size = size;
        this.waiters = waiters;
        this.rotation = rotation;
    }
}
