/*
 * Binds the views of the city-selection screen onto its activity's fields and wires its three
 * clickable views. bind looks up each view by id in the source, casts it to the field's type and
 * assigns it to the target. The back, location and refresh views also get click listeners built
 * from the binder and the target. unbind clears every field that bind set, so bind must have run
 * on the target first and the views are no longer reachable through it afterwards.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.IndexableListView;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Binder for the city-selection activity; the generic T lets the same code bind that activity or a
 * subclass of it.
 */
public class CardLoginSelectCityActivity$$ViewBinder<T extends CardLoginSelectCityActivity> implements
  ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names both the field and the click method; ButterKnife uses it in the
    // error it raises when a required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft' and method 'onClickBackBtn'");
    target.btnHeaderLeft = (IconfontTextView) finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
    // Back button: besides being stored in a field it gets a listener built from this binder and
    // the target, so taps on it reach the activity.
    view.setOnClickListener(new CityBackClickListener(this, target));

    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = (TextView) finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");

    view = finder.findRequiredView(source, R.id.btn_header_right,
      "field 'btnHeaderRight' and method 'onClickLocationBtn'");
    target.btnHeaderRight = (IconfontTextView) finder.castView(view, R.id.btn_header_right, "field 'btnHeaderRight'");
    // Header right button gets its own listener; its description names the location handler.
    view.setOnClickListener(new CityLocationClickListener(this, target));

    view = finder.findRequiredView(source, R.id.line_header_bottom, "field 'lineHeaderBottom'");
    // No cast is needed because the field is declared as a plain View.
    target.lineHeaderBottom = view;

    view = finder.findRequiredView(source, R.id.edit_search, "field 'searchEditer'");
    target.searchEditer = (EditText) finder.castView(view, R.id.edit_search, "field 'searchEditer'");

    view = finder.findRequiredView(source, R.id.searchCity_icon, "field 'searchCityIcon'");
    target.searchCityIcon = (ImageView) finder.castView(view, R.id.searchCity_icon, "field 'searchCityIcon'");

    view = finder.findRequiredView(source, R.id.layout_hint, "field 'searchHint'");
    target.searchHint = (RelativeLayout) finder.castView(view, R.id.layout_hint, "field 'searchHint'");

    view = finder.findRequiredView(source, R.id.layout_search, "field 'searchLayout'");
    target.searchLayout = (RelativeLayout) finder.castView(view, R.id.layout_search, "field 'searchLayout'");

    view = finder.findRequiredView(source, R.id.select_city_line2, "field 'selectCityLine2'");
    // A plain View field again, so the found view is stored as is.
    target.selectCityLine2 = view;

    view = finder.findRequiredView(source, R.id.selectCityLv, "field 'selectCityLv'");
    // Stored as the project's IndexableListView subtype, so the layout view with this id must be
    // of that class or the cast fails.
    target.selectCityLv = (IndexableListView) finder.castView(view, R.id.selectCityLv, "field 'selectCityLv'");

    view = finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'");
    target.ifrErrorImg = (ImageView) finder.castView(view, R.id.ifr_error_img, "field 'ifrErrorImg'");

    view = finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'");
    target.ifrErrorMessage = (TextView) finder.castView(view, R.id.ifr_error_message, "field 'ifrErrorMessage'");

    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
    target.ifrRefreshBt = (Button) finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
    // Refresh button in the error panel gets the third and last listener; the other views are
    // bound without click handling.
    view.setOnClickListener(new CityRefreshClickListener(this, target));

    view = finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    target.ifrRefreshLayout = (ViewGroup) finder.castView(view, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");

    view = finder.findRequiredView(source, R.id.searchCityLv, "field 'searchCityLv'");
    target.searchCityLv = (ListView) finder.castView(view, R.id.searchCityLv, "field 'searchCityLv'");
  }

  @Override
  public void unbind(T target) {
    // All fifteen fields set in bind are reset to null here.
    target.btnHeaderLeft = null;
    target.tvHeaderName = null;
    target.btnHeaderRight = null;
    target.lineHeaderBottom = null;
    target.searchEditer = null;
    target.searchCityIcon = null;
    target.searchHint = null;
    target.searchLayout = null;
    target.selectCityLine2 = null;
    target.selectCityLv = null;
    target.ifrErrorImg = null;
    target.ifrErrorMessage = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;
    target.searchCityLv = null;
  }
}
