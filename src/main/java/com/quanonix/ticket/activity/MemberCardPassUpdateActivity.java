/*
 * Lets the user change the password of one member card, which comes from the launching Intent
 * extra "memberCard". On submit the three password fields are checked locally, and only when all
 * checks pass is MemberCardService.modifyPassword called with the card's cinema link id and
 * number. Its callback shows a loading dialog during the call, closes the screen on success and
 * shows the server's message on failure.
 */
package com.quanonix.ticket.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.order.impl.MemberCardServiceImpl;
import com.quanonix.ticket.biz.service.MemberCardService;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.shawshank.DefaultCallback;
import com.quanonix.ticket.common.util.AppUtil;

//密码修改Activity
public class MemberCardPassUpdateActivity extends TicketBaseActivity implements View.OnClickListener{

	private TextView headerName;
	private Button headerBack;
	private EditText ampu_old_password;
	private EditText ampu_new_password;
	private EditText ampu_confirm_password;
	private Button submitBt;
	/**
	 * Read once in onCreate; its getCardCinemaLinkId and getCardNumber name the card in the
	 * request.
	 */
	private MemberCardVo memberCard;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membercard_pass_update);
		
		memberCard =(MemberCardVo)getIntent().getSerializableExtra("memberCard");
		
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
		// Both buttons share this handler and are told apart by identity.
		if(v==headerBack){
			finish();
		}else if(v==submitBt){
			submitAction();
		}
	}	
	
	private void submitAction(){
		// Trimmed, so input of only spaces counts as empty, and leading or trailing spaces are
		// never sent.
		final String oldPass=ampu_old_password.getText().toString().trim();
		final String newPass=ampu_new_password.getText().toString().trim();
		final String renewPass=ampu_confirm_password.getText().toString().trim();
		
		// Checks run in order and only the first failure is shown: old empty, new empty, confirm
		// empty, then new and confirm differing; for example new "abc" with confirm "abd" passes
		// the empty checks and stops at the mismatch toast.
		if(oldPass.equals("")){
			AppUtil.getInstance().showToast(this, "旧密码不能为空！");
		}
		else if(newPass.equals("")){
			AppUtil.getInstance().showToast(this, "新密码不能为空！");
		}
		else if(renewPass.equals("")){
			AppUtil.getInstance().showToast(this, "确认密码不能为空！");
		}
		else if(!newPass.equals(renewPass)){
			AppUtil.getInstance().showToast(this, "确认密码和新密码不相同！");
		}
		else{
			// Looked up by interface and implementation class names through
			// ShawshankServiceManager each time the checks pass.
			MemberCardService service = (MemberCardService) ShawshankServiceManager.getSafeShawshankService(
					MemberCardService.class.getName(), MemberCardServiceImpl.class.getName());
			// The backend checks the old password of the card, named by its cinema and number.
			service.modifyPassword(hashCode(), memberCard.getCardCinemaLinkId(), memberCard.getCardNumber(), oldPass, newPass, new DefaultCallback<BaseMo>() {

				@Override
				public void onPreExecute() {
					DialogManager.getInstance().showLoading(MemberCardPassUpdateActivity.this, "正在更新 . . .", false);
				}

				@Override
				public void onSuccess(BaseMo result) {
					// The dialog is dismissed before the toast and finish; the toast uses the
					// application context, which outlives this activity after finish().
					DialogManager.getInstance().dismissLoading();
					AppUtil.getInstance().showToast(getApplicationContext(), "更新成功!");
					finish();
				}

				// The input fields keep their contents after a failure so the user can try again.
				@Override
				public void onFail(int errorLevel, int errorCode, String message) {
					DialogManager.getInstance().dismissLoading();
					// A null message from the backend adds nothing to the toast.
					AppUtil.getInstance().showToast(getApplicationContext(), "操作失败，请重试！"+(message != null ? message : ""));
				}
			});
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page start and session resume are reported to MobclickAgent under the full class name,
		// paired with the end and pause calls in onPause.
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
