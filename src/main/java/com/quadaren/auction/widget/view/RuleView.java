package com.quadaren.auction.widget.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.quadaren.auction.R;

/**
 * The auction rules panel shown on the rules tab of a goods page.
 */
public class RuleView extends LinearLayout {

    public RuleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_rule_view, this);
    }
}
