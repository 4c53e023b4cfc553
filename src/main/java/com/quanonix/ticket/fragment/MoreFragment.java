/*
 * Builds the "more" settings tab. onCreateView inflates the layout and binds the header and row
 * views, onViewCreated registers this fragment as the one click listener, and onClick either opens
 * another activity or starts one of two AsyncTaskEx jobs. One job deletes a folder on external
 * storage after a confirmation dialog. The other fetches version data through UpdateMethod and
 * then refreshes the update row via UpdateUi. Two flags are shared along these paths:
 * bFirstCheckVersion decides whether a new view starts an automatic check, and firstCheckVersion
 * keeps that automatic check quiet, while onResume redraws the film-mode icon from
 * SharedPreferencesService.
 */
package com.quanonix.ticket.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.activity.ActivitiesListActivity;
import com.quanonix.ticket.activity.AppGuideActivity;
import com.quanonix.ticket.activity.AppVersionInfoAcitivity;
import com.quanonix.ticket.activity.BuyHelperActivity;
import com.quanonix.ticket.activity.FilmModeActivity;
import com.quanonix.ticket.activity.OffLineOrdersActivity;
import com.quanonix.ticket.common.Global;
import com.quanonix.ticket.listener.NormalDialogCallback;
import com.quanonix.ticket.model.PhoneVersionNew;
import com.quanonix.ticket.persistence.SharedPreferencesService;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.util.AsyncTaskEx;
import com.quanonix.ticket.util.FileUtil;
import com.quanonix.ticket.util.UpdateMethod;
import com.quanonix.ticket.wanhua.R;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
	
	private View view;
	private View root;
	private Activity activity;
	/**
	 * Stays true until UpdateUi runs after a check with result code "0", and while true each
	 * onCreateView starts another version check. A failed or non-"0" first check is therefore
	 * retried when the view is rebuilt, and that retry shows the dialog and toasts because
	 * firstCheckVersion is false by then.
	 */
	private boolean bFirstCheckVersion = true;
	private TextView headerNameTv;
	private Button back;
	private Button right;
	private LinearLayout buyHelper; 
	private LinearLayout userGuide; 
	private LinearLayout clearCache; 
	private LinearLayout versionInfo; 
	private LinearLayout softwareUpdate; 
	private LinearLayout offlineOrders; 
	private LinearLayout cinemaActivity;
	private LinearLayout filmmode;
	private TextView versionCode;
	private ImageView updateImageView;
	private ImageView filmmode_image;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		Log.d("mydebug", "MoreFragment onCreateView");
		view = inflater.inflate(R.layout.fragment_more, container,false);
		initView(view);
		
		// activity must be set before updateAppAction, which starts no task when this field is
		// null or finishing.
		activity = getActivity();
		if (bFirstCheckVersion)
		{
			updateAppAction();
			
		}
		
		return view;
	}	
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		
		// Listeners are attached only after onCreateView has looked up every field they use.
		initListener();
		
		super.onViewCreated(view, savedInstanceState);
		
	}
	
	private void initView( View view )
	{
		root=(View)view.findViewById(R.id.root);
		headerNameTv = (TextView)view.findViewById(R.id.headerName);
		back = (Button)view.findViewById(R.id.headerBack);
		right = (Button)view.findViewById(R.id.headerRight);
		headerNameTv.setText("更多");
		back.setVisibility(View.GONE);
		right.setVisibility(View.GONE);
		
		buyHelper = (LinearLayout)view.findViewById(R.id.fm_buy_helper_layout);
		userGuide = (LinearLayout)view.findViewById(R.id.fm_user_guide_layout);
		clearCache = (LinearLayout)view.findViewById(R.id.fm_clear_cache_layout);
		versionInfo = (LinearLayout)view.findViewById(R.id.fm_version_info_layout);
		softwareUpdate = (LinearLayout)view.findViewById(R.id.fm_software_update_layout);
		offlineOrders = (LinearLayout)view.findViewById(R.id.fm_offline_orders_layout);
		cinemaActivity  = (LinearLayout)view.findViewById(R.id.fm_cinema_activity_layout);
		
		versionCode = (TextView)view.findViewById(R.id.versionCode);
		updateImageView = (ImageView)view.findViewById(R.id.update_image);
		
		filmmode  =(LinearLayout)view.findViewById(R.id.fm_filmmode_layout);
		filmmode_image  =(ImageView)view.findViewById(R.id.fm_filmmode_image);
		
	}
	
	private void initListener()
	{
		// root is registered as well, but onClick has no branch for it, so clicks on the
		// background do nothing.
		root.setOnClickListener(this);
		buyHelper.setOnClickListener(this);
		userGuide.setOnClickListener(this);
		clearCache.setOnClickListener(this);
		versionInfo.setOnClickListener(this);
		softwareUpdate.setOnClickListener(this);
		offlineOrders.setOnClickListener(this);
		cinemaActivity.setOnClickListener(this);
		filmmode.setOnClickListener(this);
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(getActivity()!=null && !getActivity().isFinishing()){
			// Modes 0, 1 and 2 each pick a different icon; any other stored value leaves the icon
			// from the layout or from an earlier resume.
			int mode = SharedPreferencesService.getFilmMode(getActivity());
			if(mode == 0){
				filmmode_image.setImageResource(R.drawable.film_auto_show);
			}
			if(mode ==1){
				filmmode_image.setImageResource(R.drawable.film_viewpage_show);
			}
			if(mode == 2){
				filmmode_image.setImageResource(R.drawable.film_block_show);
			}
		}
		MobclickAgent.onPageStart("MoreFragment"); 
	}

	@Override
	public void onClick(View v) {
		
		// Views are matched by identity against the fields bound in initView; only the userGuide
		// and versionInfo branches check that activity is still alive before starting an activity.
		if (v == buyHelper)
		{
			Intent intent = new Intent();
			intent.setClass(activity, BuyHelperActivity.class);
			startActivity(intent);
		}		
		else if (v == userGuide)
		{ 
			if(activity==null || activity.isFinishing()){
				return;
			}
			Intent intent = new Intent();
			intent.setClass(activity, AppGuideActivity.class);
			startActivity(intent);
		}
		else if (v == clearCache)
		{
			showCleanAppCacheAction();
		}	
		else if (v == versionInfo)
		{
			if(activity==null || activity.isFinishing()){
				return;
			}
			Intent intent = new Intent();
			intent.setClass(activity, AppVersionInfoAcitivity.class);
			startActivity(intent);
		}
		else if (v == softwareUpdate)
		{
			// Once any earlier check has finished, firstCheckVersion is false, so this manual
			// check shows the loading dialog and the failure toasts.
			updateAppAction(); 
		}
		else if (v == offlineOrders)
		{
			Intent intent = new Intent();
			intent.setClass(activity, OffLineOrdersActivity.class);
			startActivity(intent);
		}
		else if(v == cinemaActivity){
			Intent intent = new Intent();
			intent.setClass(activity, ActivitiesListActivity.class);
			startActivity(intent);
		}else if(v== filmmode){
			Intent intent = new Intent();
			intent.setClass(activity, FilmModeActivity.class);
			startActivity(intent);
		}
		
		
	}
	
	private void showCleanAppCacheAction() {

		// The confirmation calls cleanAppCacheAction only from Positive; Negative leaves the files
		// in place.
		if(getActivity()!=null&&!getActivity().isFinishing()){
			AndroidUtil.showNormalDialog(getActivity(), "是否删除本地缓存，本地缓存有助于你更节省流量，更快速的体验", "是", "否", new NormalDialogCallback() {

				@Override
				public void Positive() {
					cleanAppCacheAction(); 
				}

				@Override
				public void Negative() {
					
				}
			});
		}
		
	}
	
	private void cleanAppCacheAction() {
		
		if(getActivity()!=null&&!getActivity().isFinishing()){
			new AsyncTaskEx<Void, Void , Void>(getActivity(), false){

				@Override
				protected Void doInBackground(Void... params) throws Exception {
					
				    // Everything under the FINIXX folder in the external storage root is deleted,
				    // not the app's own cache directories.
				    String path = Environment.getExternalStorageDirectory().toString() + "/FINIXX";
					FileUtil.deleteAllFile(path);
					 
					// The one-second pause keeps the loading dialog visible even when there is
					// little to delete.
					Thread.sleep(1000);
					
					return null;  
				}

				@Override
				protected void onPreExecute() {
					if(getActivity()!=null&&!getActivity().isFinishing()){
						AndroidUtil.ShowLoadingDialog(getActivity(), "清除缓存中..", false);
					}
				}

				@Override
				protected void onCancelled(Exception e) {
					// A failed run only closes the dialog; unlike onPostExecute, it shows no
					// toast.
					AndroidUtil.cancellLoadingDialog();
					super.onCancelled(e);
				}

				@Override
				protected void onPostExecute(Void result) {
					AndroidUtil.cancellLoadingDialog();
					AndroidUtil.showToast(activity, "删除成功");
				}
			}.execute();
		} 
	}
	

	// The automatic check on first show runs without loading dialog or failure toasts
	private boolean firstCheckVersion = true;
	/**
	 * Every call starts a new fetch, and nothing blocks a second tap while one is running. The
	 * first run to finish, whether it succeeds or fails, sets firstCheckVersion to false.
	 */
	private void updateAppAction() {
		if(activity!=null&&!activity.isFinishing()){
			new AsyncTaskEx<Void, Void , PhoneVersionNew>(activity, false){

				@Override
				protected PhoneVersionNew doInBackground(Void... params) throws Exception {
					return UpdateMethod.getPhoneVersionNew();
				}

				@Override
				protected void onPreExecute() {
					
					if((activity!=null&&!activity.isFinishing())){
						if(!firstCheckVersion){
							AndroidUtil.ShowLoadingDialog(getActivity(), "正在更新...", false);
						}
					}
				}

				@Override
				protected void onCancelled(Exception e) {
					AndroidUtil.cancellLoadingDialog();
					if(!firstCheckVersion){
						AndroidUtil.showToast(getActivity(), "获取更新信息失败请重新尝试");
					}
					firstCheckVersion = false;
					super.onCancelled(e);
				}

				@Override
				protected void onPostExecute(PhoneVersionNew result) {
					AndroidUtil.cancellLoadingDialog();
					// Only result code "0" goes on to checkVersionNew and UpdateUi; any other code
					// ends here with at most a toast.
					if (!"0".equals(result.getResult())) {
						if(!firstCheckVersion){
							AndroidUtil.showToast(activity, "暂无版本信息！");
						}
						firstCheckVersion = false;
						
					} else {
						UpdateMethod.checkVersionNew(activity, result, firstCheckVersion);
						// Cleared only after checkVersionNew, so the first successful check passes
						// true to it.
						firstCheckVersion = false;
						UpdateUi();
					} 
				}
			}.execute();
		} 
	}

	private void UpdateUi() {

		// The body runs once per fragment instance, so later checks, manual ones included, leave
		// the row as it is.
		if (bFirstCheckVersion) {
			bFirstCheckVersion = false;
			if(activity!=null&&!activity.isFinishing()){
				// When Global's update flag is set, the row shows "V" plus Global's version name
				// and the software_update icon; otherwise the version text is hidden and the check
				// icon is shown.
				if (Global.sharedGlobal(activity).getUpdateFlag()) {
					versionCode.setVisibility(View.VISIBLE);
					versionCode.setText("V"
							+ Global.sharedGlobal(activity).getVersionName());
					updateImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.software_update));
				} else {
					updateImageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.software_update_check));
					versionCode.setVisibility(View.GONE);
				}
			}
		}
	}
	
	@Override
	public void onPause() {
		 
		super.onPause();
		Log.d("mydebug", "MoreFragment onPause");
		MobclickAgent.onPageEnd("MoreFragment"); 
	}
	
	@Override
	public void onDestroy() {
		Log.d("mydebug", "MoreFragment onDestroy");
		super.onDestroy();
	}
	
	

}
