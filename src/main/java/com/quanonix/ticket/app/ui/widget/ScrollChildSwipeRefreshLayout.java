/*
 * A SwipeRefreshLayout that can ask one chosen child, set through setScrollUpChild, whether it can
 * still scroll up. Pulling down starts a refresh only once that child has reached its top.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

public class ScrollChildSwipeRefreshLayout extends SwipeRefreshLayout {

    private View scrollUpChild;

    public ScrollChildSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ScrollChildSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canChildScrollUp() {
        // With no child set, or a child that is not VISIBLE, the default target check applies.
        // Direction -1 asks whether the child can scroll toward its top; true lets the pull scroll
        // the child instead of refreshing.
        if (scrollUpChild == null || scrollUpChild.getVisibility() != VISIBLE) {
            return super.canChildScrollUp();
        } else {
            return ViewCompat.canScrollVertically(scrollUpChild, -1);
        }
    }

    /*
     * Set the child which controls the scrolling
     */
    public void setScrollUpChild(View scrollUpChild) {
        this.scrollUpChild = scrollUpChild;
    }
}
