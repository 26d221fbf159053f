/*
 * Callback with the adapter position of a tapped list item.
 */
package com.fast.keyboard.listener;

public interface OnItemRecyclerViewClick {
    void onItemClick(int position);
}
