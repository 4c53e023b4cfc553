/*
 * Drives the confirm-goods-order screen. It reads the cinema and goods parameters from the
 * launching intent or from saved state, and asks OrderService for pay info; through
 * PayInfoCallback it then picks a privilege and pay tool and pushes prices and goods details to
 * the view. The user can change the privilege with selectTempPrivilege then confirmPrivilege, or
 * the pay tool with showPayToolSelector then selectPayToolAt. submitOrder sends payment down a
 * member-card balance, stored card password or plain order route. OrderCallback handles the
 * result, and every request shares requestId so detachView can cancel them together.
 */
package com.quanonix.ticket.app.presenter.card.impl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.order.PayUtils;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.OrderListVo;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolListVo;
import com.quanonix.ticket.app.presenter.vModel.PayToolVo;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.biz.model.OrderResultMo;
import com.quanonix.ticket.biz.model.PayInfoMo;
import com.quanonix.ticket.biz.requestMo.CreateGoodsOrderRequestMo;
import com.quanonix.ticket.biz.requestMo.GetPayInfoRequestMo;
import com.quanonix.ticket.biz.service.OrderService;
import com.quanonix.ticket.biz.order.impl.OrderRemoteImpl;
import com.quanonix.ticket.common.preference.PreferenceHelper;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends the base presenter of the same simple name. The package-access fields payInfo,
 * privilege, payToolList and orderResult are written directly by PayInfoCallback and
 * OrderCallback.
 */
public class ConfirmGoodOrderPresenter extends com.quanonix.ticket.app.presenter.base.ConfirmGoodOrderPresenter {


    private CinemaVo       cinema;
    /**
     * Goods parameter string passed unchanged to both the pay-info and create-order requests;
     * loadPayInfo refuses to run while it is empty.
     */
    private String         goodsParas;
    /**
     * Set by PayInfoCallback on success and null until then, which makes selectPrivilege and the
     * selector methods return early.
     */
    PayInfoVo              payInfo;
    /**
     * Privilege applied to the order; its total price is the amount charged and its card info
     * holds the password state that submitPayment checks.
     */
    PrivilegeVo            privilege;
    PayToolListVo          payToolList;
    private OrderService   orderService;
    /**
     * Set only when an order was created but not paid yet; refreshPayState then skips reloading
     * pay info.
     */
    OrderResultMo          orderResult;
    /**
     * Pay tool in force; replaced by pickDefaultPayTool on each privilege change and by
     * submitOrder from payTools.
     */
    private PayToolVo      selectedPayTool;
    /**
     * Last entry of the stored phone list, or the value given to updatePhoneNum;
     * checkPayPreconditions blocks payment while it is empty.
     */
    private String         phoneNum;
    /**
     * Tools shown in the selector, rebuilt by showPayToolSelector and emptied by refreshPayState;
     * payToolIndex indexes into this list.
     */
    private List<PayToolVo>payTools;
    /**
     * Pay tool id suggested by the current privilege, read from the map built by
     * PayUtils.buildPrivilegeInfo.
     */
    private String initPayToolId;
    /**
     * Tag shared by every request this presenter sends, so detachView can cancel them all with one
     * call.
     */
    private int requestId=hashCode();
    private DefaultCallback<PayInfoMo> payInfoCallback;
    private DefaultCallback<OrderResultMo> orderCallback;
    /**
     * -1 means no pay tool is chosen; submitOrder and buildParams do nothing until selectPayToolAt
     * sets a valid index.
     */
    private int payToolIndex=-1;
    /**
     * Index of the applied privilege in payInfo's list, passed to the selector dialog so it can
     * mark the current choice.
     */
    private int selectedPrivilegeIndex=-1;
    /**
     * Holds the privilege picked in the selector dialog; confirmPrivilege applies it, and it only
     * changes when the card can be charged for that privilege.
     */
    private int tempPrivilegeIndex=-1;

    @Override
    protected void initData(Bundle savedInstanceState, Intent intent) {
        // OrderService is resolved here, so every request method depends on initData having run
        // first.
        orderService= (OrderService) ShawshankServiceManager.getSafeShawshankService
                (OrderService.class.getName() ,
                        OrderRemoteImpl.class.getName());
        // Saved state takes priority over the intent, and each field is filled only while still
        // null, so values this instance already holds are kept.
        if(savedInstanceState!=null){
            if(cinema==null){
                cinema= (CinemaVo) savedInstanceState.get("selectCinema");
            }
            if(goodsParas==null){
                goodsParas= (String) savedInstanceState.get("goodsParas");
            }
            if(selectedPayTool==null){
                selectedPayTool= (PayToolVo) savedInstanceState.get("selectPayToolVo");
            }
            if(privilege==null){
                privilege= (PrivilegeVo) savedInstanceState.get("selectPrivilege");
            }
        }else if(intent!=null){
            cinema= (CinemaVo) intent.getSerializableExtra("selectCinema");
            goodsParas=intent.getStringExtra("goodsParas");
        }
        // The callbacks must exist before loadPayInfo or submitPayment run, since both pass them
        // straight to orderService.
        initCallbacks();
        loadPhoneNum();
    }

    private void initCallbacks(){
        payInfoCallback=new PayInfoCallback(this);
        orderCallback=new OrderCallback(this);
    }

    private void loadPhoneNum(){
        if(isViewAttached()){
            // Splits the stored phone list string on a fixed separator and uses the last entry;
            // with nothing stored the view's phone field is left unchanged.
            List<String> listInputPhone= Arrays.asList(TextUtils.split(PreferenceHelper.getInstance(getView().getContext()).getString(
                    "phoneList") ,"\u201a\u2017\u201a"));
            if(!AppUtil.getInstance().isEmpty2(listInputPhone)){
                phoneNum=listInputPhone.get(listInputPhone.size()-1);
                getView().updatePhoneNum(phoneNum);
            }
        }
    }

    /**
     * Does nothing while no view is attached.
     */
    final void refreshAttention(String waringInfo){
        // Both branches pass the text through replacePipeWithNewline; the boolean tells the view
        // whether any warning text exists.
        if(isViewAttached() && !AppUtil.getInstance().isEmpty2(waringInfo)) {
            getView().updateAttentionBuyDetail(AppUtil.getInstance().replacePipeWithNewline
                    (waringInfo) ,true);
        }else if(isViewAttached()){
            getView().updateAttentionBuyDetail(AppUtil.getInstance().replacePipeWithNewline
                    (waringInfo) ,false);
        }
    }

    final void gotoOrderDetail(String orderId){
        if(isViewAttached()){
            Bundle b=new Bundle();
            b.putString("orderId",orderId);
            b.putString("orderType","GOODS");
            b.putBoolean("should_back_to_main",true);
            getView().gotoMyOrderDetail(b);
        }
    }

    /**
     * Applies a privilege and redraws every price view. PayInfoCallback calls it with -1 and
     * canSelectPayTool true after loading; confirmPrivilege calls it with the dialog choice and
     * false.
     */
    void selectPrivilege(int privilegeIndex,boolean canSelectPayTool){
       // Returns early with no pay info, no privileges, or an index past the end. With three
       // privileges, -1, 0, 1 and 2 continue while 3 stops.
       if(payInfo== null|| payInfo.getPrivileges()== null||
                payInfo.getPrivileges().size() <= 0||
                payInfo.getPrivileges().size() <= privilegeIndex) {
            return;
        }
        // The privilege is replaced only when PayUtils allows it; findUsablePrivilegeIndex maps
        // the requested index, -1 included, to the stored index, so selectedPrivilegeIndex and
        // privilege stay in step. Otherwise the views are redrawn from the current privilege.
        if(PayUtils.canUsePrivilege(payInfo,this.privilege,this.selectedPayTool,canSelectPayTool)){
            selectedPrivilegeIndex=PayUtils.findUsablePrivilegeIndex(payInfo.getPrivileges() ,
                    privilegeIndex);
            this.privilege = payInfo.getPrivileges().get(selectedPrivilegeIndex);
        }
        // This pay type code, taken from the privilege, decides which price fields the update
        // methods below send to the view.
        int payType= MemberCardRules.getInstance().getPayTypeCodeByPrivilege(privilege);
        // Shows the privilege name and description and keeps the pay tool id it suggests.
        initPayToolId=showPrivilegeItem(privilege);
        if((privilege==null) || (privilege.getGoodsInfos().size() <= 0)){
        }else{
            // The goods summary shows the first item's name with the sum of all item counts.
            getView().updateGoodsInfo(privilege.getGoodsInfos().get(0).getName() ,
                    totalGoodsCount(privilege.getGoodsInfos()) ,100);
            //更新订单明细
            updateGoodsDetail(privilege,payType);
        }
        //更新订单价格
        updateGoodsPrice(privilege,payType);
        //更新总价
        updateTotalPrice(privilege,payType);

        // The tools allowed for this privilege are passed, together with the previous
        // selectedPayTool, to pickDefaultPayTool.
        List<PayToolVo> payTools=PayUtils.getPayToolsForMethod
                (payToolList ,privilege ,initPayToolId);
        selectPayTool(initPayToolId, payTools, privilege, canSelectPayTool);
    }

    private String showPrivilegeItem(PrivilegeVo privilege){
        Map<String,String> itemInfo= PayUtils.buildPrivilegeInfo(privilege);
        getView().updatePrivilegeItem(itemInfo.get("privilegeName") ,itemInfo
                .get("privilegeDescription") ,100);
        return itemInfo.get("initPayTooId");
    }

    private void selectPayTool(String payToolId,List<PayToolVo> payTools,PrivilegeVo
            privilege,boolean canSelectPayTool){
        selectedPayTool= PayUtils.pickDefaultPayTool(payToolId ,payTools ,privilege ,
                canSelectPayTool ,selectedPayTool ,false ,null ,null);
    }

    private void updateGoodsPrice(PrivilegeVo privilege,int payType){
        // With no privilege or no goods list the view gets the empty form: null prices, type 403
        // and state 200, the same call that an empty goods list produces below.
        if(privilege==null || privilege.getGoodsInfos()==null){
            getView().updateGoodsPrice(null ,-1 ,null ,"" ,403 ,
                    200);
            return;
        }
        if(privilege.getGoodsInfos().size()>0){
            String originalGoodsTotalPrice=privilege.getOriginalGoodsTotalPrice();
            // Only type 402 also sends the card's point discount; every other type is shown as 403
            // with no discount.
            if(payType== 402){
                getView().updateGoodsPrice(originalGoodsTotalPrice ,-1 ,privilege.getGoodsCost() ,
                        privilege.getCardInfo().getPointDiscount() ,402 ,
                        100);
            }else{
                getView().updateGoodsPrice(originalGoodsTotalPrice ,-1 ,privilege.getGoodsCost(), ""
                        ,403,100);
            }
        }else{
            getView().updateGoodsPrice(null ,-1 ,null ,"" ,403 ,
                    200);
        }
    }

    /**
     * Sums getGoodsCount over all items: counts 2 and 3 give 5, an empty list gives 0.
     */
    private int totalGoodsCount(List<GoodVo> goods){
        int totalGoodsCount=0;
        for(int i=0;i<goods.size();i++){
            totalGoodsCount=totalGoodsCount+goods.get(i).getGoodsCount();
        }
        return totalGoodsCount;
    }

    private void updateTotalPrice(PrivilegeVo privilege,int payType){
        if(!isViewAttached() || privilege == null){
            return;
        }
        // Types 402 and 401 send the card's consume count and point discount with the total; any
        // other type is reported as 403 with -1 and an empty discount.
        if(payType==402
                ||payType==401){
            getView().updateTotalPrice(privilege.getPrivilegeTotalPrice() ,privilege.getCardInfo()
                    .getConsumeTm() ,privilege.getCardInfo().getPointDiscount() ,payType ,
                    100);
        }else{
            getView().updateTotalPrice(privilege.getPrivilegeTotalPrice() ,-1,"" ,
                    403 ,100);
        }
    }

    private void updateGoodsDetail(PrivilegeVo privilege ,int payType){
        //更新订单明细
        if(privilege!=null){
            // Nothing is sent for an empty goods list; types 402 and 401 include consume count and
            // point discount, all others go as 403 with -1 and "".
            if(privilege.getGoodsInfos().size()>0){
                if(payType==402
                        ||payType==401){
                    getView().updateGoodsDetail(cinema.getName() ,privilege.getGoodsInfos() ,privilege.
                            getCardInfo().getConsumeTm() ,privilege.getCardInfo().getPointDiscount(),
                            payType);
                }else{
                    getView().updateGoodsDetail(cinema.getName() ,privilege.getGoodsInfos() ,-1 ,"" ,
                            403);
                }
            }
        }
    }

    @Override
    public void showPrivilegeSelector() {
        //显示优惠方案
        if(isViewAttached() && payInfo != null && !AppUtil.getInstance().isEmpty2(payInfo.getPrivileges())){
            // Passes the applied index so the dialog highlights the privilege now in force.
            getView().showPrivilegeSelector(payInfo.getPrivileges() ,selectedPrivilegeIndex);
        }
    }

    @Override
    public void confirmPrivilege() {
        // Closes the dialog, then applies tempPrivilegeIndex with canSelectPayTool false; if no
        // chargeable privilege was picked it is still -1.
        getView().cancelPrivilegeDialog();
        selectPrivilege(tempPrivilegeIndex ,false);
    }

    @Override
    public void selectTempPrivilege(int selectedIndex) {
        if( isViewAttached() && payInfo != null && !AppUtil.getInstance().isEmpty2(payInfo.getPrivileges())){
            // A privilege becomes the pending choice only when the card can be charged its total
            // price; otherwise the dialog keeps the earlier pick.
            if(MemberCardRules.getInstance().isChargeAllowed(payInfo.getPrivileges().get(
                    selectedIndex).getPrivilegeTotalPrice() ,payInfo.getPrivileges().get
                    (selectedIndex).getCardInfo())) {
                tempPrivilegeIndex = selectedIndex;
                getView().refreshTempSelectPrivilege(tempPrivilegeIndex);
            }
        }
    }

    @Override
    public void gotoBindCard() {
        if(isViewAttached()) {
            Bundle b = new Bundle();
            b.putSerializable("selectCinema", cinema);
            getView().gotoBind(b);
        }
    }

    @Override
    public void payWithCardPassword(String editRemarkDialogResult) {
        // Stores the entered password on the card info and marks it remembered and valid, so
        // submitPayment takes the stored-password route for grade A cards instead of prompting
        // again.
        privilege.getCardInfo().setPassword(editRemarkDialogResult);
        privilege.getCardInfo().setRememberPass(true);
        privilege.getCardInfo().setPassIsUnExpired(true);
        submitPayment();
    }

    @Override
    public void selectPayToolAt(int position) {
        if(isViewAttached()) {
            // The charge check and canUse both read payTools, the list shown in the selector.
            if (privilege!=null && MemberCardRules.getInstance().isChargeAllowed(privilege.getPrivilegeTotalPrice(),
                    payTools.get(position).getMemberCardVo())) {
                // Tools that pass the charge check but are flagged unusable are ignored, leaving
                // the previous index in place.
                if(payTools.get(position).isCanUse()){
                    payToolIndex=position;
                    getView().refreshPayToolSelect(payToolIndex);
                }
            }

        }
    }

    @Override
    public Map<String, Object> buildParams() {
        Map<String,Object> params=null;
        // Returns null until a pay tool index within payTools and a privilege both exist, so
        // callers receive null before a selection.
        if(payToolIndex!=-1 && payTools.size()>payToolIndex && privilege!= null){
            String originalPrice= privilege.getPrivilegeTotalPrice();
            int payType= MemberCardRules.getInstance().getPayTypeCodeByTool(payTools.get(payToolIndex));
            params=new HashMap<String ,Object>();
            // Only type 402 carries the selected tool's point discount; every other type is sent
            // as 403, and consumeTimes is -1 in both branches.
            if(payType==402){
                params.put("totalPrice", originalPrice);
                params.put("pointDiscount", payTools.get(payToolIndex).getMemberCardVo()
                        .getPointDiscount());
                params.put("type", 402);
                params.put("consumeTimes", -1);
            }else{
                params.put("totalPrice", originalPrice);
                params.put("pointDiscount", "");
                params.put("type", 403);
                params.put("consumeTimes", -1);
            }

        }
        return params;
    }

    @Override
    public void gotoRecharge() {
        if(isViewAttached()) {

            //支持充值
            if("Y".equals(selectedPayTool.getMemberCardVo().getCanChargeFlg())) {
                Bundle b = new Bundle();
                b.putSerializable("memberCard", selectedPayTool.getMemberCardVo());
                getView().goMemberCardRechargeView(b);
            }
            //不支持充值
            else{
                getView().cantRecharge();
            }
        }
    }

    @Override
    public void refreshPayState() {
        // Emptying payTools makes a stale payToolIndex fail the size checks in submitOrder and
        // buildParams until the selector is opened again.
        orderService.reset();
        payTools= new ArrayList<PayToolVo>();
        // With no order, pay info is reloaded; with an order whose WEIXINNeedToBackCheck flag is
        // set the user goes to its detail page; otherwise nothing more happens.
        if(orderResult==null){
            loadPayInfo();
        }else if(orderResult.isWEIXINNeedToBackCheck){
            //微信下单成功或失败，但统统回到该订单详情再次查询
            gotoOrderDetail(orderResult.orderId);
        }
    }

    @Override
    public void loadPayInfo() {
        if(cinema==null || AppUtil.getInstance().isEmpty2(goodsParas)){
            getView().illegalValue();
            return;
        }
        // Only the cinema link id and goodsParas are filled in; the five other arguments are null.
        // The response arrives in payInfoCallback.
        GetPayInfoRequestMo request=new GetPayInfoRequestMo(cinema.getCinemaLinkId() ,
                null ,null ,null ,null ,null ,goodsParas);
        orderService.getPayInfo(requestId ,request ,payInfoCallback);
    }

    @Override
    public void showPayToolSelector() {
        // checkPayPreconditions tells the view about the first missing piece, so the selector does
        // not open without phone, privilege, pay tool and cinema.
        if(!isViewAttached() || !checkPayPreconditions()){
            return;
        }
        //没有支付方式
        if(payToolList == null || (AppUtil.getInstance().isEmpty2(payToolList
                        .getListPayToolVo()) &&
                (AppUtil.getInstance().isEmpty2(payToolList.getListPayToolAllCardVo())) &&
                AppUtil.getInstance().isEmpty2( payToolList.getListAllPayToolVo()))
                ){
            // With no pay tools in any list the selector opens with only the total price and type
            // 403, or not at all when no privilege is set.
            if(privilege != null){
                getView().showPayToolSelector(privilege.getPrivilegeTotalPrice() ,-1,"" ,
                        403 ,null ,-1);
            }
            return;
        }
        String pointDiscount="";
        int consumeTime=-1;
        int payType=403;
        // payTools is rebuilt each time the selector opens, so selectPayToolAt and submitOrder
        // index the list the user actually saw.
        payTools=PayUtils.getPayToolsForMethod(payToolList ,privilege, initPayToolId);
        // The type stays 403 with no discount unless the privilege has activity or card info; then
        // the selected tool's type picks 402 with its point discount or 401 with its consume
        // count.
        if(privilege.getActivityInfo()!= null || (privilege.getCardInfo()!=null) ){
            boolean isPointPay=false;
            boolean isConsumePay=false;
            int toolPayType=MemberCardRules.getInstance().getPayTypeCodeByTool(selectedPayTool);
            if(toolPayType==402){
                isPointPay=true;
            }else if(toolPayType==401){
                consumeTime=selectedPayTool.getMemberCardVo().getConsumeTm();
                isConsumePay=true;
            }
            if(isPointPay){
                pointDiscount=selectedPayTool.getMemberCardVo().getPointDiscount();
                payType=402;
            }else if(isConsumePay){
                payType=401;
            }
        }
        // Preselects the current tool inside the rebuilt list.
        payToolIndex=PayUtils.findSelectedPayToolIndex(payTools, selectedPayTool);
        getView().showPayToolSelector(privilege.getPrivilegeTotalPrice() ,consumeTime ,pointDiscount ,
                payType,payTools ,payToolIndex);
    }


    @Override
    public void submitOrder() {
        // Needs a selection made in the pay tool selector; the index is checked against the
        // current payTools size.
        if(!isViewAttached() || payToolIndex==-1 || payTools.size()<=payToolIndex){
            return;
        }
        // The chosen tool becomes the one submitPayment and requestPrivilegeOrder read.
        selectedPayTool = payTools.get(payToolIndex);
        //支付流程
        submitPayment();
    }

    /**
     *判断是否能够支付
     */
    private boolean checkPayPreconditions(){
        boolean can=true;
        // Checks run in order and only the first problem is reported: with no phone, a missing pay
        // method goes unmentioned.
        if(AppUtil.getInstance().isEmpty2(phoneNum)){
            getView().hasNoPhone();
            can=false;
        }else if(privilege == null || selectedPayTool == null){
            getView().hasNoPayMethod();
            can=false;
        }else if(cinema == null){
            getView().illegalValue();
            can=false;
        }
        return can;
    }

    /**
     * Three routes: a CARD platform tool pays from the card balance; otherwise a grade A card
     * either orders with its stored password or asks for one; anything else places a plain order
     * with no card fields. payWithCardPassword and OrderCallback call this again after password
     * input or a password error.
     */
    final void submitPayment(){
        String platformType=selectedPayTool.getPayToolPlatformType();
        if("CARD".equals(platformType)){
            payByMemberCard();
        }else if(privilege.getCardInfo()!=null
                && "A".equals(privilege.getCardInfo()
                .getGradeType())){
            //会员卡免密
            if (privilege.getCardInfo().isPassIsUnExpired()) {
                requestPrivilegeOrder(privilege.getCardInfo().getCardCinemaLinkId(), null,
                        privilege.getCardInfo().getPassword(),
                        privilege.getCardInfo().getGradeType(),
                        OrderListVo.TYPE_GOODS);
            } else {
                //输会员卡密码
                getView().showInputMemberCardPassDialog(privilege.getCardInfo().getCardNumber());
            }
        }else{
            requestPrivilegeOrder(null ,null ,null ,null ,null);
        }
    }

    @Override
    public void gotoEditPhoneNum() {
        if(isViewAttached()) {
            getView().goEditPhoneNumView();
        }
    }

    @Override
    public void updatePhoneNum(String phone) {
        this.phoneNum=phone;
        if(isViewAttached()) {
            getView().updatePhoneNum(phoneNum);
        }
    }

    private void requestPrivilegeOrder(String cardCinemaLinkId ,String cardNumber ,String
            password, String gradeType,String payType){
        // The privilege total price is both part of the request and passed separately to
        // createOrder; the result comes back through orderCallback.
        CreateGoodsOrderRequestMo request=new CreateGoodsOrderRequestMo(privilege.getPrivilegeId() ,
                cinema.getCinemaLinkId(),phoneNum ,goodsParas , selectedPayTool.getPayToolId() ,
                privilege.getPrivilegeTotalPrice() ,
                cardCinemaLinkId, cardNumber, password ,gradeType  ,payType );
        orderService.createOrder(requestId ,getView().getContext() ,request ,privilege
                .getPrivilegeTotalPrice() ,orderCallback);
    }

    @Override
    public void back() {
        if(isViewAttached()){
            getView().justBack();
        }
    }

    @Override
    public Bundle saveState(Bundle savedInstanceState) {
        // goodsParas is a String stored as Serializable; initData reads both values back with get
        // and a cast.
        savedInstanceState.putSerializable("selectCinema", cinema);
        savedInstanceState.putSerializable("goodsParas", goodsParas);
        if(selectedPayTool!=null) {
            savedInstanceState.putSerializable("selectPayToolVo", selectedPayTool);
        }
        if(privilege!=null) {
            savedInstanceState.putSerializable("selectPrivilege",privilege);
        }
        return savedInstanceState;
    }

    private void payByMemberCard() {

        if (selectedPayTool.getMemberCardVo() != null) {
            // Balance and total price are parsed as ints; a result of -1 for either is treated as
            // invalid and stops the payment.
            int balance= PriceFormatter.getInstance().parseIntOrDefault(selectedPayTool.getMemberCardVo()
                    .getBalance());
            int totalPrice=PriceFormatter.getInstance().parseIntOrDefault(privilege.getPrivilegeTotalPrice());
            if(balance==-1 || totalPrice==-1) {
                getView().illegalValue();
                return;
            }
            // Balance 50 against price 50 places the order; 40 against 50 offers a recharge when
            // the card flag is "Y", otherwise asks for another pay method.
            if (balance >= totalPrice) {
                // Sends the card link id and number but no password or grade.
                requestPrivilegeOrder(selectedPayTool.getMemberCardVo().getCardCinemaLinkId(), selectedPayTool.getMemberCardVo().getCardNumber(), null, null, OrderListVo.TYPE_GOODS);
            } else {
                // 支持余额不足充值
                if ("Y".equals(selectedPayTool.getMemberCardVo().getCanChargeFlg())) {
                    getView().notEnoughMoney(selectedPayTool.getMemberCardVo().getBalance(), privilege.getPrivilegeTotalPrice());
                }
                // 不支持余额不足充值
                else {
                    getView().changePayMethod();
                }
            }
        }
    }

    final void gotoSuccess(String orderId){
        if(isViewAttached()) {
            Bundle b=new Bundle();
            b.putSerializable("orderId",orderId);
            b.putSerializable("orderType", "GOODS");
            getView().gotoSuccess(b);
        }
    }

    @Override
    public void detachView(boolean isChangingConfiguration) {
        // Cancels every request tagged with requestId before the base class detaches the view.
        orderService.cancel(requestId);
        super.detachView(isChangingConfiguration);
    }
}
