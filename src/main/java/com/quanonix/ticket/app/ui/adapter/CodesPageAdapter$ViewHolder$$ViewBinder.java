/*
 * Binds a code page: bind finds five views by id in source and stores each in the matching field
 * of the view holder target, and unbind nulls all five.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of CodesPageAdapter.ViewHolder to the row's views by id.
 */
public class CodesPageAdapter$ViewHolder$$ViewBinder<T extends CodesPageAdapter.ViewHolder> implements ViewBinder<T> {
  /**
   * A missing id makes findRequiredView throw, and a view of the wrong type makes castView throw,
   * with the quoted field name in the message; nothing besides the fields is set up.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_barcode, "field 'ivBarcode'");
    target.ivBarcode = finder.castView(view, R.id.iv_barcode, "field 'ivBarcode'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.iv_decode, "field 'ivDecode'");
    target.ivDecode = finder.castView(view, R.id.iv_decode, "field 'ivDecode'");
    view = finder.findRequiredView(source, R.id.iv_big_code_img, "field 'ivBigCodeImg'");
    target.ivBigCodeImg = finder.castView(view, R.id.iv_big_code_img, "field 'ivBigCodeImg'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivBarcode = null;
    target.tvCode = null;
    target.ivDecode = null;
    target.ivBigCodeImg = null;
  }
}
