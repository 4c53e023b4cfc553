/*
 * Copies view references from an order row into a MyOrdersAdapter.ViewHolder and clears them
 * again. bind looks up each of thirteen ids in the source view, casts each found view to the type
 * of the matching holder field and stores it there. unbind sets the same fields back to null.
 * ButterKnife.bind on the holder reaches bind through this class. The ids here, the holder's @Bind
 * annotations and the row layout therefore have to agree.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class MyOrdersAdapter$ViewHolder$$ViewBinder<T extends com.quanonix.ticket.app.ui.adapter.MyOrdersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a row layout that lacks any of these ids fails during
   * bind with an error naming the quoted field, rather than leaving a null field to fail later.
   * castView then checks the found view against the field's type; for example, ltp_icon must be an
   * ImageView.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, T target, Object source) {
    target.typeIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ltp_icon, "field 'typeIcon'"), R.id.ltp_icon, "field 'typeIcon'");
    target.mixlayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ltp_mix_layout, "field 'mixlayout'"), R.id.ltp_mix_layout, "field 'mixlayout'");
    target.filmNameTicketCountTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.ltp_film_name_ticketcount_tv, "field 'filmNameTicketCountTv'"), R.id.ltp_film_name_ticketcount_tv, "field 'filmNameTicketCountTv'");
    target.filmTimeTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.ltp_film_time_tv, "field 'filmTimeTv'"), R.id.ltp_film_time_tv, "field 'filmTimeTv'");
    target.cinemaHallTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.ltp_cinema_hall_tv, "field 'cinemaHallTv'"), R.id.ltp_cinema_hall_tv, "field 'cinemaHallTv'");
    target.hasPos = (TextView) finder.castView(finder.findRequiredView(source, R.id.ltp_has_pos_tv, "field 'hasPos'"), R.id.ltp_has_pos_tv, "field 'hasPos'");
    target.posLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ltp_pos_layout, "field 'posLayout'"), R.id.ltp_pos_layout, "field 'posLayout'");
    target.posNameTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.ltp_pos_tv, "field 'posNameTv'"), R.id.ltp_pos_tv, "field 'posNameTv'");
    target.goodsCinemaName = (TextView) finder.castView(finder.findRequiredView(source, R.id.ltp_goods_cinema_name_tv, "field 'goodsCinemaName'"), R.id.ltp_goods_cinema_name_tv, "field 'goodsCinemaName'");
    target.orderStatusTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.ltp_order_status_tv, "field 'orderStatusTv'"), R.id.ltp_order_status_tv, "field 'orderStatusTv'");
    target.goToPayTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.go_to_pay_tv, "field 'goToPayTv'"), R.id.go_to_pay_tv, "field 'goToPayTv'");
    target.ltpMixPriceTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.ltp_mix_price_tv, "field 'ltpMixPriceTv'"), R.id.ltp_mix_price_tv, "field 'ltpMixPriceTv'");
    target.ltpGoodsPriceTv = (TextView) finder.castView(finder.findRequiredView(source, R.id.ltp_goods_price_tv, "field 'ltpGoodsPriceTv'"), R.id.ltp_goods_price_tv, "field 'ltpGoodsPriceTv'");
  }

  /**
   * Clears the same thirteen fields that bind filled, so the holder stops referencing the row's
   * views. Any use of those fields after this sees null.
   */
  @Override public void unbind(T target) {
    target.typeIcon = null;
    target.mixlayout = null;
    target.filmNameTicketCountTv = null;
    target.filmTimeTv = null;
    target.cinemaHallTv = null;
    target.hasPos = null;
    target.posLayout = null;
    target.posNameTv = null;
    target.goodsCinemaName = null;
    target.orderStatusTv = null;
    target.goToPayTv = null;
    target.ltpMixPriceTv = null;
    target.ltpGoodsPriceTv = null;
  }
}
