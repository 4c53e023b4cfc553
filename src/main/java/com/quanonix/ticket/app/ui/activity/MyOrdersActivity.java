/*
 * Shows the user's orders in two tabs, paid and awaiting payment, held in a ViewSwitcher. A shared
 * error panel replaces the switcher on failure or when there are no orders. onCreate binds the
 * views, selects the paid tab, hooks the list item listeners and attaches a MyOrdersPresenterImpl,
 * which drives the screen through the AMyOrdersVInterface callbacks such as receivePaidOrders,
 * receiveUnpaidOrders, loadMyOrdersfail and noOrders. Tab clicks, retry and onResume call
 * setRefreshing for the paid tab and setLoadMore for the unpaid one. The presenter writes its
 * state into the saved-instance bundle, and its view is detached in onDestroy.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.base.MyOrdersPresenter;
import com.quanonix.ticket.app.presenter.card.impl.MyOrdersPresenterImpl;
import com.quanonix.ticket.app.presenter.vInterface.AMyOrdersVInterface;
import com.quanonix.ticket.app.presenter.vModel.OrderVo;
import com.quanonix.ticket.app.ui.adapter.MyOrdersAdapter;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

/**
 * 我的订单页面
 *
 */
public class MyOrdersActivity extends TicketBaseActivity implements AMyOrdersVInterface , MyOrdersAdapter.OnOrderClickListener {
    // 我的订单
    @Bind(R.id.ihb_tv_name)
    TextView ihbTvName;
    // 布局动画
    private Animation slideInFromLeft;
    private Animation slideInFromRight;
    private Animation slideOutFromLeft;
    private Animation slideoutFromRight;
    // 已购买的View
    @Bind(R.id.amo_has_buy_bt)
    Button hasBuyBt;
    // 等待购买的View
    @Bind(R.id.amo_wait_to_pay_bt)
    Button waitToBuyBt;
    // 选择已购买或者待购买布局
    @Bind(R.id.amo_select_layout)
    LinearLayout switchLayout;
    //已购买列表
    @Bind(R.id.amo_my_orders_list)
    ListView amoMyOrdersList;
    private MyOrdersAdapter paidOrdersAdapter;
    // 待支付列表
    @Bind(R.id.amo_wait_to_pay_orders_list)
    ListView amoWaitToPayOrdersList;
    @Bind(R.id.amo_view_switch)
    ViewSwitcher amoViewSwitch;
    // 刷新布局
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout refreshLayout;
    @Bind(R.id.ifr_error_message)
    TextView errorMessageTv;
    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;

    private MyOrdersAdapter unpaidOrdersAdapter;

    private static final int defaultTab = 1;

    private MyOrdersPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_my_orders);
        ButterKnife.bind(this);
        initHeader();
        loadAnimations();
        setItemListeners();
        // The presenter is attached last, so any callback it makes finds the views bound and the
        // listeners set.
        initPresenter(savedInstanceState,getIntent());
    }

    @Override
    public void onResume() {
        // These presenter calls run before super.onResume. The selected tab decides which call
        // follows, so returning to the screen re-requests only the visible tab, passing false,
        // whereas the tab clicks pass true.
        presenter.showError();
        presenter.setEmpty(false);
        presenter.setHasMore(false);
        if (waitToBuyBt.isSelected()){
            presenter.setLoadMore(false);
        } else if (hasBuyBt.isSelected()){
            presenter.setRefreshing(false);
        }
        super.onResume();
    }

    // 初始化Header
    private void initHeader(){
        ihbTvName.setText(getText(R.string.my_orders));
        // The paid tab starts selected; onResume and onClickRefresh read these selected states to
        // pick the tab to reload.
        hasBuyBt.setSelected(true);
        waitToBuyBt.setSelected(false);
    }

    private void loadAnimations() {
        slideInFromLeft = AnimationUtils.loadAnimation(this,R.anim.translate_in_from_left);
        slideInFromRight = AnimationUtils.loadAnimation(this,R.anim.translate_in_from_right);
        slideOutFromLeft = AnimationUtils.loadAnimation(this,R.anim.translate_out_from_left);
        slideoutFromRight = AnimationUtils.loadAnimation(this,R.anim.translate_out_from_right);

    }


    // 给列表注册点击监听
    private void setItemListeners(){
        amoMyOrdersList.setOnItemClickListener(new OrderTabZeroItemClickListener(this));
        amoWaitToPayOrdersList.setOnItemClickListener(new OrderTabOneItemClickListener(this));
    }

    // 打开订单详情
    void openOrderDetail(int position,int i){
        // position and i are passed straight to presenter.loadOrders. The intent is built first,
        // but nothing starts when the order, its id or its type is null.
        OrderVo orderVo = presenter.loadOrders(position,i);
        Intent intent = getGoToMyOrderDetailIntent();
        if (orderVo==null||orderVo.getOrderId()==null||orderVo.getOrderType()==null){
            return;
        }
        intent.putExtra("orderId",orderVo.getOrderId());
        intent.putExtra("orderType",orderVo.getOrderType());
        startActivity(intent);
    }

    @OnClick(R.id.ihb_bt_back)
    public void onClickBack(){
        // The header back button calls refresh and then finish, while the system back key in
        // onBackPressed only calls refresh.
        presenter.refresh();
        finish();
    }

    @Override
    public void onBackPressed() {
        presenter.refresh();
    }

    @OnClick(R.id.amo_has_buy_bt)
    public void onClickHasBuy(){
        selectTab(0);
        presenter.setRefreshing(true);

    }

    // 选择已购买或者待支付
    private void selectTab(int position){
        // position 0 selects the paid button and shows switcher child 0; any other value, such as
        // 1, selects the unpaid button and shows that child index.
        hasBuyBt.setSelected(position==0);
        waitToBuyBt.setSelected(!(position==0));
        amoViewSwitch.setDisplayedChild(position);

    }

    @OnClick(R.id.amo_wait_to_pay_bt)
    public void onClickWaitToPay(){
        selectTab(1);
        presenter.setLoadMore(true);
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefresh(){
        if(hasBuyBt.isSelected()){
            presenter.setRefreshing(false);
        }else {
            presenter.setLoadMore(false);
        }
    }

    /**
     * 初始化Presenter
     * @param savedInstanceState
     */
    private void initPresenter(Bundle savedInstanceState, Intent intent){
        // The null check reuses an existing presenter, so attach is the step that always runs with
        // the current saved state and intent.
        if (null == presenter){
            presenter = new MyOrdersPresenterImpl();
        }
        presenter.attach(this,savedInstanceState,intent);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state into outState, and the bundle it returns is what gets
        // saved.
        super.onSaveInstanceState(presenter.saveState(outState));
    }

    @Override
    public void showLoadingDialog(String message) {
        DialogManager.getInstance().showLoading(this, message, false);
    }

    @Override
    public void cancelLoadingDialog() {
        DialogManager.getInstance().dismissLoading();
    }

    @Override
    protected void onDestroy() {
        DialogManager.getInstance().dismissLoading();
        // The presenter's view is detached before super.onDestroy, so late results can be ignored.
        presenter.detachView(false);
        super.onDestroy();
    }

    @Override
    public void goBackToMain() {
        Intent intent = new Intent();
        intent.setClass(this,MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity in the task forward and finishes the
        // activities stacked above it, including this one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 更新订单列表，新建适配器时返回该适配器，否则返回null
     *
     */
    private MyOrdersAdapter updateOrderList(ListView orderListView,List<OrderVo> orders,MyOrdersAdapter adapter){
        // A null or empty list changes nothing and returns null. The first non-empty list creates
        // an adapter and returns it for the caller to attach. Later lists reuse the passed
        // adapter, refresh it and also return null, so null means there is no new adapter to set.
        if (!AppUtil.getInstance().isEmpty2(orders)){
            if (null==adapter){
                adapter = new MyOrdersAdapter(MyOrdersActivity.this, orders);
                return adapter;
            }else{
                adapter.setOrders(orders);
                adapter.notifyDataSetChanged();
            }
        }
        return null;
    }

    @Override
    public void receivePaidOrders(List<OrderVo> orders) {
        // An empty result is ignored here and leaves the panels' visibility unchanged.
        if (!AppUtil.getInstance().isEmpty2(orders)){
            MyOrdersAdapter adapter = updateOrderList(amoMyOrdersList,orders,paidOrdersAdapter);
            // Only a newly created adapter is stored and set on the list; an existing one was
            // already refreshed inside updateOrderList.
            if (null!=adapter){
                paidOrdersAdapter = adapter;
                amoMyOrdersList.setAdapter(paidOrdersAdapter);
            }
            refreshLayout.setVisibility(View.GONE);
            amoViewSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void gotoOrderDetail(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(MyOrdersActivity.this,MyOrderDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void gotoSuccess(Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setClass(MyOrdersActivity.this,PaySuccessActivity.class);
        startActivity(intent);
    }

    @Override
    public void loadingPaidOrders() {
        refreshLayout.setVisibility(View.GONE);
        amoViewSwitch.setVisibility(View.VISIBLE);
    }

    /**
     * 接收待支付订单
     * @param orders
     */
    @Override
    public void receiveUnpaidOrders(List<OrderVo> orders) {
        // Same flow as receivePaidOrders, but with the unpaid list and its own adapter, so the two
        // tabs never share an adapter.
        if (!AppUtil.getInstance().isEmpty2(orders)){
            MyOrdersAdapter adapter = updateOrderList(amoWaitToPayOrdersList,orders,unpaidOrdersAdapter);
            if (null!=adapter){
                unpaidOrdersAdapter = adapter;
                amoWaitToPayOrdersList.setAdapter(unpaidOrdersAdapter);
            }
            refreshLayout.setVisibility(View.GONE);
            amoViewSwitch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void loadingUnpaidOrders() {
        refreshLayout.setVisibility(View.GONE);
        amoViewSwitch.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadMyOrdersfail(String errorMsg) {
        // Shows the error panel and its retry button in place of the lists; a null or empty
        // message falls back to the receive_orders_fail string.
        refreshLayout.setVisibility(View.VISIBLE);
        ifrRefreshBt.setVisibility(View.VISIBLE);
        amoViewSwitch.setVisibility(View.GONE);
        if (!AppUtil.getInstance().isEmpty2(errorMsg)){
            errorMessageTv.setText(errorMsg);
        }else{
            errorMessageTv.setText(getText(R.string.receive_orders_fail));
        }
    }

    @Override
    public void noOrders() {
        refreshLayout.setVisibility(View.VISIBLE);
        amoViewSwitch.setVisibility(View.GONE);
        errorMessageTv.setText(getText(R.string.no_orders));
        // Unlike a load failure, the empty state hides the retry button, so the panel shows only
        // the no_orders text.
        ifrRefreshBt.setVisibility(View.GONE);
    }

    @Override
    public Intent getGoToMyOrderDetailIntent() {
        Intent intent = new Intent();
        intent.setClass(this, MyOrderDetailActivity.class);
        return intent;
    }

    @Override
    public void onOrderClick(OrderVo order) {
        presenter.selectOrder(order);
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public void showTips(String tips) {
        AppUtil.getInstance().showToast(this,tips);
    }
}
