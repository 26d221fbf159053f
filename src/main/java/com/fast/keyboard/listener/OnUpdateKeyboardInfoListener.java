/*
 * Calls by which theme, settings, font and size changes reach the keyboard.
 */
package com.fast.keyboard.listener;

public interface OnUpdateKeyboardInfoListener {
    void onUpdateCandidateBackground();

    void onUpdateSoundVibrationDictionarySettings();

    void onUpdateFonts();

    void onChangeSize(int newHeight, boolean isReload);
}
