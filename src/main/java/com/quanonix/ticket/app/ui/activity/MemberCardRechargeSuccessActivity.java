/*
 * Shows the outcome of a member-card recharge. The presenter is attached with the intent extras
 * from the recharge screen and queries the result. It calls back either with the card details to
 * display or with a failure, which is shown in a retry/cancel dialog. The back button, the confirm
 * button and system back all set RESULT_OK before finishing, which the recharge screen reads to
 * close itself. The shared loading dialog is shown while querying and dismissed on each result and
 * on destroy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.MemberCardRechargeSuccessPresenter;
import com.quanonix.ticket.app.presenter.card.impl.MemberCardRechargeSuccessPresenterImpl;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardRechargeSuccessVInterface;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

public class MemberCardRechargeSuccessActivity extends TicketBaseActivity implements AMemberCardRechargeSuccessVInterface {

    @Bind(R.id.ihb_tv_name)
    TextView ihbTvName;

    @Bind(R.id.amcrs_member_card_num_tv)
    TextView amcrsMemberCardNumTv;
    @Bind(R.id.amcrs_member_user_tv)
    TextView amcrsMemberUserTv;
    @Bind(R.id.amcrs_recharge_money_tv)
    TextView amcrsRechargeMoneyTv;
    @Bind(R.id.amcrs_balance_tv)
    TextView amcrsBalanceTv;

    MemberCardRechargeSuccessPresenter presenter;

    /**
     * Holds the most recent failure dialog; each failure builds a new one, and only the last is
     * dismissed in onDestroy.
     */
    private Dialog dialog;
    private SwitchCallback dialogListener;
    /**
     * Cached for the string-resource lookup in qryRechargeFail.
     */
    private String appPackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_recharge_success);

        ButterKnife.bind(this);
        initTitle();
        appPackageName = this.getPackageName();
        // The listener exists before the presenter attaches, so a failure reported from then on
        // can be shown with it.
        initDialogListener();
        initPresenter(savedInstanceState, this.getIntent());
    }

    private void initTitle(){
        ihbTvName.setText(getText(R.string.recharge_success));
    }

    private void initPresenter(Bundle savedInstanceState, final Intent intent){
        if(presenter==null){
            presenter = new MemberCardRechargeSuccessPresenterImpl();
        }
        presenter.attach(this, savedInstanceState, intent);
    }

    private void initDialogListener(){
        dialogListener = new RechargeSuccessDialogListener(this);
    }

    @Override
    public void qryRechargeFail(String message,boolean isCardType) {
        DialogManager.getInstance().dismissLoading();
        // An empty message gives the generic query-failure text. For a card type, the message
        // picks the resource named card_order_type_ plus the message, so "3" looks up
        // card_order_type_3. Otherwise the message is shown as is.
        if(AppUtil.getInstance().isEmpty2(message)){
            dialog = DialogManager.getInstance().createSwitchDialogWithFlag(this, getString(R.string.qry_recharge_fail), getString(R.string.retry), getString(R.string.cancel), dialogListener, false);
        }else{
            if(isCardType){
                int id = this.getResources().getIdentifier("card_order_type_"+message, "string", appPackageName);
                // getIdentifier returns 0 when no string resource has that name, which falls back
                // to the generic failure text.
                if(id != 0){
                    dialog = DialogManager.getInstance().createSwitchDialogWithFlag(this, getString(id), getString(R.string.retry), getString(R.string.cancel), dialogListener,false);
                }else{
                    dialog = DialogManager.getInstance().createSwitchDialogWithFlag(this, getString(R.string.qry_recharge_fail), getString(R.string.retry), getString(R.string.cancel), dialogListener,false);
                }
            }else{
                dialog = DialogManager.getInstance().createSwitchDialogWithFlag(this, message, getString(R.string.retry), getString(R.string.cancel), dialogListener, false);
            }
        }
        dialog.show();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @OnClick(R.id.ihb_bt_back)
    public void onClickBack(){
        // Same as onClickEnsure and onBackPressed: RESULT_OK makes the recharge screen finish as
        // well.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.amcrs_ensure_bt)
    public void onClickEnsure(){
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // System back would otherwise finish with RESULT_CANCELED; setting RESULT_OK here keeps
        // every way out the same.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        DialogManager.getInstance().dismissLoading();
        presenter.detachView(false);
        // Dismissing here keeps the dialog from staying attached to the window of a destroyed
        // activity.
        if(dialog!=null){
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void receiveRechargeSuccessMessage(MemberCardVo memberCardVo) {
        DialogManager.getInstance().dismissLoading();
        // A null card leaves the screen as laid out. Card number, user name and recharge money are
        // set only when non-empty, while the balance is always set.
        if(memberCardVo!=null){
            if(!AppUtil.getInstance().isEmpty2(memberCardVo.getCardNumber())){
                amcrsMemberCardNumTv.setText(memberCardVo.getCardNumber());
            }
            if(!AppUtil.getInstance().isEmpty2(memberCardVo.getCardUserName())){
                amcrsMemberUserTv.setText(memberCardVo.getCardUserName());
            }
            if(!AppUtil.getInstance().isEmpty2(memberCardVo.getRechargeMoney())){
                // The recharge amount is run through formatFenString and prefixed with the money
                // string.
                amcrsRechargeMoneyTv.setText(getString(R.string.money)
                        +PriceFormatter.getInstance().formatFenString(memberCardVo.getRechargeMoney()));
            }
            amcrsBalanceTv.setText(memberCardVo.getShowBalance());
        }
    }

    @Override
    public void qryRecharging() {
        // The loading dialog stays until a result callback or onDestroy dismisses it.
        DialogManager.getInstance().showLoadingDialog(this, getString(R.string.qry_recharge_result), false, false);
    }
}
