/*
 * Screen for applying for a member card: the user picks a city, a cinema and a card grade, sees
 * the card details for that grade, enters a password twice plus name, ID number and phone, then
 * submits. The activity holds views and navigation, while a presenter attached in onCreate makes
 * the decisions. The presenter calls back through the AMemberCardApplyVInterface methods to show
 * loading dialogs, toasts, field focus, picked texts and section visibility. Pickers and the
 * confirm screen are started for a result. onActivityResult routes each result back to the
 * presenter by request code and finishes this screen once the order is confirmed.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.MemberCardApplyPresenter;
import com.quanonix.ticket.app.presenter.base.SelectItemPresenter;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardApplyVInterface;
import com.quanonix.ticket.app.presenter.vModel.MemberCardDetailVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

public class MemberCardApplyActivity extends TicketBaseActivity implements AMemberCardApplyVInterface {

    //------------------------------------------- fields ----------------------------------------

    private static final int REQUEST_CONFIRM_ORDER = 100;
    private static final int REQUEST_SELECT_CITY = 101;
    private static final int REQUEST_SELECT_CINEMA = 102;
    private static final int REQUEST_SELECT_GRADE = 103;

    //---------------apply member card------------
    @Bind(R.id.ihb_tv_name)             TextView ihbTvName;
    @Bind(R.id.mca_location_tv)         TextView mcaLocationTv;
    @Bind(R.id.mca_location_layout)     RelativeLayout mcaLocationLayout;
    @Bind(R.id.mca_cinema_tv)           TextView mcaCinemaTv;
    @Bind(R.id.mca_cinema_layout)       RelativeLayout mcaCinemaLayout;
    @Bind(R.id.mca_type_tv)             TextView mcaTypeTv;
    @Bind(R.id.mca_type_layout)         RelativeLayout mcaTypeLayout;
    @Bind(R.id.mca_card_transact_amt_money_tv)  TextView mcaCardTransactAmtMoneyTv;
    @Bind(R.id.mca_card_transact_tee)           TextView mcaCardTransactTee;
    @Bind(R.id.mca_card_effective_months)       TextView mcaCardEffectiveMonths;
    @Bind(R.id.mca_card_minIn_amt)              TextView mcaCardMinInAmt;

    @Bind(R.id.mca_pass_etv)            EditText mcaPassEtv;
    @Bind(R.id.mca_ensure_pass_etv)     EditText mcaEnsurePassEtv;
    @Bind(R.id.mca_name)                EditText mcaName;
    @Bind(R.id.mca_id)                  EditText mcaId;
    @Bind(R.id.mca_phone)               EditText mcaPhone;
    //---------------bind member card------------
    @Bind(R.id.iaobl_card_tip_tv)       TextView iaoblCardTipTv;
    @Bind(R.id.iaobl_card_bt)           TextView iaoblCardBt;


    @Bind(R.id.mca_bind_layout)         ViewGroup canBindLayout;
    @Bind(R.id.mca_ensure)              Button ensureBt;

    /**
     * Created in initPresenter and detached in onDestroy. Most click handlers and lifecycle
     * callbacks dereference it, so it must exist before any of them run.
     */
    private MemberCardApplyPresenter presenter;


    //------------------------------------------- ui ----------------------------------------
    @Override protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. The layout must be set before ButterKnife.bind looks up the views,
        // and the views must be bound before initViews and before the presenter is attached,
        // because attach receives this view and may call back into methods that use the fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_apply);
        ButterKnife.bind(this);
        initViews();
        initPresenter(savedInstanceState,getIntent());
    }

    @Override protected void onDestroy() {
        // Detached before super.onDestroy so the presenter stops calling back into an activity
        // that is being torn down.
        presenter.detachView(false);
        super.onDestroy();
    }

    private void initViews() {
        ihbTvName.setText(getText(R.string.apply_title_name));
        iaoblCardTipTv.setText(getText(R.string.can_bind));
        iaoblCardBt.setText(getText(R.string.bind_now));
        // The bind section starts hidden and appears only when the presenter calls
        // showBindLayout(true).
        canBindLayout.setVisibility(View.GONE);
    }

    /**
     * Both exits, the header back button and the system back key, call the presenter's showError
     * before the screen closes.
     */
    @OnClick(R.id.ihb_bt_back) public void onClickBack() {
        presenter.showError();
        finish();
    }

    @Override public void onBackPressed() {
        presenter.showError();
        super.onBackPressed();
    }

    @OnClick(R.id.mca_location_layout) public void onClickMBCLocationLayout() {
        presenter.gotoSelectCity();
    }

    @OnClick(R.id.mca_cinema_layout) public void onClickMBCCinemaLayout() {
        presenter.loadCinemas();
    }

    @OnClick(R.id.mca_type_layout) public void onClickMBCTypeLayout() {
        presenter.loadGrades();
    }

    @OnClick(R.id.iaobl_card_bt) public void onClickBind() {
        // The presenter supplies the Intent to start, and this screen does not wait for a result
        // from it.
        startActivity(presenter.nextStep());
    }


    @OnClick(R.id.mca_ensure) public void onClickApply() {
        // The raw field text is passed on unchecked. The presenter validates it and reports
        // problems through callbacks such as passIsEmpty or passIsNotSame, which show a toast and
        // move focus to the field concerned.
        String password = mcaPassEtv.getText().toString();
        String passwordEnsure = mcaEnsurePassEtv.getText().toString();
        String phoneNum = mcaPhone.getText().toString();
        String idCard = mcaId.getText().toString();
        String name = mcaName.getText().toString();
        presenter.submitApply(password,passwordEnsure,phoneNum,idCard,name);
    }


    private void initPresenter(Bundle savedInstanceState, Intent intent) {
        // The null check keeps an existing presenter if this is entered again. attach gets the
        // saved state and the launching Intent so the presenter can restore or read its starting
        // data.
        if(presenter==null) presenter=new com.quanonix.ticket.app.presenter.card.impl.MemberCardApplyPresenter();
        presenter.attach(this,savedInstanceState , intent);
    }



    @Override public Intent getGoToMemberBindIntent() {
        Intent intent=new Intent();
        intent.setClass(this,MemberCardBindActivity.class);
        return intent;
    }

    @Override public void gotoSelectCity() {
        Intent intent=new Intent();
        intent.setClass(this,SelectCityActivity.class);
        startActivityForResult(intent,REQUEST_SELECT_CITY);
    }

    /**
     * Each loading callback opens a dialog that its paired result callbacks dismiss: the obtain,
     * Fail and no-data variants.
     */
    @Override public void loadingCardPreFabricatedDetail() {
        DialogManager.getInstance().showLoading(this,getString(R.string.loading_card_prefabricated_detail),false);
    }


    @Override public void loadingCardPreFabricatedDetailFail(String msg) {
        DialogManager.getInstance().dismissLoading();
        // isEmpty2 decides whether the presenter's message is usable. Otherwise a fixed resource
        // string is shown instead.
        if(!AppUtil.getInstance().isEmpty2(msg)) AppUtil.getInstance().showToast(this,msg);
        else AppUtil.getInstance().showToast(this,getString(R.string.loading_card_prefabricated_detail_fail));
    }

    @Override public void loadingGrades() {
        DialogManager.getInstance().showLoading(this,getString(R.string.loading_card_grades),false);
    }

    @Override public void loadingGradesFail(String msg) {
        DialogManager.getInstance().dismissLoading();
        if(!AppUtil.getInstance().isEmpty2(msg))AppUtil.getInstance().showToast(this,msg);
        else AppUtil.getInstance().showToast(this,getText(R.string.loading_card_grades_fail).toString());
    }

    /**
     * The presenter's Bundle carries the cinema list. Dismissing first keeps the dialog from
     * loadingCinema from staying over the picker.
     */
    @Override public void obtainCinema(Bundle bundle) {
        DialogManager.getInstance().dismissLoading();
        gotoSelectItem(bundle , SelectItemPresenter.CINEMA_FLAG,REQUEST_SELECT_CINEMA);
    }

    @Override public void obtainGrades(Bundle bundle) {
        DialogManager.getInstance().dismissLoading();
        gotoSelectItem(bundle, SelectItemPresenter.GRADE_TYPE_FLAG,REQUEST_SELECT_GRADE);
    }

    /**
     * Cinema and grade choices share SelectItemActivity. The flag extra tells it which list to
     * show, and the request code tells onActivityResult which presenter method gets the chosen
     * index. The caller's bundle is modified in place.
     */
    private void gotoSelectItem(Bundle bundle,String flag,int requestCode) {
        Intent intent=new Intent();
        bundle.putString("flag", flag);
        intent.putExtras(bundle);
        intent.setClass(this,SelectItemActivity.class);
        startActivityForResult(intent, requestCode);
    }

    @Override public void noGradesDate() {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToast(this,getText(R.string.no_grades_data).toString());
    }

    @Override public void loadingCinema() {
        DialogManager.getInstance().showLoading(this,getText(R.string.loading_cinema).toString(),false);
    }

    @Override public void noCinemaData() {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToast(this,getText(R.string.no_cinema_data).toString());
    }

    @Override public void loadingCinemaFail(String msg) {
        DialogManager.getInstance().dismissLoading();
        if(!AppUtil.getInstance().isEmpty2(msg)) AppUtil.getInstance().showToast(this,msg);
        else AppUtil.getInstance().showToast(this,getText(R.string.get_location_fail).toString());
    }

    /**
     * Unlike the loading failures, these validation callbacks dismiss no dialog and only show a
     * toast.
     */
    @Override public void memberCardGradeIsNull() {
        AppUtil.getInstance().showToast(this,getText(R.string.member_card_grade_is_null).toString());
    }

    @Override public void selectCinemaIsNull() {
        AppUtil.getInstance().showToast(this,getString(R.string.cinema_is_null));
    }

    @Override public void selectCityIsNull() {
        AppUtil.getInstance().showToast(this,getString(R.string.city_is_null));
    }

    /**
     * Started for a result so that a RESULT_OK from the confirm screen also finishes this one.
     */
    @Override public void goToApplyConfirm(Bundle bundle) {
        Intent intent=new Intent();
        intent.putExtras(bundle);
        intent.setClass(this,MemberCardConfirmOrderActivity .class);
        startActivityForResult(intent,REQUEST_CONFIRM_ORDER);
    }

    @Override public void memberCardGradeInfoIsNull() {
        AppUtil.getInstance().showToast(this,getString(R.string.member_card_grade_info_is_null));
    }

    @Override public void idCardIsNull() {
        AppUtil.getInstance().showToast(this,getString(R.string.id_card_is_null));
        // Focus moves to the offending field so the user can correct it directly.
        mcaId.requestFocus();
    }

    /**
     * GONE rather than INVISIBLE, so the hidden section takes no space in the layout.
     */
    @Override public void showBindLayout(boolean show) {
        if(show) canBindLayout.setVisibility(View.VISIBLE);
        else canBindLayout.setVisibility(View.GONE);
    }

    @Override public void canApply(boolean can) {
        if(can) ensureBt.setVisibility(View.VISIBLE);
        else    ensureBt.setVisibility(View.GONE);
    }

    @Override public void passIsEmpty() {
        AppUtil.getInstance().showToast(this, getText(R.string.pass_is_empty).toString());
        mcaPassEtv.requestFocus();
    }

    @Override public void passIsSimple() {
        AppUtil.getInstance().showToast(this, getText(R.string.pass_is_simple).toString());
        mcaPassEtv.requestFocus();
    }

    @Override public void passIsNotSame() {
        AppUtil.getInstance().showToast(this, getText(R.string.pass_is_not_same).toString());
        mcaEnsurePassEtv.requestFocus();
    }

    @Override public void phoneNumIsNull() {
        AppUtil.getInstance().showToast(this, getText(R.string.phone_num_is_null).toString());
        mcaPhone.requestFocus();
    }

    @Override public void memberNameIsNull() {
        AppUtil.getInstance().showToast(this, getText(R.string.member_card_name_is_null).toString());
        mcaName.requestFocus();
    }

    @Override public void selectLocation(String text,boolean canSelect) {
        mcaLocationTv.setText(text);
        // setEnabled is called only when the state changes. A disabled row no longer fires its
        // click handler, so the presenter can lock a choice.
        if(mcaLocationLayout.isEnabled()!=canSelect) mcaLocationLayout.setEnabled(canSelect);
    }

    @Override public void selectCienma(String text,boolean canSelect) {
        mcaCinemaTv.setText(text);
        if(mcaCinemaLayout.isEnabled()!=canSelect) mcaCinemaLayout.setEnabled(canSelect);
    }

    @Override public void selectType(String text,boolean canSelect) {
        mcaTypeTv.setText(text);
        if(mcaTypeLayout.isEnabled()!=canSelect)    mcaTypeLayout.setEnabled(canSelect);
    }

    /**
     * Lets the presenter reach the Activity itself through the view interface.
     */
    @Override public Activity getActivity() {
        return this;
    }

    /**
     * Non-null details fill four fields. Three amounts go through PriceFormatter.formatFenString
     * and get the ￥ prefix, and validDate is written only when non-empty, otherwise the earlier
     * text stays. Null clears all four.
     */
    @Override public void obtainMemberCardPreFabrivateDetail(MemberCardDetailVo memberCardDetailVo) {
        DialogManager.getInstance().dismissLoading();
        if(memberCardDetailVo!=null) {
            mcaCardTransactAmtMoneyTv.setText("￥"+ PriceFormatter.getInstance().formatFenString(memberCardDetailVo.getMembershipFee()));
            mcaCardTransactTee.setText("￥"+ PriceFormatter.getInstance().formatFenString(memberCardDetailVo.getCardCost()));
            if(!AppUtil.getInstance().isEmpty2(memberCardDetailVo.getValidDate())) mcaCardEffectiveMonths.setText(memberCardDetailVo.getValidDate());
            mcaCardMinInAmt.setText("￥"+ PriceFormatter.getInstance().formatFenString(memberCardDetailVo.getMinInAmt()));
        }else{
            mcaCardTransactAmtMoneyTv.setText("");
            mcaCardTransactTee.setText("");
            mcaCardEffectiveMonths.setText("");
            mcaCardMinInAmt.setText("");
        }

    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        // saveState returns the bundle handed to super, so whatever the presenter adds is saved
        // along with the view state.
        outState = presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled picker leaves the current selection
        // as it was.
        if(resultCode == RESULT_OK) {
            // A confirmed order ends this screen as well.
            if(requestCode==REQUEST_CONFIRM_ORDER) {
                finish();
            } else if(requestCode==REQUEST_SELECT_CITY){
                presenter.applySelectedCity();
            } else if(requestCode==REQUEST_SELECT_CINEMA){
                // The picker returns its choice as the selectItem extra. When that extra is
                // missing, -1 reaches the presenter.
                presenter.selectCinema(data.getIntExtra("selectItem",-1));
            } else if(requestCode==REQUEST_SELECT_GRADE){
                presenter.loadCardDetail(data.getIntExtra("selectItem",-1));
            }
            super.onActivityResult(requestCode,resultCode,data);
        }
    }
}
