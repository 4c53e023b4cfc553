/*
 * Shows or hides the discovery screen's member-card section header, together with its padding view
 * and divider, as a Runnable that can be posted to run later. The header's bottom line is hidden
 * in every case, and the header texts are set each run.
 */
package com.quanonix.ticket.app.ui.fragment;

import com.quanonix.ticket.R;

class DiscoveryCardHeaderUpdater implements Runnable {
    final DiscoveryFragment fragment;
    final boolean visible;

    DiscoveryCardHeaderUpdater(DiscoveryFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE and 8 is View.GONE; the header, padding and divider all take this same
        // value, so they appear and vanish together.
        int visibility = this.visible ? 0 : 8;
        this.fragment.iCardHeader.setVisibility(visibility);
        this.fragment.iCardHeader.findViewById(R.id.v_bottom_line).setVisibility(8);
        this.fragment.cardPadding.setVisibility(visibility);
        this.fragment.cardDivider.setVisibility(visibility);
        this.fragment.setItemText(this.fragment.iCardHeader, "热卖会员卡", "更多会员卡");
    }
}
