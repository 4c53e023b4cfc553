/*
 * Shows one member card's details and routes the user's actions through a presenter, which calls
 * back into this activity through its view interface. onCreate inflates the layout, binds views,
 * caches the package name, prepares the dialog listeners and attaches the presenter with the saved
 * state and the launch intent. The presenter then drives loading, filling the fields, load failure
 * and the unbind outcome. The activity opens the password, recharge, record and coupon screens
 * with bundles the presenter supplies. A successful recharge result triggers a presenter refresh,
 * and saved state passes through the presenter before reaching the framework.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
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
import com.quanonix.ticket.activity.MemberCardPassUpdateActivity;
import com.quanonix.ticket.app.presenter.base.MemberCardDetailPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardDetailVInterface;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

public class MemberCardDetailActivity extends TicketBaseActivity implements AMemberCardDetailVInterface {

    /**
     * Declared with the base presenter type; initPresenter fills it with the implementation from
     * the card.impl package.
     */
    MemberCardDetailPresenter presenter;
    /**
     * Both listeners are built once in onCreate and passed to the dialogs made later. The unbind
     * dialog is built lazily and then reused, while loadFailDialog is rebuilt on every load
     * failure.
     */
    private SwitchCallback unbindListener;
    private Dialog unbindDialog;
    private SwitchCallback retryListener;
    private Dialog loadFailDialog;

    /**
     * Used by the getIdentifier lookups in receiveBaseMemberCardInfo, which search this app's own
     * string resources.
     */
    private String packageName;

    @Bind(R.id.ihwrt_tv_name)
    TextView ihwrtTvName;

    @Bind(R.id.ihwrt_right_tv)
    TextView ihwrtRightTv;

    @Bind(R.id.amcd_member_card_user_name_tv)
    TextView amcdMemberCardUserNameTv;

    @Bind(R.id.amcd_phone_tv)
    TextView amcdPhoneTv;

    @Bind(R.id.amcd_birthday_tv)
    TextView amcdBirthdayTv;

    @Bind(R.id.amcd_id_card_tv)
    TextView amcdIdCardTv;

    @Bind(R.id.amcd_member_card_type_tv)
    TextView amcdMemberCardTypeTv;

    @Bind(R.id.amcd_member_card_status_tv)
    TextView amcdMemberCardStatusTv;

    @Bind(R.id.amcd_member_card_description_tv)
    TextView amcdMemberCardDescription;

    @Bind(R.id.amcd_validate_tv)
    TextView amcdValidateTv;

    @Bind(R.id.acmd_balance_lab)
    TextView acmdBalanceLab;

    @Bind(R.id.acmd_balance_tv)
    TextView acmdBalanceTv;

    @Bind(R.id.acmd_point)
    TextView acmdPoint;

    @Bind(R.id.amcd_recharge_bt)
    Button rechargeBt;

    /**
     * Request code for the recharge screen; onActivityResult refreshes only when an OK result
     * carries this code.
     */
    private int rechargeRequestCode = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound id in it and
        // throws on any that is missing.
        setContentView(R.layout.activity_member_card_detail);
        ButterKnife.bind(this);

        // Cached before the presenter is attached, so it is ready however soon card data arrives.
        packageName = getPackageName();

        initRightView();

        // Listeners exist before attach, so a failure reported during or after attach can pass
        // retryListener to its dialog.
        initListeners();

        initPresenter(savedInstanceState, getIntent());
    }

    private void initRightView() {
        // The change-password action starts GONE, so it takes no clicks until something makes it
        // visible.
        ihwrtRightTv.setText(getText(R.string.change_password));

        ihwrtRightTv.setVisibility(View.GONE);
    }

    private void initListeners() {
        unbindListener = new MemberCardDetailPrimaryDialogListener(this);
        retryListener = new MemberCardDetailSecondaryDialogListener(this);
    }

    private void initPresenter(Bundle savedInstance, Intent intent) {
        // A presenter is created only when none exists; a repeat call reuses it and only
        // re-attaches.
        if (presenter == null) {
            presenter = new com.quanonix.ticket.app.presenter.card.impl.MemberCardDetailPresenter();
        }

        presenter.attach(this, savedInstance, intent);
    }

    @OnClick(R.id.ihwrt_bt_back)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.ihwrt_right_tv)
    public void onClickChangePassWord() {
        presenter.gotoChangePassword();
    }

    @OnClick(R.id.acmd_recharge_consume_record_layout)
    public void onClickRechageRecord() {
        presenter.gotoRecords();
    }

    @OnClick(R.id.acmd_unbind_layout)
    public void onClickUnBind() {
        // Built on first tap and reused afterwards; its confirm and cancel choices go to
        // unbindListener.
        if (unbindDialog == null) {
            unbindDialog = DialogManager.getInstance().createSwitchDialog(this, getString(R.string.ensure_unbind), getString(R.string.ensure), getString(R.string.cancel), unbindListener);
        }
        unbindDialog.show();
    }

    @OnClick(R.id.amcd_recharge_bt)
    public void onClickRecharge() {

        presenter.gotoRecharge();
    }

    @OnClick(R.id.acmd_coupon_layout)
    public void onClickCouponLayout(){
        presenter.gotoCouponList();
    }

    @Override
    public void receiveBaseMemberCardInfo(String mcid, String memberCardName, String MemberName, String phoneNumber, String birthDay, String cardID, String cardType, String status, String desc, String validate, String balance, String point, int buttonType) {
        // A reload shows the loading dialog first.
        DialogManager.getInstance().dismissLoading();
        // Card name and id are joined with a hyphen: name "Gold" and mcid "1001" give "Gold-1001".
        ihwrtTvName.setText(memberCardName + "-" + mcid);

        amcdMemberCardUserNameTv.setText(MemberName);

        amcdPhoneTv.setText(phoneNumber);

        amcdBirthdayTv.setText(birthDay);

        amcdIdCardTv.setText(cardID);

        amcdMemberCardDescription.setText(desc);

        // Labels are looked up by name among the string resources
        int cardTypeStr = getResources().getIdentifier("tv_card_type_" + cardType.toString(), "string", packageName);
        // getIdentifier returns 0 when no string has that name. For example, cardType "2" looks up
        // tv_card_type_2, and if that is absent the type text keeps whatever it showed before.
        if (cardTypeStr != 0) {
            amcdMemberCardTypeTv.setText(getString(cardTypeStr));
        }

        // Unlike the type, the status is always set: a missing card_status_ resource falls back to
        // the unknow string.
        int cardStatusStr = getResources().getIdentifier("card_status_" + status, "string", packageName);
        if (cardStatusStr != 0) {
            // setText with an int treats it as a string resource id and loads that text.
            amcdMemberCardStatusTv.setText(cardStatusStr);
        } else {
            amcdMemberCardStatusTv.setText(getString(R.string.unknow));
        }

        // buttonType chooses the balance label. For example, 1 looks up card_type_1; with no match
        // the label keeps its current text.
        int buttonStr = getResources().getIdentifier("card_type_" + String.valueOf(buttonType), "string", packageName);
        if (buttonStr != 0) {
            acmdBalanceLab.setText(buttonStr);
        }

        // Validity, balance and points are shown exactly as the presenter formatted them.
        amcdValidateTv.setText(validate);
        acmdBalanceTv.setText(balance);
        acmdPoint.setText(point);

    }

    @Override
    public void gotoChangeMemberCardPassword(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, MemberCardPassUpdateActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void gotoMemberCardRecharge(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, MemberCardRecharegeActivity.class);
        intent.putExtras(bundle);

        // Started for a result so that a completed recharge can refresh this card in
        // onActivityResult.
        this.startActivityForResult(intent, rechargeRequestCode);
    }

    @Override
    public void gotoMemberCardRecord(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, MemberCardRecordActivity.class);
        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void unBinding() {
        // The loading dialog shown here is closed by unBindSuccess or unBindFail.
        DialogManager.getInstance().showLoadingDialog(this, getString(R.string.unbinding), false, false);
    }

    @Override
    public void unBindSuccess() {
        DialogManager.getInstance().dismissLoading();

        AppUtil.getInstance().showToast(this, getText(R.string.un_bind_success).toString());

        // Closes the screen once the card is unbound.
        this.finish();
    }

    @Override
    public void unBindFail(String msg) {
        DialogManager.getInstance().dismissLoading();

        AppUtil.getInstance().showToast(this, getText(R.string.un_bind_fail).toString());
    }

    @Override
    public void showCantRecharge() {
        // Hides the recharge button entirely, so it also stops taking clicks.
        rechargeBt.setVisibility(View.GONE);
    }

    @Override
    public void loadMemberCardFail(String error) {
        DialogManager.getInstance().dismissLoading();

        // A null error shows the generic load-failure text; otherwise the presenter's message is
        // shown as given.
        if (error == null) {
            // Retry and cancel choices go to retryListener.
            loadFailDialog = DialogManager.getInstance().createSwitchDialog(this, getString(R.string.load_member_card_list_fail), getString(R.string.retry), getString(R.string.cancel), retryListener);
        } else {
            loadFailDialog = DialogManager.getInstance().createSwitchDialog(this, error, getString(R.string.retry), getString(R.string.cancel), retryListener);
        }

        loadFailDialog.show();
    }

    @Override
    public void loadingMemberCard() {
        DialogManager.getInstance().showLoading(this, getText(R.string.loading_member_card).toString(), false);
    }

    @Override
    public Activity getContext() {
        // Gives the presenter this activity wherever it needs an Activity.
        return this;
    }

    @Override
    public void gotoCouponList(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, CouponListActivity.class);

        startActivity(intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its own state into outState and returns the bundle that super then
        // saves. presenter is set in onCreate, so it is non-null here.
        super.onSaveInstanceState(presenter.saveState(outState));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK return without refreshing and without reaching super.
        if (resultCode == RESULT_OK) {
            if (requestCode == rechargeRequestCode) {
                // Reloads the card so the balance reflects the completed recharge.
                presenter.refresh();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        // Dialogs are dismissed before super.onDestroy because a dialog still showing on a
        // destroyed activity leaks its window.
        DialogManager.getInstance().dismissLoading();
        if (unbindDialog != null) {
            unbindDialog.dismiss();
        }
        super.onDestroy();
    }
}
