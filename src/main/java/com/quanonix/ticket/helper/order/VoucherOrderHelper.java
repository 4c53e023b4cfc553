/*
 * Places ticket purchases paid with vouchers. Booking orders are refused with a toast and no
 * request is made. Purchases send the order fields, the voucher numbers and the phone number to
 * OrderService.fixVoucherOrder in the background. This helper handles failed results itself, so
 * the callback's onComplete is reached only on success. getInstance keeps one shared instance
 * until clear resets it.
 */
package com.quanonix.ticket.helper.order;

import android.app.Activity;

import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.OrderResult;
import com.quanonix.ticket.service.OrderService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;

public class VoucherOrderHelper extends OrderHelperAbstract {

	private static VoucherOrderHelper instance = null;

	public static VoucherOrderHelper getInstance(Activity context) {
		if (instance == null) {
			instance = new VoucherOrderHelper(context);
		}
		return instance;
	}

	public static void clear() {
		instance = null;
	}

	public VoucherOrderHelper(Activity context) {
		super(context);
		_paymentMethod = "VOU";
	}

	@Override
	public void placeOrder(final ServiceCallback callback) {
		// Checked before any task starts, so for a booking the callback gets no notification at
		// all.
		if (_orderType == OrderType.BOOKING) {
			AndroidUtil.showToast(_context, "不支持券订票");
		} else {
			new AsyncTaskEx<Void, Void, OrderResult>(_context, false) {

				@Override
				protected void onPreExecute() {
					if (callback != null) {
						callback.onPrevious();
					}
				}

				@Override
				protected OrderResult doInBackground(Void... params)
						throws Exception {
					OrderResult result = OrderService.fixVoucherOrder(
							_orderObject.getPhoneUserName(),
							_orderObject.getOrderNo(),
							_orderObject.getTicketCount(),
							_orderObject.getCinemaId(),
							_orderObject.getCinemaLinkId(),
							_orderObject.getHallId(), _orderObject.getFilmId(),
							_orderObject.getShowSeqNo(),
							_orderObject.getShowDate(),
							_orderObject.getShowTime(),
							_orderObject.getTicketTypeList(),
							_orderObject.getPriceList(),
							_orderObject.getFeeList(),
							_orderObject.getVoucherNumList(), _phoneNumber);
					return result;
				}

				@Override
				protected void onCancelled(Exception e) {
					super.onCancelled(e);
					if (callback != null) {
						callback.onCancelled(e);
					}
				}

				@Override
				protected void onPostExecute(OrderResult orderResult) {
					// A null result, or any code other than "0", shows a toast and closes the
					// loading dialog without calling the callback. A null code also fails the
					// "0".equals test and goes to AppMessage like any other failure code.
					if (orderResult == null) {
						AndroidUtil.showToast(_context, "未知异常");
						AndroidUtil.cancellLoadingDialog();
					} else if (!"0".equals(orderResult.getResult())) {
						AndroidUtil.showToast(_context, AppMessage
								.getAppMessage(orderResult.getResult(),
										orderResult.getMessage()));
						AndroidUtil.cancellLoadingDialog();
					} else if (callback != null) {
						callback.onComplete(orderResult);
					}
				}
			}.execute();
		}
	}
}
