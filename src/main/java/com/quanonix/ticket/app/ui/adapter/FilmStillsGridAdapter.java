/*
 * Feeds a three-column grid of film stills from a list of image URLs. Every cell's size is derived
 * from the screen width, once, in the constructor. getView recycles cells through a tagged holder
 * and loads each URL center-cropped to exactly that size. The cached default poster drawable
 * serves as placeholder and on error.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.util.DrawableCache;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.List;

public class FilmStillsGridAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private Activity activity;

    private List<String> imageUrls;

    private int itemWidth;

    private int itemHeight;

    public FilmStillsGridAdapter(Activity activity, List<String> imageUrls) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.imageUrls = imageUrls;
        DisplayMetrics dm = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example for a 1080-pixel-wide display: (1080 - 20) / 3 = 353 wide, then 353 * 4 / 3 =
        // 470 tall with integer division, a 3:4 portrait cell.
        this.itemWidth = (dm.widthPixels - 20) / 3;
        this.itemHeight = this.itemWidth * 4 / 3;
    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the URL; a caller needing the URL has to read it from
        // the list it passed in.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder vh;
        if (null == convertView) {
            convertView = this.inflater.inflate(R.layout.grid_item_film_still, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Same cache key and lazy fill as the gallery adapter: the poster resource id as a string,
        // looked up first and created from resources only when absent.
        Drawable preDrawable = (Drawable) DrawableCache.from(activity).get(String.valueOf(R.mipmap.poster_default));

        if (null == preDrawable) {
            preDrawable = this.activity.getResources().getDrawable(R.mipmap.poster_default);

            DrawableCache.from(activity).put(String.valueOf(R.mipmap.poster_default), preDrawable);
        }

        ImageLoader.getInstance().builder().load(this.imageUrls.get(position)).placeholder
                (preDrawable).error(preDrawable).centerCrop().size(this.itemWidth, this.itemHeight)
                .into(vh.filmGridItemImage);

        // Layout params are applied on every bind, new or recycled, so the image view always
        // matches the size the loader was asked to produce.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(this.itemWidth,
                this.itemHeight);
        vh.filmGridItemImage.setLayoutParams(lp);
        vh.filmGridItemImage.setScaleType(ImageView.ScaleType.FIT_XY);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.film_grid_item_image)
        ImageView filmGridItemImage;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
