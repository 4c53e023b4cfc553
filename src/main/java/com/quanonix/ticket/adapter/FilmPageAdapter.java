/*
 * Shows a list of films as full-size poster pages in a ViewPager. Each page's touch listener
 * compares where a gesture starts and ends to tell swipes from taps. A tap records an analytics
 * click event and opens the film detail screen with the film and the stored type. Pages are built
 * in instantiateItem and removed in destroyItem, and isViewFromObject matches them because each
 * page's key object is its own ImageView. Saving state, restoring state and the update callbacks
 * do nothing.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.quanonix.ticket.ImageType;
import com.quanonix.ticket.activity.FilmDetailActivity;
import com.quanonix.ticket.model.Film;
import com.quanonix.ticket.umeng.analytics.AnalyticParamValue;
import com.quanonix.ticket.util.AsyncImageLoader;
import com.quanonix.ticket.wanhua.R;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class FilmPageAdapter extends PagerAdapter{
	
	private Activity activity;
	private List<Film> listData;
	/**
	 * Passed unchanged as the "type" extra of the detail Intent on every tap.
	 */
	private int filmType;//跳转到详情需要传的参数
	
	public FilmPageAdapter(Activity activity, List<Film> listFilm, int filmType) {
		this.activity = activity;
		this.listData = listFilm;
		this.filmType = filmType;
	}
	

	@Override
	public int getCount() {
		// Reads the caller's list directly on each call, so a caller that changes the list must
		// call notifyDataSetChanged on this adapter.
		return listData.size();
	}

	@Override
	public Object instantiateItem(View container, final int position) {
		ImageView imageView=new ImageView(activity);
		
		// The image comes from the film's picture links at the 480x800 mobile type, with
		// image_default3 passed as the fallback drawable.
		AsyncImageLoader.loadImageByLinks(activity, listData.get(position).getPictureLinks(),imageView, ImageType.mobile_FP_480x800, R.drawable.image_default3);
		// -1 is MATCH_PARENT for both width and height, and FIT_XY stretches the poster to fill
		// the page without keeping its aspect ratio.
		imageView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);  
		((ViewPager)container).addView(imageView);
		imageView.setOnTouchListener(new View.OnTouchListener() {
			// These hold the ACTION_DOWN coordinates until the matching ACTION_UP of the same
			// gesture arrives.
			float x1=0;
			float x2=0;
			float y1=0;
			float y2=0;
	
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction()==MotionEvent.ACTION_DOWN) {
					x1=event.getX();
					y1=event.getY();
				}
				if (event.getAction()==MotionEvent.ACTION_UP) {
					x2=event.getX();
					y2=event.getY();
		            // 上滑
		            if (y1 - y2 > 50) {
		                Log.i("FilmPageAdapter", "向上滑");
		            } else if (y2 - y1 > 50) {
		                // 下滑
		                Log.i("FilmPageAdapter", "向下滑");
		            } else {
		            	// 左滑
		                if (x1 - x2 > 50) {
		                    Log.i("FilmPageAdapter", "向左滑");

		                } else if (x2 - x1 > 50) {
		                    // 右滑
		                    Log.i("FilmPageAdapter", "向右滑");
		                } else {
		                	//点击
		                	Intent intent = new Intent(activity, FilmDetailActivity.class);
		         			//友盟埋点
		         			String filmname = "未知";
		         			// The analytics name falls back to "未知" when the film is null or its
		         			// name is null or empty.
		         			if (listData.get(position) != null) {
		         				if (listData.get(position).getName() != null && !listData.get(position).getName().equals("")) {
		         					filmname = listData.get(position).getName();
		         				}
		         			}
		         			// The film name goes under the click_watchedfilm key and is sent as a
		         			// "click" event.
		         			HashMap<String, String> map_ekv = new HashMap<String, String>();
		         			map_ekv.put(AnalyticParamValue.click_watchedfilm, filmname);
		         			MobclickAgent.onEvent(activity, "click", map_ekv);
		         			
		         			// The cast requires Film to implement Serializable; otherwise a
		         			// ClassCastException is thrown at tap time.
		         			intent.putExtra("film", (Serializable)listData.get(position));
		         			intent.putExtra("type", filmType);
		         			activity.startActivity(intent);
		                }
		            }
				}
				// Returning true for ACTION_DOWN is what makes this view receive the later
				// ACTION_UP, and it keeps the tap from reaching other handlers.
				return true;
			}
		});
		return imageView;
		
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public void finishUpdate(View view) {
		
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the page view itself.
		return view==object;
	}

	@Override
	public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
		
	}

	@Override
	public Parcelable saveState() {
		// Returning null means there is no adapter state to save.
		return null;
	}


	@Override
	public void startUpdate(View view) {
		
	}

}
