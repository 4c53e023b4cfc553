/*
 * Connects SelectItemActivity to its layout: bind stores the title view and the list in target,
 * and routes list item clicks and back-button clicks to listeners built with this binder and
 * target; unbind clears both fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class SelectItemActivity$$ViewBinder<T extends SelectItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ihb_tv_name, "field 'ihbTvName'");
    target.ihbTvName = finder.castView(view, R.id.ihb_tv_name, "field 'ihbTvName'");
    view = finder.findRequiredView(source, R.id.asi_item_list, "field 'itemList' and method 'onListItemClick'");
    target.itemList = finder.castView(view, R.id.asi_item_list, "field 'itemList'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new SelectItemListItemClickListener(this, target));
    // The back button only gets a listener and no field keeps it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.ihb_bt_back, "method 'onClickBack'");
    view.setOnClickListener(
      new SelectItemBackClickListener(this, target));
  }

  @Override public void unbind(T target) {
    target.ihbTvName = null;
    target.itemList = null;
  }
}
