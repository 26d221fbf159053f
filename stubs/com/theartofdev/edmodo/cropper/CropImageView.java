// Stand-in for Android-Image-Cropper: no interactive screen; the crop is the largest centred rectangle of the fixed aspect ratio, or the whole image.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    public enum Guidelines {
        ON
    }
}
