/*
 * Forwards item clicks from the URL screen's list to ModifyURLActivity.onListItemClick. As a plain
 * AdapterView listener, repeated taps are not debounced.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ModifyURLItemClickListener implements AdapterView.OnItemClickListener {
    final ModifyURLActivity$$ViewBinder binder;
    final ModifyURLActivity activity;

    ModifyURLItemClickListener(ModifyURLActivity$$ViewBinder _binder, ModifyURLActivity _activity) {
        this.binder = _binder;
        this.activity = _activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Parent, view, position and id pass through unchanged; the activity picks the entry by
        // them.
        this.activity.onListItemClick(parent, view, position, id);
    }
}
