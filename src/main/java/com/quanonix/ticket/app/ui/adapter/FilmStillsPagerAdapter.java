/*
 * Backs a view pager of film stills, one custom image view per URL. The views are built up front
 * by buildViews, in the constructor and again whenever setImageUrls replaces the list, so views
 * and URLs stay index-aligned. instantiateItem attaches the view for a position and starts its
 * image load. destroyItem detaches it but leaves it in the list for later reuse.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quanonix.ticket.app.ui.widget.SmartImageView;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class FilmStillsPagerAdapter extends PagerAdapter {

    private Activity activity;

    private List<String> imageUrls = null;

    private List<View> views = new ArrayList<View>();

    public FilmStillsPagerAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.imageUrls = imageUrls;
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        buildViews();
    }

    private void buildViews() {
        // Clearing first keeps the view list exactly as long as the URL list after each rebuild.
        views.clear();
        for (int i = 0; i < this.imageUrls.size(); i++) {
            SmartImageView imageView = new SmartImageView(activity);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setRatio(1f);
            views.add(imageView);
        }
    }

    @Override
    public int getCount() {
        // Guards a null list here, though buildViews reads the list's size directly and so needs
        // it non-null when the constructor or setImageUrls runs.
        return this.imageUrls == null ? 0 : this.imageUrls.size() ;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        buildViews();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));

        // The load is started each time a page is instantiated, including a view that was shown,
        // destroyed and attached again.
        ImageLoader.getInstance().builder().load(this.imageUrls.get(position)).into((ImageView) views.get(position));

        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
            Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // Pages are matched by identity because instantiateItem returns the very view it added to
        // the container.
        return v == o;
    }
}
