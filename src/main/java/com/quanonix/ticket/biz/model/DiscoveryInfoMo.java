/*
 * Groups the discovery page's articles, goods and member cards, and reports whether all of them
 * are empty.
 */
package com.quanonix.ticket.biz.model;

import java.util.List;

public class DiscoveryInfoMo extends BaseMo {

    public List<ArticleMo> articles;
    public GoodsMo goods;
    public List<MemberCardMo> cards;

    /**
     * True only when articles, cards and both goods lists are each null or empty.
     */
    public boolean isEmpty() {
        return (isListEmpty(articles) && isListEmpty(cards) && isGoodsEmpty());
    }

    boolean isGoodsEmpty() {
        // A goods object that is present but has both lists null or empty still counts as empty.
        return goods == null || (isListEmpty(goods.goodsInfo) && isListEmpty(goods.packageGoodsInfo));
    }

    boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
