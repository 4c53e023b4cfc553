/*
 * Click handler for one banner image. It reports the image index, already reduced modulo the URL
 * count, to the adapter's listener when one is set.
 */
package com.quanonix.ticket.common.widget.banner;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final SimpleAdapter adapter;
    final int position;

    ItemClickListener(SimpleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position);
        }
    }
}
