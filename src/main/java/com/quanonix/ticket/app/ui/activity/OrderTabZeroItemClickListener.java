/*
 * Opens an order detail from a list item click. It passes 0 and the clicked position to
 * MyOrdersActivity.openOrderDetail, so the first row gives openOrderDetail(0, 0).
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class OrderTabZeroItemClickListener implements AdapterView.OnItemClickListener {
    final MyOrdersActivity activity;

    OrderTabZeroItemClickListener(MyOrdersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
        activity.openOrderDetail(0, i);
    }
}
