/*
 * Runs the Alipay authorization flow. A background task asks the authentication web service for a
 * request string and hands it to the AliPay SDK. The SDK reply is then parsed into a status code
 * and message, which go through the inherited handler. A 9000 code reaches success, which starts a
 * second task that exchanges the returned auth_code for OAuth tokens. Those tokens are saved to
 * shared preferences, and the access token either drives a login through UserAuthHelper or is sent
 * to the caller's handler, depending on setIsLogin.
 */
package com.quanonix.ticket.helper.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.android.app.sdk.AliPay;
import com.quanonix.ticket.helper.userauth.UserAuthHelper;
import com.quanonix.ticket.model.AliAuthParams;
import com.quanonix.ticket.model.complex.PasswordCredential;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncProgressiveTask;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.MessageFactory;
import com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice;

import org.json.JSONObject;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AliAuthHelper extends AuthorizeAbstract {
	public static final Logger LOGGER = LoggerFactory.getLogger("AliAuthHelper");

	/**
	 * Message what sent to the caller's handler, with the access token as its object, when
	 * setIsLogin(false) was called.
	 */
	public static final int RETURN_ALI_IDENTIFIER = 889;

	private String _orderInfo;
	/**
	 * Filled by parseResponse from the SDK reply: _code selects the handler callback, _messageTip
	 * becomes the message object, and _result holds the parsed result that getAccessToken later
	 * reads for auth_code.
	 */
	private int _code = 0;
	private String _message = "";
	private JSONObject _result = null;
	private String _messageTip = "";
	/**
	 * Defaults to logging in; when false, getAccessToken hands the token to _mHandler instead.
	 */
	private boolean isLogin = true;
	/**
	 * Handler supplied by the caller, separate from the inherited _handler that drives the
	 * authorization callbacks.
	 */
	private Handler _mHandler;
	private UserAuthHelper _userAuthHelper;

	public AliAuthHelper(Activity context, Handler handler) {
		super(context);
		_mHandler = handler;
		_userAuthHelper = new UserAuthHelper(context, handler, false);
	}

	public UserAuthHelper getUserAuthHelper() {
		return _userAuthHelper;
	}

	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}

	@Override
	public void authorize() {

		AsyncTaskEx<Void, Void, Object> task = new AsyncTaskEx<Void, Void, Object>(_context, false) {

			@Override
			protected Object doInBackground(Void... params) throws Exception {

				// The service returns a SOAP object whose RequestString property is passed to the
				// AliPay SDK as its order info.
				Object o = AuthenticationServiceWebservice.callCreateAlipayAuthRequest("CreateAlipayAuthRequest", "", "",
						"", "");

				_orderInfo = parseAliRequest(o);

				try {
					AliPay alipay = new AliPay(_context, _handler);
					o = alipay.pay(_orderInfo);
					LOGGER.debug("AliAuthHelper:{}", o.toString());
				} catch (Exception e) {
					e.printStackTrace();
					AndroidUtil.showToast(_context, "请先安装支付宝钱包！");
				}
				return o;
			}

			@Override
			protected void onPostExecute(Object result) {
				// handleMessage is called directly rather than posted, so the matching hook runs
				// synchronously inside onPostExecute; codes without a case in AuthorizeAbstract,
				// such as 4001, reach no hook.
				if (result != null) {
					parseResponse(result.toString());
					_handler.handleMessage(MessageFactory.getInstance().create(_code, _messageTip));
				}
				super.onPostExecute(result);
			}
		};
		task.execute();
	}

	private String parseAliRequest(Object o) {
		LOGGER.debug("response from[CreateAlipayAuthRequest]:{}", o.toString());
		String result = ((SoapObject) o).getProperty("RequestString").toString();
		return result;
	}

	private void parseResponse(String result) {
		_message = AliResultParser.getMessage(result);
		String re = AliResultParser.getResultStatus(result);
		// A status that validateNumber rejects or that isAllSame flags is replaced by 6003, the
		// ERROR code, so only validated values reach Integer.parseInt; for example 9000 passes
		// through and later dispatches success.
		if (!AndroidUtil.validateNumber(re) || AndroidUtil.isAllSame(re)) {
			re = "6003";
		}
		_code = Integer.parseInt(re);
		// Looks up the display text for the code; codes absent from the parser's table give null.
		_messageTip = AliResultParser.getCodeMessaeg(_code + "");
		_result = AliResultParser.getResult(result);
	}

	/**
	 * Must run after parseResponse, since it reads auth_code from _result; it is started from
	 * success once the SDK reported 9000.
	 */
	private void getAccessToken() {

		new AsyncProgressiveTask<Void, Object>(_context) {

			@Override
			protected Object doInBackground(Void... params) throws Exception {

				// Quotes are stripped from the auth code before it is sent as the credential
				// identifier, with an empty password.
				String identifier = _result.getString("auth_code").replace("\"", "");
				PasswordCredential pc = new PasswordCredential(identifier, "");
				PropertyInfo pi = new PropertyInfo();
				pi.setName("Credential");
				pi.setValue(pc);
				pi.setType(com.quanonix.ticket.model.complex.PasswordCredential.class);
				return AuthenticationServiceWebservice.callOAuthTokenExchange(com.quanonix.ticket.webservice.wcf.AuthenticationServiceWebservice.UserCredentialType.OAUTH_ALIPAY, pi, PasswordCredential.class);
			}

			@Override
			protected void onCancelled(Exception e) {
				e.printStackTrace();
				dismissProgressDialog();
			}

			@Override
			protected void onPostExecute(Object result) {
				dismissProgressDialog();
				if (result != null) {
					SoapObject DataSo = (SoapObject) ((SoapObject) result).getProperty("Data");
					String re = DataSo.getProperty("Result").toString();
					// Result 0 means the exchange succeeded and Detail carries the Uid and both
					// tokens; any other value shows the server's Message as a toast.
					if ("0".equals(re)) {
						SoapObject Detail = (SoapObject) DataSo.getProperty("Detail");
						String uid = Detail.getProperty("Uid").toString();
						String refreshToken = Detail.getProperty("RefreshToken").toString();
						String accessToken = Detail.getProperty("AccessToken").toString();
						LOGGER.debug("response [callOAuthTokenExchange] result:Uid:{}", uid);
						// Tokens are persisted before the empty-token check, so they are stored
						// even when no login or message follows.
						saveAliAuthParams(uid, refreshToken, accessToken);
						
						if(!AndroidUtil.isEmpty(accessToken)){
							if (isLogin) {
								login(accessToken);
							} else {
								_mHandler.sendMessage(MessageFactory.getInstance().create(RETURN_ALI_IDENTIFIER, accessToken));
							}
						}
					} else {
						String message = DataSo.getProperty("Message").toString();
						AndroidUtil.showToast(_context, message);
					}
				}
			}
		}.execute();
	}

	private void saveAliAuthParams(String uid, String rToken, String aToken) {
		AliAuthParams params = new AliAuthParams(uid, rToken, aToken);
		SharedPreferencesService.saveAliAuthParams(_context, params);
	}

	private void login(String accessToken) {
		_userAuthHelper.userAuth(AuthenticationServiceWebservice.UserCredentialType.OAUTH_ALIPAY, "", accessToken);
	}

	@Override
	protected void success(Message msg) {

		// The token exchange starts before the base hook runs and is asynchronous, so success
		// returns before any login completes.
		getAccessToken();

		super.success(msg);
	}

	@Override
	protected void cancel(Message msg) {
		// Each failure hook shows msg.obj, which for messages built in onPostExecute is the text
		// from AliResultParser.getCodeMessaeg.
		AndroidUtil.showToast(_context, msg.obj.toString());
		super.cancel(msg);
	}

	@Override
	protected void error(Message msg) {
		AndroidUtil.showToast(_context, msg.obj.toString());
		super.error(msg);
	}

	@Override
	protected void processing(Message msg) {
		AndroidUtil.showToast(_context, msg.obj.toString());
		super.processing(msg);
	}

	@Override
	protected void connectError(Message msg) {
		AndroidUtil.showToast(_context, msg.obj.toString());
		super.connectError(msg);
	}

	@Override
	protected void failed(Message msg) {
		AndroidUtil.showToast(_context, msg.obj.toString());
		super.failed(msg);
	}

}
