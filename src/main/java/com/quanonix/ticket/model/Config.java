/*
 * Serializable settings holder for the app, mostly strings: welcome text, city, map key, many
 * notices, and values whose names mark them as flags or counts. It also nests objects for cinema
 * detail images, the member card bind tip and two screen ticket type settings. Getters return the
 * stored value and setters overwrite it with no validation or defaults, so every field reads null
 * until set, and parsing or comparing the text is left to callers.
 */
package com.quanonix.ticket.model;

import java.io.Serializable;

/**
 * Serializing an instance also writes the nested CinemaDetialImages, MemberCardBindTip,
 * ScreenTicketType and ScreenMBCTicketTypeForDiscount objects, so each must be serializable or
 * writing fails.
 */
public class Config implements Serializable {


	/**
	 * A fixed UID keeps earlier serialized forms readable after compatible edits; changing it
	 * makes them fail to load with InvalidClassException.
	 */
	private static final long serialVersionUID = -4381124120613263462L;
	/**
	 * Field names start upper-case, so setters whose parameters use the lower-case form can assign
	 * without this; parameter and field never share a name.
	 */
	private String DeployTime;
	private String AppWelcome;
	private String AppCity;
	private String BaiduMapKey;
	private String PayMethodBuyNotice;

	private String PayMethodBookingNotice;

	private String HallNotice;

	private String MarketPriceFlg;

	private String BuyNotice;

	private String BookNotice;

	private String ShowCinemaScheduleNotice;

	/**
	 * Held as text; a count such as "3" must be parsed by the caller, and null or non-numeric text
	 * is not handled here.
	 */
	private String GuidePageCount;

	/* 是否显示版权信息 */
	private String CopyrightShow;

	private String ShowFilmPage;

	/**
	 * Kept as a String, so no numeric conversion or rounding happens in this class.
	 */
	private String ALIFee;

	private String ReChargeTimes;

	/* 是否在第一次进入app时显示城市选择对话框 */
	private String ShowLocationSelectorFirstLaunch;

	/* 是否创建会员卡入口 */
	private String CreateMemberCardFlg;

	private String UnfoldShowFlag;

	private String UnfoldShowNum;

	/* 登入按钮显示时间 */
	private String LoginTime;

	/**
	 * Stored as raw text; no format is checked when it is set.
	 */
	private String StartBtTextColor;

	/**
	 * These LoginTime accessors sit among the field declarations, which has no effect on
	 * behaviour.
	 */
	public String getLoginTime() {
		return LoginTime;
	}

	public void setLoginTime(String loginTime) {
		LoginTime = loginTime;
	}

	private String MBCInfoOnlyAllowModifyPhoneNum;

	/* 自动选择第一个该放映时间下ticketTypeList返回的票种 */
	private String TicketTypeAutoSelect;

	private String MBCAllInOne;

	/* 会员卡登入界面屏蔽标记 */
	private String MBCLoginForbidden;

	private String MBCOrderSuccessNotice;

	private String SelectSeatNotice;

	private String MBCBuyTicketsShowConfirmId;

	/* 影院设置页显示票种信息*/
	private String IsShowAllTicketType;

	/**
	 * This field alone starts lower-case, and its accessors keep the same spelling.
	 */
	private CinemaDetialImages cinemaDetialimages;
	
	private String MemberCardBindHint;
	
	/* 影院是否支持解绑 */
	private String UnbindInterfacebeta;
	
	private String OtherBookedSuccessNotice;
	
	private String OtherOrderSuccessNotice;
	
	/**
	 * The field name differs from its type MemberCardBindTip, and the accessors follow the field
	 * name.
	 */
	private MemberCardBindTip BindMemberCardTip;

	/* 会员卡自助绑定活动展示区分 */
	private String MemberCardBindingOption;

	private String TheatreModule;

	/**
	 * The field shares its name with its type; where the bare name is used as a value it refers to
	 * the field, because a variable takes precedence over a type there.
	 */
	private ScreenTicketType ScreenTicketType;

	private ScreenMBCTicketTypeForDiscount ScreenMBCTicketTypeForDiscount;
	
	/*根据身份证进行用户信息的补全*/
	private String ModifyMBCInfosAccordingToIDCard;

	public String getHallNotice() {
		return HallNotice;
	}

	public void setHallNotice(String hallNotice) {
		HallNotice = hallNotice;
	}

	public String getALIFee() {
		return ALIFee;
	}

	public void setALIFee(String aLIFee) {
		ALIFee = aLIFee;
	}

	public String getReChargeTimes() {
		return ReChargeTimes;
	}

	public void setReChargeTimes(String reChargeTimes) {
		ReChargeTimes = reChargeTimes;
	}

	public String getDeployTime() {
		return DeployTime;
	}

	public void setDeployTime(String deployTime) {
		DeployTime = deployTime;
	}

	public String getAppWelcome() {
		return AppWelcome;
	}

	public void setAppWelcome(String appWelcome) {
		AppWelcome = appWelcome;
	}

	public String getAppCity() {
		return AppCity;
	}

	public void setAppCity(String appCity) {
		AppCity = appCity;
	}

	public String getCreateMemberCardFlg() {
		return CreateMemberCardFlg;
	}

	public void setCreateMemberCardFlg(String createMemberCardFlg) {
		CreateMemberCardFlg = createMemberCardFlg;
	}

	public String getMarketPriceFlg() {
		return MarketPriceFlg;
	}

	public void setMarketPriceFlg(String marketPriceFlg) {
		MarketPriceFlg = marketPriceFlg;
	}

	public String getUnfoldShowFlag() {
		return UnfoldShowFlag;
	}

	public void setUnfoldShowFlag(String unfoldShowFlag) {
		UnfoldShowFlag = unfoldShowFlag;
	}

	public String getUnfoldShowNum() {
		return UnfoldShowNum;
	}

	public void setUnfoldShowNum(String unfoldShowNum) {
		UnfoldShowNum = unfoldShowNum;
	}

	/**
	 * Returns the stored bind-tip object by reference, so callers edit the same instance.
	 */
	public MemberCardBindTip getBindMemberCardTip() {
		return BindMemberCardTip;
	}

	public void setBindMemberCardTip(MemberCardBindTip bindMemberCardTip) {
		BindMemberCardTip = bindMemberCardTip;
	}

	public String getBaiduMapKey() {
		return BaiduMapKey;
	}

	public void setBaiduMapKey(String baiduMapKey) {
		BaiduMapKey = baiduMapKey;
	}

	public String getMBCOrderSuccessNotice() {
		return MBCOrderSuccessNotice;
	}

	public void setMBCOrderSuccessNotice(String mBCOrderSuccessNotice) {
		MBCOrderSuccessNotice = mBCOrderSuccessNotice;
	}

	public String getSelectSeatNotice() {
		return SelectSeatNotice;
	}

	public void setSelectSeatNotice(String selectSeatNotice) {
		SelectSeatNotice = selectSeatNotice;
	}

	public String getPayMethodBookingNotice() {
		return PayMethodBookingNotice;
	}

	public void setPayMethodBookingNotice(String payMethodBookingNotice) {
		PayMethodBookingNotice = payMethodBookingNotice;
	}

	public String getPayMethodBuyNotice() {
		return PayMethodBuyNotice;
	}

	public void setPayMethodBuyNotice(String payMethodBuyNotice) {
		PayMethodBuyNotice = payMethodBuyNotice;
	}

	public String getMemberCardBindingOption() {
		return MemberCardBindingOption;
	}

	public void setMemberCardBindingOption(String memberCardBindingOption) {
		MemberCardBindingOption = memberCardBindingOption;
	}

	public String getTheatreModule() {
		return TheatreModule;
	}

	public void setTheatreModule(String theatreModule) {
		TheatreModule = theatreModule;
	}

	/**
	 * These accessors use a field declared further down, which is legal because fields are visible
	 * throughout the class.
	 */
	public String getMBCBookedSuccessNotice() {
		return MBCBookedSuccessNotice;
	}

	public void setMBCBookedSuccessNotice(String mBCBookedSuccessNotice) {
		MBCBookedSuccessNotice = mBCBookedSuccessNotice;
	}

	public String getOtherOrderSuccessNotice() {
		return OtherOrderSuccessNotice;
	}

	public void setOtherOrderSuccessNotice(String otherOrderSuccessNotice) {
		OtherOrderSuccessNotice = otherOrderSuccessNotice;
	}


	/**
	 * Declared after its accessors; it serializes like any other field.
	 */
	private String MBCBookedSuccessNotice;

	public String getMBCInfoOnlyAllowModifyPhoneNum() {
		return MBCInfoOnlyAllowModifyPhoneNum;
	}

	public void setMBCInfoOnlyAllowModifyPhoneNum(
			String mBCInfoOnlyAllowModifyPhoneNum) {
		MBCInfoOnlyAllowModifyPhoneNum = mBCInfoOnlyAllowModifyPhoneNum;
	}

	public String getShowCinemaScheduleNotice() {
		return ShowCinemaScheduleNotice;
	}

	public void setShowCinemaScheduleNotice(String showCinemaScheduleNotice) {
		ShowCinemaScheduleNotice = showCinemaScheduleNotice;
	}

	public String getBuyNotice() {
		return BuyNotice;
	}

	public void setBuyNotice(String buyNotice) {
		BuyNotice = buyNotice;
	}

	public String getBookNotice() {
		return BookNotice;
	}

	public void setBookNotice(String bookNotice) {
		BookNotice = bookNotice;
	}

	public String getTicketTypeAutoSelect() {
		return TicketTypeAutoSelect;
	}

	public void setTicketTypeAutoSelect(String ticketTypeAutoSelect) {
		TicketTypeAutoSelect = ticketTypeAutoSelect;
	}

	public String getIsShowAllTicketType() {
		return IsShowAllTicketType;
	}

	public void setIsShowAllTicketType(String isShowAllTicketType) {
		IsShowAllTicketType = isShowAllTicketType;
	}

	public String getMBCBuyTicketsShowConfirmId() {
		return MBCBuyTicketsShowConfirmId;
	}

	public void setMBCBuyTicketsShowConfirmId(String mBCBuyTicketsShowConfirmId) {
		MBCBuyTicketsShowConfirmId = mBCBuyTicketsShowConfirmId;
	}

	public String getMBCAllInOne() {
		return MBCAllInOne;
	}

	public void setMBCAllInOne(String mBCAllInOne) {
		MBCAllInOne = mBCAllInOne;
	}

	public String getMBCLoginForbidden() {
		return MBCLoginForbidden;
	}

	public void setMBCLoginForbidden(String mBCLoginForbidden) {
		MBCLoginForbidden = mBCLoginForbidden;
	}

	public String getShowFilmPage() {
		return ShowFilmPage;
	}

	public void setShowFilmPage(String showFilmPage) {
		ShowFilmPage = showFilmPage;
	}

	public String getCopyrightShow() {
		return CopyrightShow;
	}

	public void setCopyrightShow(String copyrightShow) {
		CopyrightShow = copyrightShow;
	}

	public String getShowLocationSelectorFirstLaunch() {
		return ShowLocationSelectorFirstLaunch;
	}

	public void setShowLocationSelectorFirstLaunch(
			String showLocationSelectorFirstLaunch) {
		ShowLocationSelectorFirstLaunch = showLocationSelectorFirstLaunch;
	}

	/**
	 * The return type and the returned field carry the same name; the type comes from the model
	 * package.
	 */
	public ScreenTicketType getScreenTicketType() {
		return ScreenTicketType;
	}

	public void setScreenTicketType(ScreenTicketType screenTicketType) {
		ScreenTicketType = screenTicketType;
	}

	public String getModifyMBCInfosAccordingToIDCard() {
		return ModifyMBCInfosAccordingToIDCard;
	}

	public void setModifyMBCInfosAccordingToIDCard(
			String modifyMBCInfosAccordingToIDCard) {
		ModifyMBCInfosAccordingToIDCard = modifyMBCInfosAccordingToIDCard;
	}

	public ScreenMBCTicketTypeForDiscount getScreenMBCTicketTypeForDiscount() {
		return ScreenMBCTicketTypeForDiscount;
	}

	/**
	 * The parameter name drops MBC, but the value still goes to the ScreenMBCTicketTypeForDiscount
	 * field.
	 */
	public void setScreenMBCTicketTypeForDiscount(
			ScreenMBCTicketTypeForDiscount screenTicketTypeForDiscount) {
		ScreenMBCTicketTypeForDiscount = screenTicketTypeForDiscount;
	}

	public String getGuidePageCount() {
		return GuidePageCount;
	}

	/**
	 * This setter uses this, while the others omit it; both forms behave the same because the
	 * names differ in case.
	 */
	public void setGuidePageCount(String guidePageCount) {
		this.GuidePageCount = guidePageCount;
	}

	public CinemaDetialImages getCinemaDetialimages() {
		return cinemaDetialimages;
	}

	/**
	 * Stored by reference with no copy and no null check.
	 */
	public void setCinemaDetialimages(CinemaDetialImages cinemaDetialimages) {
		this.cinemaDetialimages = cinemaDetialimages;
	}
	
	public String getMemberCardBindHint() {
		return MemberCardBindHint;
	}

	public void setMemberCardBindHint(String memberCardBindHint) {
		MemberCardBindHint = memberCardBindHint;
	}

	public String getUnbindInterfacebeta() {
		return UnbindInterfacebeta;
	}

	public void setUnbindInterfacebeta(String unbindInterfacebeta) {
		UnbindInterfacebeta = unbindInterfacebeta;
	}

	public String getOtherBookedSuccessNotice() {
		return OtherBookedSuccessNotice;
	}

	public void setOtherBookedSuccessNotice(String otherBookedSuccessNotice) {
		OtherBookedSuccessNotice = otherBookedSuccessNotice;
	}

	/**
	 * The colour is kept as an unparsed string; callers must interpret it.
	 */
	public String getStartBtTextColor() {
		return StartBtTextColor;
	}

	public void setStartBtTextColor(String startBtTextColor) {
		StartBtTextColor = startBtTextColor;
	}

}
