/*
 * Runs the Alipay SDK payment step once the base class has built the order string. pay calls
 * AliPay.pay on a background task. Back on the main thread, parseResponse turns the raw result
 * into a status code, message, tip and result object. The code and tip are sent to the handler
 * given at construction, so the caller learns the status outcome only through that handler.
 */
package com.quanonix.ticket.helper.pay;

import android.app.Activity;
import android.os.Handler;

import com.alipay.android.app.sdk.AliPay;
import com.quanonix.ticket.helper.auth.AliResultParser;
import com.quanonix.ticket.model.complex.TradeInfo;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.MessageFactory;
import com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice.PaymentType;

import org.json.JSONObject;

public class AliPaymentHelper extends PaymentAbstract {
	
	/**
	 * These are the status codes parseResponse can store in _code; any status string that is not a
	 * usable number is stored as ERROR.
	 */
	public final static int SUCCESS=9000;
	public final static int PROCESSING=8000;
	public final static int FAILED=4000;
	public final static int CANCEL=6001;
	public final static int CONNECT_ERROR=6002;
	public final static int ERROR=6003;
	
	private int _code;
	private String _message;
	private String _messageTip;
	private Handler _handler;
	private JSONObject _result;

	public AliPaymentHelper(Activity context,String orderType,PaymentType paymentType) {
		super(context, orderType, paymentType);
	}

	public AliPaymentHelper(Activity context,TradeInfo argsTradeInfo, String orderType,PaymentType paymentType,Handler handler) {
		super(context,argsTradeInfo, orderType, paymentType);
		this._handler=handler;
	}

	@Override
	protected void pay(final String orderInfo) {
		new AsyncTaskEx<Void, Void, Object>(context,false) {
			@Override
			protected Object doInBackground(Void... params) throws Exception {
				Object result=null;
				try {
					// pay relies on the handler passed to the five-argument constructor, both here
					// and in onPostExecute.
					AliPay ap = new AliPay(context, _handler); 
					result = ap.pay(orderInfo);
				} catch (Exception e) {
					e.printStackTrace();
					AndroidUtil.showToast(context, "请先安装支付宝钱包！");
					LOGGER.debug("response from[alipay[exception]]:{}",e.toString());
				}
				return result;
			}
			 
            @Override
            protected void onPostExecute(Object result){
            	if(result!=null)
            	{
    			   LOGGER.debug("response from[alipay[pay]]:{}",result.toString());
				   parseResponse(result.toString());
				   _handler.sendMessage(MessageFactory.getInstance().create(_code, _messageTip));
            	}
            	else
            	{
            		AndroidUtil.showToast(context, "支付宝出错!");
            	}
            }  
		}.execute();
	}
	
	private void parseResponse(String result)
	{
		 super.getPaymentId();
		 _message=AliResultParser.getMessage(result);
		 String re=AliResultParser.getResultStatus(result);
			// For example, a status of "8000" passes and parses to PROCESSING, while a non-numeric
			// status is replaced by "6003" and parses to ERROR.
			if (!AndroidUtil.validateNumber(re)||AndroidUtil.isAllSame(re)) {//异常情况当成是ERROR 6003
				re=ERROR+"";
			}
			_code = Integer.parseInt(re);
			_messageTip=AliResultParser.getCodeMessaeg(_code+"");
			_result = AliResultParser.getResult(result);
	}
}
