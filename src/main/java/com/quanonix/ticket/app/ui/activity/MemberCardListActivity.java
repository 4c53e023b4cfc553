/*
 * Shows the user's member cards and hands each decision to a MemberCardListPresenter: onCreate
 * binds the views, installs the list listeners and attaches the presenter, and every onResume asks
 * it to refresh. The presenter answers through the AMemberCardListVInterface methods, which switch
 * the screen between a loading dialog, the card list, and a refresh panel carrying an error or
 * empty message. Apply, bind and recharge screens open with intents the presenter returns, while
 * the intro screen is started directly. Input from the pay password dialog is forwarded to the
 * presenter, and the barcode and password dialogs are dismissed on pause.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.MemberCardListPresenter;
import com.quanonix.ticket.app.presenter.card.impl.MemberCardListPresenterImpl;
import com.quanonix.ticket.app.presenter.payment.loader.PresenterLoader;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardListVInterface;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.adapter.CodesPageAdapter;
import com.quanonix.ticket.app.ui.adapter.MemberCardAdapter;
import com.quanonix.ticket.app.ui.callback.OnShowHideListener;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.pay.PasswordDialogFactory;
import com.quanonix.ticket.common.pay.callback.PasswordInputCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.HashMap;
import java.util.List;

public class MemberCardListActivity extends TicketBaseActivity implements AMemberCardListVInterface, PasswordInputCallback {

    @Bind(R.id.ihwrt_tv_name)
    TextView ihwrtTvName;
    @Bind(R.id.ihwrt_right_tv)
    TextView ihwrtRightTv;
    @Bind(R.id.amcl_member_card_list)
    ListView amclMemberCardList;
    @Bind(R.id.amcl_apply_bt)
    Button applyBt;


    @Bind(R.id.ifr_refresh_layout)
    LinearLayout refreshLayout;
    @Bind(R.id.ifr_refresh_bt)
    Button refreshButton;
    @Bind(R.id.ifr_error_message)
    TextView errorMessageTv;

    MemberCardAdapter memberCardAdapter;

    /**
     * Built in initListeners and passed to the adapter the first time cards are shown, so it must
     * exist before the presenter delivers a list.
     */
    private OnShowHideListener itemCallback;

    /**
     * The barcode adapter and both dialogs are created on first use and kept for reuse; onPause
     * dismisses the dialogs and recycles the adapter's bitmaps.
     */
    private CodesPageAdapter barcodeAdapter;
    private Dialog barcodeDialog;
    private Dialog payPasswordDialog;
    MemberCardListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_card_list);
        ButterKnife.bind(this);
        initListeners();
        // Listeners are installed first so that itemCallback is set before the presenter, attached
        // here with the saved state and launch intent, can report cards.
        initPresenter(savedInstanceState, getIntent());
    }


    @Override
    public void initViewData(boolean isList, boolean isReloading, int textId) {
        ihwrtTvName.setText(getText(textId));
        if (!isReloading) {
            ihwrtRightTv.setVisibility(View.GONE);
        } else {
            ihwrtRightTv.setText(getText(R.string.bind_card));
        }

        if (isList) {
            addApplyFooter();
        } else {
            applyBt.setVisibility(View.GONE);
        }
    }

    private void initListeners() {
        amclMemberCardList.setOnItemClickListener(new MemberCardListItemClickListener(this));
        amclMemberCardList.setOnScrollListener(new MemberCardListScrollListener(this));
        itemCallback = new MemberCardListItemActionCallback(this);
    }

    @Override
    public void popupInputPassWindow(String memberCardId) {
        payPasswordDialog = PasswordDialogFactory.getInstance().createPasswordDialog(this, memberCardId, true, this);
        payPasswordDialog.show();
    }

    @Override
    public void popBarcodeDialog(String memberCardId, String unionId, String outerId) {
        HashMap<String, String> cardMap = new HashMap<>();
        cardMap.put(unionId + "-" + outerId, memberCardId);
        if (null == barcodeAdapter) {
            barcodeAdapter = new CodesPageAdapter(this, cardMap);
        } else {
            barcodeAdapter.setCodeMap(cardMap);
        }
        if (null == barcodeDialog) {
            barcodeDialog = DialogManager.getInstance().createTicketCodeDialog(this, false, barcodeAdapter);
        }
        barcodeDialog.show();
    }

    private void initPresenter(Bundle savedInstanceState, Intent intent) {
        // Keeps an existing presenter rather than building a new one, then attaches this view to
        // it.
        if (null == presenter) {
            presenter = new MemberCardListPresenterImpl();
        }
        presenter.attach(this, savedInstanceState, intent);
    }

    @Override
    public void onResume() {
        // Runs on every resume, including the first one after onCreate, so the list is requested
        // again whenever the screen comes back to the front.
        presenter.refresh();
        super.onResume();
    }

    @Override
    public void onPause() {
        DialogManager.getInstance().dismissLoading();
        if (payPasswordDialog != null) {
            payPasswordDialog.dismiss();
        }
        // Bitmaps are recycled before the dialog that shows them is dismissed; a later
        // popBarcodeDialog gives the same adapter a new code map.
        if (barcodeAdapter != null) {
            barcodeAdapter.recycleBitmaps();
        }
        if (barcodeDialog != null) {
            barcodeDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView(false);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into outState and returns the bundle that is then passed
        // on for saving.
        super.onSaveInstanceState(presenter.saveState(outState));
    }

    @OnClick(R.id.ihwrt_bt_back)
    public void onClickBack() {
        this.finish();
    }

    @OnClick(R.id.amcl_apply_bt)
    public void onClickApplyMemberCard() {
        Intent intent = presenter.openApply();
        startActivity(intent);
    }


    @OnClick(R.id.ihwrt_right_tv)
    public void onClickBindMemberCard() {
        Intent intent = presenter.openBind();
        startActivity(intent);
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshData() {
        presenter.refresh();
    }

    @Override
    public void loadingMemberCardList() {

        DialogManager.getInstance().showLoading(this, getText(R.string.loading_member_card_list).toString(), false);
    }

    @Override
    public void loadMemberCardListSuccess(List<MemberCardVo> cards, String presenterClass) {
        DialogManager.getInstance().dismissLoading();
        refreshLayout.setVisibility(View.GONE);
        amclMemberCardList.setVisibility(View.VISIBLE);
        showMemberCards(cards, presenterClass);

    }

    private void showMemberCards(List<MemberCardVo> cards, String presenterClass) {
        applyBt.setVisibility(View.GONE);
        // Chooses the adapter mode: 0 when the presenter class name equals
        // MEMBER_CARD_PRESENTER_CLASS, 1 for any other name, including null.
        int index = 1;
        if (PresenterLoader.MEMBER_CARD_PRESENTER_CLASS.equals(presenterClass)) {
            index = 0;
        }
        // The first result creates and attaches the adapter; later refreshes swap the cards and
        // mode in place and notify the list.
        if (null == memberCardAdapter) {
            memberCardAdapter = new MemberCardAdapter(this, cards, itemCallback, index);
            amclMemberCardList.setAdapter(memberCardAdapter);

        } else {
            memberCardAdapter.setCards(cards, index);
            memberCardAdapter.notifyDataSetChanged();
        }
    }

    private void addApplyFooter() {
        // This local button shadows the applyBt field; the field is the fixed button in the
        // layout, while this one lives in the list footer.
        Button applyBt = new Button(this);
        LinearLayout footerLayout = new LinearLayout(this);
        applyBt.setBackgroundResource(R.drawable.bt_next_selector);
        applyBt.setText(getString(R.string.apply_more_member_card));
        applyBt.setTextSize(20f);
        applyBt.setTextColor(getResources().getColor(R.color.white));
        // The button fills the width at 45dp high; the footer wrapper uses AbsListView layout
        // params because it is added to a ListView, and is padded 4dp at the sides, 5dp at the top
        // and 16dp at the bottom.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.getInstance().dpToPx(45, this));
        applyBt.setLayoutParams(buttonLayoutParams);
        int padding = AppUtil.getInstance().dpToPx(4, this);
        footerLayout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        footerLayout.setPadding(padding, AppUtil.getInstance().dpToPx(5, this), padding, AppUtil.getInstance().dpToPx(16, this));
        footerLayout.addView(applyBt);
        applyBt.setOnClickListener(new ApplyMemberCardClickListener(this));

        amclMemberCardList.addFooterView(footerLayout);
    }


    @Override
    public void loadMemberCardListNodata(boolean isList) {
        DialogManager.getInstance().dismissLoading();

        // With no cards, the fixed apply button appears only in list mode, and the refresh button
        // is made INVISIBLE rather than GONE so it keeps its place while offering no retry.
        if (isList) {
            applyBt.setVisibility(View.VISIBLE);
        }
        refreshLayout.setVisibility(View.VISIBLE);
        amclMemberCardList.setVisibility(View.GONE);
        refreshButton.setVisibility(View.INVISIBLE);
        errorMessageTv.setText(getText(R.string.no_member_card));
    }

    @Override
    public void loadMemberCardListFail(String message, boolean isList) {
        DialogManager.getInstance().dismissLoading();
        if (isList) {
            applyBt.setVisibility(View.VISIBLE);
        }
        refreshLayout.setVisibility(View.VISIBLE);
        amclMemberCardList.setVisibility(View.GONE);
        refreshButton.setVisibility(View.VISIBLE);
        // A message that isEmpty2 treats as empty falls back to the generic failure text; the
        // refresh button stays visible so the list can be reloaded.
        if (!AppUtil.getInstance().isEmpty2(message)) {
            errorMessageTv.setText(message);
        } else {
            errorMessageTv.setText(getText(R.string.load_member_card_list_fail));
        }
    }

    @Override
    public void loadingMemberCard() {

        DialogManager.getInstance().showLoading(this, getText(R.string.loading_member_card).toString(), false);

    }

    @Override
    public void loadMemberCardSuccess(MemberCardVo memberCardDetialVo) {
        DialogManager.getInstance().dismissLoading();
        // Once the card has loaded, the presenter builds the recharge intent that is started here.
        Intent intent = presenter.openRecharge();
        startActivity(intent);
    }

    @Override
    public void loadMemberCardFail(String message) {

        DialogManager.getInstance().dismissLoading();
        if (!AppUtil.getInstance().isEmpty2(message)) {
            AppUtil.getInstance().showToast(this, message);
        } else {
            AppUtil.getInstance().showToast(this, getText(R.string.load_member_card_fail).toString());
        }

    }

    @Override
    public Intent getGotoMemberCardDetailIntent() {

        Intent intent = new Intent();
        intent.setClass(this, MemberCardDetailActivity.class);
        return intent;
    }

    @Override
    public Intent getGoToMemberCardApplyIntent() {

        Intent intent = new Intent();
        intent.setClass(this, MemberCardApplyActivity.class);
        return intent;
    }

    @Override
    public Intent getGoToMemberCardBindIntent() {

        Intent intent = new Intent();
        intent.setClass(this, MemberCardBindActivity.class);
        return intent;
    }

    @Override
    public void loginCancel() {
        // Calls the base back handling directly, so a cancelled login leaves the screen as a back
        // press would.
        super.onBackPressed();
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void gotoMemberCardIntro(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(this, MemberCardIntroActivity.class);
        startActivity(intent);

    }

    @Override
    public void intputPass(String pass) {
        // Password text from the pay dialog is handed to the presenter through onFilterChanged.
        presenter.onFilterChanged(pass);
    }

    @Override
    public void rememberPass(boolean rememberPass) {
        // The remember-password flag is passed on through setRefreshing.
        presenter.setRefreshing(rememberPass);
    }

    @Override
    public void cancel() {
    }
}
