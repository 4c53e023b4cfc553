/*
 * Looks up status messages for a payment flow by building a key from the order type, the
 * lowercased payment type, the step and the status, then reading it from a fixed in-memory table.
 * The shortcut getters use the order and payment type stored by the constructor, while the
 * four-argument getTips takes them as arguments. If the exact key is missing, the lookup falls
 * back to a step_status_default entry. If AndroidUtil.isEmpty reports any of the four parts empty,
 * it returns an empty string.
 */
package com.quanonix.ticket.helper.pay;

import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单及提示语公用类
 */
public class Tips {
	/**
	 * Order-type prefixes that start every specific key; getTips joins strings, so orderType must
	 * equal one of these exactly.
	 */
	public static final String MBC_APPLY = "membercardapply";
	public static final String MBC_RECHARGE = "membercardrecharge";
	public static final String POS_ORDER = "posplaceorder";
	public static final String TICKET_ORDER = "ticketplaceorder";

	/**
	 * Keys read orderType_paymenttype_step_status, or step_status_default; only alipay entries
	 * exist, so other payment types reach only the defaults.
	 */
	@SuppressWarnings("serial")
	private Map<String, String> tips = new HashMap<String, String>() {
		{
			put("step_peding_default", "订单正在处理中,请重试或稍后再查询订单记录！");
			put("query_loading_default", "正在为你查询下单状态...");

			put(MBC_APPLY + "_" + "alipay" + "_" + "query_loading", "正在为你查询开卡状态...");
			put(MBC_RECHARGE + "_" + "alipay" + "_" + "query_loading", "正在为你查询充值状态...");
			put(TICKET_ORDER + "_" + "alipay" + "_" + "query_loading", "正在为你查询电影票下单状态...");
			put(POS_ORDER + "_" + "alipay" + "_" + "query_loading", "正在为你查询卖品下单状态...");

			put(MBC_APPLY + "_" + "alipay" + "_" + "operation_pending", "正在开卡中,请重试!");
			put(MBC_RECHARGE + "_" + "alipay" + "_" + "operation_pending",
					"正在充值中,请继续查询或稍后到会员卡充值记录中查询!");
			put(TICKET_ORDER + "_" + "alipay" + "_" + "operation_pending",
					"正在为你购票中,请继续查询或稍后到我的订单中查询!");
			put(POS_ORDER + "_" + "alipay" + "_" + "operation_pending",
					"正在为你购买卖品中,请继续查询或稍后到订单中查询!");

			put(MBC_APPLY + "_" + "alipay" + "_" + "trade_pending", "正在开卡中,请重试!");
			put(MBC_RECHARGE + "_" + "alipay" + "_" + "trade_pending",
					"正在充值中,请继续查询或稍后到会员卡充值记录中查询!");
			put(TICKET_ORDER + "_" + "alipay" + "_" + "trade_pending",
					"正在为你购票中,请继续查询或稍后到我的订单中查询!");
			put(POS_ORDER + "_" + "alipay" + "_" + "trade_pending",
					"正在为你购买卖品中,请继续查询或稍后到我的订单中查询!");

			put(MBC_APPLY + "_" + "alipay" + "_" + "refund_pending", "正在开卡中,请重试!");
			put(MBC_RECHARGE + "_" + "alipay" + "_" + "refund_pending",
					"充值失败,正在退款中,请继续查询或稍后再检查付款账号是否收到退款!");
			put(TICKET_ORDER + "_" + "alipay" + "_" + "refund_pending",
					"购票失败,请继续查询或稍后再检查付款账号是否收到退款!");

			put(POS_ORDER + "_" + "alipay" + "_" + "refund_pending",
					"购买卖品失败,请继续查询或稍后再检查付款账号是否收到退款!");

		
		}

		private static final long serialVersionUID = 3020917529681900164L;
	};

	private String orderType;
	private com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice.PaymentType paymentType;

	public Tips() {

	}

	public Tips(String orderType,
			com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice.PaymentType paymentType) {
		this.orderType = orderType;
		this.paymentType = paymentType;
	}

	/**
	 * With status pending, step operation gives keys such as
	 * ticketplaceorder_alipay_operation_pending.
	 */
	public String getStepPendingTips(String step) {
		return getTips(step, "pending");
	}

	public String getQueryLoadingTips() {
		return getTips("query", "loading");
	}

	public String getTips(String step, String status) {
		return getTips(orderType, paymentType, step, status);
	}

	/**
	 * Example: ticketplaceorder, a payment type that lowercases to alipay, step trade and status
	 * pending give ticketplaceorder_alipay_trade_pending, which is in the table; with step foo,
	 * the fallback foo_pending_default is absent and null is returned.
	 */
	public String getTips(String orderType,
			com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice.PaymentType paymentType,
			String step, String status) {
		String tip = "";
		if (!AndroidUtil.isEmpty(orderType) && !AndroidUtil.isEmpty(paymentType)
				&& !AndroidUtil.isEmpty(step) && !AndroidUtil.isEmpty(status)) {
			String key = orderType + "_" + paymentType.toString().toLowerCase() + "_" + step + "_"
					+ status;
			if (tips.containsKey(key)) {
				tip = tips.get(key);
			} else {
				tip = tips.get(step + "_" + status + "_" + "default");
			}

		}

		return tip;
	}
}
