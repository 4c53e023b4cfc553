/*
 * Creates a PayFlowCheck by class name through ObjectFactory, with the two constants giving the
 * names of the known implementations. An empty name yields null rather than an exception, so
 * callers must check the result; the cast requires the named class to implement PayFlowCheck.
 */
package com.quanonix.ticket.app.presenter.payment.loader;

import com.quanonix.ticket.app.presenter.payment.PayFlowCheck;
import com.quanonix.ticket.app.presenter.payment.impl.FirstPayFlowCheck;
import com.quanonix.ticket.app.presenter.payment.impl.SecondPayFlowCheck;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ObjectFactory;

public class PayFlowCheckLoader {

    public static final String FIRST_FLOW_CHECK_CLASS = FirstPayFlowCheck.class.getName();
    public static final String SECOND_FLOW_CHECK_CLASS = SecondPayFlowCheck.class.getName();

    public PayFlowCheck loadFlowCheck(String flowClassName) {
        return !AppUtil.getInstance().isEmpty2(flowClassName)
                ? (PayFlowCheck) ObjectFactory.getInstance().newInstance(flowClassName)
                : null;
    }

}
