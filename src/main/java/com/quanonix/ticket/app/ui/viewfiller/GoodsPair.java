package com.quanonix.ticket.app.ui.viewfiller;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Two goods shown side by side in one discovery row; right is null for the last of an odd count.
 */
public class GoodsPair {
    public GoodVo left;
    public GoodVo right;

    /**
     * Package-private: callers outside the package build pairs through pairUp.
     */
    GoodsPair(GoodVo left, GoodVo right) {
        this.left = left;
        this.right = right;
    }

    /**
     * Pairs the goods in order; null gives an empty list.
     */
    public static List<GoodsPair> pairUp(List<GoodVo> goods) {
        List<GoodsPair> pairs = new ArrayList<GoodsPair>();
        if (goods != null) {
            // Steps by two: five goods give pairs (0,1), (2,3) and (4,null).
            for (int i = 0; i < goods.size(); i += 2) {
                pairs.add(new GoodsPair(goods.get(i), i + 1 < goods.size() ? goods.get(i + 1) : null));
            }
        }
        return pairs;
    }
}
