/*
 * Orders goods by selected count, highest first, through a raw Comparator that casts both
 * arguments to GoodVo; counts 2 and 5 compare as 3, so the 5 comes first.
 */
package com.quanonix.ticket.app.presenter.payment.impl;

import com.quanonix.ticket.app.presenter.vModel.GoodVo;

import java.util.Comparator;

public class SelectCountComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSelectCount((GoodVo) lhs, (GoodVo) rhs);
    }

    public int compareSelectCount(GoodVo lhs, GoodVo rhs) {
        return rhs.getSelectCount() - lhs.getSelectCount();
    }

}
