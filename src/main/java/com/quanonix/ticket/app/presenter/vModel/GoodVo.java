/*
 * Wraps a goods model for display and tracks how many units the user has picked. The constructor
 * replaces a null model with an empty one, so every getter can read fields without a null check,
 * and converts each privilege tag into a PrivilegeTagSimpleVo. The picked quantity lives only in
 * this object: addSelectCount and minusSelectCount step it by the privilege minimum when tags
 * exist, or by one otherwise.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodVo extends BaseVo<GoodMo> {
    private List<PrivilegeTagSimpleVo> privilegeTagVoList;

    private int selectCount = 0;

    public GoodVo(GoodMo mo) {
        super(mo);
        if (this.mo == null) {
            this.mo = new GoodMo();
        }
        // With no privilege tags the list field is left null, so getPrivilegeTags returns null
        // rather than an empty list.
        if (AppUtil.getInstance().isEmpty2(this.mo.privilegeTags)) {
            return;
        }

        privilegeTagVoList = new ArrayList<>();
        for (PrivilegeTagSimpleMo privilegeTag : this.mo.privilegeTags) {
            PrivilegeTagSimpleVo privilegeTagVo = new PrivilegeTagSimpleVo(privilegeTag);
            privilegeTagVoList.add(privilegeTagVo);
        }
    }

    public String getGoodsId() {
        return mo.goodsId;
    }

    public String getOrginalPrice() {
        return mo.standardPrice;
    }

    public String getName() {
        return mo.goodsName;
    }

    public String getDescription() {
        return mo.description;
    }

    public int getMaxCanBuy() {
        return mo.maxCanBuy;
    }

    public List<PrivilegeTagSimpleVo> getPrivilegeTags() {
        return privilegeTagVoList;
    }

    public String getPrice() {
        return mo.displayPrice;
    }

    public int getSelectCount() {
        return selectCount;
    }

    /**
     * When privilege tags exist the count moves in steps of privilegeMinCount; for example, with a
     * minimum of 2 it goes 0, 2, 4. No bound is applied here, including against maxCanBuy.
     */
    public void addSelectCount() {
        if (!AppUtil.getInstance().isEmpty2(privilegeTagVoList)) {
            selectCount += getPrivilegeMinCount();
        } else {
            selectCount++;
        }
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public void minusSelectCount() {
        if (!AppUtil.getInstance().isEmpty2(privilegeTagVoList)) {
            selectCount -= getPrivilegeMinCount();
        } else {
            selectCount--;
        }
    }

    public String getPicUrl() {
        return mo.picUrl;
    }

    public int getRequireSeatCount() {
        return mo.requireSeatCount;
    }

    public int getGoodsCount() {
        return mo.goodsCount;
    }

    public int getPrivilegeMaxCount() {
        return mo.privilegeMaxCount;
    }

    public int getPrivilegeMinCount() {
        return mo.privilegeMinCount;
    }

    public String getPrivilegeNotice() {
        return mo.privilegeNotice;
    }

    public String getActivityTag() {
        return mo.activityTag;
    }

    public String getCinemaLinkId() {
        return mo.cinemaLinkId;
    }

    public String getGoodsPrivilegePrice() {
        return mo.goodsPrivilegePrice;
    }
}
