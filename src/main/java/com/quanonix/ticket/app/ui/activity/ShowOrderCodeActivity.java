/*
 * Ticket-pickup screen that acts as the view side of a ShowOrderCodePresenter. onCreate sets the
 * layout, binds the views, and then builds the presenter and attaches it with the saved state and
 * the launching intent. Its three buttons report choices to the presenter through onCodeSelected,
 * and the presenter can end the screen through close.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.ShowOrderCodePresenter;
import com.quanonix.ticket.app.presenter.vInterface.AShowOrderCodeVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class ShowOrderCodeActivity extends TicketBaseActivity implements AShowOrderCodeVInterface {

    @Bind(R.id.take_ticket_tv_title)
    TextView takeTicketTvTitle;
    @Bind(R.id.take_ticket_film_name)
    TextView takeTicketFilmName;
    @Bind(R.id.take_ticket_film_number)
    TextView takeTicketFilmNumber;
    @Bind(R.id.take_ticket_cinema_hall)
    TextView takeTicketCinemaHall;
    @Bind(R.id.take_ticket_play_time)
    TextView takeTicketPlayTime;
    @Bind(R.id.take_ticket_film_style)
    TextView takeTicketFilmStyle;
    @Bind(R.id.take_ticket_film_picture)
    ImageView takeTicketFilmPicture;
    @Bind(R.id.take_ticket_film_info_layout)
    RelativeLayout takeTicketFilmInfoLayout;
    @Bind(R.id.take_ticket_goods_name)
    TextView takeTicketGoodsName;
    @Bind(R.id.take_ticket_goods_number)
    TextView takeTicketGoodsNumber;
    @Bind(R.id.take_ticket_goods2_name)
    TextView takeTicketGoods2Name;
    @Bind(R.id.take_ticket_goods2_number)
    TextView takeTicketGoods2Number;
    @Bind(R.id.take_ticket_goods_more_tips)
    TextView takeTicketGoodsMoreTips;
    @Bind(R.id.take_ticket_goods_total_tips)
    TextView takeTicketGoodsTotalTips;
    @Bind(R.id.take_ticket_goods_picture)
    ImageView takeTicketGoodsPicture;
    @Bind(R.id.take_ticket_goods_info_layout)
    RelativeLayout takeTicketGoodsInfoLayout;
    @Bind(R.id.viewpager_code)
    ViewPager viewpagerCode;
    @Bind(R.id.layout_bottom_circle)
    LinearLayout layoutBottomCircle;
    @Bind(R.id.layout_code_info)
    RelativeLayout layoutCodeInfo;
    @Bind(R.id.ic_close_dialog)
    ImageView icCloseDialog;
    @Bind(R.id.take_ticket_btn_close)
    Button btnClose;
    @Bind(R.id.take_ticket_btn_get_later)
    Button btnGetLater;
    @Bind(R.id.take_ticket_iv_close)
    IconfontTextView ivClose;
    /**
     * This stays null until initPresenter is called from onCreate. The click
     * handlers below dereference it.
     */
    ShowOrderCodePresenter  presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound after this call, because the binder looks them up in this
        // layout.
        setContentView(R.layout.popup_take_ticket_dialog);

        ButterKnife.bind(this);
        // Runs after binding, so the presenter sees filled view fields as soon as it is attached.
        initPresenter(savedInstanceState, getIntent());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The presenter is created only when none exists yet, so a second call attaches the same
     * instance again. The implementation class is written with its full package because its simple
     * name matches the imported field type.
     */
    public void initPresenter(Bundle savedInstanceState, Intent intent) {
        if (presenter == null) {
            presenter = new com.quanonix.ticket.app.presenter.card.impl.ShowOrderCodePresenter();
        }
        presenter.attach(this, savedInstanceState, intent);
    }

    @Override
    public void showOrderCode(OrderVo order) {

    }

    public void refreshView() {

    }

    public void resetView() {

    }

    /**
     * Ends the activity; this is the hook the presenter uses to dismiss the screen.
     */
    @Override
    public void close() {
        finish();
    }


    @OnClick(R.id.take_ticket_btn_close)
    public void onClickCloseTipsBtn() {
        // Passes 2, while the get-later button and the close icon both pass 1.
        presenter.onCodeSelected(2);
    }

    @OnClick(R.id.take_ticket_btn_get_later)
    public void onClickGetLaterBtn() {
        presenter.onCodeSelected(1);
    }

    @OnClick(R.id.take_ticket_iv_close)
    public void onClickCloseBtn() {
        // Same value as the get-later button, so the presenter cannot tell these two clicks apart.
        presenter.onCodeSelected(1);
    }
}
