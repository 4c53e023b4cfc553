/*
 * ButterKnife view binder for SpecialOfferAdapter.ViewHolder. bind looks up each required view by
 * id in the source and assigns it to the matching holder field, and unbind clears those fields
 * again.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class SpecialOfferAdapter$ViewHolder$$ViewBinder<T extends SpecialOfferAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if the id is absent. castView
    // converts the view to the field's type, while the bottom line is kept as a plain View.
    view = finder.findRequiredView(source, R.id.ic_special, "field 'icSpecial'");
    target.icSpecial = finder.castView(view, R.id.ic_special, "field 'icSpecial'");
    view = finder.findRequiredView(source, R.id.tv_special_content, "field 'tvSpecialContent'");
    target.tvSpecialContent = finder.castView(view, R.id.tv_special_content, "field 'tvSpecialContent'");
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
  }

  @Override
  public void unbind(T target) {
    target.icSpecial = null;
    target.tvSpecialContent = null;
    target.lineBottom = null;
  }
}
