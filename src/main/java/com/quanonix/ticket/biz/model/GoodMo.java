/*
 * Serializable model of one goods item at a cinema: name, picture, original, privilege, display
 * and standard prices, and purchase limits.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class GoodMo extends BaseMo implements Serializable {
    public String goodsId;
    public String cinemaLinkId;
    public String goodsName;
    public String description;
    public String picUrl;
    public String goodsOriginalPrice;
    public String goodsPrivilegePrice;
    /**
     * Together with privilegeMaxCount, bounds the quantity range for the privilege price; both
     * default to 0 as primitives.
     */
    public int privilegeMinCount;
    public int privilegeMaxCount;
    public String privilegeNotice;
    /**
     * Boxed Integer, unlike the int counts above, so it can hold null as well as a number;
     * unboxing a null value throws NullPointerException.
     */
    public Integer maxCanBuy;
    public Integer goodsCount;
    public String displayPrice;
    public String standardPrice;
    public List<PrivilegeTagSimpleMo> privilegeTags;

    /**
     * Both deprecated fields remain for serialization; privilegeTag and privilegeTags sit
     * alongside them.
     */
    @Deprecated
    public String activityTag;
    @Deprecated
    public int requireSeatCount;
    public String privilegeTag;

}
