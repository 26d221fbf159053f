/*
 * Holds a font's name, preview resource id and path, fixed at construction; the name has no
 * getter.
 */
package com.fast.keyboard.model;

public class Fonts {
    private final String f_name;
    private final int f_preview;
    private final String f_path;

    public Fonts(String name, int preview, String path) {
        this.f_name = name;
        this.f_preview = preview;
        this.f_path = path;
    }

    public int getF_preview() {
        return f_preview;
    }

    public String getF_path() {
        return f_path;
    }
}
