/*
 * Binds the header title and cinema list onto the supported-cinema activity and gives the header
 * back button a click listener; that button has no field, so unbind clears only the two fields
 * bind set.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class CardSupportCinemaListActivity$$ViewBinder<T extends CardSupportCinemaListActivity> implements
  ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = (TextView) finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");

    view = finder.findRequiredView(source, R.id.lv_cinemas, "field 'lvCinemas'");
    target.lvCinemas = (ListView) finder.castView(view, R.id.lv_cinemas, "field 'lvCinemas'");

    // Only a method is named for this view, so it is looked up for its listener and not stored.
    view = finder.findRequiredView(source, R.id.btn_header_left, "method 'back'");
    view.setOnClickListener(new CinemaBackClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.tvHeaderName = null;
    target.lvCinemas = null;
  }
}
