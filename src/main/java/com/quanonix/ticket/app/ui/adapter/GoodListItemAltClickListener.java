package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

/**
 * Alternate click on a goods child row (plus), reported as onRangeSet with the same indices.
 */
class GoodListItemAltClickListener implements View.OnClickListener{
    final GoodListAdapter.ChildViewHolder holder;

    GoodListItemAltClickListener(GoodListAdapter.ChildViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onRangeSet(holder.groupIndex,holder.childIndex);
    }
}
