/*
 * Fills a CinemaDetailActivity.ViewHolderSpecial's icon, content and bottom-line fields from the
 * layout, and clears all three in unbind.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of CinemaDetailActivity.ViewHolderSpecial to its views by id.
 */
public class CinemaDetailActivity$ViewHolderSpecial$$ViewBinder<T extends CinemaDetailActivity.ViewHolderSpecial> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_special, "field 'icSpecial'");
    target.icSpecial = finder.castView(view, R.id.ic_special, "field 'icSpecial'");
    view = finder.findRequiredView(source, R.id.tv_special_content, "field 'tvSpecialContent'");
    target.tvSpecialContent = finder.castView(view, R.id.tv_special_content, "field 'tvSpecialContent'");
    // The found View is assigned directly with no castView, so any view type at line_bottom is
    // accepted; only its absence fails.
    view = finder.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.lineBottom = view;
  }

  @Override public void unbind(T target) {
    target.icSpecial = null;
    target.tvSpecialContent = null;
    target.lineBottom = null;
  }
}
