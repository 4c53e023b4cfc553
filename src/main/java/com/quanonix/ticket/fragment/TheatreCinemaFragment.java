/*
 * Shows the cinemas of the user's current city and opens the film listing of the chosen one.
 * onResume compares the city stored in SharedPreferencesService with currentCity, and when they
 * differ getCinemaByLocation loads cinemas on an AsyncTaskEx and initListView binds them. Tapping
 * a cinema first loads its configuration through Global and starts SelectFilmShowActivity only on
 * result "0". The public refeshActivities and removeActivities add or remove an ActivityFragment
 * in the activity area, and the refresh row retries the load.
 */
package com.quanonix.ticket.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.activity.SelectFilmShowActivity;
import com.quanonix.ticket.adapter.CinemaListAdapter;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.listener.ServiceCallback;
import com.quanonix.ticket.model.Cinema;
import com.quanonix.ticket.model.CinemaActivities;
import com.quanonix.ticket.model.CinemaConfig;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.service.CinemaService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

public class TheatreCinemaFragment extends Fragment implements View.OnClickListener {
	
	private View view;
	private ListView cinemaFragmentLv;
	private List<Cinema> cinemaList = null;   
	private LinearLayout  cinemaFragmentActivity;
	private LinearLayout refresh;
	/**
	 * Set in onActivityCreated, which runs before onResume, so the loading dialogs that use this
	 * field have a host when the first load starts.
	 */
	private FragmentActivity activity;
	/**
	 * Null until the first onResume; it holds the city last loaded, so resuming with the same city
	 * sends no new request.
	 */
	private String currentCity;
	private View loadingView;
	private ActivityFragment fragment;


	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getFragmentManager().saveFragmentInstanceState(this);
		activity=getActivity();
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view = inflater.inflate(R.layout.fragment_theatre_cinema, container,false);
		loadingView = view.findViewById(R.id.loadingLay);
		cinemaFragmentLv = (ListView) view.findViewById(R.id.cinemaFragmentLv);
		cinemaFragmentActivity = (LinearLayout) view.findViewById(R.id.cinemaFragmentActivity);
		cinemaFragmentActivity.setOnClickListener(this);
		refresh  = (LinearLayout) view.findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		return view;  
	}
	
	@Override
	public void onResume() {
		String curWhere = SharedPreferencesService.getLocal(getActivity());
		// Example: currentCity is "A" and the user picks "B" on another screen; on return "A"
		// differs from "B", so the list reloads, and a later resume with "B" does nothing.
		if ((currentCity == null) || (!currentCity.equals(curWhere))) {
			currentCity = curWhere;
			getCinemaByLocation(currentCity);
		}
		
		super.onResume();
		MobclickAgent.onPageStart("TheatreCinemaFragment");

	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		
	}
	
	public void refeshActivities(){
		
		if(getActivity()!=null&&!getActivity().isFinishing()){
			
			CinemaActivities  result = Global.sharedGlobal(getActivity()).getCinemaActivities(SharedPreferencesService.getLocal(getActivity()));
	
			// The fragment is added only when Global's cached activities for the city have result
			// "0" and a non-empty list. Each such call adds a new ActivityFragment, and the field
			// keeps only the latest one.
			if(result!=null&&"0".equals(result.getResult())&&!AndroidUtil.isEmpty(result.getActivityList())){
					fragment= new ActivityFragment();
					FragmentManager  manager = getChildFragmentManager();
					FragmentTransaction ft = manager.beginTransaction();
					ft.add(R.id.cinemaFragmentActivity,fragment,"ActivityFragment");
					// commitAllowingStateLoss lets the add go through even after the host has
					// saved its state, but the change may be lost on restore.
					ft.commitAllowingStateLoss();
					
				}
			
		}
		
	}
	
	@SuppressLint("Recycle")
	public void removeActivities(){ 
			// Removes only the fragment held in the field; nothing happens if refeshActivities
			// never added one.
			if(fragment!=null){
				FragmentManager  manager = getChildFragmentManager();
				FragmentTransaction ft = manager.beginTransaction();
				ft.remove(fragment);
				ft.commitAllowingStateLoss();
			}
	}
	
	private void getCinemaByLocation(final String cinemaLocation) {
		new AsyncTaskEx<Void, Void, List<Cinema>>(getActivity(),false) {
			@Override
			protected List<Cinema> doInBackground(Void... params) throws Exception{
				return CinemaService.qrySearchSimpleCinema(cinemaLocation);
			}

			@Override
			protected void onPreExecute() {
				AndroidUtil.ShowLoadingDialog(activity, "正在加载...", false);
			}

			@Override
			protected void onCancelled(Exception e) {
				AndroidUtil.cancellLoadingDialog();
				// A failed load hides the list and shows the refresh row, whose click retries with
				// currentCity.
				refresh.setVisibility(View.VISIBLE);
				cinemaFragmentLv.setVisibility(View.GONE);
				super.onCancelled(e);
			}

			@Override
			protected void onPostExecute(List<Cinema> listCinema) {
				AndroidUtil.cancellLoadingDialog();
				refresh.setVisibility(View.GONE);
				// Example: two returned cinemas replace cinemaList and are bound to the list; zero
				// cinemas clear the adapter and bring back the refresh row, and cinemaList keeps
				// its previous value.
				if (!listCinema.isEmpty()) {
					cinemaList = listCinema;
					initListView();
				} else {
					AndroidUtil.showToast(getActivity(), "无影院数据");
					refresh.setVisibility(View.VISIBLE);
					cinemaFragmentLv.setAdapter(null);
				}
			}
		}.execute();
	}

	private void initListView() {
		if (getActivity()!=null&&!getActivity().isFinishing()) {
			CinemaListAdapter adapter = new CinemaListAdapter(getActivity(), cinemaList);
			cinemaFragmentLv.setVisibility(View.VISIBLE);
			cinemaFragmentLv.setAdapter(adapter);
			cinemaFragmentLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int position, long id) {
					
					// position is final so the callback can still use it. The cinema opens only
					// when its CinemaConfig is non-null with result "0"; every other outcome shows
					// the same error toast.
					Global.sharedGlobal(getActivity()).loadCinemaConfig(cinemaList.get(position), new ServiceCallback() {
	
						@Override
						public void onPrevious() {
							AndroidUtil.ShowLoadingDialog(activity, "正在加载...", false);
						}
	
						@Override
						public void onComplete(Object result) {
							AndroidUtil.cancellLoadingDialog();
							CinemaConfig cinemaConfig = (CinemaConfig) result;
							if (cinemaConfig != null && cinemaConfig.getResult() != null&& cinemaConfig.getResult().equals("0")) {
								skipToFilmShow(position);
							} else {
								AndroidUtil.showToast(activity, "获取影院配置出错，请重试！");
							}
						}
	
						@Override
						public void onCancelled(Exception e) {
							AndroidUtil.cancellLoadingDialog();
							AndroidUtil.showToast(activity, "获取影院配置出错，请重试！");
						}
					});
				}
			});
		}
	}

	private void skipToFilmShow(int pos) {
		Intent intent = new Intent();
		// cinemaList is read again here, so it must still hold the list whose row was tapped.
		intent.putExtra("cinema", cinemaList.get(pos));
		intent.setClass(getActivity(), SelectFilmShowActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		
		if(v==refresh){
			getCinemaByLocation(currentCity);
		}
		
	}
	
	@Override
	public void onPause() {
		 
		super.onPause();
		MobclickAgent.onPageEnd("TheatreCinemaFragment");

	}
}
