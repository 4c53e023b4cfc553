/*
 * Rebuilds one discovery section's LinearLayout from a list of items. It clears the old rows, then
 * hides the layout when the list is null or empty. Otherwise it inflates a row for each of the
 * first two items through ViewFiller, binds it with the fragment's bindItemView and appends it. As
 * a Runnable, the rebuild can be posted by the fragment.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quanonix.ticket.app.ui.viewfiller.ViewFiller;

import java.util.List;

class DiscoveryListFiller implements Runnable {
    final DiscoveryFragment fragment;
    final List items;
    final LinearLayout layout;

    DiscoveryListFiller(DiscoveryFragment fragment, LinearLayout linearLayout, List list) {
        this.fragment = fragment;
        this.layout = linearLayout;
        this.items = list;
    }

    @Override
    public void run() {
        int i = 0;
        // Clearing before the empty check means a section that becomes empty also loses the rows
        // from an earlier run.
        this.layout.removeAllViews();
        if (this.items == null || this.items.isEmpty()) {
            this.layout.setVisibility(8);
            return;
        }
        this.layout.setVisibility(0);
        // The inflater comes from the fragment's activity, so this needs the fragment attached
        // when it runs.
        LayoutInflater inflater = LayoutInflater.from(this.fragment.getActivity());
        // For example, with five items the loop adds items 0 and 1; with one item it adds only
        // item 0.
        int size = this.items.size();
        // Show at most two items
        while (i < size && i < 2) {
            Object item = this.items.get(i);
            // ViewFiller chooses the layout from the item, so a section may mix row kinds.
            View view = ViewFiller.from(item).inflate(inflater);
            this.fragment.bindItemView(view, item);
            this.layout.addView(view);
            i++;
        }
    }
}
