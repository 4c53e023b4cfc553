/*
 * Filters the activity's cinemaVos on each change to the search text. It then switches the screen
 * between the hint, the result list and a no-match message. Results are kept in the activity's
 * searchResults, which SearchCinemaItemClickListener reads by position.
 */
package com.quanonix.ticket.app.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quanonix.ticket.app.ui.adapter.CinemaListAdapter;
import com.quanonix.ticket.common.util.AppUtil;

class SearchCinemaTextWatcher implements TextWatcher {
    final SearchCinemaActivity activity;

    SearchCinemaTextWatcher(SearchCinemaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes input of only spaces count as empty, so the hint shows.
        CharSequence constraint = s.toString().trim();
        if (constraint.length() == 0) {
            activity.layoutHint.setVisibility(View.VISIBLE);
        } else {
            activity.layoutHint.setVisibility(View.GONE);
        }

        // Each change filters the full cinemaVos list rather than the previous results, so
        // deleting characters widens the matches again.
        activity.searchResults = activity.filterCinemas(constraint, activity.cinemaVos);
        // 搜索数据
        if (!AppUtil.getInstance().isEmpty2(activity.searchResults)) {
            activity.ifrRefreshLayout.setVisibility(View.GONE);
            activity.layoutSearchCinema.setVisibility(View.VISIBLE);
            // The adapter is built once and then reused: later searches swap its items and
            // invalidate it.
            if (activity.cinemaAdapter != null) {
                activity.cinemaAdapter.setItems(activity.searchResults);
                activity.cinemaAdapter.notifyDataSetInvalidated();
            } else {
                activity.cinemaAdapter = new CinemaListAdapter(activity, activity.searchResults);
                activity.listviewSearchCinema.setFastScrollEnabled(true);
                activity.listviewSearchCinema.setAdapter(activity.cinemaAdapter);
            }

            //影院点击选择
            activity.listviewSearchCinema.setOnItemClickListener(new SearchCinemaItemClickListener(this));

        }
        // 未搜索到数据
        if (AppUtil.getInstance().isEmpty2(activity.searchResults)) {
            // With no results, an empty query hides both the list and the message area. A query
            // such as "xyz" that matches nothing shows noMatchTips, without the refresh button or
            // error image.
            if (AppUtil.getInstance().isEmpty2(constraint)) {
                activity.ifrRefreshLayout.setVisibility(View.GONE);
                activity.layoutSearchCinema.setVisibility(View.GONE);
            } else {
                activity.ifrRefreshLayout.setVisibility(View.VISIBLE);
                activity.ifrErrorMessage.setVisibility(View.VISIBLE);
                activity.ifrErrorMessage.setText(activity.noMatchTips);
                activity.ifrRefreshBt.setVisibility(View.GONE);
                activity.ifrErrorImg.setVisibility(View.GONE);
                activity.layoutSearchCinema.setVisibility(View.GONE);
            }
        }
    }
}
