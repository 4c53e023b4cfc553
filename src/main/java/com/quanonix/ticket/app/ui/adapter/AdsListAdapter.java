/*
 * Pages through ad images, one ImageView per AdVo, and loads each image URL through the app's
 * ImageLoader. Pages the pager removes are kept in recycledViews and reused before any new view is
 * inflated. No more image views exist than the pager has held at once.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AdsListAdapter extends PagerAdapter {
	List<ImageView> recycledViews = new ArrayList();
	List<AdVo> ads;
	LayoutInflater inflater;

	public AdsListAdapter(List<AdVo> ads, LayoutInflater inflater) {
		this.ads = ads;
		this.inflater = inflater;
	}

	public int getCount() {
		return this.ads.size();
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imgView;
		if (this.recycledViews.isEmpty()) {
			imgView = (ImageView) this.inflater.inflate(R.layout.full_screen_image_view, (ViewGroup) null);
		} else {
			// Takes the oldest recycled view; the load below points it at this position's image.
			imgView = this.recycledViews.remove(0);
		}

		ImageLoader.getInstance().getLoader().load(((AdVo) this.ads.get(position)).getImg()).into(imgView);
		container.addView(imgView);
		return imgView;
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		ImageView view = (ImageView) object;
		container.removeView(view);
		this.recycledViews.add(view);
	}
}
