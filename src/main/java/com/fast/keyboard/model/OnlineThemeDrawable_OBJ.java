/*
 * Declares a type with no fields or methods.
 */
package com.fast.keyboard.model;

public class OnlineThemeDrawable_OBJ {
}
