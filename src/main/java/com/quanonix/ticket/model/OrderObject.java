/*
 * Serializable carrier for the fields of one ticket order. It holds user, cinema, hall, film and
 * show identifiers, show date and time, price, fee and ticket type lists, card values, voucher
 * numbers and two ticket counts. The lists are single strings and ticketCount is a Number; nothing
 * is parsed or checked. Most accessors are final, except those for phoneUserName and
 * voucherNumList.
 */
package com.quanonix.ticket.model;

import java.io.Serializable;

/**
 * A serialVersionUID of 1L is fixed, so serialized instances stay readable after compatible edits;
 * ticketCount serializes through its concrete Number subclass.
 */
public class OrderObject  implements Serializable{


	/**
	 * 实体类-选座接口返回值
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * All fields start null; no constructor sets defaults.
	 */
	private String phoneUserName;
	private String cinemaId;
	private String orderNo;
	private String cinemaLinkId;
	private String hallId;
	private String filmId;
	private String showSeqNo;
	private String showDate;
	private String showTime;
	/**
	 * Price, fee and ticket type lists are each one String, and any separator inside them is set
	 * by whoever builds the order; this class never splits them.
	 */
	private String priceList;
	private String feeList;
	private String ticketTypeList;
	private String cardFacadeCd;
	private String cardPass;
	private String voucherNumList;
	/**
	 * disTicketCount is text while ticketCount is a Number; they are set separately, and nothing
	 * here keeps them consistent.
	 */
	private String disTicketCount;
	/**
	 * Any Number subclass is accepted, and callers pick the conversion, such as intValue, when
	 * reading it.
	 */
	private Number ticketCount;

	/**
	 * 设置券号列表
	 */
	public void setVoucherNumList(String numList) {
		// The voucher list is stored as one String, exactly as passed, with no null check.
		this.voucherNumList = numList;
	}
	
	/**
	 * 获取券号列表
	 */
	public String getVoucherNumList() {
		return this.voucherNumList;
	}

	/**
	 * Along with the voucher list accessors, these are the only non-final accessors, so subclasses
	 * can override them.
	 */
	public String getPhoneUserName() {
		return phoneUserName;
	}

	public void setPhoneUserName(String phoneUserName) {
		this.phoneUserName = phoneUserName;
	}

	/**
	 * Final accessors cannot be overridden, so a subclass always reads and writes these fields
	 * directly.
	 */
	public final String getOrderNo() {
		return orderNo;
	}

	public final void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public final Number getTicketCount() {
		return ticketCount;
	}

	/**
	 * Stores the Number as given; null is accepted.
	 */
	public final void setTicketCount(Number ticketCount) {
		this.ticketCount = ticketCount;
	}

	public final String getCinemaId() {
		return cinemaId;
	}

	public final void setCinemaId(String cinemaId) {
		this.cinemaId = cinemaId;
	}

	public final String getCinemaLinkId() {
		return cinemaLinkId;
	}

	public final void setCinemaLinkId(String cinemaLinkId) {
		this.cinemaLinkId = cinemaLinkId;
	}

	public final String getHallId() {
		return hallId;
	}

	public final void setHallId(String hallId) {
		this.hallId = hallId;
	}

	public final String getFilmId() {
		return filmId;
	}

	public final void setFilmId(String filmId) {
		this.filmId = filmId;
	}

	public final String getShowSeqNo() {
		return showSeqNo;
	}

	public final void setShowSeqNo(String showSeqNo) {
		this.showSeqNo = showSeqNo;
	}

	public final String getShowDate() {
		return showDate;
	}

	public final void setShowDate(String showDate) {
		this.showDate = showDate;
	}

	public final String getShowTime() {
		return showTime;
	}

	public final void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public final String getTicketTypeList() {
		return ticketTypeList;
	}

	public final void setTicketTypeList(String ticketTypeList) {
		this.ticketTypeList = ticketTypeList;
	}

	public final String getPriceList() {
		return priceList;
	}

	public final void setPriceList(String priceList) {
		this.priceList = priceList;
	}

	public final String getFeeList() {
		return feeList;
	}

	public final void setFeeList(String feeList) {
		this.feeList = feeList;
	}

	public final String getCardFacadeCd() {
		return cardFacadeCd;
	}

	public final void setCardFacadeCd(String cardFacadeCd) {
		this.cardFacadeCd = cardFacadeCd;
	}

	public final String getCardPass() {
		return cardPass;
	}

	/**
	 * The card pass is stored as given and read back unchanged.
	 */
	public final void setCardPass(String cardPass) {
		this.cardPass = cardPass;
	}

	public final String getDisTicketCount() {
		return disTicketCount;
	}

	public final void setDisTicketCount(String disTicketCount) {
		this.disTicketCount = disTicketCount;
	}

}
