/*
 * Connects UserRegisterActivity to its layout: bind finds eight views by id and stores them in
 * target's fields, and puts click listeners on the back button, the get-code button, the register
 * button and the country-zone row; unbind clears the eight fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class UserRegisterActivity$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.UserRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderBack' and method 'onHeaderBackClick'");
    target.btnHeaderBack = finder.castView(view, R.id.btn_header_back, "field 'btnHeaderBack'");
    view.setOnClickListener(new UserRegisterHeaderBackClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
    target.editPhoneNum = finder.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'");
    view = finder.findRequiredView(source, R.id.edit_verification_code, "field 'editVerificationCode'");
    target.editVerificationCode = finder.castView(view, R.id.edit_verification_code, "field 'editVerificationCode'");
    view = finder.findRequiredView(source, R.id.btn_obtain_verfication_code, "field 'btnObtainVerficationCode' and method 'onObtainVerificationCodeClick'");
    target.btnObtainVerficationCode = finder.castView(view, R.id.btn_obtain_verfication_code, "field 'btnObtainVerficationCode'");
    // According to its description, this listener sends clicks to onObtainVerificationCodeClick,
    // which requests the SMS code.
    view.setOnClickListener(new UserRegisterObtainCodeClickListener(this, target));
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onRegisterClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new UserRegisterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tx_selected_country_zone, "field 'txSelectedCountryZone'");
    target.txSelectedCountryZone = finder.castView(view, R.id.tx_selected_country_zone, "field 'txSelectedCountryZone'");
    // The country-zone row has no field, only a listener; the chosen zone is shown in
    // txSelectedCountryZone instead.
    view = finder.findRequiredView(source, R.id.layout_select_country_zone, "method 'onSelectCountryZoneClick'");
    view.setOnClickListener(new UserRegisterSelectCountryZoneClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.btnHeaderBack = null;
    target.tvHeaderName = null;
    target.editPhoneNum = null;
    target.editVerificationCode = null;
    target.btnObtainVerficationCode = null;
    target.editPassword = null;
    target.btnRegister = null;
    target.txSelectedCountryZone = null;
  }
}
