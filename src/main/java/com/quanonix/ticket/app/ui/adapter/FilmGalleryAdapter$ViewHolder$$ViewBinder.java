/*
 * Looks up each of the fifteen views a FilmGalleryAdapter.ViewHolder needs by resource id in the
 * given source and stores each in the matching holder field, casting it to the field's widget
 * type. It also attaches a click listener to the buy-ticket layout. unbind clears the same fifteen
 * fields, so bind has to run before the holder's fields are read.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.RotateTextView;
import com.quanonix.ticket.common.widget.CircleImageView;

/**
 * The bound type is limited to FilmGalleryAdapter.ViewHolder so the holder's package-private
 * fields can be assigned directly from this class in the same package.
 */
public class FilmGalleryAdapter$ViewHolder$$ViewBinder<T extends FilmGalleryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is used only between its find and its cast.
    View view;
    // findRequiredView fails at once if the id is not in the inflated layout, and the quoted text
    // names the field in that error; castView fails likewise if the view is not the declared type.
    view = finder.findRequiredView(source, R.id.tv_film_name_version, "field 'tvFilmNameVersion'");
    target.tvFilmNameVersion = (TextView) finder.castView(view, R.id.tv_film_name_version, "field 'tvFilmNameVersion'");
    view = finder.findRequiredView(source, R.id.layout_film_name, "field 'layoutFilmName'");
    target.layoutFilmName = (LinearLayout) finder.castView(view, R.id.layout_film_name, "field 'layoutFilmName'");
    view = finder.findRequiredView(source, R.id.rb_film_rating, "field 'rbFilmRating'");
    target.rbFilmRating = (RatingBar) finder.castView(view, R.id.rb_film_rating, "field 'rbFilmRating'");
    view = finder.findRequiredView(source, R.id.tv_rating, "field 'tvRating'");
    target.tvRating = (TextView) finder.castView(view, R.id.tv_rating, "field 'tvRating'");
    view = finder.findRequiredView(source, R.id.layout_rating, "field 'layoutRating'");
    target.layoutRating = (LinearLayout) finder.castView(view, R.id.layout_rating, "field 'layoutRating'");
    view = finder.findRequiredView(source, R.id.tv_buy_ticket, "field 'tvBuyTicket'");
    target.tvBuyTicket = (TextView) finder.castView(view, R.id.tv_buy_ticket, "field 'tvBuyTicket'");
    // The description names both the field and the click method because this one view serves both.
    view = finder.findRequiredView(source, R.id.layout_buy_ticket, "field 'layoutBuyTicket' and method 'onClickBtnBuyTicket'");
    target.layoutBuyTicket = (LinearLayout) finder.castView(view, R.id.layout_buy_ticket, "field 'layoutBuyTicket'");
    // The listener is built from this binder and the holder, so a click on the layout is tied to
    // this particular holder instance.
    view.setOnClickListener(new FilmGalleryBuyTicketClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_film_gallery_item, "field 'layoutFilmGalleryItem'");
    target.layoutFilmGalleryItem = (RelativeLayout) finder.castView(view, R.id.layout_film_gallery_item, "field 'layoutFilmGalleryItem'");
    // The poster, the bottom shadow and the activity tag icon are all cast to CircleImageView, so
    // the layout must declare them as that type.
    view = finder.findRequiredView(source, R.id.film_gallery_item_image, "field 'ivFilm'");
    target.ivFilm = (CircleImageView) finder.castView(view, R.id.film_gallery_item_image, "field 'ivFilm'");
    view = finder.findRequiredView(source, R.id.shadow_bottom_info, "field 'shadowBottomInfo'");
    target.shadowBottomInfo = (CircleImageView) finder.castView(view, R.id.shadow_bottom_info, "field 'shadowBottomInfo'");
    view = finder.findRequiredView(source, R.id.ic_activity_tag, "field 'icActivityTag'");
    target.icActivityTag = (CircleImageView) finder.castView(view, R.id.ic_activity_tag, "field 'icActivityTag'");
    view = finder.findRequiredView(source, R.id.layout_activity_tag, "field 'layoutActivityTag'");
    target.layoutActivityTag = (RelativeLayout) finder.castView(view, R.id.layout_activity_tag, "field 'layoutActivityTag'");
    view = finder.findRequiredView(source, R.id.tv_activity_tag, "field 'tvActivityTag'");
    target.tvActivityTag = (RotateTextView) finder.castView(view, R.id.tv_activity_tag, "field 'tvActivityTag'");
    view = finder.findRequiredView(source, R.id.tv_show_date, "field 'tvShowDate'");
    target.tvShowDate = (TextView) finder.castView(view, R.id.tv_show_date, "field 'tvShowDate'");
    view = finder.findRequiredView(source, R.id.layout_show_date, "field 'layoutShowDate'");
    target.layoutShowDate = (LinearLayout) finder.castView(view, R.id.layout_show_date, "field 'layoutShowDate'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the same fields that bind set stops the holder from keeping these views referenced;
    // the click listener set on the buy-ticket layout is not removed here.
    target.tvFilmNameVersion = null;
    target.layoutFilmName = null;
    target.rbFilmRating = null;
    target.tvRating = null;
    target.layoutRating = null;
    target.tvBuyTicket = null;
    target.layoutBuyTicket = null;
    target.layoutFilmGalleryItem = null;
    target.ivFilm = null;
    target.shadowBottomInfo = null;
    target.icActivityTag = null;
    target.layoutActivityTag = null;
    target.tvActivityTag = null;
    target.tvShowDate = null;
    target.layoutShowDate = null;
  }
}
