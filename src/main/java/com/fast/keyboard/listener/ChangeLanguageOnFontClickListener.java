/*
 * Callback for a font tap; KeyboardService answers by switching to English.
 */
package com.fast.keyboard.listener;

public interface ChangeLanguageOnFontClickListener {
    void onFontClicked();
}
