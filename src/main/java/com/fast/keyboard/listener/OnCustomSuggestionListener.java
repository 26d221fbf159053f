/*
 * Callback with the suggestion object the user tapped in the strip.
 */
package com.fast.keyboard.listener;

public interface OnCustomSuggestionListener {
    void onSelectSuggestion(Object suggestion);
}
