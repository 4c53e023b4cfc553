/*
 * Places a ticket order paid through Alipay by giving an AliPaymentHelper the trade details and a
 * serialized fix-order request. Before placeOrder, callers must set the cinema and order object
 * through the base class and the amount through setTotalMoney, and a user must be logged in,
 * because getTradeInfo and getFixOrderParams read all of these. The operation type defaults to
 * FIX_CASH_ORDER and becomes the only key of the request map passed to the payment helper. The
 * payment helper exists only after placeOrder, which getPaymentId relies on.
 */
package com.quanonix.ticket.helper.order;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.quanonix.ticket.AppConfig;
import com.quanonix.ticket.Configure;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.helper.pay.AliPaymentHelper;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.complex.AlipayTradeInfo;
import com.quanonix.ticket.webservice.WebService;
import com.quanonix.ticket.webservice.wcf.KsoapWebserviceUtil;
import com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class AliOrderHelper extends OrderHelperAbstract {
	private AliPaymentHelper _payHelper = null;

	private PaymentServiceWebservice.OperationType _ot = PaymentServiceWebservice.OperationType.FIX_CASH_ORDER;
	/**
	 * Parsed by new BigDecimal in getTradeInfo, so it must be a decimal string such as "35.50";
	 * text like "abc" throws NumberFormatException.
	 */
	private String _totalMoney = "0";
	private Activity _context;
	private Handler _handler = null;

	public AliOrderHelper(Activity context, Handler handler) {
		super(context);
		_context = context;
		_handler = handler;
		_paymentMethod = "ALI";
	}

	public void setOperationType(PaymentServiceWebservice.OperationType ot) {
		_ot = ot;
	}

	public void setTotalMoney(String money) {
		_totalMoney = money;
	}

	/**
	 * Call only after placeOrder, since _payHelper stays null until then.
	 */
	public int getPaymentId() {
		return _payHelper.getPaymentId();
	}
	
	@Override
	public void placeOrder(ServiceCallback callback) {
		// A fresh helper is created on each call, replacing any earlier one that getPaymentId
		// would have read.
		_payHelper = new AliPaymentHelper(_context, getTradeInfo(),
				"ticketplaceorder", PaymentServiceWebservice.PaymentType.ALIPAY,
				_handler);
		_payHelper.start(getFixOrderParams(_ot));
	}

	private AlipayTradeInfo getTradeInfo() {
		String money = _totalMoney;
		String version = "";

		// If the package lookup fails the version stays "", so the trade subject simply omits it.
		try {
			version = _context.getPackageManager().getPackageInfo(
					_context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// The subject joins the cinema name, fixed text, AppConfig.AppFeature_2 and the app
		// version; the user name and token both come from the session user.
		AlipayTradeInfo alipayTradeInfo = new AlipayTradeInfo(""
				+ _cinema.getName()
				+ "电影票(android"
				+ AppConfig.AppFeature_2
				+ version
				+ "版)", "选座购票", new BigDecimal(money),
				Configure.getUserId(), _orderObject.getCinemaLinkId(),
				SessionManager.getLoginUser().getUserName(),
				PaymentServiceWebservice.AlipayType.INTERGRATION, SessionManager.getLoginUser().getToken());

		return alipayTradeInfo;
	}

	private Map<PaymentServiceWebservice.OperationType, String> getFixOrderParams(PaymentServiceWebservice.OperationType ot) {
		Map<String, String> parameters = KsoapWebserviceUtil
				.createParameterMapKsoap();
		parameters.put("phoneUserName", _orderObject.getPhoneUserName());
		parameters.put("orderNo", _orderObject.getOrderNo());
		parameters.put("ticketCount", String.valueOf(_orderObject
				.getTicketCount()));
		parameters.put("cinemaId", _orderObject.getCinemaId());
		parameters.put("cinemaLinkId", _orderObject.getCinemaLinkId());
		parameters.put("hallId", _orderObject.getHallId());
		parameters.put("filmId", _orderObject.getFilmId());
		parameters.put("showSeqNo", _orderObject.getShowSeqNo());
		parameters.put("showDate", _orderObject.getShowDate());
		parameters.put("showTime", _orderObject.getShowTime());
		parameters.put("ticketTypeList", _orderObject.getTicketTypeList());
		parameters.put("priceList", _orderObject.getPriceList());
		parameters.put("feeList", _orderObject.getFeeList());
		parameters.put("phoneNo", _phoneNumber);
		// Hard-coded to match the "ALI" code set in the constructor.
		parameters.put("payment", "ALI");
		parameters.put("randKey", WebService.generateRandom());

		// All fields are flattened into one string by the Ksoap helper, then wrapped in a
		// single-entry map keyed by the chosen operation type.
		String str = KsoapWebserviceUtil.gernerateParameterStrKsoap(parameters);
		Map<PaymentServiceWebservice.OperationType, String> map = new HashMap<PaymentServiceWebservice.OperationType, String>();
		map.put(ot, str);
		return map;
	}
}
