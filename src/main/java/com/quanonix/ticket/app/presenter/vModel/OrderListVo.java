/*
 * Converts an OrderListMo into a list of OrderVo view models, wrapping each order that AppUtil's
 * isEmpty2 check accepts and skipping the rest.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.OrderListMo;
import com.quanonix.ticket.biz.model.OrderMo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderListVo {
    /**
     * Stays null when the input model or its orders list is empty, so readers must handle null
     * rather than expect an empty list.
     */
    public List<OrderVo> orderVos;
    public static String TYPE_TICKET = "TICKET";
    public static String TYPE_TICKET_GOODS = "TICKET_GOODS";
    public static String TYPE_GOODS = "GOODS";

    public OrderListVo(OrderListMo orderListMo) {
        fillOrders(orderListMo);
    }

    private void fillOrders(OrderListMo orderListMo) {
        if (!AppUtil.getInstance().isEmpty2(orderListMo) && !AppUtil.getInstance().isEmpty2(orderListMo.orders)) {
            orderVos = new ArrayList<OrderVo>();
            for (OrderMo orderMo : orderListMo.orders) {
                if (!AppUtil.getInstance().isEmpty2(orderMo)) {
                    OrderVo orderVo = new OrderVo(orderMo);
                    orderVos.add(orderVo);
                }
            }
        }
    }
}
