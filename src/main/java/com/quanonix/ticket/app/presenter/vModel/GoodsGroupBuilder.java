/*
 * Splits a GoodsMo into display groups. loadGroups ignores empty input; otherwise buildGroups
 * makes a fresh list holding a package group, added only when replacement is allowed and package
 * goods exist, followed by a plain goods group when goodsInfo is non-empty. refresh repeats the
 * same steps with new input.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.GoodMo;
import com.quanonix.ticket.biz.model.GoodsMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsGroupBuilder {
    public static final int TYPE_PACKAGE = 1;
    public static final int TYPE_GOODS = 2;

    /**
     * Stays null until a non-empty GoodsMo is loaded; a refresh with empty input keeps the
     * previous groups.
     */
    private List<GoodsGroup> groups;

    public GoodsGroupBuilder(GoodsMo goodsMo,
            boolean privilegeCanReplaceToPackage) {
        loadGroups(goodsMo,privilegeCanReplaceToPackage);
    }

    public void refresh(GoodsMo goodsMo, boolean canReplace) {
        loadGroups(goodsMo,canReplace);
    }


    public List<GoodsGroup> getGroups() {
        return groups;
    }

    private void loadGroups(GoodsMo goodsMo, boolean canReplace) {
        if(AppUtil.getInstance().isEmpty2(goodsMo)){
            return ;
        }
        buildGroups(goodsMo,canReplace);
    }

    private void buildGroups(GoodsMo goodsMo, boolean canReplace) {
        // The list is replaced rather than cleared, so a list returned earlier by getGroups is
        // left unchanged.
        groups = new ArrayList<>();
        //判断优惠是否组合可以替换
        if(canReplace &&
                !AppUtil.getInstance().isEmpty2(goodsMo.packageGoodsInfo)){
            GoodsGroup packageGroup = new GoodsGroup();
            packageGroup.setType(TYPE_PACKAGE);
            packageGroup.setNotice(goodsMo.goodsNotice);
            for (GoodMo goodMo : goodsMo.packageGoodsInfo) {
                packageGroup.addGoodVo(new GoodVo(goodMo));
            }
            groups.add(packageGroup);
        }
        // Example: with canReplace false and both model lists filled, the result is one TYPE_GOODS
        // group.
        if(!AppUtil.getInstance().isEmpty2(goodsMo.goodsInfo)) {
            GoodsGroup goodsGroup = new GoodsGroup();
            // Only the package group gets the notice; this group's notice stays null.
            goodsGroup.setType(TYPE_GOODS);
            for (GoodMo goodMo : goodsMo.goodsInfo) {
                goodsGroup.addGoodVo(new GoodVo(goodMo));
            }
            groups.add(goodsGroup);
        }
    }
}
