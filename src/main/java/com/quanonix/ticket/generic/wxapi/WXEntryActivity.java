/*
 * Receives WeChat's callback after a share. It reports the outcome with a toast, then closes.
 * onCreate registers the app id and hands the launching intent to handleIntent with this activity
 * as handler, which leads to onReq or onResp. onResp maps the response code to a message string
 * and finishes the activity.
 */
package com.quanonix.ticket.generic.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.quanonix.ticket.activity.BaseActivity;
import com.quanonix.ticket.wanhua.R;

public class WXEntryActivity extends BaseActivity implements
		IWXAPIEventHandler, View.OnClickListener {

	/**
	 * Result code given to setResult, and only when the share succeeded.
	 */
	public static final int SHARE_SUCCESS = 281; // 微信分享成功

	private IWXAPI api;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID", false);
		api.registerApp("YOUR_WEIXIN_APP_ID");
		// Dispatches the intent's request or response to onReq or onResp on this object.
		api.handleIntent(getIntent(), this);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		int result = 0;

		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			result = R.string.errcode_success;
			// Only ERR_OK sets a result; every other code leaves the activity's default result.
			setResult(SHARE_SUCCESS);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			result = R.string.errcode_cancel;
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			result = R.string.errcode_deny;
			break;
		default:
			result = R.string.errcode_unknown;
			break;
		}

		Toast.makeText(this, result, Toast.LENGTH_LONG).show();

		// The activity closes after every response, whatever the code.
		WXEntryActivity.this.finish();
	}
}
