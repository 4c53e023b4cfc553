/*
 * Looks up each view MainActivity needs by resource ID, casts it to the field's declared widget
 * type and stores it on the activity. It also attaches click listeners to the four tab containers.
 * bind fills fourteen fields and installs four listeners, and unbind later sets the same fourteen
 * fields back to null. Each lookup is followed by a cast of the same view, and the descriptive
 * strings name the fields so an error can point at the one that failed.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Typed on T extends MainActivity so it can write MainActivity's package-visible fields directly
 * on the activity or any subclass instance.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is looked up as required, so a layout lacking one of these IDs makes binding fail
   * with an error naming the field instead of leaving it null. The local view variable is reused
   * for each lookup and cast pair.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.layout_fragment_main, "field 'layoutFragmentMain'");
    target.layoutFragmentMain = (FrameLayout) finder.castView(view, R.id.layout_fragment_main, "field 'layoutFragmentMain'");
    view = (View) finder.findRequiredView(source, R.id.tv_cinema, "field 'tvCinema'");
    target.tvCinema = (TextView) finder.castView(view, R.id.tv_cinema, "field 'tvCinema'");
    view = (View) finder.findRequiredView(source, R.id.tv_film, "field 'tvFilm'");
    target.tvFilm = (TextView) finder.castView(view, R.id.tv_film, "field 'tvFilm'");
    view = (View) finder.findRequiredView(source, R.id.tv_discovery, "field 'tvDiscovery'");
    target.tvDiscovery = (TextView) finder.castView(view, R.id.tv_discovery, "field 'tvDiscovery'");
    view = (View) finder.findRequiredView(source, R.id.tv_user, "field 'tvUser'");
    target.tvUser = (TextView) finder.castView(view, R.id.tv_user, "field 'tvUser'");
    // The description names both the field and its click method because this one view serves both,
    // so a missing layout_film reports both uses.
    view = (View) finder.findRequiredView(source, R.id.layout_film, "field 'layoutFilm' and method 'onClickFilmTabMenu'");
    target.layoutFilm = (RelativeLayout) finder.castView(view, R.id.layout_film, "field 'layoutFilm'");
    // The listener is built from this binder and the target and set on the raw view after the
    // cast. The same one-listener-per-container pattern repeats below for the cinema, discovery
    // and user tabs.
    view.setOnClickListener(new MainFilmTabClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.layout_cinema, "field 'layoutCinema' and method 'onClickCinemaTabMenu'");
    target.layoutCinema = (RelativeLayout) finder.castView(view, R.id.layout_cinema, "field 'layoutCinema'");
    view.setOnClickListener(new MainCinemaTabClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.layout_discovery, "field 'layoutDiscovery' and method 'onClickDiscoveryTabMenu'");
    target.layoutDiscovery = (RelativeLayout) finder.castView(view, R.id.layout_discovery, "field 'layoutDiscovery'");
    view.setOnClickListener(new MainDiscoveryTabClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.layout_user, "field 'layoutUser' and method 'onClickUserTabMenu'");
    target.layoutUser = (RelativeLayout) finder.castView(view, R.id.layout_user, "field 'layoutUser'");
    view.setOnClickListener(new MainActivityUserTabClickListener(this, target));
    view = (View) finder.findRequiredView(source, R.id.layout_tab_host, "field 'layoutTabHost'");
    target.layoutTabHost = (LinearLayout) finder.castView(view, R.id.layout_tab_host, "field 'layoutTabHost'");
    view = (View) finder.findRequiredView(source, R.id.btn_film, "field 'btnFilm'");
    target.btnFilm = (IconfontTextView) finder.castView(view, R.id.btn_film, "field 'btnFilm'");
    view = (View) finder.findRequiredView(source, R.id.btn_cinema, "field 'btnCinema'");
    target.btnCinema = (IconfontTextView) finder.castView(view, R.id.btn_cinema, "field 'btnCinema'");
    view = (View) finder.findRequiredView(source, R.id.btn_discovery, "field 'btnDiscovery'");
    target.btnDiscovery = (IconfontTextView) finder.castView(view, R.id.btn_discovery, "field 'btnDiscovery'");
    view = (View) finder.findRequiredView(source, R.id.btn_user, "field 'btnUser'");
    target.btnUser = (IconfontTextView) finder.castView(view, R.id.btn_user, "field 'btnUser'");
  }

  /**
   * Clears the same fourteen fields that bind filled, so the activity stops referencing its views.
   * The click listeners set in bind stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.layoutFragmentMain = null;
    target.tvCinema = null;
    target.tvFilm = null;
    target.tvDiscovery = null;
    target.tvUser = null;
    target.layoutFilm = null;
    target.layoutCinema = null;
    target.layoutDiscovery = null;
    target.layoutUser = null;
    target.layoutTabHost = null;
    target.btnFilm = null;
    target.btnCinema = null;
    target.btnDiscovery = null;
    target.btnUser = null;
  }
}
