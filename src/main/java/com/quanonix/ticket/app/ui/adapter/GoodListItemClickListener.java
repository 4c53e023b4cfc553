package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

/**
 * Reports a click on a goods child row to the holder's listener with its group and child index.
 */
class GoodListItemClickListener implements View.OnClickListener{
    final GoodListAdapter.ChildViewHolder holder;

    GoodListItemClickListener(GoodListAdapter.ChildViewHolder holder){
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.listener.onItemClick(holder.groupIndex,holder.childIndex);
    }
}
