/*
 * Drives the ticket payment step for a set of locked seats. It picks a payment and booking method
 * from the cinema config, loads member cards and ticket types through helper singletons, and works
 * out ticket and fee totals. It then places the order through the helper that matches the payment
 * method. Results reach the screen only as Handler messages with the codes declared below, so the
 * hosting Activity must handle them. Calls must run in order: getInstance, then setParams (which
 * reads seat count and fee settings), then start. Card, booking type and ticket selection stay in
 * the one shared instance until resetNull clears it together with the helper singletons.
 */
package com.quanonix.ticket.helper.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.AccomplishPayActivity;
import com.quanonix.ticket.activity.MemberCardRechargeActivity;
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.BookingType;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.MemberPrice;
import com.quanonix.ticket.model.OrderObject;
import com.quanonix.ticket.model.OrderResult;
import com.quanonix.ticket.model.OrderShow;
import com.quanonix.ticket.model.ScreenTicketType;
import com.quanonix.ticket.model.Seat;
import com.quanonix.ticket.model.SeatLock;
import com.quanonix.ticket.model.Section;
import com.quanonix.ticket.model.Show;
import com.quanonix.ticket.model.Ticket;
import com.quanonix.ticket.model.TicketList;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.BitmapFillet;
import com.quanonix.ticket.util.MessageFactory;
import com.quanonix.ticket.util.MyCountDownTimer;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Process-wide singleton holding the whole in-progress order; the Activity and Handler can be
 * swapped without losing that state.
 */
public class PayManager {
	private static final Logger LOGGER = LoggerFactory
			.getLogger("PayManageHelper");
	/**
	 * Created by the first getInstance call and dropped only by resetNull, so a later order reuses
	 * any state that was left unless resetNull runs first.
	 */
	public static PayManager instance = null;

	// handler信息
	public static final int SHOW_BUY_METHOD = 0;
	/**
	 * Handler "what" codes. SHOW_BUY_METHOD, SHOW_TICKET_TYPE, SHOW_TOTAL_MONEY and
	 * SHOW_MEMBER_CARD_IFNO carry an object built by MessageFactory; the rest are sent as empty
	 * messages.
	 */
	public static final int SHOW_TICKET_TYPE = 1;
	public static final int SHOW_TOTAL_MONEY = 2;
	public static final int REFRESH_TICKET_TYPE_LIST = 3;
	public static final int SHOW_MBC_LOADING = 4;
	public static final int SHOW_TICKET_TYPE_LOADING = 5;
	public static final int END_LOADING = 6;
	public static final int SHOW_MEMBER_CARD_IFNO = 7;
	/**
	 * Also used as the request code when the recharge screen is started for a result from
	 * popupInfoConfirm.
	 */
	public static final int RECHARGE_SUCCESS = 8;
	/**
	 * Sent by placeOrder when cash payment is chosen and no phone number has been set.
	 */
	public static final int NO_PHONENUM = 9;
	private OrderShow _orderShow = null; // 订单显示信息

	/**
	 * Only initBuyMethod assigns this, and only to true; start uses it to decide whether to load
	 * member cards before ticket types.
	 */
	private boolean _isMBC = false; //是否是会员卡支付

	/**
	 * Label sent with SHOW_BUY_METHOD; refreshBuyType and updateBuyMethod append the card tail
	 * text to the MBC label.
	 */
	private String _showBuyMethod = ""; //界面显示的支付方式

	private Activity _context;
	private Handler _handler;

	// 传入数据
	private OrderObject _orderObject;
	private Cinema _cinema;
	private CinemaConfig _config;
	private SeatLock _seatLock;
	private Section _section;
	private Show _showObject;

	// 网络接口数据对象
	private MemberPrice _memberPrice;
	private MemberCardInfo _memberCardInfo = null;
	private UserCards _userCards;

	// 前台显示或操作对象
	private int disTicketCount = 0;
	/**
	 * Number of locked seats, set by init; every selection rule and check() measures against it.
	 */
	private int selectTicketCount = 0;
	private BookingType _bookingType = null;
	private CardRelation _cardRelation = null;
	private TicketList selectedTicket = null;
	private String _phoneNumber = ""; // 现金支付需要的手机号码
	private float _totalMoney = 0.0f;

	/**
	 * Sum of price times selected count over all ticket types, recomputed only by getTicketMoney.
	 */
	private float ticketMoney; // 当前选择的票总金额
	/**
	 * Sum of consume times times selected count, used instead of money when the card is a count
	 * card.
	 */
	private int ticketCount; // 当前选择的计次总数量

	// 下单部分参数赋值
	private String ticketTypeList = null; // 票类js字符串
	/**
	 * Pipe-separated, one entry per ticket, in the same order as ticketTypeList.
	 */
	private String priceList = null; // 票价js字符串
	/**
	 * Pipe-separated fee per ticket built by getFeeListStr, for example "5|5|5" for three seats
	 * with a fee of 5.
	 */
	private String feeList = null; // 手续费js字符串
	/**
	 * Per-ticket fee when feeType is "T", the total fee to split when feeType is "X".
	 */
	private String feeValue = "0"; // 手续费
	private String feeType = "T"; // 手续费类型
	/**
	 * Built by handleShowTicket; null when nothing is selected.
	 */
	private String ticketBuyList = null; // 购买票类列表信息 格式：成人票2张;学生票1张;
	/**
	 * Fee total added to ticketMoney in updateTotalMoney and shown in OrderShow.
	 */
	private float feeMoney; // 手续费总额

	/**
	 * Set only by the ALI branch of placeOrder; actionSuccessResultForAli reads the payment id
	 * from it.
	 */
	private AliOrderHelper helper;

	// 单例对象
	public static PayManager getInstance(Activity context, Handler handler) {
		// Later calls keep every field and only rebind the Activity and Handler, so messages go to
		// the newest screen.
		if (instance == null) {
			instance = new PayManager(context, handler);
		} else {
			instance.setBase(context, handler);
		}
		return instance;
	}
	/**
	 * Clears this instance and the four order helper singletons, so the next getInstance starts
	 * from a fresh state.
	 */
	public static void resetNull(){
		instance=null;
		MemberCardOrderHelper.clear();
		TicketTypeHelper.clear();
		VoucherOrderHelper.clear();
		CashOrderHelper.clear();
	}

	public PayManager(Activity context, Handler handler) {
		this.setBase(context, handler);
	}

	public void setBase(Activity context, Handler handler) {
		this._context = context;
		this._handler = handler;
	}

	/**
	 * Must run before start: init dereferences seatLock and config, and loadTicketType uses
	 * cinema, show, section and order.
	 */
	public void setParams(OrderObject orderObject, Cinema cinema,
			CinemaConfig config, SeatLock seatLock, Section section,
			Show showObject) {
		this._orderObject = orderObject;
		this._cinema = cinema;
		this._config = config;
		this._seatLock = seatLock;
		this._section = section;
		this._showObject = showObject;
		init(); // 初始化
	}

	private void init() {
		// Seat count fixes how many tickets must be selected; with 3 locked seats, check() passes
		// only when the selections add up to 3.
		selectTicketCount = _seatLock.getSeatList().size();
		// feeValue is read again from config in getFeeListStr, but feeType is taken only here.
		feeValue = _config.getTicketFee();
		feeType = _config.getTicketType();
	}

	// 开始加载
	public void start() {
		// The card helper needs the cinema before the card list is loaded.
		MemberCardOrderHelper.getInstance(_context).setCinema(_cinema);
		_showBuyMethod = initBuyMethod();
		// A null label means there is no config or the config has no booking types.
		if (_showBuyMethod != null) {
			// On the card path, the buy-method label and the ticket types are sent only after the
			// card list returns, through refreshBuyType.
			if (_isMBC) {
				loadMemberCardList(false,false);
			} else {
				// Clearing card details stops a card from an earlier order reaching the success
				// screen.
				_memberCardInfo = null;
				_handler.sendMessage(MessageFactory.getInstance().create(
						SHOW_BUY_METHOD, _showBuyMethod));
				loadTicketType();
			}
		} else {
			_memberCardInfo = null;
			_handler.sendMessage(MessageFactory.getInstance().create(
					SHOW_BUY_METHOD, "暂不支持订购票"));
		}
	}

	// 初始化票类和支付方式，如果当前无购票方式，返回null
	public String initBuyMethod() {
		// Picks the booking type and its label. A member-card "订票" entry is tried first, then a
		// member-card "购票" entry, and the second loop runs even after the first one breaks. For
		// [MBC订票, MBC购票, ALI购票] the result is therefore MBC购票 with the label "会员卡购票-". When
		// neither is found, the first entry in the list is used.
		String showTv = null;
		if (_config == null) {
			showTv = null;
			AndroidUtil.showToast(_context, "影院配置加载失败，请返回重试!");
		} else {
			List<BookingType> bookingTypeList = _config.getBookingTypeList();
			showTv = "";
			if (!AndroidUtil.isEmpty(bookingTypeList)) { // 判断是否有购票信息
				for (BookingType bt : bookingTypeList) {
					if ("MBC".equals(bt.getPaymentMethod())
							&& "订票".equals(bt.getBookingMethod())) {
						showTv = getMBCShowString(bt);
						if (showTv != null || !"".equals(showTv)) {
							this._isMBC = true;
							setBookingType(bt);
							break;
						}
					}
				}
				for (BookingType bt : bookingTypeList) {
					if ("MBC".equals(bt.getPaymentMethod())
							&& "购票".equals(bt.getBookingMethod())) {
						showTv = getMBCShowString(bt);
						if (showTv != null || !"".equals(showTv)) {
							this._isMBC = true;
							setBookingType(bt);
							break;
						}
					}
				}
				// Fallback: the first booking type is used, and its label is "" when its payment
				// or booking method is not one of those known to getOtherMethodShowString.
				if ("".equals(showTv) || showTv == null) {
					BookingType bt = bookingTypeList.get(0);
					showTv = getOtherMethodShowString(bt);
					setBookingType(bookingTypeList.get(0));
				}
			} else {
				// With no booking types, the booking type is cleared, so placeOrder will refuse
				// with "请选择支付方式！".
				AndroidUtil.showToast(_context, "暂不支持订购票!");
				setBookingType(null);
				showTv = null;// 返回null
			}
		}
		return showTv;
	}

	/**
	 * The trailing dash is followed later by "尾号为" and AndroidUtil.stringTruncation of the card
	 * number with 4, in refreshBuyType and updateBuyMethod.
	 */
	private String getMBCShowString(BookingType bt) {
		String showTv = null;
		if ("MBC".equals(bt.getPaymentMethod())) {
			if ("购票".equals(bt.getBookingMethod())) {
				showTv = "会员卡购票-";
			} else if ("订票".equals(bt.getBookingMethod())) {
				showTv = "会员卡订票-";
			}
		}
		return showTv;
	}

	/**
	 * Maps the ALI, CASH and VOU payment methods, each with 购票 or 订票, to their labels; a null or
	 * unknown type gives "".
	 */
	private String getOtherMethodShowString(BookingType bt) {
		String showTv = "";
		if (bt == null) {
			showTv = "";
		} else if ("ALI".equals(bt.getPaymentMethod())) {
			if ("购票".equals(bt.getBookingMethod())) {
				showTv = "支付宝安全购票";
			} else if ("订票".equals(bt.getBookingMethod())) {
				showTv = "支付宝安全订票";
			}
		} else if ("CASH".equals(bt.getPaymentMethod())) {
			if ("购票".equals(bt.getBookingMethod())) {
				showTv = "现金购票";
			} else if ("订票".equals(bt.getBookingMethod())) {
				showTv = "现金订票";
			}
		} else if ("VOU".equals(bt.getPaymentMethod())) {
			if ("购票".equals(bt.getBookingMethod())) {
				showTv = "券购票";
			} else if ("订票".equals(bt.getBookingMethod())) {
				showTv = "券订票";
			}
		}
		return showTv;
	}

	// 设置会员卡号
	public void setCardNumber(String text) {
		// Does nothing before setParams has supplied the order object.
		if (_orderObject != null) {
			_orderObject.setCardFacadeCd(text);
		}
	}

	public String getCardNumber() {
		return _orderObject != null ? _orderObject.getCardFacadeCd() : null;
	}

	// 设置会员卡密码
	public void setCardPassword(String password) {
		// The password is written to both the order and the active card, because
		// loadMemberCardDetail reads it from _cardRelation.
		if (_orderObject != null) {
			_orderObject.setCardPass(password);
		}
		if (_cardRelation != null) {
			_cardRelation.setCardPass(password);
		}
	}

	public String getCardPassword() {
		return _orderObject != null ? _orderObject.getCardPass() : null;
	}

	public UserCards getUserCards() {
		return this._userCards;
	}

	public void setUserCards(UserCards usercards) {
		this._userCards = usercards;
	}

	// 会员卡数据绑定
	public void setCardRelation(CardRelation card) {
		// The card number is copied into the order; loadTicketType then treats the order as a card
		// order and filters ticket types with the card list.
		this._cardRelation = card;
		if (card != null) {
			if (_orderObject != null) {
				_orderObject.setCardFacadeCd(_cardRelation.getCardFacadeCd());
			}
		} else {
			// With no card the number becomes "", so the next ticket-type load uses the non-card
			// screening list.
			_orderObject.setCardFacadeCd("");
		}
	}

	public CardRelation getCardRelaltion() {
		return _cardRelation;
	}

	public void setBookingType(BookingType bookingType) {
		this._bookingType = bookingType;
	}

	public BookingType getBookingType() {
		return this._bookingType;
	}

	public void setPhoneNumber(String phoneNumber) {
		this._phoneNumber = phoneNumber;
	}

	public String getPhoneNumber() {
		return this._phoneNumber;
	}

	public void setTotalMoney(float totalMoney) {
		this._totalMoney = totalMoney;
	}

	public float getTotalMoney() {
		return _totalMoney;
	}

	public int getTotalCount() {
		return ticketCount;
	}

	public TicketList getTicketList() {
		return this.selectedTicket;
	}

	public OrderObject getOrderObject() {
		return _orderObject;
	}

	public OrderShow getOrderShow() {
		return _orderShow;
	}

	// 加载票类方法
	public void loadTicketType() {
		// The order's card number goes into the request, so card and non-card prices differ;
		// results arrive on the callback below.
		TicketTypeHelper.getInstance(_context).loadTicketType(_cinema.getLinkId(),
				_cinema.getId(), _showObject.getDate(), _showObject.getFilm()
						.getId(), _showObject.getTime(),
				_showObject.getHallId(), _section.getSectionId(),
				_showObject.getThrough().getFlag(),
				_orderObject.getCardFacadeCd(), new ServiceCallback() {

					@Override
					public void onPrevious() {
						_handler.sendEmptyMessage(SHOW_TICKET_TYPE_LOADING);
					}

					@Override
					public void onComplete(Object result) {
						_handler.sendEmptyMessage(END_LOADING);
						_memberPrice = (MemberPrice) result;
						// Result "0" is success; anything else leads to the retry dialog.
						if(_memberPrice != null && "0".equals(_memberPrice.getResult())){
							ScreenTicketType screenTicketType = SessionManager.appConfig.getScreenTicketType();	
							// When screening is "Y", only ticket types whose name appears in the
							// config list are kept: the plain list without a card, the MBC list
							// with one. For example, prices [成人票, 学生票, 优惠票] with the list [成人票]
							// leave only 成人票. A name listed twice adds the ticket twice.
							if(screenTicketType != null&&"Y".equals(screenTicketType.getScreen())){
							List<Ticket> listTicket=new ArrayList<Ticket>();
							for(int i=0;i<_memberPrice.getSection().getListTicket().size();i++){
								Ticket type = _memberPrice.getSection().getListTicket().get(i);
								if(_orderObject.getCardFacadeCd() == null || "".equals(_orderObject.getCardFacadeCd())){
									for(int j=0;j<screenTicketType.getListTicketType().size();j++){
										String typename = screenTicketType.getListTicketType().get(j);
										if(type.getName().equals(typename)){
											listTicket.add(type);			
										}										
									}
								}else if(_orderObject.getCardFacadeCd() != null && !"".equals(_orderObject.getCardFacadeCd())){
									for(int j=0;j<screenTicketType.getListMBCTicketType().size();j++){
										String typename = screenTicketType.getListMBCTicketType().get(j);
										if(type.getName().equals(typename)){
											listTicket.add(type);
										}
									}	
								}
								
							}
							_memberPrice.getSection().setListTicket(listTicket);
							}
							// Runs after screening and may narrow the list to two types on the
							// configured discount days.
							setTheListTicket();
							// The message carries the whole MemberPrice, whose ticket list is the
							// one kept in _memberPrice and whose selection counts this class
							// updates.
							_handler.sendMessage(MessageFactory.getInstance()
									.create(SHOW_TICKET_TYPE, result));
							
							// 是否启用自动选择票类
							if (SessionManager.appConfig != null
									&& "Y".equals(SessionManager.appConfig.getTicketTypeAutoSelect())) {
								autoSelectDisTicketEx();
								updateTotalMoney();
							}
						}else{
							// With a null result the message is "", so the dialog reads ",是否重试?".
							String message=_memberPrice!=null?
									AppMessage.getAppMessage(_memberPrice.getResult(), _memberPrice.getMessage()):"";
							AndroidUtil.showNormalDialog(_context, message+",是否重试?", "重试", "取消", new NormalDialogCallback() {
								
								@Override
								public void Positive() {
									loadTicketType();
								}
								
								@Override
								public void Negative() {
									
								}
							});
						}

					}

					@Override
					public void onCancelled(Exception e) {
						// A retry reruns the whole request, including the loading message.
						_handler.sendEmptyMessage(END_LOADING);
						AndroidUtil.showNormalDialog(_context, "网络异常,是否重试?", "重试",
								"取消", new NormalDialogCallback() {

									@Override
									public void Positive() {
										loadTicketType();
									}

									@Override
									public void Negative() {

									}
								});

					}
				});
	}
	
	private void setTheListTicket(){
	
		// Runs only when the discount screening config is "Y" with a non-empty date list, the show
		// date's weekday text from AndroidUtil.getWeekOfDate equals one of the entries, and a card
		// number is set. The list is then cut to the highest-priced favourable ("Y") ticket,
		// followed by the highest-priced other ticket.
		if(SessionManager.appConfig != null && SessionManager.appConfig.getScreenMBCTicketTypeForDiscount() != null
				&& "Y".equals(SessionManager.appConfig.getScreenMBCTicketTypeForDiscount().getScreen())
				&&SessionManager.appConfig.getScreenMBCTicketTypeForDiscount().getDate()!=null
				&&SessionManager.appConfig.getScreenMBCTicketTypeForDiscount().getDate().size()!=0){	
		for(int i=0;i<SessionManager.appConfig.getScreenMBCTicketTypeForDiscount().getDate().size();i++){
			String daySession = SessionManager.appConfig.getScreenMBCTicketTypeForDiscount().getDate().get(i);
			if(daySession.equals(AndroidUtil.getWeekOfDate(AndroidUtil.formateStringToDate(_showObject.getDate())))&&
					_orderObject.getCardFacadeCd() != null && !"".equals(_orderObject.getCardFacadeCd())){
				List<Ticket> listTicket=new ArrayList<Ticket>();
				Ticket type = null;
				Ticket mbcType = null;
				for(int j=0;j<_memberPrice.getSection().getListTicket().size();j++){	
					Ticket tp = _memberPrice.getSection().getListTicket().get(j);
					if("Y".equals(tp.getFavorableFlg())){
						if(mbcType == null){
							mbcType = tp;
						}else{
							try {				
								// "<=" makes a later ticket win a tie. For favourable prices 30
								// and 35, 35 is kept; for two at 40, the second is kept. A price
								// that fails to parse leaves the current pick in place.
								if(Float.parseFloat(mbcType.getPrice()) <= Float.parseFloat(tp.getPrice())){
									mbcType = tp;
								}
							} catch (Exception e) {}						
						}

					}else{
						if(type == null){
							type = tp;
						}else{
							try {				
								if(Float.parseFloat(type.getPrice()) <= Float.parseFloat(tp.getPrice())){
									type = tp;
								}
							} catch (Exception e) {}						
						}
					}	
				}
				// The favourable ticket goes first, so autoSelectDisTicketEx meets it before the
				// normal one.
				if(mbcType != null){
					listTicket.add(mbcType);
				}
				if(type != null){
					listTicket.add(type);
				}
				if(listTicket!=null)
				_memberPrice.getSection().setListTicket(listTicket);
			}
		}			
		}
	}

	/**
	 * Session card data is cleared first, so a failed load leaves no card user behind. With
	 * loadBackGround true, no dialog is shown and refreshBuyType is not called, so only the
	 * session data is refreshed.
	 */
	public void loadMemberCardList(Boolean applyOrBindBack, final Boolean loadBackGround) {
		SessionManager.setCardUser(null);
		SessionManager.setUsercards(null);
		MemberCardOrderHelper.getInstance(_context).loadMemberCardList(loadBackGround, new ServiceCallback() {

					@Override
					public void onPrevious() {
						_handler.sendEmptyMessage(SHOW_MBC_LOADING);
					}

					@Override
					public void onCancelled(Exception e) {
						_handler.sendEmptyMessage(END_LOADING);
						if(!loadBackGround){
							AndroidUtil.showNormalDialog(_context, "网络异常,是否重试?", "重试",
								"取消", new NormalDialogCallback() {

									@Override
									public void Positive() {
										loadMemberCardList(true,loadBackGround);
									}

									@Override
									public void Negative() {
										
									}
								});
							
						}
					}

					@Override
					public void onComplete(Object result) {
						_handler.sendEmptyMessage(END_LOADING);
						_userCards = (UserCards) result;
						// On success with cards, the session gets the logged-in user name and a
						// copy of the list; with nobody logged in, both stay null.
						if (_userCards != null
								&& "0".equals(_userCards.getResult())) {
							if (_userCards.getCardList() != null
									&& !_userCards.getCardList().isEmpty()) {
								if (SessionManager.getLoginUser() == null) {
									SessionManager.setCardUser(null);
									SessionManager.setUsercards(null);
								} else {
									SessionManager.setCardUser(SessionManager
											.getLoginUser().getUserName());					
									 SessionManager.setUsercards(getUsercards(_userCards));
									
								}
							}
							// Runs even when the card list is empty; refreshBuyType then moves to
							// a non-card method if the config has one.
							if(!loadBackGround){
							refreshBuyType();
							}
						}else{
							String message="";
							if(_userCards!=null){
								message=AppMessage.getAppMessage(_userCards.getResult(), 
										 _userCards.getMessage())+",";
							}
							// Result "51650" is handled like an empty card list when a user is
							// logged in: the session gets an empty list and the screen is
							// refreshed. With nobody logged in, no dialog is shown for it.
							if(_userCards!=null&&"51650".equals(_userCards.getResult())){
								if (SessionManager.getLoginUser() != null) {
									SessionManager.setCardUser(SessionManager
											.getLoginUser().getUserName());
									UserCards u = new UserCards();
									u.setResult("51650");
									u.setCardList(new ArrayList<CardRelation>());
									 SessionManager.setUsercards(u);
									 if(!loadBackGround){
											refreshBuyType();
											}
								}
							}else if(!loadBackGround){
							AndroidUtil.showNormalDialog(_context, message+"是否重试?", "重试", "取消", new NormalDialogCallback() {
								
								@Override
								public void Positive() {
									loadMemberCardList(true,loadBackGround);
								}
								
								@Override
								public void Negative() {
									
								}
							});
							}
						}
					}
				});
	}

	/**
	 * When MBCAllInOne is "Y", all cards are returned as they are. Otherwise a new UserCards is
	 * built holding only the cards whose cinema link id equals the current cinema's link id.
	 */
	private UserCards FilterCinemaCards(UserCards argUserCards) {
		if (SessionManager.appConfig != null
				&& "Y".equals(SessionManager.appConfig.getMBCAllInOne())) {
			return argUserCards;
		}

		UserCards userCards = new UserCards();
		userCards.setResult(argUserCards.getResult());
		List<CardRelation> cards = new ArrayList<CardRelation>();
		for (int i = 0; i < argUserCards.getCardList().size(); i++) {
			if (_cinema.getLinkId().equals(
					argUserCards.getCardList().get(i).getCinemaLinkId())) {
				cards.add(argUserCards.getCardList().get(i));
			}
		}
		userCards.setCardList(cards);
		argUserCards = userCards;
		return argUserCards;
	}

	/**
	 * With no cards, the active card is cleared. The first non-MBC booking type is used when the
	 * config has more than one type; otherwise the label becomes "暂无会员卡" and the booking type
	 * null, so placeOrder refuses. With cards, the first card becomes active and the label gets
	 * its tail.
	 */
	private void refreshBuyType() {
		if (_userCards.getCardList() == null || _userCards.getCardList().isEmpty()) {
			setCardRelation(null);
			if(_config.getBookingTypeList().size()>1){
				_showBuyMethod=null;
				for(BookingType bt:_config.getBookingTypeList()){
					if(!"MBC".equals(bt.getPaymentMethod())){
						_showBuyMethod=getOtherMethodShowString(bt);
						setBookingType(bt);
						break;
					}
				}
				if(_showBuyMethod==null){
					_showBuyMethod="暂无会员卡";
					setBookingType(null);
				}
			}else{
				_showBuyMethod = "暂无会员卡";
				setBookingType(null);
			}
		} else {
			setCardRelation(_userCards.getCardList().get(0));
			if (_orderObject != null) {
				_showBuyMethod = _showBuyMethod + "尾号为"
						+ AndroidUtil.stringTruncation(_orderObject.getCardFacadeCd(), 4);
			} else {
				LOGGER.debug("on PayManager, _oderObject is null");
			}
		}
		// The label is always resent and ticket types reloaded, because the card number changes
		// which prices and types come back.
		_handler.sendMessage(MessageFactory.getInstance().create(
				SHOW_BUY_METHOD, _showBuyMethod));
		loadTicketType(); // 重新加载票类，刷新界面
	}

	/**
	 * A new UserCards with a new list holding the same card objects, so the session's list is a
	 * separate list object from _userCards'.
	 */
	private UserCards getUsercards(UserCards argUserCards) {
		UserCards userCards = new UserCards();
		userCards.setResult(argUserCards.getResult());
		List<CardRelation> cards = new ArrayList<CardRelation>();
		for (int i = 0; i < argUserCards.getCardList().size(); i++) {
			cards.add(argUserCards.getCardList().get(i));
		}
		userCards.setCardList(cards);
		return userCards;
	}

	// 加载会员卡详细信息(MBC支付配置时 ,选择支付密码弹窗后调用此方法)
	public void loadMemberCardDetail() {
		// Does nothing until a card is chosen. The typed password goes to the helper first and is
		// also sent with the detail request.
		if (_cardRelation != null) {
			MemberCardOrderHelper.getInstance(_context).setPassword(
					_cardRelation.getCardPass());
			MemberCardOrderHelper.getInstance(_context).loadMemberCardDetail(
					_cardRelation.getCardFacadeCd(),
					_cardRelation.getCardPass(), new ServiceCallback() {

						@Override
						public void onPrevious() {
							_handler.sendEmptyMessage(SHOW_MBC_LOADING);
						}

						@Override
						public void onCancelled(Exception e) {
							_handler.sendEmptyMessage(END_LOADING);
							AndroidUtil.showNormalDialog(_context, "网络异常,是否重试?",
									"重试", "取消", new NormalDialogCallback() {

										@Override
										public void Positive() {
											loadMemberCardDetail();
										}

										@Override
										public void Negative() {

										}
									});
						}

						@Override
						public void onComplete(Object result) {
							_handler.sendEmptyMessage(END_LOADING);
							_memberCardInfo = (MemberCardInfo) result;
							if (_memberCardInfo != null
									&& "0".equals(_memberCardInfo.getResult())) {
								// A count card cannot pay when any selected ticket type disallows
								// count payment. Only an info dialog is shown, and
								// SHOW_MEMBER_CARD_IFNO is not sent, so the confirm step does not
								// open.
								if ("Y".equals(_memberCardInfo
										.getIsCountPayCard())
										&& isContainNotCountTicket()) {
									AndroidUtil.showNormalDialog(
											_context, 
											"该次数卡不支持购买非次数支付的票类",
											"确定", "",
											new NormalDialogCallback() {

												@Override
												public void Positive() {

												}

												@Override
												public void Negative() {

												}
											});
								} else {

									_handler.sendMessage(MessageFactory
											.getInstance().create(
													SHOW_MEMBER_CARD_IFNO,
													result));

								}
							} else {
								// Failure here gives only a toast, without the retry dialog used
								// by the other loads.
								String msg = "";
								if (_memberCardInfo != null) {
									msg = AppMessage.getAppMessage(_memberCardInfo
											.getResult(), _memberCardInfo
											.getMessage());
								} else {
									msg = "获取会员卡详情失败";
								}
								AndroidUtil.showToast(_context, msg);
							}
						}
					});

		}

	}

	// 是否包含次数卡不支持支付的票类
	private boolean isContainNotCountTicket() {
		// Returns true at the first ticket type that has a count above 0 and IsAllowPayCountCard
		// "N"; false when no prices are loaded.
		boolean retB = false;
		if(_memberPrice != null){
		List<Ticket> listTicket = _memberPrice.getSection().getListTicket();
		for (int i = 0; i < listTicket.size(); i++) {
			int selectNum = listTicket.get(i).getSelectNum();
			if (selectNum > 0) {
				if ("N".equals(listTicket.get(i).getIsAllowPayCountCard())) { // 不支持次数卡支付
					return true;
				}
			}
		}}
		return retB;
	}

	// 获取座位基本信息
	private String formateSeatStr() {
		// Seat text such as "5排12号;6排1号;", with a trailing ";" after each seat; "" without seats.
		String text = "";
		if(_seatLock != null){
		List<Seat> listSeat = _seatLock.getSeatList();
		if(listSeat != null){
		for (int i = 0; i < listSeat.size(); i++) {
			String rowId = listSeat.get(i).getRowId();
			String colId = listSeat.get(i).getColumnId();
			text += rowId + "排" + colId + "号;";
		}
		}}
		return text;
	}

	// 获取能否选中某票类的最大数
	public int getSelectableNum(int position) {
		// Returns the highest count the ticket at position may be raised to, or -1 with a toast
		// when it cannot change. Example: 4 seats, 2 tickets selected, 1 of them this favourable
		// type, maxTkts 2, maxDisTkts 3. Then showNum = 4 - (2 - 1) = 3, the favourable room is 3
		// - 1 + 1 = 3, and min(2, 3) = 2 caps it, so 2 is returned.
		List<Ticket> listTicket = _memberPrice.getSection().getListTicket();
		int showNum = -1;

		int totalSelectTicketNum = getTotalSelectTickets(); // 计算总共已选中的票数量
		int totalSelectDicTicketNum = getTotalSelectDisTkts();			
		// 查看座位数是否已选满

		int selectNum = totalSelectTicketNum
				- listTicket.get(position).getSelectNum(); // 去除点击的票的数量
		// Seats still free for this type, with its own current count added back in.
		showNum = selectTicketCount - selectNum; // 暂时的可选票数量
		if (showNum > 0) {
			String tempFavorableFlg = listTicket.get(position)
					.getFavorableFlg();
			int tempMaxTkts = AndroidUtil.stringChangeNum(listTicket.get(position).getMaxTkts())
					.intValue();
			int tempMaxDisTkts = AndroidUtil.stringChangeNum(_memberPrice.getSection().getMaxDisTkts())
					.intValue(); // 总共最多可选优惠票数量
			if ("Y".equals(tempFavorableFlg)) { // 可选优惠票数量

				int tempMaxSelectDisTkts = tempMaxDisTkts
						- totalSelectDicTicketNum
						+ listTicket.get(position).getSelectNum(); // 排除自己
				// A per-type maximum of 0 is treated as no per-type limit, leaving only the
				// overall favourable limit.
				if (tempMaxTkts != 0) {
					int temp;
					if (tempMaxTkts > tempMaxSelectDisTkts) {					
						temp = tempMaxSelectDisTkts;						
					} else {
						temp = tempMaxTkts;
					}
					if (showNum > temp) {
						showNum = temp;
					}
				} else {
					if (showNum > tempMaxSelectDisTkts) {
						showNum = tempMaxSelectDisTkts;
					}
				}
			} else if ("N".equals(tempFavorableFlg)) { // 其他票类
				// "N" types are capped only by their own maximum; types with any other flag are
				// capped only by seats.
				if (tempMaxTkts != 0) {
					if (showNum > tempMaxTkts) {
						showNum = tempMaxTkts;
					}
				}
			}
			// Being already at the cap also reports "座位数已选满！", even when the cap comes from a
			// ticket-type limit rather than the seats.
			if (showNum == listTicket.get(position).getSelectNum()) {
				showNum = -1;
				AndroidUtil.showToast(_context, "座位数已选满！");
			}

		} else {
			showNum = -1;
			AndroidUtil.showToast(_context, "座位数已选满！");
		}
		return showNum;
	}

	// 获取当前选择的票总数量
	public int getTotalSelectTickets() {
		// Returns 0 when no price data or ticket list is loaded.
		int totalSelectNum = 0;
		if(_memberPrice!=null&&_memberPrice.getSection()!=null&&!AndroidUtil.isEmpty(_memberPrice.getSection().getListTicket())){
		List<Ticket> listTicket = _memberPrice.getSection().getListTicket();

		for (int i = 0; i < listTicket.size(); i++) {
			totalSelectNum += listTicket.get(i).getSelectNum();
		}}
		return totalSelectNum;
	}

	// 获取当前选择的优惠票数量
	public int getTotalSelectDisTkts() {
		// Also stores the count in disTicketCount, which setOrderObject calls this for. Unlike
		// getTotalSelectTickets, this needs _memberPrice to be loaded.
		disTicketCount = 0;
		List<Ticket> listTicket = _memberPrice.getSection().getListTicket();
		for (int i = 0; i < listTicket.size(); i++) {
			if (listTicket.get(i).getFavorableFlg().equals("Y")) {
				disTicketCount = disTicketCount
						+ listTicket.get(i).getSelectNum();
			}
		}
		return disTicketCount;
	}

	// 自动选择优惠票类
	public void autoSelectDisTicketEx() {
		// Fills counts without user input: the first favourable type gets up to the seat count,
		// capped by the overall and per-type favourable limits, and the first non-favourable type
		// still at 0 gets the rest.
		if (_memberPrice == null) {
			LOGGER.debug("on autoSelectDisTicket, _memberPrice is null");
			return;
		}
		List<Ticket> listTicket = _memberPrice.getSection().getListTicket();
		if (listTicket == null) {
			LOGGER.debug("on autoSelectDisTicket, listTicket is null");
			return;
		}

		// Example: 4 seats, maxDisTkts 2, the first "Y" type with maxTkts 0. That type gets 2,
		// ticketcount becomes 2, and the first "N" type at 0 gets 2. With no "Y" type, ticketcount
		// stays -1 and the first empty "N" type gets all 4.
		int showNum = selectTicketCount; // 暂时的可选票数量
		int ticketcount =-1; //记录非优惠票可选数量
		boolean mark = false;
		int tempMaxDisTkts = AndroidUtil.stringChangeNum(_memberPrice.getSection()
				.getMaxDisTkts()).intValue(); // 优惠票最多的选择数量
		int tempMaxTkts;
		String tempFavorableFlg;

		// 选择优惠票
		for (int i = 0; i < listTicket.size(); i++) {

			tempMaxTkts = AndroidUtil.stringChangeNum(listTicket.get(i).getMaxTkts())
					.intValue(); // 获取该票类最大可选数量
			tempFavorableFlg = listTicket.get(i).getFavorableFlg();

			if ("Y".equals(tempFavorableFlg)) {

				// An overall favourable limit of 0 removes every favourable type from the shared
				// list, so the screen and later totals no longer see them.
				if (tempMaxDisTkts == 0) { // 总的优惠票最大可选数量为0 ,则删除全部优惠票

					listTicket.remove(i);
					// Stepping back keeps the element that moved into slot i from being skipped.
					i--;
					continue;
				}
				if (mark) {
					continue;
				}

				if (tempMaxTkts != 0) {

					// The overall limit is lowered to the per-type limit, so the smaller of the
					// two applies.
					if (tempMaxTkts <= tempMaxDisTkts) {				
						tempMaxDisTkts = tempMaxTkts;					
					}

					if (showNum > tempMaxDisTkts) {
						showNum = tempMaxDisTkts; // 保证选择优惠票数量不超过最大可选数量
					}
				} else {
					if (showNum > tempMaxDisTkts) { // 保证选择优惠票数量不超过总的最大可选数量
						showNum = tempMaxDisTkts;
					}
				}
				// Only the first favourable type is filled, because the loop ends here.
				listTicket.get(i).setSelectNum(showNum);
				ticketcount = selectTicketCount - showNum; // 得到非优惠票可选数量
				break;
			}
		}
		if (listTicket.size() != 0) {
			// 选择非优惠票类数量
			for (int i = 0; i < listTicket.size(); i++) {
				tempFavorableFlg = listTicket.get(i).getFavorableFlg();
				// Zero left means the favourable tickets already fill every seat.
				if (ticketcount == 0) { // 说明前面优惠票已经选满,非优惠票数量不用再做修改
					break;
				}
				if ("N".equals(tempFavorableFlg)) {

					// Types that already have a count are left as they are; the whole remainder
					// goes to the first empty one, after which ticketcount is 0 and the loop
					// stops.
					if (listTicket.get(i).getSelectNum() == 0) {

						if (ticketcount == -1) {					
							listTicket.get(i).setSelectNum(selectTicketCount);
							ticketcount=0;
						} else {
							showNum = ticketcount;
							listTicket.get(i).setSelectNum(showNum);
							ticketcount = ticketcount - showNum;
						}
					}
				}
			}
		}
		// Asks the screen to redraw the counts; the totals are refreshed separately by
		// updateTotalMoney.
		_handler.sendEmptyMessage(REFRESH_TICKET_TYPE_LIST);
	}

	// 获取手续费展示String
	private void getFeeListStr() {
		// Builds feeList and feeMoney for the current payment method and fee type. feeValue is
		// reread from config each time, so an ALI fee from a previous call does not carry over.
		feeList = null;
		feeValue = _config.getTicketFee();
		if (selectTicketCount >0) {
			// For ALI with an ALIFee other than "-1", that fee is charged per ticket: a fee of "3"
			// with 2 seats gives feeMoney 6 and "3|3".
			if(_bookingType != null&&"ALI".equals(_bookingType.getPaymentMethod())&&
					!SessionManager.appConfig.getALIFee().equals("-1")){
					feeValue=SessionManager.appConfig.getALIFee();
					feeMoney= AndroidUtil.stringChangeNum(feeValue).floatValue()*selectTicketCount;
					for (int i = 0; i < selectTicketCount; i++) {
						if (feeList != null) {
							feeList = feeList + "|" + feeValue;
						} else {
							feeList = feeValue + "";
						}
					}				
			}else if(_bookingType != null && "VOU".equals(_bookingType
					.getPaymentMethod())){
				feeList = "0";
				feeMoney = 0.00f;
			}else if (feeType.equals("X")) {
				float ffee = AndroidUtil.stringChangeNum(feeValue).floatValue();
				feeMoney = ffee; // 手续费总额
				double ifee = AndroidUtil.stringChangeNum(feeValue).doubleValue();
				double firstValue = AndroidUtil.doubleRound(Math
						.floor(ifee / selectTicketCount), 2);
				double lastValue = AndroidUtil.doubleRound((ffee
						- (selectTicketCount - 1) * firstValue), 2);

				for (int i = 0; i < selectTicketCount - 1; i++) {

					if (feeList != null) {
						feeList = feeList + firstValue + "|";
					} else {
						feeList = firstValue + "|";
					}
				}
				if (feeList != null) {
					feeList = feeList + lastValue;
				} else {
					feeList = lastValue + "";
				}
			} else if (feeType.equals("T")) {
				feeMoney = AndroidUtil.stringChangeNum(feeValue).floatValue() * selectTicketCount;
				for (int i = 0; i < selectTicketCount; i++) {

					if (feeList != null) {
						feeList = feeList + "|" + feeValue;
					} else {
						feeList = feeValue + "";
					}
				}
			} else {

				for (int i = 0; i < selectTicketCount; i++) {

					if (feeList != null) {
						feeList = feeList + "|" + "0";
					} else {
						feeList = "0";
					}
				}
			}
			LOGGER.debug("手续费字符串:{}", feeList);
		} else {
			AndroidUtil.showToast(_context, "选座数量不能少于1");
		}
	}

	// 计算当前票类金额
	private void getTicketMoney() {
		// Example: 2 tickets priced "35" with consume times "1" give ticketMoney 70 and
		// ticketCount 2.
		ticketMoney = 0.00f;
		ticketCount = 0;
		List<Ticket> listTicket = _memberPrice.getSection().getListTicket();
		Log.d("mydebug", "listTicket.size():" + listTicket.size());
		for (int i = 0; i < listTicket.size(); i++) {
			Number tempTicketPrice = AndroidUtil.stringChangeNum(listTicket.get(i).getPrice());
			Number tempTicketCount = AndroidUtil.stringChangeNum(listTicket.get(i)
					.getConsumeTimes());
			Number tempTicketNum = listTicket.get(i).getSelectNum();
			ticketMoney = ticketMoney
					+ (tempTicketPrice.floatValue() * tempTicketNum.intValue());
			Log.d("mydebug", "tempTicketCount1:" + tempTicketCount
					+ "tempTicketCount:" + tempTicketCount.intValue()
					+ ",tempTicketNum:" + tempTicketNum.intValue());
			ticketCount = ticketCount
					+ (tempTicketCount.intValue() * tempTicketNum.intValue());
			Log.d("mydebug", "this.ticketCount" + this.ticketCount);

		}
		Log.d("mydebug", "zonggongthis.ticketCount" + this.ticketCount);
	}

	// 查看购票信息
	private void handleShowTicket() {
		// Produces text such as "成人票2张;学生票1张", listing only types with a count above 0.
		ticketBuyList = null;
		List<Ticket> listTicket = _memberPrice.getSection().getListTicket();
		for (int i = 0; i < listTicket.size(); i++) {
			if (listTicket.get(i).getSelectNum() > 0) {
				if (ticketBuyList != null) {
					ticketBuyList = ticketBuyList + ";"
							+ listTicket.get(i).getName()
							+ listTicket.get(i).getSelectNum() + "张";
				} else {
					ticketBuyList = listTicket.get(i).getName()
							+ listTicket.get(i).getSelectNum() + "张";
				}
			}
		}
	}

	// 获取订单购票信息
	private void handleOrderPrice() {
		 // One entry per ticket. For 2 成人票 at 35 and 1 学生票 at 25, ticketTypeList is "成人票|成人票|学生票"
		 // and priceList is "35|35|25". selectedTicket wraps the whole list, including types with
		 // no count.
		 selectedTicket = new TicketList();
		priceList = null;
		ticketTypeList = null;
		List<Ticket> listTicket = _memberPrice.getSection().getListTicket();
		 for(int i = 0; i < listTicket.size(); i++) { 
		       int selectNum = listTicket.get(i).getSelectNum(); 
		       for(int j = 0; j <selectNum; j++) { 
		    	   Ticket tempTicket=listTicket.get(i);
		    	   if (ticketTypeList != null) {
		    		   ticketTypeList = ticketTypeList + "|" + tempTicket.getName(); 
						} else {
							ticketTypeList =tempTicket.getName(); 
						}
		    	   if (priceList != null) {
		    		   priceList = priceList + "|" + tempTicket.getPrice(); 
						} else {
							priceList = tempTicket.getPrice(); 
						}
		       } 
		 }
		 selectedTicket.setTicketList(_memberPrice.getSection().getListTicket());
		LOGGER.debug("票类字符串:{}", ticketTypeList);
		LOGGER.debug("价格字符串:{}", priceList);
	}

	// 刷新总金额
	public void updateTotalMoney() {
		// The ticket amount must be computed before the fee. The message text is the formatted
		// total and the formatted fee joined by a comma.
		getTicketMoney();
		getFeeListStr();
		this._totalMoney = ticketMoney + feeMoney;	
		String totalMoney = AndroidUtil.formateFloatData(this._totalMoney);
		String fee = AndroidUtil.formateFloatData(feeMoney);
		totalMoney = totalMoney 
				+ "," + fee;
		_handler.sendMessage(MessageFactory.getInstance().create(
				SHOW_TOTAL_MONEY, totalMoney));
	}

	// 修改购票方式
	public void updateBuyMethod() {
		// Call after changing the booking type or card: the card label is used only when both a
		// card and an MBC type are set; otherwise the card details are cleared. Ticket types are
		// then reloaded for the new card state.
		if (_cardRelation != null && _bookingType != null
				&& "MBC".equals(_bookingType.getPaymentMethod())) {
			_showBuyMethod = getMBCShowString(_bookingType);
			_showBuyMethod = _showBuyMethod + "尾号为"
					+ AndroidUtil.stringTruncation(_orderObject.getCardFacadeCd(), 4);
		} else {
			_showBuyMethod = getOtherMethodShowString(_bookingType);
			_memberCardInfo = null;
		}

		_handler.sendMessage(MessageFactory.getInstance().create(
				SHOW_BUY_METHOD, _showBuyMethod));
		loadTicketType();
	}

	public void popupInputDialog() {

		// Password entry for the active card. Each edit stores the trimmed text through
		// setCardPassword, so the value at the moment of tapping ensure is what
		// loadMemberCardDetail sends.
		final Dialog dialog = new Dialog(_context,
				R.style.CustomDialog);

		dialog.setContentView(R.layout.input_memcard_password_layout);// 为弹出框设定布局

		View view = dialog.findViewById(R.id.header_layout);

		Button left = (Button) dialog.findViewById(R.id.headerBack);
		TextView title = (TextView) dialog.findViewById(R.id.headerName);

		// 两个tv返回的数据
		TextView cardNum = (TextView) dialog.findViewById(R.id.impl_card_number);
		TextView cinemaName = (TextView) dialog
				.findViewById(R.id.impl_cinema_name);
		cinemaName.setText(_cinema.getName());

		Button right = (Button) dialog.findViewById(R.id.headerRight);
		Button ensure = (Button) dialog.findViewById(R.id.impl_ensure);
		final EditText passwordET = (EditText) dialog
				.findViewById(R.id.impl_password);

		Bitmap b = BitmapFillet.fillet(547120,
				BitmapFactory.decodeResource(_context.getResources(),
						R.drawable.header_bg), 5);
		Drawable d = new BitmapDrawable(_context.getResources(), b);

		view.setBackgroundDrawable(d);

		// 将信息放入加载项
		cardNum.setText(getCardNumber());

		// 页眉返回 标题及按钮
		left.setVisibility(View.GONE);
		title.setText("会员卡密码");
		right.setBackgroundResource(R.drawable.bt_close_selector);
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		ensure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				loadMemberCardDetail();
			}
		});
		passwordET.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Also updates the active card's password, which loadMemberCardDetail reads.
				setCardPassword(s.toString().trim());
			}
		});

		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

		dialog.show();
	}

	// 信息确认
	public void popupInfoConfirm(final MemberCardInfo info) {

		// Shows balance against amount in three ways: upgrade policy "5" formats both through
		// AndroidUtil.computeForGrade, a count card compares available times with ticketCount, and
		// any other card compares money with a "￥" prefix.
		final Dialog dialog = new Dialog(_context,
				R.style.CustomDialog);

		dialog.setContentView(R.layout.card_info_confirm_layout);// 为弹出框设定布局

		// 获得header
		View view = dialog.findViewById(R.id.header_layout);

		Button left = (Button) dialog.findViewById(R.id.headerBack);
		TextView title = (TextView) dialog.findViewById(R.id.headerName);

		// 按键
		Button right = (Button) dialog.findViewById(R.id.headerRight);
		// 三个文本框
		TextView cardNum = (TextView) dialog.findViewById(R.id.cicl_card_number);
		TextView cardBalance = (TextView) dialog
				.findViewById(R.id.cicl_card_balance);
		TextView totalMoney = (TextView) dialog
				.findViewById(R.id.cicl_total_money);
		// 余额不足提示
		TextView moneyNotEnough = (TextView) dialog
				.findViewById(R.id.cicl_money_notenough);

		Button ensure = (Button) dialog.findViewById(R.id.cicl_ensure);
		final Button recharge = (Button) dialog.findViewById(R.id.cicl_recharge);
		String balance = info.getBalance();
		balance = AndroidUtil.formatMoney(balance);
		String totalMoneyText = AndroidUtil.formatMoney(getTotalMoney() + "");
		String cbnString;
		String totalMoneyString;
		if ("5".equals(info.getUpgradePolicyCd())) {
			balance = AndroidUtil.computeForGrade(info.getBalance(), info, false);
			totalMoneyText = AndroidUtil.computeForGrade(getTotalMoney() + "", info,
					true);
			cbnString = info.getBalance();
			totalMoneyString = getTotalMoney() + "";
		} else {
			if ("Y".equals(info.getIsCountPayCard())) {
				balance = info.getAvailyableTime() + "次";
				totalMoneyText = getTotalCount() + "次";
				cbnString = info.getAvailyableTime();
				totalMoneyString = getTotalCount() + "";

			} else {
				cbnString = info.getBalance();
				totalMoneyString = getTotalMoney() + "";
				balance = "￥" + balance;
				totalMoneyText = "￥" + totalMoneyText;

			}
		}

		// 将信息放入加载项
		cardNum.setText(info.getCardFacadeCd());
		cardBalance.setText(balance);
		totalMoney.setText(totalMoneyText);
		// The recharge button shows only when the balance is not greater than the amount and
		// BalancePermission is "Y". A balance of 50 against a total of 50 counts as not enough.
		// For policy "5" the raw balance and total are compared, not the displayed values. When
		// parsing fails, both views keep their layout visibility.
		try {
			float cardBalanceNum = Float.parseFloat(cbnString);
			float totalMoneyNum = Float.parseFloat(totalMoneyString);
			if (cardBalanceNum > totalMoneyNum) {
				recharge.setVisibility(View.GONE);
				moneyNotEnough.setVisibility(View.GONE);
			} else {
				if (_config.getBalancePermission() != null && _config.getBalancePermission().equals("Y")) {
					recharge.setVisibility(View.VISIBLE);
					moneyNotEnough.setVisibility(View.VISIBLE);
				} else {
					recharge.setVisibility(View.GONE);
					moneyNotEnough.setVisibility(View.GONE);
				}
			}
		} catch (Exception e) {

		}

		Bitmap b = BitmapFillet.fillet(547120,
				BitmapFactory.decodeResource(_context.getResources(),
						R.drawable.header_bg), 5);
		Drawable d = new BitmapDrawable(_context.getResources(), b);

		view.setBackgroundDrawable(d);
		left.setVisibility(View.GONE);
		title.setText("信息确认");
		right.setBackgroundResource(R.drawable.bt_close_selector);
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		ensure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Confirming places the order with the selection as it is now.
				placeOrder();
			}
		});

		// 手机充值
		recharge.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (_config.getBalancePermission() != null
						&& _config.getBalancePermission().equals("Y")) {
					Intent intent = new Intent();
					intent.setClass(_context, MemberCardRechargeActivity.class);
					intent.putExtra("CardRelation",
							_cardRelation);
					intent.putExtra("MemberCardInfo",
							_memberCardInfo);
					intent.putExtra("CinemaConfig",
							Global.sharedGlobal(_context).getCinemaConfig());
					intent.putExtra("RechargeForPay",
							"payForbuy");
					// The recharge result returns to the hosting Activity under request code
					// RECHARGE_SUCCESS.
					_context.startActivityForResult(intent, RECHARGE_SUCCESS);

				} else {

					AndroidUtil.showToast(_context, "影院不支持手机充值会员卡");

				}

			}
		});

		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

		dialog.show();
	}

	// 点击确定按钮 ，检查本页票数与所选票数是否相等
	public boolean check() {
		// The selection must add up exactly to the locked seat count; otherwise a dialog is shown
		// and false is returned.
		boolean z = true;
		if (selectTicketCount != getTotalSelectTickets()) {
			AndroidUtil.showNormalDialog(_context, "请你正确选择电影票数量！",
					"确定", "", null);
			z = false;
		}
		return z;
	}

	// 获取券列表
	private String getVoucherMarkIdList() {
		// Joins every voucher number of every ticket type in selectedTicket with "|". It is null
		// when there are none or when handleOrderPrice has not yet set selectedTicket.
		String voucherList = null;
		if (selectedTicket != null) {
			int count = selectedTicket.getTicketList().size();
			List<Ticket> list = selectedTicket.getTicketList();
			for (int i = 0; i < count; i++) {
				for (int k = 0; k < list.get(i).getVoucherNumber().size(); k++) {
					if (voucherList == null) {
						voucherList = list.get(i).getVoucherNumber().get(k);
					} else {
						voucherList = voucherList
								+ "|"
								+ list.get(i).getVoucherNumber().get(k);
					}
				}
			}
		}
		return voucherList;
	}

	// 下单入口
	public void placeOrder() {
		// The order strings are rebuilt from the current selection first, also on each retry. A
		// booking method other than 购票 or 订票 leaves orderType null, and it is passed on like that.
		setOrderObject();
		OrderHelperAbstract.OrderType orderType = null;
		if (_bookingType == null) {
			AndroidUtil.showToast(_context, "请选择支付方式！");
			return;
		} else if ("购票".equals(_bookingType.getBookingMethod())) {
			orderType = OrderHelperAbstract.OrderType.BUY;
		} else if ("订票".equals(_bookingType.getBookingMethod())) {
			orderType = OrderHelperAbstract.OrderType.BOOKING;
		}

		// 按不同的支付方式调用不同的方法
		if ("MBC".equals(_bookingType.getPaymentMethod())) {
			// The card number and password are already in _orderObject, set through
			// setCardRelation and setCardPassword.
			MemberCardOrderHelper.getInstance(_context).setOrderType(orderType);
			MemberCardOrderHelper.getInstance(_context).setOrderObject(
					_orderObject);
			MemberCardOrderHelper.getInstance(_context).placeOrder(
					new ServiceCallback() {

						@Override
						public void onPrevious() {
							_handler.sendEmptyMessage(SHOW_MBC_LOADING);

						}

						@Override
						public void onCancelled(Exception e) {
							_handler.sendEmptyMessage(END_LOADING);
							placeOrderException();
						}

						@Override
						public void onComplete(Object result) {
							_handler.sendEmptyMessage(END_LOADING);
							if (resultDeal(result)) {
								OrderResult resultObject = (OrderResult) result;
								actionSuccessResult(resultObject);
							}
						}
					});
		} else if ("ALI".equals(_bookingType.getPaymentMethod())){
			// A new helper is made for each attempt and no callback is passed, so nothing in this
			// method reacts to the payment result; actionSuccessResultForAli reads the payment id
			// from this helper.
			helper = new AliOrderHelper(_context,_handler);
			helper.setCinema(_cinema);
			helper.setOperationType(PaymentServiceWebservice.OperationType.FIX_CASH_ORDER); // 固定金額付款類型
			helper.setOrderType(orderType);
			helper.setOrderObject(_orderObject);
			// The total is passed as the float's string form, for example "85.0".
			helper.setTotalMoney(_totalMoney+"");
			helper.placeOrder(null); // 先进行阿里支付
						
		}else if ("VOU".equals(_bookingType.getPaymentMethod())){
			// Relies on selectedTicket, which setOrderObject has just rebuilt.
			_orderObject.setVoucherNumList(getVoucherMarkIdList());
			VoucherOrderHelper.getInstance(_context).setOrderType(orderType);
			VoucherOrderHelper.getInstance(_context)
					.setOrderObject(_orderObject);
			VoucherOrderHelper.getInstance(_context).setPhoneNumber(this._phoneNumber);
			VoucherOrderHelper.getInstance(_context).placeOrder(
					new ServiceCallback() {

						@Override
						public void onPrevious() {
							_handler.sendEmptyMessage(SHOW_MBC_LOADING);

						}

						@Override
						public void onCancelled(Exception e) {
							_handler.sendEmptyMessage(END_LOADING);
							placeOrderException();
						}

						@Override
						public void onComplete(Object result) {
							_handler.sendEmptyMessage(END_LOADING);
							if (resultDeal(result)) {
								OrderResult resultObject = (OrderResult) result;
								actionSuccessResult(resultObject);
							}
						}
					});
						
		}else if ("CASH".equals(_bookingType.getPaymentMethod())){
			// Cash orders need a phone number; NO_PHONENUM lets the screen ask for one, and no
			// request is sent.
			if (AndroidUtil.isEmpty(_phoneNumber)) {
				_handler.sendEmptyMessage(NO_PHONENUM);
				return;
			}
			CashOrderHelper.getInstance(_context).setOrderType(orderType);
			CashOrderHelper.getInstance(_context)
					.setOrderObject(_orderObject);
			CashOrderHelper.getInstance(_context).setPhoneNumber(this._phoneNumber);
			CashOrderHelper.getInstance(_context).placeOrder(
					new ServiceCallback() {

						@Override
						public void onPrevious() {
							_handler.sendEmptyMessage(SHOW_MBC_LOADING);

						}

						@Override
						public void onCancelled(Exception e) {
							_handler.sendEmptyMessage(END_LOADING);
							placeOrderException();
						}

						@Override
						public void onComplete(Object result) {
							_handler.sendEmptyMessage(END_LOADING);
							if (resultDeal(result)) {
								OrderResult resultObject = (OrderResult) result;
								actionSuccessResult(resultObject);
							}
						}
					});
			
		}
	}
	
	/**
	 * Retrying calls placeOrder again, so the order strings are rebuilt from the current
	 * selection.
	 */
	private void placeOrderException(){
		AndroidUtil.showNormalDialog(_context, "网络异常,是否重试?", "重试",
				"取消", new NormalDialogCallback() {

					@Override
					public void Positive() {
						placeOrder();						
					}

					@Override
					public void Negative() {

					}
				});
	}
	
	/**
	 * A null result shows "未知异常"; a result other than "0" shows its mapped message. Either way
	 * there is a toast and a retry dialog, and false is returned. True is returned only for result
	 * "0".
	 */
	private boolean resultDeal(Object result){
		String msg="";
		if(result==null){
			msg="未知异常";
			AndroidUtil.showToast(_context, msg);
		}else if(!"0".equals(((OrderResult)result).getResult())){
			msg=AppMessage.getAppMessage(((OrderResult)result).getResult(), 
					((OrderResult)result).getMessage());
			AndroidUtil.showToast(_context, msg);
		}
		if(!AndroidUtil.isEmpty(msg)){
			AndroidUtil.showNormalDialog(_context, msg+",是否重试?", "重试", "取消", new NormalDialogCallback() {
				
				@Override
				public void Positive() {
					placeOrder();
				}
				
				@Override
				public void Negative() {
					
				}
			});
			return false;
		}
		return true;
	}

	// 获取orderObject
	public void setOrderObject() {

		// Steps run in this order: fees, the favourable count (which fills disTicketCount as a
		// side effect), price and type strings (which also set selectedTicket), then the buy text.
		// ticketMoney is not recomputed here, so the amounts shown come from the last
		// updateTotalMoney.
		getFeeListStr();
		getTotalSelectDisTkts();
		handleOrderPrice();
		handleShowTicket();
		_orderObject.setTicketCount(selectTicketCount);
		_orderObject.setTicketTypeList(ticketTypeList);
		_orderObject.setPriceList(priceList);
		_orderObject.setFeeList(feeList);
		_orderObject.setDisTicketCount(disTicketCount+"");

		// orderShow 信息获取
		_orderShow = new OrderShow();
		_orderShow.setFilmName(_showObject.getFilm().getName());
		_orderShow.setBuySeats(formateSeatStr());
		_orderShow.setBuyTickets(this.ticketBuyList);
		_orderShow.setCardNum(_orderObject.getCardFacadeCd());
		_orderShow.setCinemaName(_cinema.getName());
		_orderShow.setFilmLanguage(_showObject.getFilm().getLanguage()); // 语言版本
		_orderShow.setShowHall(_showObject.getHallName());
		_orderShow.setShowTime(AndroidUtil.getShowDateTime(_showObject));
		_orderShow.setTicketMoney(AndroidUtil.formateFloatData(ticketMoney));
		_orderShow.setFeeMoney(AndroidUtil.formateFloatData(feeMoney));
		_orderShow.setTotalMoney(AndroidUtil.formateFloatData(ticketMoney + feeMoney));
		// POS is true when the config lists any POS types.
		_orderShow.setPOS(_config.getPosTypeList() != null
				&& _config.getPosTypeList().size() > 0);
	}

	// 下单成功：
	public void actionSuccessResult(OrderResult orderResult) {
		// Stops the global countdown, stores the ticket locally, opens the result screen with the
		// order data and finishes the current Activity.
		AndroidUtil.showToast(_context, "下单成功");
		// 2、取消倒计时
		MyCountDownTimer.globalTimer.cancel();
		// 3、保存票
		saveTicket(orderResult); // 记录取票码在本地
		// 4、跳转结算页面
		Intent intent = new Intent();
		intent.putExtra("orderObject", _orderObject);
		intent.putExtra("orderShow", _orderShow);
		intent.putExtra("bookingType", _bookingType);
		intent.putExtra("config", _config);
		intent.putExtra("orderResult", orderResult);
		intent.putExtra("phoneNumber", _phoneNumber);
		intent.putExtra("memberCardInfo", _memberCardInfo);
		// Passed as text, for count-card display on the result screen.
		intent.putExtra("ticketCount",ticketCount+"");
		intent.setClass(_context, AccomplishPayActivity.class);
		_context.startActivity(intent);
		_context.finish();
	}
	
	//支付宝支付成功	
	public void actionSuccessResultForAli() {
		// Needs helper from the ALI branch of placeOrder. No OrderResult is passed here and
		// saveTicket is not called.
		AndroidUtil.showToast(_context, "支付成功");
		// 2、取消倒计时
		MyCountDownTimer.globalTimer.cancel();
		// 3、跳转结算页面
		Intent intent = new Intent();
		intent.putExtra("PaymentId", helper.getPaymentId());
		intent.putExtra("orderObject", _orderObject);
		intent.putExtra("orderShow", _orderShow);
		intent.putExtra("bookingType", _bookingType);
		intent.putExtra("config", _config);
		intent.putExtra("phoneNumber", _phoneNumber);
		intent.setClass(_context, AccomplishPayActivity.class);
		_context.startActivity(intent);
		_context.finish();
	}	

	// 4、保存所购票（记录取票码在本地）
	private void saveTicket(OrderResult resultObject) {
		// Stores the order result with the order and its display data through AndroidUtil.
		AndroidUtil
				.saveTicket(_context, resultObject, _orderObject, _orderShow);
	}

}
