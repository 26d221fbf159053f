/*
 * A listener type that declares no methods at all.
 */
package com.fast.keyboard.listener;

public interface OnKeyboardStateListener {
}
