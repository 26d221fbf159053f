/*
 * Holds a message, an id and an image resource id, all fixed at construction; getID and getImageID
 * return the two ints.
 */
package com.fast.keyboard.utils;

public class ResizingIDAndImages {
    private final String message;
    private final int id;
    private final int imageId;

    public ResizingIDAndImages(String message, int id, int imageId) {
        this.message = message;
        this.id = id;
        this.imageId = imageId;
    }

    public String getMessage() {
        return message;
    }

    public int getID() {
        return id;
    }

    public int getImageID() {
        return imageId;
    }
}
