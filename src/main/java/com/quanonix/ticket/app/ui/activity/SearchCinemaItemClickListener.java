/*
 * Opens SelectFilmShowActivity for the cinema tapped in the search results. The cinema goes in the
 * intent extras under the key "selectCinema".
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class SearchCinemaItemClickListener implements AdapterView.OnItemClickListener {
    final SearchCinemaTextWatcher listener;

    SearchCinemaItemClickListener(SearchCinemaTextWatcher listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(listener.activity, SelectFilmShowActivity.class);
        Bundle bundle = new Bundle();
        // The position indexes the activity's current searchResults, so the list must show that
        // list in the same order. An element that is not Serializable fails this cast.
        bundle.putSerializable("selectCinema", (Serializable) listener.activity.searchResults.get(position));
        intent.putExtras(bundle);
        listener.activity.startActivity(intent);
    }
}
