/*
 * Binds LoginDefaultActivity's views and click handlers on top of LoginBaseActivity's bindings.
 * bind first lets the base binder set the inherited fields. It then looks up each required view by
 * id, casts it into its field and, for clickable views, attaches a debounced listener that calls
 * the matching handler. Three views, go_login_user_name, cinema_choose_container and
 * city_choose_container, get only a click handler and no field. unbind mirrors this, clearing the
 * base fields first and then every field set here.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class LoginDefaultActivity$$ViewBinder<T extends LoginDefaultActivity> extends LoginBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the fields LoginBaseActivity declares; skipping this call would leave them unset for
    // the activity.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is missing, so each id below
    // must exist in the bound layout.
    target.mPhoneNum = finder.castView(finder.findRequiredView(source, R.id.edit_phone_num, "field 'mPhoneNum'"), R.id.edit_phone_num, "field 'mPhoneNum'");
    target.mCardNum = finder.castView(finder.findRequiredView(source, R.id.edit_card_num, "field 'mCardNum'"), R.id.edit_card_num, "field 'mCardNum'");
    target.mPassword = finder.castView(finder.findRequiredView(source, R.id.edit_password, "field 'mPassword'"), R.id.edit_password, "field 'mPassword'");
    // One lookup serves both the field and the listener, so the stored button is the same view
    // that receives the click handler.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'mHeaderLeftBtn' and method 'onHeaderLeftBtnClick'");
    target.mHeaderLeftBtn = finder.castView(view, R.id.btn_header_left, "field 'mHeaderLeftBtn'");
    // These are the tab buttons: the left one switches the form to mobile login, the right one
    // below switches it to card login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeaderLeftBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'mHeaderRightBtn' and method 'onHeaderRightBtnClick'");
    target.mHeaderRightBtn = finder.castView(view, R.id.btn_header_right, "field 'mHeaderRightBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeaderRightBtnClick();
      }
    });
    target.mPhoneNumContainer = finder.castView(finder.findRequiredView(source, R.id.phone_num_container, "field 'mPhoneNumContainer'"), R.id.phone_num_container, "field 'mPhoneNumContainer'");
    target.mMemberCardContainer = finder.castView(finder.findRequiredView(source, R.id.member_card_container, "field 'mMemberCardContainer'"), R.id.member_card_container, "field 'mMemberCardContainer'");
    view = finder.findRequiredView(source, R.id.layout_select_country_zone, "field 'mSelectCountryZone' and method 'onLayoutSelectCountryZoneClick'");
    target.mSelectCountryZone = finder.castView(view, R.id.layout_select_country_zone, "field 'mSelectCountryZone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLayoutSelectCountryZoneClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onUserRegisterBtnClick'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserRegisterBtnClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // onLogin is the only handler here that is passed the clicked view.
        target.onLogin(p0);
      }
    });
    // The field name txForgetPassord is used exactly as the activity spells it; the two must
    // match.
    view = finder.findRequiredView(source, R.id.tx_forget_password, "field 'txForgetPassord' and method 'onForgetPasswordClick'");
    target.txForgetPassord = finder.castView(view, R.id.tx_forget_password, "field 'txForgetPassord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgetPasswordClick();
      }
    });
    target.txSelectedCinema = finder.castView(finder.findRequiredView(source, R.id.txt_select_cinema, "field 'txSelectedCinema'"), R.id.txt_select_cinema, "field 'txSelectedCinema'");
    target.txSelectedCountryZone = finder.castView(finder.findRequiredView(source, R.id.tx_selected_country_zone, "field 'txSelectedCountryZone'"), R.id.tx_selected_country_zone, "field 'txSelectedCountryZone'");
    target.txChoosedCity = finder.castView(finder.findRequiredView(source, R.id.txt_choose_city, "field 'txChoosedCity'"), R.id.txt_choose_city, "field 'txChoosedCity'");
    // This view and the two containers after it are bound only for their clicks, and the activity
    // keeps no field for them.
    view = finder.findRequiredView(source, R.id.go_login_user_name, "method 'onGoLoginUserNameClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGoLoginUserNameClick();
      }
    });
    // The check that a city has been chosen happens inside onCinemaChooseContainerClick, not in
    // this binding.
    view = finder.findRequiredView(source, R.id.cinema_choose_container, "method 'onCinemaChooseContainerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCinemaChooseContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.city_choose_container, "method 'onCityChooseContainerClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCityChooseContainerClick();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clears the base-class fields first, in the same order as bind.
    super.unbind(target);

    // Nulls every field set in bind so the activity keeps no view references after unbinding.
    target.mPhoneNum = null;
    target.mCardNum = null;
    target.mPassword = null;
    target.mHeaderLeftBtn = null;
    target.mHeaderRightBtn = null;
    target.mPhoneNumContainer = null;
    target.mMemberCardContainer = null;
    target.mSelectCountryZone = null;
    target.btnRegister = null;
    target.btnLogin = null;
    target.txForgetPassord = null;
    target.txSelectedCinema = null;
    target.txSelectedCountryZone = null;
    target.txChoosedCity = null;
  }
}
