/*
 * Shows a list of still-image URLs in a Gallery, one ImageView per item, sized from the
 * film_detail_stgimgs dimensions. getView reuses a view through the StillViewHolder stored in its
 * tag and resets it to the default poster. For a non-empty URL it then has Picasso load the image
 * resized to the same dimensions, with placeholder and error drawables.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.quanonix.ticket.R;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilmStillsAdapter extends BaseAdapter {
    private List<String> urls;
    private Map<Integer, ImageView> imageViews = new HashMap<Integer, ImageView>();
    private Activity activity;
    private int width;
    private int height;

    public FilmStillsAdapter(Activity activity, List<String> urls) {
        this.activity = activity;
        this.urls = urls;
        // getDimension returns pixels as a float, and the cast truncates, so 120.75px becomes 120.
        width = (int)activity.getResources().getDimension(R.dimen.film_detail_stgimgs_width);
        height = (int)activity.getResources().getDimension(R.dimen.film_detail_stgimgs_height);
    }

    /**
     * Only swaps the list; notifyDataSetChanged has to be called for the gallery to redraw with
     * it.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // urls must be non-null here; an empty list gives zero items.
        return urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StillViewHolder holder;
        if (convertView == null) {
            convertView = new ImageView(this.activity);

            // Sizes come from dimension resources already converted to pixels.
            convertView.setLayoutParams(new Gallery.LayoutParams(width, height));
            holder = new StillViewHolder(convertView);

            convertView.setTag(holder);
        }else{
            holder = (StillViewHolder) convertView.getTag();
        }

        ((ImageView)holder.view).setImageResource(R.mipmap.poster_default);

        if(!AppUtil.getInstance().isEmpty2(urls.get(position))){
            Picasso.with( activity).load(urls.get(position))
                    .placeholder(R.mipmap.poster_default)
                    .error(R.mipmap.poster_error)
                    .resizeDimen(R.dimen.film_detail_stgimgs_width, R.dimen.film_detail_stgimgs_height)
                    .into(((ImageView)holder.view));
        }
        ((ImageView)holder.view).setScaleType(ImageView.ScaleType.FIT_XY);

        return holder.view;
    }

    static class StillViewHolder{
        View view;
        StillViewHolder(View view){
            this.view = view;
        }
    }
}
