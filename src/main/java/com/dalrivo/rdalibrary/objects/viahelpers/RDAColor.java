package com.dalrivo.rdalibrary.objects.viahelpers;

/**
 * A colour resource: its field name in R.color and its id
 */

public class RDAColor {

    private String name;
    private int color;

    public RDAColor(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }
}
