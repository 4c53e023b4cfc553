/*
 * Connects FilmStillsActivity's header fields and photo grid to its layout. bind looks up each
 * required view by id and stores it on target. It routes back-button clicks to onClickLocationBtn
 * and grid item clicks to onGridItemClick, and unbind clears the stored fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class FilmStillsActivity$$ViewBinder<T extends FilmStillsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The method described here is onClickLocationBtn, the name the activity gives its back
    // handler.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickLocationBtn'");
    target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLocationBtn();
      }
    });
    target.tvHeaderName = finder.castView(finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"), R.id.tv_header_name, "field 'tvHeaderName'");
    target.btnHeaderRight = finder.castView(finder.findRequiredView(source, R.id.btn_header_right, "field 'btnHeaderRight'"), R.id.btn_header_right, "field 'btnHeaderRight'");
    target.lineHeaderBottom = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    // The grid is cast to AdapterView so it can take an item listener, which passes parent, view,
    // position and id through unchanged; the handler's position is therefore the index of the
    // tapped cell.
    view = finder.findRequiredView(source, R.id.gridview_film_stills, "field 'gridviewFilmStills' and method 'onGridItemClick'");
    target.gridviewFilmStills = finder.castView(view, R.id.gridview_film_stills, "field 'gridviewFilmStills'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onGridItemClick(p0, p1, p2, p3);
        }
      });
  }

  /**
   * Clears exactly the five fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.gridviewFilmStills = null;
  }
}
