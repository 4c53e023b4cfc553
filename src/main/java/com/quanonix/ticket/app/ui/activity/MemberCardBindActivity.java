/*
 * Drives the screen where a user binds an existing member card by showing views and forwarding
 * taps to a MemberCardBindPresenter. The activity implements AMemberCardBindVInterface, whose
 * methods the presenter can call once attachView hands it this activity; they toggle field
 * visibility, show loading dialogs and toasts, or open other screens. onCreate must lay out and
 * bind views before setting texts and attaching the presenter, and onDestroy detaches it. City and
 * cinema choices go out through startActivityForResult with two request codes and come back in
 * onActivityResult, which passes them to the presenter. The presenter also writes its own entries
 * into the saved-instance bundle.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.MemberCardBindPresenter;
import com.quanonix.ticket.app.presenter.base.SelectItemPresenter;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardBindVInterface;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

public class MemberCardBindActivity extends TicketBaseActivity implements AMemberCardBindVInterface
{
    /**
     * Request codes that tell onActivityResult which screen returned: 101 for SelectCityActivity
     * and 102 for SelectItemActivity.
     */
    private final int requestCodeSelectCity  = 101;
    private final int requestCodeSelectItem  = 102;

    @Bind(R.id.ihb_tv_name)
    TextView                ihbTvName;
    @Bind(R.id.amcb_location_tv)
    TextView                amcbLocationTv;
    @Bind(R.id.amcb_cinema_tv)
    TextView                amcbCinemaTv;
    @Bind(R.id.amcb_cinema_layout)
    RelativeLayout          amcbCinemaLayout;
    @Bind(R.id.amcb_member_card_num)
    EditText                amcbMemberCardNum;
    @Bind(R.id.amcb_password)
    EditText                amcbPassword;
    @Bind(R.id.amcb_name)
    EditText                ambcName;
    @Bind(R.id.amcb_id)
    EditText                amcbId;
    @Bind(R.id.amcb_phone)
    EditText                amcbPhone;
    @Bind(R.id.amcb_apply_layout)
    LinearLayout            amcbApplyLayout;
    @Bind(R.id.iaobl_card_tip_tv)
    TextView                iaoblCardTipTv;
    @Bind(R.id.iaobl_card_bt)
    TextView                iaoblCardBt;
    @Bind(R.id.amcb_member_name_layout)
    LinearLayout            memberName;
    @Bind(R.id.amcb_mobile_layout)
    LinearLayout            mobile;
    @Bind(R.id.amcb_idcard_layout)
    LinearLayout            idcard;
    @Bind(R.id.amcb_ensure)
    Button                  ensureBt;

    /**
     * Created in initPresenter. Every click handler, onSaveInstanceState and onDestroy dereference
     * it, so they all rely on onCreate having run first.
     */
    private MemberCardBindPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Order matters here. The layout must be set before ButterKnife.bind can find the views,
        // and setStaticTexts writes into bound fields, so it would hit null fields if it were
        // moved above bind.
        setContentView(R.layout.activity_member_card_bind);
        ButterKnife.bind(this);

        setStaticTexts();

        // The presenter receives both the saved state and the launching intent, so it sees the
        // restored bundle after recreation as well as the launch extras.
        initPresenter(savedInstanceState, getIntent());
    }

    @Override
    protected void onDestroy()
    {
        // The presenter is detached before super.onDestroy, while the views are still intact.
        presenter.detachView(false);
        super.onDestroy();
    }

    private void setStaticTexts()
    {
        ihbTvName.setText(getText(R.string.bind_member_card));

        iaoblCardTipTv.setText(getText(R.string.can_apply));
        iaoblCardBt.setText(getText(R.string.apply_now));
    }

    private void initPresenter(Bundle savedInstanceState, Intent i)
    {
        // The null check keeps an existing presenter. The instance created is the card.impl class,
        // while the field is typed as base.MemberCardBindPresenter.
        if (presenter == null)
        {
            presenter = new com.quanonix.ticket.app.presenter.card.impl.MemberCardBindPresenter();
        }

        presenter.attachView(this, savedInstanceState, i);
    }

    @OnClick(R.id.ihb_bt_back)
    public void onClickBack()
    {
        // presenter.showSuccess runs before finish, while the activity is still running.
        presenter.showSuccess();
        finish();
    }

    @OnClick(R.id.amcb_location_layout)
    public void onClickMBCLocationLayout()
    {
        presenter.gotoSelectCity();
    }

    @OnClick(R.id.amcb_cinema_layout)
    public void onClickMBCCinemaLayout()
    {
        presenter.loadCinemas();
    }

    @OnClick(R.id.iaobl_card_bt)
    public void onClickApply()
    {
        // setFlags replaces any flags the presenter already put on the intent.
        // FLAG_ACTIVITY_CLEAR_TOP makes Android finish the activities above an existing instance
        // of the target in this task instead of stacking a new copy on top.
        Intent i = presenter.nextStep();
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @OnClick(R.id.amcb_ensure)
    public void onClickEnsureBind()
    {
        // Reads all five inputs as strings, in the order card number, password, name, id, phone,
        // even when their layouts are hidden. Checking them is left to submitBind.
        presenter.submitBind(amcbMemberCardNum.getText().toString(), amcbPassword.getText().toString(), ambcName.getText().toString(), amcbId.getText().toString(), amcbPhone.getText().toString());
    }

    @Override
    public void showApplyLayout(boolean isShow)
    {
        // Uses GONE rather than INVISIBLE, so a hidden layout takes no space. showMemberName,
        // showMobile and showIdCard follow the same pattern for their layouts.
        if (isShow)
        {
            amcbApplyLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            amcbApplyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMemberName(boolean isShow) {
        if (isShow)
        {
            memberName.setVisibility(View.VISIBLE);
        }
        else
        {
            memberName.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMobile(boolean isShow) {
        if (isShow)
        {
            mobile.setVisibility(View.VISIBLE);
        }
        else
        {
            mobile.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIdCard(boolean isShow) {

        if (isShow)
        {
            idcard.setVisibility(View.VISIBLE);
        }
        else
        {
            idcard.setVisibility(View.GONE);
        }
    }

    @Override
    public void gotoSelectCity() {
        Intent i = new Intent();
        i.setClass(this, SelectCityActivity.class);
        startActivityForResult(i, requestCodeSelectCity);
    }

    @Override
    public void canBind(boolean isCan) {
        // Hiding ensureBt removes the only view wired to onClickEnsureBind on this screen.
        if (isCan)
        {
            ensureBt.setVisibility(View.VISIBLE);
        }
        else
        {
            ensureBt.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadingCinema() {
        // Opens the shared DialogManager loading dialog. loadingCinemaFail, noCinemaData and
        // obtainCinema each dismiss it, so every outcome of the cinema load closes it.
        DialogManager.getInstance().showLoading(this, getText(R.string.loading_cinema).toString(), false);
    }

    @Override
    public void loadingCinemaFail(String s) {
        DialogManager.getInstance().dismissLoading();
        // Shows the given message unless AppUtil.isEmpty2 reports it empty, and otherwise falls
        // back to the get_cinema_fail text. bindFail uses the same rule with bind_fail.
        if (!AppUtil.getInstance().isEmpty2(s))
        {
            AppUtil.getInstance().showToast(this, s);
        }
        else
        {
            AppUtil.getInstance().showToast(this, getText(R.string.get_cinema_fail).toString());
        }
    }

    @Override
    public void noCinemaData() {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToast(this, getText(R.string.no_cinema_data).toString());
    }

    @Override
    public void obtainCinema(Bundle b) {
        DialogManager.getInstance().dismissLoading();
        // The presenter's bundle becomes the extras for SelectItemActivity, tagged with
        // CINEMA_FLAG, and the pick returns under requestCodeSelectItem.
        startSelectItemActivity(b, SelectItemPresenter.CINEMA_FLAG, requestCodeSelectItem);
    }


    private void startSelectItemActivity(Bundle b, String flag, int requestCode)
    {
        Intent i = new Intent();
        // The flag is written into the caller's bundle b itself before putExtras copies its
        // entries into the intent, so b is changed as a side effect.
        b.putString("flag", flag);
        i.putExtras(b);
        i.setClass(this, SelectItemActivity.class);
        startActivityForResult(i, requestCode);
    }

    @Override
    public void memberCardNumIsEmpty() {
        AppUtil.getInstance().showToast(this, getText(R.string.member_card_num_is_empty).toString());
        // Each validation callback shows a toast and moves focus to the field it names, leaving
        // the cursor on the input to correct.
        amcbMemberCardNum.requestFocus();
    }

    @Override
    public void passIsEmpty() {
        AppUtil.getInstance().showToast(this, getText(R.string.pass_is_empty).toString());
        amcbPassword.requestFocus();
    }

    @Override
    public void passIsSimple() {
        AppUtil.getInstance().showToast(this, getString(R.string.pass_is_simple));
        amcbPassword.requestFocus();
    }

    @Override
    public void needMemberName() {
        AppUtil.getInstance().showToast(this, getString(R.string.need_name));
        ambcName.requestFocus();
    }

    @Override
    public void binding() {
        DialogManager.getInstance().showLoading(this, getText(R.string.binding).toString(), false);
    }

    @Override
    public void needIdCarNum() {
        AppUtil.getInstance().showToast(this, getString(R.string.need_id_card));
        amcbId.requestFocus();
    }

    @Override
    public void needPhone() {
        AppUtil.getInstance().showToast(this, getString(R.string.need_phone));
        amcbPhone.requestFocus();
    }

    @Override
    public void bindSuccess() {
        DialogManager.getInstance().dismissLoading();
        AppUtil.getInstance().showToast(this, getText(R.string.bind_success).toString());
        // RESULT_OK is set before finish so that an activity which started this one for a result
        // sees that the bind succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void bindFail(String s) {
        DialogManager.getInstance().dismissLoading();
        if (!AppUtil.getInstance().isEmpty2(s))
        {
            AppUtil.getInstance().showToast(this, s);
        }
        else
        {
            AppUtil.getInstance().showToast(this, getText(R.string.bind_fail).toString());
        }
    }

    @Override
    public void selectLocation(String location) {
        amcbLocationTv.setText(location);
    }

    @Override
    public void selectCienma(String cienma) {
        amcbCinemaTv.setText(cienma);
    }

    @Override
    public Intent getGoToApplyIntentBase()
    {
        // Returns a bare explicit intent for MemberCardApplyActivity, with no extras or flags.
        Intent i = new Intent();
        i.setClass(this, MemberCardApplyActivity.class);
        return i;
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // The presenter writes its state into outState and returns the bundle that super then
        // saves, so the presenter's entries sit alongside the framework's view state.
        super.onSaveInstanceState(presenter.saveState(outState));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results other than RESULT_OK are ignored entirely, and super.onActivityResult runs only
        // on the RESULT_OK path.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == requestCodeSelectCity)
            {
                // The city result's data is not read here; applySelectedCity takes no arguments.
                presenter.applySelectedCity();
            }
            else if (requestCode == requestCodeSelectItem)
            {
                // The chosen position arrives as the int extra selectItem. If that extra is
                // missing, -1 is passed to selectCinema.
                presenter.selectCinema(data.getIntExtra("selectItem", -1));
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


}
