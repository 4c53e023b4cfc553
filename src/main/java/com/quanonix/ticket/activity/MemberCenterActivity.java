/*
 * Loads the logged-in user's member cards each time the screen resumes or refresh is tapped, then
 * chooses which fragment fills the container. A missing, failed or empty card list shows a guide
 * fragment. A successful, non-empty list is stored in SessionManager along with the user name and
 * is passed to the card fragment as its "userCards" argument. A result code of 51650 also stores
 * an empty card list for the user in the session.
 */
package com.quanonix.ticket.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.fragment.MemberCenterFragment;
import com.quanonix.ticket.fragment.MemberCenterGuideFragment;
import com.quanonix.ticket.model.CardRelation;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.model.UserCards;
import com.quanonix.ticket.service.MemberService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;

import java.util.ArrayList;
import java.util.List;

public class MemberCenterActivity extends BaseFragmentActivity implements
		View.OnClickListener {
	private Button refreshBt;
	private Button backBt;
	private TextView titleTv;
	/**
	 * Latest response from getUserMemberCards, read by initFragment; it may be null.
	 */
	private UserCards gUserCards;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_center);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list is reloaded after returning from other screens.
		getUserMemberCards();
		MobclickAgent.onResume(this);
	}

	private void initView() {
		backBt = ((Button) findViewById(R.id.headerBack));
		backBt.setOnClickListener(this);
		refreshBt = ((Button) findViewById(R.id.headerRight));
		refreshBt.setOnClickListener(this);
		titleTv = ((TextView) findViewById(R.id.headerName));
		titleTv.setText("会员中心");
	}

	private void getUserMemberCards() {
		// Read on the UI thread before the task starts; the background call dereferences it, so a
		// logged-in session is needed.
		final User user = SessionManager.getLoginUser();
		new AsyncTaskEx<Void, Void, UserCards>(this, false) {
			@Override
			protected UserCards doInBackground(Void... args) throws Exception {
				return MemberService.phoneUserCardRelationList(user
						.getUserName());
			}

			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(MemberCenterActivity.this,
						"正在读取会员卡列表", false);
				super.onPreExecute();
			}

			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				super.onCancelled(e);
			};

			@Override
			protected void onPostExecute(UserCards userCards) {
				AndroidUtil.cancellLoadingDialog();
				gUserCards = userCards;
				initFragment(user);
			}
		}.execute();
	}

	/**
	 * Builds a new UserCards holding the result code and a new ArrayList of the same card objects,
	 * so the session gets its own list object.
	 */
	private UserCards getUsercards(UserCards userCards) {
		UserCards users = new UserCards();
		users.setResult(userCards.getResult());
		List<CardRelation> list1 = new ArrayList<CardRelation>();
		// Called only after initFragment has checked that the card list is non-null and non-empty.
		for (int i = 0; i < userCards.getCardList().size(); i++) {
			list1.add((CardRelation) userCards.getCardList().get(i));
		}
		users.setCardList(list1);
		return users;
	}

	private void initFragment(User user) {
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		// The request can finish after the activity is closing, and then no fragment change is
		// made.
		if (this == null || isFinishing()) {
			return;
		}
		if (gUserCards == null || gUserCards.getResult() == null
				|| !gUserCards.getResult().equals("0")
				|| gUserCards.getCardList() == null
				|| gUserCards.getCardList().isEmpty()) {
			ft.replace(R.id.member_center_fragment,
					new MemberCenterGuideFragment(),
					"MemberCenterGuideFragment");
			// For this code only, the guide is still shown, but the session also gets the user
			// name and an empty card list.
			if(gUserCards != null && "51650".equals(gUserCards.getResult())){
				SessionManager.setCardUser(user.getUserName());
				UserCards userCards = new UserCards();
				userCards.setResult("51650");
				userCards.setCardList(new ArrayList<CardRelation>());
				SessionManager.setUsercards(userCards);
			}
		} else {
			SessionManager.setCardUser(user.getUserName());
			SessionManager.setUsercards(getUsercards(gUserCards));
			Bundle dataBundle = new Bundle();
			dataBundle.putSerializable("userCards", gUserCards);
			MemberCenterFragment memberCenterFragment = new MemberCenterFragment();
			ft.replace(R.id.member_center_fragment, memberCenterFragment,
					"MemberCenterFragment");
			// Arguments can still be set here because the fragment is not attached until the
			// transaction runs.
			memberCenterFragment.setArguments(dataBundle);
		}
		// The task can return after the activity has saved its state, and there a plain commit()
		// would throw IllegalStateException.
		ft.commitAllowingStateLoss();
	}

	@Override
	public void onClick(View v) {
		if (v == backBt) {
			finish();
		} else if (v == refreshBt) {
			getUserMemberCards();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
