/*
 * Looks up every view of a film list row by its id and stores it into the matching ViewHolder
 * field, then clears those fields again on unbind. Each lookup fails with a message naming the
 * field if the row's layout lacks the view. The buy-ticket layout also gets a click listener that
 * forwards to the holder's onClickBtnBuyTicket. Bind must run before any holder field is read, and
 * it runs from the holder's constructor through ButterKnife.bind.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;

/**
 * Typed on the holder so each cast result can be assigned straight to the holder's fields without
 * an explicit cast.
 */
public class FilmListAdapter$ViewHolder$$ViewBinder<T extends FilmListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for every lookup; only the buy-ticket lookup uses it after the cast, to
    // attach its listener.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_film_name_version, "field 'tvFilmNameVersion'");
    // castView converts the found view to the field's declared type and reports the same field
    // name if the view is of another class.
    target.tvFilmNameVersion = finder.castView(view, R.id.tv_film_name_version, "field 'tvFilmNameVersion'");
    view = finder.findRequiredView(source, R.id.iv_film, "field 'ivFilm'");
    target.ivFilm = finder.castView(view, R.id.iv_film, "field 'ivFilm'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_activity_flag, "field 'tvActivityFlag'");
    target.tvActivityFlag = finder.castView(view, R.id.tv_activity_flag, "field 'tvActivityFlag'");
    view = finder.findRequiredView(source, R.id.tv_show_date, "field 'tvShowDate'");
    target.tvShowDate = finder.castView(view, R.id.tv_show_date, "field 'tvShowDate'");
    view = finder.findRequiredView(source, R.id.rb_film_rating, "field 'rbFilmRating'");
    target.rbFilmRating = finder.castView(view, R.id.rb_film_rating, "field 'rbFilmRating'");
    view = finder.findRequiredView(source, R.id.tv_rating, "field 'tvRating'");
    target.tvRating = finder.castView(view, R.id.tv_rating, "field 'tvRating'");
    view = finder.findRequiredView(source, R.id.layout_rating, "field 'layoutRating'");
    target.layoutRating = finder.castView(view, R.id.layout_rating, "field 'layoutRating'");
    view = finder.findRequiredView(source, R.id.layout_film_info, "field 'layoutFilmInfo'");
    target.layoutFilmInfo = finder.castView(view, R.id.layout_film_info, "field 'layoutFilmInfo'");
    view = finder.findRequiredView(source, R.id.tv_buy_ticket, "field 'tvBuyTicket'");
    target.tvBuyTicket = finder.castView(view, R.id.tv_buy_ticket, "field 'tvBuyTicket'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.layout_buy_ticket, "field 'layoutBuyTicket' and method 'onClickBtnBuyTicket'");
    target.layoutBuyTicket = finder.castView(view, R.id.layout_buy_ticket, "field 'layoutBuyTicket'");
    // DebouncingOnClickListener filters out clicks that arrive in quick succession, so a double
    // tap should not send the buy request twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          // The clicked view is passed through; the holder reports its own stored position rather
          // than reading anything from this view.
          target.onClickBtnBuyTicket(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_actor, "field 'tvActor'");
    target.tvActor = finder.castView(view, R.id.tv_actor, "field 'tvActor'");
    view = finder.findRequiredView(source, R.id.tv_directors, "field 'tvDirectors'");
    target.tvDirectors = finder.castView(view, R.id.tv_directors, "field 'tvDirectors'");
    view = finder.findRequiredView(source, R.id.v_line_activity_1, "field 'activity1Line'");
    // Declared as a plain View in the holder, so the found view is stored without a cast.
    target.activity1Line = view;
    view = finder.findRequiredView(source, R.id.ll_activity_1, "field 'activity1Layout'");
    target.activity1Layout = view;
    view = finder.findRequiredView(source, R.id.mv_activity_1, "field 'activity1Mark'");
    target.activity1Mark = finder.castView(view, R.id.mv_activity_1, "field 'activity1Mark'");
    view = finder.findRequiredView(source, R.id.tv_activity_1, "field 'activity1Name'");
    target.activity1Name = finder.castView(view, R.id.tv_activity_1, "field 'activity1Name'");
    view = finder.findRequiredView(source, R.id.v_line_activity_2, "field 'activity2Line'");
    target.activity2Line = view;
    view = finder.findRequiredView(source, R.id.ll_activity_2, "field 'activity2Layout'");
    target.activity2Layout = view;
    view = finder.findRequiredView(source, R.id.mv_activity_2, "field 'activity2Mark'");
    target.activity2Mark = finder.castView(view, R.id.mv_activity_2, "field 'activity2Mark'");
    view = finder.findRequiredView(source, R.id.tv_activity_2, "field 'activity2Name'");
    target.activity2Name = finder.castView(view, R.id.tv_activity_2, "field 'activity2Name'");
  }

  /**
   * Nulls each field set by bind so the holder stops referring to the row's views; the click
   * listener set on the buy layout is not removed here.
   */
  @Override
  public void unbind(T target) {
    target.tvFilmNameVersion = null;
    target.ivFilm = null;
    target.tvComment = null;
    target.tvActivityFlag = null;
    target.tvShowDate = null;
    target.rbFilmRating = null;
    target.tvRating = null;
    target.layoutRating = null;
    target.layoutFilmInfo = null;
    target.tvBuyTicket = null;
    target.layoutBuyTicket = null;
    target.tvActor = null;
    target.tvDirectors = null;
    target.activity1Line = null;
    target.activity1Layout = null;
    target.activity1Mark = null;
    target.activity1Name = null;
    target.activity2Line = null;
    target.activity2Layout = null;
    target.activity2Mark = null;
    target.activity2Name = null;
  }
}
