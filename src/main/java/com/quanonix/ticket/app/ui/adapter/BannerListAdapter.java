/*
 * Pages through banner images with Picasso, showing the banner_default placeholder until each URL
 * loads. One ImageView per banner is built up front and kept. setBanners rebuilds those views, and
 * each page adds and removes the same view for its position.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.BannerVo;

import java.util.ArrayList;
import java.util.List;

public class BannerListAdapter extends PagerAdapter {
	private List<BannerVo> banners = null;
	private List<View> imageViews = new ArrayList();
	private Activity activity;

	public BannerListAdapter(Activity activity, List<BannerVo> banners) {
		this.activity = activity;
		this.banners = banners;
		this.createImageViews();
	}

	private void createImageViews() {
		// Clearing first keeps imageViews the same length as banners, so one position indexes both
		// lists alike.
		this.imageViews.clear();

		for (int i = 0; i < this.banners.size(); ++i) {
			ImageView imageView = new ImageView(this.activity);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			this.imageViews.add(imageView);
		}

	}

	public int getCount() {
		return this.banners == null ? 0 : this.banners.size();
	}

	public void setBanners(List<BannerVo> banners) {
		this.banners = banners;
		this.createImageViews();
	}

	public Object instantiateItem(ViewGroup container, int position) {
		// This works only because destroyItem removes the view before the pager asks for it again,
		// since a view may have only one parent.
		container.addView(this.imageViews.get(position));
		Picasso.with(this.activity).load(this.banners.get(position).getImgUrl()).placeholder(R.mipmap.banner_default).into((ImageView) this.imageViews.get(position));
		return this.imageViews.get(position);
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
