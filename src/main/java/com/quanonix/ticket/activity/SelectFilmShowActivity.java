/*
 * Shows the films screening at one cinema and lets the user pick a film in a gallery, then a date,
 * then a show, before moving on to seat selection. Control runs from initData, which loads the
 * films, through the gallery's selection callback to getFilmConfig, which loads the film's dates.
 * initSelectDateLay then builds one button per date and auto-selects the first, and getFilmShow
 * fills the show list. Two maps cache the dates per film and the shows per film, cinema and date,
 * so revisiting a choice needs no new query. A region passed in the intent takes precedence over
 * the saved one in every query.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.FilmGalleryAdapter;
import com.quanonix.ticket.adapter.SelectFilmShowListAdapter;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.Film;
import com.quanonix.ticket.model.FilmConfig;
import com.quanonix.ticket.model.Show;
import com.quanonix.ticket.model.User;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.service.FilmService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;
import com.quanonix.ticket.widget.CustomGallery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SelectFilmShowActivity extends BaseActivity implements OnClickListener {
	
	private static final Logger LOGGER = LoggerFactory
			.getLogger("SelectFilmShowActivity");
	private Button back;
	private Button cinemaDetail;
	private Button filmDetail;
	private TextView title;
	private TextView filmName;
	private LinearLayout content;
	private CustomGallery gallery;
	private ListView listView;
	private LinearLayout selectDateLay;
	private View refresh;
	/**
	 * Region passed by the caller in the "local" extra; when non-null it replaces the saved
	 * location in the film and show queries.
	 */
	@SuppressWarnings("unused")
	private String local;
	/**
	 * Cinema from the "cinema" extra. It is read without a null check in initData, getFilmShow and
	 * the navigation methods, so the screen needs it to be present.
	 */
	private Cinema cinema;
	/**
	 * Date whose shows are listed. It starts as today in initData and is overwritten by the first
	 * date button in initSelectDateLay.
	 */
	private String currentDate = null;
	private Film currentFilm;
	private List<Film> listFilm;
	/**
	 * Region read from shared preferences in initData; used when no "local" extra was given.
	 */
	private String location = null;
	
	/**
	 * Stored before opening the login screen; nothing else in this class reads it.
	 */
	private int currentSelectedShowPos = 0 ;
	/**
	 * Shows currently bound to the list; list item positions index into it, so it must match the
	 * adapter's data.
	 */
	private List<Show> currentListShow = null;
	private FilmConfig filmConfig = null;
	private ImageView nodate;
	private Boolean first = true;
	private Map<String, List<String>> film_listdate = new HashMap<String, List<String>>();  //用于存放用户查询过的影片放映日期，减少重复查询
	
	/**
	 * Show lists cached under "filmId;cinemaLinkId;date". An empty list here means the query
	 * returned no shows, so getFilmShow will not query again.
	 */
	private Map<String, List<Show>> date_listshow = new HashMap<String, List<Show>>();
	
	/**
	 * Request code for the login screen; onActivityResult only forwards results whose code is
	 * RESULT_OK.
	 */
	private static final int REQUEST_CODE_FOR_LOGIN = 1000;
	
	/**
	 * Reads the extras before initView because initView uses the cinema name for the title.
	 * initData comes last because it starts the first query, and that query's result needs the
	 * listeners to be in place.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_film_show);
		cinema = (Cinema) getIntent().getSerializableExtra("cinema");
		local = (String) getIntent().getSerializableExtra("local");
		//gallory第一次出来的影片，默认第一个
		initView();
		initListener();
		initData();
	}

	private void initView() {
		back = (Button) findViewById(R.id.headerBack);
		cinemaDetail = (Button) findViewById(R.id.headerRight);
		filmDetail = (Button) findViewById(R.id.asfs_film_info);
		title = (TextView) findViewById(R.id.headerName);
		filmName = (TextView) findViewById(R.id.asfs_film_name);
		content = (LinearLayout) findViewById(R.id.asfs_content);
		selectDateLay = (LinearLayout) findViewById(R.id.asfs_select_date_Lay);
		refresh = findViewById(R.id.refresh);
		nodate = (ImageView)findViewById(R.id.nodate_image);
		gallery = (CustomGallery) findViewById(R.id.asfs_film_gallery);
		// Selection callbacks wait until a fling settles, so getFilmConfig and its network fetch
		// are not triggered for every film that scrolls past.
		gallery.setCallbackDuringFling(false);
		listView = (ListView) findViewById(R.id.asfs_film_showShow_Lv);
		listView.setDivider(null);//去掉listview分割线
		// Without a cinema only the error is logged here; the later uses of cinema still
		// dereference it.
		if(cinema != null){
			title.setText(cinema.getName());
			cinemaDetail.setBackgroundResource(R.drawable.bt_cinema_detail_selector);
		} else {
			LOGGER.error("the cinema object is null!");
		}
	}
	
	/**
	 * 获取影片场次日期selectDateLay
	 */
	private void getFilmConfig() {
		// The cache is keyed by film id. Dates are stored only when a fetch returned a non-empty
		// list, so a film that had no dates is fetched again the next time it is selected.
		List<String> film_date = film_listdate.get(currentFilm.getId());
		if (film_date != null && !film_date.isEmpty()) {
			initSelectDateLay(film_date);
		} else {
			new AsyncTaskEx<Void, Void, FilmConfig>(this, false) {
				@Override
				protected FilmConfig doInBackground(Void... params) throws Exception {
					return FilmService.qryUniqueFilmConfig(currentFilm.getId(),"DA");
				}
 
				@Override
				protected void onPreExecute() {
					AndroidUtil.ShowLoadingDialog(SelectFilmShowActivity.this, "正在加载...", false);
					// Clears the previous film's date buttons and shows, so stale data is not
					// visible while the new dates load.
					selectDateLay.removeAllViews();
					listView.setAdapter(null);
				}
 
				@Override
				protected void onCancelled(Exception e) {
					AndroidUtil.cancellLoadingDialog();
					super.onCancelled(e);
				}
 
				@Override
				protected void onPostExecute(FilmConfig filmConfig) {
					AndroidUtil.cancellLoadingDialog();
					// A result of "0" is the only response treated as success; any other value, or
					// a null config, ends with the same "no show time" toast.
					if (filmConfig != null && filmConfig.getResult() != null && filmConfig.getResult().equals("0")) {
						SelectFilmShowActivity.this.filmConfig = filmConfig ;
						if (filmConfig.getListShowDate() != null && !filmConfig.getListShowDate().isEmpty()) {
							film_listdate.put(currentFilm.getId(), filmConfig.getListShowDate());   //每一部影片对应的日期，存起来
							initSelectDateLay(filmConfig.getListShowDate());
						} else {	
							AndroidUtil.showToast(getApplicationContext(), "暂无场次时间");
						}
					}else{
						AndroidUtil.showToast(getApplicationContext(), "暂无场次时间");
					}
				}
			}.execute();
		}
	}
	/**
	 * Expects a non-empty list: the first date is read by index and its button is then marked
	 * selected. Both callers pass a list only after checking that it is non-empty.
	 */
	private void initSelectDateLay(List<String> ShowDates) {
		selectDateLay.removeAllViews();
		List<String> listShowDate = ShowDates;
		// One listener is shared by all date buttons. It clears the selection on every button
		// before selecting the one tapped, so exactly one date looks selected. The date string is
		// read back from the button's tag.
		final OnClickListener dateBtnListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				int size = selectDateLay.getChildCount();
				for (int i = 0; i < size; i++) {
					selectDateLay.getChildAt(i).setSelected(false);
				}
				v.setSelected(true);
				currentDate = (String) v.getTag(); //选择了日期以后，去请求影片放映信息
				getFilmShow();
			}
		};
		Button bt = null;
		for (String showDate : listShowDate) {
			bt = new Button(this);
			bt.setTag(showDate);
			bt.setBackgroundResource(R.drawable.select_date_selector);
			bt.setText(AndroidUtil.formateDateToString(showDate));
			bt.setTextSize(16);
			bt.setTextColor(getResources().getColor(R.color.white));
			bt.setOnClickListener(dateBtnListener);
			selectDateLay.addView(bt);
		}
		// Picks the first date automatically, so the show list is filled without a tap.
		currentDate = ShowDates.get(0);
		getFilmShow();
		selectDateLay.getChildAt(0).setSelected(true);
	}
	/**
	 * 用于更新 ListView 里面的放映场电影信息数据
	 */
	private void getFilmShow(){
			// The key is built as film id, cinema link id and date, joined by semicolons. It must
			// match what getSaveString derives from the query value in qrySearchShow, or the cache
			// is never hit.
			List<Show> date_show = date_listshow.get(currentFilm.getId() +";" + cinema.getLinkId() + ";" +currentDate);
			if (date_show != null) {
				currentListShow = date_show;
				// Filtering the cached list removes shows that have passed since it was stored;
				// filter edits the cached list itself.
				filter();
				listView.setAdapter(new SelectFilmShowListAdapter(SelectFilmShowActivity.this,currentListShow));
				if(AndroidUtil.isEmpty(currentListShow)){
					AndroidUtil.showToast(SelectFilmShowActivity.this, "暂无场次");
					listView.setVisibility(View.GONE);
					nodate.setVisibility(View.VISIBLE);
				}else{
					listView.setVisibility(View.VISIBLE);
					nodate.setVisibility(View.GONE);
				}	
			} else {
				if (local != null) {
					// The query value starts with the region, which getSaveString strips before
					// caching, so both region branches share one cache entry per film, cinema and
					// date.
					qrySearchShow("L;FU;C;D", local+";"+currentFilm.getId() +";" + cinema.getLinkId() +";" + currentDate);
				} else {
					qrySearchShow("L;FU;C;D", location+";"+currentFilm.getId() +";" + cinema.getLinkId() + ";" +currentDate);
				}
			}
	}
	
	private void initListener() {
		back.setOnClickListener(this);
		cinemaDetail.setOnClickListener(this);
		filmDetail.setOnClickListener(this);
		refresh.setOnClickListener(this);
		
		gallery.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		gallery.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Position indexes into listFilm, which was set together with the gallery adapter,
				// so the two hold the same films.
				currentFilm = listFilm.get(position);
				filmName.setText(currentFilm.getName());
				getFilmConfig();  //每次换电影，重新获取放映日期
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		listView.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				skipToSelectSeat(position);
			}
		});
	}

	/*
	 * 初始化值，刚进入这个影片排期里面去，默认的是今天的日期。
	 */
	private void initData() {
		// Today's date is only a placeholder here. Once dates arrive, initSelectDateLay replaces
		// it with the first date in the list.
		currentDate = AndroidUtil.getDateFormat(0);
		location = SharedPreferencesService.getLocal(this);
		if (local == null) {
			// This query is also re-run from the refresh view, so a failed load can be retried.
			qrySearchUniqueFilm("S;C;L", "N;" + cinema.getLinkId() + ";"+ location);
		} else {
			qrySearchUniqueFilm("S;C;L", "N;" + cinema.getLinkId() + ";"+ local);
		}
	}

	private void qrySearchUniqueFilm(final String searchKey,final String searchValue) {
		new AsyncTaskEx<Void, Void, List<Film>>(this, false) {
			@Override
			protected List<Film> doInBackground(Void... params) throws Exception {
				return FilmService.qrySearchUniqueFilm(searchKey, searchValue);
			}
			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(SelectFilmShowActivity.this, "正在加载...", false);
				content.setVisibility(View.GONE);
				refresh.setVisibility(View.GONE);
			}
			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				AndroidUtil.cancellLoadingDialog();
				content.setVisibility(View.GONE);
				refresh.setVisibility(View.VISIBLE);
			}
			@Override
			protected void onPostExecute(final List<Film> result) {
				AndroidUtil.cancellLoadingDialog();
				if (result != null) {
					if (result.size() > 0) {
						filmName.setText(result.get(0).getName());
						listFilm = result;
						content.setVisibility(View.VISIBLE);
						refresh.setVisibility(View.GONE);
						gallery.setAdapter(new FilmGalleryAdapter(
								SelectFilmShowActivity.this, result, 120, 160));
						// Selecting position 0 fires onItemSelected, which starts getFilmConfig
						// for the first film; the rest of the chain depends on this call.
						gallery.setSelection(0);
					}else{
						content.setVisibility(View.GONE);
						refresh.setVisibility(View.VISIBLE);
						AndroidUtil.showToast(SelectFilmShowActivity.this, getResources().getString(
								R.string.no_films_data));
					}
				} else {
					content.setVisibility(View.GONE);
					refresh.setVisibility(View.VISIBLE);
					AndroidUtil.showToast(SelectFilmShowActivity.this, getResources().getString(
							R.string.no_films_data));
					// Content is hidden and the refresh view shown on an empty result, a null
					// result and a cancelled call alike, so the user can always retry.
					gallery.setAdapter(null);
				}
			}
		}.execute();
	}

	
	private void qrySearchShow(final String searchKey,
			final String searchValue) {
		new AsyncTaskEx<Void, Void, List<Show>>(this, false) {
			@Override
			protected List<Show> doInBackground(Void... params) throws Exception {
				return CinemaService.qrySearchShow(searchKey, searchValue);
			}
			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(SelectFilmShowActivity.this,"正在加载...", false);
			}
			@Override
			protected void onCancelled(Exception e) {
				super.onCancelled(e);
				AndroidUtil.cancellLoadingDialog();
			}
			@Override
			protected void onPostExecute(final List<Show> result) {
				AndroidUtil.cancellLoadingDialog();
				if (result != null) {
					currentListShow = result;
					filter();
					listView.setAdapter(new SelectFilmShowListAdapter(
							SelectFilmShowActivity.this,currentListShow));
					if(AndroidUtil.isEmpty(currentListShow)){
						// An empty result is cached as an empty list, so going back to this date
						// shows "no shows" without a new query.
						date_listshow.put(getSaveString(searchValue), new ArrayList<Show>());
						AndroidUtil.showToast(SelectFilmShowActivity.this, "暂无场次");
						listView.setVisibility(View.GONE);
						nodate.setVisibility(View.VISIBLE);
					}else{
						// The list stored here was already filtered, so past shows are not cached.
						date_listshow.put(getSaveString(searchValue), currentListShow);  //缓存该日期的场次
						listView.setVisibility(View.VISIBLE);
						nodate.setVisibility(View.GONE);
					}
					
				} else {
					AndroidUtil.showToast(SelectFilmShowActivity.this,getResources().getString(R.string.no_film_show_data));
					listView.setAdapter(null);
				}
			}
		}.execute();
	}
	
	/**
	 * Drops everything up to and including the first semicolon. For example, "R;12;34;D" becomes
	 * "12;34;D". With no semicolon, indexOf gives -1, the start is 0, and the whole string is
	 * returned.
	 */
	private String getSaveString(String saveString){   //去掉第一段（地区），作为缓存map的key值
		int start = saveString.indexOf(";")+1;
		int end = saveString.length();
		return saveString.substring(start, end);
	}

	@Override
	public void onClick(View v) {
		if (v == back) {
			finish();
		} else if (v == cinemaDetail) {
			skipToCinemaDetail();
		} else if (v == filmDetail) {
			skipToFilmDetail();
		} else if (v == refresh) {
			initData();
		}
	}
	
	
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// Results other than RESULT_OK, such as a cancelled login, are not passed to the
		// superclass.
		if (resultCode == RESULT_OK) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/*
	 * 跳转到选座界面
	 */
	private void skipToSelectSeat(int selectShowPoint) {
		final User user = SessionManager.getLoginUser();
		// Login is required only when no user is in session and the app config's login time is
		// missing or not "2". Any other config value lets the user continue without logging in.
		if (user == null && 
				(SessionManager.appConfig == null || SessionManager.appConfig.getLoginTime() == null ||
					!SessionManager.appConfig.getLoginTime().equals("2"))) {
			currentSelectedShowPos = selectShowPoint;
			Intent intent = new Intent();
			intent.setClass(this, UserLoginActivity.class);
			startActivityForResult(intent, REQUEST_CODE_FOR_LOGIN);
			overridePendingTransition(R.anim.translate_in_from_bottom,
					R.anim.alpha_hide_half_second);
		} else {
			// The cinema config supplies the purchase time limit, so it is loaded first when
			// empty. The seat check runs only from onComplete; after onCancelled nothing more
			// happens.
			if (AndroidUtil.isEmpty(Global.sharedGlobal(
					SelectFilmShowActivity.this).getCinemaConfig()) || location != local) {
					Global.sharedGlobal(SelectFilmShowActivity.this)
					.loadCinemaConfig(cinema, new ServiceCallback() {
						@Override
						public void onPrevious() {
							AndroidUtil.ShowLoadingDialog(SelectFilmShowActivity.this, "正在加载...", false);
						}

						@Override
						public void onComplete(final Object result) {
							AndroidUtil.cancellLoadingDialog();
							checkAndGotoSelectSeat(selectShowPoint);
						}

						@Override
						public void onCancelled(final Exception e) {
							AndroidUtil.cancellLoadingDialog();
						}
					});
				} else {
					checkAndGotoSelectSeat(selectShowPoint);
					
				}
		}
	}
	
	/**
	 * The time check runs on the show at the tapped position before the list is swapped for the
	 * cached one, so both lists need to hold that position.
	 */
	private void checkAndGotoSelectSeat(int selectShowPoint) {
		final String showTime = AndroidUtil
				.getShowDateTime(currentListShow
						.get(selectShowPoint));
		// Shows beyond the cinema's "limit before show time" cannot be selected; they get a toast
		// instead.
		if (AndroidUtil.checkShowTime(showTime ,
				Global.sharedGlobal(SelectFilmShowActivity.this)
						.getCinemaConfig().getLimitBeforeShowTime())) {
			//let cinema.listShow = currentListShow
			List<Show> date_show = date_listshow.get(""+currentFilm.getId() +";" + cinema.getLinkId() + ";" +currentDate);
			if (date_show != null) {
				currentListShow = date_show;
			}
			// The whole day's list travels with the cinema, and the tapped show is passed on its
			// own as "showObject".
			cinema.setListShow(currentListShow);
			final Intent intent = new Intent();
			intent.putExtra("cinema", cinema);
			intent.putExtra("showObject", currentListShow.get(selectShowPoint));
			intent.setClass(this,SelectSeatActivity.class);
			startActivity(intent);
		} else {
			AndroidUtil.showToast(this, "场次已过了允许购票时间！");
		}
	}
	
	/*
	 * 跳转到影片信息界面
	 */
	private void skipToFilmDetail() {
		final Intent intent = new Intent();
		intent.putExtra("film", currentFilm);
		// Type 2 is passed unchanged to the film detail screen, together with the cinema.
		intent.putExtra("type",2);
		intent.putExtra("cinema",cinema);
		intent.setClass(this, FilmDetailActivity.class);
		startActivity(intent);
	}

	/*
	 * 跳转到影院详情界面
	 */
	private void skipToCinemaDetail() {
		final Intent intent = new Intent(this, CinemaDetailActivity.class);
		intent.putExtra("cinema", cinema);
		startActivity(intent);
	}
	
	private void filter(){
		// The list is edited in place, so removals also affect any cache entry that holds the same
		// list.
		List<Show> listShow = currentListShow;
		for (int j =0; j< listShow.size();j++) {
			Show showObject = listShow.get(j);
			String showTimeStr=AndroidUtil.getShowDateTime(showObject);
			boolean status = AndroidUtil.checkDateTime(showTimeStr);
			if (status) {
				continue;
			} else {
				// The index steps back after a removal, so the element moved into slot j is
				// checked too. For example, with [past, past, future], j goes 0→-1→0→-1→0, both
				// past shows are removed, and the future one stays.
				listShow.remove(j);
				j--;
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("com.quanonix.ticket.activity.SelectFilmShowActivity"); //统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Dismisses any open loading dialog, so it does not stay on screen after the activity
		// leaves the foreground while a task is still running.
		AndroidUtil.cancellLoadingDialog();
		// Ends the page timing with the same name given to onPageStart in onResume; the two calls
		// are paired.
		MobclickAgent.onPageEnd("com.quanonix.ticket.activity.SelectFilmShowActivity");
		MobclickAgent.onPause(this);
	}
}
