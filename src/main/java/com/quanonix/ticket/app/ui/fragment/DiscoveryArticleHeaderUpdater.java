/*
 * Shows or hides the discovery screen's article section header and its divider, as a Runnable so
 * the change can be posted to run later. The header's bottom line is hidden in both cases, and the
 * header texts are set each run.
 */
package com.quanonix.ticket.app.ui.fragment;

import com.quanonix.ticket.R;

class DiscoveryArticleHeaderUpdater implements Runnable {
    final DiscoveryFragment fragment;
    final boolean visible;

    DiscoveryArticleHeaderUpdater(DiscoveryFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden header also gives up its layout space.
        int visibility = this.visible ? 0 : 8;
        this.fragment.iArticleHeader.findViewById(R.id.v_bottom_line).setVisibility(8);
        this.fragment.iArticleHeader.setVisibility(visibility);
        this.fragment.articleDivider.setVisibility(visibility);
        this.fragment.setItemText(this.fragment.iArticleHeader, "最新活动", "更多活动");
    }
}
