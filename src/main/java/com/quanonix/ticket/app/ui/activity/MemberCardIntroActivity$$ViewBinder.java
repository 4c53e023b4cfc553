/*
 * Attaches click handlers for the member card intro screen's back button, cinema list header,
 * protocol row and buy button to views found in the activity. Each listener is built from this
 * binder and the target activity. unbind is empty because bind stores no fields on the target.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

public class MemberCardIntroActivity$$ViewBinder<T extends MemberCardIntroActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each description string, such as "method 'back'", names the handler in the error ButterKnife
     * raises when a view id is missing from the source.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        ((View)finder.findRequiredView(source, R.id.btn_header_left, "method 'back'")).setOnClickListener(
                new MemberCardIntroBackClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.i_cinema_list_title, "method 'showAllCinemas'"))
                .setOnClickListener(new MemberCardIntroShowAllCinemasClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.ll_protocol, "method 'viewProtocol'")).setOnClickListener(
                new MemberCardIntroViewProtocolClickListener(this, target));
        ((View)finder.findRequiredView(source, R.id.btn_buy_now, "method 'buyNow'")).setOnClickListener(
                new MemberCardIntroBuyNowClickListener(this, target));
    }

    @Override
    public void unbind(final T target) {
    }
}
