/*
 * Connects SelectFilmShowActivity's view fields and handler methods to the views of its inflated
 * layout through ButterKnife. bind looks up each id with findRequiredView and casts it with
 * castView to the field's type. It then stores the view on the target and, where a handler is
 * declared, attaches a listener that forwards the event to the matching target method. Clicks go
 * through DebouncingOnClickListener, the two lists use item-click listeners and the film gallery
 * uses an item-selected listener. unbind clears every field that bind assigned, so bind must run
 * after the layout is set.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

/**
 * The bound T may be the activity or a subclass, since only fields and methods declared on
 * SelectFilmShowActivity are touched.
 */
public class SelectFilmShowActivity$$ViewBinder<T extends com.quanonix.ticket.app.ui.activity.SelectFilmShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds the looked-up view for ids that need both a field and a listener, so the lookup is
    // done once for both.
    View view;
    // findRequiredView throws with this description in its message when the id is absent, so a
    // layout lacking any of these ids makes bind fail at once rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickLocationBtn'");
    // castView checks the found view against the field's declared type, here IconfontTextView, and
    // reports the description if the type does not match.
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap calls onClickLocationBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocationBtn();
      }
    });
    target.tvHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"), R.id.tv_header_name, "field 'tvHeaderName'");
    target.btnHeaderRight = finder.castView(finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight'"), R.id.btn_header_right, "field 'btnHeaderRight'");
    // lineHeaderBottom is declared as a plain View, so it needs no castView step.
    target.lineHeaderBottom = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    // The activity list view is both stored in a field and given an OnItemClickListener; the cast
    // to AdapterView holds because the field is a ListView.
    view = finder.findRequiredView(source, R.id.listview_activity, "field 'listviewActivity' and method 'onActivityItemSelected'");
    target.listviewActivity = finder.castView(view, R.id.listview_activity, "field 'listviewActivity'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // All four arguments pass through unchanged, so position is the index of the tapped row.
        target.onActivityItemSelected(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_more_activity, "field 'tvMoreActivity' and method 'onClickMoreActivity'");
    target.tvMoreActivity = finder.castView(view, R.id.tv_more_activity, "field 'tvMoreActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreActivity();
      }
    });
    target.layoutActivityList = finder.castView(finder.findRequiredView(source, R.id.layout_activity_list, "field 'layoutActivityList'"), R.id.layout_activity_list, "field 'layoutActivityList'");
    // The gallery uses OnItemSelectedListener rather than item click, so onFilmGalleryItemSelected
    // runs whenever the gallery's selected item changes, not only on a tap.
    view = finder.findRequiredView(source, R.id.film_gallery, "field 'filmGallery' and method 'onFilmGalleryItemSelected'");
    target.filmGallery = finder.castView(view, R.id.film_gallery, "field 'filmGallery'");
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onFilmGalleryItemSelected(p0, p1, p2, p3);
      }

      // Losing the selection does nothing, so the activity keeps the last gallery position it
      // stored.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {

      }
    });
    target.tvFilmName = finder.castView(finder.findRequiredView(source, R.id.tv_film_name, "field 'tvFilmName'"), R.id.tv_film_name, "field 'tvFilmName'");
    target.rbFilmRating = finder.castView(finder.findRequiredView(source, R.id.rb_film_rating, "field 'rbFilmRating'"), R.id.rb_film_rating, "field 'rbFilmRating'");
    target.tvRating = finder.castView(finder.findRequiredView(source, R.id.tv_rating, "field 'tvRating'"), R.id.tv_rating, "field 'tvRating'");
    target.layoutRating = finder.castView(finder.findRequiredView(source, R.id.layout_rating, "field 'layoutRating'"), R.id.layout_rating, "field 'layoutRating'");
    target.layoutFilmGallery = finder.castView(finder.findRequiredView(source, R.id.layout_film_gallery, "field 'layoutFilmGallery'"), R.id.layout_film_gallery, "field 'layoutFilmGallery'");
    target.layoutScheduleDate = finder.castView(finder.findRequiredView(source, R.id.layout_schedule_date, "field 'layoutScheduleDate'"), R.id.layout_schedule_date, "field 'layoutScheduleDate'");
    target.layoutScheduleDateHsv = finder.castView(finder.findRequiredView(source, R.id.layout_schedule_date_hsv, "field 'layoutScheduleDateHsv'"), R.id.layout_schedule_date_hsv, "field 'layoutScheduleDateHsv'");
    target.lineScheduleDateBottom = finder.findRequiredView(source, R.id.line_schedule_date_bottom, "field 'lineScheduleDateBottom'");
    target.ifrErrorMessage = finder.castView(finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'"), R.id.ifr_error_message, "field 'ifrErrorMessage'");
    // The retry button's handler is the same onClickRefreshBtn that onResume calls when a refresh
    // is flagged.
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
    target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshBtn();
      }
    });
    target.ifrRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'"), R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    view = finder.findRequiredView(source, R.id.listview_schedule, "field 'listviewSchedule' and method 'onScheduleItemSelected'");
    target.listviewSchedule = finder.castView(view, R.id.listview_schedule, "field 'listviewSchedule'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onScheduleItemSelected(p0, p1, p2, p3);
      }
    });
    target.layoutScheduleList = finder.castView(finder.findRequiredView(source, R.id.layout_schedule_list, "field 'layoutScheduleList'"), R.id.layout_schedule_list, "field 'layoutScheduleList'");
    target.ifrErrorImg = finder.castView(finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'"), R.id.ifr_error_img, "field 'ifrErrorImg'");
    target.tvTipsMessage = finder.castView(finder.findRequiredView(source, R.id.tv_tips_message, "field 'tvTipsMessage'"), R.id.tv_tips_message, "field 'tvTipsMessage'");
    // The next-date button shown in the no-schedule tips panel forwards to
    // onClickNextDateSchedule.
    view = finder.findRequiredView(source, R.id.btn_show_next_date, "field 'btnShowNextDate' and method 'onClickNextDateSchedule'");
    target.btnShowNextDate = finder.castView(view, R.id.btn_show_next_date, "field 'btnShowNextDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNextDateSchedule();
      }
    });
    target.layoutTips = finder.castView(finder.findRequiredView(source, R.id.layout_tips, "field 'layoutTips'"), R.id.layout_tips, "field 'layoutTips'");
    target.tvLoginTip = finder.castView(finder.findRequiredView(source, R.id.tv_login_tip, "field 'tvLoginTip'"), R.id.tv_login_tip, "field 'tvLoginTip'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onLoginBtnClick'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginBtnClick();
      }
    });
    target.layoutLoginTips = finder.castView(finder.findRequiredView(source, R.id.layout_login_tips, "field 'layoutLoginTips'"), R.id.layout_login_tips, "field 'layoutLoginTips'");
    target.tvBindCardTip = finder.castView(finder.findRequiredView(source, R.id.tv_bind_card_tip, "field 'tvBindCardTip'"), R.id.tv_bind_card_tip, "field 'tvBindCardTip'");
    view = finder.findRequiredView(source, R.id.tv_bind_card, "field 'tvBindCard' and method 'onBindCardBtnClick'");
    target.tvBindCard = finder.castView(view, R.id.tv_bind_card, "field 'tvBindCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindCardBtnClick();
      }
    });
    target.layoutBindCardTips = finder.castView(finder.findRequiredView(source, R.id.layout_bind_card_tips, "field 'layoutBindCardTips'"), R.id.layout_bind_card_tips, "field 'layoutBindCardTips'");
    target.layoutBottom = finder.castView(finder.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom'"), R.id.layout_bottom, "field 'layoutBottom'");
    target.layoutFilmRating = finder.castView(finder.findRequiredView(source, R.id.layout_film_rating, "field 'layoutFilmRating'"), R.id.layout_film_rating, "field 'layoutFilmRating'");
    target.tvCinemaName = finder.castView(finder.findRequiredView(source, R.id.tv_cinema_name, "field 'tvCinemaName'"), R.id.tv_cinema_name, "field 'tvCinemaName'");
    // The whole simple-info layout is the click target, not just the cinema name inside it.
    view = finder.findRequiredView(source, R.id.layout_cinema_simple_info, "field 'layoutCinemaSimpleInfo' and method 'onClickCinemaInfo'");
    target.layoutCinemaSimpleInfo = finder.castView(view, R.id.layout_cinema_simple_info, "field 'layoutCinemaSimpleInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCinemaInfo();
      }
    });
    target.tcvCinemaSpecialService = finder.castView(finder.findRequiredView(source, R.id.tcv_cinema_special_service, "field 'tcvCinemaSpecialService'"), R.id.tcv_cinema_special_service, "field 'tcvCinemaSpecialService'");
    // tv_cinema_address and ic_location both forward to onClickCinemaAddressBtn, matching the two
    // ids in that method's @OnClick.
    view = finder.findRequiredView(source, R.id.tv_cinema_address, "field 'tvCinemaAddress' and method 'onClickCinemaAddressBtn'");
    target.tvCinemaAddress = finder.castView(view, R.id.tv_cinema_address, "field 'tvCinemaAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCinemaAddressBtn();
      }
    });
    target.layoutCinemaInfo = finder.castView(finder.findRequiredView(source, R.id.layout_cinema_info, "field 'layoutCinemaInfo'"), R.id.layout_cinema_info, "field 'layoutCinemaInfo'");
    // ic_phone is looked up only for its handler and no field holds it, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.ic_phone, "method 'onClickCinemaPhoneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCinemaPhoneBtn();
      }
    });
    // Like ic_phone, ic_location is bound only for its handler, here the shared
    // onClickCinemaAddressBtn.
    view = finder.findRequiredView(source, R.id.ic_location, "method 'onClickCinemaAddressBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCinemaAddressBtn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only fields are nulled here; the listeners attached in bind stay on the views.
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.listviewActivity = null;
    target.tvMoreActivity = null;
    target.layoutActivityList = null;
    target.filmGallery = null;
    target.tvFilmName = null;
    target.rbFilmRating = null;
    target.tvRating = null;
    target.layoutRating = null;
    target.layoutFilmGallery = null;
    target.layoutScheduleDate = null;
    target.layoutScheduleDateHsv = null;
    target.lineScheduleDateBottom = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;
    target.listviewSchedule = null;
    target.layoutScheduleList = null;
    target.ifrErrorImg = null;
    target.tvTipsMessage = null;
    target.btnShowNextDate = null;
    target.layoutTips = null;
    target.tvLoginTip = null;
    target.tvLogin = null;
    target.layoutLoginTips = null;
    target.tvBindCardTip = null;
    target.tvBindCard = null;
    target.layoutBindCardTips = null;
    target.layoutBottom = null;
    target.layoutFilmRating = null;
    target.tvCinemaName = null;
    target.layoutCinemaSimpleInfo = null;
    target.tcvCinemaSpecialService = null;
    target.tvCinemaAddress = null;
    target.layoutCinemaInfo = null;
  }
}
