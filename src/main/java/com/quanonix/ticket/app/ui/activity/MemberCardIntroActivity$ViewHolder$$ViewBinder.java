/*
 * Binds all thirteen ViewHolder fields from the activity's content view, in the order they are
 * declared. Text and layout fields go through castView, so a type mismatch fails at bind time. The
 * header and card layout fields stay plain Views because the activity only wraps them in
 * HeadViewHolder or resizes them. unbind clears each of the thirteen fields.
 */
package com.quanonix.ticket.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class MemberCardIntroActivity$ViewHolder$$ViewBinder<T extends MemberCardIntroActivity.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        target.headerName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id
            .tv_header_name, "field 'headerName'"), R.id.tv_header_name, "field 'headerName'"));
        // cardLayout stays a plain View; the activity only gives it a background and a fixed
        // height.
        target.cardLayout = ((View)finder.findRequiredView(source, R.id.ll_card_name, "field 'cardLayout'"));
        target.cardName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id
            .tv_name, "field 'cardName'"), R.id.tv_name, "field 'cardName'"));
        target.cardType = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_type,
            "field 'cardType'"), R.id.tv_type, "field 'cardType'"));
        // rightsHead, cinemaHead and usageHead are header layouts; the activity binds a
        // HeadViewHolder over each one to reach its inner views.
        target.rightsHead = ((View)finder.findRequiredView(source, R.id.i_rights_title, "field 'rightsHead'"));
        target.rights = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id
            .ll_member_rights, "field 'rights'"), R.id.ll_member_rights, "field 'rights'"));
        // The activity's binder also attaches the showAllCinemas click handler to this id, so the
        // same view is both a field and a click target.
        target.cinemaHead = ((View)finder.findRequiredView(source, R.id.i_cinema_list_title, "field 'cinemaHead'"));
        target.cinemas = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id
            .ll_cinema_list, "field 'cinemas'"), R.id.ll_cinema_list, "field 'cinemas'"));
        target.usageHead = ((View)finder.findRequiredView(source, R.id.i_usage_title, "field 'usageHead'"));
        target.usage = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_usage, "field 'usage'"),
            R.id.tv_usage, "field 'usage'"));
        // ProtocolItemHolder binds tv_protocol_name too, but it looks the id up in the dialog, not
        // in this activity view.
        target.protocolName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id
            .tv_protocol_name, "field 'protocolName'"), R.id.tv_protocol_name, "field 'protocolName'"));
        // acceptProtocol is an icon-font view; its text is switched between two icon strings to
        // show whether the protocol was accepted.
        target.acceptProtocol = ((IconfontTextView)finder.castView((View)finder.findRequiredView(source, R
            .id.itv_accept, "field 'acceptProtocol'"), R.id.itv_accept, "field 'acceptProtocol'"));
        target.price = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_price,
            "field 'price'"), R.id.tv_price, "field 'price'"));
    }

    @Override
    public void unbind(final T target) {
        // Each field set in bind is nulled here, so this list must change whenever a field is
        // added to bind.
        target.headerName = null;
        target.cardLayout = null;
        target.cardName = null;
        target.cardType = null;
        target.rightsHead = null;
        target.rights = null;
        target.cinemaHead = null;
        target.cinemas = null;
        target.usageHead = null;
        target.usage = null;
        target.protocolName = null;
        target.acceptProtocol = null;
        target.price = null;
    }
}
