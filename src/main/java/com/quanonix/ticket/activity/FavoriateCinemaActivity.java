/*
 * Lists the user's frequently visited cinemas and opens show selection for the one tapped.
 * initData asks CinemaExHelper to fetch the favourites with this activity's handler. The handler
 * then drives the loading dialog, the refresh view and the list, reading the data from
 * SessionManager. A tap loads that cinema's settings through Global, and only a successful result
 * starts SelectFilmShowActivity.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.CinemaListAdapter;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.helper.CinemaExHelper;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

/**
 * 常去影院
 */
public class FavoriateCinemaActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{

	private List<Cinema> listCinema;
	private Button back;
	private TextView title;
	private ListView listView;
	private CinemaListAdapter adapter;
	private View refresh; 
	private CinemaExHelper cinemaExHelper;
	/**
	 * Read from the "isBuy" extra. When true, tapping a cinema only shows a toast instead of
	 * loading its settings.
	 */
	private boolean isBuy = false;
	
	/**
	 * Message 1051 shows the loading dialog and hides the refresh view. Message 1052 closes the
	 * dialog and shows the refresh view. Message 1053 closes the dialog and reads the favourites
	 * from SessionManager rather than from the message.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1051: //开始加载
				AndroidUtil.ShowLoadingDialog(FavoriateCinemaActivity.this, "正在加载数据...", false);
				refresh.setVisibility(View.GONE);
				break;
				
			case 1052: //加载失败
				AndroidUtil.cancellLoadingDialog();
				refresh.setVisibility(View.VISIBLE);
				break;
				
			case 1053: //加载成功
				AndroidUtil.cancellLoadingDialog();
				// A missing or empty list clears the adapter and leaves the refresh view visible,
				// so the user can fetch again.
				if (SessionManager.getListFavouriate() == null || SessionManager.getListFavouriate().isEmpty()) {
					listView.setAdapter(null);
					refresh.setVisibility(View.VISIBLE);
					AndroidUtil.showToast(FavoriateCinemaActivity.this, "你暂未在任何影院购票！");
				} else {
					refresh.setVisibility(View.GONE);
					// listCinema must stay in step with the adapter, because onItemClick indexes
					// into it. The adapter is created once; after that it gets the new list and is
					// notified.
					listCinema = SessionManager.getListFavouriate();
					if (adapter == null){
						adapter = new CinemaListAdapter(FavoriateCinemaActivity.this, listCinema);
						listView.setAdapter(adapter);
					} else {
						adapter.refreshAdapter(listCinema);
						adapter.notifyDataSetChanged();
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favoriate_cinema);
		isBuy = this.getIntent().getBooleanExtra("isBuy", false); 
		initView();
		initListener();
		initData();
	}
	
	private void initView() {
		refresh = findViewById(R.id.refresh);
		back = (Button)findViewById(R.id.headerBack);
		title = (TextView)findViewById(R.id.headerName);
		title.setText("常去影院");
		listView = (ListView) findViewById(R.id.afc_listview);
	}
	
	private void initListener() {
		back.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		refresh.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		if(v == back) {
			finish();
		} else if(v == refresh) {
			// Tapping the refresh view repeats the whole fetch through CinemaExHelper.
			initData();
		}
	}
	
	private void initData() {
		if (null == cinemaExHelper) {
			cinemaExHelper = CinemaExHelper.getInstance();
		}
		// The handler passed here receives the messages that drive the dialog, the refresh view
		// and the list.
		cinemaExHelper.getFavouriteCinema(this, handler);
	}
	
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		if (!isBuy) {
			// arg2 is the tapped row's position, used as the index into listCinema.
			loadCinemaConfig(listCinema.get(arg2));
		} else {
			AndroidUtil.showToast(this, "您当前正在购票流程中...");
		}
	}
	
	/**
	 * 加载影院设定
	 */
	private void loadCinemaConfig(final Cinema cinema) {
		// onPrevious shows the loading dialog, and both onComplete and onCancelled close it before
		// acting.
		Global.sharedGlobal(this).loadCinemaConfig(cinema, new ServiceCallback() {
			@Override
			public void onPrevious() {
				AndroidUtil.ShowLoadingDialog(FavoriateCinemaActivity.this, "正在加载数据...", false);
			}
			@Override
			public void onComplete(Object o) {
				AndroidUtil.cancellLoadingDialog();
				CinemaConfig cc = (CinemaConfig)o;
				// Only a non-null config whose result is "0" opens SelectFilmShowActivity, with
				// the cinema and its local value as extras. Casting a null o yields null without
				// throwing, so the null check after the cast still works.
				if (o != null && "0".equals(cc.getResult())) {
					Intent intent = new Intent();
					intent.setClass(FavoriateCinemaActivity.this, SelectFilmShowActivity.class);
					intent.putExtra("local", cinema.getLocal());
					intent.putExtra("cinema", cinema);
					startActivity(intent);
				} else {
					String s;
					// Without a config, the toast uses a generic error text; otherwise it shows
					// the config's message, followed by a prompt to choose again.
					if(o == null){
						s = "未知错误";
					} else{
						s = cc.getMessage();
					}
					AndroidUtil.showToast(FavoriateCinemaActivity.this, s + ", 请重新选择！");
				}
			}
			@Override
			public void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				AndroidUtil.showToast(FavoriateCinemaActivity.this, "获取影院设定失败,请重新选择！");
			}
		});
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// MobclickAgent page timing uses the full class name as the page name, with start and end
		// paired in onResume and onPause.
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.FavoriateCinemaActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.FavoriateCinemaActivity");
		MobclickAgent.onPause(this);
	}

}
