package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

/**
 * Reports a click on a goods child row (minus) to the holder's listener as onRangeCleared with
 * its group and child index.
 */
class GoodListItemClickListener implements View.OnClickListener{
    final GoodListAdapter.ChildViewHolder holder;

    GoodListItemClickListener(GoodListAdapter.ChildViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onRangeCleared(holder.groupIndex,holder.childIndex);
    }
}
