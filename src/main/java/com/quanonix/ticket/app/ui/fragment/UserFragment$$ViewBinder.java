/*
 * Fills UserFragment's login button, avatar and name fields by resource id. It also wires six
 * debounced click targets to the fragment's handlers. The order, member card and setting layouts
 * are looked up only to attach listeners and are not stored, so unbind clears just the three
 * fields.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The login button is both stored in a field and given a click listener, so it needs a single
    // lookup.
    view = finder.findRequiredView(source, R.id.fu_user_login_bt, "field 'fuUserLoginBt' and method 'onClickLogin'");
    target.fuUserLoginBt = finder.castView(view, R.id.fu_user_login_bt, "field 'fuUserLoginBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    // The avatar and the name text both call onClickUserBtn, so a tap on either opens personal
    // info through the presenter.
    view = finder.findRequiredView(source, R.id.fu_user_icon, "field 'fuUserIcon' and method 'onClickUserBtn'");
    target.fuUserIcon = finder.castView(view, R.id.fu_user_icon, "field 'fuUserIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickUserBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.fu_user_name_tv, "field 'fuUserNameTv' and method 'onClickUserBtn'");
    target.fuUserNameTv = finder.castView(view, R.id.fu_user_name_tv, "field 'fuUserNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickUserBtn();
      }
    });
    // The description names only a method because no field receives this view. A missing id still
    // throws from findRequiredView.
    view = finder.findRequiredView(source, R.id.fu_user_order_layout, "method 'onClickUserOrderLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickUserOrderLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.fu_user_member_card_layout, "method 'onClickUserMemberCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickUserMemberCard();
      }
    });
    view = finder.findRequiredView(source, R.id.fu_setting_layout, "method 'onClickSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSetting();
      }
    });
  }

  /**
   * Only the stored fields are cleared; the six listeners stay on their views and keep their
   * references to target.
   */
  @Override public void unbind(T target) {
    target.fuUserLoginBt = null;
    target.fuUserIcon = null;
    target.fuUserNameTv = null;
  }
}
