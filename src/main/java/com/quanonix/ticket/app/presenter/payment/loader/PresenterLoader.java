/*
 * Creates a PaymentPresenter by class name through ObjectFactory, using the constructor that takes
 * one PaymentView and passing it the given view. The named class must have that constructor, which
 * both listed presenters declare. An empty name or a null view returns null instead of building
 * anything.
 */
package com.quanonix.ticket.app.presenter.payment.loader;

import com.quanonix.ticket.app.presenter.payment.PaymentPresenter;
import com.quanonix.ticket.app.presenter.payment.impl.MemberCardPresenter;
import com.quanonix.ticket.app.presenter.payment.impl.MyMemberCardPresenter;
import com.quanonix.ticket.app.presenter.payment.view.PaymentView;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.ObjectFactory;

public class PresenterLoader {

    public static final String MEMBER_CARD_PRESENTER_CLASS = MemberCardPresenter.class.getName();
    public static final String MY_MEMBER_CARD_PRESENTER_CLASS = MyMemberCardPresenter.class.getName();

    public PaymentPresenter loadPresenter(String className, PaymentView view) {
        return !AppUtil.getInstance().isEmpty2(className) && view != null
                ? (PaymentPresenter) ObjectFactory.getInstance().newInstance(className
                , new Class[] {PaymentView.class}
                , new Object[] {view})
                : null;
    }
}
