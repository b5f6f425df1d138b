package com.zaldavan.selfhealing.views;

import android.content.Context;

// FAQActivity's line between rows: the support library's vertical divider
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context) {
        super(context, VERTICAL);
    }
}
