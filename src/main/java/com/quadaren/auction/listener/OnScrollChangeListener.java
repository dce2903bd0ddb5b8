/*
 * Callback for a view's current and previous scroll offsets.
 */
package com.quadaren.auction.listener;

import android.view.View;

public interface OnScrollChangeListener {

    void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
