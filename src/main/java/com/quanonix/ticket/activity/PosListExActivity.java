/*
 * Shows a cinema's concession goods in a MoveListView with a header row and sends a non-empty
 * selection on to login and checkout. onCreate reads the cinema from the intent or saved state,
 * installs an adapter and makes sure the config's POS types are set on the cinema. It then fetches
 * the goods classes in the background, and a successful result replaces the adapter and header.
 * buyListGood is the selection read by the buy button; it is copied into buyGoods together with
 * the cinema ids before the checkout screen starts. Every resume after the first empties the
 * selection and rebuilds the list.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.PosListExAdapter;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.model.Good;
import com.quanonix.ticket.model.Goods;
import com.quanonix.ticket.model.GoodsClasses;
import com.quanonix.ticket.service.PosService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.widget.MoveListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pos商品列表
 * 
 */
public class PosListExActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Request code for the login screen. Only a successful result with this code leads on to
	 * checkout.
	 */
	private static final int REQUEST_CODE_FOR_LOGIN = 1000;
	/**
	 * Set in onCreate before init runs, because init passes it to Global.sharedGlobal.
	 */
	public static PosListExActivity activity;

	/**
	 * Intent传进来的值
	 */
	private Cinema cinemaObject = null; // 影院

	private CinemaConfig cinemaConfig = null;

	/**
	 * POS商品分类
	 */
	private GoodsClasses goodsClasses = null;

	/**
	 * 已经选择的商品
	 */
	public List<Good> buyListGood;

	private Goods goods = null;
	/**
	 * Checkout payload. gotoBuy fills in its cinema ids and goods list on each call.
	 */
	private Goods buyGoods = new Goods();

	private MoveListView posList; // POS商品列表
	private Button posBack; // 返回
	private Button posBuy; // 购买

	private TextView posHeaderName; // 公用标题

	private Boolean isFirst = true;
	/**
	 * 初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poslistex);
		// 已经选择的商品列表
		buyListGood = new ArrayList<Good>();
		activity = this;
		// 初始化界面空间
		init(savedInstanceState);
		// 获取POS商品的分类
		getPosGoodsClass();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable("cinemaObject", cinemaObject);
		outState.putSerializable("buyGoods", buyGoods);
		super.onSaveInstanceState(outState);
	}

	/**
	 * 初始化界面控件
	 */
	private void init(Bundle savedInstanceState) {
		Intent intent = getIntent();
		// 获得前一个Activity传进来的值
		goods = (Goods) intent.getSerializableExtra("goods");
		cinemaObject = (Cinema) intent
				.getSerializableExtra("cinemaObject");
		// If the intent has no cinema, the saved state is used instead. The cinema is needed right
		// away for the adapter's ids.
		if (cinemaObject == null) {
			cinemaObject = (Cinema) savedInstanceState
					.getSerializable("cinemaObject");
		}

		posHeaderName = (TextView) findViewById(R.id.headerName);
		posList = (MoveListView) findViewById(R.id.posListExpandableListView);
		// goodsClasses is still null here because the fetch starts after init. initListView
		// installs a new adapter once the classes arrive.
		PosListExAdapter adapter=new PosListExAdapter(this,cinemaObject.getId(),cinemaObject.getLinkId(),goodsClasses,posList);
		posList.setAdapter(adapter);
		posList.setDivider(null);
		posBuy = (Button) findViewById(R.id.posBuy);
		posBack = (Button) findViewById(R.id.headerBack);

		// 添加按钮的监听器
		posBuy.setOnClickListener(this);
		posBack.setOnClickListener(this);

		posHeaderName.setText(getApplication().getResources().getString(
				R.string.pos_text));
		

		// 获得Config数据
		cinemaConfig = Global.sharedGlobal(activity).getCinemaConfig();
		// With no cached config, the load runs asynchronously behind a loading dialog. If it is
		// cancelled, the cinema's POS types stay unset.
		if( cinemaConfig == null ) {
			// 重新加载Config
			Global.sharedGlobal(activity).loadCinemaConfig(cinemaObject, new ServiceCallback() {

				@Override
				public void onPrevious() {
					
					AndroidUtil.ShowLoadingDialog(PosListExActivity.this,
							"正在加载数据...", false);
					
				}

				@Override
				public void onComplete(Object o) {
					
					AndroidUtil.cancellLoadingDialog();
					
					cinemaConfig = (CinemaConfig) o;
					
					if (cinemaConfig != null) {
						cinemaObject.setPosTypes(cinemaConfig.getPosTypeList());
					}
					
				}

				@Override
				public void onCancelled(Exception e) {

					AndroidUtil.cancellLoadingDialog();
					
				}
				
			});
		} else {
			// 有POS列表了，不需要加载了
			cinemaObject.setPosTypes(cinemaConfig.getPosTypeList());
		}

	}

	/**
	 * 获取POS商品的分类
	 */
	private void getPosGoodsClass() {
		// Queries the goods classes off the main thread. A failure closes the dialog and shows a
		// toast, and this screen offers no retry control.
		new AsyncTaskEx<Void, Void, GoodsClasses>(this, false) {

			@Override
			protected GoodsClasses doInBackground(Void... params) throws Exception {
				
				GoodsClasses gc = PosService.qryPosGoodsClass(
						cinemaObject.getId(), cinemaObject.getLinkId());
				
				return gc;
				
			}
			
			protected void onPreExecute() {
				
				AndroidUtil.ShowLoadingDialog(PosListExActivity.this,
						"正在加载数据...", false);
				
			}
			
			@Override
			protected void onCancelled(Exception e) {
				
				AndroidUtil.cancellLoadingDialog();
				
				AndroidUtil.showToast(getApplicationContext(), "获取卖品失败");
				
				super.onCancelled(e);
				
			}
			
			protected void onPostExecute(GoodsClasses argGoodsClasses) {
				
				AndroidUtil.cancellLoadingDialog();
				
				// Result code "0" counts as success. A null result or any other code only shows a
				// toast and leaves the adapter from init in place.
				goodsClasses = argGoodsClasses;

				// 如果商品分类为空，则提示无商品数据，否则加载
				if (goodsClasses != null
						&& goodsClasses.getResult().equals("0")) {
					// 加载数据
					initListView();
				} else {
					AndroidUtil.showToast(getApplicationContext(), "该影院暂无卖品！");
				}
			}
		}.execute();
	}

	private void initListView() {
		if (goodsClasses != null && goodsClasses.getGoodsClassList() != null
				&& !goodsClasses.getGoodsClassList().isEmpty()) {
			// Each call replaces the adapter and inflates a fresh group-row header. The inflate
			// passes posList as parent without attaching, so the view gets the list's layout
			// params and reaches setHeaderView unattached.
			PosListExAdapter adapter = new PosListExAdapter(this,
					cinemaObject.getId(), cinemaObject.getLinkId(),
					goodsClasses, posList);
			posList.setAdapter(adapter);
			posList.setHeaderView(getLayoutInflater().inflate(
					R.layout.poslist_item_group, posList, false));
		} else {
			AndroidUtil.showToast(getApplicationContext(), "影院暂无卖品...");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.i("onResume", "onResume");
		// The first resume follows onCreate, which already started loading.
		if(isFirst){
			isFirst = false;
		}else{
			// Every later resume starts an empty selection and rebuilds the list.
			buyListGood = new ArrayList<Good>();
			initListView();
		}
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.PosListExActivity");
		MobclickAgent.onResume(this);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		if (v == posBack) {
			if( AndroidUtil.isLoadingDialog() ) {
				
				// 取消Dialog的显示
				AndroidUtil.cancellLoadingDialog();
				
			} else {
				finish();
			}
		} else if (v == posBuy) {
			if (buyListGood.isEmpty()) {
				AndroidUtil.showToast(this, "请选择卖品...");
			} else {
				// Copied before the login check, so both paths see the same list.
				buyGoods.setListGoods(buyListGood);
				if( SessionManager.getLoginUser() == null ) {
					// 未登入
					gotoLogin();
				} else {
					// 已经登入
					gotoBuy();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		if( AndroidUtil.isLoadingDialog() ) {
			
			// 取消Dialog的显示
			AndroidUtil.cancellLoadingDialog();
			
		} else {
			finish();
		}
	}

	private void gotoLogin() {
		Intent intent = new Intent();
		intent.setClass(this, UserLoginActivity.class);
		startActivityForResult(intent, REQUEST_CODE_FOR_LOGIN);
		overridePendingTransition(R.anim.translate_in_from_bottom,
				R.anim.alpha_hide_half_second);
	}

	private void gotoBuy() {
		// The cinema ids and goods list are set on every call, so the path from onActivityResult
		// also sends the current selection even though onClick already set the list.
		buyGoods.setCinemaId(cinemaObject.getId());
		buyGoods.setCinemaLinkId(cinemaObject.getLinkId());
		buyGoods.setListGoods(buyListGood);
		Intent intent = new Intent(this,
				PosSelectBuyMethodActivity.class);
		intent.putExtra("buyGoods", buyGoods);
		intent.putExtra("cinemaObject", cinemaObject);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A successful login goes on to checkout with the selection, before onResume clears it.
		if (resultCode == RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
			if (requestCode == REQUEST_CODE_FOR_LOGIN) {
				gotoBuy();
			}
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		
		// Closes any loading dialog so it does not stay up while the screen is paused.
		AndroidUtil.cancellLoadingDialog();
		
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.PosListExActivity");
		MobclickAgent.onPause(this);
		
	}

}
