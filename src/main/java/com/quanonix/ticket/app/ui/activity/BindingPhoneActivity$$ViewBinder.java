/*
 * Connects BindingPhoneActivity to its layout. Where a view is both a field and a click target,
 * bind looks it up once, stores it and attaches the listener to that same view. The header back
 * button calls onHeaderBackClick, and the obtain-code button calls onObtainVerificationCodeClick.
 * The phone input, the code input and the country-zone label are only stored. The bind button, the
 * ignore link and the country-zone row only get listeners, routed to onBindClick, onIgnoreClick
 * and onSelectCountryZoneClick. Every listener debounces clicks, and a missing id fails the bind.
 * unbind clears the five view fields but leaves the listeners in place.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing id reports both uses.
    view = finder.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onHeaderBackClick'");
    target.btnHeaderBack = finder.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onHeaderBackClick();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
    target.editPhoneNum = finder.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'");
    view = finder.findRequiredView(source, R.id.btn_obtain_verfication_code, "field 'btnObtainVerficationCode' and method 'onObtainVerificationCodeClick'");
    target.btnObtainVerficationCode = finder.castView(view, R.id.btn_obtain_verfication_code, "field 'btnObtainVerficationCode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onObtainVerificationCodeClick();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_verification_code, "field 'editVerificationCode'");
    target.editVerificationCode = finder.castView(view, R.id.edit_verification_code, "field 'editVerificationCode'");
    view = finder.findRequiredView(source, R.id.tx_selected_country_zone, "field 'txSelectedCountryZone'");
    target.txSelectedCountryZone = finder.castView(view, R.id.tx_selected_country_zone, "field 'txSelectedCountryZone'");
    view = finder.findRequiredView(source, R.id.btn_bind, "method 'onBindClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onBindClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tx_ignore, "method 'onIgnoreClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onIgnoreClick();
        }
      });
    // This row has its own id, separate from tx_selected_country_zone; only the row receives
    // clicks.
    view = finder.findRequiredView(source, R.id.layout_select_country_zone, "method 'onSelectCountryZoneClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSelectCountryZoneClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.btnHeaderBack = null;
    target.editPhoneNum = null;
    target.btnObtainVerficationCode = null;
    target.editVerificationCode = null;
    target.txSelectedCountryZone = null;
  }
}
