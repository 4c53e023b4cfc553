/*
 * Shows a member card's recharge and consumption records as two lists in a ViewSwitcher, with two
 * tab buttons sliding between them. A presenter created and attached in onCreate does the loading
 * and reports back through the AMemberCardRecordVInterface callbacks. Those callbacks hide the
 * loading dialog and then fill a list, show a shared no-data panel, or toast an error. Tab clicks
 * set the button selection, the slide direction and the displayed child, then pass the same index
 * to the presenter, 0 for recharge and 1 for consumption. The presenter is asked to write its
 * state in onSaveInstanceState and is detached in onDestroy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.MemberCardRecordPresenter;
import com.quanonix.ticket.app.presenter.card.impl.MemberCardRecordPresenterImpl;
import com.quanonix.ticket.app.presenter.vInterface.AMemberCardRecordVInterface;
import com.quanonix.ticket.app.presenter.vModel.MemberCardRecordListVo;
import com.quanonix.ticket.app.ui.adapter.MemberCardRecordAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

public class MemberCardRecordActivity extends TicketBaseActivity implements AMemberCardRecordVInterface{


    @Bind(R.id.ihb_tv_name)
    TextView ihbTvName;
    @Bind(R.id.amcr_recharge_layout)
    LinearLayout rechargeLayout;
    @Bind(R.id.amcr_consumer_layout)
    LinearLayout consumerLayout;

    @Bind(R.id.amcr_recharge_record_list)
    ListView amcrRechargeRecordList;
    @Bind(R.id.amcr_consumer_record_list)
    ListView amcrConsumeerRecordList;
    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @Bind(R.id.ifr_refresh_bt)
    Button refreshBt;


    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    @Bind(R.id.amcr_recharge_bt)
    Button recargeBt;
    @Bind(R.id.amcr_consumption_bt)
    Button consumptionBt;

    @Bind(R.id.amcr_view_switch)
    ViewSwitcher viewSwitcher;


    /**
     * Each list has its own adapter, created on the first non-null result for that list and reused
     * afterwards.
     */
    private MemberCardRecordAdapter consumeAdapter;
    private MemberCardRecordAdapter rechargeAdapter;

    /**
     * Loaded once in onCreate; the recharge tab uses in-from-left with out-to-right, and the
     * consumption tab uses the mirror pair.
     */
    private Animation slideInLeft;
    private Animation slideOutLeft;
    private Animation slideInRight;
    private Animation slideOutRight;

    private MemberCardRecordPresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because binding looks up the required
        // views in this layout and fails on any that are missing.
        setContentView(R.layout.activity_member_card_record);
        ButterKnife.bind(this);
        // Recharge starts selected, matching the switcher's first child, index 0, which is the one
        // onClickRechargeRecord shows.
        consumptionBt.setSelected(false);
        recargeBt.setSelected(true);

        initAnimations();
        ihbTvName.setText(this.getString(R.string.member_card_record));
        // Attached last, once every bound field and animation exists.
        this.initPresenter(savedInstanceState, getIntent());

    }

    private void initAnimations(){
        slideInLeft = AnimationUtils.loadAnimation(this,
                R.anim.translate_in_from_left);
        slideInRight = AnimationUtils.loadAnimation(this,
                R.anim.translate_in_from_right);
        slideOutLeft = AnimationUtils.loadAnimation(this,
                R.anim.translate_out_from_left);
        slideOutRight = AnimationUtils.loadAnimation(this,
                R.anim.translate_out_from_right);
    }

    /*
    * 初始化presenter
    * */
    private void initPresenter(Bundle savedInstanceState, Intent intent){
        // onCreate runs on a fresh instance, so the presenter is created here each time; the null
        // check only keeps an existing one.
        if(presenter == null){
            presenter = new MemberCardRecordPresenterImpl();
        }
        presenter.attach(this, savedInstanceState, intent);
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefresh(){

        // A record count of 0 leads to loadMore and any other count to refresh; both no-data
        // callbacks hide this button.
        if(presenter.recordCount() == 0){
            presenter.loadMore();
        } else {
            presenter.refresh();
        }
    }

    @OnClick(R.id.amcr_consumption_bt)
    public void onClickConsumtionRecord(){
        consumptionBt.setSelected(true);
        recargeBt.setSelected(false);
        // Animations are set before setDisplayedChild because the switcher applies the ones
        // current at the moment of the switch.
        viewSwitcher.setInAnimation(slideInRight);
        viewSwitcher.setOutAnimation(slideOutLeft);
        // Index 1 must match both the consumption list's position in the switcher and the
        // presenter's index for this tab. The call runs on each click, including when this tab is
        // already shown.
        viewSwitcher.setDisplayedChild(1);
        presenter.onItemSelected(1);
    }

    @OnClick(R.id.amcr_recharge_bt)
    public void onClickRechargeRecord(){
        recargeBt.setSelected(true);
        consumptionBt.setSelected(false);
        viewSwitcher.setInAnimation(slideInLeft);
        viewSwitcher.setOutAnimation(slideOutRight);
        // Index 0 is the recharge list, mirroring onClickConsumtionRecord.
        viewSwitcher.setDisplayedChild(0);
        presenter.onItemSelected(0);

    }

    @OnClick(R.id.ihb_bt_back)
    public void onClickBack(){
        this.finish();
    }


    @Override
    public void initViewData(String showType) {
        //没做任何事
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter's view before teardown so late results are not pushed into a
        // destroyed view.
        presenter.detachView(false);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes into the bundle and returns it; super then adds the view state to
        // that returned bundle.
        outState = presenter.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void loadingMemberCardRecord() {
        // Uses the same message as loadingMemberCardRechargeRecord, so both tabs show one loading
        // text.
        DialogManager.getInstance().showLoading(this, getText(R.string.loading_member_card_record).toString(), true);
    }

    @Override
    public void loadMemberCardRecordFail(String errorMessage) {
        DialogManager.getInstance().dismissLoading();
        // A non-empty message from the presenter is shown as is; otherwise the generic
        // load-failure string is used. Layout visibility is left unchanged.
        if(!AppUtil.getInstance().isEmpty2(errorMessage)){
            AppUtil.getInstance().showToast(this, errorMessage);
        } else {
            AppUtil.getInstance().showToast(this, getText(R.string.load_member_card_record_fail).toString());
        }
    }

    @Override
    public void loadMemberCardRecordSuccess(MemberCardRecordListVo memberCardRecordListVo) {
        DialogManager.getInstance().dismissLoading();
        // Showing the consumer list hides the shared refresh panel, which also hides any no-data
        // text set for the recharge tab.
        consumerLayout.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);
        bindConsumeRecords(memberCardRecordListVo);
    }

    private void bindConsumeRecords(MemberCardRecordListVo memberCardRecordListVo){
        // If the first result is null, no adapter is created and the list stays empty until a
        // non-null result arrives.
        if(consumeAdapter == null){
            if(memberCardRecordListVo != null){

                consumeAdapter = new MemberCardRecordAdapter(this, memberCardRecordListVo.records);
                amcrConsumeerRecordList.setAdapter(consumeAdapter);

            }

        } else if(memberCardRecordListVo != null){
            // A null result here is ignored, as on the recharge path.
            consumeAdapter.setRecords(memberCardRecordListVo.records);
            // notifyDataSetChanged makes the ListView re-read the adapter after its records were
            // replaced.
            consumeAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void loadMemberCardRechargeRecordSuccess(MemberCardRecordListVo memberCardRecordListVo) {
        DialogManager.getInstance().dismissLoading();
        rechargeLayout.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);
        bindRechargeRecords(memberCardRecordListVo);
    }

    private void bindRechargeRecords(MemberCardRecordListVo memberCardRecordListVo){
        // Gives the same outcome as bindConsumeRecords with the checks nested the other way: null
        // results are dropped, and the first non-null one creates the adapter.
        if(memberCardRecordListVo != null){
            if(rechargeAdapter == null){
                rechargeAdapter = new MemberCardRecordAdapter(this, memberCardRecordListVo.records);
                amcrRechargeRecordList.setAdapter(rechargeAdapter);
            } else {
                rechargeAdapter.setRecords(memberCardRecordListVo.records);
                rechargeAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void loadMemberCardRecordNoData() {
        DialogManager.getInstance().dismissLoading();
        // ifrErrorMessage and ifrRefreshLayout are shared by both tabs, so this text replaces the
        // recharge tab's no-data text.
        consumerLayout.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(getText(R.string.load_member_card_record_no_data));
        // Nothing in this class makes refreshBt visible again, so after a no-data result the
        // refresh button stays hidden.
        refreshBt.setVisibility(View.GONE);
    }

    @Override
    public void loadingMemberCardRechargeRecord() {
        DialogManager.getInstance().showLoading(this, getText(R.string.loading_member_card_record).toString(), true);
    }

    @Override
    public void loadMemberCardRechargeRecordNoData() {
        DialogManager.getInstance().dismissLoading();
        rechargeLayout.setVisibility(View.GONE);
        // Shares the panel with the consumption tab; a later consumption success hides this
        // message too.
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText(getText(R.string.load_member_card_recharge_record_no_data));
        refreshBt.setVisibility(View.GONE);
    }
}
