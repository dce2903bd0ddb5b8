/*
 * Both styling and clicks are delegated. The paint color is read from resources each time the
 * span's draw state is updated, and each click goes to a View.OnClickListener supplied by the
 * caller.
 */
package com.quadaren.auction.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quadaren.auction.R;

/**
 * A link span in colorPrimary, without underline, that passes its clicks to the listener.
 */
public class MyClickable extends ClickableSpan {
    private Context context;
    private View.OnClickListener listener;

    public MyClickable(Context context, View.OnClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
        // Clearing the underline overrides ClickableSpan's default link look.
        ds.setUnderlineText(false);
    }
}
