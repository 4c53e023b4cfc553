/*
 * Sends a tap on the discovery screen's refresh control to clickRefresh; the debouncing base class
 * drops taps that arrive before its posted re-enable runs.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DiscoveryRefreshClickListener extends DebouncingOnClickListener {
    final DiscoveryFragment target;
    final DiscoveryFragment$$ViewBinder binder;

    DiscoveryRefreshClickListener(DiscoveryFragment$$ViewBinder binder, DiscoveryFragment discoveryFragment) {
        this.binder = binder;
        this.target = discoveryFragment;
    }

    @Override
    public void doClick(View view) {
        this.target.clickRefresh();
    }
}
