/*
 * Binds a cinema list row: bind finds nine views by id in source and stores each in the matching
 * field of the view holder target, and unbind sets all nine back to null. No listeners are
 * attached; the row's views are only looked up and cast.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of CinemaListAdapter.ViewHolder to the row's views by id.
 */
public class CinemaListAdapter$ViewHolder$$ViewBinder<T extends CinemaListAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * source is the row view being searched; findRequiredView throws if an id is missing from it,
   * and castView throws if a view does not match its field's type, naming the field from the
   * quoted text.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_cinema_name_version, "field 'tvCinemaNameVersion'");
    target.tvCinemaNameVersion = finder.castView(view, R.id.tv_cinema_name_version, "field 'tvCinemaNameVersion'");
    view = finder.findRequiredView(source, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
    target.tvCinemaAddress = finder.castView(view, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
    view = finder.findRequiredView(source, R.id.tv_good_flag, "field 'tvGoodFlag'");
    target.tvGoodFlag = finder.castView(view, R.id.tv_good_flag, "field 'tvGoodFlag'");
    view = finder.findRequiredView(source, R.id.tv_refund_flag, "field 'tvRefundFlag'");
    target.tvRefundFlag = finder.castView(view, R.id.tv_refund_flag, "field 'tvRefundFlag'");
    view = finder.findRequiredView(source, R.id.tv_activity_tag, "field 'tvActivityTag'");
    target.tvActivityTag = finder.castView(view, R.id.tv_activity_tag, "field 'tvActivityTag'");
    view = finder.findRequiredView(source, R.id.layout_cinema_info, "field 'layoutCinemaInfo'");
    target.layoutCinemaInfo = finder.castView(view, R.id.layout_cinema_info, "field 'layoutCinemaInfo'");
    view = finder.findRequiredView(source, R.id.tv_cinema_distance, "field 'tvCinemaDistance'");
    target.tvCinemaDistance = finder.castView(view, R.id.tv_cinema_distance, "field 'tvCinemaDistance'");
    // The distance text and the distance layout are bound as separate fields, so the holder can
    // reach each of them on its own.
    view = finder.findRequiredView(source, R.id.layout_distance, "field 'layoutDistance'");
    target.layoutDistance = finder.castView(view, R.id.layout_distance, "field 'layoutDistance'");
    view = finder.findRequiredView(source, R.id.ic_favourate, "field 'icFavourate'");
    target.icFavourate = finder.castView(view, R.id.ic_favourate, "field 'icFavourate'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views; the views themselves are
   * not touched.
   */
  @Override public void unbind(T target) {
    target.tvCinemaNameVersion = null;
    target.tvCinemaAddress = null;
    target.tvGoodFlag = null;
    target.tvRefundFlag = null;
    target.tvActivityTag = null;
    target.layoutCinemaInfo = null;
    target.tvCinemaDistance = null;
    target.layoutDistance = null;
    target.icFavourate = null;
  }
}
