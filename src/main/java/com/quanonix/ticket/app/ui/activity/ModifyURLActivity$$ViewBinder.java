/*
 * Attaches ModifyURLActivity's three text fields, check box and preset list to its fields. It
 * routes check changes, list taps and the ensure button to the activity's handlers, and unbind
 * clears the five fields. The ensure button is bound only for its click, so it has no field.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class ModifyURLActivity$$ViewBinder<T extends ModifyURLActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.amu_url, "field 'amuUrl'");
    target.amuUrl = finder.castView(view, R.id.amu_url, "field 'amuUrl'");
    view = finder.findRequiredView(source, R.id.amu_c, "field 'amuC'");
    target.amuC = finder.castView(view, R.id.amu_c, "field 'amuC'");
    view = finder.findRequiredView(source, R.id.amu_s, "field 'amuS'");
    target.amuS = finder.castView(view, R.id.amu_s, "field 'amuS'");
    view = finder.findRequiredView(source, R.id.amu_check, "field 'box' and method 'onCheckChanged'");
    target.box = finder.castView(view, R.id.amu_check, "field 'box'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        // Fires on every change of checked state, including setChecked calls from code, not only
        // user taps.
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onCheckChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.amu_list, "field 'listView' and method 'onListItemClick'");
    target.listView = finder.castView(view, R.id.amu_list, "field 'listView'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        // Unlike the ensure button, list taps are not debounced; every tap reaches onListItemClick
        // with its position.
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          target.onListItemClick(p0, p1, p2, p3);
        }
      });
    // Looked up only to attach the click handler; the debounce means a quick double tap calls
    // onClickEnsure once.
    view = finder.findRequiredView(source, R.id.amu_ensure, "method 'onClickEnsure'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickEnsure();
        }
      });
  }

  @Override public void unbind(T target) {
    target.amuUrl = null;
    target.amuC = null;
    target.amuS = null;
    target.box = null;
    target.listView = null;
  }
}
