/*
 * Shows a paged carousel of cinema activities that turns itself every five seconds and can be
 * removed with its close button. After the view is created, the views are found, the listeners are
 * wired, and the activities for the stored local value are read from Global. When that list is
 * non-empty, the adapter is built and a Timer starts. The timer thread sends a message to the
 * main-thread handler, which moves the ViewPager one page forward and wraps to the first page.
 * onPause cancels the timer, and onResume restarts it only once an adapter exists.
 */
package com.quanonix.ticket.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.adapter.ActivityPageAdapter;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.model.CinemaActivities;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.Timer;
import java.util.TimerTask;

public class ActivityFragment extends BaseFragment implements View.OnClickListener{
	private View view;
	
	private ViewPager viewPager;
	private Button close;
	
	private ActivityPageAdapter adapter;
	
	private CinemaActivities activities;
	
	private Timer timer ;
	/**
	 * Milliseconds for both the first delay and the repeat period.
	 */
	private final long duration = 5000;
	/**
	 * Page the handler last moved to. With 3 pages it goes 1, then 2; next, 3 is not below the
	 * count, so it resets to 0.
	 */
	private int currentItem = 0;
	
	/**
	 * Runs on the main thread, so the timer thread reaches the ViewPager only through this
	 * handler. The index wraps to 0 once it passes the adapter's page count.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(viewPager != null){
				if(++currentItem < adapter.getCount()){
					viewPager.setCurrentItem(currentItem,true);
				}else{
					currentItem = 0;
					viewPager.setCurrentItem(currentItem,true);
				}
			}
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_activity,
				null);
		return view;
	}

	@Override
	public void onViewCreated(View view,Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		initView(view);
		initListener();
		initData();
	}
	
	@Override
	public void onResume() {
		// adapter is set only when activities were found, so a fragment with no data never starts
		// a timer.
		if(adapter != null){
			initTimer();
		}
		super.onResume();
		MobclickAgent.onPageStart("ActivityFragment");
	}
	
	@Override
	public void onPause() {
		if(timer != null){
			timer.cancel();
			timer = null;
		}
		super.onPause();
		MobclickAgent.onPageEnd("ActivityFragment");
	}
	
	private void initView(View view){
		viewPager = (ViewPager) view.findViewById(R.id.fa_viewpage);
		close = (Button) view.findViewById(R.id.fa_close);
	}
	
	private void initListener(){
		viewPager.setOnClickListener(this);
		close.setOnClickListener(this);
	}
	
	private void initData(){
		CinemaActivities result = null;
		// The Global lookup needs a live Activity; if it is detached or finishing, result stays
		// null and no pages are shown.
		if(getActivity() != null && !getActivity().isFinishing()){
			result = Global.sharedGlobal(getActivity()).getCinemaActivities(SharedPreferencesService.getLocal(getActivity()));
		}
		// A null or empty list leaves activities and adapter null, so no timer runs and onClick
		// ignores every click.
		if(result != null && !AndroidUtil.isEmpty(result.getActivityList())){
			activities = result;
			adapter = new ActivityPageAdapter(getActivity(), result.getActivityList());
			viewPager.setAdapter(adapter);
			initTimer();
		}
	}
	
	private void initTimer(){
		// stop a running timer so only one keeps paging
		if(timer != null){
			timer.cancel();
		}
		// A cancelled Timer can't take new tasks, so a fresh one is made on each call.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				if(viewPager != null){
					// The ViewPager may be touched only on the main thread, so the timer thread
					// just posts a message to the handler.
					handler.sendMessage(new Message());
				}
			}
		}, duration,duration);
	}

	@Override
	public void onClick(View v) {
		// Clicks do nothing until activities are loaded.
		if(activities == null){
			return;
		}
		if(v == close){
			FragmentManager fm = getParentFragment().getChildFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.remove(this);
			// This form commits even after the fragment state was saved, at the cost of the
			// removal possibly being lost on restore.
			ft.commitAllowingStateLoss();
		}
	}
	
}
