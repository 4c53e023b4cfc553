/*
 * Finds ShowOrderInfoDialog's pager, dot row and two info layouts in the given source and stores
 * them in the target's fields. It then attaches a separate click listener object, given this
 * binder and the target, to each of three buttons. unbind clears the four fields.
 */
package com.quanonix.ticket.app.ui.widget.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * Binds ShowOrderInfoDialog's views and its three buttons.
 */
public class ShowOrderInfoDialog$$ViewBinder<T extends ShowOrderInfoDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is not in the layout; the quoted description is used
        // only in that error message.
        view = finder.findRequiredView(source, R.id.viewpager_code, "field 'viewpagerCode'");
        target.viewpagerCode = finder.castView(view, R.id.viewpager_code, "field 'viewpagerCode'");
        view = finder.findRequiredView(source, R.id.layout_bottom_circle, "field 'layoutBottomCircle'");
        target.layoutBottomCircle = finder.castView(view, R.id.layout_bottom_circle, "field 'layoutBottomCircle'");
        view = finder.findRequiredView(source, R.id.take_ticket_film_info_layout, "field 'takeTicketFilmInfoLayout'");
        target.takeTicketFilmInfoLayout = view;
        view = finder.findRequiredView(source, R.id.take_ticket_goods_info_layout, "field 'takeTicketGoodsInfoLayout'");
        target.takeTicketGoodsInfoLayout = view;
        view = finder.findRequiredView(source, R.id.take_ticket_btn_close, "method 'onClick'");
        // Each button gets its own listener instance, built with the binder and the target.
        view.setOnClickListener(new OrderInfoFirstClickListener(this, target));
        view = finder.findRequiredView(source, R.id.take_ticket_btn_get_later, "method 'onClick'");
        view.setOnClickListener(new OrderInfoSecondClickListener(this, target));
        view = finder.findRequiredView(source, R.id.take_ticket_iv_close, "method 'onClick'");
        view.setOnClickListener(new OrderInfoThirdClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on their views.
        target.viewpagerCode = null;
        target.layoutBottomCircle = null;
        target.takeTicketFilmInfoLayout = null;
        target.takeTicketGoodsInfoLayout = null;
    }
}
