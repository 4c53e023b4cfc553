/*
 * Finds a payment channel by name through reflection and relays cleanup calls to the static state
 * of the card and WeChat channels. findPayChannel builds a class name from packagePrefix, the
 * upper-cased channel name and a "Pay" suffix, then asks ObjectFactory for an instance on each
 * call.
 */
package com.quanonix.ticket.common.pay.provider;

import com.quanonix.ticket.common.pay.PayChannel;
import com.quanonix.ticket.common.pay.impl.CARDPay;
import com.quanonix.ticket.common.pay.impl.WEIXINPay;
import com.quanonix.ticket.common.pay.model.BasePayMo;
import com.quanonix.ticket.common.util.ObjectFactory;

public class PayChannelLocator {
    private PayChannelLocator(){}

    private static class PayChannelLocatorHolder{
        private static PayChannelLocator INSTANCE = new PayChannelLocator();
    }

    public static PayChannelLocator getInstance(){
        return PayChannelLocatorHolder.INSTANCE;
    }

    private String packagePrefix = "com.quanonix.ticket.common.pay.impl.";

    /**
     * Maps a channel name to a class by convention, for example "card" to
     * com.quanonix.ticket.common.pay.impl.CARDPay.
     */
    public PayChannel<BasePayMo> findPayChannel(String channelName) {

        // Null and empty names return null before any class lookup.
        if(channelName == null || "".equals(channelName)){
            return null;
        }
        PayChannel payChannel = null;
        try {
            // For example, "weixin" becomes com.quanonix.ticket.common.pay.impl.WEIXINPay.
            // toUpperCase here uses the default locale.
            Object obj = ObjectFactory.getInstance().newInstance(packagePrefix+channelName.toUpperCase()+"Pay");
            if(obj != null){
                payChannel = (PayChannel)obj;
            }
        } catch (Exception e) {
        }
        // Null here means either the factory returned null or an exception was swallowed, such as
        // a ClassCastException for a class that is not a PayChannel. PayManager reports both as
        // ERROR_CHANNEL_MISSING.
        return payChannel;
    }

    /**
     * 清理
     */
    public void clearWeixinList() {
        WEIXINPay.clearList();
    }
    /**
     * 关闭后台弹窗，
     */
    public void dismissCardDialog() {
        CARDPay.dismissDialog();
    }


}
