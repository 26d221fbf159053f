/*
 * Pairs an icon resource id with a display name, both fixed at construction and read through
 * getters.
 */
package com.fast.keyboard.utils;

public class HomeIcon {
    private final int icon;
    private final String name;

    public HomeIcon(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
