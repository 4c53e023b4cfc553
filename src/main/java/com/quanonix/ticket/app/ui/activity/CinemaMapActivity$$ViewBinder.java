/*
 * Connects the map screen's activity fields to the views of its inflated layout, and later drops
 * those links. bind resolves each id through the finder from the given source and casts the view
 * where the field type needs it. It also attaches a click listener to the back button. unbind
 * clears the same seven fields, so bind must run before any of them is read.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps2d.MapView;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.MarqueeTextView;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * 影院定位界面
 */
public class CinemaMapActivity$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.CinemaMapActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is kept in a local so the same view both fills btnHeaderLeft and receives the
    // click listener. The message string is what the finder reports if the required view is
    // absent.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    view.setOnClickListener(new CinemaMapBackClickListener(this,target));
    target.tvHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"), R.id.tv_header_name, "field 'tvHeaderName'");
    target.btnHeaderRight = finder.castView(finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight'"), R.id.btn_header_right, "field 'btnHeaderRight'");
    // lineHeaderBottom is typed as a plain View, so it is stored without castView.
    target.lineHeaderBottom = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    target.mapViewCinema = finder.castView(finder.findRequiredView(source, R.id.mapview_cinema, "field 'mapViewCinema'"), R.id.mapview_cinema, "field 'mapViewCinema'");
    target.tvPositionTag = finder.castView(finder.findRequiredView(source, R.id.tv_position_tag, "field 'tvPositionTag'"), R.id.tv_position_tag, "field 'tvPositionTag'");
    target.tvCinemaPosition = finder.castView(finder.findRequiredView(source, R.id.tv_cinema_position, "field 'tvCinemaPosition'"), R.id.tv_cinema_position, "field 'tvCinemaPosition'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field stops the target from holding references to views that are no longer in
    // use.
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.mapViewCinema = null;
    target.tvPositionTag = null;
    target.tvCinemaPosition = null;
  }
}
