/*
 * Drives a payment through the payment web service and then tracks its outcome. start sends the
 * trade info and one operation to CreateTrade, reads back the request string and payment id, and
 * hands the string to the subclass's pay. A second chain, qryRequestToken then createPayment,
 * first obtains a token and then calls CreatePayment. qryPaymentStatus polls QueryPayment and
 * branches on trade, operations and refund status to the matching PaymentCallback method. While a
 * status is pending it re-polls every duration milliseconds until times runs out, then offers a
 * retry dialog. Every stage shares paymentId, callback, times and one LoadingDialog, does its web
 * call in a background task, and updates the UI in onPostExecute.
 */
package com.quanonix.ticket.helper.pay;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonix.ticket.Configure;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.model.complex.AlipayTradeInfo;
import com.quanonix.ticket.model.complex.OperationInfo;
import com.quanonix.ticket.model.complex.PaymentOperation;
import com.quanonix.ticket.model.complex.PaymentOperations;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncProgressiveTask;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice;
import com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice.OperationType;
import com.quanonix.ticket.webservice.wcf.PaymentServiceWebservice.PaymentType;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class PaymentAbstract {
	public final Logger LOGGER = LoggerFactory.getLogger("PaymentAction");

	
	//重试的总次数
	private final static int RETRY_TIMES=3;
	public final static int ALIPAY_WAP_REQUEST_CODE = 1;
	
	protected PaymentType paymentType;
	protected String orderType;
	/**
	 * Set from each create response before pay runs, and again by qryPaymentStatus; waitDuration
	 * and showNoticeDialog reuse it for the next query.
	 */
	protected int paymentId;
	protected Activity context;
	protected Tips tips;
	
	/**
	 * Sent as the TradeInfo property; callWebserviceCreatePayment calls getClass on it, so the
	 * token path needs it to be non-null.
	 */
	protected Object tradeInfo;
	
	/**
	 * Stored by qryPaymentStatus; the delayed re-query in waitDuration runs only while this is
	 * non-null.
	 */
	private PaymentCallback callback;
	/**
	 * A single dialog shared by every stage: each stage sets its text and shows it, and the end
	 * branches cancel it.
	 */
	private LoadingDialog dialog;
	
	//查询交易信息间隔的时间（毫秒）
	private long duration;
	//间隔刷新的次数，默认为3
	private int times;
	
	public PaymentAbstract(Activity context,Object tradeInfo,String orderType,PaymentType paymentType)
	{
		this.context=context;
		this.tradeInfo=tradeInfo;
		this.orderType=orderType;
		this.paymentType=paymentType;
		initParams();
	}
	
	/**
	 * tradeInfo stays null with this constructor, and start passes it on unchanged.
	 */
	public PaymentAbstract(Activity context,String orderType,PaymentType paymentType)
	{
		this.context=context;
		this.orderType=orderType;
		this.paymentType=paymentType;
		initParams();
	}
	
	/**
	 * Skips initParams, so tips and dialog stay null and times stays 0; the flow methods use
	 * dialog and tips, so they need one of the other constructors.
	 */
	public PaymentAbstract()
	{
		
	}
	
	/**
	 * Sets a 5000 ms gap between status queries and allows RETRY_TIMES queries per round.
	 */
	private void initParams()
	{
		this.tips=new Tips(this.orderType,this.paymentType);
		this.duration=5000;
		this.times=RETRY_TIMES;
		this.dialog=new LoadingDialog(this.context);
	}
	
	/**
	 * Called when a status is still pending. qryPaymentStatus decrements times before querying, so
	 * with RETRY_TIMES of 3 the first query leaves 2 and schedules a second, which leaves 1 and
	 * schedules a third, which leaves 0. After three pending answers the else branch therefore
	 * runs and shows the retry dialog. The step name picks the tip text for that dialog.
	 */
	private void waitDuration(final String step)
	{
		if(times>0)
		{
			// The handler is bound to the main looper, so the delayed query starts its task from
			// the UI thread, as the other stages do.
			Handler h=new Handler(context.getMainLooper());
			h.postDelayed(new Runnable()
			{	
				@Override
				public void run() {
					// The delayed query is dropped if the activity has started finishing during
					// the wait.
					if(callback!=null&&context!=null&&!context.isFinishing())
					{
						qryPaymentStatus(paymentId, callback);
					}	
				}
			}, duration);
		}
		else
		{
			// Restoring the count gives a Retry from the dialog a full round of three queries.
			times=RETRY_TIMES;
			dialog.cancell();
			String message="正在处理中，请重试为你查询!";
			if(tips!=null)
			{
				message=this.tips.getStepPendingTips(step);
			}
			showNoticeDialog(message, paymentId, callback);
		}
	}
	
	/**
	 * Does nothing when params is null; otherwise it creates the trade through createPaymentEx
	 * with the stored tradeInfo and the same map.
	 */
	public void start(Map<OperationType, String> params)
	{
		if (params != null) {
			String authParamer="";
		        	Set<Entry<OperationType, String>> authParamerIter = params.entrySet();
		        	Iterator<Map.Entry<OperationType, String>> iter = authParamerIter.iterator();
		        	if (iter.hasNext()) {
		            		Map.Entry<OperationType, String> entry = iter.next();
		                    String value = entry.getValue();
							if (AndroidUtil.isEmpty(value)) {
								authParamer=("userId=" + Configure.getUserId() + "&userPass="+ Configure.getUserPass());
							} else {
								authParamer=(value + "&userId=" + Configure.getUserId() + "&userPass="	+ Configure.getUserPass());
							}
		            }
			createPaymentEx(paymentType, this.tradeInfo, params);
		}
	}
	
	
	/**
	 * Subclass hook that receives the RequestString from a create response. It runs on the main
	 * thread, after paymentId has been set, so an implementation can read getPaymentId.
	 */
	protected abstract void pay(String orderInfo);
	
	
	public int getPaymentId(){
		return this.paymentId;
	}
	
	/**
	 * Does nothing if the activity is null or finishing. It sends paramMap as payment operations
	 * to RequestToken, takes Data.Detail as the token, and chains to createPayment with it.
	 */
	private void qryRequestToken(final Map<String,String> paramMap,final OperationType operationType,final PaymentType paymentType)
	{
		if(this.context!=null&&!this.context.isFinishing())
		{
			new AsyncProgressiveTask<Void,Object>(context){

				@Override
				protected void onPreExecute() 
				{	
					dismissProgressDialog();
					dialog.setTipsText("正在请求...");
					dialog.show();
				}

				@Override
				protected Object doInBackground(Void... params)throws Exception 
				{	
					return createPaymentOperations(paramMap,operationType);
				}

				@Override
				protected void onCancelled(Exception e) {
					super.onCancelled(e);
					dialog.cancell();
					if(context!=null&&!context.isFinishing())
					{
						AndroidUtil.showToast(context, "请求异常，请检查你的网络");
					}	
				}

				@Override
				protected void onPostExecute(Object result) 
				{
				     if(result!=null)
					 {
						 LOGGER.debug("response from [qryRequestToken]:{}",result.toString()); 
						 // A missing Data property ends the chain with a toast; otherwise the
						 // string form of Detail is used as the token.
						 SoapObject cob=(SoapObject)((SoapObject)result).getProperty("Data");
						 if(cob!=null)
						 {
							 dialog.cancell();
							 String token=cob.getProperty("Detail").toString();
							 createPayment(paymentType,token, tradeInfo);
						 }
						 else
						 {
							 dialog.cancell();
							 AndroidUtil.showToast(context,"未知异常");
						 }
					 }
					else
				    {
					   dialog.cancell();
				   	   LOGGER.debug("response fromm callRequestToken is a null!");
				    }
				}
			}.execute();
		}
	}
	
	/**
	 * Turns each map entry into a PaymentOperation (key, value) inside one PaymentOperations
	 * object, sent as OperationsOnPayDone. An empty map sends an empty list.
	 */
	private Object createPaymentOperations(Map<String,String> params,OperationType operationType) throws IOException, XmlPullParserException
	{
		PaymentOperations operations=new PaymentOperations();
		Iterator<Map.Entry<String, String>> paramIter = params.entrySet().iterator();
        while (paramIter.hasNext()) {
            Map.Entry<String, String> entry = paramIter.next();
            PaymentOperation po = new PaymentOperation(entry.getKey(), entry.getValue());
            if (po != null) {
            	operations.add(po);
            }
        }
        PropertyInfo propertyInfo = new PropertyInfo();  
        propertyInfo.setName("OperationsOnPayDone");  
        propertyInfo .setValue(operations);  
        propertyInfo .setType(operations.getClass());
        
        // The class list names the types contained in the request and is passed to the call
        // together with the property.
        List<Class> listClass= new ArrayList<Class>();
        listClass.add(PaymentOperations.class);
        listClass.add(PaymentOperation.class);
        
        Object result = PaymentServiceWebservice.callRequestToken("RequestToken",operationType, propertyInfo , listClass);
        return result;
	}
	
	/**
	 * Calls CreatePayment with the token. The response nests Data, then Detail, then RequestString
	 * and ExternalOrderInfo.Id.
	 */
	private void createPayment(final PaymentType paymentType,final String token,final Object tradeInfo)
	{	
		new AsyncProgressiveTask<Void, Object>(context){

			@Override
			protected void onPreExecute() 
			{
				dismissProgressDialog();
				dialog.setTipsText("创建订单...");
				dialog.show();		
			}

			@Override
			protected Object doInBackground(Void... params) 
					throws IOException, XmlPullParserException 
			{
				return callWebserviceCreatePayment(paymentType,token,tradeInfo);
			}
			
			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				dialog.cancell();
			}
			
            @Override
            protected void onPostExecute(Object result)
            {
        	    dialog.cancell();
        	    if(result!=null)
                {
            		LOGGER.debug("response from[CreatePayment]:"+ result.toString());
            		
            		SoapObject ccob=(SoapObject)((SoapObject)((SoapObject) result).getProperty("Data")).getProperty("Detail");
            		String orderInfo=ccob.getProperty("RequestString").toString();
            		SoapObject cccob=(SoapObject)ccob.getProperty("ExternalOrderInfo");
            		// paymentId must be assigned before pay, because the subclass and later status
            		// queries read it.
            		paymentId=Integer.parseInt(cccob.getProperty("Id").toString());
            		
            		pay(orderInfo);
                 }
                 else
                 {
                	 LOGGER.debug("response from create payment is a null!");
                 }
            }  
		}.execute();
	}
	
	private Object callWebserviceCreatePayment(PaymentType paymentType,String token,Object tradeInfo) throws IOException, XmlPullParserException
	{	
		PropertyInfo propertyInfo = new PropertyInfo();  
		propertyInfo.setName("TradeInfo");  
	    propertyInfo .setValue(tradeInfo);  
	    propertyInfo .setType(tradeInfo.getClass());

		// The runtime class of tradeInfo is passed both as the property type and to the call.
		Object result=PaymentServiceWebservice.callCreatePayment("CreatePayment",paymentType,token,propertyInfo, tradeInfo.getClass());
		return result;
	}

	/**
	 * Calls CreateTrade. Unlike createPayment, it reads RequestString and Id straight from the top
	 * level of the response.
	 */
	private void createPaymentEx(final PaymentType paymentType,final Object tradeInfo,final Map<OperationType,String> operationMap ){
		new AsyncProgressiveTask<Void, Object>(context){
			@Override
			protected void onPreExecute() 
			{
				dismissProgressDialog();
				dialog.setTipsText("创建订单...");
				dialog.show();		
			}

			@Override
			protected Object doInBackground(Void... params) throws IOException,XmlPullParserException 
			{	
				return callWebserviceCreatePaymentEx(paymentType,tradeInfo,operationMap );
			}
		
			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				dialog.cancell();
			}
		
			@Override
			protected void onPostExecute(Object result)
			{
        	   dialog.cancell();
      		   if(result!=null)
      		   {
      		      LOGGER.debug("response from[CreateTrade]:"+ result.toString());
      		    
      		      SoapObject ob=(SoapObject)result;
             	  String orderInfo=ob.getProperty("RequestString").toString();
             	  
             	  // For example, an Id of "42" sets paymentId to 42, and QueryPayment is later
             	  // asked about 42.
             	  paymentId=Integer.parseInt(ob.getProperty("Id").toString());
  		
             	  pay(orderInfo);
      		   }
               else
               {	
            	   LOGGER.debug("response from create payment is a null!");
               }
			}  
		}.execute();	
	}
	
	/**
	 * Each loop pass overwrites operationInfo, so only the last entry the map's iterator yields is
	 * sent. A one-entry map {type: "x"} becomes OperationInfo("x", type), and an empty map sends a
	 * null OperationInfo.
	 */
	private Object callWebserviceCreatePaymentEx(PaymentType paymentType,Object tradeInfo,Map<OperationType,String> operationMap) throws IOException, XmlPullParserException
	{
		OperationInfo operationInfo=null;
		Set<Entry<OperationType, String>> operationSet = operationMap.entrySet();
    	Iterator<Map.Entry<OperationType, String>> iter = operationSet.iterator();
    	while (iter.hasNext()) 
    	{
            Map.Entry<OperationType, String> entry = iter.next();
            OperationType key = entry.getKey();
            String value = entry.getValue();
            operationInfo= new OperationInfo(value, key);
        }
		
		PropertyInfo tradeInfoProperty = new PropertyInfo();  
		tradeInfoProperty.setName("TradeInfo");  
	    tradeInfoProperty .setValue(tradeInfo);  
	    	
	    PropertyInfo operationInfoProperty = new PropertyInfo();  
	    operationInfoProperty .setName("OperationInfo");  
	    operationInfoProperty .setValue(operationInfo);  
    	
    	// The trade class is given as AlipayTradeInfo here, whatever the runtime class of
    	// tradeInfo is.
    	List<Class> listClass= new ArrayList<Class>();
        listClass.add(AlipayTradeInfo.class);
        listClass.add(OperationInfo.class);
 
        Object result = PaymentServiceWebservice.callCreatePaymentEx("CreateTrade",paymentType, operationInfoProperty,tradeInfoProperty , listClass);
        return result;
	}
	
	/**
	 * Stores the id and callback so waitDuration and the retry dialog can repeat the query. times
	 * is decremented but never below 0.
	 */
	public void qryPaymentStatus(final int paymentID,final PaymentCallback callback)
	{
		this.paymentId=paymentID;
		this.callback=callback;
		if(times>0)
		{
			times--;
		}
		new AsyncProgressiveTask<Void, Object>(context){
			@Override
			protected void onPreExecute() 
			{
				dismissProgressDialog();
				dialog.setTipsText(tips.getQueryLoadingTips());
				dialog.show();	
			}

			@Override
			protected Object doInBackground(Void... params) throws IOException,XmlPullParserException 
			{	
				return PaymentServiceWebservice.callQueryPayment("QueryPayment",paymentID);
			}
			
			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				dialog.cancell();
			}
			
            @Override
            protected void onPostExecute(Object result)
            {
    	       if(result!=null)
    	       {
    	    	 LOGGER.debug("Response from [QueryPayment] : {}",result.toString());
    		     // Only a Result of "0" has its Detail read; any other Result just closes the
    		     // dialog and calls no callback.
    		     SoapObject dob=(SoapObject)((SoapObject)result).getProperty("Data");
    		     String actionResult=dob.getProperty("Result").toString();
    		     if(("0").equals(actionResult))
    		     {
    		    	 SoapObject ccob=(SoapObject)dob.getProperty("Detail");
    		    	 String tradeStatus=ccob.getProperty("TradeStatus").toString();
    		    	 // Trade success hands the decision to OperationsStatus: success calls
    		    	 // qryCallbackByOpSuccess with InternalOrderInfo, pending waits and re-polls,
    		    	 // failed goes to the refund check, and anything else reports unknown.
    		    	 if(PaymentServiceWebservice.TradeStatus.TRADE_SUCCESS_OR_FINISHED.toString().equals(tradeStatus))
    		    	 {	
    		    		String opStatus=ccob.getProperty("OperationsStatus").toString();
    		    		if(PaymentServiceWebservice.OperationsStatus.OPERATIONS_SUCCESS.toString().equals(opStatus))
    		    		{
    		    			dialog.cancell();
    		    			SoapObject ioiob=(SoapObject)ccob.getProperty("InternalOrderInfo");
    		    			callback.qryCallbackByOpSuccess(ioiob);
    		    		}
    		    		else if(PaymentServiceWebservice.OperationsStatus.OPERATIONS_PENDING.toString().equals(opStatus))
    		    		{
    		    			// The dialog is left showing during the wait; the next query's show
    		    			// call has no effect because it is already showing.
    		    			waitDuration("operation");
    		    		}
    		    		else if(PaymentServiceWebservice.OperationsStatus.OPERATIONS_FAILED.toString().equals(opStatus))
    		    		{
    		    			//退款
    		    			checkRefundStatus(ccob, paymentID, callback);
    		    		}
    		    		else
    		    		{
    		    			dialog.cancell();
    		    			callback.qryCallbackByUnkown(null);//交易成功任务失败
    		    		}
    		    	 }
    		    	 else if(PaymentServiceWebservice.TradeStatus.TRADE_CLOSED_OR_INVALID.toString().equals(tradeStatus))
    		    	 {
    		    		//退款
    		    		checkRefundStatus(ccob, paymentID, callback);
    		    	 }
    		    	 else if(PaymentServiceWebservice.TradeStatus.TRADE_PENDING.toString().equals(tradeStatus))
    		    	 {
    		    		// Pending states wait with their own step name ("trade", "operation" or
    		    		// "refund"), which the retry dialog uses for its tip.
    		    		waitDuration("trade");
    		    	 }
    		    	 else
    		    	 {
    		    		dialog.cancell();
    		    		callback.qryCallbackByUnkown(null);
    		    	 }
    		    	     				    		    
    		    	 
    		     }
    		     else
    		     {
    		    	 dialog.cancell();
    		    	 //unkown异常,不离开
    		     }
    	       }
            }  
		}.execute();
	}
	
	/**
	 * Parses OpResult as XML and returns the message attribute of the last <data> start tag, or
	 * null if there is none or parsing fails. For example, <r><data message="ok"/></r> gives "ok".
	 */
	private String getOpResult(String result)
	{
		XmlPullParser parser=Xml.newPullParser();
		StringReader reader=new StringReader(result.toString());
		String resultMessage=null;
		try {
			parser.setInput(reader);
			int type=parser.getEventType();
			while(type!=XmlPullParser.END_DOCUMENT)
			{
				switch(type)
				{
					case XmlPullParser.START_TAG:
					{
						if("data".equals(parser.getName()))
						{
							resultMessage=parser.getAttributeValue(null, "message");
						}
						break;
					}	
				}
				type=parser.next();
			}
			return resultMessage;
		} catch (XmlPullParserException e) {	
			e.printStackTrace();
		} catch (IOException e) {	
			e.printStackTrace();
		}
		finally
		{
			if(reader!=null)
			{
				reader.close();
			}
		}
	    return resultMessage;
	}
	
	/**
	 * Used when the operations failed or the trade was closed. RefundStatus FAILED or NOT_EXIST
	 * calls qryCallbackByRfFailed, SUCCESS calls qryCallbackByRfSuccess, and PENDING re-polls
	 * through waitDuration.
	 */
	private void checkRefundStatus(SoapObject so,int paymentID,final PaymentCallback callback)
	{
		String refundStatus=so.getProperty("RefundStatus").toString();
		SoapObject ioiob=(SoapObject)so.getProperty("InternalOrderInfo");
		String OpMessage="";
		// OpMessage stays empty when the order carries no InternalOpeartionInfo, so the refund
		// callbacks may receive "".
		if(ioiob.hasProperty("InternalOpeartionInfo"))
		{
			String ioop=((SoapObject)ioiob.getProperty("InternalOpeartionInfo")).getProperty("OpResult").toString();
			OpMessage=getOpResult(ioop);
		}
		if(PaymentServiceWebservice.RefundStatus.REFUND_FAILED.toString().equals(refundStatus)||
		   PaymentServiceWebservice.RefundStatus.REFUND_NOT_EXIST.toString().equals(refundStatus))
		{
			dialog.cancell();
			callback.qryCallbackByRfFailed(OpMessage);//交易退票(失败)
	    }
		else if(PaymentServiceWebservice.RefundStatus.REFUND_SUCCESS.toString().equals(refundStatus))
		{
			dialog.cancell();
			callback.qryCallbackByRfSuccess(OpMessage);//交易退票(成功)
	    }
		else if(PaymentServiceWebservice.RefundStatus.REFUND_PENDING.toString().equals(refundStatus))
		{
			waitDuration("refund");
	    }
	}
	
	/**
	 * Retry starts a fresh query round, because waitDuration has already restored times; Cancel
	 * closes the dialog and does nothing else.
	 */
	private void showNoticeDialog(String msg,final int paymentID,final PaymentCallback callback)
	{
		AndroidUtil.showNormalDialog(context, msg, "重试", "取消", new NormalDialogCallback(){

			@Override
			public void Positive() {
				qryPaymentStatus(paymentID, callback);
			}

			@Override
			public void Negative() {
			}
			
		});
	}
	
	 /**
	  * LoadingDialog Tips对话框
	  */
	 public class LoadingDialog
	 {
		  /**
		   * Null only after clear; show and cancell check this field, so they do nothing once
		   * cleared.
		   */
		  private Dialog _dialog = null;
		  private Activity _context;
		  private TextView _tips;
		  /**
		   * These two private flags are set only here, so the dialog can never be dismissed by an
		   * outside touch and always uses the NoTitleDialogAndTransparent style.
		   */
		  private boolean _isClickableOutside = false;
		  private boolean _isTranslucence = false;
		  private String _message;

		  public LoadingDialog(Activity context) {
			   this._context = context;
			   initDialog();
		  }

		  public LoadingDialog(Activity context, String message) {
			   _context = context;
			   _message = message;
			   initDialog();
		  }

		  /**
		   * Inflates the layout and binds _tips before setTipsText runs, because setTipsText
		   * writes to _tips. With the one-argument constructor _message is null, so the tip view
		   * starts hidden.
		   */
		  private void initDialog() {
			   View view = LayoutInflater.from(_context).inflate(R.layout.loading_view_dialog, null);
			   _tips = (TextView) view.findViewById(R.id.tips);
			   setTipsText(_message);
			   
			   if (_isTranslucence) {
			    _dialog = new Dialog(_context, R.style.NoTitleDialog);
			   } else {
			    _dialog = new Dialog(_context, R.style.NoTitleDialogAndTransparent);
			   }
			   _dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
			   _dialog.setCanceledOnTouchOutside(_isClickableOutside);
		  }

		  /**
		   * A null or empty message hides the tip line rather than showing blank text.
		   */
		  public void setTipsText(String message) {
			   _message = message;
			   if (!AndroidUtil.isEmpty(_message)) {
			    _tips.setText(_message);
			    _tips.setVisibility(View.VISIBLE);
			   } else {
			    _tips.setText("");
			    _tips.setVisibility(View.GONE);
			   }
		  }

		  /**
		   * show and cancell check isShowing, so repeated calls from successive stages have no
		   * effect instead of stacking or re-dismissing.
		   */
		  public void show() {
			   if (_dialog != null && !_dialog.isShowing()) {
			    _dialog.show();
			   }
		  }

		  public void cancell() {
			   if (_dialog != null && _dialog.isShowing()) {
			    _dialog.dismiss();
			   }
		  }

		  public void clear() {
			   _dialog = null;
		  }
	 }  
}
