/*
 * Runs the payment step for buying goods at a cinema. It picks a pay type from the cinema's list,
 * loads and filters the user's cards when MBC is offered, asks the server for per-card discount
 * prices and keeps a running total string. Results reach the screen only as messages on the
 * Handler given to the constructor, so that screen must handle the public what-codes. Callers must
 * call setDatas before start. After that, popupInputDialog's confirm button calls
 * loadMemberCardDetail, and popupInfoConfirm's calls placeOrder, which gives the pipe-joined goods
 * lists to the shared MemberCardPosOrderHelper or to a new AliPosOrderHelper. PosTypes,
 * cardRelation, the goods lists and totalDiscount are shared by these steps and changed in place.
 */
package com.quanonix.ticket.helper.pos;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.PosSuccessActivity;
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.Good;
import com.quanonix.ticket.model.Goods;
import com.quanonix.ticket.model.GoodsHoldDetail;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.service.PosService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.BitmapFillet;
import com.quanonix.ticket.util.MessageFactory;
import com.quanonix.ticket.wanhua.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PosPayManagerHelper {
  private static final Logger LOGGER = LoggerFactory.getLogger("PosPayManagerHelper");
  /**
   * What-codes sent to the screen's Handler; the receiving handleMessage must switch on these
   * exact values.
   */
  public static final int SHOW_LOADING = 0;
  public static final int END_LOADING = 1;
  public static final int SHOW_BUY_METHOD = 2;
  public static final int INIT_MEMBER_VIEW = 3;
  public static final int SHOW_MEMBER_CARD_IFNO = 4;
  public static final int UPDATE_TOTAL = 6;
  public static final int LOADING_MEMBERLIST_FAIL = 7;
  public static final int LOADING_PAY_FAIL = 8;

  /**
   * Set to true by initBuyMethod when the cinema lists MBC; start reads it to choose between
   * loading cards and showing the method at once.
   */
  private boolean isMBC = false;
  /**
   * Current pay type code; placeOrder dispatches on it, comparing against MBC, ALI, VOU and CASH.
   */
  private String PosTypes;
  private UserCards userCards;
  private CardRelation cardRelation = null;
  private Activity activity;
  /**
   * Label last chosen for the buy method; it is sent as the object of SHOW_BUY_METHOD messages.
   */
  private String showBuyMethod = "";
  private Handler handler;
  /**
   * Filled by loadMemberCardDetail, cleared when updateBuyMethod leaves the card path, and passed
   * to the success screen.
   */
  private MemberCardInfo memberCardInfo = null;
  private Cinema cinemaObject;
  private Goods buyGoods;
  /**
   * Pipe-joined order parameters rebuilt by formatePriceStr; they stay null until it first runs.
   */
  private String goodsIdList = null;
  private String goodsCountList = null;
  private String goodsPriceList = null;
  private String goodsCreditList;
  private String goodsAmountList;
  /**
   * String form of the last total from computeOriginalTotal; it is null until start runs.
   */
  private String totalDiscount;
  /**
   * Replaced with a new instance on each ALI placeOrder.
   */
  private AliPosOrderHelper aliPoshelper;
  private String phoneNumber;

  public PosPayManagerHelper(Activity argActivity, Handler argHandler) {
    this.activity = argActivity;
    this.handler = argHandler;
  }

  /**
   * Must run before start, because start, initBuyMethod and FilterCinemaCards all read
   * cinemaObject.
   */
  public void setDatas(Cinema argCinemaObject, Goods argGoods) {
    this.cinemaObject = argCinemaObject;
    this.buyGoods = argGoods;
  }


  /**
   * The order matters. Cinema and goods go to the shared helper first, then the token request,
   * then the pay type pick that sets isMBC, then a plain sell-price total. With MBC the card load
   * sends SHOW_BUY_METHOD later itself; otherwise the label and UPDATE_TOTAL are sent here.
   */
  public void start() {
    MemberCardPosOrderHelper.getInstance(activity).setCinemaObject(cinemaObject);
    MemberCardPosOrderHelper.getInstance(activity).setBuyGoods(buyGoods);
    getToken();
    this.showBuyMethod = initBuyMethod();
    computeOriginalTotal(false, null);
    if (isMBC) {
      loadMemberCardList();
    } else {
      handler.sendMessage(MessageFactory.getInstance().create(SHOW_BUY_METHOD, showBuyMethod));
      handler.sendEmptyMessage(UPDATE_TOTAL);
    }
  }

  /**
   * Requests a token from the shared helper only when it has none yet; the callbacks are empty, so
   * neither success nor failure reaches the screen.
   */
  public void getToken() {
    if (MemberCardPosOrderHelper.getInstance(activity).getTokenObject() == null) {
      MemberCardPosOrderHelper.getInstance(activity).Mempay(new ServiceCallback() {
        @Override
        public void onPrevious() {

        }

        @Override
        public void onComplete(Object data) {

        }

        @Override
        public void onCancelled(Exception e) {

        }
      });
    }
  }

  /**
   * Uses the session cache when its card user equals the logged-in user's name and cards are
   * cached; otherwise it fetches remotely. Both paths filter by cinema, select the first card and
   * then query discounts.
   */
  public void loadMemberCardList() {
    if (SessionManager.getLoginUser() != null
            && SessionManager.getLoginUser().getUserName().equals(SessionManager.getCardUser())
            && SessionManager.getUsercards() != null) {
      // The filtered list is kept only in this helper; the session cache keeps the unfiltered
      // cards.
      this.userCards = FilterCinemaCards(SessionManager.getUsercards());
      // Takes the first card after filtering by cinema. With no card for this cinema none is
      // selected, and the query asks the user to choose another buy method.
      setCardRelation(userCards.getCardList().isEmpty() ? null : userCards.getCardList().get(0));
      qryPosGoodsDiscountWithCardFacadeCd(buyGoods);

    } else {
      // The remote fetch shows loading first, and any exception turns into
      // LOADING_MEMBERLIST_FAIL.
      MemberCardPosOrderHelper.getInstance(activity).loadMemberCardList(new ServiceCallback() {
        @Override
        public void onPrevious() {
          handler.sendEmptyMessage(SHOW_LOADING);
        }

        @Override
        public void onCancelled(Exception e) {
          handler.sendEmptyMessage(LOADING_MEMBERLIST_FAIL);
        }

        @Override
        public void onComplete(Object data) {
          handler.sendEmptyMessage(END_LOADING);
          userCards = (UserCards) data;
          // A result of "0" with at least one card counts as success. A "0" result with an empty
          // list falls to the else branch and neither toasts nor queries discounts.
          if (userCards != null && "0".equals(userCards.getResult()) && !userCards.getCardList().isEmpty()) {
            // Without a logged-in user the session cache is cleared, and the fetched list is
            // filtered directly.
            if(SessionManager.getLoginUser() == null){
              SessionManager.setCardUser(null);
              SessionManager.setUsercards(null);
            } else {
              SessionManager.setCardUser(SessionManager.getLoginUser().getUserName());
              // Caches a copy of the fetched list under the user's name, so the next call can take
              // the cached branch.
              SessionManager.setUsercards(getUsercards(userCards));
            }
            userCards = FilterCinemaCards(SessionManager.getLoginUser() == null ? userCards : SessionManager.getUsercards());
            setCardRelation(userCards.getCardList().isEmpty() ? null : userCards.getCardList().get(0));
            qryPosGoodsDiscountWithCardFacadeCd(buyGoods);
          } else {
            // The toast is shown only for a missing object or a non-"0" result, and only while the
            // activity is still alive.
            if ((userCards == null || !"0".equals(userCards.getResult()))
                    && activity != null && !activity.isFinishing()) {
              AndroidUtil.showToast(activity,
                      "数据异常" + (userCards == null ? "" : userCards.getMessage()));
            }
          }
        }
      });
    }
  }


  /**
   * With MBC and a selected card it re-runs the discount query. With MBC but no card it falls back
   * to ALI. Otherwise it refreshes the label for the current type. Both fallbacks reset prices to
   * sell prices, send UPDATE_TOTAL and clear memberCardInfo.
   */
  public void updateBuyMethod() {
    if (cardRelation != null && "MBC".equals(PosTypes)) {
      qryPosGoodsDiscountWithCardFacadeCd(this.buyGoods);
    } else {
      if ("MBC".equals(PosTypes)) {
        PosTypes = "ALI";
        showBuyMethod = getOtherMethodShowString("ALI");
        computeOriginalTotal(false, null);
        handler.sendEmptyMessage(UPDATE_TOTAL);
        memberCardInfo = null;
      } else {
        showBuyMethod = getOtherMethodShowString(PosTypes);
        computeOriginalTotal(false, null);
        handler.sendEmptyMessage(UPDATE_TOTAL);
        memberCardInfo = null;
      }
    }
    // In the card branch this message carries the previous label; the asynchronous query sends the
    // updated one when it finishes.
    handler.sendMessage(MessageFactory.getInstance()
      .create(PosPayManagerHelper.SHOW_BUY_METHOD, showBuyMethod));
  }


  /**
   * @descrpition 复制会员卡列表（卡对象本身不复制）
   */
  private UserCards getUsercards(UserCards argUserCards) {
    // Only the result code and a new list holding the same CardRelation objects are carried over,
    // so changes to a card show in both lists.
    UserCards userCards = new UserCards();
    userCards.setResult(argUserCards.getResult());
    List<CardRelation> cards = new ArrayList<CardRelation>();
    for (int i = 0; i < argUserCards.getCardList().size(); i++) {
      cards.add(argUserCards.getCardList().get(i));
    }
    userCards.setCardList(cards);
    return userCards;

  }

  /**
   * @description 过滤出当前影院的会员卡
   */
  private UserCards FilterCinemaCards(UserCards argUserCards) {
    // When the app config's MBC all-in-one flag is "Y", the same object is returned unfiltered
    // rather than a copy.
    if (SessionManager.appConfig != null && "Y".equals(SessionManager.appConfig.getMBCAllInOne())) {
      return argUserCards;
    }

    UserCards userCardsTemp = new UserCards();
    userCardsTemp.setResult(argUserCards.getResult());
    List<CardRelation> cardsTemp = new ArrayList<CardRelation>();
    for (int i = 0; i < argUserCards.getCardList().size(); i++) {
      // Keeps a card only when its cinema link id equals the current cinema's link id; for
      // example, cards for two cinemas leave only those of this one.
      if (cinemaObject.getLinkId().equals(argUserCards.getCardList().get(i).getCinemaLinkId())) {
        cardsTemp.add(argUserCards.getCardList().get(i));
      }
    }
    userCardsTemp.setCardList(cardsTemp);
    return userCardsTemp;
  }


  /**
   * @description 查询当前会员卡下卖品的折扣价
   */
  private void qryPosGoodsDiscountWithCardFacadeCd(final Goods buyGoods) {
    // Nothing runs once the activity is finishing. formatePriceStr runs first so goodsIdList
    // matches the current goods before it is sent as the query parameter.
    if(activity != null && !activity.isFinishing()) {
      formatePriceStr();
      if (buyGoods != null) {
        if (cardRelation != null) {
          new AsyncTaskEx<Void, Void, Goods>(activity, false) {


            @Override
            protected Goods doInBackground(Void... params) throws Exception {
              // Runs off the UI thread with the cinema ids, the pipe-joined goods ids and the
              // selected card's facade code.
              Goods resultObject = PosService.qryPosGoodsDiscountWithCardFacadeCd(
                      buyGoods.getCinemaId(),
                      buyGoods.getCinemaLinkId(), goodsIdList, cardRelation.getCardFacadeCd());
              return resultObject;

            }

            @Override
            protected void onPreExecute() {
              handler.sendEmptyMessage(SHOW_LOADING);

            }

            // On an exception the card selection is dropped and the label asks the user to choose
            // a buy method again.
            @Override
            protected void onCancelled(Exception e) {
              super.onCancelled(e);
              handler.sendEmptyMessage(END_LOADING);
              setCardRelation(null);
              showBuyMethod = "请选择购买方式";
              handler.sendMessage(MessageFactory.getInstance()
                .create(PosPayManagerHelper.SHOW_BUY_METHOD, showBuyMethod));

            }


            @Override
            protected void onPostExecute(Goods resultObject) {
              handler.sendEmptyMessage(END_LOADING);
              if (resultObject != null && resultObject.getResult().equals("0")) {
                // Builds the label from the MBC text and the card code shortened to 4 by
                // AndroidUtil.stringTruncation.
                showBuyMethod = getMBCShowString(PosTypes) + "尾号为" + AndroidUtil.stringTruncation(cardRelation.getCardFacadeCd(), 4);
                handler.sendMessage(MessageFactory.getInstance()
                  .create(PosPayManagerHelper.SHOW_BUY_METHOD, showBuyMethod));
                // This must run before setListGoods, because computeOriginalTotal reads the
                // server's items from resultObject to merge discount flags into buyGoods. After
                // the swap, INIT_MEMBER_VIEW carries the merged items with their select counts.
                computeOriginalTotal(true, resultObject);
                resultObject.setListGoods(PosPayManagerHelper.this.buyGoods.getListGoods());
                Message msg = new Message();
                msg.what = INIT_MEMBER_VIEW;
                msg.obj = resultObject;
                handler.sendMessage(msg);
              } else {
                if(activity != null && !activity.isFinishing()) {
                  AndroidUtil.showToast(activity, "数据出错!\n" + (resultObject == null ? "" : resultObject.getMessage()));
                }
                setCardRelation(null);
                showBuyMethod = "请选择购买方式";
                handler.sendMessage(MessageFactory.getInstance()
                  .create(PosPayManagerHelper.SHOW_BUY_METHOD, showBuyMethod));
              }

            }
          }.execute();
        } else {
          // With no selected card, for example when no card belongs to this cinema, only a toast
          // is shown and showBuyMethod is left unchanged.
          AndroidUtil.showToast(activity, "会员卡信息获取失败，请重新选择购买方式");
        }
      } else {
        AndroidUtil.showToast(activity, "卖品过期，请重新选择卖品");
      }
    }


  }

  /**
   * Recomputes totalDiscount from buyGoods. With isDiscount false every item's discount flag and
   * price are cleared and the sell price is used. With true, each item whose id matches an entry in
   * resultObject takes that entry's isDiscount flag and discount price, and only items flagged "Y"
   * use the discount price. Example: 2 × 12.5 sell plus 1 × 8 discounted as 6 gives 31.0. An empty
   * or null goods list leaves the total at "0".
   */
  private void computeOriginalTotal(Boolean isDiscount, Goods resultObject) {
    BigDecimal total = new BigDecimal("0");
    if (buyGoods != null && buyGoods.getListGoods() != null && buyGoods.getListGoods().size() > 0) {
      if (!isDiscount) {
        for (int i = 0; i < buyGoods.getListGoods().size(); i++) {
          // Clearing every item's flags stops a discount from an earlier card from leaking into
          // this total or a later discounted one.
          buyGoods.getListGoods().get(i).setDiscountPrice("");
          buyGoods.getListGoods().get(i).setIsDiscount("N");
        }
        List<Good> lg = buyGoods.getListGoods();
        for (int i = 0; i < lg.size(); i++) {
          // Prices and counts are parsed with BigDecimal(String), so a non-numeric sell price
          // throws NumberFormatException.
          total = total.add(new BigDecimal(lg.get(i).getSellPrice()).multiply(
                  new BigDecimal(lg.get(i).getSelectNum().toString())));
        }
      } else {
        for (int i = 0; i < buyGoods.getListGoods().size(); i++) {
          // The first id match wins because of the break. Items with no match keep whatever flag
          // and price they already carry.
          for (int j = 0; j < resultObject.getListGoods().size(); j++) {
            if (buyGoods.getListGoods().get(i).getId().equals(resultObject.getListGoods().get(j).getId())) {
              buyGoods.getListGoods().get(i).setIsDiscount(resultObject.getListGoods().get(j).getIsDiscount());
              buyGoods.getListGoods().get(i).setDiscountPrice(resultObject.getListGoods().get(j).getDiscountPrice());
              break;
            }
          }

        }
        List<Good> lg = buyGoods.getListGoods();
        for (int i = 0; i < lg.size(); i++) {
          // Only the exact string "Y" uses the discount price; any other value, including null,
          // falls back to the sell price.
          if ("Y".equals(lg.get(i).getIsDiscount())) {
            total = total.add(new BigDecimal(lg.get(i).getDiscountPrice()).multiply(
                    new BigDecimal(lg.get(i).getSelectNum().toString())));
          } else {
            total = total.add(new BigDecimal(lg.get(i).getSellPrice()).multiply(
                    new BigDecimal(lg.get(i).getSelectNum().toString())));
          }
        }
      }
    }

    // BigDecimal keeps the scale, so one item at 12.5 × 2 gives "25.0", not "25".
    totalDiscount = total.toString();

  }


  /**
   * @descrpition 获取可用支付方式中的其中之一
   */
  public String initBuyMethod() {
    // MBC is chosen whenever it appears anywhere in the list; otherwise the first entry wins. An
    // empty list makes get(0) throw IndexOutOfBoundsException.
    List<String> argPosTypes = cinemaObject.getPosTypes();
    String showStr = "";
    for (String bt : argPosTypes) {
      if (!"MBC".equals(bt))
        continue;
      showStr = "会员卡支付";
      if (showStr != null || !"".equals(showStr)) {
        this.isMBC = true;
        this.setPosTypes(bt);
        break;
      }
    }

    // This is reached only when MBC was absent. The label comes from getOtherMethodShowString,
    // which gives null for codes other than ALI, CASH and VOU.
    if ("".equals(showStr) || showStr == null) {
      showStr = getOtherMethodShowString(argPosTypes.get(0));
      this.setPosTypes(argPosTypes.get(0));
    }

    return showStr;
  }


  /**
   * Returns the MBC label, or null for any other code.
   */
  private String getMBCShowString(String bt) {
    String showStr = null;
    if ("MBC".equals(bt))
      showStr = "会员卡支付";
    return showStr;
  }
  /**
   * Returns null for any code not listed here, including "MBC".
   */
  private String getOtherMethodShowString(String bt) {
    String showStr = null;
    if ("ALI".equals(bt))
      showStr = "支付宝安全支付";
    else if ("CASH".equals(bt))
      showStr = "现金支付";
    else if ("VOU".equals(bt))
      showStr = "券支付";
    return showStr;
  }

  /**
   * @descrpition 格式化下单时需要传递的参数信息
   */
  private void formatePriceStr() {
    // Resetting to null makes each call rebuild the lists instead of appending to earlier ones. An
    // empty goods list leaves all of them null.
    goodsIdList = null;
    goodsCountList = null;
    goodsPriceList = null;
    goodsCreditList = null;
    goodsAmountList = null;
    // For example, items A (2 × 12.5) and B (1 × 8) give ids "A|B", counts "2|1", prices "12.5|8"
    // and credits "0|0".
    for (int i = 0; i < buyGoods.getListGoods().size(); i++) {
      Good temp = buyGoods.getListGoods().get(i);
      if (goodsIdList != null)
        goodsIdList += "|" + temp.getId();
      else
        goodsIdList = temp.getId();
      if (goodsCountList != null)
        goodsCountList += "|" + temp.getSelectNum();
      else
        goodsCountList = temp.getSelectNum() + "";
      if (goodsPriceList != null)
        goodsPriceList += "|" + temp.getSellPrice();
      else
        goodsPriceList = temp.getSellPrice();
      if (goodsCreditList != null)
        goodsCreditList += "|" + "0";
      else
        goodsCreditList = "0";
    }
    // Amounts reuse the sell-price list, not discount prices.
    goodsAmountList = goodsPriceList;
    LOGGER.debug("商品id列表:{}", goodsIdList);
    LOGGER.debug("商品数量列表:{}", goodsCountList);
    LOGGER.debug("商品售价列表:{}", goodsPriceList);
  }


  /**
   * @description 会员卡密码输入弹出框
   */
  public void popupInputDialog() {

    // Needs a selected cardRelation, since its code, cinema name and typed password are read and
    // written here.
    final Dialog dialog = new Dialog(activity, R.style.CustomDialog);
    dialog.setContentView(R.layout.input_memcard_password_layout);
    View view = dialog.findViewById(R.id.header_layout);
    Button left = (Button) dialog.findViewById(R.id.headerBack);
    TextView title = (TextView) dialog.findViewById(R.id.headerName);
    TextView cardNum = (TextView) dialog.findViewById(R.id.impl_card_number);
    TextView cinemaName = (TextView) dialog.findViewById(R.id.impl_cinema_name);
    Button right = (Button) dialog.findViewById(R.id.headerRight);
    Button ensure = (Button) dialog.findViewById(R.id.impl_ensure);
    EditText passwordET = (EditText) dialog.findViewById(R.id.impl_password);

    // Wraps the header background bitmap with BitmapFillet and sets it as the header's drawable.
    Bitmap b = BitmapFillet.fillet(547120,
            BitmapFactory.decodeResource(activity.getResources(),
                    R.drawable.header_bg), 5);
    Drawable d = new BitmapDrawable(activity.getResources(), b);
    view.setBackgroundDrawable(d);

    cardNum.setText(cardRelation.getCardFacadeCd());
    cinemaName.setText(cardRelation.getCinemaName());
    left.setVisibility(View.GONE);
    title.setText("会员卡密码");
    right.setBackgroundResource(R.drawable.bt_close_selector);
    //右侧关闭
    right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    //确定
    ensure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
        loadMemberCardDetail();
      }
    });
    // Each edit writes the trimmed text into cardRelation, so when confirm calls
    // loadMemberCardDetail it sends the latest password.
    passwordET.addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        setCardPassword(s.toString().trim());
      }
    });
    // Touches outside the dialog don't dismiss it; the close and confirm buttons do.
    dialog.setCanceledOnTouchOutside(false);
    dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    dialog.show();

  }

  /**
   * @param cardN       会员卡账号
   * @param cardB       卡内余额
   * @param total       总计金额
   * @description 信息确认框
   */
  public void popupInfoConfirm(Activity argActivity, String cardN, String cardB, String total) {

    // Shows the given strings as passed, without formatting.
    final Dialog dialog = new Dialog(argActivity, R.style.CustomDialog);
    dialog.setContentView(R.layout.card_info_confirm_layout);
    View view = dialog.findViewById(R.id.header_layout);
    Button left = (Button) dialog.findViewById(R.id.headerBack);
    TextView title = (TextView) dialog.findViewById(R.id.headerName);
    Button right = (Button) dialog.findViewById(R.id.headerRight);
    TextView cardNum = (TextView) dialog.findViewById(R.id.cicl_card_number);
    TextView cardBalance = (TextView) dialog.findViewById(R.id.cicl_card_balance);
    TextView totalMoney = (TextView) dialog.findViewById(R.id.cicl_total_money);
    Button ensure = (Button) dialog.findViewById(R.id.cicl_ensure);

    cardNum.setText(cardN);
    cardBalance.setText(cardB);
    totalMoney.setText(total);
    // Replaces the helper's activity, so later toasts, placeOrder and actionSuccessResult use the
    // activity passed in here.
    activity = argActivity;
    Bitmap b = BitmapFillet.fillet(547120,
            BitmapFactory.decodeResource(argActivity.getResources(),
                    R.drawable.header_bg), 5);
    Drawable d = new BitmapDrawable(argActivity.getResources(), b);
    view.setBackgroundDrawable(d);
    left.setVisibility(View.GONE);
    title.setText("信息确认");
    right.setBackgroundResource(R.drawable.bt_close_selector);
    //右侧关闭
    right.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
    //确定
    ensure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The order runs before the dialog closes; placeOrder reports progress and results only
        // through the Handler.
        placeOrder();
        dialog.dismiss();
      }
    });
    dialog.setCanceledOnTouchOutside(false);
    dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    dialog.show();

  }

  /**
   * Dispatches on PosTypes. MBC pushes freshly built lists to the shared helper and submits. ALI
   * hands lists and totalDiscount to a new AliPosOrderHelper. VOU and CASH only rebuild the lists,
   * and any other value does nothing.
   */
  public void placeOrder() {
    if ("MBC".equals(PosTypes)) {
      formatePriceStr();
      MemberCardPosOrderHelper.getInstance(activity).setGoodsIdList(goodsIdList);
      MemberCardPosOrderHelper.getInstance(activity).setGoodsPriceList(goodsPriceList);
      MemberCardPosOrderHelper.getInstance(activity).setGoodsCreditList(goodsCreditList);
      MemberCardPosOrderHelper.getInstance(activity).setGoodsCountList(goodsCountList);
      MemberCardPosOrderHelper.getInstance(activity).setGoodsAmountList(goodsAmountList);
      MemberCardPosOrderHelper.getInstance(activity).actionSubmitForMemPay(new ServiceCallback() {
        @Override
        public void onPrevious() {
          handler.sendEmptyMessage(SHOW_LOADING);
        }

        @Override
        public void onComplete(Object object) {
          handler.sendEmptyMessage(END_LOADING);
          GoodsHoldDetail result = (GoodsHoldDetail) object;
          // Only a "0" result opens the success screen; any other result just ends loading.
          if ("0".equals(result.getResult())) {
            actionSuccessResult(result);
          }
        }

        @Override
        public void onCancelled(Exception e) {
          handler.sendEmptyMessage(LOADING_PAY_FAIL);
        }
      });

    } else if ("ALI".equals(PosTypes)) {
      formatePriceStr();
      aliPoshelper = new AliPosOrderHelper(activity, handler);
      aliPoshelper.setCinemaObject(cinemaObject);
      aliPoshelper.setBuyGoods(buyGoods);
      aliPoshelper.setGoodsIdList(goodsIdList);
      aliPoshelper.setGoodsCountList(goodsCountList);
      aliPoshelper.setGoodsPriceList(goodsPriceList);
      // This uses the total from the last computeOriginalTotal run, which is the sell-price total
      // after a fallback to ALI.
      aliPoshelper.setTotalMoney(totalDiscount);
      aliPoshelper.placeOrder(null);
    } else if ("VOU".equals(PosTypes)) {
      formatePriceStr();

    } else if ("CASH".equals(PosTypes)) {
      formatePriceStr();

    }
  }

  /**
   * Packs the order result, cinema, phone number and card info into the success screen's intent.
   * phoneNumber is null unless setPhoneNumber was called, and memberCardInfo is null off the card
   * path.
   */
  public void actionSuccessResult(GoodsHoldDetail result) {
    Intent intent = new Intent();
    intent.putExtra("result", result);
    intent.putExtra("cinemaObject", cinemaObject);
    intent.putExtra("phoneNumber", phoneNumber);
    intent.putExtra("memberCardInfo", memberCardInfo);
    intent.setClass(activity, PosSuccessActivity.class);
    activity.startActivity(intent);
    // Finishing the current activity stops the back button from returning to a screen whose order
    // has already been placed.
    activity.finish();
  }

  /**
   * @description 查询会员卡详情
   */
  public void loadMemberCardDetail() {
    // Sends the password typed in popupInputDialog. It is stored on the shared helper first so a
    // later card submit can use it.
    MemberCardPosOrderHelper.getInstance(activity).setPassword(cardRelation.getCardPass());
    MemberCardPosOrderHelper.getInstance(activity).loadMemberCardDetail(cardRelation.getCardFacadeCd(),
            cardRelation.getCardPass(), new ServiceCallback() {
              @Override
              public void onPrevious() {
                handler.sendEmptyMessage(SHOW_LOADING);
              }

              // Failures end the loading indicator started in onPrevious and tell the user.
              @Override
              public void onCancelled(Exception e) {
                handler.sendEmptyMessage(END_LOADING);
                AndroidUtil.showToast(activity, "获取会员卡详情失败");
              }

              @Override
              public void onComplete(Object o) {
                handler.sendEmptyMessage(END_LOADING);
                memberCardInfo = (MemberCardInfo) o;
                // On "0" the card info is also stored on the shared helper before the screen gets
                // SHOW_MEMBER_CARD_IFNO. Other result codes are shown through AppMessage.
                if (memberCardInfo != null && "0".equals(memberCardInfo.getResult())) {
                  MemberCardPosOrderHelper.getInstance(activity).setMemberCard(memberCardInfo);
                  handler.sendMessage(MessageFactory.getInstance().create(SHOW_MEMBER_CARD_IFNO, o));
                } else if (memberCardInfo != null) {
                  AndroidUtil.showToast(activity, AppMessage.getAppMessage(memberCardInfo.getResult()));
                } else {
                  AndroidUtil.showToast(activity, "获取会员卡详情失败");
                }
              }
            });

  }

  public String getPosTypes() {
    return PosTypes;
  }

  public void setPosTypes(String posTypes) {
    PosTypes = posTypes;
  }

  public UserCards getuserCards() {
    return userCards;
  }

  public void setuserCards(UserCards userCards) {
    this.userCards = userCards;
  }

  public void setCardRelation(CardRelation card) {
    cardRelation = card;
  }

  public CardRelation getCardRelaltion() {
    return cardRelation;
  }

  /**
   * Needs a selected card; it is called from the password dialog on every text change.
   */
  public void setCardPassword(String number) {
    cardRelation.setCardPass(number);
  }

  public String getTotalDiscount() {
    return totalDiscount;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public AliPosOrderHelper getAliPoshelper() {
    return aliPoshelper;
  }

  public Goods getBuyGoods() {
    return buyGoods;
  }
}
