/*
 * Connects the group header holder's type title and notice text views by resource id, each
 * required to exist in the inflated header, and sets both back to null in unbind.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class GoodListAdapter$GroupViewHolder$$ViewBinder<T extends GoodListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.goodType = finder.castView((View) finder.findRequiredView(source, R.id.apgi_good_group_text, "field 'goodType'"), R.id.apgi_good_group_text, "field 'goodType'");
    target.goodNotice = finder.castView((View) finder.findRequiredView(source, R.id.apgi_good_notic_text, "field 'goodNotice'"), R.id.apgi_good_notic_text, "field 'goodNotice'");
  }

  @Override public void unbind(T target) {
    target.goodType = null;
    target.goodNotice = null;
  }
}
