/*
 * Fills an ArticleDetailActivity.ActivityViewHolder's view fields from the layout and clears them
 * again. bind looks up each id in source through the Finder, fails if it is absent, and casts it
 * to the field's type; unbind sets every field back to null so the holder drops its views.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of ArticleDetailActivity.ActivityViewHolder to its views by id.
 */
public class ArticleDetailActivity$ActivityViewHolder$$ViewBinder<T extends ArticleDetailActivity.ActivityViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view, then casts it into
    // its field.
    View view;
    // findRequiredView fails when the id is missing; the quoted field name is there to name the
    // field in that error.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts to the field's declared type, so a layout view of another type fails here
    // rather than later at use.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_slogan, "field 'tvSlogan'");
    target.tvSlogan = finder.castView(view, R.id.tv_slogan, "field 'tvSlogan'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
    target.tvIntro = finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
    view = finder.findRequiredView(source, R.id.tv_rules, "field 'tvRules'");
    target.tvRules = finder.castView(view, R.id.tv_rules, "field 'tvRules'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_slogan_label, "field 'tvSloganLabel'");
    target.tvSloganLabel = finder.castView(view, R.id.tv_slogan_label, "field 'tvSloganLabel'");
    view = finder.findRequiredView(source, R.id.tv_time_label, "field 'tvTimeLabel'");
    target.tvTimeLabel = finder.castView(view, R.id.tv_time_label, "field 'tvTimeLabel'");
    view = finder.findRequiredView(source, R.id.tv_intro_title, "field 'tvIntroTitle'");
    target.tvIntroTitle = finder.castView(view, R.id.tv_intro_title, "field 'tvIntroTitle'");
    view = finder.findRequiredView(source, R.id.tv_rules_title, "field 'tvRulesTitle'");
    target.tvRulesTitle = finder.castView(view, R.id.tv_rules_title, "field 'tvRulesTitle'");
  }

  /**
   * Nulls all ten fields bound above; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvSlogan = null;
    target.tvTime = null;
    target.tvIntro = null;
    target.tvRules = null;
    target.ivImg = null;
    target.tvSloganLabel = null;
    target.tvTimeLabel = null;
    target.tvIntroTitle = null;
    target.tvRulesTitle = null;
  }
}
