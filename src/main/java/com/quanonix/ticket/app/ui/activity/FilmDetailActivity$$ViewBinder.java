/*
 * Attaches the film detail screen's views to FilmDetailActivity and detaches them again. bind
 * looks each view up by resource id in the source, casts it to the field's declared type and
 * stores it on the target. For views that also carry a handler, it registers a listener that
 * forwards the event to a method on the target. unbind clears the same fields, so it only makes
 * sense after bind on the same target. Every lookup is required: if an id is missing or names a
 * different view type, bind stops with an error quoting the description string, and later fields
 * stay unset.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.CustomScrollView;
import com.quanonix.ticket.app.ui.widget.ScrollListView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.common.widget.ExpandableTextView;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * The type bound lets this binder serve FilmDetailActivity or any subclass. It writes straight
 * into the activity's package-visible fields, so those fields cannot be made private without
 * breaking this class.
 */
public class FilmDetailActivity$$ViewBinder<T extends FilmDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Entries run top to bottom in a fixed order. The description strings only feed the error
   * message raised when a lookup or cast fails; they play no part in a successful bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // For entries that need both a field and a handler, the shared local holds the raw view. The
    // listener is set on that raw view and the cast result goes into the field, and both refer to
    // the same view object.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickLocationBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting to be re-enabled on the next frame. This holds across all such listeners, so
    // two very fast taps on different buttons fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLocationBtn();
      }
    });
    // A plain field entry is a required lookup followed by a cast to the field's type. For
    // example, the rb_film_rating entry below fails if the layout puts anything but a RatingBar
    // under that id.
    target.ivFilm = finder.castView(finder.findRequiredView(source, R.id.iv_film, "field 'ivFilm'"), R.id.iv_film, "field 'ivFilm'");
    target.tvEnglishName = finder.castView(finder.findRequiredView(source, R.id.tv_english_name, "field 'tvEnglishName'"), R.id.tv_english_name, "field 'tvEnglishName'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    target.layoutFilmType = finder.castView(finder.findRequiredView(source, R.id.layout_film_type, "field 'layoutFilmType'"), R.id.layout_film_type, "field 'layoutFilmType'");
    target.tvCountry = finder.castView(finder.findRequiredView(source, R.id.tv_country, "field 'tvCountry'"), R.id.tv_country, "field 'tvCountry'");
    target.tvDivider = finder.castView(finder.findRequiredView(source, R.id.tv_divider, "field 'tvDivider'"), R.id.tv_divider, "field 'tvDivider'");
    target.tvDuration = finder.castView(finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'");
    target.layoutFilmCounrty = finder.castView(finder.findRequiredView(source, R.id.layout_film_counrty, "field 'layoutFilmCounrty'"), R.id.layout_film_counrty, "field 'layoutFilmCounrty'");
    target.tvShowDate = finder.castView(finder.findRequiredView(source, R.id.tv_show_date, "field 'tvShowDate'"), R.id.tv_show_date, "field 'tvShowDate'");
    target.layoutShowDate = finder.castView(finder.findRequiredView(source, R.id.layout_show_date, "field 'layoutShowDate'"), R.id.layout_show_date, "field 'layoutShowDate'");
    target.rbFilmRating = finder.castView(finder.findRequiredView(source, R.id.rb_film_rating, "field 'rbFilmRating'"), R.id.rb_film_rating, "field 'rbFilmRating'");
    target.tvRating = finder.castView(finder.findRequiredView(source, R.id.tv_rating, "field 'tvRating'"), R.id.tv_rating, "field 'tvRating'");
    target.layoutRating = finder.castView(finder.findRequiredView(source, R.id.layout_rating, "field 'layoutRating'"), R.id.layout_rating, "field 'layoutRating'");
    target.layoutFilmInfo = finder.castView(finder.findRequiredView(source, R.id.layout_film_info, "field 'layoutFilmInfo'"), R.id.layout_film_info, "field 'layoutFilmInfo'");
    target.layoutHeaderInfo = finder.castView(finder.findRequiredView(source, R.id.layout_header_info, "field 'layoutHeaderInfo'"), R.id.layout_header_info, "field 'layoutHeaderInfo'");
    target.ifrErrorImg = finder.castView(finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'"), R.id.ifr_error_img, "field 'ifrErrorImg'");
    target.ifrErrorMessage = finder.castView(finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'"), R.id.ifr_error_message, "field 'ifrErrorMessage'");
    // The refresh button inside the error layout forwards to onClickRefreshBtn. The activity also
    // calls that method itself after a successful comment result, so both paths reload the same
    // way.
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
    target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRefreshBtn();
      }
    });
    target.ifrRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'"), R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    // The divider-line fields are declared as plain View, so the looked-up view is stored without
    // a cast and any view type is accepted.
    target.lineIntroductionBottom = finder.findRequiredView(source, R.id.line_introduction_bottom, "field 'lineIntroductionBottom'");
    target.tvDirector = finder.castView(finder.findRequiredView(source, R.id.tv_director, "field 'tvDirector'"), R.id.tv_director, "field 'tvDirector'");
    target.tvLeadingRoles = finder.castView(finder.findRequiredView(source, R.id.tv_leading_roles, "field 'tvLeadingRoles'"), R.id.tv_leading_roles, "field 'tvLeadingRoles'");
    target.layoutActorInfo = finder.castView(finder.findRequiredView(source, R.id.layout_actor_info, "field 'layoutActorInfo'"), R.id.layout_actor_info, "field 'layoutActorInfo'");
    target.lineActorInfoBottom = finder.findRequiredView(source, R.id.line_actor_info_bottom, "field 'lineActorInfoBottom'");
    target.tvStgimgsNumber = finder.castView(finder.findRequiredView(source, R.id.tv_stgimgs_number, "field 'tvStgimgsNumber'"), R.id.tv_stgimgs_number, "field 'tvStgimgsNumber'");
    target.icBtnRight = finder.castView(finder.findRequiredView(source, R.id.ic_btn_right, "field 'icBtnRight'"), R.id.ic_btn_right, "field 'icBtnRight'");
    // The whole stills header row is the click target for onClickStgimgsDetailBtn, not just its
    // count or arrow icon.
    view = finder.findRequiredView(source, R.id.layout_stgimgs_header, "field 'layoutStgimgsHeader' and method 'onClickStgimgsDetailBtn'");
    target.layoutStgimgsHeader = finder.castView(view, R.id.layout_stgimgs_header, "field 'layoutStgimgsHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStgimgsDetailBtn();
      }
    });
    target.layoutStgimgs = finder.castView(finder.findRequiredView(source, R.id.layout_stgimgs, "field 'layoutStgimgs'"), R.id.layout_stgimgs, "field 'layoutStgimgs'");
    target.lineStgimgsBottom = finder.findRequiredView(source, R.id.line_stgimgs_bottom, "field 'lineStgimgsBottom'");
    view = finder.findRequiredView(source, R.id.tv_write_comment, "field 'tvWriteComment' and method 'onClickWriteCommentBtn'");
    target.tvWriteComment = finder.castView(view, R.id.tv_write_comment, "field 'tvWriteComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWriteCommentBtn();
      }
    });
    target.layoutCommentHeader = finder.castView(finder.findRequiredView(source, R.id.layout_comment_header, "field 'layoutCommentHeader'"), R.id.layout_comment_header, "field 'layoutCommentHeader'");
    // The comment list gets an item listener instead of a click listener. The view is cast to
    // AdapterView for this, so listview_comment must name an AdapterView subclass or this line
    // throws a ClassCastException.
    view = finder.findRequiredView(source, R.id.listview_comment, "field 'listviewComment' and method 'onCommentItemSelected'");
    target.listviewComment = finder.castView(view, R.id.listview_comment, "field 'listviewComment'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // Unlike the click handlers, item clicks are not debounced. The list, row view, position and
      // row id are passed to onCommentItemSelected unchanged.
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onCommentItemSelected(p0, p1, p2, p3);
      }
    });
    // The more-comments text is clickable through onClickMoreComment, which the activity turns
    // into presenter.gotoCommentList.
    view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onClickMoreComment'");
    target.tvMoreComment = finder.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreComment();
      }
    });
    target.layoutComment = finder.castView(finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'"), R.id.layout_comment, "field 'layoutComment'");
    target.scrollviewDetail = finder.castView(finder.findRequiredView(source, R.id.scrollview_detail, "field 'scrollviewDetail'"), R.id.scrollview_detail, "field 'scrollviewDetail'");
    // The buy-ticket button routes through onClickBuyTicketBtn to presenter.buyTicket. The same
    // debounce applies as for the other buttons.
    view = finder.findRequiredView(source, R.id.tv_buy_ticket, "field 'tvBuyTicket' and method 'onClickBuyTicketBtn'");
    target.tvBuyTicket = finder.castView(view, R.id.tv_buy_ticket, "field 'tvBuyTicket'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuyTicketBtn();
      }
    });
    target.layoutBuyTicket = finder.castView(finder.findRequiredView(source, R.id.layout_buy_ticket, "field 'layoutBuyTicket'"), R.id.layout_buy_ticket, "field 'layoutBuyTicket'");
    target.layoutFilmDetailContentInfo = finder.castView(finder.findRequiredView(source, R.id.layout_film_detail_content_info, "field 'layoutFilmDetailContentInfo'"), R.id.layout_film_detail_content_info, "field 'layoutFilmDetailContentInfo'");
    target.layoutHeader = finder.castView(finder.findRequiredView(source, R.id.layout_header, "field 'layoutHeader'"), R.id.layout_header, "field 'layoutHeader'");
    target.tvPlot = finder.castView(finder.findRequiredView(source, R.id.tv_plot, "field 'tvPlot'"), R.id.tv_plot, "field 'tvPlot'");
    target.layoutIntroduction = finder.castView(finder.findRequiredView(source, R.id.layout_introduction, "field 'layoutIntroduction'"), R.id.layout_introduction, "field 'layoutIntroduction'");
    target.layoutFilmStills = finder.castView(finder.findRequiredView(source, R.id.layout_film_stills, "field 'layoutFilmStills'"), R.id.layout_film_stills, "field 'layoutFilmStills'");
    target.layoutFilmStillsHsv = finder.castView(finder.findRequiredView(source, R.id.layout_film_stills_hsv, "field 'layoutFilmStillsHsv'"), R.id.layout_film_stills_hsv, "field 'layoutFilmStillsHsv'");
    target.tvHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"), R.id.tv_header_name, "field 'tvHeaderName'");
    target.lineHeaderBottom = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    target.tvStillHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_still_header_name, "field 'tvStillHeaderName'"), R.id.tv_still_header_name, "field 'tvStillHeaderName'");
    target.layoutNoCommentTips = finder.castView(finder.findRequiredView(source, R.id.layout_no_comment_tips, "field 'layoutNoCommentTips'"), R.id.layout_no_comment_tips, "field 'layoutNoCommentTips'");
    target.tvHeaderFilmEnName = finder.castView(finder.findRequiredView(source, R.id.tv_header_film_en_name, "field 'tvHeaderFilmEnName'"), R.id.tv_header_film_en_name, "field 'tvHeaderFilmEnName'");
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.tvFilmName = finder.castView(finder.findRequiredView(source, R.id.tv_film_name, "field 'tvFilmName'"), R.id.tv_film_name, "field 'tvFilmName'");
    // tvFilmVersion is bound last. Its type is TitleMarkView, which initView and setFilmDetailData
    // configure through setStyle, setType and setTitle.
    target.tvFilmVersion = finder.castView(finder.findRequiredView(source, R.id.tv_film_version, "field 'tvFilmVersion'"), R.id.tv_film_version, "field 'tvFilmVersion'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order, so the target stops
   * referencing the views. The listeners registered in bind stay on the views themselves. Any
   * later activity callback that touches one of these fields would hit a null reference.
   */
  @Override
  public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.ivFilm = null;
    target.tvEnglishName = null;
    target.tvType = null;
    target.layoutFilmType = null;
    target.tvCountry = null;
    target.tvDivider = null;
    target.tvDuration = null;
    target.layoutFilmCounrty = null;
    target.tvShowDate = null;
    target.layoutShowDate = null;
    target.rbFilmRating = null;
    target.tvRating = null;
    target.layoutRating = null;
    target.layoutFilmInfo = null;
    target.layoutHeaderInfo = null;
    target.ifrErrorImg = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;
    target.lineIntroductionBottom = null;
    target.tvDirector = null;
    target.tvLeadingRoles = null;
    target.layoutActorInfo = null;
    target.lineActorInfoBottom = null;
    target.tvStgimgsNumber = null;
    target.icBtnRight = null;
    target.layoutStgimgsHeader = null;
    target.layoutStgimgs = null;
    target.lineStgimgsBottom = null;
    target.tvWriteComment = null;
    target.layoutCommentHeader = null;
    target.listviewComment = null;
    target.tvMoreComment = null;
    target.layoutComment = null;
    target.scrollviewDetail = null;
    target.tvBuyTicket = null;
    target.layoutBuyTicket = null;
    target.layoutFilmDetailContentInfo = null;
    target.layoutHeader = null;
    target.tvPlot = null;
    target.layoutIntroduction = null;
    target.layoutFilmStills = null;
    target.layoutFilmStillsHsv = null;
    target.tvHeaderName = null;
    target.lineHeaderBottom = null;
    target.tvStillHeaderName = null;
    target.layoutNoCommentTips = null;
    target.tvHeaderFilmEnName = null;
    target.toolbar = null;
    target.tvFilmName = null;
    target.tvFilmVersion = null;
  }
}
