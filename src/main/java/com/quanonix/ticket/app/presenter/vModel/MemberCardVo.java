/*
 * Wraps a member card model for display in card lists and at payment. The constructor precomputes
 * three display values: the balance text through MemberCardRules, the discount divided by ten, and
 * the creation amount converted from fen to yuan. Most other getters read the model directly. The
 * class also keeps per-screen state that is not in the model: the remembered-password flags, the
 * entered password, a recharge amount, a list position and whether to show a buy button.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.util.AppUtil;

public class MemberCardVo extends BaseVo<MemberCardMo> {
    public static final int PASS_INVALID = 2260;
    public static final int PASS_WRONG = 2206;
    public static final String MEMBERBERCARD_NEED_REINPUTPSW = "MEMBERBERCARD_NEED_REINPUTPSW";
    private int position;
    public static final int MONEY = 403;// 金额
    public static final int POINT = 402;// 积分
    public static final int COUNT = 401;// 计次
    public static final String NOTACTIVATE = "UA";//状态：未激活

    public static final String ACTIVATEFAIL = "AF";//状态：激活失败

    public static final String STEP = "step";
    public static final String MULTIPLE = "multiple";

    public static final String POINTCARD = "pointsconsume";//参数：按积分消费

    public static final String CAN_RECHARGE = "Y";//能够充值

    public static final String CATNT_RECHARGE = "N";//不能够充值

    public static final String STORECARD = "V";//充値卡
    public static final String COUNTCARD = "T";//计次卡
    public static final String RIGHTSCARD = "A";//权益卡
    public static final String GIFTCARD = "G";//礼券卡

    /**
     * The model must be non-null, since its fields are read directly before any check. The pay
     * type code picked from the model decides how buildPayText renders the balance, count and
     * point discount.
     */
    public MemberCardVo(MemberCardMo mo) {
        super(mo);
        int payTypeCode = MemberCardRules.getInstance().getPayTypeCodeByMo(mo);
        balance = MemberCardRules.getInstance().buildPayText(mo.balance, mo.consumeTm, mo.pointDiscount, payTypeCode);
        discount = PriceFormatter.getInstance().divideByTenToString(mo.optimalDiscount);
        // The parsed value is treated as fen and converted to yuan. If parsing fails, the stack
        // trace is printed and createAmt keeps its current value.
        if (AppUtil.getInstance().isEmpty2(createAmt)) {
            try {
                double income = Double.parseDouble(this.mo.createAmt);
                createAmt = PriceFormatter.getInstance().fenToYuan(income);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Field initializers such as this one run right after super(mo) returns and before the rest of
     * the constructor, even though they are declared below it. So the values the constructor body
     * assigns to balance, discount and createAmt are not overwritten.
     */
    private String rechargeMoney = "";

    public String getCardCinemaLinkId() {
        return mo.cinemaLinkId;
    }

    public String getCardCinemaLogo() {
        return mo.cinemaLogo;
    }

    public String getCardCinemaName() {
        return mo.cinemaName;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    private String cardName;

    public String getCardNumber() {
        return mo.cardNumber;
    }

    public String getGradeId() {
        return mo.gradeId;
    }

    public String getDecription() {
        return mo.description;
    }

    public String getGradeDesc() {
        return mo.gradeDesc;
    }

    public String getOptimalDiscountMessage() {
        return mo.optimalDiscountMessage;
    }

    public String getDiscount() {
        return discount;
    }

    public String getStatus() {
        return mo.cardStatus;
    }

    public String getCanChargeFlg() {
        return mo.canChargeFlg;
    }

    public String getChargeFlg() {
        return mo.chargeFlg;
    }

    public String getGradeType() {
        return mo.gradeType;
    }

    /**
     * Returns the model's upgrade policy code.
     */
    public String getUsePolicyId() {
        return mo.upgradePolicyCd;
    }

    public String getValidate() {
        return mo.validDate;
    }

    /**
     * 最低充值金额
     *
     * @return
     */
    public String getMinInAmt() {
        return mo.minInAmt;
    }

    /**
     * 地址信息
     *
     * @return
     */
    public String getAddress() {
        return mo.address;
    }

    /**
     * 生日信息
     *
     * @return
     */
    public String getBirthday() {
        return mo.birthday;
    }

    /**
     * 邮箱信息
     *
     * @return
     */
    public String getEmail() {
        return mo.email;
    }

    public String getMobile() {
        return mo.cardMobile;
    }

    /**
     * 身份证信息
     *
     * @return
     */
    public String getIdCard() {
        return mo.idCard;
    }

    /**
     * 办卡影城和支持单位
     *
     * @return
     */
    public String getPreFabricatedCinema() {
        return mo.preFabricatedCinema;
    }

    /**
     * Returns the raw balance from the model; getShowBalance returns the formatted text built in
     * the constructor.
     */
    public String getBalance() {
        return mo.balance;
    }

    /**
     * Set once in the constructor from buildPayText and not updated if the model changes later.
     */
    private String balance;//显示字符串

    /**
     * Optimal discount from the model divided by ten through PriceFormatter, as a string.
     */
    private String discount;

    public String getShowBalance() {
        return balance;
    }

    private String createAmt;

    public int getConsumeTm() {
        return mo.consumeTm;
    }

    public String getRechargeTm() {
        return mo.rechargeTm;
    }

    public String getAvailableTime() {
        return mo.availableTime;
    }

    public String getAccumulationIntegral() {
        return mo.accumulationPoints;
    }

    public String getConsumeIntegral() {
        return mo.consumePoints;
    }

    public String getCardUserName() {
        return mo.cardUserName;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getPointDiscount() {
        return mo.pointDiscount;
    }

    public String getAmtStrp() {
        return mo.amtStep;
    }

    public String getIncrementalType() {
        return mo.incrementalType;
    }

    private boolean passIsUnExpired = false;

    public boolean isPassIsUnExpired() {
        return passIsUnExpired;
    }

    public String getCreateAmt() {
        return createAmt;
    }

    public String getChargeDescripe() {
        return mo.chargeDescripe;
    }

    /**
     * The stored flag is whatever MemberCardRules.updateReinputPsw derives from the current
     * rememberPass, the requested value and the card number. So setRememberPass must be called
     * first for the intended remember setting to take effect.
     */
    public void setPassIsUnExpired(boolean passIsUnExpired) {

        this.passIsUnExpired = MemberCardRules.getInstance().updateReinputPsw(rememberPass, passIsUnExpired, mo.cardNumber);
    }

    /**
     * Defaults to false, so calling setPassIsUnExpired before setRememberPass passes false to
     * updateReinputPsw.
     */
    private boolean rememberPass = false;

    public void setRememberPass(boolean rememberPass) {
        this.rememberPass = rememberPass;
    }

    public boolean isRememberPass() {
        return rememberPass;
    }

    public String getCardColor() {
        return mo.cardColor;
    }

    /**
     * Held in memory as entered and starts empty; it is not taken from the model.
     */
    private String password = "";

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }

    private boolean showBuyNow;

    public boolean isShowBuyNow() {
        return showBuyNow;
    }

    public void setShowBuyNow(boolean showBuyNow) {
        this.showBuyNow = showBuyNow;
    }


    /**
     * The position is set by the caller and is not derived from the model.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return this.position;
    }
}
