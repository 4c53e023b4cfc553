/*
 * Drives member-card payment for goods orders through one shared instance whose fields carry state
 * between calls. The caller first sets the cinema, then loads the user's card list or a card's
 * details, then stores the chosen card, the password, the goods and the goods lists through
 * setters. Mempay fetches a token into tokenObject, and actionSubmitForMemPay sends all of this to
 * PosService to place the hold. Each async method reports through ServiceCallback as onPrevious,
 * then either onComplete or onCancelled. A successful hold clears the token, so the next submit
 * needs a fresh Mempay.
 */
package com.quanonix.ticket.helper.pos;

import android.app.Activity;

import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.Goods;
import com.quanonix.ticket.model.GoodsHoldDetail;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.TokenObject;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.service.OtherService;
import com.quanonix.ticket.service.PosService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;

import java.lang.reflect.Field;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MemberCardPosOrderHelper {
    private static final Logger LOGGER = LoggerFactory.getLogger("MemberCardOrderHelper");
    /**
     * Shared by getInstance, so card, password, goods and token persist across screens until
     * overwritten.
     */
    private static MemberCardPosOrderHelper instance;
    private Activity activity;
    private Cinema cinemaObject;
    /**
     * Field map of MemberCardInfo, built once per instance and handed to
     * MemberService.getMemberCardInfo.
     */
    private Map<String, Field> map = AndroidUtil.introspectBean(MemberCardInfo.class);
    private String paymentMethod = null;
    /**
     * Set through setPassword and sent with the hold request; nothing here clears it after use.
     */
    private String password = null;
    private MemberCardInfo memberCard = null;

    private Goods buyGoods;// 购买的商品
    /**
     * These strings pass unchanged to PosService.fixPosMemberCardHold; no parsing or count check
     * is done here.
     */
    private String goodsIdList;
    private String goodsCountList;
    private String goodsPriceList;
    private String goodsCreditList;
    private String goodsAmountList;

    /**
     * Filled by Mempay's result and set to null after a hold returns result 0.
     */
    private TokenObject tokenObject;

    /**
     * Public, so a caller can create a separate instance that getInstance will not return.
     */
    public MemberCardPosOrderHelper(Activity context) {
        activity = context;

        paymentMethod = "MBC";

    }

    /**
     * Each call stores the Activity passed in for later tasks and toasts. Later calls return the
     * same instance, along with its leftover card, token and goods state.
     */
    public static MemberCardPosOrderHelper getInstance(Activity context) {
        if (instance == null) {
            instance = new MemberCardPosOrderHelper(context);
        } else {
            instance.activity = context;
        }
        return instance;
    }

    /**
     * 设置密码
     * 
     * @param password
     */
    public void setPassword(String password) {

        this.password = password;
    }

    /**
     * Searches with userName;linkId, for example user abc and link L1 give abc;L1; with no login
     * user the value is ;L1. With no cinema set, it only logs, and no callback method runs.
     */
    public void loadMemberCardList(final ServiceCallback loadCardCallback) {
        if (cinemaObject != null) {
            String userName = "";

            if (SessionManager.getLoginUser() != null) {
                userName = SessionManager.getLoginUser().getUserName();
            }
            final String searchValue = userName + ";" + cinemaObject.getLinkId();
            new AsyncTaskEx<Void, Void, UserCards>(activity, false) {

                @Override
                protected UserCards doInBackground(Void... params) throws Exception {
                    return MemberService.phoneUserCardRelationMatchList("N;C", searchValue);
                }

                protected void onPreExecute() {
                    if (loadCardCallback != null) {
                        loadCardCallback.onPrevious();
                    }
                };

                protected void onCancelled(Exception e) {
                    if (loadCardCallback != null) {
                        loadCardCallback.onCancelled(e);
                    }
                };

                protected void onPostExecute(UserCards result) {
                    if (loadCardCallback != null) {
                        loadCardCallback.onComplete(result);
                    }
                }
            }.execute();
        } else {
            LOGGER.error("the params: cinema can not be null!");
        }
    }

    /**
     * 加载会员卡详情
     * 
     * @param memberCardNum
     * @param memberCardPass
     * @param callback
     */
    public void loadMemberCardDetail(final String memberCardNum, final String memberCardPass,
            final ServiceCallback callback) {

        // Needs setCinemaObject first; otherwise it only logs, and the callback is never invoked.
        // The loaded card goes to the callback only and is not stored in memberCard.
        if (cinemaObject != null) {
            new AsyncTaskEx<Void, Void, MemberCardInfo>(activity, false) {

                protected void onPreExecute() {
                    if (callback != null) {
                        callback.onPrevious();
                    }
                };

                @Override
                protected MemberCardInfo doInBackground(Void... params) throws Exception {
                    return MemberService.getMemberCardInfo(cinemaObject.getLinkId(),
                            memberCardNum, memberCardPass, map);
                }

                protected void onCancelled(Exception e) {
                    // The trace is printed before the callback is told, and both happen on every
                    // failure.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onCancelled(e);
                    }
                };

                protected void onPostExecute(MemberCardInfo result) {
                    if (callback != null) {
                        callback.onComplete(result);
                    }
                }

            }.execute();

        } else {
            LOGGER.error("the params: cinema can not be null!");
        }
    }

    /**
     * Fetches a token from OtherService; the caller sees onComplete before the token is stored.
     */
    public void Mempay(final ServiceCallback callback) {
        new AsyncTaskEx<Void, Void, TokenObject>(activity, false) {

            protected void onPreExecute() {
                if (callback != null) {
                    callback.onPrevious();
                }
            };

            protected TokenObject doInBackground(Void... params) throws Exception {

                TokenObject token = OtherService.getToken();

                return token;
            };

            protected void onCancelled(Exception e) {
                if (callback != null) {
                    callback.onCancelled(e);
                }

            };

            protected void onPostExecute(TokenObject resultObject) {

                if (callback != null) {
                    callback.onComplete(resultObject);
                }

                // Assigned after the callback returns, so getTokenObject inside onComplete still
                // gives the previous token.
                tokenObject = resultObject;
            }

        }.execute();
    }

    /**
     * Needs a login user, a token from Mempay, memberCard and buyGoods set first. Without a login
     * user, it shows a toast and no callback method runs.
     */
    public void actionSubmitForMemPay(final ServiceCallback callback) {
        final User user = SessionManager.getLoginUser();
        if (user != null) {

            new AsyncTaskEx<Void, Void, GoodsHoldDetail>(activity, false) {
                protected void onPreExecute() {
                    if (callback != null) {
                        callback.onPrevious();
                    }
                };

                protected GoodsHoldDetail doInBackground(Void... params) throws Exception {
                    GoodsHoldDetail resultObject = null;
                    // Without a token, null is returned, so onPostExecute shows the
                    // unknown-error toast and never calls onComplete.
                    if (tokenObject != null && tokenObject.getToken() != null) {
                        if (memberCard != null) {
                            // Cinema ids come from buyGoods, not from cinemaObject, and buyGoods
                            // is dereferenced without a null check.
                            resultObject = PosService.fixPosMemberCardHold(buyGoods.getCinemaId(),
                                    buyGoods.getCinemaLinkId(), user.getUserName(), goodsIdList,
                                    goodsCountList, goodsPriceList, goodsCreditList,
                                    goodsAmountList, memberCard.getCardFacadeCd(), password,
                                    tokenObject.getToken());
                        } else {
                            AndroidUtil.showToast(activity, "读取会员卡异常，请重新读取");
                            // The caller gets onCancelled on the UI thread, and no onComplete
                            // follows.
                            throw new IllegalStateException("memberCard is null");
                        }
                    } else {

                        AndroidUtil.showToast(activity, "获取信息失败，请重新选择支付方式");
                    }
                    return resultObject;
                }

                protected void onCancelled(Exception e) {
                    if (callback != null) {
                        callback.onCancelled(e);
                    }

                }

                protected void onPostExecute(GoodsHoldDetail resultObject) {
                    // A null result leaves the caller with onPrevious only, since neither
                    // onComplete nor onCancelled follows.
                    if (resultObject == null) {
                        AndroidUtil.showToast(activity, "未知异常");
                    } else {
                        // Any result other than 0 shows the AppMessage text for that code but
                        // still reaches onComplete, so callers must check the result themselves.
                        if (!"0".equals(resultObject.getResult())) {
                            AndroidUtil.showToast(activity, AppMessage.getAppMessage(
                                    resultObject.getResult()));
                        } else {
                            // Only a result of 0 drops the token, so a failed hold can be retried
                            // with the same token, while a successful one needs Mempay again.
                            MemberCardPosOrderHelper.this.tokenObject = null;
                        }

                        if (callback != null) {
                            callback.onComplete(resultObject);
                        }

                    }
                }
            }.execute();

        } else {

            AndroidUtil.showToast(activity, "请重新登录");
        }
    }

    public Cinema getCinemaObject() {
        return cinemaObject;
    }

    /**
     * Must be set before either card-loading method, since both do nothing but log without it.
     */
    public void setCinemaObject(Cinema cinemaObject) {
        this.cinemaObject = cinemaObject;
    }

    public MemberCardInfo getMemberCard() {
        return memberCard;
    }

    /**
     * Must be set before actionSubmitForMemPay; its card facade code identifies the card in the
     * hold request.
     */
    public void setMemberCard(MemberCardInfo memberCard) {
        this.memberCard = memberCard;
    }

    public String getGoodsIdList() {
        return goodsIdList;
    }

    public void setGoodsIdList(String goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public String getGoodsCountList() {
        return goodsCountList;
    }

    public void setGoodsCountList(String goodsCountList) {
        this.goodsCountList = goodsCountList;
    }

    public String getGoodsPriceList() {
        return goodsPriceList;
    }

    public void setGoodsPriceList(String goodsPriceList) {
        this.goodsPriceList = goodsPriceList;
    }

    public String getGoodsCreditList() {
        return goodsCreditList;
    }

    public void setGoodsCreditList(String goodsCreditList) {
        this.goodsCreditList = goodsCreditList;
    }

    public String getGoodsAmountList() {
        return goodsAmountList;
    }

    public void setGoodsAmountList(String goodsAmountList) {
        this.goodsAmountList = goodsAmountList;
    }

    public TokenObject getTokenObject() {
        return tokenObject;
    }

    /**
     * Lets a caller supply or clear the token used by actionSubmitForMemPay without calling
     * Mempay.
     */
    public void setTokenObject(TokenObject tokenObject) {
        this.tokenObject = tokenObject;
    }

    public Goods getBuyGoods() {
        return buyGoods;
    }

    public void setBuyGoods(Goods buyGoods) {
        this.buyGoods = buyGoods;
    }

}
