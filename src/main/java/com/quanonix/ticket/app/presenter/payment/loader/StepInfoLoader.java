/*
 * Creates a PayStepInfo by class name through ObjectFactory; the constants name the two step
 * classes, NoGoodsStep and GoodsSelectStep. An empty name returns null, so callers must check
 * before using the step.
 */
package com.quanonix.ticket.app.presenter.payment.loader;

import com.quanonix.ticket.app.presenter.payment.PayStepInfo;
import com.quanonix.ticket.app.presenter.payment.impl.GoodsSelectStep;
import com.quanonix.ticket.app.presenter.payment.impl.NoGoodsStep;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ObjectFactory;

public class StepInfoLoader {

    public static final String NO_GOODS_STEP_CLASS = NoGoodsStep.class.getName();
    public static final String GOODS_STEP_CLASS = GoodsSelectStep.class.getName();

    public PayStepInfo loadStepInfo(String stepClassName) {
        return !AppUtil.getInstance().isEmpty2(stepClassName)
                ? (PayStepInfo) ObjectFactory.getInstance().newInstance(stepClassName)
                : null;
    }

}
