/*
 * Runs a paged introduction: a ViewPager of guide layouts with a row of indicator dots, and a
 * start button that shows only on the last page. Page count defaults to 6 and can come from
 * SessionManager.appConfig, which can also set the start button's text color by color resource
 * name. Page swipes and dot taps both go through setCurPoint, which keeps mCurSel and the disabled
 * dot in step. The start button opens city selection or the main screen only when the launching
 * intent carried showType, and always finishes this screen.
 */
package com.quanonix.ticket.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.SessionManager;
import com.quanonix.ticket.adapter.AppGuideAdapter;
import com.quanonix.ticket.wanhua.R;

public class AppGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener{
		
	private ImageView[] mImageViews;
	private ViewPager viewPage;
	private int mViewCount;
	private int mCurSel;
	private int[] listId;
	private AppGuideAdapter adapter;
	private Button startBt;
	/**
	 * The showType extra; when null, pressing start just closes the guide without opening another
	 * screen.
	 */
	private String type = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_app_guide);
        init();
	}
	
	private void init(){
		type = this.getIntent().getStringExtra("showType");
		startBt = (Button) AppGuideActivity.this.findViewById(R.id.startNow);
		startBt.setOnClickListener(this);
		startBt.setVisibility(View.GONE);
		viewPage = (ViewPager)findViewById(R.id.ScrollLayout);
		int num = 6;
		if(SessionManager.appConfig!=null){
			if(SessionManager.appConfig.getGuidePageCount()!=null){
				// The configured count must be a decimal integer string, since it goes through
				// Integer.parseInt.
				num = Integer.parseInt(SessionManager.appConfig.getGuidePageCount());
			}
			if(SessionManager.appConfig.getStartBtTextColor()!=null&&!"".equals(SessionManager.appConfig.getStartBtTextColor())){
				// The configured text is a color resource name, resolved to an id in this package
				// and then to a color.
				startBt.setTextColor(getResources().getColor(getResources().getIdentifier(SessionManager.appConfig.getStartBtTextColor(), "color", getPackageName())));
			}
		}
		listId = new int[num];
		// Fallback used only if looking up this app's own package info fails.
		String packageName = "com.quanonix.ticket.generic";
		try {
			PackageInfo info = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			packageName = info.packageName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		for(int i=0;i<num;i++){
			// Layouts are found by name, guide_page_1 to guide_page_N; getIdentifier returns 0
			// when no layout has that name.
			int resID = getResources().getIdentifier("guide_page_"+(i+1), "layout", packageName);
			listId[i]=resID;
		}
		adapter = new AppGuideAdapter(listId,AppGuideActivity.this);
		viewPage.setAdapter(adapter);
		LinearLayout linearLayout = (LinearLayout) AppGuideActivity.this.findViewById(R.id.llayout);
		mViewCount = listId.length;
		Log.d("mydebug", "mViewCount:"+mViewCount);
		mImageViews = new ImageView[mViewCount];
		for(int i=0; i<mViewCount; i++){
			// Expects llayout to hold at least one child per page; the tag stores the page index
			// so onClick can read it back.
			mImageViews[i] = (ImageView) linearLayout.getChildAt(i);
			mImageViews[i].setEnabled(true);
			mImageViews[i].setOnClickListener(this);
			mImageViews[i].setTag(i);
		}
		int llayoutcount = linearLayout.getChildCount();
		// Hides the extra dots from the last child down, so 8 children and 6 pages hide children 7
		// and 6 (zero-based).
		for(int i=llayoutcount;i>mViewCount;i--){
			linearLayout.getChildAt(i-1).setVisibility(View.GONE);
		}
		mCurSel = 0;
		// A disabled dot marks the current page, and page 0 is current at start.
		mImageViews[mCurSel].setEnabled(false);
		viewPage.setOnPageChangeListener(this);
	}
	

	private void setCurPoint(int index)  {
		// Out-of-range and unchanged indexes return at once, so a dot tap followed by the
		// onPageSelected that setCurrentItem triggers does the work once.
		if (index < 0 || index > mViewCount - 1 || mCurSel == index) {
			return;
		}
		// On the last page every dot is hidden and the start button takes their place; any other
		// page restores the dots.
		if(index==mViewCount-1){
			for(int i=0;i<mViewCount;i++){
				mImageViews[i].setVisibility(View.GONE);
			}
			startBt.setVisibility(View.VISIBLE);
		}else{
			for(int i=0;i<mViewCount;i++){
				mImageViews[i].setVisibility(View.VISIBLE);
			}
			startBt.setVisibility(View.GONE);
		}
		// Re-enables the old dot before disabling the new one, so only one dot is disabled at a
		// time.
		mImageViews[mCurSel].setEnabled(true);
		mImageViews[index].setEnabled(false);
		mCurSel = index;
	}

	public void onClick(View v){
		if(v==startBt){
			if(type!=null){
				Intent intent = new Intent();
				// A config flag of "Y" sends the user to city selection with showType "first";
				// anything else, or no config, goes to the main screen.
				if(SessionManager.appConfig!=null&&"Y".equals(SessionManager.appConfig.getShowLocationSelectorFirstLaunch())){
					intent.putExtra("showType", "first");
					intent.setClass(AppGuideActivity.this, SelectCityActivity.class);
				}else{
					intent.setClass(AppGuideActivity.this, MainActivity.class);
				}
				startActivity(intent);
			}
			finish();
		}else{
			// Apart from startBt, only the dots have this listener, and each has an Integer tag
			// set in init.
			int pos = (Integer) v.getTag();
			setCurPoint(pos);
			viewPage.setCurrentItem(pos);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		setCurPoint(arg0);
	}
	
	public void onResume() {
	    super.onResume();
	    MobclickAgent.onPageStart("com.quanonix.ticket.activity.AppGuideActivity"); 
	    MobclickAgent.onResume(this);
	}
	
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("com.quanonix.ticket.activity.AppGuideActivity");
	    MobclickAgent.onPause(this);
	}

}
