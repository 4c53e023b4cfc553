/*
 * Builds SOAP requests for a payment service with ksoap2 and sends them through
 * KsoapWebserviceUtil.callPaymentService, returning that call's result unchanged. Each call method
 * first creates a request element named by methodName in PSW_NAMESPACE and adds its named
 * properties. It then wraps the request in an envelope, maps any caller-supplied classes under
 * their simple names in PSW_NAMESPACE_DATA, and registers MarshalEnum or MarshalDecimal for the
 * enum and decimal types the request may carry. Every mapping and marshal is added before the
 * envelope is passed on, an order that changes to these methods must keep. The nested enums hold
 * status and type codes, some with a Chinese display text.
 */
package com.quanonix.ticket.webservice.wcf;

import com.quanonix.ticket.model.complex.MarshalDecimal;
import com.quanonix.ticket.model.complex.MarshalEnum;

import java.io.IOException;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 功能描述：webservice SOAP服务
 * 
 */
public class PaymentServiceWebservice {

	/**
	 * Order states with a Chinese description per constant; getValue(String) turns a constant name
	 * into that description.
	 */
	public enum ExternalOrderStatus {
		ORDER_STARTED("订单已创建，尚未付款或付款后尚未收到通知"),
		ORDER_SUCCESS("订单付款成功"), 
		ORDER_TIMEOUT("订单付款超时"), 
		ORDER_CLOSING("订单正在申请关闭"), 
		ORDER_CLOSED("订单已经关闭");

		private final String value;

		public String getValue() {
			return value;
		}

		/**
		 * Scans values() and compares each constant's name with status, since toString is not
		 * overridden; the match is case-sensitive, so "ORDER_SUCCESS" yields its description while
		 * "order_success" or null yields null.
		 */
		public static String getValue(String status) {
			String message = null;
			for (ExternalOrderStatus eos : ExternalOrderStatus.values()) {
				if (eos.toString().equals(status)) {
					message = eos.getValue();
					break;
				}
			}
			return message;
		}

		private ExternalOrderStatus(String value) {
			this.value = value;
		}
	}

	/**
	 * Operation outcomes with a Chinese label; this is a separate enum from OperationStatus, whose
	 * constant names use OPERATION_ without the S.
	 */
	public enum OperationsStatus {
		// Pending：就绪，Success：成功，Failed：失败
		OPERATIONS_PENDING("就绪"),
		OPERATIONS_SUCCESS("成功"), 
		OPERATIONS_FAILED("失败");

		private final String value;

		public String getValue() {
			return value;
		}

		/**
		 * Matches by constant name of this enum, such as "OPERATIONS_SUCCESS", and returns null
		 * when no constant has that name.
		 */
		public static String getValue(String status) {
			String message = null;
			for (OperationsStatus os : OperationsStatus.values()) {
				if (os.toString().equals(status)) {
					message = os.getValue();
					break;
				}
			}
			return message;
		}

		private OperationsStatus(String value) {
			this.value = value;

		}
	}

	/**
	 * Unlike the status enums above, this enum has no lookup by name, so getValue is reached only
	 * through a constant.
	 */
	public enum RefundStatus {
		REFUND_NOT_EXIST(""), 
		REFUND_PENDING(""),
		REFUND_SUCCESS(""),
		REFUND_FAILED("");

		private final String value;

		private RefundStatus(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	public enum TradeStatus {
		TRADE_CLOSED_OR_INVALID(""), 
		TRADE_PENDING(""), 
		TRADE_SUCCESS_OR_FINISHED("");

		private final String value;

		private TradeStatus(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}

	/**
	 * AlipayType, UnionPayType and PaymentType are each registered with MarshalEnum in
	 * callCreatePayment and callCreatePaymentEx so their values can be written into those
	 * requests.
	 */
	public enum AlipayType {
		SECURE_APP, 
		WAP, 
		INTERGRATION
	}
	
	public enum UnionPayType {
		Upmp
	}

	public enum PaymentType {
		ALIPAY, 
		UNIONPAY, 
		OTHER
	}

	/**
	 * Like OperationsStatus but with an extra OPERATION_UNKNOWN constant; its getValue(String)
	 * also returns null for names it does not hold.
	 */
	public enum OperationStatus {
		OPERATION_READY("就绪"), 
		OPERATION_SUCCESS("成功"), 
		OPERATION_FAILED("失败"),
		OPERATION_UNKNOWN("未知");

		private final String value;

		public String getValue() {
			return value;
		}

		public static String getValue(String status) {
			String message = null;
			for (OperationStatus os : OperationStatus.values()) {
				if (os.toString().equals(status)) {
					message = os.getValue();
					break;
				}
			}
			return message;
		}

		private OperationStatus(String value) {
			this.value = value;
		}
	}

	/**
	 * Sent as the OperationsType property by callRequestToken, and registered for marshalling
	 * there and in callCreatePaymentEx.
	 */
	public enum OperationType {
		MEMBERCARD_CREATE_V2, 
		MEMBERCARD_CHARGE,
		FIX_CASH_ORDER,
		FIX_POS_CASH_HOLD,
		OTHER
	}

	/**
	 * Payment methods with display text only; no lookup by name is provided.
	 */
	public static enum PayMethod {
		AlipaySecurity("支付宝安全支付"), 
		AlipayWAP("支付宝网页支付");

		private final String svalue;

		public String getValue() {
			return svalue;
		}

		private PayMethod(String value) {
			svalue = value;
		}
	}
	
	/**
	 * @Description:请求获取Token
	 * @param methodName				WCF操作方法名
	 * @param operationType			支付前操作类型
	 * @param propertyInfo			支付前操作对象
	 * @param listClass				用于注册的自定义类
	 */
	public static Object callRequestToken(String methodName, OperationType operationType, PropertyInfo propertyInfo,
			List<Class> listClass) throws IOException, XmlPullParserException {
		
			SoapObject Request = new SoapObject(KsoapWebserviceUtil.PSW_NAMESPACE, methodName);
			// The wire name OperationsType is set here and differs from the enum's type name.
			Request.addProperty("OperationsType", operationType);
			// The PropertyInfo is added as the caller built it, so its name, type and value are
			// all set there.
			Request.addProperty(propertyInfo);

			SoapSerializationEnvelope envelope = KsoapWebserviceUtil
					.getSoapSerializationEnvelope(Request);

			// Each class is mapped under its simple name only, so two classes with the same simple
			// name in different packages map to one type name; an empty list adds nothing, and a
			// null list throws NullPointerException here.
			for (Class singleClass : listClass) {
				envelope.addMapping(KsoapWebserviceUtil.PSW_NAMESPACE_DATA,
						singleClass.getSimpleName(), singleClass);
			}

			// Only the OperationType marshal is registered; MarshalDecimal is not added here,
			// unlike in the two payment calls.
			MarshalEnum me = new MarshalEnum(OperationType.class);
			me.register(envelope);
			
			// IOException and XmlPullParserException from the service call propagate to the
			// caller.
			return KsoapWebserviceUtil.callPaymentService(envelope, methodName);
	}
	
	public static Object callCreatePayment(String methodName, PaymentType paymentType,
			String parameterToken, PropertyInfo parameterTradeInfo, Class serializableClass) throws IOException,
			XmlPullParserException {
		
			SoapObject Request = new SoapObject(KsoapWebserviceUtil.PSW_NAMESPACE, methodName);
			// Token and Type are added before the trade info, so they come first in the request
			// element.
			Request.addProperty("Token", parameterToken);
			Request.addProperty("Type", paymentType);
			Request.addProperty(parameterTradeInfo);
			SoapSerializationEnvelope envelope = KsoapWebserviceUtil.getSoapSerializationEnvelope(Request);
			
			// Only one caller class is mapped here; a null serializableClass fails at
			// getSimpleName.
			envelope.addMapping(KsoapWebserviceUtil.PSW_NAMESPACE_DATA,
					serializableClass.getSimpleName(), serializableClass);

			MarshalDecimal md = new MarshalDecimal();
			md.register(envelope);
			
			// One MarshalEnum per enum type, reusing the variable; each register call adds its own
			// marshal to the envelope.
			MarshalEnum me = new MarshalEnum(PaymentType.class);
			me.register(envelope);
			
			me = new MarshalEnum(AlipayType.class);
			me.register(envelope);
			
			me = new MarshalEnum(UnionPayType.class);
			me.register(envelope);
			
			return KsoapWebserviceUtil.callPaymentService(envelope, methodName);
	}
	
	/**
	 * Differs from callCreatePayment: there is no token, the type goes in TradeType, an operations
	 * object follows the trade info, and a list of classes is mapped and OperationType is also
	 * registered.
	 */
	public static Object callCreatePaymentEx(String methodName, PaymentType paymentType, 
			PropertyInfo parameterOperations, PropertyInfo parameterTradeInfo, List<Class> listClass) throws IOException, XmlPullParserException {

			SoapObject Request = new SoapObject(KsoapWebserviceUtil.PSW_NAMESPACE, methodName);
			Request.addProperty("TradeType", paymentType);
			Request.addProperty(parameterTradeInfo);
			Request.addProperty(parameterOperations);

			SoapSerializationEnvelope envelope = KsoapWebserviceUtil.getSoapSerializationEnvelope(Request);
			
			for (Class singleClass : listClass) {
				envelope.addMapping(KsoapWebserviceUtil.PSW_NAMESPACE_DATA, singleClass.getSimpleName(), singleClass);
			}

			MarshalDecimal md = new MarshalDecimal();
			md.register(envelope);
			
			MarshalEnum me = new MarshalEnum(PaymentType.class);
			me.register(envelope);
			
			me = new MarshalEnum(AlipayType.class);
			me.register(envelope);
			
			me = new MarshalEnum(UnionPayType.class);
			me.register(envelope);
			
			me = new MarshalEnum(OperationType.class);
			me.register(envelope);
			
			return KsoapWebserviceUtil.callPaymentService(envelope, methodName);
		
	}

	/**
	 * Sends only PaymentId, with no class mappings or marshals registered.
	 */
	public static Object callQueryPayment(String methodName, int paymentId)
			throws IOException, XmlPullParserException {
			SoapObject Request = new SoapObject(
					KsoapWebserviceUtil.PSW_NAMESPACE, methodName);
			Request.addProperty("PaymentId", paymentId);

			SoapSerializationEnvelope envelope = KsoapWebserviceUtil
					.getSoapSerializationEnvelope(Request);
			
			return KsoapWebserviceUtil.callPaymentService(envelope, methodName);

	}
	
	/**
	 * Builds the same request as the three-argument callQueryPayment, with PaymentId followed by
	 * RequestResult.
	 */
	public static Object callQueryPaymentForAll(String methodName, int paymentId, boolean requestResult) throws IOException, XmlPullParserException {
			SoapObject Request = new SoapObject(
					KsoapWebserviceUtil.PSW_NAMESPACE, methodName);
			Request.addProperty("PaymentId", paymentId);
			Request.addProperty("RequestResult", requestResult);

			SoapSerializationEnvelope envelope = KsoapWebserviceUtil
					.getSoapSerializationEnvelope(Request);

			return KsoapWebserviceUtil.callPaymentService(envelope, methodName);
	}

	/***
	 * 
	 * @param methodName
	 *            方法名
	 */
	public static Object callQueryPayment(String methodName, int paymentId,
			boolean RequestResult) throws IOException, XmlPullParserException {
			SoapObject Request = new SoapObject(
					KsoapWebserviceUtil.PSW_NAMESPACE, methodName);

			Request.addProperty("PaymentId", paymentId);
			Request.addProperty("RequestResult", RequestResult);

			SoapSerializationEnvelope envelope = KsoapWebserviceUtil
					.getSoapSerializationEnvelope(Request);
			
			return KsoapWebserviceUtil.callPaymentService(envelope, methodName);

	}
}
