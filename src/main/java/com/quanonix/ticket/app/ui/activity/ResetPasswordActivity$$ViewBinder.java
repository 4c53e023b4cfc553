/*
 * Connects the reset-password screen's views to the activity's fields and wires four clickable
 * views: the header back control, the get-code button, the register button and a country-zone row
 * that has only a click handler. Each lookup uses findRequiredView, so the layout must contain
 * every id or binding fails, and castView converts each view to the field's declared type. The
 * header field btnHeaderLeft is filled from the btn_header_back id, matching its annotation in the
 * activity. unbind nulls the eleven stored fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class ResetPasswordActivity$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.ResetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The listener is attached to the same view just stored, and the debouncing listener filters
    // rapid repeated taps.
    view = finder.findRequiredView(source, R.id.btn_header_back, "field 'btnHeaderLeft' and method 'onHeaderBackClick'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_back, "field 'btnHeaderLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onHeaderBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    // The toolbar is cast to the support Toolbar type declared in the activity.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_phone_num, "field 'editPhoneNum'");
    target.editPhoneNum = finder.castView(view, R.id.edit_phone_num, "field 'editPhoneNum'");
    view = finder.findRequiredView(source, R.id.phone_num_container, "field 'phoneNumContainer'");
    target.phoneNumContainer = finder.castView(view, R.id.phone_num_container, "field 'phoneNumContainer'");
    view = finder.findRequiredView(source, R.id.edit_verification_code, "field 'editVerificationCode'");
    target.editVerificationCode = finder.castView(view, R.id.edit_verification_code, "field 'editVerificationCode'");
    // Tapping this button starts the verification-code request in onObtainVerificationCodeClick.
    view = finder.findRequiredView(source, R.id.btn_obtain_verfication_code, "field 'btnObtainVerficationCode' and method 'onObtainVerificationCodeClick'");
    target.btnObtainVerficationCode = finder.castView(view, R.id.btn_obtain_verfication_code, "field 'btnObtainVerficationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onObtainVerificationCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    // The button stored as btnRegister submits the password reset through onEnsureClick.
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onEnsureClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onEnsureClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_password, "field 'tvPassword'");
    target.tvPassword = finder.castView(view, R.id.tv_password, "field 'tvPassword'");
    view = finder.findRequiredView(source, R.id.tx_selected_country_zone, "field 'txSelectedCountryZone'");
    target.txSelectedCountryZone = finder.castView(view, R.id.tx_selected_country_zone, "field 'txSelectedCountryZone'");
    // No field is assigned for this row, so unbind has nothing to clear for it; the view is used
    // only to receive the click.
    view = finder.findRequiredView(source, R.id.layout_select_country_zone, "method 'onSelectCountryZoneClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSelectCountryZoneClick();
      }
    });
  }

  /**
   * Listeners stay attached to the views; only the field references are released.
   */
  @Override
  public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.toolbar = null;
    target.editPhoneNum = null;
    target.phoneNumContainer = null;
    target.editVerificationCode = null;
    target.btnObtainVerficationCode = null;
    target.editPassword = null;
    target.btnRegister = null;
    target.tvPassword = null;
    target.txSelectedCountryZone = null;
  }
}
