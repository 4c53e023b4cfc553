package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that draws its text (icon glyphs, from the iconf_ strings) in the app's glyph font,
 * assets/fonts/iconfont.ttf.
 */
public class IconfontTextView extends TextView {
    private static Typeface iconFont;

    public IconfontTextView(Context context) {
        super(context);
        init(context);
    }

    public IconfontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconfontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (iconFont == null) {
            iconFont = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/iconfont.ttf");
        }
        setTypeface(iconFont);
    }
}
