package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves to the next page every 3 s once startAutoScroll is called, until it is
 * detached. The page listener set on it is kept in pageListener and served by
 * AutoScrollPageListener.
 */
public class AutoScrollViewPage extends ViewPager {
    final Handler handler = new Handler();
    ViewPager.OnPageChangeListener pageListener;
    private final AutoScrollRunnable scroller = new AutoScrollRunnable(this);

    public AutoScrollViewPage(Context context) {
        this(context, null);
    }

    public AutoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new AutoScrollPageListener(this));
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageListener = listener;
    }

    public void startAutoScroll() {
        // Removing first keeps at most one scroll pending, so repeated starts don't add extra
        // scrolls.
        handler.removeCallbacks(scroller);
        handler.postDelayed(scroller, 3000L);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(scroller);
    }

    /**
     * Wraps to the first page after the last one.
     */
    void scrollToNext() {
        int count = getAdapter() == null ? 0 : getAdapter().getCount();
        // With 0 or 1 pages there is nowhere to move. With 5 pages, page 4 goes to 0.
        if (count > 1) {
            setCurrentItem((getCurrentItem() + 1) % count, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending scroll so the handler stops holding this view once it leaves the
        // window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
