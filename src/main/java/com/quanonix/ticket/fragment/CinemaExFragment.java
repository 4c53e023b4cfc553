/*
 * Lists the cinemas of the stored city in an expandable list of groups, filters them through a
 * search box, and opens film show selection once a tapped cinema's config loads. onResume starts a
 * load through CinemaExHelper whenever the stored city differs from currentCity, and the helper
 * reports back through handler using codes 1001, 1002 and 1003. On 1003 the cinemas get favourite
 * marks and are grouped, then initListView either builds the single adapter or swaps its data.
 * Typing swaps the adapter between the full groups and one search group. A child click loads the
 * cinema's config through Global and only then starts SelectFilmShowActivity.
 */
package com.quanonix.ticket.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.activity.SelectCityActivity;
import com.quanonix.ticket.activity.SelectFilmShowActivity;
import com.quanonix.ticket.adapter.CinemaListExAdapter;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.helper.CinemaExHelper;
import com.quanonix.ticket.interfacer.RefreshFavouriteCinema;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaActivities;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.model.ClassificationCinema;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.ArrayList;
import java.util.List;

public class CinemaExFragment extends BaseFragment implements View.OnClickListener {
	
	private View view;
	private View root;
	private ExpandableListView cinemaFragmentEv;
	/**
	 * City of the last requested load; null until the first onResume, so that resume always starts
	 * a load.
	 */
	private String currentCity;
	/**
	 * Fetched lazily from CinemaExHelper.getInstance in onResume or onClick, whichever runs first.
	 */
	private CinemaExHelper cinemaExHelper;
	private Button locationBt;
	private LinearLayout cinemaFragmentActivity;
	private LinearLayout refresh;
	private LinearLayout re_lay;
	private ActivityFragment fragment;
	private FragmentActivity activity;
	private RelativeLayout searchHint;
	private EditText SearchEditer;
	private List<Cinema> cinemaList = null;
	/**
	 * Matches from the latest non-empty search text, taken from cinemaList.
	 */
	private List<Cinema> SearchCinemaList = null;
	private List<ClassificationCinema> listClassificationCinemas = null;
	/**
	 * Built once with a single group on the first search, then reused by replacing group 0's
	 * cinemas.
	 */
	private List<ClassificationCinema> SearchlistClassificationCinemas = null;
	/**
	 * Null means no adapter is bound yet; initListView then creates one and expands every group,
	 * otherwise it only swaps data.
	 */
	private CinemaListExAdapter adapter;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Cached for the callbacks and listeners below; it stays null until this runs.
		activity = getActivity();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_cinema_ex, container, false);

		root = view.findViewById(R.id.root);
		
		root.setOnClickListener(this);
		cinemaFragmentEv = (ExpandableListView) view.findViewById(R.id.cinemaFragmentEv);
		
		locationBt = (Button) view.findViewById(R.id.locationBt);
		locationBt.setOnClickListener(this);
		
		// With a non-empty city fixed in the app config, the city picker button is disabled so the
		// user cannot change city.
		if (SessionManager.appConfig != null && SessionManager.appConfig.getAppCity() != null && ! "".equals(SessionManager.appConfig.getAppCity())) {
			locationBt.setEnabled(false);
		}
		
		cinemaFragmentActivity = (LinearLayout) view.findViewById(R.id.cinemaFragmentActivity);
		cinemaFragmentActivity.setOnClickListener(this);
		
		refresh = (LinearLayout) view.findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		
		re_lay = (LinearLayout) view.findViewById(R.id.re_lay);
		
		searchHint = (RelativeLayout) view.findViewById(R.id.fragment_cinema_searchHint);
		SearchEditer = (EditText) view.findViewById(R.id.fragment_cinema_searchEditer);
		
		SearchEditer.addTextChangedListener(textChangeWatch);
		
		// Any change in scroll state hides the soft keyboard, so scrolling search results
		// dismisses it.
		cinemaFragmentEv.setOnScrollListener(new AbsListView.OnScrollListener(){

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				AndroidUtil.hideSoftInputMethod(activity);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
			}
			
		});
		
		// Returning true consumes group clicks, so groups opened by expandAll cannot be collapsed
		// by a tap.
		cinemaFragmentEv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				return true;
			}
			
		});
		
		return view;
	}
	
	private TextWatcher textChangeWatch = new TextWatcher() {
	    @Override  
	    public void onTextChanged(CharSequence s, int start, int before, int count) {  
	    	// Clearing the box restores the full grouped list and shows the hint again.
	    	if (s.length() == 0) {
	    		searchHint.setVisibility(View.VISIBLE);
	    		initListView(listClassificationCinemas);
	    	}else {
	    		searchHint.setVisibility(View.GONE);
	    		SearchCinemaList = AndroidUtil.SearchCinema(s, cinemaList);
	    		// The first search creates the wrapper list; later searches change its only group
	    		// in place, so the adapter keeps the same list object.
	    		if (SearchlistClassificationCinemas == null) {
	    			SearchlistClassificationCinemas = new ArrayList<ClassificationCinema>();
	    			ClassificationCinema classificationCinema = new ClassificationCinema("搜索结果");
	    			classificationCinema.setListCinema(SearchCinemaList);
	    			SearchlistClassificationCinemas.add(classificationCinema);
	    		}else {
	    			SearchlistClassificationCinemas.get(0).setListCinema(SearchCinemaList);
	    		}
	    		
	    		initListView(SearchlistClassificationCinemas);
			}
	    }  
	    @Override  
	    public void beforeTextChanged(CharSequence s, int start, int count,  
	            int after) {  
	    }  
	    @Override  
	    public void afterTextChanged(Editable s) {  
	    }  
	};
		
	@Override
	public void onResume() {
		String localName = SharedPreferencesService.getLocal(getActivity());
		if (cinemaExHelper == null) {
			cinemaExHelper = CinemaExHelper.getInstance();
		}
		
		// A load starts only when the city changed, e.g. currentCity "A" and stored "B" reloads,
		// while both "A" keeps the current list.
		if (currentCity == null || ! currentCity.equals(localName)) {
			currentCity = localName;
			locationBt.setText(currentCity);
			cinemaExHelper.getCinemaByLocation(localName, handler, getActivity());
		}
		
		// Replaced on every resume; it re-marks favourites on the current cinemaList and rebuilds
		// the groups.
		SessionManager.refreshFavourite = new RefreshFavouriteCinema() {
			
			@Override
			public void refreshFavouriteCinema() {
				// Before any cinemas are loaded there is nothing to mark.
				if (cinemaList == null || cinemaList.isEmpty()) return;
				cinemaList = cinemaExHelper.markFavouriteCinema(cinemaList, SessionManager.getListFavouriate());
				listClassificationCinemas = cinemaExHelper.filterCinema(cinemaList);
				initListView(listClassificationCinemas);
			}
		};
		
		super.onResume();
		MobclickAgent.onPageStart("ActivityFragment");
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Created without a looper argument, so it runs messages on the looper of the thread that
	 * builds this fragment.
	 */
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1002:
				
				// The loading dialog is dismissed only while the fragment is visible, matching
				// code 1001, which only shows it then.
				if (! isHidden()) AndroidUtil.cancellLoadingDialog();
				
				refresh.setVisibility(View.VISIBLE);
				
				cinemaFragmentEv.setVisibility(View.GONE);
				re_lay.setVisibility(View.VISIBLE);
				break;
			case 1003:
				List<Cinema> listCinema = null;
				// A payload that is not an ArrayList leaves listCinema null, which is handled like
				// an empty result.
				if (ArrayList.class.isInstance(msg.obj)) {
					listCinema = (List<Cinema>) msg.obj;
				}
				
				if (! isHidden()) AndroidUtil.cancellLoadingDialog();
				
				re_lay.setVisibility(View.GONE);
				refresh.setVisibility(View.GONE);
				
				if (listCinema == null || listCinema.isEmpty()) {
					AndroidUtil.showToast(getActivity(), "无影院数据");
					re_lay.setVisibility(View.VISIBLE);
					refresh.setVisibility(View.VISIBLE);
					// Dropping the adapter makes the next successful load build a new one and
					// expand all its groups again.
					adapter = null;
					cinemaFragmentEv.setAdapter(adapter);
					cinemaList = null;
					listClassificationCinemas = null;
				}else {
					// Favourites are marked before grouping, so the grouping can see the marks.
					cinemaList = cinemaExHelper.markFavouriteCinema(listCinema, SessionManager.getListFavouriate());
					listClassificationCinemas = cinemaExHelper.filterCinema(cinemaList);
					initListView(listClassificationCinemas);
				}
				break;
			case 1001:
				if (! isHidden()) AndroidUtil.ShowLoadingDialog(activity, "正在获取地区信息", false);
				re_lay.setVisibility(View.GONE);
				refresh.setVisibility(View.GONE);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Adds an ActivityFragment to the activity container when the city's activities have result
	 * "0" and a non-empty list.
	 */
	public void refeshActivities() {
		if (getActivity() == null || getActivity().isFinishing()) return;
		
		CinemaActivities result = Global.sharedGlobal(getActivity()).getCinemaActivities(SharedPreferencesService.getLocal(getActivity()));
		
		if (result != null && "0".equals(result.getResult()) && ! AndroidUtil.isEmpty(result.getActivityList())) {
			
			fragment = new ActivityFragment();
			FragmentManager manager = getChildFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			ft.add(R.id.cinemaFragmentActivity, fragment, "ActivityFragment");
			// Allows the commit even after the host's state has been saved, at the cost of losing
			// it on restore.
			ft.commitAllowingStateLoss();
		}
	}
	
	@SuppressLint("Recycle")
	public void removeActivities() {
		// Only the fragment stored by the latest refeshActivities call is removed.
		if (fragment != null) {
			FragmentManager manager = getChildFragmentManager();
			FragmentTransaction ft = manager.beginTransaction();
			ft.remove(fragment);
			ft.commitAllowingStateLoss();
		}
	}
	
	/**
	 * The parameter shadows the field of the same name; the child listener below captures this
	 * parameter, so clicks index into whichever list was shown last.
	 */
	private void initListView(final List<ClassificationCinema> listClassificationCinemas) {
		if (getActivity() == null || getActivity().isFinishing()) return;
		
		if (adapter == null) {
			adapter = new CinemaListExAdapter(listClassificationCinemas, getActivity());
			
			cinemaFragmentEv.setVisibility(View.VISIBLE);
			cinemaFragmentEv.setAdapter(adapter);
			
			// Groups are expanded only on first binding; later data swaps keep the current
			// expansion.
			expandAll();
			
		} else {
			adapter.setClassificationCinema(listClassificationCinemas);
			adapter.notifyDataSetChanged();
		}
		
		// Set again on each call so the listener refers to the list now displayed.
		cinemaFragmentEv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				List<Cinema> listCinema = listClassificationCinemas.get(groupPosition).getListCinema();
				loadCinemaConfig(childPosition,listCinema);
				AndroidUtil.hideSoftInputMethod(activity);
				// Returning false leaves the click unconsumed for the list's default handling.
				return false;
			}
		});
		
	}
	
	private void expandAll() {
		// Expands every group the adapter currently holds.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			cinemaFragmentEv.expandGroup(i);
		}
	}

	/**
	 * Loads config for cinemas[position]; the callback shows a loading dialog first and dismisses
	 * it on completion or cancel.
	 */
	private void loadCinemaConfig(final int position, final List<Cinema> cinemas) {
		Global.sharedGlobal(getActivity()).loadCinemaConfig(cinemas.get(position), new ServiceCallback() {

			@Override
			public void onPrevious() {
				AndroidUtil.ShowLoadingDialog(activity, "正在获取影院列表信息", false);
			}

			@Override
			public void onComplete(Object result) {
				AndroidUtil.cancellLoadingDialog();
				
				CinemaConfig cinemaConfig = (CinemaConfig) result;
				
				// Only a non-null config whose result equals "0" counts as success; anything else
				// shows the error toast and stays here.
				if (cinemaConfig == null || cinemaConfig.getResult() == null || ! cinemaConfig.getResult().equals("0")) {
					AndroidUtil.showToast(activity, "获取影院列表信息出错，请重试！");
					return;
				}
				
				skipToFilmShow(cinemas.get(position));
				
			}

			@Override
			public void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				AndroidUtil.showToast(activity, "获取影院列表信息出错，请重试！");
			}
			
		});
	}
	
	private void skipToFilmShow(Cinema cinema) {
		Intent intent = new Intent();
		intent.putExtra("cinema", cinema);
		intent.setClass(getActivity(), SelectFilmShowActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void onClick(View view) {
		// The city picker opens with a slide-in animation; the new city is picked up on the next
		// onResume.
		if (view == locationBt) {
			Intent intent = new Intent(activity, SelectCityActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.translate_in_from_bottom, R.anim.alpha_hide_half_second);
		}else if (view == refresh){
			if (cinemaExHelper == null) {
				cinemaExHelper = CinemaExHelper.getInstance();
			}
			
			// Retry reloads the city of the last request, not the stored one, so it does not wait
			// for a city change.
			cinemaExHelper.getCinemaByLocation(currentCity, handler, getActivity());
		}
		// Every click on a registered view, including the root, hides the keyboard.
		AndroidUtil.hideSoftInputMethod(activity);
	}
	
	
	@Override  
	public void onPause() {  
	    super.onPause();  
	    // Uses the same page name as onPageStart in onResume so the analytics start and end calls
	    // pair up.
	    MobclickAgent.onPageEnd("ActivityFragment");
	}  
	
}
