/*
 * Keeps the order-info dialog's two info sections and its bottom circle indicators in step with
 * the pager while it scrolls.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * OrderInfo ViewPager page change listener.
 */
class OrderInfoPageChangeListener implements ViewPager.OnPageChangeListener {
    final ShowOrderInfoDialog dialog;

    OrderInfoPageChangeListener(ShowOrderInfoDialog timestampDialog) {
        this.dialog = timestampDialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs on every scroll step with position as the leftmost visible page. The circle at that
        // position is disabled, and for pages 0 and 1 the other circle is re-enabled. For example,
        // settling on page 1 disables circle 1, enables circle 0 and shows the goods section.
        dialog.layoutBottomCircle.getChildAt(position).setEnabled(false);

        switch (position) {
            case 0:
                dialog.takeTicketFilmInfoLayout.setVisibility(View.VISIBLE);
                dialog.takeTicketGoodsInfoLayout.setVisibility(View.GONE);
                dialog.layoutBottomCircle.getChildAt(1).setEnabled(true);
                break;
            case 1:
                dialog.takeTicketFilmInfoLayout.setVisibility(View.GONE);
                dialog.takeTicketGoodsInfoLayout.setVisibility(View.VISIBLE);
                dialog.layoutBottomCircle.getChildAt(0).setEnabled(true);
                break;
            // Positions past 1 only disable their own circle and leave both sections as they were.
            default:
                break;
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
