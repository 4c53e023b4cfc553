/*
 * Looks up the four views of an article row by resource id and stores them in the matching
 * ArticleFiller.ViewHolder fields, then clears those fields again in unbind.
 */
package com.quanonix.ticket.app.ui.viewfiller;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class ArticleFiller$ViewHolder$$ViewBinder<T extends ArticleFiller.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, which is given a field description so that a missing
   * view can be reported by name. castView then casts it to the type of the field it is assigned
   * to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_news_img, "field 'ivNewsImg'");
    target.ivNewsImg = finder.castView(view, R.id.iv_news_img, "field 'ivNewsImg'");
    view = finder.findRequiredView(source, R.id.tv_news_title, "field 'tvNewsTitle'");
    target.tvNewsTitle = finder.castView(view, R.id.tv_news_title, "field 'tvNewsTitle'");
    view = finder.findRequiredView(source, R.id.iv_news_tag, "field 'ivNewsTag'");
    target.ivNewsTag = finder.castView(view, R.id.iv_news_tag, "field 'ivNewsTag'");
    view = finder.findRequiredView(source, R.id.tv_news_tag, "field 'tvNewsTag'");
    target.tvNewsTag = finder.castView(view, R.id.tv_news_tag, "field 'tvNewsTag'");
  }

  /**
   * Only the four view fields are cleared, so the holder keeps no view references after unbind.
   */
  @Override public void unbind(T target) {
    target.ivNewsImg = null;
    target.tvNewsTitle = null;
    target.ivNewsTag = null;
    target.tvNewsTag = null;
  }
}
