/*
 * Pager adapter that shows one image per URL, loaded with Picasso over a default placeholder. With
 * three or more URLs it reports Integer.MAX_VALUE pages and maps every position onto an image with
 * a modulo. Removed pages go into a recycle cache keyed by image index, which BannerView shares
 * across adapters, and obtainView takes them back out before inflating a new view. getItemPosition
 * returns POSITION_NONE, so every data change rebuilds all pages.
 */
package com.quanonix.ticket.common.widget.banner;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.quanonix.ticket.R;

import java.util.ArrayList;

public class SimpleAdapter extends PagerAdapter {
    private ArrayList<String> imageUrls;
    private SparseArray<View> recycledViews;
    BannerView.BannerPageListener itemClickListener;

    public void setUrls(ArrayList<String> urls) {
        imageUrls = urls;
        // Notifies the pager so it asks for the count and the pages again.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(BannerView.BannerPageListener listener) {
        this.itemClickListener = listener;
    }

    public SimpleAdapter(SparseArray<View> recycledViews) {
        this.recycledViews = recycledViews;
    }

    public int getUrlCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public int getCount() {
        if (imageUrls == null) {
            return 0;
        }
        // 少于3张时按实际数量显示, 否则循环显示
        if (imageUrls.size() < 3) {
            return imageUrls.size();
        }
        // Effectively endless pages let the banner loop in both directions; positions are wrapped
        // by the modulo in instantiateItem and destroyItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Position 7 with 3 URLs maps to index 1, matching the index that instantiateItem used for
        // this view.
        position = imageUrls != null && imageUrls.size() > 0
            ? (position % imageUrls.size())
            : position;
        // One view is kept per image index; storing another view for the same index replaces the
        // earlier one.
        recycledViews.put(position, (View) object);

        // removeParent
        ViewGroup parent = ((ViewGroup) ((View) object).getParent());
        // The view is detached from any parent so it can later be added to the container without
        // already having one.
        if (parent != null) {
            parent.removeView((View) object);
        }
        container.removeView((View) object);
    }

    private View obtainView(ViewGroup parent, int position) {
        if (recycledViews.get(position) != null) {
            View ret = recycledViews.get(position);
            // Removed from the cache so the same view is never handed to two pages at once.
            recycledViews.remove(position);
            return ret;
        }

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflated without a parent; instantiateItem adds it to the container itself.
        return inflater.inflate(R.layout.banner_image, null);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        position = imageUrls != null && imageUrls.size() > 0
            ? (position % imageUrls.size())
            : position;
        View view = obtainView(container, position);
        ImageView imageView = (ImageView) view;
        // Resets a reused view to the placeholder, so it does not show a previous image while the
        // new one loads.
        imageView.setImageResource(R.drawable.banner_default);
        Picasso.with(container.getContext())
            .load(imageUrls.get(position))
            .placeholder(R.drawable.banner_default)
            .into(imageView);
        // A new listener on every bind makes a reused view report its current image index.
        view.setOnClickListener(new ItemClickListener(this, position));
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
