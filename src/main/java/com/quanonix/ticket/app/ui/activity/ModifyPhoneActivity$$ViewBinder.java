/*
 * Connects ModifyPhoneActivity's views. bind stores the cancel and finish labels, the toolbar, the
 * phone input and the history list in the activity's fields, and routes their events to its
 * handlers. unbind clears those fields. The clean button is looked up only to attach its click
 * handler, so it has no field and unbind has nothing to clear for it.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class ModifyPhoneActivity$$ViewBinder<T extends ModifyPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tx_cancel, "field 'txCancel' and method 'onHeaderBackClick'");
    target.txCancel = finder.castView(view, R.id.tx_cancel, "field 'txCancel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onHeaderBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
    target.editPhoneNum = finder.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'");
    view = finder.findRequiredView(source, R.id.listview_history, "field 'listViewHistory' and method 'onOptionItemSelected'");
    target.listViewHistory = finder.castView(view, R.id.listview_history, "field 'listViewHistory'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        // History taps use a plain OnItemClickListener rather than the debouncing one, and pass
        // the adapter view, row view, position and row id straight through.
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onOptionItemSelected(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.tx_finish, "field 'txFinish' and method 'onEnsureClick'");
    target.txFinish = finder.castView(view, R.id.tx_finish, "field 'txFinish'");
    // Debouncing means a quick double tap on finish reaches onEnsureClick once, so the number is
    // not saved and returned twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEnsureClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tx_clean, "method 'onCleanClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCleanClick();
        }
      });
  }

  /**
   * The listeners on these views, and the one on the clean button, stay attached after unbind;
   * only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.txCancel = null;
    target.toolbar = null;
    target.editPhoneNum = null;
    target.listViewHistory = null;
    target.txFinish = null;
  }
}
