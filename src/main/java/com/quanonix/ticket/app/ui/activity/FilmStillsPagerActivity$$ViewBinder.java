/*
 * Connects FilmStillsPagerActivity's header fields, photo pager and banner layout to its views.
 * bind stores each required view on target, sends back-button clicks to onClickLocationBtn and
 * forwards only page selection from the pager to onStillPageChange. unbind clears the stored
 * fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class FilmStillsPagerActivity$$ViewBinder<T extends FilmStillsPagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.viewpager_film_still_list, "field 'viewpageFilmStillList' and method 'onStillPageChange'");
    target.viewpageFilmStillList = finder.castView(view, R.id.viewpager_film_still_list, "field 'viewpageFilmStillList'");
    ((ViewPager) view).setOnPageChangeListener(
      new ViewPager.OnPageChangeListener() {
        @Override public void onPageSelected(
          int p0) {
          target.onStillPageChange(p0);
        }

        @Override public void onPageScrolled(int p0, float p1,
            int p2) {
        }

        @Override public void onPageScrollStateChanged(int p0) {
        }
      });
    // layoutBannerList is bound here but gets no listener.
    target.layoutBannerList = finder.castView(finder.findRequiredView(source, R.id.layout_banner_list, "field 'layoutBannerList'"), R.id.layout_banner_list, "field 'layoutBannerList'");
  }

  /**
   * Nulls the six fields that bind set.
   */
  @Override public void unbind(T target) {
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.viewpageFilmStillList = null;
    target.layoutBannerList = null;
  }
}
