/*
 * Callback interface with separate methods for upward and downward scrolling.
 */
package com.zenvifen.views;

public interface OnDetectScrollListener {

    void onUpScrolling();
    void onDownScrolling();
}
