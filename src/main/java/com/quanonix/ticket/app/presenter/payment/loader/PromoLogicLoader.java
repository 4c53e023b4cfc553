/*
 * Builds a PromoLogic from a class name through ObjectFactory. Unlike the step and presenter
 * loaders, it throws IllegalArgumentException on an empty name instead of returning null.
 */
package com.quanonix.ticket.app.presenter.payment.loader;

import com.quanonix.ticket.app.presenter.payment.PromoLogic;
import com.quanonix.ticket.app.presenter.payment.impl.DefaultPromoLogic;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ObjectFactory;

public class PromoLogicLoader {

    public static final String PROMO_LOGIC_CLASS = DefaultPromoLogic.class.getName();

    public static PromoLogic loadPromoLogic(String logicClassName) {
        if (AppUtil.getInstance().isEmpty2(logicClassName)) {
            throw new IllegalArgumentException("逻辑类名不能为空！");
        }
        return (PromoLogic) ObjectFactory.getInstance().newInstance(logicClassName);
    }
}
