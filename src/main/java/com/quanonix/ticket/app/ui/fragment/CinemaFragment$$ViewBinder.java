/*
 * Binds every view field of a CinemaFragment to its view in the inflated layout and installs the
 * click and item-click listeners for its handlers. bind looks up each id through the ButterKnife
 * Finder, casts it to the field's type and stores it on the target. unbind later clears those same
 * fields. The four views that also carry handlers are looked up once, and that single View is used
 * for both the field and the listener.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.banner.BannerView;

/**
 * Binder used by ButterKnife for CinemaFragment and its subclasses, since T is bounded by
 * CinemaFragment.
 */
public class CinemaFragment$$ViewBinder<T extends CinemaFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView call reports an error carrying the given description if the id is
     * absent from source, and castView does the same if the view is not of the field's type. A
     * layout missing any of these ids therefore fails while binding, not later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {


        target.btnLocation = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation'"),
                R.id.btn_location, "field 'btnLocation'");
        target.tvHeaderName = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'"),
                R.id.tv_header_name, "field 'tvHeaderName'");
        // The description names both the field and onClickSearchBtn, because this one view also
        // receives the click listener below.
        View searchView = (View) finder.findRequiredView(source, R.id.btn_cinema_search,
                "field 'btnCinemaSearch' and method 'onClickSearchBtn'");
        target.btnCinemaSearch = (IconfontTextView)finder.castView(
                searchView, R.id.btn_cinema_search, "field 'btnCinemaSearch'");
        // The listener gets this binder and the target, so the click is tied to the same fragment
        // instance whose fields were just set.
        searchView.setOnClickListener(new CinemaSearchClickListener(this, target));
        target.toolbar = (Toolbar)finder.castView(
                (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
                R.id.toolbar, "field 'toolbar'");

        target.ifrErrorMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'"), R.id.ifr_error_message, "field 'ifrErrorMessage'");
        // The refresh button is found once and reused for the ifrRefreshBt field and for the
        // listener tied to onClickRefreshBtn.
        View view = (View) finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
        target.ifrRefreshBt = (Button) finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
        view.setOnClickListener(new CinemaRefreshClickListener(this, target));
        target.ifrRefreshLayout = (LinearLayout) finder.castView( (View) finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'"), R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");

        // The ListView is held as a plain View so it can serve both as the listviewCinema field
        // and, cast to AdapterView, as the owner of the item-click listener tied to
        // onCinemaItemSelected.
        View cinemaListView = (View) finder.findRequiredView(source, R.id.listview_cinema,
                "field 'listviewCinema' and method 'onCinemaItemSelected'");
        target.listviewCinema = (ListView)finder.castView(
                cinemaListView, R.id.listview_cinema, "field 'listviewCinema'");
        ((AdapterView)cinemaListView).setOnItemClickListener(new CinemaItemClickListener(this, target));

        target.layoutCinemaList = (LinearLayout)finder.castView(
                (View) finder.findRequiredView(source, R.id.layout_cinema_list,
                        "field 'layoutCinemaList'"), R.id.layout_cinema_list, "field 'layoutCinemaList'");
        // The whole location row, not just btnLocation, gets the click listener tied to
        // onClickLocationBtn.
        View locationView = (View) finder.findRequiredView(source, R.id.layout_location,
                "field 'layoutLocation' and method 'onClickLocationBtn'");
        target.layoutLocation = (LinearLayout)finder.castView(
                locationView, R.id.layout_location, "field 'layoutLocation'");
        locationView.setOnClickListener(new CinemaLocationClickListener(this, target));

        target.ifrErrorImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'"), R.id.ifr_error_img, "field 'ifrErrorImg'");

        target.bannerView = (BannerView)finder.castView(
                (View) finder.findRequiredView(source, R.id.banner_view,
                        "field 'bannerView'"), R.id.banner_view, "field 'bannerView'");

    }

    /**
     * Nulls all twelve fields that bind set, so the fragment holds no references to a destroyed
     * view tree. The listeners stay set on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.btnLocation = null;
        target.tvHeaderName = null;
        target.btnCinemaSearch = null;
        target.toolbar = null;

        target.ifrErrorMessage = null;

        target.ifrRefreshBt = null;

        target.ifrRefreshLayout = null;
        target.listviewCinema = null;
        target.layoutCinemaList = null;
        target.layoutLocation = null;

        target.ifrErrorImg = null;
        target.bannerView = null;

    }
}
