/*
 * Binds every required view of the cinema detail layout into the matching field of a
 * CinemaDetailActivity, and attaches a click listener to the seven views that have click handlers.
 * bind looks up each id through the Finder against the given source, casts the view to the field's
 * type and assigns it, so it must run before the activity reads any of these fields. unbind sets
 * the same 33 fields back to null. The listeners are left attached to their views.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.HallTypeView;
import com.quanonix.ticket.common.widget.ExpandableTextView;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * The type parameter lets this binder fill any CinemaDetailActivity subtype, since the fields it
 * writes are inherited from CinemaDetailActivity.
 */
public class CinemaDetailActivity$$ViewBinder<T extends CinemaDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so the layout given as source must contain every id below;
   * the description string names the field, and for clickable views the method too, so a missing
   * view can be reported clearly.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the views that need both a field and a click listener, so each of those views is
    // looked up once and then used for the cast and for setOnClickListener.
    View view;
    // When ButterKnife cannot find this id it raises an error that quotes the description, and
    // binding stops at that point, leaving the fields after it unset.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // The listener is built from this binder and the target, so it is tied to this activity
    // instance for as long as the view keeps it.
    view.setOnClickListener(new CinemaDetailBackClickListener(this, target));
    // Views without a click handler are fetched and cast in a single expression, because no
    // reference to them is needed afterwards.
    target.tvHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"), R.id.tv_header_name, "field 'tvHeaderName'");
    view = finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'onClickBuyPosOnlyBtn'");
    target.btnHeaderRight = finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    // Same pattern as the back button: the view found for btn_header_right is both stored in the
    // field and given its own listener.
    view.setOnClickListener(new CinemaDetailBuyPosOnlyClickListener(this, target));
    // No castView call here, because the field's type is plain View and the result of
    // findRequiredView can be assigned as it is.
    target.lineHeaderBottom = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    target.tvCinemaName = finder.castView(finder.findRequiredView(source, R.id.tv_cinema_name, "field 'tvCinemaName'"), R.id.tv_cinema_name, "field 'tvCinemaName'");
    target.icLocation = finder.castView(finder.findRequiredView(source, R.id.ic_location, "field 'icLocation'"), R.id.ic_location, "field 'icLocation'");
    target.tvAddress = finder.castView(finder.findRequiredView(source, R.id.tv_cinema_address, "field 'tvAddress'"), R.id.tv_cinema_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.layout_cinema_adderss, "field 'layoutCinemaAdderss' and method 'onClickCinemaAddressBtn'");
    target.layoutCinemaAdderss = finder.castView(view, R.id.layout_cinema_adderss, "field 'layoutCinemaAdderss'");
    // The whole address row is made clickable, not only the address text or its icon.
    view.setOnClickListener(new CinemaDetailAddressClickListener(this, target));
    target.icPhone = finder.castView(finder.findRequiredView(source, R.id.ic_phone, "field 'icPhone'"), R.id.ic_phone, "field 'icPhone'");
    target.tvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.layout_cinema_phone, "field 'layoutCinemaPhone' and method 'onClickCinemaPhoneBtn'");
    target.layoutCinemaPhone = finder.castView(view, R.id.layout_cinema_phone, "field 'layoutCinemaPhone'");
    // The listener is attached to the whole phone row, so a tap anywhere on it reaches the
    // handler.
    view.setOnClickListener(new CinemaDetailPhoneClickListener(this, target));
    target.layoutCinemaInfo = finder.castView(finder.findRequiredView(source, R.id.layout_cinema_info, "field 'layoutCinemaInfo'"), R.id.layout_cinema_info, "field 'layoutCinemaInfo'");
    target.tvCinemaAnnouncementHeaderOne = finder.castView(finder.findRequiredView(source, R.id.tv_cinema_announcement_header_one, "field 'tvCinemaAnnouncementHeaderOne'"), R.id.tv_cinema_announcement_header_one, "field 'tvCinemaAnnouncementHeaderOne'");
    target.tvCinemaAnnouncementHeaderTwo = finder.castView(finder.findRequiredView(source, R.id.tv_cinema_announcement_header_two, "field 'tvCinemaAnnouncementHeaderTwo'"), R.id.tv_cinema_announcement_header_two, "field 'tvCinemaAnnouncementHeaderTwo'");
    target.tvCinemaAnnouncement = finder.castView(finder.findRequiredView(source, R.id.tv_cinema_announcement, "field 'tvCinemaAnnouncement'"), R.id.tv_cinema_announcement, "field 'tvCinemaAnnouncement'");
    target.layoutAnnouncement = finder.castView(finder.findRequiredView(source, R.id.layout_announcement, "field 'layoutAnnouncement'"), R.id.layout_announcement, "field 'layoutAnnouncement'");
    target.layoutSpecialOffer = finder.castView(finder.findRequiredView(source, R.id.layout_special_offer, "field 'layoutSpecialOffer'"), R.id.layout_special_offer, "field 'layoutSpecialOffer'");
    target.tvRefundRule = finder.castView(finder.findRequiredView(source, R.id.tv_refund_rule, "field 'tvRefundRule'"), R.id.tv_refund_rule, "field 'tvRefundRule'");
    view = finder.findRequiredView(source, R.id.layout_refund_rule, "field 'layoutRefundRule' and method 'onClickRefundRuleBtn'");
    target.layoutRefundRule = finder.castView(view, R.id.layout_refund_rule, "field 'layoutRefundRule'");
    view.setOnClickListener(new CinemaDetailRefundRuleClickListener(this, target));
    target.tvStillHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_still_header_name, "field 'tvStillHeaderName'"), R.id.tv_still_header_name, "field 'tvStillHeaderName'");
    target.tvStgimgsNumber = finder.castView(finder.findRequiredView(source, R.id.tv_stgimgs_number, "field 'tvStgimgsNumber'"), R.id.tv_stgimgs_number, "field 'tvStgimgsNumber'");
    target.icBtnRight = finder.castView(finder.findRequiredView(source, R.id.ic_btn_right, "field 'icBtnRight'"), R.id.ic_btn_right, "field 'icBtnRight'");
    view = finder.findRequiredView(source, R.id.layout_stgimgs_header, "field 'layoutStgimgsHeader' and method 'onClickStgimgsDetailBtn'");
    target.layoutStgimgsHeader = finder.castView(view, R.id.layout_stgimgs_header, "field 'layoutStgimgsHeader'");
    // The stills header row gets the listener, while the thumbnails inside layoutFilmStills are
    // wired separately through the ViewHolder binder.
    view.setOnClickListener(new CinemaDetailStgimgsClickListener(this, target));
    target.layoutFilmStills = finder.castView(finder.findRequiredView(source, R.id.layout_film_stills, "field 'layoutFilmStills'"), R.id.layout_film_stills, "field 'layoutFilmStills'");
    target.layoutFilmStillsHsv = finder.castView(finder.findRequiredView(source, R.id.layout_film_stills_hsv, "field 'layoutFilmStillsHsv'"), R.id.layout_film_stills_hsv, "field 'layoutFilmStillsHsv'");
    target.layoutStgimgs = finder.castView(finder.findRequiredView(source, R.id.layout_stgimgs, "field 'layoutStgimgs'"), R.id.layout_stgimgs, "field 'layoutStgimgs'");
    target.layoutPhoto = finder.castView(finder.findRequiredView(source, R.id.layout_photo, "field 'layoutPhoto'"), R.id.layout_photo, "field 'layoutPhoto'");
    target.ifrErrorImg = finder.castView(finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'"), R.id.ifr_error_img, "field 'ifrErrorImg'");
    target.ifrErrorMessage = finder.castView(finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'"), R.id.ifr_error_message, "field 'ifrErrorMessage'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
    target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
    // The retry button inside the error panel is wired here, so it responds even before any load
    // has failed.
    view.setOnClickListener(new CinemaDetailRefreshClickListener(this, target));
    target.ifrRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'"), R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    target.layoutSpecial = finder.castView(finder.findRequiredView(source, R.id.layout_special, "field 'layoutSpecial'"), R.id.layout_special, "field 'layoutSpecial'");
    // The hall type view is bound last. Order matters only in that all lookups must be done before
    // bind returns and the activity starts filling the views.
    target.viewHallType = finder.castView(finder.findRequiredView(source, R.id.view_hall_type, "field 'viewHallType'"), R.id.view_hall_type, "field 'viewHallType'");
  }

  /**
   * Clears exactly the fields that bind assigned, so the target no longer holds the layout's views
   * once it has been unbound.
   */
  @Override
  public void unbind(T target) {
    // Nulling the fields does not detach the click listeners set in bind, because those are held
    // by the views rather than by the target.
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.tvCinemaName = null;
    target.icLocation = null;
    target.tvAddress = null;
    target.layoutCinemaAdderss = null;
    target.icPhone = null;
    target.tvPhone = null;
    target.layoutCinemaPhone = null;
    target.layoutCinemaInfo = null;
    target.tvCinemaAnnouncementHeaderOne = null;
    target.tvCinemaAnnouncementHeaderTwo = null;
    target.tvCinemaAnnouncement = null;
    target.layoutAnnouncement = null;
    target.layoutSpecialOffer = null;
    target.tvRefundRule = null;
    target.layoutRefundRule = null;
    target.tvStillHeaderName = null;
    target.tvStgimgsNumber = null;
    target.icBtnRight = null;
    target.layoutStgimgsHeader = null;
    target.layoutFilmStills = null;
    target.layoutFilmStillsHsv = null;
    target.layoutStgimgs = null;
    target.layoutPhoto = null;
    target.ifrErrorImg = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;
    target.layoutSpecial = null;
    target.viewHallType = null;
  }
}
