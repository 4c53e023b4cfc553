/*
 * Forwards every page-change event from the pager to the page's own pageListener field. Each
 * callback checks that field for null first, so events are dropped until a listener is set.
 */
package com.quanonix.ticket.common.widget;

import android.support.v4.view.ViewPager;

class AutoScrollPageListener implements ViewPager.OnPageChangeListener
{
    final AutoScrollViewPage page;

    AutoScrollPageListener(AutoScrollViewPage page) {
        this.page = page;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if(this.page.pageListener != null)
            this.page.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    public void onPageSelected(int position) {
        if(this.page.pageListener != null)
            this.page.pageListener.onPageSelected(position);
    }

    public void onPageScrollStateChanged(int state) {
        if(this.page.pageListener != null)
            this.page.pageListener.onPageScrollStateChanged(state);
    }
}
