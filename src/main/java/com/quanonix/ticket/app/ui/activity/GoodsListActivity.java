/*
 * Hosts a goods selection screen as the view side of a GoodListPresenter. The presenter drives the
 * loading, error, empty and selection states through the AGoodListVInterface methods here, and the
 * adapter reports each picked or cleared child back through onRangeSet and onRangeCleared. A
 * countdown is shared as the static CountDownManager.activeTimer. This screen starts it only when
 * none is active, binds it to its own time label, and stops it on back navigation or login cancel.
 * Navigation targets arrive from the presenter as bundles, which this activity turns into intents
 * or a timeout dialog.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.GoodListPresenter;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vModel.GoodsGroup;
import com.quanonix.ticket.app.presenter.vInterface.AGoodListVInterface;
import com.quanonix.ticket.app.ui.adapter.GoodListAdapter;
import com.quanonix.ticket.app.ui.callback.OnRangeChangeListener;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.ActionListener;
import com.quanonix.ticket.common.widget.CountDownManager;

import java.util.List;

public class GoodsListActivity extends TicketBaseActivity implements AGoodListVInterface, OnRangeChangeListener, ActionListener {

    @Bind(R.id.ihb_tv_name)
    TextView headerName;
    @Bind(R.id.ifr_error_message)
    TextView errorMesssage;
    @Bind(R.id.times)
    TextView times;
    @Bind(R.id.apl_timeLay)
    ViewGroup timeLay;
    @Bind(R.id.apl_pos_list_expandableListView)
    ExpandableListView goodListExpandableListView;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout refreshLay;
    @Bind(R.id.ifr_refresh_bt)
    Button refreshButton;
    @Bind(R.id.apl_select_pos_text)
    TextView selectPosText;
    @Bind(R.id.apl_select_pos_total_text)
    TextView selectPosTotalText;
    @Bind(R.id.apl_pos_buy_bt)
    Button posBuyBt;

    /**
     * Created in initPresenter only when not already set. Most user actions and lifecycle steps
     * below go through it.
     */
    private GoodListPresenter presenter;
    /**
     * Created on the first showPosList call and updated in place after that.
     */
    GoodListAdapter adapter;
    /**
     * The timeout dialog from backToSeat, kept so onPause can dismiss it.
     */
    private Dialog lockSeatDialog;

    /**
     * Built once in initSpans and applied again to each new total string in setTotalText.
     */
    private AbsoluteSizeSpan smallSizeSpan;
    private AbsoluteSizeSpan largeSizeSpan;
    private ForegroundColorSpan moneyColorSpan;//金额、符号的色值

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_good_list);
        ButterKnife.bind(this);
        // Views must be bound before initViews touches them, and the presenter must be attached
        // before onResume calls startCountDown on it.
        initViews();
        initPresenter(savedInstanceState, getIntent());
        initListeners();
        initSpans();
    }

    private void initViews() {
        // Passing null removes the default expand/collapse indicator from each group.
        goodListExpandableListView.setGroupIndicator(null);
        headerName.setText(getText(R.string.select_good));
    }

    private void initPresenter(Bundle savedInstanceState, Intent intent) {
        if (this.presenter == null) {
            this.presenter = new com.quanonix.ticket.app.presenter.card.impl.GoodListPresenter();
        }
        // Both the saved state and the launching intent go to the presenter, which reads from them
        // what it needs.
        this.presenter.attach(this, savedInstanceState, intent);
    }

    private void initListeners() {
        goodListExpandableListView.setOnScrollListener(new GoodsListScrollListener(this));
    }

    private void initSpans() {
        // Text sizes of 16 dp and 20 dp are converted to pixels here, because this
        // AbsoluteSizeSpan constructor takes a pixel size.
        smallSizeSpan = new AbsoluteSizeSpan(AppUtil.getInstance().dpToPx(16,this));
        largeSizeSpan = new AbsoluteSizeSpan(AppUtil.getInstance().dpToPx(20,this));
        moneyColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.money_text));
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into outState and returns the bundle, which super then
        // saves together with the view hierarchy.
        super.onSaveInstanceState(this.presenter.saveState(outState));
    }

    @Override
    public void onResume() {
        presenter.startCountDown();
        super.onResume();
    }


    @Override
    public void onPause() {
        // The timeout dialog and any loading dialog are dismissed before pausing, so neither stays
        // attached to the paused window.
        if (this.lockSeatDialog != null) {
            this.lockSeatDialog.dismiss();
        }
        DialogManager.getInstance().dismissLoading();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The presenter's view is detached after the base destroy; the false flag is passed on as
        // it stands.
        super.onDestroy();
        this.presenter.detachView(false);
    }

    @OnClick({R.id.ihb_bt_back})
    public void onclickBtBack() {
        // Same exit steps as onBackPressed: the presenter's showEmpty runs, the shared timer is
        // stopped if one exists, and the activity finishes.
        this.presenter.showEmpty();
        if (CountDownManager.activeTimer != null) {
            CountDownManager.activeTimer.stopTimer();
        }
        finish();
    }

    @OnClick({R.id.apl_pos_buy_bt})
    public void onclickBtPosBuy() {
        this.presenter.gotoNextStep();
    }

    @OnClick({R.id.ifr_refresh_bt})
    public void onclickRefreshLay() {
        this.presenter.loadGoods();
    }

    @Override
    public void setPosBuyText(String text) {
        posBuyBt.setText(text);
    }

    @Override
    public void refreshSelectPos(int lockFirst, int lockLast, String totalPrice, List<GoodsGroup> posAreaList, int favoriteCount, int normalCount, String selectedopopList, boolean isNext, boolean isToselect, int maxSelect) {
        // isNext controls only whether the total line is visible; the total text below is
        // refreshed either way.
        if (isNext) {
            selectPosTotalText.setVisibility(View.VISIBLE);
        } else {
            selectPosTotalText.setVisibility(View.GONE);
        }
        setTotalText(totalPrice);
        showPosList(posAreaList, selectedopopList, maxSelect);
        // Scrolls to the given group and child only when asked to, when groups exist and both
        // indices are zero or more. For example, lockFirst of -1 leaves the scroll position
        // unchanged.
        if (isToselect && !AppUtil.getInstance().isEmpty2(posAreaList) && lockFirst >= 0 && lockLast >= 0) {
            goodListExpandableListView.setSelectedChild(lockFirst,lockLast, true);
        }
        updateSelectText(favoriteCount, normalCount);
    }

    @Override
    public void selectTooMuch() {
        showToast(getString(R.string.select_too_much));
    }

    @Override
    public void cantGoToNext(String message) {
        showToast(message);
    }

    //设置总计文字
    private void setTotalText(String totalPrice) {
        // Built by concatenating the label, the money sign and the price formatted by
        // PriceFormatter.
        String totalStr = getString(R.string.goods_total) + getString(R.string.money)+ PriceFormatter.getInstance().formatFenString(totalPrice);
        Spannable spanable = new SpannableString(totalStr);
        spanable.setSpan(smallSizeSpan, 5, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The offsets are fixed, not measured from the resource strings. Colour covers index 5 to
        // the end and the large size covers index 6 to the end. They line up with the sign and the
        // amount only while the label is five characters long and the sign is one.
        spanable.setSpan(moneyColorSpan, 5, totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanable.setSpan(largeSizeSpan,6, totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        selectPosTotalText.setText(spanable);
    }

    private void showPosList(List<GoodsGroup> posAreaList, String selectedopopList, int maxSelect) {
        // The first data set creates the adapter and expands every group once. Later calls replace
        // the groups in the existing adapter and refresh it, so groups are not expanded again on
        // that path.
        if (this.adapter == null) {
            this.adapter = new GoodListAdapter(this, posAreaList, this, selectedopopList, maxSelect);
            goodListExpandableListView.setAdapter(this.adapter);
            for (int i = 0; i < posAreaList.size(); i++) {
                goodListExpandableListView.expandGroup(i);
            }
        } else {
            // selectedopopList is passed on as it stands; loadPosListSuccess sends null here.
            this.adapter.updateGroups(posAreaList, selectedopopList);
            this.adapter.notifyDataSetChanged();
        }
    }

    private void updateSelectText(int favoriteCount, int normalCount) {
        // Example: favoriteCount 2 with normalCount 3 gives select+2+fav_count, a line break, then
        // so_on+3+normal_count. normalCount 3 alone gives select+3+normal_count. Both zero leave
        // the empty string, which clears the label.
        String selectText = "";
        if (favoriteCount > 0) {
            selectText = this.getString(R.string.select) + favoriteCount + this.getString(R.string.fav_count);
            if (normalCount > 0) {
                selectText += "\n" + this.getString(R.string.so_on) + normalCount + this.getString(R.string.normal_count);
            }
        } else if (normalCount > 0) {
            selectText = this.getString(R.string.select) + normalCount + this.getString(R.string.normal_count);
        }
        this.selectPosText.setText(selectText);
    }

    private void showToast(String message) {
        AppUtil.getInstance().showToast(this, message);
    }

    @Override
    public void startCountDownTime(long allTime) {
        timeLay.setVisibility(View.VISIBLE);
        // The timer is static and shared. It is started with allTime only when none is active, so
        // a running timer keeps its remaining time. It is bound to this screen's label on each
        // call.
        if (CountDownManager.activeTimer == null) {
            CountDownManager.ensureStarted(allTime);
        }
        CountDownManager.activeTimer.bind(times, this);
    }

    @Override
    public void loadingPosList() {
        // While loading, the error panel is hidden and the list is shown before the data arrives.
        DialogManager.getInstance().showLoading(this, this.getString(R.string.load_good_list), false);
        refreshLay.setVisibility(View.GONE);
        goodListExpandableListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadPosListSuccess(List<GoodsGroup> posAreaList, int maxSelect) {
        DialogManager.getInstance().dismissLoading();
        // A fresh load passes no preselected items to the adapter.
        this.showPosList(posAreaList, null, maxSelect);
    }

    @Override
    public void loadPosListFail(String message) {
        DialogManager.getInstance().dismissLoading();
        // A message that isEmpty2 treats as empty falls back to the generic failure text.
        if (!AppUtil.getInstance().isEmpty2(message)) {
            errorMesssage.setText(message);
        } else {
            errorMesssage.setText(getString(R.string.get_good_fail));
        }
        refreshLay.setVisibility(View.VISIBLE);
        goodListExpandableListView.setVisibility(View.GONE);
        // Unlike showNoData, the refresh button is visible here, so the user can retry through
        // onclickRefreshLay.
        refreshButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoData() {
        DialogManager.getInstance().dismissLoading();
        errorMesssage.setText(getString(R.string.has_no_good));
        refreshLay.setVisibility(View.VISIBLE);
        goodListExpandableListView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE hides the button but keeps its layout space, so the message
        // does not shift.
        refreshButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFinished() {
        this.presenter.backToSeat();
    }

    @Override
    public void gotoMixPay(Bundle con) {
        Intent intent = new Intent();
        intent.setClass(GoodsListActivity.this, ConfirmOrderActivity.class);
        // The presenter's bundle is forwarded unchanged. This activity is not finished, so it
        // stays on the back stack.
        intent.putExtras(con);
        GoodsListActivity.this.startActivity(intent);
    }

    @Override
    public void gotoGoodsPay(Bundle con) {
        Intent intent = new Intent();
        intent.setClass(GoodsListActivity.this, ConfirmGoodOrderActivity.class);
        intent.putExtras(con);
        GoodsListActivity.this.startActivity(intent);
    }

    @Override
    public void backToSeat(Bundle con) {
        // Stored so onPause can dismiss it. The callback receives the presenter's bundle through
        // GoodsListSeatNavigationCallback.
        this.lockSeatDialog = DialogManager.getInstance().createSwitchDialogWithFlag(this, this.getString(R.string.lock_seat_timeout), this.getString(R.string.i_know), null, new GoodsListSeatNavigationCallback(this, con), false);
        this.lockSeatDialog.show();
    }

    @Override
    public void justBack() {
        this.onBackPressed();
    }

    @Override
    public void loginCancel(Bundle bundle) {
        // Stops the shared timer first. FLAG_ACTIVITY_CLEAR_TOP then returns to a
        // SelectFilmShowActivity already in the task, closing the screens above it, before this
        // one finishes.
        if (CountDownManager.activeTimer != null) {
            CountDownManager.activeTimer.stopTimer();
        }
        Intent intent = new Intent();
        intent.setClass(this, SelectFilmShowActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        GoodsListActivity.this.finish();
    }

    @Override
    public void illegal() {
        AppUtil.getInstance().showToast(this, getString(R.string.illegalValue));
        // Shows the toast first, then leaves through onBackPressed, so the timer is stopped as
        // well.
        this.justBack();
    }

    @Override
    public void selectTooMuchPrivilege() {
        AppUtil.getInstance().showToast(this, getString(R.string.select_too_much_privielge));
    }

    /**
     * Adapter callback for a deselected child; the group and child indices go straight to the
     * presenter.
     */
    @Override
    public void onRangeCleared(int groupPosition, int childPosition) {
        presenter.removeGood(groupPosition, childPosition);
    }

    /**
     * Adapter callback for a selected child; the indices are forwarded in the same way.
     */
    @Override
    public void onRangeSet(int areaIndex, int posIndex) {
        presenter.addGood(areaIndex, posIndex);
    }

    public void onLoadingChanged(boolean isLoading) {

    }

    public void onLoadFinished() {

    }

    @Override
    public void onBackPressed() {
        this.presenter.showEmpty();
        if (CountDownManager.activeTimer != null) {
            CountDownManager.activeTimer.stopTimer();
        }
        finish();
    }

    public void onError(Throwable e, boolean byServer) {

    }

    public void onResult(Object result) {

    }

    public void onProgressChanged(boolean progress) {

    }


}
