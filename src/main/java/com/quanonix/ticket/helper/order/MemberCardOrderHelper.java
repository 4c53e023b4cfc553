/*
 * Loads a user's member cards and a card's details, and places ticket orders paid by member card.
 * Each operation runs in an AsyncTaskEx and forwards onPreExecute, onCancelled and onPostExecute
 * to the optional ServiceCallback as onPrevious, onCancelled and onComplete. The cinema must be
 * set before either load, and a password and order object before placeOrder. When these are
 * missing the method only logs an error and the callback is never called. getInstance keeps one
 * shared instance in a static field until clear resets it.
 */
package com.quanonix.ticket.helper.order;

import android.app.Activity;

import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.OrderResult;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.service.OrderService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;

import java.lang.reflect.Field;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemberCardOrderHelper extends OrderHelperAbstract {
	private static final Logger LOGGER = LoggerFactory.getLogger("MemberCardOrderHelper");

	/**
	 * Created by the first getInstance call and returned to later callers, whose context argument
	 * is then ignored; clear drops it so the next call binds to a new Activity.
	 */
	private static MemberCardOrderHelper instance;
	/**
	 * Field map of MemberCardInfo, built once per instance and passed to getMemberCardInfo on each
	 * detail load.
	 */
	private Map<String, Field> map = AndroidUtil
			.introspectBean(MemberCardInfo.class);

	private String _password = null;
	
	public static MemberCardOrderHelper getInstance(Activity context) {
		if (instance == null) {
			instance = new MemberCardOrderHelper(context);
		}
		return instance;
	}

	public static void clear() {
		instance = null;
	}
	
	public MemberCardOrderHelper(Activity context) {
		super(context);
		_paymentMethod = "MBC";
	}

	public void setPassword(String password) {
		_password = password;
	}

	//加载会员卡列表
	public void loadMemberCardList(Boolean back,final ServiceCallback loadCardCallback) {
		if (_cinema != null) {
			// Without a logged-in user the name stays empty, so with a link id of L01 the search
			// value becomes ";L01" instead of "u1;L01".
			String userName = "";
			if (SessionManager.getLoginUser() != null) {
				userName = SessionManager.getLoginUser().getUserName();
			}
			
			final String searchValue = userName + ";" + _cinema.getLinkId();

			// The back flag goes straight to AsyncTaskEx; the other tasks in this class pass
			// false.
			new AsyncTaskEx<Void, Void, UserCards>(_context, back) {
				@Override
				protected UserCards doInBackground(Void... params)
						throws Exception {
					return MemberService.phoneUserCardRelationMatchList("N;C",
							searchValue);
				}
				
				@Override
				protected void onPreExecute() {
					if(loadCardCallback != null) {
						loadCardCallback.onPrevious();
					}
				}
				
				@Override
				protected void onCancelled(Exception e) {
					if(loadCardCallback != null) {
						loadCardCallback.onCancelled(e);
					}
				}
				
				@Override
				protected void onPostExecute(UserCards result) {
					if(loadCardCallback != null) {
						loadCardCallback.onComplete(result);
					}
				}
			}.execute();
		} else {
			LOGGER.error("the params: cinema can not be null!");
		}
	}

	//加载会员卡明细
	public void loadMemberCardDetail(final String memberCardNum, final String memberCardPass,
			final ServiceCallback callback) {
		if (_cinema != null) {
			new AsyncTaskEx<Void, Void, MemberCardInfo>(_context, false) {
				@Override
				protected void onPreExecute() {
					if(callback != null) {
						callback.onPrevious();
					}
				}
				
				@Override
				protected MemberCardInfo doInBackground(Void... params)
						throws Exception {
					return MemberService.getMemberCardInfo(_cinema.getLinkId(),
							memberCardNum, memberCardPass, map);
				}

				@Override
				protected void onCancelled(Exception e) {
					e.printStackTrace();
					if(callback != null) {
						callback.onCancelled(e);
					}
				}

				@Override
				protected void onPostExecute(MemberCardInfo result) {
					if(callback != null) {
						callback.onComplete(result);
					}
				}
			}.execute();
		} else {
			LOGGER.error("the params: cinema can not be null!");
		}
	}

	@Override
	public void placeOrder(final ServiceCallback callback) {
		if(_password != null && _orderObject != null) {
			new AsyncTaskEx<Void, Void, OrderResult>(_context,false) {
				protected OrderResult doInBackground(Void... params) throws Exception {
					OrderResult result = null;
					if (_orderType == OrderType.BUY) {
						result = OrderService.fixMemberCardOrder(_orderObject.getPhoneUserName(),
								_orderObject.getOrderNo(), _orderObject.getTicketCount(),
								_orderObject.getCinemaId(), _orderObject.getCinemaLinkId(),
								_orderObject.getHallId(), _orderObject.getFilmId(),
								_orderObject.getShowSeqNo(), _orderObject.getShowDate(),
								_orderObject.getShowTime(), _orderObject.getTicketTypeList(),
								_orderObject.getPriceList(), _orderObject.getFeeList(),
								_orderObject.getCardFacadeCd(), _password, _orderObject.getDisTicketCount());
					} else if (_orderType == OrderType.BOOKING) {
						result = OrderService.resMemberCardOrder(_orderObject.getPhoneUserName(),
								_orderObject.getOrderNo(), _orderObject.getTicketCount(),
								_orderObject.getCinemaId(), _orderObject.getCinemaLinkId(),
								_orderObject.getHallId(), _orderObject.getFilmId(),
								_orderObject.getShowSeqNo(), _orderObject.getShowDate(),
								_orderObject.getShowTime(), _orderObject.getTicketTypeList(),
								_orderObject.getPriceList(), _orderObject.getFeeList(),
								_orderObject.getCardFacadeCd(), _password, _orderObject.getDisTicketCount());
					}
					return result;
				}
				
				@Override
				protected void onPreExecute() {
					if(callback != null) {
						callback.onPrevious();
					}
				}
				
				@Override
				protected void onCancelled(Exception e) {
					// The base cancel handling runs before the caller is told.
					super.onCancelled(e);
					if(callback != null) {
						callback.onCancelled(e);
					}
				}
				
				@Override
				protected void onPostExecute(OrderResult resultObject) {
					// The OrderResult goes to the callback unchecked, so the caller must inspect
					// its result code.
					if(callback != null) {
						callback.onComplete(resultObject);
					}
				}
				
			}.execute();
		} else {
			LOGGER.error("the params: password and orderObject can not be null!");
		}
	}
}
