/*
 * Lists a cinema's concession goods grouped by class and passes a chosen selection on to login or
 * checkout. onCreate wires the views and makes sure the cinema has the config's POS types. It then
 * fetches the goods classes in the background, and a successful result builds a PosListAdapter
 * over the classes, the cinema ids, the handler and a shared map of goods per class. buyListGood
 * is the selection read by the buy button and copied into buyGoods. onResume, onActivityResult and
 * the request field together decide whether that selection survives a return to this screen.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.PosListAdapter;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pos商品列表
 * 
 */
public class PosListActivity extends BaseActivity implements View.OnClickListener {

	private static final int REQUEST_CODE_FOR_LOGIN = 1000;
	/**
	 * Set in onCreate before init runs, because init passes it to Global.sharedGlobal.
	 */
	public static PosListActivity activity;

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

	private Goods buyGoods = new Goods();

	private ListView posList; // POS商品列表
	private Button posBack; // 返回
	private Button posBuy; // 购买

	private TextView posHeaderName; // 公用标题

	private ImageView refresh_image;
	private Button refreshButton; // 刷新
	private LinearLayout refresh;
	private int request;
	/**
	 * True until the first onResume, which skips reloading because onCreate has already started
	 * the fetch.
	 */
	private Boolean isFirst = true;
	
	/**
	 * Goods lists cached per class name. This same map instance is passed to each PosListAdapter
	 * and filled by the handler, and the refresh button clears it.
	 */
	private Map<String,List<Good>> goods = new HashMap<String,List<Good>>();
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Message 1042 carries a class index in arg1 and the loaded Goods in obj. For example,
			// arg1 = 2 stores the list under the third class's name, so the index must be valid
			// for the current goodsClasses.
			case 1042:
				String goodclassName = goodsClasses.getGoodsClassList().get(msg.arg1).getGoodsClass();
				if(goods.containsKey(goodclassName)){
					goods.remove(goodsClasses.getGoodsClassList().get(msg.arg1).getGoodsClass());
				}
				Goods g = (Goods) msg.obj;
				goods.put(goodclassName, g.getListGoods());
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	/**
	 * 初始化数据
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poslist);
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
		// 获得前一个Activity传进来的值
		cinemaObject = (Cinema) getIntent().getSerializableExtra(
				"cinemaObject");
		// If the intent has no cinema, the state saved by onSaveInstanceState is used instead. One
		// of the two must supply it, because its ids are read below.
		if (cinemaObject == null) {
			cinemaObject = (Cinema) savedInstanceState
					.getSerializable("cinemaObject");
		}

		posHeaderName = (TextView) findViewById(R.id.headerName);
		posList = (ListView) findViewById(R.id.posListExpandableListView);
		posList.setDivider(null);
		posBuy = (Button) findViewById(R.id.posBuy);
		posBack = (Button) findViewById(R.id.headerBack);
		refreshButton = (Button) findViewById(R.id.headerRight);
		refresh = (LinearLayout) findViewById(R.id.refresh);
		refresh_image = (ImageView) findViewById(R.id.refresh_image);

		// 添加按钮的监听器
		posBuy.setOnClickListener(this);
		posBack.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		refresh.setOnClickListener(this);
		
		posHeaderName.setText(getApplication().getResources().getString(
				R.string.pos_text));
		
		// 初始化参数值
		buyGoods.setCinemaId(cinemaObject.getId());
		buyGoods.setCinemaLinkId(cinemaObject.getLinkId());

		// 获得Config数据
		cinemaConfig = Global.sharedGlobal(activity).getCinemaConfig();
		// With no cached config, the load runs asynchronously behind a loading dialog. Until it
		// completes, and if it is cancelled, the cinema's POS types stay unset.
		if( cinemaConfig == null ) {
			// 重新加载Config
			Global.sharedGlobal(activity).loadCinemaConfig(cinemaObject, new ServiceCallback() {

				@Override
				public void onPrevious() {
					
					AndroidUtil.ShowLoadingDialog(PosListActivity.this,
							"正在加载...", false);
					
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
		new AsyncTaskEx<Void, Void, GoodsClasses>(this, false) {

			@Override
			protected GoodsClasses doInBackground(Void... params) throws Exception {
				
				GoodsClasses gc = PosService.qryPosGoodsClass(
						cinemaObject.getId(), cinemaObject.getLinkId());
				
				return gc;
				
			}
			
			protected void onPreExecute() {
				
				AndroidUtil.ShowLoadingDialog(PosListActivity.this,
						"正在加载数据...", false);
				
				// The refresh panel stays hidden while loading. It is shown only on failure or
				// when there is no data, and tapping it calls this method again.
				refresh.setVisibility(View.GONE);
				
			}
			
			@Override
			protected void onCancelled(Exception e) {
				
				AndroidUtil.cancellLoadingDialog();
				
				refresh.setVisibility(View.VISIBLE);
				
				refresh_image.setImageResource(R.drawable.refresh_loading);
				
			}
			
			protected void onPostExecute(GoodsClasses argGoodsClasses) {
				
				AndroidUtil.cancellLoadingDialog();
				
				refresh.setVisibility(View.GONE);
				
				// Result code "0" counts as success. A null result or any other code shows the
				// no-data image and a toast instead of a list.
				goodsClasses = argGoodsClasses;

				// 如果商品分类为空，则提示无商品数据，否则加载
				if (goodsClasses != null
						&& goodsClasses.getResult().equals("0")) {
					// 加载数据
					initListView();
				} else {
					refresh_image.setImageResource(R.drawable.no_data);
					refresh.setVisibility(View.VISIBLE);
					
					AndroidUtil.showToast(getApplicationContext(), "该影院暂无卖品！");
				}
			}
		}.execute();
	}

	/**
	 * 加载数据
	 */
	private void initListView() {
		if (goodsClasses != null 
				&& goodsClasses.getGoodsClassList() != null 
				&& !goodsClasses.getGoodsClassList().isEmpty()) {
			// A new adapter is built on each call, so a reload rebinds the list to the current
			// classes and the current goods map.
			PosListAdapter adapter=new PosListAdapter(this,goodsClasses,cinemaObject.getId(),cinemaObject.getLinkId(),handler,goods);
			posList.setAdapter(adapter);
		} else {
			AndroidUtil.showToast(getApplicationContext(), "影院暂无卖品...");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The first resume follows onCreate, which already started loading, so nothing is rebuilt.
		if(isFirst){
			isFirst = false;
		}else
		if(request == REQUEST_CODE_FOR_LOGIN){
			request = 0;
		}else{
			// Any other return, such as from checkout, starts an empty selection and rebuilds the
			// list.
			buyListGood = new ArrayList<Good>();
			initListView();
		}
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.PosListActivity");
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
				buyGoods.setListGoods(buyListGood);
				// Without a logged-in user, login opens first. Returning from it does not open
				// checkout here, but the kept selection lets the buy button be pressed again.
				if( SessionManager.getLoginUser() == null ) {
					// 未登入
					gotoLogin();
				} else {
					// 已经登入
					gotoBuy();
				}
			}
		} else if (refreshButton == v) {
			// Refresh always drops the selection. If classes are already loaded, only the cached
			// goods are cleared and the list rebuilt; otherwise the classes are fetched again.
			buyListGood = new ArrayList<Good>();
			if (goodsClasses != null 
					&& goodsClasses.getGoodsClassList() != null 
					&& !goodsClasses.getGoodsClassList().isEmpty()) {
				goods.clear();
				initListView();
			} else {
				getPosGoodsClass();
			}
		} else if(refresh == v){
			
			// 重新获取
			getPosGoodsClass();
			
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

	/**
	 * 页面跳转：跳往登录页面
	 */
	private void gotoLogin() {
		Intent intent = new Intent();
		intent.setClass(this, UserLoginActivity.class);
		startActivityForResult(intent, REQUEST_CODE_FOR_LOGIN);
		overridePendingTransition(R.anim.translate_in_from_bottom,
				R.anim.alpha_hide_half_second);
	}

	/**
	 * 页面跳转：跳往购买页面
	 */
	private void gotoBuy() {
		Intent intent = new Intent(this,
				PosSelectBuyMethodActivity.class);
		intent.putExtra("buyGoods", buyGoods);
		intent.putExtra("cinemaObject", cinemaObject);
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Recorded for every result code, so a cancelled login also keeps the selection on the
		// next onResume.
		request = requestCode;
		if (resultCode == RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		
		AndroidUtil.cancellLoadingDialog();
		
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.PosListActivity");
		MobclickAgent.onPause(this);
		
	}

}
