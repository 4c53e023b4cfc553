/*
 * Serializable holder pairing a payment method and a booking method with a boolean status, reached
 * only through plain getters and setters.
 */
package com.quanonix.ticket.model;

import java.io.Serializable;

public class BookingType implements Serializable{

	/**
	 * 订座接口支持的支付方式
	 */
	private static final long serialVersionUID = -6305014921792709598L;

	/**
	 * 支付方式
	 */
	private String paymentMethod;

	
	/**
	 * 售票方式
	 */
	private String bookingMethod;
	
	/**
	 * 状态
	 */
	private boolean status;

	public String getPaymentMethod() {
		return paymentMethod;
	}

	public void setPaymentMethod(String paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public String getBookingMethod() {
		return bookingMethod;
	}

	public void setBookingMethod(String bookingMethod) {
		this.bookingMethod = bookingMethod;
	}

	/**
	 * The boolean getter uses the get prefix rather than is.
	 */
	public boolean getStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
	
	

}
