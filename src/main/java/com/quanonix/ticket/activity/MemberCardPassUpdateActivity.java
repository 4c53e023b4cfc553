package com.quanonix.ticket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.Message;
import com.quanonix.ticket.model.TokenObject;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.service.OtherService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncProgressiveTask;
import com.quanonix.ticket.wanhua.R;

//密码修改Activity
public class MemberCardPassUpdateActivity extends BaseActivity implements View.OnClickListener{

	private TextView headerName;
	private Button headerBack;
	private EditText ampu_old_password;
	private EditText ampu_new_password;
	private EditText ampu_confirm_password;
	private Button submitBt;
	private CardRelation cardRelation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membercard_pass_update);
		
		cardRelation =(CardRelation)getIntent().getSerializableExtra("CardRelation");
		
		initView();
	}
	
	private void initView(){
		headerName=(TextView) findViewById(R.id.headerName);
		headerName.setText("会员卡密码修改");
		
		headerBack = (Button)findViewById(R.id.headerBack);
		headerBack.setOnClickListener(this);
		
		ampu_old_password=(EditText) findViewById(R.id.ampu_old_password);
		ampu_new_password=(EditText) findViewById(R.id.ampu_new_password);
		ampu_confirm_password=(EditText) findViewById(R.id.ampu_confirm_password);
		submitBt=(Button) findViewById(R.id.ampu_submit);
		submitBt.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v==headerBack){
			finish();
		}else if(v==submitBt){
			submitAction();
		}
	}	
	
	/**
	 * Checks run in field order and only the first failure shows a toast; each input is trimmed
	 * first, so an entry of only spaces counts as empty.
	 */
	private void submitAction(){
		final String oldPass=ampu_old_password.getText().toString().trim();
		final String newPass=ampu_new_password.getText().toString().trim();
		final String renewPass=ampu_confirm_password.getText().toString().trim();
		
		if(oldPass.equals("")){
			AndroidUtil.showToast(this, "旧密码不能为空！");
		}
		else if(newPass.equals("")){
			AndroidUtil.showToast(this, "新密码不能为空！");
		}
		else if(renewPass.equals("")){
			AndroidUtil.showToast(this, "确认密码不能为空！");
		}
		else if(!newPass.equals(renewPass)){
			AndroidUtil.showToast(this, "确认密码和新密码不相同！");
		}
		else{
			AsyncProgressiveTask<Void, Message> submitTask=new AsyncProgressiveTask<Void, Message>(this) {

				@Override
				protected Message doInBackground(Void... params)
						throws Exception {
					Message resultObject = null;
					publishProgress("正在请求. . .");
					// A token is fetched before each change; if it or its value is null, no change
					// request is sent and null is returned.
					TokenObject tokenObject = OtherService.getToken();
					if (tokenObject != null && tokenObject.getToken() != null) {
						publishProgress("正在更新 . . .");
						// The change request carries the token together with the old and new
						// passwords; the card is identified by its cinema link id and facade code.
						resultObject = MemberService.modifyMemberCardOldPassword(cardRelation.getCinemaLinkId(), cardRelation.getCardFacadeCd(), tokenObject.getToken(),oldPass,newPass);
					}
					return resultObject;
				}

				@Override
				protected void onPostExecute(Message resultObject) {
					dismissProgressDialog();
					// Only a result code of "0" counts as success and closes the screen; the input
					// fields keep their contents after a failure so the user can try again.
					if (resultObject != null && resultObject.getResult() != null && resultObject.getResult().equals("0")) {
						AndroidUtil.showToast(getApplicationContext(), "更新成功!");
						finish();
					}else{
						// 未取得令牌时没有返回结果
						AndroidUtil.showToast(getApplicationContext(), "操作失败，请重试！"+(resultObject != null ? resultObject.getMessage() : ""));
					}
				}
			};
			submitTask.execute();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page name passed to onPageStart here has to match the one passed to onPageEnd in
		// onPause.
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.MemberCardPassUpdateActivity"); 
		MobclickAgent.onResume(this); 
	}
	
	@Override 
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.MemberCardPassUpdateActivity"); 
		MobclickAgent.onPause(this); 
	}
}
