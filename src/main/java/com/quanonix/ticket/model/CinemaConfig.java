/*
 * Serializable value object for a cinema's settings. It holds booking limits and times, lists of
 * booking types, ticket machines and voucher types, SMS texts, permission values for member card
 * operations, ticket fee and type, member card data, and a result and message pair. There is no
 * logic: getters hand back the stored reference and setters replace it, so lists and nested
 * objects are shared with whoever set or reads them. Every field stays null until its setter runs.
 */
package com.quanonix.ticket.model;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes the three lists and the MembercardTypes object, so their contents
 * must be serializable as well, or writing throws NotSerializableException.
 */
public class CinemaConfig implements Serializable {

	/**
	 * 影院设置配置接口的返回值
	 */
	private static final long serialVersionUID = -3977870230202365764L;

	/**
	 * 影院设置的系统设置内的最大订座数
	 */
	private String maxTicketsPerBooking;
	/**
	 * 开场限制前放映时间
	 */
	private String limitBeforeShowTime;
	/**
	 * 开场预订时间
	 */
	private String resBeforeShowTime;
	/**
	 * 订座接口的支持的售票方式和支付方式列表
	 */
	private List<BookingType> bookingTypeList;
	/**
	 * 取票机列表
	 */
	private List<String> posTypeList;
	/**
	 * 券配置列表
	 */
	private List<VoucherType> voucherTypeList;
	/**
	 * 预订短信
	 */
	private String resTicketSms;

	/**
	 * 固定购票短信
	 */
	private String fixTicketSms;

	/**
	 * 固定pos短信
	 */
	private String fixPosSms;
	/**
	 * 创建会员卡短信
	 */
	private String createMemberCardSms;
	/**
	 * 修改会员卡余额短信
	 */
	private String modifyMemberCardBalanceSms;
	/**
	 * 修改会员卡密码短信
	 */
	private String modifyMemberCardPasswordSms;
	/**
	 * 修改用户密码短信
	 */
	private String modifyUserPasswordSms;

	/**
	 * 开卡操作用户权限
	 */
	private String createPermission;
	/**
	 * 查看信息用户权限
	 */
	private String infoPermission;
	/**
	 * 修改密码用户权限
	 */
	private String passwordPermission;
	/**
	 * 冻结解冻用户权限
	 */
	private String statePermission;
	/**
	 * 赠送积分用户权限
	 */
	private String creditsPermission;
	/**
	 * 充值用户权限
	 */
	private String balancePermission;
	/**
	 * 换卡用户权限
	 */
	private String gradePermission;
	/**
	 * Kept as text like the other numeric settings; no parsing or rounding happens here.
	 */
	private String ticketFee;
	/**
	 * 售票方式
	 */
	private String ticketType;
	/**
	 * 会员卡信息
	 */
	private MembercardTypes membercardTypes;

	/**
	 * 影院设置状态
	 */
	private String result;

	/**
	 * 影院设置信息
	 */
	private String message;

	/**
	 * The booking limit is a String; callers must parse it and handle null when it was never set.
	 */
	public String getMaxTicketsPerBooking() {
		return maxTicketsPerBooking;
	}

	public void setMaxTicketsPerBooking(String maxTicketsPerBooking) {
		this.maxTicketsPerBooking = maxTicketsPerBooking;
	}

	/**
	 * Both show-time limits are stored as text, and this class fixes no unit or format for them.
	 */
	public String getLimitBeforeShowTime() {
		return limitBeforeShowTime;
	}

	public void setLimitBeforeShowTime(String limitBeforeShowTime) {
		this.limitBeforeShowTime = limitBeforeShowTime;
	}

	public String getResBeforeShowTime() {
		return resBeforeShowTime;
	}

	public void setResBeforeShowTime(String resBeforeShowTime) {
		this.resBeforeShowTime = resBeforeShowTime;
	}

	/**
	 * Returns the stored list itself, so changes made through it are visible to every holder of
	 * this object.
	 */
	public List<BookingType> getBookingTypeList() {
		return bookingTypeList;
	}

	/**
	 * The reference is stored as given, with no copy and no null check.
	 */
	public void setBookingTypeList(List<BookingType> bookingTypeList) {
		this.bookingTypeList = bookingTypeList;
	}

	public List<String> getPosTypeList() {
		return posTypeList;
	}

	public void setPosTypeList(List<String> posTypeList) {
		this.posTypeList = posTypeList;
	}

	/**
	 * Voucher type list, shared by reference just like the booking type list.
	 */
	public List<VoucherType> getVoucherTypeList() {
		return voucherTypeList;
	}

	public void setVoucherTypeList(List<VoucherType> voucherTypeList) {
		this.voucherTypeList = voucherTypeList;
	}

	/**
	 * SMS texts are stored verbatim; no template filling happens in this class.
	 */
	public String getResTicketSms() {
		return resTicketSms;
	}

	public void setResTicketSms(String resTicketSms) {
		this.resTicketSms = resTicketSms;
	}

	public String getFixTicketSms() {
		return fixTicketSms;
	}

	public void setFixTicketSms(String fixTicketSms) {
		this.fixTicketSms = fixTicketSms;
	}

	public String getFixPosSms() {
		return fixPosSms;
	}

	public void setFixPosSms(String fixPosSms) {
		this.fixPosSms = fixPosSms;
	}

	public String getCreateMemberCardSms() {
		return createMemberCardSms;
	}

	public void setCreateMemberCardSms(String createMemberCardSms) {
		this.createMemberCardSms = createMemberCardSms;
	}

	public String getModifyMemberCardBalanceSms() {
		return modifyMemberCardBalanceSms;
	}

	public void setModifyMemberCardBalanceSms(
			String modifyMemberCardBalanceSms) {
		this.modifyMemberCardBalanceSms = modifyMemberCardBalanceSms;
	}

	public String getModifyMemberCardPasswordSms() {
		return modifyMemberCardPasswordSms;
	}

	public void setModifyMemberCardPasswordSms(
			String modifyMemberCardPasswordSms) {
		this.modifyMemberCardPasswordSms = modifyMemberCardPasswordSms;
	}

	public String getModifyUserPasswordSms() {
		return modifyUserPasswordSms;
	}

	public void setModifyUserPasswordSms(String modifyUserPasswordSms) {
		this.modifyUserPasswordSms = modifyUserPasswordSms;
	}

	/**
	 * Permission values are plain strings; comparing them against a user is left to callers.
	 */
	public String getCreatePermission() {
		return createPermission;
	}

	public void setCreatePermission(String createPermission) {
		this.createPermission = createPermission;
	}

	public String getInfoPermission() {
		return infoPermission;
	}

	public void setInfoPermission(String infoPermission) {
		this.infoPermission = infoPermission;
	}

	public String getPasswordPermission() {
		return passwordPermission;
	}

	public void setPasswordPermission(String passwordPermission) {
		this.passwordPermission = passwordPermission;
	}

	public String getStatePermission() {
		return statePermission;
	}

	public void setStatePermission(String statePermission) {
		this.statePermission = statePermission;
	}

	public String getCreditsPermission() {
		return creditsPermission;
	}

	public void setCreditsPermission(String creditsPermission) {
		this.creditsPermission = creditsPermission;
	}

	public String getBalancePermission() {
		return balancePermission;
	}

	public void setBalancePermission(String balancePermission) {
		this.balancePermission = balancePermission;
	}

	public String getGradePermission() {
		return gradePermission;
	}

	public void setGradePermission(String gradePermission) {
		this.gradePermission = gradePermission;
	}

	/**
	 * The result and message are stored independently; nothing here ties a given result to a
	 * message.
	 */
	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTicketFee() {
		return ticketFee;
	}

	public void setTicketFee(String ticketFee) {
		this.ticketFee = ticketFee;
	}

	/**
	 * Ticket type is a single String, separate from the list of booking types.
	 */
	public String getTicketType() {
		return ticketType;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	/**
	 * The member card object is returned by reference, so edits to it show up in this
	 * configuration.
	 */
	public MembercardTypes getMembercardTypes() {
		return membercardTypes;
	}

	public void setMembercardTypes(MembercardTypes membercardTypes) {
		this.membercardTypes = membercardTypes;
	}

}
