/*
 * Pages through guide screens. Each screen is a layout resource id in guideImageIds, inflated
 * fresh at full size on every instantiation and added to or removed from the ViewPager passed in.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AppGuideAdapter extends PagerAdapter {
	private int[] guideImageIds;
	private Activity activity;
	private LayoutInflater inflater;

	public AppGuideAdapter(int[] guideImageIds, Activity activity) {
		this.guideImageIds = guideImageIds;
		this.activity = activity;
		this.inflater = LayoutInflater.from(this.activity);
	}

	public int getCount() {
		return this.guideImageIds.length;
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Uses the View-based pager callbacks and casts the container to ViewPager; the page view
	 * itself is the key that isViewFromObject compares.
	 */
	public Object instantiateItem(View view, int position) {
		View mView = this.inflater.inflate(this.guideImageIds[position], (ViewGroup) null);
		mView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		((ViewPager) view).addView(mView);
		return mView;
	}

	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) object);
	}
}
