/*
 * Serializable container splitting goods into single items and package items, with one notice text
 * for both lists.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class GoodsMo extends BaseMo implements Serializable {
    public List<GoodMo> goodsInfo;
    public List<GoodMo> packageGoodsInfo;
    public String goodsNotice;

}
