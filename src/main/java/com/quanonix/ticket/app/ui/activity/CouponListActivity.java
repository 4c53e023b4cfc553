/*
 * Screen that lists the user's coupons in a pull-to-refresh list and hands all loading to a
 * presenter, which reports back through the view-interface methods. onCreate inflates the layout,
 * binds the views, and creates and attaches the presenter. The presenter then reports a list, an
 * empty result or a failure, and each of those callbacks dismisses the loading dialog, stops the
 * swipe spinner and switches between the list and the error panel with its retry button. Swipe and
 * retry gestures go to the presenter's setRefreshing, and onDestroy detaches the presenter.
 */
package com.quanonix.ticket.app.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.CouponListPresenter;
import com.quanonix.ticket.app.presenter.vInterface.ACouponListVInterface;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;
import com.quanonix.ticket.app.ui.adapter.CouponListAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

public class CouponListActivity extends TicketBaseActivity implements SwipeRefreshLayout.OnRefreshListener,ACouponListVInterface  {
    @Bind(R.id.acl_swipe_refresh)
    SwipeRefreshLayout aclSwipeRefresh;
    @Bind(R.id.acl_coupon_list)
    ListView aclCouponList;
    @Bind(R.id.ihb_tv_name)
    TextView tvName;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout refreshLayout;
    @Bind(R.id.ifr_error_message)
    TextView errorMessage;
    /**
     * Created in initViews during onCreate.
     */
    private CouponListPresenter presenter;
    /**
     * Created lazily on the first refreshAdapter call and reused after that.
     */
    private CouponListAdapter adapter;

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickFailRefresh(){
        presenter.setRefreshing(false);
    }

    @OnClick(R.id.ihb_bt_back)
    public void onClickBack(){
        if(presenter != null){
            presenter.loadData();
        }
        finish();
    }

    /**
     * Treats the system back key like the header back button: it asks the presenter to load data
     * when one exists, then finishes without calling super.
     */
    @Override
    public void onBackPressed() {
        if(presenter != null){
            presenter.loadData();
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_list);
        // Binding must come before initViews, which uses aclSwipeRefresh and tvName.
        ButterKnife.bind(this);
        initViews(savedInstanceState);
    }

    private void initViews(Bundle savedInstanceState){
        aclSwipeRefresh.setOnRefreshListener(this);
        aclSwipeRefresh.setColorSchemeResources(R.color.primaryColor);

        // The concrete presenter from the card.impl package is held through the base
        // CouponListPresenter type; attach receives this activity as its view, along with the
        // saved state and the launching intent.
        presenter = new com.quanonix.ticket.app.presenter.card.impl.CouponListPresenter();
        presenter.attach(this, savedInstanceState, getIntent());
        tvName.setText(getString(R.string.card_coupon));
    }


    public void onRequestStart() {

    }

    @Override
    public void showError(Throwable error, boolean isCache) {

    }

    public void onSuccess(Object obj) {

    }

    /**
     * The blocking loading dialog appears only for a normal load; when isErrorLoading is true,
     * nothing is shown here.
     */
    @Override
    public void showLoading(boolean isErrorLoading) {
        if(!isErrorLoading){
            DialogManager.getInstance().showLoading(this,getString(R.string.get_coupons),false);
        }
    }

    @Override
    public void showLoadingView(boolean isLoading) {

    }

    /**
     * Hides the list and shows the error panel with the message; showToastOrResource receives both
     * the message and R.string.get_coupons_fail.
     */
    @Override
    public void loadCouponFail(String errorInfo){
        DialogManager.getInstance().dismissLoading();
        aclSwipeRefresh.setRefreshing(false);
        refreshLayout.setVisibility(View.VISIBLE);
        aclSwipeRefresh.setVisibility(View.GONE);
        errorMessage.setText(errorInfo);
        AppUtil.getInstance().showToastOrResource(this, errorInfo, R.string.get_coupons_fail);
    }

    /**
     * Reverses the failure and empty layouts by showing the list again. The first call builds the
     * adapter and attaches it to the ListView; later calls replace the adapter's coupons and
     * notify it, so the same adapter instance is redrawn.
     */
    @Override
    public void refreshAdapter(List<CouponVo> smallVoList) {
        DialogManager.getInstance().dismissLoading();
        refreshLayout.setVisibility(View.GONE);
        aclSwipeRefresh.setVisibility(View.VISIBLE);
        aclSwipeRefresh.setRefreshing(false);
        if(adapter == null) {
            adapter = new CouponListAdapter(this, smallVoList);
            aclCouponList.setAdapter(adapter);
        }else{
            adapter.setCoupons(smallVoList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * An empty result reuses the failure layout, with the has_not_coupon text in place of a server
     * message, and shows no toast.
     */
    @Override
    public void emptyCoupon() {
        DialogManager.getInstance().dismissLoading();
        aclSwipeRefresh.setRefreshing(false);
        aclSwipeRefresh.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        errorMessage.setText(getString(R.string.has_not_coupon));
    }

    /**
     * Pull-to-refresh passes true to the presenter, while the retry button passes false.
     */
    @Override
    public void onRefresh() {
        presenter.setRefreshing(true);
    }

    /**
     * Stops the swipe spinner and dismisses the shared loading dialog before super.onPause.
     */
    @Override
    public void onPause() {
        aclSwipeRefresh.setRefreshing(false);
        DialogManager.getInstance().dismissLoading();
        super.onPause();
    }

    /**
     * Detaches the presenter, passing false, before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        presenter.detachView(false);
        super.onDestroy();
    }
}
