/*
 * Shows the cinemas and showtimes for one film, which arrives as the serializable "film" extra.
 * Loading happens in two background steps: getFilmConfig fetches the film's show dates, then
 * initSelectDateLay builds one button per date and calls getFilmCinemaShow for the first date.
 * getFilmCinemaShow serves a date from the date_cinema cache or fetches its cinemas, and
 * initListView shows them through SelectCinemaShowAdapter. The adapter also receives
 * activityhandler and the shared cinema_listshow map, which the handler fills with show lists by
 * name. When either step fails, refreshMode records which one failed, so a tap on the refresh
 * layout retries only that step.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.adapter.SelectCinemaShowAdapter;
import com.quanonix.ticket.common.AppMessage;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.Cinemas;
import com.quanonix.ticket.model.Film;
import com.quanonix.ticket.model.FilmConfig;
import com.quanonix.ticket.model.Show;
import com.quanonix.ticket.model.Shows;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.service.FilmService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCinemaShowActivtiy extends BaseActivity implements OnClickListener{

	private Button backBt;//返回
	private Button filmDetailBt;//电影详情
	private TextView filmNameTv;//电影名
	private Film film;//电影
	
	private LinearLayout selectDateLay;//日期按钮布局
	private String currentShowDay;//当前的上映日期
	/**
	 * Holds the list shown for currentShowDay. The empty-result branches replace it with a new
	 * empty list, so initListView's check does not meet null after those paths.
	 */
	private List<Cinema> cinemaList = null;//当前场次影院列表
	private ListView lv;
	private FilmConfig filmConfig = null;//当前电影的排期日期
	
	private LinearLayout refresh;//刷新页面
	private ImageView refreshImage;
	// 0: 不刷新, 1: 重新获取排期日期, 2: 重新获取影院场次
	private int refreshMode = 0;
	
	private Boolean first =true;
	
	/**
	 * Caches cinema lists by raw show-date string. Only responses with result "0" are stored,
	 * empty lists included, so a date that returned no cinemas is not fetched again. Null
	 * responses and failures are not stored, so picking that date again refetches it.
	 */
	private Map<String,List<Cinema>> date_cinema = new HashMap<String,List<Cinema>>();
	/**
	 * Maps the "name" entry of a handler message to its show list. One map lives for the whole
	 * activity and is passed to every adapter built by initListView.
	 */
	private Map<String,List<Show>> cinema_listshow = new HashMap<String,List<Show>>();
	int height = 0;
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_select_cinema_show);
		
		// If the extra is missing, film stays null, and initView then skips both the header name
		// and all loading.
		film = (Film)getIntent().getSerializableExtra("film");

		initView();
	}
	
	private void initView() {
		backBt = (Button) findViewById(R.id.headerBack);
		backBt.setOnClickListener(this);
		filmDetailBt = (Button) findViewById(R.id.headerRight);
		filmDetailBt.setOnClickListener(this);
		filmNameTv = (TextView) findViewById(R.id.headerName);
		selectDateLay = (LinearLayout) findViewById(R.id.selectDateLay);
		refresh = (LinearLayout) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		refreshImage = (ImageView) findViewById(R.id.refresh_image);
		lv = (ListView) findViewById(R.id.selectCinemaShowLv);
		
		if (film != null) {
			filmNameTv.setText(film.getName());
			getFilmConfig();
		}
	}
	private void getFilmConfig() {
		new AsyncTaskEx<Void, Void, FilmConfig>(this,false) {

			@Override
			protected FilmConfig doInBackground(Void... params)
					throws Exception {
				return FilmService.qryUniqueFilmConfig(film.getId(), "DA");
			}
			
			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(SelectCinemaShowActivtiy.this, "正在加载...", false);
				// The retry control stays hidden while a request runs. onCancelled and
				// onPostExecute decide whether it comes back.
				refresh.setVisibility(View.GONE);
			}
			
			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				
				// Mode 1 makes the next refresh tap rerun getFilmConfig from the start.
				refreshMode = 1;
				refreshImage.setImageResource(R.drawable.refresh_loading);
				refresh.setVisibility(View.VISIBLE);
				
				super.onCancelled(e);
			}
			
			@Override
			protected void onPostExecute(FilmConfig filmConfig) {
				AndroidUtil.cancellLoadingDialog();
				refresh.setVisibility(View.GONE);
				// Only result "0" counts as success. Any other result, or a null config, shows the
				// no-data toast and leaves refreshMode unchanged, so no retry is armed.
				if (filmConfig!=null && filmConfig.getResult()!=null && filmConfig.getResult().equals("0")) {
					// Qualified with the outer instance because the parameter shadows the field.
					SelectCinemaShowActivtiy.this.filmConfig = filmConfig;
					if (filmConfig.getListShowDate()!=null && !filmConfig.getListShowDate().isEmpty()) {
						initSelectDateLay();
					}else{
						refreshImage.setImageResource(R.drawable.no_data);
						AndroidUtil.showToast(getApplicationContext(), "暂无场次时间");
					}
				}else {
					refreshImage.setImageResource(R.drawable.no_data);
					AndroidUtil.showToast(getApplicationContext(), "暂无场次时间");
				}
			}
		}.execute();
	}
	//顶部选择日期按钮
	private void initSelectDateLay(){
		// Clears the buttons from any earlier run, so a successful retry does not add duplicate
		// date buttons.
		selectDateLay.removeAllViews();
		List<String> listShowDate = filmConfig.getListShowDate();
		for (String showDate : listShowDate){
			View selectDataView = LayoutInflater.from(this).inflate(R.layout.select_date_bt, null);
			TextView tv1 = (TextView) selectDataView.findViewById(R.id.tv1);
			TextView tv2 = (TextView) selectDataView.findViewById(R.id.tv2);
			LinearLayout layout = (LinearLayout) selectDataView.findViewById(R.id.ll);
			tv1.setText(AndroidUtil.formateDateToString(showDate));
			tv1.setTextSize(16);
			tv1.setTextColor(getResources().getColor(R.color.white));
			
			// Only the date whose label formats to 今天 shows the second text line. INVISIBLE,
			// rather than GONE, keeps the space that line takes in the other buttons.
			if (!(AndroidUtil.formateDateToString(showDate)).equalsIgnoreCase("今天")){
				tv2.setVisibility(View.INVISIBLE);
			}else {
				tv2.setText(AndroidUtil.formateDateToString1(showDate));
				tv2.setTextSize(14);
				tv2.setTextColor(getResources().getColor(R.color.white));
			}
			// The tag keeps the raw date string. The click handler reads it back as
			// currentShowDay, so cache and query keys never use the formatted label.
			layout.setTag(showDate);
			layout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Deselects every date button before selecting the tapped one, so only one
					// date appears selected.
					int size = selectDateLay.getChildCount();
					for (int i = 0; i < size; i ++) {
						((LinearLayout)selectDateLay.getChildAt(i).findViewById(R.id.ll)).setSelected(false);
					}
					v.setSelected(true);
					currentShowDay = (String)v.getTag();
					getFilmCinemaShow();
				}
			});
			selectDateLay.addView(selectDataView);
		}
		// The list cannot be empty here, because getFilmConfig calls this method only after
		// checking that the date list is non-empty.
		currentShowDay = (String) filmConfig.getListShowDate().get(0);
		getFilmCinemaShow();
		selectDateLay.getChildAt(0).setSelected(true);
	}
	
	private void getFilmCinemaShow(){
		// A non-null entry means this date was already answered with result "0", so no request is
		// made.
		List<Cinema> cinemas1 = date_cinema.get(currentShowDay);
		if(date_cinema.get(currentShowDay)!=null){
			refresh.setVisibility(View.GONE);
			if (!AndroidUtil.isEmpty(cinemas1)) {
				cinemaList = cinemas1;
				initListView();
			} else {
				cinemaList = new ArrayList<Cinema>();
				lv.setAdapter(null);
				AndroidUtil.showToast(getApplicationContext(), "暂无场次");
			}
		}else{
		// The date is captured when the request starts. The result is cached under this date even
		// if the user picks another date before the request returns.
		final String showday = currentShowDay;
		new AsyncTaskEx<Void, Void, Cinemas>(this,false) {

			@Override
			protected Cinemas doInBackground(Void... params) throws Exception {
				String searchKey = "L;FU;D";
				String localName = SharedPreferencesService.getLocal(SelectCinemaShowActivtiy.this);
				// Joins three values with ';': the local city from preferences, the film id and
				// the show date. For example, a film id of 12 gives "city;12;date", matching the
				// three parts of searchKey.
				String searchValue = localName + ";" + film.getId() + ";" + currentShowDay;
				return CinemaService.qrySearchShowCinemas(searchKey, searchValue);
			}
			
			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(SelectCinemaShowActivtiy.this, "获取影院场次信息", false);
				refresh.setVisibility(View.GONE);
			}
			
			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				
		        // Mode 2 makes the next refresh tap rerun getFilmCinemaShow for whatever date is
		        // current at that moment.
		        refreshMode = 2;
				refreshImage.setImageResource(R.drawable.refresh_loading);
				refresh.setVisibility(View.VISIBLE);
				lv.setAdapter(null);
				super.onCancelled(e);
			}
			
			@Override
			protected void onPostExecute(Cinemas cinemas) {
				AndroidUtil.cancellLoadingDialog();
				refresh.setVisibility(View.GONE);
				if (cinemas == null) {
					AndroidUtil.showToast(getApplicationContext(), "暂无场次");
					return;
				}
				if ("0".equals(cinemas.getResult())) {
						if (!AndroidUtil.isEmpty(cinemas.getCinemas())) {
							cinemaList = cinemas.getCinemas();
                            initListView();
						} else {
							cinemaList = new ArrayList<Cinema>();
							lv.setAdapter(null);
							refreshImage.setImageResource(R.drawable.no_data);
							AndroidUtil.showToast(getApplicationContext(), "暂无场次");
						}
						date_cinema.put(showday, cinemaList);
				} else {
					// A non-zero result clears the list and shows the server message mapped by
					// AppMessage. Nothing is cached and no retry is armed.
					lv.setAdapter(null);
					AndroidUtil.showToast(getApplicationContext(), AppMessage.getAppMessage(cinemas.getResult(), cinemas.getMessage()));
				}
			}
		}.execute();}
	}
	/**
	 * Built during field initialisation with the no-argument Handler constructor, so it is bound
	 * to the looper of the thread creating the activity. Each message is expected to carry a
	 * "name" string and a "shows" Shows object in its data bundle.
	 */
	private Handler activityhandler = new Handler(){
		public void handleMessage(Message msg){
			Bundle b=msg.getData();
			String key = (String) b.getSerializable("name");
			Shows values = (Shows) b.getSerializable("shows");
			cinema_listshow.put(key, values.getShows());
			super.handleMessage(msg);
		}
	};
	//显示当前日期的影院列表
	private void initListView(){
		if(cinemaList != null && !cinemaList.isEmpty()){
			SelectCinemaShowAdapter adapter = new SelectCinemaShowAdapter(this, cinemaList, film, currentShowDay,activityhandler,cinema_listshow);
			lv.setAdapter(adapter);
			}else{
				cinemaList = new ArrayList<Cinema>();
				lv.setAdapter(null);
				AndroidUtil.showToast(SelectCinemaShowActivtiy.this, "暂无可购买的场次");
			}
	}

	@Override
	public void onClick(View v) {
		if (v == backBt) {
			finish();
		}else if (v == filmDetailBt){
			Intent intent = new Intent(SelectCinemaShowActivtiy.this,FilmDetailActivity.class);
			intent.putExtra("film", film);
			intent.putExtra("type", 2);
			startActivity(intent);
		}else if (v == refresh) {
			// In mode 0, tapping refresh does nothing.
			if(refreshMode == 1) {
				getFilmConfig();
			} else if(refreshMode == 2) {
				getFilmCinemaShow();
			}
		}
	}

	@Override
	public void onResume() {
	    super.onResume();
	    // This page name must match the one passed to onPageEnd in onPause, so the analytics
	    // library can pair the start and end events.
	    MobclickAgent.onPageStart("com.quanonix.ticket.activity.SelectCinemaShowActivtiy");
	    MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
	  super.onPause();
	  MobclickAgent.onPageEnd("com.quanonix.ticket.activity.SelectCinemaShowActivtiy");
	  MobclickAgent.onPause(this);
	}
	

}
