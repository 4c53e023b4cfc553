/*
 * Looks up each view of the film screen by resource ID in the given root, casts it to the type of
 * the matching fragment field and stores it there. It then attaches click and item-click listeners
 * to the views that carry user actions. bind has to run before the fragment reads any of these
 * fields. unbind sets the same fields back to null, so the fragment keeps no view references once
 * its view is torn down. Every lookup goes through the Finder, which fails with the quoted field
 * description when a required ID is absent from the root.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.ui.widget.gallery.CoverGallery;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.common.widget.banner.BannerView;

/**
 * ViewBinder for class: FilmFragment
 */
public class FilmFragment$$ViewBinder<T extends FilmFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * bind View for class: FilmFragment
     *
     * @param finder Finder object
     * @param target Target class for view binding.
     * @param source View root on which IDs will be looked up.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Holds the raw View between the lookup and the listener call, so the listener lands on
        // the same object that was just stored in the field.
        View view;
        // Views without a handler are found and cast in one expression, and castView reports the
        // quoted description if the view's type does not fit the field.
        target.btnLocation = finder.castView(finder.findRequiredView(source, R.id.btn_location, "field 'btnLocation'"), R.id.btn_location, "field 'btnLocation'");

        // The description names both the field and the click method because this one view serves
        // both; a missing ID fails here, before this field is assigned.
        view = finder.findRequiredView(source, R.id.layout_location, "field 'layoutLocation' and method 'onClickLocationBtn'");
        target.layoutLocation = finder.castView(view, R.id.layout_location, "field 'layoutLocation'");
        // The listener is given both this binder and the target fragment, and its click behaviour
        // lives in its own class rather than here.
        view.setOnClickListener(new FilmLocationClickListener(this, target));

        view = finder.findRequiredView(source, R.id.btn_film_hot, "field 'btnFilmHot' and method 'onClickHotFilmBtn'");
        target.btnFilmHot = finder.castView(view, R.id.btn_film_hot, "field 'btnFilmHot'");
        view.setOnClickListener(new FilmHotClickListener(this, target));

        view = finder.findRequiredView(source, R.id.btn_film_coming, "field 'btnFilmComing' and method 'onClickComingFilmBtn'");
        target.btnFilmComing = finder.castView(view, R.id.btn_film_coming, "field 'btnFilmComing'");
        view.setOnClickListener(new FilmComingClickListener(this, target));

        // The btn_film_mode ID is stored into the field named btnFilmSearch, so renaming either
        // side must keep this pairing intact.
        view = finder.findRequiredView(source, R.id.btn_film_mode, "field 'btnFilmSearch' and method 'onClickFilmModeBtn'");
        target.btnFilmSearch = finder.castView(view, R.id.btn_film_mode, "field 'btnFilmSearch'");
        view.setOnClickListener(new FilmModeClickListener(this, target));

        // The toolbar is only bound here; the fragment installs it as the support action bar right
        // after binding.
        target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.ifrErrorMessage = finder.castView(finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'"), R.id.ifr_error_message, "field 'ifrErrorMessage'");

        view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'onClickRefreshBtn'");
        target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
        view.setOnClickListener(new FilmRefreshClickListener(this, target));

        target.ifrRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'"), R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");

        view = finder.findRequiredView(source, R.id.listview_hot_film, "field 'listviewHotFilm' and method 'onHotFilmItemSelected'");
        // The raw View is cast to AdapterView so that an item-click listener, not a plain click
        // listener, can be set on the list.
        target.listviewHotFilm = finder.castView(view, R.id.listview_hot_film, "field 'listviewHotFilm'");
        ((AdapterView<?>) view).setOnItemClickListener(new FilmHotItemClickListener(this, target));

        target.layoutHotFilm = finder.castView(finder.findRequiredView(source, R.id.layout_hot_film, "field 'layoutHotFilm'"), R.id.layout_hot_film, "field 'layoutHotFilm'");

        view = finder.findRequiredView(source, R.id.listview_comming_film, "field 'listviewCommingFilm' and method 'onCommingFilmItemSelected'");
        // Bound like the hot list above, with its own item-click listener class for the coming
        // films.
        target.listviewCommingFilm = finder.castView(view, R.id.listview_comming_film, "field 'listviewCommingFilm'");
        ((AdapterView<?>) view).setOnItemClickListener(new FilmComingItemClickListener(this, target));

        target.layoutCommingFilm = finder.castView(finder.findRequiredView(source, R.id.layout_comming_film, "field 'layoutCommingFilm'"), R.id.layout_comming_film, "field 'layoutCommingFilm'");

        target.layoutFilms = finder.castView(finder.findRequiredView(source, R.id.layout_films, "field 'layoutFilms'"), R.id.layout_films, "field 'layoutFilms'");
        target.ifrErrorImg = finder.castView(finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'"), R.id.ifr_error_img, "field 'ifrErrorImg'");

        // The banner and both cover galleries get no listeners here; the fragment sets their
        // listeners itself after binding.
        target.bannerView = finder.castView(finder.findRequiredView(source, R.id.banner_view, "field 'bannerView'"), R.id.banner_view, "field 'bannerView'");
        target.galleryFilmHot = finder.castView(finder.findRequiredView(source, R.id.gallery_film_hot, "field 'galleryFilmHot'"), R.id.gallery_film_hot, "field 'galleryFilmHot'");
        target.scrollViewFilm = finder.castView(finder.findRequiredView(source, R.id.scroll_view_film, "field 'scrollViewFilm'"), R.id.scroll_view_film, "field 'scrollViewFilm'");
        target.galleryFilmComing = finder.castView(finder.findRequiredView(source, R.id.gallery_film_coming, "field 'galleryFilmComing'"), R.id.gallery_film_coming, "field 'galleryFilmComing'");
        target.layoutFilmGallery = finder.castView(finder.findRequiredView(source, R.id.layout_film_gallery, "field 'layoutFilmGallery'"), R.id.layout_film_gallery, "field 'layoutFilmGallery'");
        target.tvFilmTotalNum = finder.castView(finder.findRequiredView(source, R.id.tv_film_total_num, "field 'tvFilmTotalNum'"), R.id.tv_film_total_num, "field 'tvFilmTotalNum'");
        target.layoutFilmNum = finder.castView(finder.findRequiredView(source, R.id.layout_film_num, "field 'layoutFilmNum'"), R.id.layout_film_num, "field 'layoutFilmNum'");
        target.layoutFilmSecondShowMode = finder.castView(finder.findRequiredView(source, R.id.layout_film_second_show_mode, "field 'layoutFilmSecondShowMode'"), R.id.layout_film_second_show_mode, "field 'layoutFilmSecondShowMode'");

        // This grid names the same method as the coming list view, onCommingFilmItemSelected, but
        // receives a separate listener class from the one used on the list.
        view = finder.findRequiredView(source, R.id.gridview_coming_film, "field 'gridviewComingFilm' and method 'onCommingFilmItemSelected'");
        target.gridviewComingFilm = finder.castView(view, R.id.gridview_coming_film, "field 'gridviewComingFilm'");
        ((AdapterView<?>) view).setOnItemClickListener(new FilmComingItemSelectListener(this, target));

        target.layoutFilmGrid = finder.castView(finder.findRequiredView(source, R.id.layout_film_grid, "field 'layoutFilmGrid'"), R.id.layout_film_grid, "field 'layoutFilmGrid'");

        // Like the coming grid, the hot grid shares its named method with the hot list view yet
        // gets its own listener class.
        view = finder.findRequiredView(source, R.id.gridview_hot_film, "field 'gridviewHotFilm' and method 'onHotFilmItemSelected'");
        target.gridviewHotFilm = finder.castView(view, R.id.gridview_hot_film, "field 'gridviewHotFilm'");
        ((AdapterView<?>) view).setOnItemClickListener(new FilmHotItemSelectListener(this, target));

    }

    /**
     * unbind View for class: FilmFragment
     *
     * @param target Target class for view binding.
     */
    @Override
    public void unbind(T target) {
        // Nulls each field that bind assigned, in the same order; the listeners set during bind
        // are not removed from the views here.
        target.btnLocation = null;
        target.layoutLocation = null;
        target.btnFilmHot = null;
        target.btnFilmComing = null;
        target.btnFilmSearch = null;
        target.toolbar = null;
        target.ifrErrorMessage = null;
        target.ifrRefreshBt = null;
        target.ifrRefreshLayout = null;
        target.listviewHotFilm = null;
        target.layoutHotFilm = null;
        target.listviewCommingFilm = null;
        target.layoutCommingFilm = null;
        target.layoutFilms = null;
        target.ifrErrorImg = null;
        target.bannerView = null;
        target.galleryFilmHot = null;
        target.scrollViewFilm = null;
        target.galleryFilmComing = null;
        target.layoutFilmGallery = null;
        target.tvFilmTotalNum = null;
        target.layoutFilmNum = null;
        target.layoutFilmSecondShowMode = null;
        target.gridviewComingFilm = null;
        target.layoutFilmGrid = null;
        target.gridviewHotFilm = null;

    }
}
