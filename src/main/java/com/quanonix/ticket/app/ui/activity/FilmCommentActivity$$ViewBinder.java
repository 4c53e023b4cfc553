/*
 * Wires FilmCommentActivity's layout into its fields. bind looks up each required view by id,
 * casts it to the field's declared type, stores it on the target and attaches listener objects to
 * the two header buttons; unbind nulls all ten view fields. Each description string names the
 * field and, for the header buttons, the handler method as well. These strings appear in the error
 * raised when a view is missing or has the wrong type.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class FilmCommentActivity$$ViewBinder<T extends FilmCommentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
        // The left header button is both stored as a field and given a listener, reusing the same
        // looked-up view for both.
        target.btnHeaderLeft = (IconfontTextView) finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
        view.setOnClickListener(new FilmCommentBackClickListener(this,target));
        view = (View) finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
        target.tvHeaderName = (TextView) finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
        view = (View) finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight' and method 'onClickCommentBtn'");
        target.btnHeaderRight = (TextView) finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
        // The right header button also gets its own listener; both listeners receive this binder
        // and the target.
        view.setOnClickListener(new FilmCommentCommentClickListener(this,target));
        view = (View) finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
        // The divider is kept as a plain View, so no cast is needed.
        target.lineHeaderBottom = view;
        view = (View) finder.findRequiredView(source, R.id.tv_rating, "field 'tvRating'");
        target.tvRating = (TextView) finder.castView(view, R.id.tv_rating, "field 'tvRating'");
        view = (View) finder.findRequiredView(source, R.id.tv_evaluate, "field 'tvEvaluate'");
        target.tvEvaluate = (TextView) finder.castView(view, R.id.tv_evaluate, "field 'tvEvaluate'");
        view = (View) finder.findRequiredView(source, R.id.rb_film_comment_rating, "field 'rbFilmCommentRating'");
        target.rbFilmCommentRating = (RatingBar) finder.castView(view, R.id.rb_film_comment_rating, "field 'rbFilmCommentRating'");
        view = (View) finder.findRequiredView(source, R.id.layout_rating_info, "field 'layoutRatingInfo'");
        target.layoutRatingInfo = (LinearLayout) finder.castView(view, R.id.layout_rating_info, "field 'layoutRatingInfo'");
        view = (View) finder.findRequiredView(source, R.id.tv_film_comment, "field 'tvFilmComment'");
        target.tvFilmComment = (EditText) finder.castView(view, R.id.tv_film_comment, "field 'tvFilmComment'");
        view = (View) finder.findRequiredView(source, R.id.layout_comment, "field 'layoutComment'");
        target.layoutComment = (LinearLayout) finder.castView(view, R.id.layout_comment, "field 'layoutComment'");
    }

    /**
     * Clears the ten view fields; the listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.btnHeaderLeft = null;
        target.tvHeaderName = null;
        target.btnHeaderRight = null;
        target.lineHeaderBottom = null;
        target.tvRating = null;
        target.tvEvaluate = null;
        target.rbFilmCommentRating = null;
        target.layoutRatingInfo = null;
        target.tvFilmComment = null;
        target.layoutComment = null;
    }
}
