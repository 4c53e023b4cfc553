/*
 * Fills a MemberCardIntroActivity.CinemaItemHolder's title and content fields from the views with
 * ids tv_title and tv_content, and nulls both in unbind.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of MemberCardIntroActivity.CinemaItemHolder to its views by id.
 */
public class MemberCardIntroActivity$CinemaItemHolder$$ViewBinder<T extends MemberCardIntroActivity.CinemaItemHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The field names differ from the ids; the quoted names are the fields, used in the error if
    // an id is missing.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.content = null;
  }
}
