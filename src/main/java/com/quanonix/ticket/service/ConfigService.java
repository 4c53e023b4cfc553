/*
 * Reads the XML configuration bundled in the app's assets and builds a Config from it.
 * getDefaultConfig opens the asset, wraps it in an Android pull parser and hands it to
 * configDataParser, which walks the parser events once, from the current event to the end of the
 * document. Leaf tags are copied as text into Config setters when their start tag is seen. Grouped
 * sections gather child values into local lists, a map or holder objects, which are attached to
 * the Config only when the group's closing tag arrives.
 */
package com.quanonix.ticket.service;

import android.content.Context;
import android.util.Xml;

import com.quanonix.ticket.model.CinemaDetialImages;
import com.quanonix.ticket.model.Config;
import com.quanonix.ticket.model.MemberCardBindTip;
import com.quanonix.ticket.model.ScreenMBCTicketTypeForDiscount;
import com.quanonix.ticket.model.ScreenTicketType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 配置项目
 */
public class ConfigService {

	/** 配置文件名称 */
	static final String DefaultConfigFileName = "Config.xml";

	/**
	 * 获取默认配置信息
	 */
	public static Config getDefaultConfig(Context context)
			throws IOException, XmlPullParserException {
		// The file comes from the APK's assets folder; a missing asset surfaces as IOException to
		// the caller.
		InputStream inputStream = context.getAssets().open(
				DefaultConfigFileName);

		XmlPullParser parser = Xml.newPullParser();
		// A null encoding lets the pull parser detect the encoding from the XML declaration or
		// fall back to its default.
		parser.setInput(inputStream, null);

		return configDataParser(parser);
	}

	/**
	 * 解析配置信息
	 * 
	 * @param parser
	 * @return Config
	 * @throws XmlPullParserException
	 * @throws IOException
	 */
	public static Config configDataParser(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		Config config = new Config();
		// A freshly created parser starts on START_DOCUMENT, which the switch ignores, so the
		// first real work happens after the first next().
		int type = parser.getEventType();
		// These holders and the collections below live for the whole parse; a group that never
		// closes in the document is never set on the Config.
		MemberCardBindTip memberCardBindTip = new MemberCardBindTip();
		ScreenTicketType screenTicketType = new ScreenTicketType();
		ScreenMBCTicketTypeForDiscount screenMBCTicketTypeForDiscount = new ScreenMBCTicketTypeForDiscount();
		List<String> listDate = new ArrayList<String>();
		List<String> listTicketType = new ArrayList<String>();
		List<String> listMBCTicketType = new ArrayList<String>();
		List<String> listCinemaDetialimages = new ArrayList<String>();
		
		// Keyed by the first attribute of each LinkId; a repeated key replaces the earlier tip.
		Map<String, String> cinemaTips = new HashMap<String,String>();

		while (type != XmlPullParser.END_DOCUMENT) {
			switch (type) {
			case XmlPullParser.START_TAG:
				if ("DeployTime".equals(parser.getName())) {
					// nextText leaves the parser on this element's end tag, so leaf elements never
					// reach the END_TAG branch with their text unread.
					config.setDeployTime(parser.nextText());
				} else if ("AppWelcome".equals(parser.getName())) {
					config.setAppWelcome(parser.nextText());
				} else if ("AppCity".equals(parser.getName())) {
					config.setAppCity(parser.nextText());
				} else if ("CreateMemberCardFlg".equals(parser.getName())) {
					config.setCreateMemberCardFlg(parser.nextText());
				} else if ("MarketPriceFlg".equals(parser.getName())) {
					config.setMarketPriceFlg(parser.nextText());
				} else if ("UnfoldShowFlag".equals(parser.getName())) {
					config.setUnfoldShowFlag(parser.nextText());
				} else if ("UnfoldShowNum".equals(parser.getName())) {
					config.setUnfoldShowNum(parser.nextText());
				} else if ("LoginTime".equals(parser.getName())) {
					config.setLoginTime(parser.nextText());
				} else if ("BindMemberCardTip".equals(parser.getName())) {
				} else if ("Feature".equals(parser.getName())) {
					// Feature and LinkId are matched by name anywhere in the document, not only
					// inside BindMemberCardTip, whose start tag is deliberately a no-op.
					memberCardBindTip.setFeature(parser.nextText());
				} else if ("LinkId".equals(parser.getName())) {
					// The attribute must be read before nextText, because afterwards the parser
					// sits on the end tag where attributes are unavailable; for example <LinkId
					// id="12">Tip</LinkId> stores "12" mapped to "Tip".
					cinemaTips.put(parser.getAttributeValue(0), parser.nextText());
				}else if("BaiduMapKey".equals(parser.getName())) {
					config.setBaiduMapKey(parser.nextText());
				}else if("MBCOrderSuccessNotice".equals(parser.getName())) {
				config.setMBCOrderSuccessNotice(parser.nextText());
					
				} else if("MBCBookedSuccessNotice".equals(parser.getName())) {
					config.setMBCBookedSuccessNotice(parser.nextText());
					
				} else if("OtherOrderSuccessNotice".equals(parser.getName())) {
					config.setOtherOrderSuccessNotice(parser.nextText());
					
				} else if("OtherBookedSuccessNotice".equals(parser.getName())) {
					config.setOtherBookedSuccessNotice(parser.nextText());
					
				} else if("SelectSeatNotice".equals(parser.getName())) {
					config.setSelectSeatNotice(parser.nextText());
					
				} else if("PayMethodBookingNotice".equals(parser.getName())) {
					config.setPayMethodBookingNotice(parser.nextText());
					
				} else if("PayMethodBuyNotice".equals(parser.getName())) {
					config.setPayMethodBuyNotice(parser.nextText());
					
				} else if("MemberCardBindingOption".equals(parser.getName())){
					config.setMemberCardBindingOption(parser.nextText());
					
				} else if("TheatreModule".equals(parser.getName())){
					config.setTheatreModule(parser.nextText());
					
				} else if("ShowCinemaScheduleNotice".equals(parser.getName())){
					config.setShowCinemaScheduleNotice(parser.nextText());
					
				} else if("HallNotice".equals(parser.getName())){
					config.setHallNotice(parser.nextText());
					
				} else if("MBCInfoOnlyAllowModifyPhoneNum".equals(parser.getName())){
					config.setMBCInfoOnlyAllowModifyPhoneNum(parser.nextText());
					
				} else if("BuyNotice".equals(parser.getName())){
					config.setBuyNotice(parser.nextText());
					
				} else if("BookNotice".equals(parser.getName())){
					config.setBookNotice(parser.nextText());
					
				}else if("TicketTypeAutoSelect".equals(parser.getName())){
					config.setTicketTypeAutoSelect(parser.nextText());
					
				}else if("IsShowAllTicketType".equals(parser.getName())){
					config.setIsShowAllTicketType(parser.nextText());
				} else if("MBCBuyTicketsShowConfirmId".equals(parser.getName())){
					config.setMBCBuyTicketsShowConfirmId(parser.nextText());
					
				} else if("MBCAllInOne".equals(parser.getName())){
					config.setMBCAllInOne(parser.nextText());
				} else if("MBCLoginForbidden".equals(parser.getName())){
					config.setMBCLoginForbidden(parser.nextText());
				} else if("ShowFilmPage".equals(parser.getName())){
					config.setShowFilmPage(parser.nextText());
					
				}else if("CopyrightShow".equals(parser.getName())){
					config.setCopyrightShow(parser.nextText());
				} else if("ShowLocationSelectorFirstLaunch".equals(parser.getName())){
					config.setShowLocationSelectorFirstLaunch(parser.nextText());
					
				}else if("ScreenTicketType".equals(parser.getName())){
					// Only the screen attribute is read here (null if absent); the child
					// TicketType elements are picked up as later events.
					screenTicketType.setScreen(parser.getAttributeValue(null, "screen"));
				}else if("TicketType".equals(parser.getName())){
					// TicketType and MBCTicketType values accumulate over the whole document, so
					// several ScreenTicketType groups would share one object and one pair of
					// lists.
					listTicketType.add(parser.nextText());
				}else if("MBCTicketType".equals(parser.getName())){
					listMBCTicketType.add(parser.nextText());
				}else if("ModifyMBCInfosAccordingToIDCard".equals(parser.getName())){
					config.setModifyMBCInfosAccordingToIDCard(parser.nextText());
				}else if("ScreenMBCTicketTypeForDiscount".equals(parser.getName())){
					screenMBCTicketTypeForDiscount.setScreen(parser
							.getAttributeValue(null, "screen"));
				}else if("Date".equals(parser.getName())){
					// Dates likewise accumulate into one list that is attached when
					// ScreenMBCTicketTypeForDiscount closes.
					listDate.add(parser.nextText());
				}else if("GuidePageCount".equals(parser.getName())){
					config.setGuidePageCount(parser.nextText());
				} else if("ALIFee".equals(parser.getName())){
					config.setALIFee(parser.nextText());
				}else if("ReChargeTimes".equals(parser.getName())){
					config.setReChargeTimes(parser.nextText());
				}else if("MemberCardBindHint".equals(parser.getName())){
					config.setMemberCardBindHint(parser.nextText());
				}else if("CinemaDetialImages".equals(parser.getName())){
					// A fresh list per group means image entries seen before this tag are dropped
					// from the result, and a later group replaces an earlier one.
					listCinemaDetialimages= new ArrayList<String>();
				}else if("image".equals(parser.getName())){
					// An image outside any CinemaDetialImages group still goes into whichever list
					// is current.
					listCinemaDetialimages.add(parser.nextText());
				}else if("UnbindInterfacebeta".equals(parser.getName())){
				    config.setUnbindInterfacebeta(parser.nextText());
				}else if("StartBtTextColor".equals(parser.getName())){
				    config.setStartBtTextColor(parser.nextText());
				}
				break;
			case XmlPullParser.END_TAG:
				if ("BindMemberCardTip".equals(parser.getName())) {
					// Attached on the closing tag so the map already holds every LinkId read
					// before it.
					memberCardBindTip.setCinemaTips(cinemaTips);
					config.setBindMemberCardTip(memberCardBindTip);
				}else if("ScreenTicketType".equals(parser.getName())){
					screenTicketType.setListTicketType(listTicketType);
					screenTicketType.setListMBCTicketType(listMBCTicketType);
					config.setScreenTicketType(screenTicketType);
				}else if("ScreenMBCTicketTypeForDiscount".equals(parser.getName())){
					screenMBCTicketTypeForDiscount.setDate(listDate);
					config.setScreenMBCTicketTypeForDiscount(screenMBCTicketTypeForDiscount);
				}else if("CinemaDetialImages".equals(parser.getName())){
					CinemaDetialImages cinemaDetailImages= new CinemaDetialImages();
					// A new holder is built each time the group closes, wrapping the list
					// collected since its opening tag.
					cinemaDetailImages.setImageList(listCinemaDetialimages);
					config.setCinemaDetialimages(cinemaDetailImages);
				}
				break;
			// Whitespace and text between tags is skipped because element text is taken with
			// nextText instead.
			case XmlPullParser.TEXT:
				break;
			default:
				break;
			}
			// Malformed XML makes next throw XmlPullParserException, which ends the parse and
			// propagates to the caller.
			type = parser.next();
		}

		// Fields whose tags never appeared keep whatever defaults Config gives them.
		return config;
	}

}
