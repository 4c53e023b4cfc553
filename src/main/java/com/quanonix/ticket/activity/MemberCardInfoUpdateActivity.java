/*
 * Shows a member card's stored details in editable fields, lets the user change them, and submits
 * the result to the member service. The screen is filled from the two serialized objects passed in
 * the launching intent. Two app-config flags decide which fields are editable. Sex is picked from
 * a dialog that sets a one-letter gender code. Submitting first fetches a token and then sends
 * every field in one update call, returning RESULT_OK only when the service replies "0".
 */
package com.quanonix.ticket.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.MemberCardInfo;
import com.quanonix.ticket.model.Message;
import com.quanonix.ticket.model.TokenObject;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.service.OtherService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncProgressiveTask;
import com.quanonix.ticket.wanhua.R;

import java.util.Calendar;

public class MemberCardInfoUpdateActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * Comes from the launching intent and must be present, since initView reads it without a null
	 * check.
	 */
	private MemberCardInfo cardInfo;
	/**
	 * Supplies the cinema link id, card facade code and card password for the update call.
	 */
	private CardRelation cardRelation;
	
	private Button backBt;
	private Button rightBt;
	private TextView headerName;
	
	private EditText amiu_id;
	private EditText amiu_name;
	private EditText amiu_address;
	private EditText amiu_phone;
	private EditText amiu_birth;
	private EditText amiu_email;
	private EditText amiu_tel;
	private EditText amiu_sex;//dialog
	
	private RelativeLayout amiu_id_layout;
	private RelativeLayout amiu_name_layout;
	private RelativeLayout amiu_address_layout;
	private RelativeLayout amiu_birth_layout;
	private RelativeLayout amiu_email_layout;
	private RelativeLayout amiu_tel_layout;
	private RelativeLayout amiu_sex_layout;
	
	/**
	 * The code sent as sex on submit, "M" or "F". It is seeded from the stored sex and later
	 * changed by the dialog.
	 */
	private String gender = "M";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_membercard_info_update);
		// Both extras are read by these exact keys, so the caller must put them under the same
		// names.
		cardInfo = (MemberCardInfo) getIntent().getSerializableExtra("MemberCardInfo");
		cardRelation = (CardRelation) getIntent().getSerializableExtra("CardRelation");
		
		initView();
	}
	
	private void initView(){
		backBt = (Button)findViewById(R.id.headerBack);
		backBt.setOnClickListener(this);
		
		rightBt = (Button)findViewById(R.id.headerRight);
		rightBt.setOnClickListener(this);
		rightBt.setBackgroundResource(R.drawable.select_section_selector);
		rightBt.setText("提交");
		rightBt.setTextColor(getResources().getColor(R.color.white));
		RelativeLayout.LayoutParams rl=(RelativeLayout.LayoutParams)rightBt.getLayoutParams();
		rl.rightMargin = 20;
		rightBt.setLayoutParams(rl);
		rightBt.setOnClickListener(this);
		
		headerName = (TextView)findViewById(R.id.headerName);
		headerName.setText("会员卡信息修改");
		
		amiu_name = (EditText) findViewById(R.id.amiu_name);
		amiu_name.setText(cardInfo.getUserId());
		
		amiu_id = (EditText) findViewById(R.id.amiu_id);
		amiu_id.setText(cardInfo.getIdCard());
		
		amiu_address = (EditText) findViewById(R.id.amiu_address);
		amiu_address.setText(cardInfo.getAddress());
		
		amiu_phone = (EditText) findViewById(R.id.amiu_phone);
		amiu_phone.setText(cardInfo.getMobilePhone());
		
		amiu_birth = (EditText) findViewById(R.id.amiu_birth);
		amiu_birth.setText(cardInfo.getBirthdate());
		
		amiu_email = (EditText) findViewById(R.id.amiu_email);
		amiu_email.setText(cardInfo.getMailAddress());
		
		amiu_tel = (EditText) findViewById(R.id.amiu_tel);
		amiu_tel.setText(cardInfo.getPhone());
		
		amiu_id_layout=(RelativeLayout) findViewById(R.id.amiu_id_layout);
		amiu_name_layout=(RelativeLayout) findViewById(R.id.amiu_name_layout);
		amiu_address_layout=(RelativeLayout) findViewById(R.id.amiu_address_layout);
		amiu_birth_layout=(RelativeLayout) findViewById(R.id.amiu_birth_layout);
		amiu_email_layout=(RelativeLayout) findViewById(R.id.amiu_email_layout);
		amiu_tel_layout=(RelativeLayout) findViewById(R.id.amiu_tel_layout);
		amiu_sex_layout=(RelativeLayout) findViewById(R.id.amiu_sex_layout);
		
		initSexEt();
		initBirthEt();
		initEdit();
	}
	
	private void initSexEt(){
		amiu_sex = (EditText) findViewById(R.id.amiu_sex);
		amiu_sex.setText(cardInfo.getSex());
		// Both the Chinese label and the code "F" count as female. Any other stored value,
		// including null, leaves gender as "M".
		if("女".equals(cardInfo.getSex()) || "F".equals(cardInfo.getSex())){
			gender = "F";
		}
		amiu_sex.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The first tap is handled by the focus listener below. This check stops a second
				// dialog from opening on that same tap, so later taps on the focused field open it
				// here.
				if(amiu_sex.hasFocus()){//amiu_sex获得焦点的时候才开启
					showSelectSexDialog();
				}
			}
		});
		amiu_sex.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){//可以屏蔽虚拟键盘
					showSelectSexDialog();
					amiu_sex.setInputType(InputType.TYPE_NULL);
				}
			}
		});
		amiu_sex.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event) {
            	// Sets the input type to none before the field takes focus, so no soft keyboard
            	// appears. Returning false lets the normal touch handling continue.
            	amiu_sex.setInputType(InputType.TYPE_NULL);
            	return false;
            }
	    });
	}
	
	private void initBirthEt(){
		Calendar calendar = Calendar.getInstance();
		// Passes today's date as the picker's start date. Calendar.MONTH is zero-based, so for a
		// day in March the month passed is 2.
		AndroidUtil.initDatePicker(amiu_birth, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
	}
	
	private void initEdit(){
		// Read-only mode greys out and disables every field except the ID and mobile phone fields,
		// which this block leaves as the layout defines them.
		if(SessionManager.appConfig!=null && "Y".equals(SessionManager.appConfig.getMBCInfoOnlyAllowModifyPhoneNum())){
			amiu_name_layout.setBackgroundResource(R.drawable.circle_corner_bg_gray);
			amiu_address_layout.setBackgroundResource(R.drawable.circle_corner_bg_gray);
			amiu_birth_layout.setBackgroundResource(R.drawable.circle_corner_bg_gray);
			amiu_email_layout.setBackgroundResource(R.drawable.circle_corner_bg_gray);
			amiu_tel_layout.setBackgroundResource(R.drawable.circle_corner_bg_gray);
			amiu_sex_layout.setBackgroundResource(R.drawable.circle_corner_bg_gray);
			
			amiu_name.setEnabled(false);
			amiu_address.setEnabled(false);
			amiu_birth.setEnabled(false);
			amiu_email.setEnabled(false);
			amiu_tel.setEnabled(false);
			amiu_sex.setEnabled(false);
		}
		
		// Runs after the block above, so it overrides it. If both flags are "Y" and the stored ID
		// card is null or "", every field, including the ID field, becomes editable again. If
		// appConfig is null, neither block runs.
		if(SessionManager.appConfig!=null && "Y".equals(SessionManager.appConfig.getModifyMBCInfosAccordingToIDCard()) 
				&& (cardInfo.getIdCard()==null || "".equals(cardInfo.getIdCard()) ) ){
			amiu_id_layout.setBackgroundResource(R.drawable.circle_corner_bg_white);
			amiu_id.setEnabled(true);
			
			amiu_name_layout.setBackgroundResource(R.drawable.circle_corner_bg_white);
			amiu_address_layout.setBackgroundResource(R.drawable.circle_corner_bg_white);
			amiu_birth_layout.setBackgroundResource(R.drawable.circle_corner_bg_white);
			amiu_email_layout.setBackgroundResource(R.drawable.circle_corner_bg_white);
			amiu_tel_layout.setBackgroundResource(R.drawable.circle_corner_bg_white);
			amiu_sex_layout.setBackgroundResource(R.drawable.circle_corner_bg_white);
			
			amiu_name.setEnabled(true);
			amiu_address.setEnabled(true);
			amiu_birth.setEnabled(true);
			amiu_email.setEnabled(true);
			amiu_tel.setEnabled(true);
			amiu_sex.setEnabled(true);
		}
	}
	
	private void showSelectSexDialog(){
		final String[] num = { "男", "女" };
		new AlertDialog.Builder(MemberCardInfoUpdateActivity.this)
		.setTitle("请选择性别").setSingleChoiceItems(num, 0, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				amiu_sex.setText(num[which]);
				if(which==0){
					gender = "M";
				}else{
					gender = "F";
				}
				dialog.dismiss();
			}
		}).setNegativeButton("取消", null).show();
	}
	
	@Override
	public void onClick(View v) {
		// Only the back button and the header submit button are routed here; other views have
		// their own listeners.
		if (v == backBt) {
			setResult(RESULT_CANCELED);
			finish();
		}else if(v == rightBt){
			memberCardInfoUpdateSubmit();
		}
	}
	
	private void memberCardInfoUpdateSubmit(){
		new AsyncProgressiveTask<Void, Message>(this) {
			// Runs the token fetch and the update in order. If the token or its value is null, no
			// update is sent and null is returned.
			protected Message doInBackground(Void... params) throws Exception {
				Message resultObject = null;
				publishProgress(new String[] { "正在请求. . ." });
				TokenObject tokenObject = OtherService.getToken();
				if(tokenObject != null && tokenObject.getToken() != null){
					publishProgress(new String[] { "正在更新 . . ." });
					// Sex is sent as the gender field ("M" or "F"), not as the text shown in
					// amiu_sex. Unless the dialog is used, the value taken from the card's stored
					// sex is sent.
					resultObject = MemberService.modifyMemberCardInfo(cardRelation.getCinemaLinkId(),cardRelation.getCardFacadeCd(),cardRelation.getCardPass(), amiu_name.getText().toString(), tokenObject.getToken(), 
							amiu_id.getText().toString(), amiu_address.getText().toString(), amiu_phone.getText().toString(), amiu_birth.getText().toString(), amiu_email.getText().toString(), amiu_tel.getText().toString(), gender);
				}
				return resultObject;
			}

			// Only a result string of exactly "0" counts as success. A null result, from a missing
			// token or from the service, shows the failure toast with nothing added after it.
			protected void onPostExecute(Message resultObject) {
				dismissProgressDialog();
				if (resultObject != null && resultObject.getResult() != null&& resultObject.getResult().equals("0")){
					AndroidUtil.showToast(getApplicationContext(), "更新成功!");
					setResult(RESULT_OK);
					finish();
				} else {
					AndroidUtil.showToast(getApplicationContext(), "操作失败，请重试！"+(resultObject != null ? resultObject.getMessage() : ""));
				}
			}
		}.execute();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Starts the page timing under the class name; onPause ends it under the same name, so the
		// two must stay paired.
		MobclickAgent.onPageStart(this.getClass().getName());
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getName());
		MobclickAgent.onPause(this);
	}
	
	// 返回键事件处理
	@Override
	public void onBackPressed() {
		// The result must be set before super runs, because the default back handling finishes the
		// activity.
		setResult(RESULT_CANCELED);
		super.onBackPressed();
	}
	
}
