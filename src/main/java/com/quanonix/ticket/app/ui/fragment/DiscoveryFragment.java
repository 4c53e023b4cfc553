/*
 * Runs the Discovery screen: article, member-card and goods sections inside a scroll view wrapped
 * by a swipe-to-refresh layout. onCreateView inflates and binds the views, then attaches a
 * CinemaHomePresenter that is created once and restores its state. The presenter reports data
 * through showArticles, showMemberCards and showGoods. Each of these posts a flag task and then a
 * section-filling task to a Handler, and those tasks run later on the main thread. Swipe, the
 * refresh button and header taps all go back to the presenter, while item taps reach one shared
 * listener through the model stored in each view's object tag.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.card.impl.CinemaHomePresenter;
import com.quanonix.ticket.app.presenter.contract.DiscoveryContract.DiscoveryPresenter;
import com.quanonix.ticket.app.presenter.contract.DiscoveryContract.DiscoveryView;
import com.quanonix.ticket.app.presenter.vModel.ArticleVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.viewfiller.GoodsPair;
import com.quanonix.ticket.app.ui.widget.BannerSupportScrollView;
import com.quanonix.ticket.app.ui.widget.ScrollChildSwipeRefreshLayout;
import com.quanonix.ticket.common.base.TicketBaseFragment;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class DiscoveryFragment extends TicketBaseFragment implements DiscoveryView
        , SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.tv_header_name)
    TextView tvHeaderName;
    @Bind(R.id.icf_choose_cinema)
    IconfontTextView chooseCinema;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_article)
    LinearLayout llArticle;
    @Bind(R.id.ll_card)
    LinearLayout llCard;
    @Bind(R.id.ll_goods)
    LinearLayout llGoods;
    @Bind(R.id.i_article_header)
    View iArticleHeader;
    @Bind(R.id.v_article_divider)
    View articleDivider;
    @Bind(R.id.i_card_header)
    View iCardHeader;
    @Bind(R.id.v_card_padding)
    View cardPadding;
    @Bind(R.id.v_card_divider)
    View cardDivider;
    @Bind(R.id.i_goods_header)
    View iGoodsHeader;
    @Bind(R.id.bssv_discovery)
    BannerSupportScrollView bssvDiscovery;
    @Bind(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @Bind(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @Bind(R.id.ifr_error_message_two)
    TextView ifrErrorMessageTwo;
    @Bind(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @Bind(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    @Bind(R.id.srl_swipe)
    ScrollChildSwipeRefreshLayout srlSwipe;

    /**
     * Created only when null, so the same presenter outlives a destroyed view and is attached
     * again to the new one in onCreateView.
     */
    DiscoveryPresenter presenter;

    /**
     * One listener instance serves every item view. bindItemView stores the matching model under
     * R.id.object_tag on each view before attaching this listener.
     */
    View.OnClickListener itemClickListener = new DiscoveryItemClickListener(this);

    View rootView;
    /**
     * A Handler built with no arguments uses the looper of the creating thread. onCreateView runs
     * on the main thread, so posted section updates run there, after the current call returns.
     */
    Handler handler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discovery, container, false);
        ButterKnife.bind(this, rootView);
        srlSwipe.setScrollUpChild(bssvDiscovery);
        srlSwipe.setOnRefreshListener(this);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);

        if (handler == null){
            handler = new Handler();
        }
        if (presenter == null){
            presenter = new CinemaHomePresenter(getActivity());
        }
        // attachView runs on every view creation, including when the presenter was kept from an
        // earlier view, so the presenter points at the current fragment.
        presenter.attachView(this);
        presenter.restoreState(savedInstanceState);
        return rootView;
    }

    /**
     * Tapping the cinema-choice icon does not open a picker. It only asks the presenter to load
     * data again.
     */
    @OnClick(R.id.icf_choose_cinema)
    public void chooseCinema(View view){
        presenter.loadData();
    }

    @Override
    public void setData(Object model) {

    }

    @Override
    public void showError(Throwable error, boolean pullToRefresh) {

    }

    @Override
    public void loadData(boolean show) {
        // The show flag is ignored; this callback only switches the presenter's refreshing state
        // off.
        presenter.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the presenter is still loading when the fragment resumes, its refreshing state is
        // switched off.
        if (presenter.isLoading()){
            presenter.setRefreshing(false);
        }
    }

    @Override
    public void showLoading(boolean pullToRefresh) {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * The view must contain tv_discovery_name and tv_discovery_more. If either id is missing,
     * findViewById returns null and setText throws.
     */
    void setItemText(View view, String text, String action){
        TextView name = (TextView) view.findViewById(R.id.tv_discovery_name);
        TextView detail = (TextView) view.findViewById(R.id.tv_discovery_more);
        name.setText(text);
        detail.setText(action);
    }

    @Override
    public void setLoadMore(final boolean show){
        // Handler.post keeps the order of posts. In showArticles this task is therefore queued
        // before the fill task, and both run in that order on the next looper passes.
        handler.post(new DiscoveryArticleHeaderUpdater(this, show));
    }

    @Override
    public void setHasMore(final boolean show){
        handler.post(new DiscoveryCardHeaderUpdater(this, show));
    }

    @Override
    public void setBannerVisible(final boolean show){
        handler.post(new DiscoveryGoodsHeaderUpdater(this, show));
    }

    @Override
    public void onRefresh() {
        presenter.setRefreshing(true);
    }

    /**
     * true hides the scroll view and shows the refresh layout with its button hidden and the
     * no_discoveries message. false only swaps the two layouts back and leaves the button and
     * message as they are.
     */
    @Override
    public void setEmptyVisible(final boolean visible){
        if (!visible){
            bssvDiscovery.setVisibility(View.VISIBLE);
            ifrRefreshLayout.setVisibility(View.GONE);
        } else {
            bssvDiscovery.setVisibility(View.GONE);
            ifrRefreshLayout.setVisibility(View.VISIBLE);
            ifrRefreshBt.setVisibility(View.GONE);
            ifrErrorMessage.setText(R.string.no_discoveries);
        }
    }

    /**
     * models is a raw List because it can hold ArticleVo, MemberCardVo or GoodsPair entries. The
     * fill is posted rather than run at once.
     */
    void fillSection(LinearLayout container, List models){
        handler.post(new DiscoveryListFiller(this, container, models));
    }

    /**
     * For a GoodsPair, the left cell is always tagged and clickable, but the right cell only when
     * pair.right is non-null. A pair with a null right leaves ll_right with no tag and no
     * listener.
     */
    void bindItemView(View view, Object model){
        if (model instanceof GoodsPair){
            View item1 = view.findViewById(R.id.ll_left);
            View item2 = view.findViewById(R.id.ll_right);
            GoodsPair pair = (GoodsPair) model;
            item1.setTag(R.id.object_tag, pair.left);
            item1.setOnClickListener(itemClickListener);
            if (pair.right != null){
                item2.setTag(R.id.object_tag, pair.right);
                item2.setOnClickListener(itemClickListener);
            }
        } else {
            view.setTag(R.id.object_tag, model);
            view.setOnClickListener(itemClickListener);
            // A member card row also exposes a buy button. It gets the same model and listener as
            // the row, so both taps reach itemClickListener with the same tag.
            if (model instanceof MemberCardVo){
                View buy = view.findViewById(R.id.lmc_buy_card_now);
                buy.setTag(R.id.object_tag, model);
                buy.setOnClickListener(itemClickListener);
            }
        }
    }

    @OnClick(R.id.i_article_header)
    public void clickMoreArticles(View view){
        // Header taps pass null instead of a model to the presenter's select methods. This is the
        // same for the card and goods headers below.
        presenter.selectArticle(null);
    }

    @OnClick(R.id.i_card_header)
    public void clickMoreCards(View view){
        presenter.selectMemberCard(null);
    }

    @OnClick(R.id.i_goods_header)
    public void clickMoreGoods(View view){
        presenter.selectGood(null);
    }

    @OnClick(R.id.ifr_refresh_bt)
    public void clickRefresh(){
        // SwipeRefreshLayout.setRefreshing(true) set from code does not call onRefresh. The
        // spinner is therefore started here and the presenter is told separately.
        srlSwipe.setRefreshing(true);
        presenter.setRefreshing(true);
    }

    @Override
    public void showGoods(List<GoodVo> goods) {
        // The flag is true only for a non-null, non-empty list. For example, an empty list gives
        // false, and pairUp still receives the list unchanged.
        setBannerVisible(goods != null && goods.size() > 0);
        fillSection(llGoods, GoodsPair.pairUp(goods));
    }

    @Override
    public void showArticles(List<ArticleVo> articles) {
        setLoadMore(articles != null && articles.size() > 0);
        fillSection(llArticle, articles);
    }

    @Override
    public void showMemberCards(List<MemberCardVo> cards) {
        // Before filling, each card's display name is replaced with its grade description and its
        // buy-now option is turned on. The null/empty guard keeps the loop from iterating a null
        // list.
        setHasMore(cards != null && cards.size() > 0);
        if (cards != null && cards.size() > 0){
            for (MemberCardVo vo : cards){
                vo.setCardName(vo.getGradeDesc());
                vo.setShowBuyNow(true);
            }
        }
        fillSection(llCard, cards);
    }

    @Override
    public void hideLoading() {
        presenter.setRefreshing(false);
    }

    @Override
    public void handleActivityResult(int requestCodee, int resultCode, Intent data) {
        presenter.handleActivityResult(requestCodee, resultCode, data);
    }

    /**
     * showEmpty and hideEmpty only start and stop the swipe spinner; they do not touch the scroll
     * view or the refresh layout.
     */
    @Override
    public void showEmpty() {
        srlSwipe.setRefreshing(true);
    }

    @Override
    public void hideEmpty() {
        srlSwipe.setRefreshing(false);
    }

    /**
     * getResources needs the fragment to be attached to an activity, so a toast requested after
     * detach throws instead of showing.
     */
    void showToast(int messageId){
        AppUtil.getInstance().showToast(getActivity(), getResources().getString(messageId));
    }

    /**
     * This callback and the four after it only show a toast with a fixed string resource each;
     * none of them changes view visibility.
     */
    @Override
    public void showError() {
        showToast(R.string.no_discoveries);
    }

    @Override
    public void showLoadingMore() {
        showToast(R.string.pls_select_cinema);
    }

    @Override
    public void showNoNetwork() {
        showToast(R.string.no_articles);
    }

    @Override
    public void showRetry() {
        showToast(R.string.no_cards);
    }

    @Override
    public void showCinemaInfo() {
        showToast(R.string.no_goods);
    }

}
