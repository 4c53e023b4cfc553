/*
 * Shows a membership card's cinema, card number and user name, passed in through the launching
 * Intent, and lets the user confirm binding that card to the logged-in account. The confirm button
 * runs MemberService.phoneUserCardRelation in a background task; on success the activity returns
 * result -1 (Activity.RESULT_OK) and closes. The header back button asks for confirmation first,
 * while the system back key leaves at once; both paths return result 0 (RESULT_CANCELED). Page and
 * session events go to MobclickAgent in onResume and onPause.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.Message;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncProgressiveTask;
import com.quanonix.ticket.wanhua.R;

public class MemberCardApplyBindActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView cinemaName;
	private TextView memberCardNum;
	private TextView userNameText;
	private Button bindAgain;
	private Button back;
	private TextView header;
	private String userName;
	private String key;
	private String value;
	private String cardNum;
	private String cardPass;
	private Cinema cinema;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membercard_applybind);
		// Must run before initView, which reads cinema, cardNum and userName; the cinema extra has
		// to be present or getName() fails.
		getIntentDatas();
		initView();
	}

	private void getIntentDatas() {
		Intent intent=getIntent();
		cardNum=(String) intent.getSerializableExtra("cardNum");
		cardPass=(String) intent.getSerializableExtra("cardPass");
		cinema=(Cinema) intent.getSerializableExtra("cinema");
		key=(String) intent.getSerializableExtra("key");
		value=(String) intent.getSerializableExtra("value");
		userName=(String) intent.getSerializableExtra("userName");
	}

	private void initView() {
		cinemaName = (TextView) findViewById(R.id.amab_cinemaName);
		memberCardNum = (TextView) findViewById(R.id.amab_cardNum);
		userNameText = (TextView) findViewById(R.id.amab_userName);
		bindAgain = (Button) findViewById(R.id.amab_ensure);
		back = (Button) findViewById(R.id.headerBack);
		header = (TextView) findViewById(R.id.headerName);
		back.setOnClickListener(this);
		bindAgain.setOnClickListener(this);
		header.setText("绑定会员卡");
		cinemaName.setText(cinema.getName());
		memberCardNum.setText(cardNum);
		userNameText.setText(userName);
	}

	// Confirming the exit dialog leaves without binding
	private NormalDialogCallback callback=new NormalDialogCallback() {
		@Override
		public void Positive() {
			// 0 equals Activity.RESULT_CANCELED, so the caller can tell an abandoned bind from a
			// successful one.
			setResult(0);
			MemberCardApplyBindActivity.this.finish();
		}
		@Override
		public void Negative() {
		}
	};

	private void bindCardAction(String cardNum,String cardPass,
			String cinemaLinkId,String key,String value) {
		// The final copies let the anonymous task use the arguments; the login user is read here,
		// on the UI thread, when the bind starts.
		final String cardNum1=cardNum;
		final User loginUser=SessionManager.getLoginUser();
		final String cardPass1=cardPass;
		final String cinemaLinkId1=cinemaLinkId;
		final String key1=key;
		final String value1=value;
		new AsyncProgressiveTask<Void, Message>(this) {
			@Override
			protected void onPreExecute() {
				// Both onCancelled and onPostExecute close the loading dialog opened here, so it
				// cannot outlive the task.
				dismissProgressDialog();
				AndroidUtil.ShowLoadingDialog(MemberCardApplyBindActivity.this, "正在绑定 ...", false);
			}

			protected Message doInBackground(Void... params)throws Exception {
				String tempCardNum=cardNum1;
				
				return  MemberService.phoneUserCardRelation(loginUser.getUserName(),cinemaLinkId1,tempCardNum,cardPass1,key1,value1);
			}

			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			}

			protected void onPostExecute(Message message) {
				AndroidUtil.cancellLoadingDialog();
				// Only a non-null reply whose result code is "0" counts as success.
				if (message != null&&message.getResult().equals("0")) {

					AndroidUtil.showToast(getApplicationContext(), "绑定成功!");
					setResult(-1);
					MemberCardApplyBindActivity.this.finish();
				} else {
					// If no reply arrived, code and msg stay empty; otherwise AppMessage turns the
					// server's code and text into the toast detail.
					String msg = "", code = "";
					if (null != message) {
						msg = message.getMessage();
						code = message.getResult();
					}
					AndroidUtil.showToast(getApplicationContext(), "绑定失败,请重试!\n"
							+ AppMessage.getAppMessage(code, msg));

				}
			}
		}.execute();
	}
	

	@Override
	public void onClick(View v) {
		if(v ==bindAgain){
			// The key and value extras are passed through to the service unchanged, together with
			// the cinema's link id.
			bindCardAction(cardNum, cardPass, cinema.getLinkId(),key,value);
		}else if(v==back){
			AndroidUtil.showNormalDialog(MemberCardApplyBindActivity.this, "是否退出绑定，退出后如果想再绑定请进入会员卡绑定界面，记录好你的卡号，或者到影院前台进行绑定", "是", "否", callback);
		}
	}

	@Override
	public void onBackPressed() {
		// Unlike the header back button, the system back key skips the confirmation dialog.
		setResult(0);
		super.onBackPressed();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent
		.onPageStart(MemberCardApplyBindActivity.class.getName());
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent
		.onPageEnd(MemberCardApplyBindActivity.class.getName());
		MobclickAgent.onPause(this);
	}
}
