package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that draws its text (the iconf_* symbols) with the icon font in assets/iconfont.ttf.
 * The typeface is loaded once and shared.
 */
public class IconfontTextView extends TextView {
    private static Typeface iconfont;

    public IconfontTextView(Context context) {
        this(context, null);
    }

    public IconfontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconfontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (iconfont == null) {
            iconfont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "iconfont.ttf");
        }
        setTypeface(iconfont);
    }
}
