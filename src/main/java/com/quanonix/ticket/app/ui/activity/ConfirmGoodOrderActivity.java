/*
 * Drives the order-confirmation screen for goods: it shows the cinema, the goods list, prices, the
 * contact phone, a privilege choice and the refund notice, and it lets the user pick a pay tool.
 * User clicks and lifecycle hooks pass to a presenter, which calls back through the
 * AConfirmGoodOrderVInterface methods to update text, open dialogs or start other screens.
 * Adapters and dialogs are kept in fields, created the first time they are needed, and refreshed
 * or rebuilt after that. The ensure button is disabled while an order is being placed and enabled
 * again by each failure callback.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.ConfirmGoodOrderPresenter;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vInterface.AConfirmGoodOrderVInterface;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.app.ui.adapter.GoodItemAdapter;
import com.quanonix.ticket.app.ui.adapter.PayToolAdapter;
import com.quanonix.ticket.app.ui.adapter.PrivilegeAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.app.ui.widget.dialog.TicketCallback;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.pay.PasswordDialogFactory;
import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class ConfirmGoodOrderActivity extends TicketBaseActivity implements AConfirmGoodOrderVInterface {

    //修改手机号请求码
    final int editPhoneRequestCode = 100;

    @Bind(R.id.ihb_tv_name)
    TextView ihbTvName;// title

    @Bind(R.id.igml_good_name_tv)
    TextView igmlGoodNameTv;
    @Bind(R.id.igml_good_count_tv)
    TextView igmlGoodCountTv;
    @Bind(R.id.igml_cinema_name_tv)
    TextView igmlCinemaNameTv;
    @Bind(R.id.igml_good_list)
    ListView igmlGoodList;
    @Bind(R.id.acgo_good_fee_tv)
    TextView acgoGoodFeeTv;
    @Bind(R.id.acgo_good_price_tv)
    TextView acgoGoodPriceTv;
    @Bind(R.id.acgo_good_layout)
    LinearLayout goodDetailLayout;

    @Bind(R.id.acgo_attention_message_layout)
    ViewGroup attentionMessageLayout;
    @Bind(R.id.ibntkl_buy_attention_detail_tv)
    TextView ibntklBuyAttentionDetailTv;

    @Bind(R.id.acgo_refund_message)
    TextView cantRefundTv;

    @Bind(R.id.acgo_phone_modify_tv)
    TextView acgoPhoneModifyTv;

    @Bind(R.id.acgo_total_tv)
    TextView acgoTotalTv;
    @Bind(R.id.acgo_ensure_bt)
    Button acgoEnsureBt;

    @Bind(R.id.acgo_refund_icon)
    IconfontTextView refundIcon;

    @Bind(R.id.acgo_select_fav_layout)
    RelativeLayout acgoSelectFavLayout;
    @Bind(R.id.acgo_select_fav_type_tv)
    TextView acgoSelectFavTypeTv;


    /**
     * Declared as the base presenter type, but initPresenter creates the card.impl implementation,
     * and only when this field is still null.
     */
    ConfirmGoodOrderPresenter presenter;
    /**
     * Half the display height in pixels, for example 1920 gives 960; it caps the height of both
     * selector dialogs.
     */
    private int dialogMaxHeight;


    /**
     * adapter
     */
    private GoodItemAdapter goodItemAdapter;
    private PrivilegeAdapter privilegeAdapter;
    private PayToolAdapter payToolAdapter;


    /**
     * dialog
     */
    private Dialog alertDialog;
    private Dialog privilegeDialog;
    private Dialog payToolDialog;
    private Dialog memberCardPassDialog;
    /**
     * The four callbacks are built once in initListeners, each holding this activity, and are
     * reused every time their dialog is rebuilt.
     */
    private TicketCallback privilegeDialogCallback;
    private TicketCallback payToolDialogCallback;
    private SwitchCallback alertDialogCallback;
    private PasswordInputCallback memberCardPassCallback;

    /**
     * Does not open anything itself; the presenter decides whether and how to call back
     * showPrivilegeSelector.
     */
    @OnClick(R.id.acgo_select_fav_layout)
    public void onClickSelectFavLayout() {
        presenter.showPrivilegeSelector();
    }

    /**
     * The edit-phone row and the phone text view both reach the same presenter call, so a tap on
     * either starts the same flow.
     */
    @OnClick(R.id.acgo_edit_phone_layout)
    public void onClickShowEidtPhone() {
        presenter.gotoEditPhoneNum();
    }

    @OnClick(R.id.acgo_phone_modify_tv)
    public void onClickTvPhone() {
        presenter.gotoEditPhoneNum();
    }

    /**
     * Ensure does not place the order directly; it first asks the presenter to present the pay
     * tool choice.
     */
    @OnClick(R.id.acgo_ensure_bt)
    public void onClickEnsure() {
        presenter.showPayToolSelector();
    }

    @OnClick(R.id.ihb_bt_back)
    public void onClickBack() {
        presenter.back();
    }


    /**
     * System back goes to the presenter instead of finishing; justBack is the path that performs
     * the real back action.
     */
    @Override
    public void onBackPressed() {
        presenter.back();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_good_order);
        // Views must be bound before initTitle writes into ihbTvName and before the presenter can
        // call any update method.
        ButterKnife.bind(this);
        initListeners();
        initTitle();
        // Attached last, so the dialog callbacks and bound views already exist if the presenter
        // calls into the view during attach.
        initPresenter(savedInstanceState, getIntent());
    }

    private void initListeners() {
        privilegeDialogCallback = new ConfirmGoodOrderDialogCallback(this);
        payToolDialogCallback = new ConfirmGoodOrderPriceDialogCallback(this);
        alertDialogCallback = new ConfirmGoodOrderDialogListener(this);
        memberCardPassCallback = new ConfirmGoodOrderPayPassCallback(this);
    }

    private void initTitle() {
        ihbTvName.setText(getString(R.string.ensure_order));
    }

    private void initPresenter(Bundle savedInstanceState, Intent intent) {
        dialogMaxHeight = AppUtil.getInstance().getDisplayMetrics(this).heightPixels / 2;
        if (null == presenter) {
            presenter = new com.quanonix.ticket.app.presenter.card.impl.ConfirmGoodOrderPresenter();
        }
        // The presenter receives the saved state (null on a fresh start) together with the launch
        // intent; onSaveInstanceState fills that state.
        presenter.attach(this, savedInstanceState, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and again each time the user returns from
        // another screen, such as recharge or card binding.
        presenter.refreshPayState();
    }

    @Override
    public void loadingPayInfo() {
        DialogManager.getInstance().showLoading(ConfirmGoodOrderActivity.this, getString(R.string.get_pay_info), false);
    }

    @Override
    public void payInfoFail(String result) {
        // Re-enables ensure and passes both the presenter's message and a default string resource
        // to the toast helper.
        DialogManager.getInstance().dismissLoading();
        acgoEnsureBt.setEnabled(true);
        AppUtil.getInstance().showToastOrResource(this, result, R.string.get_pay_info_fail);
    }

    @Override
    public void updateGoodsDetail(String cinemaName, List<GoodVo> goods, int curDisType, String leastPayType, int marketType) {
        // An empty cinema name leaves the previous text in place instead of clearing it.
        if (!AppUtil.getInstance().isEmpty2(cinemaName)) {
            igmlCinemaNameTv.setText(cinemaName);
        }
        if (!AppUtil.getInstance().isEmpty2(goods)) {
            goodDetailLayout.setVisibility(View.VISIBLE);
            // The adapter is created on the first non-empty list; later calls replace its goods
            // and price parameters and notify, so the ListView keeps the same adapter.
            if (null == goodItemAdapter) {
                goodItemAdapter = new GoodItemAdapter(ConfirmGoodOrderActivity.this, goods, curDisType, leastPayType, marketType);
                igmlGoodList.setAdapter(goodItemAdapter);
            } else {
                goodItemAdapter.setGoods(goods);
                goodItemAdapter.setPriceParams(curDisType, leastPayType, marketType);
                goodItemAdapter.notifyDataSetChanged();
            }
            // Runs after both creation and update, so the list height is recomputed whenever its
            // contents change.
            AppUtil.getInstance().setListViewHeightByContent(igmlGoodList);
        } else {
            goodDetailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateGoodsInfo(String goodName, int count, int seriesCount) {
        igmlGoodNameTv.setText(goodName + getString(R.string.and));
        // The count is shown with an "x" prefix, for example 3 becomes "x3".
        igmlGoodCountTv.setText("x" + String.valueOf(count));
    }

    @Override
    public void updateAttentionBuyDetail(String detail, boolean isVisible) {
        // A false flag leaves the attention layout and its text as they were; it does not hide
        // them.
        if (isVisible) {
            attentionMessageLayout.setVisibility(View.VISIBLE);
            ibntklBuyAttentionDetailTv.setText(detail);
        }
    }

    @Override
    public void updateGoodsPrice(String price, int curDisType, String leastPayType, String fan, int marketType, int type) {
        // Type 100 shows the goods detail layout; any other type hides it. A fee string of exactly
        // "0" hides the fee line, and any other value is formatted from fen and wrapped in
        // parentheses.
        if (100 == type) {
            goodDetailLayout.setVisibility(View.VISIBLE);
            if ("0".equals(fan)) {
                acgoGoodFeeTv.setVisibility(View.GONE);
            } else {
                acgoGoodFeeTv.setVisibility(View.VISIBLE);
                acgoGoodFeeTv.setText("(" + getString(R.string.has_fee) + getString(R.string.money) + PriceFormatter.getInstance().formatFenString(fan) + ")");
            }
        } else {
            goodDetailLayout.setVisibility(View.GONE);
        }
        // The price text is set for every type, including when the detail layout is hidden.
        setPriceText(acgoGoodPriceTv, price, curDisType, leastPayType, marketType, false);
    }

    @Override
    public void updatePhoneNum(String phone) {
        if (!AppUtil.getInstance().isEmpty2(phone)) {
            acgoPhoneModifyTv.setText(phone);
        } else {
            // An empty phone shows the input prompt in place of a number.
            acgoPhoneModifyTv.setText(getString(R.string.input_phone));
        }
    }


    @Override
    public void goEditPhoneNumView() {
        Intent intent = new Intent();
        intent.setClass(this, ModifyPhoneActivity.class);
        // The result comes back to onActivityResult under this request code.
        startActivityForResult(intent, editPhoneRequestCode);
    }

    @Override
    public void illegalValue() {
        acgoEnsureBt.setEnabled(true);
        AppUtil.getInstance().showToast(ConfirmGoodOrderActivity.this, getString(R.string.illegalValue));
    }

    @Override
    public Activity getContext() {
        return ConfirmGoodOrderActivity.this;
    }

    @Override
    public void createTicketOrderFail(String message) {
        acgoEnsureBt.setEnabled(true);
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToastOrResource(this, message, R.string.create_order_fail);
    }

    @Override
    public void updateTotalPrice(String totalPrice, int curDisType, String leastPayType, int marketType, int type) {
        setPriceText(acgoTotalTv, totalPrice, curDisType, leastPayType, marketType, false);
    }

    /**
     * The text comes from MemberCardRules using the price and the discount parameters; isAdd only
     * adds a leading minus sign.
     */
    private void setPriceText(TextView dTextView, String price, int curDisType, String leastPayType, int marketType, boolean isAdd) {
        if (isAdd) {
            dTextView.setText("-" + MemberCardRules.getInstance().buildPayText(price, curDisType, leastPayType, marketType));
        } else {
            dTextView.setText(MemberCardRules.getInstance().buildPayText(price, curDisType, leastPayType, marketType));
        }
    }

    @Override
    public void goMemberCardRechargeView(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(ConfirmGoodOrderActivity.this, MemberCardRecharegeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void hasNoPhone() {
        AppUtil.getInstance().showToast(this, getString(R.string.no_phone));
    }

    @Override
    public void hasNoPayMethod() {
        AppUtil.getInstance().showToast(this, getString(R.string.no_input_paymethod));
    }

    @Override
    public void showPayToolSelector(String totalPayInfo, int curDisType, String leastPayInfo, int marketType,
                                    List<PayToolVo> payToolList,int selectedPos) {
        // Dismissing the old dialog first keeps repeated ensure taps from stacking pay tool
        // dialogs.
        DialogManager.getInstance().dismissDialog(payToolDialog);
        // The adapter is refreshed before the dialog is built, so the new dialog shows the current
        // tools and selection.
        refreshPayToolAdapter(payToolList, totalPayInfo, selectedPos);
        payToolDialog = DialogManager.getInstance().createPayToolDialog(this,
                getString(R.string.select_pay_tool), true, false,
                MemberCardRules.getInstance().buildPayText(totalPayInfo, curDisType, leastPayInfo, marketType), payToolAdapter, dialogMaxHeight, payToolDialogCallback);
        payToolDialog.show();
    }

    /**
     * Creates the adapter once; later calls replace its tools, selected index and amount in place
     * and then notify it.
     */
    private void refreshPayToolAdapter(List<PayToolVo> payToolList, String payInform, int selectPos) {
        if (payToolAdapter == null) {
            payToolAdapter = new PayToolAdapter(this, payToolList, payInform, selectPos);
        } else {
            payToolAdapter.setPayTools(payToolList);
            payToolAdapter.setSelectedIndex(selectPos);
            payToolAdapter.setPayAmount(payInform);
            payToolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refreshPayToolSelect(int selectedPos) {
        // Does nothing if the pay tool selector has never been shown, because the adapter is
        // created only there.
        if (payToolAdapter != null) {
            payToolAdapter.setSelectedIndex(selectedPos);
            payToolAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void changePayMethod() {
        String textStr = getString(R.string.cant_recharge);
        // A one-button switch dialog: the right button label is null, and any button press goes to
        // alertDialogCallback.
        alertDialog = DialogManager.getInstance().createSwitchDialog(this, textStr,
                getString(R.string.i_know), null, alertDialogCallback);
        alertDialog.show();
    }

    @Override
    public void cancelLoading() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    public void showCanRefund(boolean isCanRefund) {
        // Not refundable shows the cant_refund text and disables the icon; refundable shows
        // can_refund and enables it.
        if (false == isCanRefund) {
            cantRefundTv.setText(getString(R.string.cant_refund));
            refundIcon.setEnabled(false);
        } else {
            cantRefundTv.setText(getString(R.string.can_refund));
            refundIcon.setEnabled(true);

        }
    }

    @Override
    public void showPrivilegeSelector(List<PrivilegeVo> privilegeList, int selectedPos) {
        DialogManager.getInstance().dismissDialog(privilegeDialog);
        if (privilegeAdapter == null) {
            privilegeAdapter = new PrivilegeAdapter(this, privilegeList, selectedPos);
        } else {
            privilegeAdapter.update(privilegeList, selectedPos);
            privilegeAdapter.notifyDataSetChanged();
        }

        String title = getString(R.string.select_privilege);
        // Reuses the pay tool dialog factory with no amount header; the extra true flag differs
        // from the pay tool call, and the dialog is shown only if the factory returned one.
        privilegeDialog = DialogManager.getInstance().createPayToolDialog(this, title,
                true, true, null, privilegeAdapter, dialogMaxHeight, privilegeDialogCallback);
        if (null != privilegeDialog) {
            privilegeDialog.show();
        }
    }

    @Override
    public void updatePrivilegeItem(String privilegeName, String privilegeWord, int selectIndex) {

        // A null name means no privilege is chosen. Otherwise the word is split on "|", escaped
        // because split takes a regex, and the second piece is preferred: "A|B" shows name + "
        // B", "A" shows name + "  A", and "A|" shows "  A" because split drops trailing empty
        // pieces.
        if (null != privilegeName) {
            if (!AppUtil.getInstance().isEmpty2(privilegeWord)) {
                String promWordsStr[] = privilegeWord.split("\\|");
                if (!AppUtil.getInstance().isEmpty2(promWordsStr)) {
                    if (promWordsStr.length >= 2) {
                        acgoSelectFavTypeTv.setText(privilegeName + "  " + promWordsStr[1]);
                    } else {
                        acgoSelectFavTypeTv.setText(privilegeName + "  " + promWordsStr[0]);
                    }
                }
            } else {
                // An empty word is appended unchanged after the two spaces.
                acgoSelectFavTypeTv.setText(privilegeName + "  " + privilegeWord);
            }
        } else {
            acgoSelectFavTypeTv.setText(getString(R.string.not_join_activity));
        }

    }

    @Override
    public void cancelPrivilegeDialog() {
        DialogManager.getInstance().dismissDialog(privilegeDialog);
    }

    @Override
    public void refreshTempSelectPrivilege(int tempSelectIndex) {
        if (privilegeAdapter != null) {
            // Highlights the position chosen inside the open dialog before it is confirmed.
            privilegeAdapter.setSelectedPosition(tempSelectIndex);// 刷新临时选择
            privilegeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void gotoBind(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, MemberCardBindActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showInputMemberCardPassDialog(String inputPassWarn) {
        // Any earlier password dialog is dismissed before a new one is created with the
        // presenter's warning text.
        DialogManager.getInstance().dismissDialog(memberCardPassDialog);
        memberCardPassDialog = PasswordDialogFactory.getInstance().createPasswordDialog(this, inputPassWarn, false, memberCardPassCallback);
        if (null != memberCardPassDialog) {
            memberCardPassDialog.show();
        }
    }

    @Override
    public void gotoMyOrderDetail(Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, MyOrderDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void payFail(String message) {
        acgoEnsureBt.setEnabled(true);
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToastOrResource(this, message, R.string.pay_fail);
    }

    @Override
    public void justBack() {
        // Calls the framework's back handling directly, bypassing the presenter routing in
        // onBackPressed.
        super.onBackPressed();
    }

    @Override
    public void gotoSuccess(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, PaySuccessActivity.class);
        startActivity(intent);
    }

    @Override
    public void notEnoughMoney(String totalStr, String payAmountStr) {
        acgoEnsureBt.setEnabled(true);
        // {0} receives the total and {1} the pay amount, both formatted from fen; the cancel and
        // recharge-now buttons report to alertDialogCallback.
        String textStr = getString(R.string.recharge_tips)
                .replace("{0}", PriceFormatter.getInstance().formatFenString(totalStr))
                .replace("{1}", PriceFormatter.getInstance().formatFenString(payAmountStr));

        String leftBtName = getString(R.string.cancel);
        String riBtName = getString(R.string.recharge_now);

        alertDialog = DialogManager.getInstance().createSwitchDialog(this,
                textStr, leftBtName, riBtName, alertDialogCallback);
        alertDialog.show();
    }

    @Override
    public void cantRecharge() {
        // Same single-button dialog as changePayMethod, but it also re-enables the ensure button.
        acgoEnsureBt.setEnabled(true);
        String textStr = getString(R.string.cant_recharge);
        alertDialog = DialogManager.getInstance().createSwitchDialog(this, textStr,
                getString(R.string.i_know), null, alertDialogCallback);
        alertDialog.show();
    }


    @Override
    public void ordering() {
        // Disabling ensure blocks repeat submissions while the loading dialog shows;
        // createTicketOrderFail, payFail, notEnoughMoney, cantRecharge, illegalValue and
        // payInfoFail enable it again.
        acgoEnsureBt.setEnabled(false);
        DialogManager.getInstance().showLoadingDialog(ConfirmGoodOrderActivity.this,
                getString(R.string.ordering), false, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. For the edit-phone request, the "phone" extra goes
        // to the presenter, and a null intent is ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case editPhoneRequestCode:// 修改手机号
                    if (null != data) {
                        String phone = data.getStringExtra("phone");
                        presenter.updatePhoneNum(phone);
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its own state into outState before the framework saves it; onCreate
        // hands that bundle back to the presenter through attach.
        super.onSaveInstanceState(presenter.saveState(outState));
    }
    @Override
    public void onPause() {
        // Closes the loading indicator and the pay tool, privilege and alert dialogs whenever the
        // screen pauses; the selectors are rebuilt the next time they are requested.
        DialogManager.getInstance().dismissLoading();
        DialogManager.getInstance().dismissDialog(payToolDialog);
        DialogManager.getInstance().dismissDialog(privilegeDialog);
        DialogManager.getInstance().dismissDialog(alertDialog);
        super.onPause();
    }
}
