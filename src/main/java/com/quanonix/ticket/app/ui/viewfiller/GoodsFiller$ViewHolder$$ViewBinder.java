/*
 * Binds the two halves of a goods row, left and right, into GoodsFiller.ViewHolder's eight fields,
 * then nulls them on unbind. Each half has an image, title, price and enclosing layout. Every view
 * is required, so the layout must contain the right half even when GoodsFiller hides it.
 */
package com.quanonix.ticket.app.ui.viewfiller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class GoodsFiller$ViewHolder$$ViewBinder<T extends GoodsFiller.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run through the left half first and then the right half. Each view is cast to its
   * field's declared type, ImageView, TextView or LinearLayout. A missing id is reported with the
   * quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_good_left, "field 'ivGoodLeft'");
    target.ivGoodLeft = finder.castView(view, R.id.iv_good_left, "field 'ivGoodLeft'");
    view = finder.findRequiredView(source, R.id.tv_left_title, "field 'tvLeftTitle'");
    target.tvLeftTitle = finder.castView(view, R.id.tv_left_title, "field 'tvLeftTitle'");
    view = finder.findRequiredView(source, R.id.tv_left_price, "field 'tvLeftPrice'");
    target.tvLeftPrice = finder.castView(view, R.id.tv_left_price, "field 'tvLeftPrice'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.iv_good_right, "field 'ivGoodRight'");
    target.ivGoodRight = finder.castView(view, R.id.iv_good_right, "field 'ivGoodRight'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle'");
    target.tvRightTitle = finder.castView(view, R.id.tv_right_title, "field 'tvRightTitle'");
    view = finder.findRequiredView(source, R.id.tv_right_price, "field 'tvRightPrice'");
    target.tvRightPrice = finder.castView(view, R.id.tv_right_price, "field 'tvRightPrice'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
  }

  /**
   * Clears all eight view fields so the holder no longer references the row.
   */
  @Override public void unbind(T target) {
    target.ivGoodLeft = null;
    target.tvLeftTitle = null;
    target.tvLeftPrice = null;
    target.llLeft = null;
    target.ivGoodRight = null;
    target.tvRightTitle = null;
    target.tvRightPrice = null;
    target.llRight = null;
  }
}
