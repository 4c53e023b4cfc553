/*
 * Wires the personal-info screen's views into the activity's fields. For each view it finds the
 * view by resource id in the source, stores it in the matching package-visible field of the
 * target, and for rows and buttons attaches a click handler that calls the activity's method. bind
 * must run before the activity reads any of these fields. unbind clears the same fields
 * afterwards.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

/**
 * The T bound accepts PersonalInfoActivity or a subclass; because fields are assigned directly,
 * each bound field must stay at least package-visible.
 */
public class PersonalInfoActivity$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView overwrites it.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // only feeds that error message, so after bind every field here is non-null.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    // castView checks the found view against the declared field type, so swapping the layout
    // widget for an incompatible class fails here at bind time.
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // The debouncing listener drops a click that arrives while a previous one is still pending, so
    // a fast double tap runs onClickBackBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight'");
    target.btnHeaderRight = finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    view = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    // The field is a plain View, so no cast is needed.
    target.lineHeaderBottom = view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // The whole row is the click target, so a tap anywhere on the avatar row reaches
    // onClickAvatarBtn.
    view = finder.findRequiredView(source, R.id.layout_avatar, "field 'layoutAvatar' and method 'onClickAvatarBtn'");
    target.layoutAvatar = finder.castView(view, R.id.layout_avatar, "field 'layoutAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAvatarBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.layout_nickname, "field 'layoutNickname' and method 'onClickUserNameBtn'");
    target.layoutNickname = finder.castView(view, R.id.layout_nickname, "field 'layoutNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUserNameBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'tvGender'");
    target.tvGender = finder.castView(view, R.id.tv_gender, "field 'tvGender'");
    view = finder.findRequiredView(source, R.id.layout_gender, "field 'layoutGender' and method 'onClickGenderBtn'");
    target.layoutGender = finder.castView(view, R.id.layout_gender, "field 'layoutGender'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGenderBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onClickBirthdayBtn'");
    target.layoutBirthday = finder.castView(view, R.id.layout_birthday, "field 'layoutBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBirthdayBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_email, "field 'tvEmail'");
    target.tvEmail = finder.castView(view, R.id.tv_email, "field 'tvEmail'");
    view = finder.findRequiredView(source, R.id.tv_interest_tips, "field 'tvInterestTips'");
    target.tvInterestTips = finder.castView(view, R.id.tv_interest_tips, "field 'tvInterestTips'");
    view = finder.findRequiredView(source, R.id.layout_email, "field 'layoutEmail' and method 'onClickEmailBtn'");
    target.layoutEmail = finder.castView(view, R.id.layout_email, "field 'layoutEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmailBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.tcv_interest_tags, "field 'tcvInterestTags'");
    target.tcvInterestTags = finder.castView(view, R.id.tcv_interest_tags, "field 'tcvInterestTags'");
    view = finder.findRequiredView(source, R.id.layout_interest, "field 'layoutInterest' and method 'onClickInterestBtn'");
    target.layoutInterest = finder.castView(view, R.id.layout_interest, "field 'layoutInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInterestBtn();
      }
    });
    // The dimming background behind the popups is also a tap target, and every tap on it is sent
    // to onClickBgUnderPopVuew.
    view = finder.findRequiredView(source, R.id.bg_under_popview, "field 'bgUnderPopView' and method 'onClickBgUnderPopVuew'");
    target.bgUnderPopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBgUnderPopVuew();
      }
    });
    view = finder.findRequiredView(source, R.id.ihttb_head_line, "field 'ihttbHeadLine'");
    target.ihttbHeadLine = view;
    // The left and right views of the birthday panel's top bar are bound here: the left one closes
    // the panel and the right one submits the chosen date.
    view = finder.findRequiredView(source, R.id.ihttb_left, "field 'ihttbLeft' and method 'onClickCloseBirthdayPopViewBtn'");
    target.ihttbLeft = finder.castView(view, R.id.ihttb_left, "field 'ihttbLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseBirthdayPopViewBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.ihttb_right, "field 'ihttbRight' and method 'onClickUpdateBirthdayBtn'");
    target.ihttbRight = finder.castView(view, R.id.ihttb_right, "field 'ihttbRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdateBirthdayBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.datepicker_birthday, "field 'datepickerBirthday'");
    target.datepickerBirthday = finder.castView(view, R.id.datepicker_birthday, "field 'datepickerBirthday'");
    // Giving the panel itself a click listener makes it clickable, so taps on its empty areas stop
    // here and do not fall through to bgUnderPopView.
    view = finder.findRequiredView(source, R.id.layout_update_birthday, "field 'layoutUpdateBirthday' and method 'onClickUpdatePopView'");
    target.layoutUpdateBirthday = finder.castView(view, R.id.layout_update_birthday, "field 'layoutUpdateBirthday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUpdatePopView();
      }
    });
    // Both gender choice buttons route to separate handlers, which send "M" or "F".
    view = finder.findRequiredView(source, R.id.btn_man, "field 'btnMan' and method 'onClickManBtn'");
    target.btnMan = finder.castView(view, R.id.btn_man, "field 'btnMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickManBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_woman, "field 'btnWoman' and method 'onClickWoManBtn'");
    target.btnWoman = finder.castView(view, R.id.btn_woman, "field 'btnWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWoManBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_genderpop_cancel, "field 'btnGenderpopCancel' and method 'onClickCloseGenderPopViewBtn'");
    target.btnGenderpopCancel = finder.castView(view, R.id.btn_genderpop_cancel, "field 'btnGenderpopCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCloseGenderPopViewBtn();
      }
    });
    // The gender panel is bound as a field only, with no click handler.
    view = finder.findRequiredView(source, R.id.layout_update_gender, "field 'layoutUpdateGender'");
    target.layoutUpdateGender = finder.castView(view, R.id.layout_update_gender, "field 'layoutUpdateGender'");
  }

  @Override
  public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.ivAvatar = null;
    target.layoutAvatar = null;
    target.tvNickname = null;
    target.layoutNickname = null;
    target.tvGender = null;
    target.layoutGender = null;
    target.tvBirthday = null;
    target.layoutBirthday = null;
    target.tvEmail = null;
    target.tvInterestTips = null;
    target.layoutEmail = null;
    target.tcvInterestTags = null;
    target.layoutInterest = null;
    target.bgUnderPopView = null;
    target.ihttbHeadLine = null;
    target.ihttbLeft = null;
    target.ihttbRight = null;
    target.datepickerBirthday = null;
    target.layoutUpdateBirthday = null;
    target.btnMan = null;
    target.btnWoman = null;
    target.btnGenderpopCancel = null;
    target.layoutUpdateGender = null;
  }
}
