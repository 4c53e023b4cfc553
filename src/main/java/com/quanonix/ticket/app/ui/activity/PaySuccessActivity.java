/*
 * Shows the outcome of a payment and lets the user leave for the main screen or open the order.
 * onCreate binds the views, builds the dialog callback and sets the header, then attaches a
 * PaySuccessPresenterImpl with the saved state and launch intent. From then on the presenter
 * drives the screen through the view-interface callbacks: loadingPayResult and showLoading raise a
 * loading dialog, allsuccess or pending restyle the result area by order type, fail offers a retry
 * dialog, and backToMain, justBack or gotoOrderDetail navigate. Header taps and the back key are
 * forwarded to the presenter rather than handled here.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.PaySuccessPresenter;
import com.quanonix.ticket.app.presenter.card.impl.PaySuccessPresenterImpl;
import com.quanonix.ticket.app.presenter.vInterface.APaySuccessVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderListVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * 支付成功
 */
public class PaySuccessActivity extends TicketBaseActivity implements APaySuccessVInterface {

    /**
     * Created in initPresenter. onDestroy, onBackPressed and the click handlers all dereference it
     * without a null check.
     */
    PaySuccessPresenter presenter;

    @Bind(R.id.ihwrt_bt_back)
    IconfontTextView ihwrtBtBack;
    @Bind(R.id.ihwrt_tv_name)
    TextView ihwrtTvName;
    @Bind(R.id.ihwrt_right_tv)
    TextView ihwrtRightTv;
    @Bind(R.id.aps_pay_result_icon)
    IconfontTextView apsPayResultIcon;
    @Bind(R.id.aps_pay_result_tips)
    TextView apsPayResultTips;
    @Bind(R.id.aps_pay_tip_message)
    TextView apsPayTipMessage;
    @Bind(R.id.aps_pay_detail_bt)
    Button payDetailBt;

    /**
     * Callback handed to the retry/cancel dialog built in fail. It is created before the presenter
     * attaches, so it already exists when any view callback runs.
     */
    private SwitchCallback cancelListener;
    /**
     * Holds the latest retry dialog; each call to fail replaces it.
     */
    private Dialog failDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_success);
        // Binding must come before initViews, which writes to the bound views.
        ButterKnife.bind(this);

        initListener();
        initViews();
        // The presenter is attached last, so every bound view and the dialog callback are ready
        // before it can call any view method.
        initPresenter(savedInstanceState, getIntent());
    }

    private void initListener() {
        cancelListener = new PaySuccessDialogListener(this);
    }

    private void initViews() {
        ihwrtRightTv.setText(getString(R.string.go_back_to_main));
        ihwrtTvName.setText(getString(R.string.pay_success));
        ihwrtBtBack.setVisibility(View.GONE);
    }

    private void initPresenter(Bundle savedInstanceState, Intent intent) {
        // A presenter is created only when none exists. attach then receives the saved state,
        // which is null on a fresh start.
        if (presenter == null) {
            presenter = new PaySuccessPresenterImpl();
        }
        presenter.attach(this, savedInstanceState, intent);
    }

    @OnClick(R.id.ihwrt_right_tv)
    public void onClickBackToMain() {
        // Leaving for the main screen goes through the presenter's showLoading rather than
        // navigating directly.
        presenter.showLoading();
    }

    @OnClick(R.id.aps_pay_detail_bt)
    public void onClickOrderDetailBt() {
        presenter.hideLoading();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter may add to or replace the bundle, and whatever it returns is what the
        // framework saves.
        outState = presenter != null ? presenter.saveState(outState) : outState;
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(false);
        super.onDestroy();
    }

    @Override
    public void loadingPayResult() {
        DialogManager.getInstance().showLoading(this, getString(R.string.get_pay_result), false);
    }

    @Override
    public void loadingPayResultFail() {
        // 关闭dialog
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToast(this, getString(R.string.get_pay_result_fail));
    }

    @Override
    public void allsuccess(String type) {
        DialogManager.getInstance().dismissLoading();// 关闭dialog
        // 成功图标
        apsPayResultIcon.setText(getString(R.string.iconf_roundcheckfill));
        apsPayResultIcon.setTextColor(getResources().getColor(R.color.member_card_green));
        // 支付结果
        apsPayTipMessage.setVisibility(View.GONE);
        apsPayResultTips.setTextColor(getResources().getColor(R.color.member_card_green));
        // Ticket and ticket-plus-goods orders share the ticket wording, and goods orders get the
        // goods wording. Any other type keeps the text already present, though the icon and
        // colours still change.
        if (OrderListVo.TYPE_TICKET.equals(type) || OrderListVo.TYPE_TICKET_GOODS.equals(type)) {
            apsPayResultTips.setText(getString(R.string.draw_bill_success));
            payDetailBt.setText(getString(R.string.see_ticket_order));
        } else if (OrderListVo.TYPE_GOODS.equals(type)) {
            apsPayResultTips.setText(getString(R.string.draw_good_success));
            payDetailBt.setText(getString(R.string.see_good_order));
        }
    }

    @Override
    public void pending(String type) {
        // 关闭dialog
        DialogManager.getInstance().dismissLoading();
        // 蓝色进行中图标
        apsPayResultIcon.setText(getString(R.string.iconf_jinxingzhong));
        apsPayResultIcon.setTextColor(getResources().getColor(R.color.blue));
        // 支付结果
        apsPayTipMessage.setVisibility(View.VISIBLE);
        apsPayResultTips.setTextColor(getResources().getColor(R.color.blue));
        if (OrderListVo.TYPE_TICKET.equals(type) || OrderListVo.TYPE_TICKET_GOODS.equals(type)) {
            apsPayResultTips.setText(getString(R.string.draw_bill_pending));
            payDetailBt.setText(getString(R.string.see_ticket_order));
            apsPayTipMessage.setText(getString(R.string.draw_bill_pending_tip));
        } else if (OrderListVo.TYPE_GOODS.equals(type)) {
            apsPayResultTips.setText(getString(R.string.draw_good_bill_pending));
            payDetailBt.setText(getString(R.string.see_good_order));
            apsPayTipMessage.setText(getString(R.string.draw_good_bill_pending_tip));
        }
    }

    @Override
    public void backToMain() {
        Intent intent = new Intent();
        // CLEAR_TOP brings an existing MainActivity forward and closes the activities above it
        // instead of stacking a new copy. This screen also finishes itself.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finish();
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void justBack() {
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // The back key does not close the screen directly; it takes the same presenter path as the
        // header's back-to-main text.
        presenter.showLoading();
    }

    @Override
    public void gotoOrderDetail(Bundle orderDetailBundle) {
        Intent intent = new Intent();
        intent.setClass(this, MyOrderDetailActivity.class);
        intent.putExtras(orderDetailBundle);
        // This screen stays open under the order detail; only the detail activity is started.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void showLoading(String type) {
        // An unrecognised type shows no dialog at all.
        if (OrderListVo.TYPE_TICKET.equals(type) || OrderListVo.TYPE_TICKET_GOODS.equals(type)) {
            DialogManager.getInstance().showLoadingDialog(this, getString(R.string.get_order_result),
                    false, false);
        } else if (OrderListVo.TYPE_GOODS.equals(type)) {
            DialogManager.getInstance().showLoadingDialog(this, getString(R.string.get_good_order_result),
                    false, false);
        }
    }

    @Override
    public void fail(String message) {
        String msg;
        // An empty message shows the default failure text. A message "Timeout" becomes "Timeout"
        // followed by the retry-or-not suffix.
        if (AppUtil.getInstance().isEmpty2(message)) {
            msg = getString(R.string.get_order_result_fail);
        } else {
            msg = message + getString(R.string.retry_or_not);
        }
        // The loading dialog is closed before the retry dialog appears, and the dialog's buttons
        // report to cancelListener.
        DialogManager.getInstance().dismissLoading();
        failDialog = DialogManager.getInstance().createSwitchDialog(this, msg, getString(R.string
                .retry), getString(R.string.cancel), cancelListener);
        failDialog.show();
    }
}
