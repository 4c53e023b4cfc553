/*
 * Decides at intercept time whether a drag belongs to the scroll view or to a child, by comparing
 * how far the finger has moved across and down since it went down.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that leaves sideways drags to its children, so a banner inside it can be swiped.
 */
public class BannerSupportScrollView extends ScrollView {
    private float downX;
    private float downY;

    public BannerSupportScrollView(Context context) {
        super(context);
    }

    public BannerSupportScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down point is recorded at the start of each gesture, and later moves are measured
        // from it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
            // A move that is more horizontal than vertical, such as 30 across and 10 down, is left
            // to the child; equal distances fall through to ScrollView.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
