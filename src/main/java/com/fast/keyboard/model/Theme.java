package com.fast.keyboard.model;

/**
 * A built-in theme: its preview drawable, its THEME_BG id and its name. Built-in themes have no
 * online id and no stored image path.
 */
public class Theme {
    private final int thumb;
    private final String background;
    private final String themeName;
    /**
     * Starts false; the only field that can change after construction.
     */
    private boolean checkStatus = false;

    public Theme(int thumb, String background, String themeName) {
        this.thumb = thumb;
        this.background = background;
        this.themeName = themeName;
    }

    public int getThumb() {
        return thumb;
    }

    public String getBackground() {
        return background;
    }

    public String getThemeName() {
        return themeName;
    }

    /**
     * Always -1, since a built-in theme has no online id.
     */
    public int getId() {
        return -1;
    }

    /**
     * Always null, since a built-in theme has no stored image path.
     */
    public String getImgPath() {
        return null;
    }

    public boolean isCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
    }
}
