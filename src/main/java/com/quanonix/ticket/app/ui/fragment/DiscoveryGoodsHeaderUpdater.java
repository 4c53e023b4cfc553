/*
 * Shows or hides the discovery screen's goods section header as a postable Runnable. Unlike the
 * other section headers, it toggles no divider or padding. The header's bottom line is always
 * hidden, and the header texts are set each run.
 */
package com.quanonix.ticket.app.ui.fragment;

import com.quanonix.ticket.R;

class DiscoveryGoodsHeaderUpdater implements Runnable {
    final DiscoveryFragment fragment;
    final boolean visible;

    DiscoveryGoodsHeaderUpdater(DiscoveryFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        this.fragment.iGoodsHeader.setVisibility(this.visible ? 0 : 8);
        this.fragment.iGoodsHeader.findViewById(R.id.v_bottom_line).setVisibility(8);
        this.fragment.setItemText(this.fragment.iGoodsHeader, "热销卖品", "更多卖品");
    }
}
