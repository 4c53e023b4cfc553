/*
 * Runs the member-card recharge screen as the view side of a presenter. User actions are forwarded
 * to a MemberCardRechargePresenter: preset amount buttons, typed amount, payment-method rows, back
 * and confirm. The presenter calls back through the view interface to fill in minimum amounts and
 * the payment-method list, and to show toasts and loading dialogs. Loading dialogs go through the
 * shared DialogManager singleton, which is why lifecycle and result callbacks dismiss it. After a
 * successful recharge it opens the success screen for a result, and when that screen returns
 * RESULT_OK it finishes itself with RESULT_OK too.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.MemberCardRechargePresenter;
import com.quanonix.ticket.app.presenter.card.impl.MemberCardRechargePresenterImpl;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardRechargeVInterface;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.ui.adapter.PayToolAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchCallback;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

public class MemberCardRecharegeActivity extends TicketBaseActivity implements AMemberCardRechargeVInterface {

    @Bind(R.id.ihb_tv_name)
    TextView ihbTvName;

    @Bind(R.id.amcr_money_bt_1)
    TextView amcrMoneyBt1;
    @Bind(R.id.amcr_money_bt_2)
    TextView amcrMoneyBt2;
    @Bind(R.id.amcr_money_bt_3)
    TextView amcrMoneyBt3;
    @Bind(R.id.amcr_money_bt_4)
    TextView amcrMoneyBt4;
    @Bind(R.id.amcr_money_bt_5)
    TextView amcrMoneyBt5;
    @Bind(R.id.amcr_input_money)
    EditText amcrInputMoney;
    @Bind(R.id.amcr_pay_method_list)
    ListView amcrPayMethodList;

    /**
     * Built in setupInputFilter and installed as the only filter on the amount field.
     */
    private InputFilter moneyInputFilter;
    /**
     * Package-private; created in initPresenter and used by nearly every handler and lifecycle
     * method, so it must exist before any click or callback arrives.
     */
    MemberCardRechargePresenter presenter;
    /**
     * Stays null until receivePaymenthod supplies the payment tools; each delivery replaces it
     * with a new adapter.
     */
    private PayToolAdapter payToolAdapter;
    private SwitchCallback dialogListener;

    /**
     * Built on the first pay-tool load failure and shown again on later failures, so its text and
     * buttons are fixed at first creation.
     */
    private Dialog failDialog;
    /**
     * Passed to startActivityForResult for the success screen and matched in onActivityResult to
     * recognise that screen's result.
     */
    private final static int rechargeRequestCode = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_recharege);

        // Binding must come first because initTitle, the watcher, the filter and the presenter
        // callbacks all use the bound views.
        ButterKnife.bind(this);
        initTitle();
        initInputWatcher();
        // The dialog listener is created before the presenter attaches, so a pay-tool failure
        // reported from then on finds it ready.
        initDialogListener();
        setupInputFilter();
        initPresenter(savedInstanceState,getIntent());
    }

    @Override
    public void onResume() {
        // Dismisses any loading dialog still showing on the shared manager, then calls the
        // presenter's showError before the superclass resume.
        DialogManager.getInstance().dismissLoading();
        presenter.showError();
        super.onResume();
    }

    private void setupInputFilter(){
        // The filter comes from AppUtil with argument 2, and setFilters replaces any filters the
        // layout had put on the field.
        moneyInputFilter = AppUtil.getInstance().createInputFilter(2);
        amcrInputMoney.setFilters(new InputFilter[]{moneyInputFilter});
    }

    private void initDialogListener() {
        dialogListener = new RechargeDialogListener(this);
    }

    @OnClick(R.id.ihb_bt_back)
    public void onclickBack(){
        presenter.showLoading();
        finish();
    }

    @OnClick(R.id.amcr_money_bt_1)
    public void onClickMoneyBt1(){
        // Setting empty text fires the watcher added in initInputWatcher before the presenter
        // hears that preset 1 is chosen and the button is highlighted; the other four preset
        // handlers follow the same order.
        amcrInputMoney.setText("");
        // Presets are numbered 1 to 5, and preset N is the button that receiveMinRechargeN fills
        // with its amount.
        presenter.onItemClick(1);
        updateSelectedState(amcrMoneyBt1, null);
    }

    @OnClick(R.id.amcr_money_bt_2)
    public void onClickMoneyBt2(){
        amcrInputMoney.setText("");
        presenter.onItemClick(2);
        updateSelectedState(amcrMoneyBt2, null);
    }

    @OnClick(R.id.amcr_money_bt_3)
    public void onClickMoneyBt3(){
        amcrInputMoney.setText("");
        presenter.onItemClick(3);
        updateSelectedState(amcrMoneyBt3, null);
    }

    @OnClick(R.id.amcr_money_bt_4)
    public void onClickMoneyBt4(){
        amcrInputMoney.setText("");
        presenter.onItemClick(4);
        updateSelectedState(amcrMoneyBt4, null);
    }

    @OnClick(R.id.amcr_money_bt_5)
    public void onClickMoneyBt5(){
        amcrInputMoney.setText("");
        presenter.onItemClick(5);
        updateSelectedState(amcrMoneyBt5, null);
    }

    @OnClick(R.id.amcr_ensure_bt)
    public void onClickRecharge(){
        presenter.hideLoading();
    }

    @OnItemClick(R.id.amcr_pay_method_list)
    public void onPayMethodItemClick(AdapterView<?> parent, View view, int position, long id){
        // The presenter is told the position first; then the adapter marks the same row and
        // notifyDataSetChanged redraws the rows so the mark moves. payToolAdapter is set here
        // because rows only exist once showPayTools has installed it.
        presenter.onItemSelected(position);
        payToolAdapter.setSelectedIndex(position);
        payToolAdapter.notifyDataSetChanged();
    }

    private void initTitle(){
        ihbTvName.setText(getText(R.string.member_card_recharge));
    }

    private void initPresenter(Bundle savedInstanceState, final Intent intent){
        // Keeps an existing presenter and creates one only when none is set; attach receives both
        // the saved state and the launching intent.
        if(presenter==null){
            presenter = new MemberCardRechargePresenterImpl();
        }
        presenter.attach(this, savedInstanceState, intent);
    }

    private void initInputWatcher(){
        amcrInputMoney.addTextChangedListener(new MoneyInputTextWatcher(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The bundle the presenter returns is handed to the superclass in place of outState.
        Bundle viewState = presenter.saveState(outState);
        super.onSaveInstanceState(viewState);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached first, then any loading dialog on the shared manager is closed
        // so it does not outlive this screen.
        presenter.detachView(false);
        DialogManager.getInstance().dismissLoading();
        super.onDestroy();
    }

    @Override
    public void receiveMinRecharge1(String minMoney) {
        // Each receiveMinRechargeN fills preset button N, the same button whose click reports N to
        // the presenter.
        showMinRecharge(minMoney,amcrMoneyBt1);
    }

    @Override
    public void receiveMinRecharge2(String minMoney) {
        showMinRecharge(minMoney,amcrMoneyBt2);
    }

    @Override
    public void receiveMinRecharge3(String minMoney) {
        showMinRecharge(minMoney, amcrMoneyBt3);
    }

    @Override
    public void receiveMinRecharge4(String minMoney) {
        showMinRecharge(minMoney,amcrMoneyBt4);
    }

    @Override
    public void receiveMinRecharge5(String minMoney) {
        showMinRecharge(minMoney,amcrMoneyBt5);
    }

    private void showMinRecharge(String minMoney, TextView tv){
        // The formatted amount is followed by the yuan string, and the size span covers only that
        // suffix. If the formatted text has 5 characters, the span runs from index 5 to the end.
        // The number keeps the view's text size while the suffix is drawn at the size dpToPx gives
        // for 13.
        String minMoneyString = PriceFormatter.getInstance().formatFenString(minMoney);
        SpannableString ss = new SpannableString(minMoneyString + getText(R.string.yuan));
        ss.setSpan(new AbsoluteSizeSpan(AppUtil.getInstance().dpToPx(13,this)),
                minMoneyString.length(),ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // BufferType.SPANNABLE keeps the text as a Spannable in the view.
        tv.setText(ss, TextView.BufferType.SPANNABLE);
    }

    /**
     * Clears the selected state on all five buttons and the input field, then selects textView, or
     * editText when textView is null. With both null, nothing stays selected; every caller here
     * passes a button and null.
     */
    private void updateSelectedState(TextView textView, EditText editText){
        amcrMoneyBt1.setSelected(false);
        amcrMoneyBt2.setSelected(false);
        amcrMoneyBt3.setSelected(false);
        amcrMoneyBt4.setSelected(false);
        amcrMoneyBt5.setSelected(false);
        amcrInputMoney.setSelected(false);
        if(textView!=null){
            textView.setSelected(true);
        }
        else if(editText!=null){
            editText.setSelected(true);
        }
    }

    @Override
    public void receiveMinRecharge6(String minMoney){
        // Same span layout as showMinRecharge, but the suffix is the R.string.up text and the
        // result becomes the input field's hint rather than its text, with its own hint colour.
        String minMoneyString = PriceFormatter.getInstance().formatFenString(minMoney);
        Spannable ss = new SpannableString(minMoneyString+getString(R.string.up));
        ss.setSpan(new AbsoluteSizeSpan(AppUtil.getInstance().dpToPx(13,this)),
                minMoneyString.length(),ss.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amcrInputMoney.setHint(ss);
        amcrInputMoney.setHintTextColor(getResources().getColor(R.color.bt_next_enable_2));
    }

    @Override
    public void receivePaymenthod(List<PayToolVo> payToolVoList, int defSelected) {
        // Closes the loading dialog opened by loadingPayTool before the list is built.
        DialogManager.getInstance().dismissLoading();
        showPayTools(payToolVoList,defSelected);
    }

    private void showPayTools(List<PayToolVo> payToolVoList, int defSelected){
        // A fresh adapter is built per call with defSelected as the starting selection. The list
        // height is set after setAdapter, so it is computed from the new rows.
        payToolAdapter = new PayToolAdapter(this, payToolVoList, null,defSelected);
        amcrPayMethodList.setAdapter(payToolAdapter);
        AppUtil.getInstance().setListViewHeightByContent(amcrPayMethodList);
    }

    @Override
    public void rechargeMoneyIsEmpty() {
        AppUtil.getInstance().showToast(this, getText(R.string.recharge_money_is_empty).toString());
    }

    @Override
    public void illegalMoney() {
        AppUtil.getInstance().showToast(this, getText(R.string.recharge_money_is_empty).toString());
    }

    @Override
    public void illegal() {
        AppUtil.getInstance().showToast(this, getText(R.string.illegalValue).toString());
    }

    @Override
    public void selectPayMethodIsEmpty() {
        AppUtil.getInstance().showToast(this, getText(R.string.select_pay_method).toString());
    }

    @Override
    public void rechargeing() {
        // This loading dialog stays up until rechargeFail, rechargeSuccess, payFail,
        // cancelLoading, onResume or onDestroy dismisses it.
        DialogManager.getInstance().showLoading(this, getText(R.string.recharging).toString(), false);
    }

    @Override
    public void rechargeFail(String message) {
        DialogManager.getInstance().dismissLoading();
        // Shows the given message when it is non-empty, otherwise the generic recharge-failure
        // text.
        if(!AppUtil.getInstance().isEmpty2(message)){
            AppUtil.getInstance().showToast(this, message);
        }else{
            AppUtil.getInstance().showToast(this,getText(R.string.recharge_fail).toString());
        }
    }

    @Override
    public void rechargeSuccess(Bundle bundle) {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToast(this, getString(R.string.recharge_success));
        Intent intent = new Intent();
        intent.setClass(this, MemberCardRechargeSuccessActivity.class);
        // The presenter's bundle is passed through as extras, so the success screen's presenter
        // reads it from the intent it receives on attach.
        intent.putExtras(bundle);
        startActivityForResult(intent, rechargeRequestCode);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void loadingPayTool() {
        DialogManager.getInstance().showLoading(this,getString(R.string.loading_pay_method), false) ;
    }

    @Override
    public void loadingPayToolFail(String message) {
        DialogManager.getInstance().dismissLoading();
        // dialogListener handles the confirm and cancel buttons of this dialog.
        if(failDialog==null){
            failDialog = DialogManager.getInstance().createSwitchDialog(this,
                    getString(R.string.loading_pay_tool_fail),
                    getString(R.string.ensure), getString(R.string.cancel), dialogListener);
        }
        failDialog.show();
    }

    @Override
    public void payFail(String message) {
        DialogManager.getInstance().dismissLoading();
        // An empty message falls back to the generic pay-failure text; otherwise the message is
        // shown as given.
        if(AppUtil.getInstance().isEmpty2(message)){
            AppUtil.getInstance().showToast(this, getString(R.string.pay_fail));
        }else{
            AppUtil.getInstance().showToast(this,message);
        }
    }

    @Override
    public void inputBiggerThanMin() {
        AppUtil.getInstance().showToast(this,getString(R.string.less_than_min_recharge));
    }

    @Override
    public void intputSmallerThanMax(String maxRecharge) {
        // The maximum replaces the literal "{0}" placeholder in the string resource, so a maximum
        // of "5000" appears where "{0}" stood.
        AppUtil.getInstance().showToast(this,getString(R.string.more_than_max_recharge).replace("{0}", maxRecharge));
    }

    @Override
    public void cancelLoading() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. The success screen sets RESULT_OK on every way out,
        // so returning from it finishes this screen and passes RESULT_OK on to its own caller.
        if(resultCode== Activity.RESULT_OK ){
            if(requestCode == rechargeRequestCode){
                setResult(Activity.RESULT_OK);
                finish();
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
