/*
 * On any click, asks the owning CodesPageAdapter to reset this holder through resetHolder.
 * Everything that reset does is left to the adapter.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

class CodeToggleClickListener implements View.OnClickListener{
    final CodesPageAdapter adapter;
    final CodesPageAdapter.ViewHolder holder;

    CodeToggleClickListener(CodesPageAdapter adapter,CodesPageAdapter.ViewHolder holder){
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        adapter.resetHolder(holder);
    }
}
