/*
 * Fills DiscoveryFragment's view fields from a source by resource id. It also gives five of those
 * views debounced click listeners that call the fragment's handlers. bind must run before the
 * fragment touches any field. unbind sets each field bound here back to null.
 */
package com.quanonix.ticket.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quanonix.ticket.R;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the source, and castView throws when the
   * view has the wrong type. The description string only names the field or method in that error
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'tvHeaderName'");
    target.tvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'tvHeaderName'");
    // One lookup serves both the field and the click target, so the listener is attached to the
    // same view object that was just stored.
    view = finder.findRequiredView(source, R.id.icf_choose_cinema, "field 'chooseCinema' and method 'chooseCinema'");
    target.chooseCinema = finder.castView(view, R.id.icf_choose_cinema, "field 'chooseCinema'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until a
    // reset it posts to the main thread has run. This stops a double tap from calling chooseCinema
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCinema(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ll_article, "field 'llArticle'");
    target.llArticle = finder.castView(view, R.id.ll_article, "field 'llArticle'");
    view = finder.findRequiredView(source, R.id.ll_card, "field 'llCard'");
    target.llCard = finder.castView(view, R.id.ll_card, "field 'llCard'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods'");
    target.llGoods = finder.castView(view, R.id.ll_goods, "field 'llGoods'");
    view = finder.findRequiredView(source, R.id.i_article_header, "field 'iArticleHeader' and method 'clickMoreArticles'");
    // iArticleHeader is declared as a plain View, so the found view is stored directly without
    // castView. The same holds for the divider, padding and other header views below.
    target.iArticleHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMoreArticles(p0);
      }
    });
    // articleDivider is only stored and gets no listener. The fragment reads it, like cardPadding
    // and cardDivider, without any click handling.
    view = finder.findRequiredView(source, R.id.v_article_divider, "field 'articleDivider'");
    target.articleDivider = view;
    view = finder.findRequiredView(source, R.id.i_card_header, "field 'iCardHeader' and method 'clickMoreCards'");
    target.iCardHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMoreCards(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.v_card_padding, "field 'cardPadding'");
    target.cardPadding = view;
    view = finder.findRequiredView(source, R.id.v_card_divider, "field 'cardDivider'");
    target.cardDivider = view;
    view = finder.findRequiredView(source, R.id.i_goods_header, "field 'iGoodsHeader' and method 'clickMoreGoods'");
    target.iGoodsHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMoreGoods(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bssv_discovery, "field 'bssvDiscovery'");
    target.bssvDiscovery = finder.castView(view, R.id.bssv_discovery, "field 'bssvDiscovery'");
    view = finder.findRequiredView(source, R.id.ifr_error_img, "field 'ifrErrorImg'");
    target.ifrErrorImg = finder.castView(view, R.id.ifr_error_img, "field 'ifrErrorImg'");
    view = finder.findRequiredView(source, R.id.ifr_error_message, "field 'ifrErrorMessage'");
    target.ifrErrorMessage = finder.castView(view, R.id.ifr_error_message, "field 'ifrErrorMessage'");
    view = finder.findRequiredView(source, R.id.ifr_error_message_two, "field 'ifrErrorMessageTwo'");
    target.ifrErrorMessageTwo = finder.castView(view, R.id.ifr_error_message_two, "field 'ifrErrorMessageTwo'");
    view = finder.findRequiredView(source, R.id.ifr_refresh_bt, "field 'ifrRefreshBt' and method 'clickRefresh'");
    target.ifrRefreshBt = finder.castView(view, R.id.ifr_refresh_bt, "field 'ifrRefreshBt'");
    // clickRefresh takes no argument, so the clicked view p0 is not passed on, unlike the three
    // header handlers above.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    target.ifrRefreshLayout = finder.castView(view, R.id.ifr_refresh_layout, "field 'ifrRefreshLayout'");
    // srlSwipe is bound last. DiscoveryFragment.onCreateView calls it right after binding, so bind
    // must have set it by then.
    view = finder.findRequiredView(source, R.id.srl_swipe, "field 'srlSwipe'");
    target.srlSwipe = finder.castView(view, R.id.srl_swipe, "field 'srlSwipe'");
  }

  /**
   * The nineteen fields cleared here are the same nineteen set in bind. The click listeners stay
   * attached to the views, which keep their references to target.
   */
  @Override public void unbind(T target) {
    target.tvHeaderName = null;
    target.chooseCinema = null;
    target.toolbar = null;
    target.llArticle = null;
    target.llCard = null;
    target.llGoods = null;
    target.iArticleHeader = null;
    target.articleDivider = null;
    target.iCardHeader = null;
    target.cardPadding = null;
    target.cardDivider = null;
    target.iGoodsHeader = null;
    target.bssvDiscovery = null;
    target.ifrErrorImg = null;
    target.ifrErrorMessage = null;
    target.ifrErrorMessageTwo = null;
    target.ifrRefreshBt = null;
    target.ifrRefreshLayout = null;
    target.srlSwipe = null;
  }
}
