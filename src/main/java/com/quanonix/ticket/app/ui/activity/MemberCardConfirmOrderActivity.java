/*
 * Shows the confirmation screen for applying for a member card and forwards user actions to a
 * presenter. onCreate inflates the layout, binds views, caches the package name, builds the two
 * dialog callbacks and then attaches a MemberCardConfirmOrderPresenter. That presenter drives the
 * screen through the view-interface methods: initViewData fills the order details, the loading and
 * fail methods swap dialogs and toasts, and initPayMethods fills the pay-tool list. Clicks on
 * back, ensure and a pay-tool row go back to the presenter, and a successful application ends the
 * screen with RESULT_OK.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.ConfirmPresenterBase;
import com.quanonix.ticket.app.presenter.card.impl.MemberCardConfirmOrderPresenter;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardConfirmOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.ui.adapter.PayToolAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

public class MemberCardConfirmOrderActivity extends TicketBaseActivity implements AMemberCardConfirmOrderVInterface {

    @Bind(R.id.ihb_tv_name) TextView ihbTvName;

    @Bind(R.id.amcco_cinema_name) TextView amccoCinemaName;
    @Bind(R.id.amcco_member_card_name) TextView amccoMemberCardName;
    @Bind(R.id.amcco_member_grade_type_name) TextView amccoMemberGradeTypeName;
    @Bind(R.id.amcco_member_card_useful_time) TextView amccoMemberCardUsefulTime;
    @Bind(R.id.amcco_member_ship_fee) TextView amccoMemberShipFee;
    @Bind(R.id.amcco_card_cost) TextView amccoCardCost;
    @Bind(R.id.amcco_member_card_min) TextView amccoMemberCardMin;
    @Bind(R.id.amcco_total) TextView totalTextView;
    @Bind(R.id.amcco_pay_method_list) ListView amccoPayMethodList;

    /**
     * Held as the base type, so only ConfirmPresenterBase calls are made on it here.
     */
    ConfirmPresenterBase presenter;

    /**
     * Built on the first pay-tool list and reused afterwards; see showPayMethods.
     */
    private PayToolAdapter payMethodAdapter;

    /**
     * Cached in onCreate and used for the error-code string lookup in qryApplyMemberCardFail.
     */
    private String packageName;

    /**
     * Callback for the dialog shown when loading pay tools fails. retryListener serves every
     * dialog of qryApplyMemberCardFail.
     */
    private SwitchCallback ensureListener;

    private SwitchCallback retryListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_confirm_order);
        // setContentView must come first because ButterKnife.bind looks up views in the inflated
        // layout.
        ButterKnife.bind(this);

        packageName = getPackageName();
        // The dialog callbacks are built before initPresenter, so they already exist if the
        // presenter reports a failure during attachView.
        initDialogs();
        initPresenter(savedInstanceState, getIntent());
    }

    private void initDialogs(){
        ensureListener=new MemberCardConfirmOrderPrimaryDialogListener(this);
        retryListener=new MemberCardConfirmOrderSecondaryDialogListener(this);
    }

    private void initPresenter(Bundle savedInstanceState, Intent intent) {
        // A presenter is created only when none exists, but attachView runs on every call with the
        // current saved state and intent.
        if (null == presenter) {
            presenter = new MemberCardConfirmOrderPresenter();
        }
        presenter.attachView(this, savedInstanceState, intent);
    }

    @Override
    public void onResume() {
        // onPayFinished runs on every resume, including the first one after onCreate, and before
        // the superclass resume.
        presenter.onPayFinished();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(false);
        super.onDestroy();
    }

    @Override
    public void initViewData(String cinemaName, String memberCardName,
                                String gradeTypeCode, String usefulTime, String memberShipFee,
                                String cardCost, String memberCardMin, String total) {

        // Each value is applied only when isEmpty2 reports it non-empty. Otherwise the view keeps
        // the text it already shows, so a later call with some empty values leaves those fields
        // unchanged.
        if (!AppUtil.getInstance().isEmpty2(cinemaName)) {
            amccoCinemaName.setText(cinemaName);
        }

        if (!AppUtil.getInstance().isEmpty2(memberCardName)) {
            amccoMemberCardName.setText(memberCardName);
            // The card name also becomes the header title.
            ihbTvName.setText(memberCardName);
        }

        if (!AppUtil.getInstance().isEmpty2(gradeTypeCode)) {
            // The grade label is a string resource named after the type code
            int typeNameId = getResources().getIdentifier("tv_card_type_" + gradeTypeCode.toLowerCase(), "string", getPackageName());
            // For code "A1" the lookup is tv_card_type_a1. getIdentifier returns 0 when no such
            // string exists, and the label is then left unchanged.
            if (typeNameId != 0) {
                amccoMemberGradeTypeName.setText(getString(typeNameId));
            }
        }

        if (!AppUtil.getInstance().isEmpty2(usefulTime)) {
            amccoMemberCardUsefulTime.setText(usefulTime);
        }

        if (!AppUtil.getInstance().isEmpty2(memberShipFee)) {
            // Amounts arrive in fen and are formatted through PriceFormatter, then prefixed with the
            // currency string.
            amccoMemberShipFee.setText(getString(R.string.money) + PriceFormatter.getInstance().formatFenString(memberShipFee));
        }

        if (!AppUtil.getInstance().isEmpty2(cardCost)) {
            amccoCardCost.setText(getString(R.string.money) + PriceFormatter.getInstance().formatFenString(cardCost));
        }

        if (!AppUtil.getInstance().isEmpty2(memberCardMin)) {
            amccoMemberCardMin.setText(getString(R.string.money) + PriceFormatter.getInstance().formatFenString(memberCardMin));
        }

        if (!AppUtil.getInstance().isEmpty2(total)) {
            totalTextView.setText(getString(R.string.money) + PriceFormatter.getInstance().formatFenString(total));
        }

    }

    @OnClick(R.id.ihb_bt_back)
    public void onClickBack() {
        // The presenter gets onDestroy before finish. onBackPressed does the same for the system
        // back key, and onDestroy later detaches the presenter as well.
        presenter.onDestroy();
        finish();
    }

    @OnClick(R.id.amcco_ensure_bt)
    public void onClickEnsure() {
        presenter.pay();
    }

    @OnItemClick(R.id.amcco_pay_method_list)
    public void onItemClickPayMethod(AdapterView<?> parent, View view, int position, long id) {
        // Only the row position reaches the presenter; the view and id are not used.
        presenter.onPayToolSelected(position);
    }

    @Override
    public void applyingMemberCard() {
        DialogManager.getInstance().showLoadingDialog(this, getString(R.string.ordering), false, false);
    }

    @Override
    public void applyMemberCardMessageSuccess(String message) {
        DialogManager.getInstance().dismissLoading();
        // showToastOrResource receives both the given message and a fallback resource. RESULT_OK
        // is set here, the only place this class sets a result, before finishing.
        AppUtil.getInstance().showToastOrResource(this, message, R.string.apply_member_card_success);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void payFail(String message) {
        DialogManager.getInstance().dismissLoading();
        // Unlike the success path, the failure callbacks do not finish, so the screen stays open.
        AppUtil.getInstance().showToastOrResource(this, message, R.string.pay_fail);
    }

    @Override
    public void applyMemberCardFail(String message) {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToastOrResource(this, message, R.string.create_apply_member_card_fail);
    }

    @Override
    public void qryApplyMemberCarding() {
        // Replaces the ordering progress dialog with the query progress dialog.
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().showLoadingDialog(this, getString(R.string.qry_member_card_apply), false, false);
    }

    @Override
    public void qryApplyMemberCardFail(String errorCode, boolean isRetry) {
        DialogManager.getInstance().dismissLoading();
        // There are three outcomes, each offering retry and cancel through retryListener. An empty
        // code shows the generic query-failure text. A code with isRetry true looks up
        // card_order_type_<code>; for example "1001" gives card_order_type_1001, falling back to
        // the generic text when that string is missing. A code with isRetry false is shown as the
        // dialog text itself.
        if (!AppUtil.getInstance().isEmpty2(errorCode)) {
            if (isRetry) {
                int messageId = getResources().getIdentifier("card_order_type_" + errorCode, "string", packageName);
                if (messageId != 0) {
                    DialogManager.getInstance().createSwitchDialogWithFlag(this, getString(messageId),
                            getString(R.string.retry), getString(R.string.cancel), retryListener, false).show();
                } else {
                    DialogManager.getInstance().createSwitchDialogWithFlag(this, getString(R.string.qry_member_card_apply_fail),
                            getString(R.string.retry), getString(R.string.cancel), retryListener, false).show();
                }
            } else {
                DialogManager.getInstance().createSwitchDialogWithFlag(this, errorCode,
                        getString(R.string.retry), getString(R.string.cancel), retryListener, false).show();
            }
        } else {
            DialogManager.getInstance().createSwitchDialogWithFlag(this, getString(R.string.qry_member_card_apply_fail),
                    getString(R.string.retry), getString(R.string.cancel), retryListener, false).show();
        }
    }

    @Override
    public Activity getActivity() {
        // Lets the presenter reach the Activity through the view interface.
        return this;
    }

    @Override
    public void initPayMethods(List<PayToolVo> payTools, int selectedPosition) {
        DialogManager.getInstance().dismissLoading();
        // The loading dialog is dismissed before the list is filled.
        showPayMethods(payTools, selectedPosition);
    }

    private void showPayMethods(List<PayToolVo> payTools, int selectedPosition) {
        // The first call builds the adapter with the initial selection. Later calls swap the data
        // and selection in place and notify, so the ListView keeps the same adapter.
        if (null == payMethodAdapter) {
            payMethodAdapter = new PayToolAdapter(this, payTools, null, selectedPosition);
            amccoPayMethodList.setAdapter(payMethodAdapter);
        } else {
            payMethodAdapter.setPayTools(payTools);
            payMethodAdapter.setSelectedIndex(selectedPosition);
            payMethodAdapter.notifyDataSetChanged();
        }
        // Runs after either branch, so it sees the list's current rows.
        AppUtil.getInstance().setListViewHeightByContent(amccoPayMethodList);
    }

    @Override
    public void loadingPayTool() {
        DialogManager.getInstance().showLoading(this, getString(R.string.loading_pay_method), false);
    }

    @Override
    public void loadingPayToolFail(String message) {
        DialogManager.getInstance().dismissLoading();
        // The failure appears both as a toast and as a dialog whose buttons go to ensureListener.
        AppUtil.getInstance().showToast(this, getString(R.string.loading_pay_tool_fail));
        DialogManager.getInstance().createSwitchDialog(this,
                getString(R.string.loading_pay_tool_fail),
                getString(R.string.ensure), getString(R.string.cancel),
                ensureListener).show();
    }

    @Override
    public void noSelectPayMethod() {
        // Only a toast is shown; the screen and any open dialog stay as they are.
        AppUtil.getInstance().showToast(this, getString(R.string.select_pay_method));
    }

    @Override
    public void cancelLoading() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void onBackPressed() {
        // Applies the same presenter cleanup as the back button before the default back handling.
        presenter.onDestroy();
        super.onBackPressed();
    }
}
