/*
 * Holds the order state shared by the payment-specific helpers, which read it when their
 * placeOrder runs: the order object, cinema, phone number, order type and a payment method code.
 * The order type starts as BUY and the phone number as an empty string. The payment method code is
 * a plain string set by each subclass constructor, not a PaymentMethod value.
 */
package com.quanonix.ticket.helper.order;

import android.app.Activity;

import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.OrderObject;

public abstract class OrderHelperAbstract {
	public enum OrderType {
		BUY, BOOKING
	}

	public enum PaymentMethod {
		MBC, ALI, VOUCHER, CASH
	}

	protected OrderObject _orderObject;
	protected OrderType _orderType;
	protected String _paymentMethod;
	protected String _phoneNumber = "";
	protected Cinema _cinema;

	protected Activity _context;

	public OrderHelperAbstract(Activity context) {
		_context = context;
		_orderType = OrderType.BUY;
	}

	public void setPhoneNumber(String number) {
		_phoneNumber = number;
	}

	public void setOrderType(OrderType orderType) {
		_orderType = orderType;
	}

	public OrderType getOrderType() {
		return _orderType;
	}

	public void setOrderObject(OrderObject orderObject) {
		_orderObject = orderObject;
	}

	public OrderObject getOrderObject() {
		return _orderObject;
	}

	public void setCinema(Cinema cinema){
		_cinema = cinema;
	}
	
	public Cinema getCinema(){
		return _cinema;
	}
	
	public abstract void placeOrder(ServiceCallback callback);
}
