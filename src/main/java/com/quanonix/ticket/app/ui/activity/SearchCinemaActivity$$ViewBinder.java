/*
 * Connects each view of the search-cinema screen to its field on a SearchCinemaActivity, and later
 * clears those fields. bind walks the layout ids one at a time. For each id it looks up the view
 * under source, casts it to the field's declared widget type and stores it on target. The cancel
 * text view also gets a click handler that calls target.onClickBackBtn. unbind sets all twelve
 * fields that bind filled back to null.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class SearchCinemaActivity$$ViewBinder<T extends SearchCinemaActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws rather than returning null when the id is absent from source, so
        // every field is non-null once bind returns. The quoted string only names the field in
        // that error message.
        view = (View) finder.findRequiredView(source, R.id.edit_search, "field 'editSearch'");
        // castView checks the found view against the field's type and throws, naming the field, if
        // the layout holds a different widget class.
        target.editSearch = (EditText) finder.castView(view, R.id.edit_search, "field 'editSearch'");
        view = (View) finder.findRequiredView(source, R.id.ic_search, "field 'icSearch'");
        target.icSearch = (ImageView) finder.castView(view, R.id.ic_search, "field 'icSearch'");
        view = (View) finder.findRequiredView(source, R.id.layout_hint, "field 'layoutHint'");
        target.layoutHint = (RelativeLayout) finder.castView(view, R.id.layout_hint, "field 'layoutHint'");
        // The description names both the field and the handler because this one lookup serves
        // both: the same view is stored in tvCancel and given the click listener.
        view = (View) finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickBackBtn'");
        target.tvCancel = (TextView) finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        // DebouncingOnClickListener ignores clicks that arrive right after an accepted one, so a
        // rapid double tap on cancel does not run onClickBackBtn twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickBackBtn();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.layout_search, "field 'layoutSearch'");
        target.layoutSearch = (RelativeLayout) finder.castView(view, R.id.layout_search, "field 'layoutSearch'");
        view = (View) finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        // bottomLine is declared as a plain View, so no castView step is needed.
        target.bottomLine = view;
        view = (View) finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'");
        target.ifrErrorImg = (ImageView) finder.castView(view, R.id.ifr_error_img, "field 'ifrErrorImg'");
        view = (View) finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'");
        target.ifrErrorMessage = (TextView) finder.castView(view, R.id.ifr_error_message, "field 'ifrErrorMessage'");
        view = (View) finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
        target.ifrRefreshBt = (Button) finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
        view = (View) finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
        target.ifrRefreshLayout = (LinearLayout) finder.castView(view, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.listview_search_cinema, "field 'listviewSearchCinema'");
        target.listviewSearchCinema = (ListView) finder.castView(view, R.id.listview_search_cinema, "field 'listviewSearchCinema'");
        view = (View) finder.findRequiredView(source, R.id.layout_search_cinema, "field 'layoutSearchCinema'");
        target.layoutSearchCinema = (LinearLayout) finder.castView(view, R.id.layout_search_cinema, "field 'layoutSearchCinema'");
    }

    @Override
    public void unbind(T target) {
        // Drops the activity's references to the bound views. The click listener set on the
        // tv_cancel view in bind stays attached to that view.
        target.editSearch = null;
        target.icSearch = null;
        target.layoutHint = null;
        target.tvCancel = null;
        target.layoutSearch = null;
        target.bottomLine = null;
        target.ifrErrorImg = null;
        target.ifrErrorMessage = null;
        target.ifrRefreshBt = null;
        target.ifrRefreshLayout = null;
        target.listviewSearchCinema = null;
        target.layoutSearchCinema = null;
    }
}
