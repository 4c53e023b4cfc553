/*
 * Fills an ArticleDetailActivity.ArticleViewHolder's five view fields from the layout and clears
 * them again. bind finds each required id in source and casts it to its field's type; unbind nulls
 * the same five fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.quanonix.ticket.R;

/**
 * Binds the fields of ArticleDetailActivity.ArticleViewHolder to its views by id.
 */
public class ArticleDetailActivity$ArticleViewHolder$$ViewBinder<T extends ArticleDetailActivity.ArticleViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id stops binding with an error naming the quoted field; the fields assigned before
    // it stay set.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
    target.tvAuthor = finder.castView(view, R.id.tv_author, "field 'tvAuthor'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_author_label, "field 'tvAuthorLabel'");
    target.tvAuthorLabel = finder.castView(view, R.id.tv_author_label, "field 'tvAuthorLabel'");
  }

  /**
   * Must clear each field bind sets, so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvAuthor = null;
    target.ivImg = null;
    target.tvContent = null;
    target.tvAuthorLabel = null;
  }
}
