/*
 * Lets the user pick one of the cinema's POS payment types and, optionally, a member card, then
 * returns that choice to the calling screen as an activity result. onCreate finds the views, reads
 * the user cards and cinema from the intent extras, and builds the list adapter with those objects
 * and a handler. The handler opens the apply-card or bind-card screen, and a RESULT_OK from either
 * screen reloads the card list through MemberCardPosOrderHelper. The chosen indices are static
 * fields, so they outlive one instance and are read by save(). Every exit sets RESULT_OK with the
 * "usercards" extra and an "isback" flag, which tells the caller whether a choice was confirmed.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.adapter.PosPayMethodAdapter;
import com.quanonix.ticket.helper.pos.MemberCardPosOrderHelper;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.io.Serializable;

public class PosPayMethodActivity extends BaseActivity implements View.OnClickListener {
	
	private UserCards userCards;
	
	/**
	 * Index into userCards.getCardList(); -1 means no card, and save() attaches a card only when
	 * this index is inside the list.
	 */
	public static int selectMemberCard=-1;
	/**
	 * Index into cinemaObject.getPosTypes(). getDatas() resets it to 0 when it is out of range, so
	 * a leftover value of 3 with only two types becomes 0.
	 */
	public static int selectMethod=0;
	
	private ListView PosListView;
	private PosPayMethodAdapter adapter;
	
	private Button pos_ensure,close,back;
	private TextView title;
	
	private Cinema cinemaObject;
	
	/**
	 * Request codes for the apply and bind screens; onActivityResult reloads the card list for
	 * either one.
	 */
	public static final int APPLY_MBC = 2101;

	public static final int BIND_MBC = 2102;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pospay_method);
		// initView must run first because initAdapter sets the adapter on the ListView it finds.
		// getDatas must run before initAdapter because the adapter is built from cinemaObject and
		// userCards.
		initView();
		getDatas();
		initAdapter();
	}

	private void getDatas() {
		Intent intent=getIntent();
		userCards=(UserCards) intent.getSerializableExtra("userCards");
		cinemaObject=(Cinema) intent.getSerializableExtra("cinemaObject");
		if (cinemaObject != null && cinemaObject.getPosTypes() != null
				&& selectMethod >= cinemaObject.getPosTypes().size()) {
			selectMethod = 0;
		}
	}

	/**
	 * 初始化控件
	 */
	private void initView(){
		back=(Button) findViewById(R.id.headerBack);
		close=(Button) findViewById(R.id.headerRight);
		title=(TextView) findViewById(R.id.headerName);
		pos_ensure=(Button) findViewById(R.id.pos_ensure);
		PosListView=(ListView) findViewById(R.id.posPay_buy_layout);
		back.setVisibility(View.GONE);
		title.setText("选择购买方式");
		close.setBackgroundResource(R.drawable.bt_close_selector);
		close.setOnClickListener(this);
		pos_ensure.setOnClickListener(this);
		
	}
	
	private void initAdapter() {
		// Replaces a missing extra with an empty UserCards, so the adapter and save() never
		// receive null here.
		if (userCards == null) {
			userCards = new UserCards();
		}
		adapter=new PosPayMethodAdapter(this, cinemaObject, userCards, handler);
		PosListView.setAdapter(adapter);
		PosListView.setDivider(null);
	}
	
	

	@Override
	public void onClick(View v) {
		// Closing sends isback=true, so the caller keeps its current method but can still take the
		// refreshed cards.
		if (v==close) {
			Intent intent=new Intent();
			intent.putExtra("usercards", userCards);
			intent.putExtra("isback", true);
			setResult(RESULT_OK, intent);
			finish();
		}else if (v==pos_ensure) {
			save();
		}
	}
	
	private void save() {
		Intent intent=new Intent();
		intent.putExtra("selectMethod", (String) cinemaObject.getPosTypes().get(selectMethod));
		// The card is added only for a valid index. For example, selectMemberCard=2 with two cards
		// adds no "selectMemberCard" extra.
		if (selectMemberCard>=0&&userCards.getCardList()!=null&&selectMemberCard < userCards.getCardList().size())	 {
			
			intent.putExtra("selectMemberCard", (Serializable) userCards.getCardList().get(selectMemberCard));
		}
		intent.putExtra("usercards", userCards);
		intent.putExtra("isback", false);
		setResult(RESULT_OK, intent);
		finish();
		// Called after finish() so that the closing screen uses this exit animation.
		overridePendingTransition(R.anim.alpha_show_half_second, R.anim.translate_out_from_bottom);
	}

	private String buyMethod;
	private String MemberString;

	public String getBuyMethod() {
		return buyMethod;
	}

	public void setBuyMethod(String buyMethod) {
		this.buyMethod = buyMethod;
	}

	public String getMemberString() {
		return MemberString;
	}

	public void setMemberString(String memberString) {
		MemberString = memberString;
	}

	/**
	 * Used by the retry dialog when loading fails: "yes" reloads the list, and "no" just closes
	 * the dialog.
	 */
	NormalDialogCallback callback = new NormalDialogCallback() {
		@Override
		public void Positive() {
			loadMemberCardList();
		}
		@Override
		public void Negative() {
			return;
		}
	};
	public void loadMemberCardList() {
		// The shared helper instance gets the cinema before the load, because the load reads it.
		MemberCardPosOrderHelper.getInstance(this).setCinemaObject(cinemaObject);
		MemberCardPosOrderHelper.getInstance(this).loadMemberCardList(new ServiceCallback() {
			
			@Override
			public void onPrevious() {
				AndroidUtil.ShowLoadingDialog(PosPayMethodActivity.this, "正在获取会员卡列表...", false);	
			}
			
			@Override
			public void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				AndroidUtil.showNormalDialog(PosPayMethodActivity.this, "读取会员卡失败，是否重新读取？", "是", "否", callback);

			}
			
			@Override
			public void onComplete(Object result) {
				AndroidUtil.cancellLoadingDialog();
				UserCards userCardstext = (UserCards) result;
				// Only a result code of "0" replaces userCards and updates the adapter. Otherwise
				// a toast shows the message, taken from the old userCards when the result is null.
				if (userCardstext != null && "0".equals(userCardstext.getResult())) {
					userCards = userCardstext;
					adapter.setUserCards(userCards);
				}else {
					AndroidUtil.showToast(PosPayMethodActivity.this,
							"数据异常" + (userCardstext != null ? userCardstext : userCards).getMessage());
				}
			}
		});
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case APPLY_MBC:
			case BIND_MBC:
				loadMemberCardList();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * The adapter receives this handler. Message 2201 opens the apply screen and 2202 opens the
	 * bind screen, and their results come back through onActivityResult.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			
			case 2201:
				//申请会员卡
				Intent intent = new Intent();
				intent.setClass(PosPayMethodActivity.this,
						MemberCardApplyActivity.class);
				startActivityForResult(intent, APPLY_MBC);
				break;
				
			case 2202:
			{
				//绑定会员卡
				Intent intent1 = new Intent();
				intent1.setClass(PosPayMethodActivity.this,
						MemberCardBindActivity.class);
				startActivityForResult(intent1, PosPayMethodActivity.BIND_MBC);
			}
				break;
			
			
			default:
				break;
			}
			
			super.handleMessage(msg);
		};
	};

	@Override
	public void onBackPressed() {
		// Behaves like the close button: the caller gets isback=true and the current cards.
		Intent intent=new Intent();
		intent.putExtra("usercards", userCards);
		intent.putExtra("isback", true);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Analytics page tracking; it pairs with the onPageEnd/onPause calls in onPause.
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.PosPayMethodActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.PosPayMethodActivity");
		MobclickAgent.onPause(this);
	}
}
