package com.quanonix.ticket.app.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;

/**
 * An order's pick-up information as a dialog: the film page and the goods page of
 * popup_take_ticket_dialog, with a dot per page. Any of its buttons closes it.
 */
public class ShowOrderInfoDialog extends Dialog {
    @Bind(R.id.viewpager_code)
    ViewPager viewpagerCode;
    @Bind(R.id.layout_bottom_circle)
    LinearLayout layoutBottomCircle;
    @Bind(R.id.take_ticket_film_info_layout)
    View takeTicketFilmInfoLayout;
    @Bind(R.id.take_ticket_goods_info_layout)
    View takeTicketGoodsInfoLayout;

    public ShowOrderInfoDialog(Context context) {
        super(context, R.style.custom_dialog);
        setContentView(R.layout.popup_take_ticket_dialog);
        // Must follow setContentView: the bound views are looked up in the inflated
        // popup_take_ticket_dialog layout.
        ButterKnife.bind(this);
        // The listener is given the dialog itself, and is added only once viewpagerCode has been
        // bound.
        viewpagerCode.addOnPageChangeListener(new OrderInfoPageChangeListener(this));
    }

    /**
     * Closes the dialog whichever view was clicked.
     */
    public void onClick(View view) {
        dismiss();
    }
}
