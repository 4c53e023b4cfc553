/*
 * Supplies a horizontal gallery of film posters from a list of film view models, one fixed-size
 * cell per film with an optional activity marker. getView reuses recycled cells through a holder
 * stored in the view's tag and loads each poster through the image loader. The loader uses a
 * default poster drawable, kept in a shared drawable cache, both as placeholder and on error.
 * setSelectedPosition redraws only when the index changes; setFilms swaps the list without
 * notifying, so callers must request a refresh themselves.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilmVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DrawableCache;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.List;

public class FilmShowGalleryAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<CinemaFilmVo> films;

    private Activity activity;

    /**
     * Starts at 0 as an int default, so the first film counts as selected before any call to
     * setSelectedPosition.
     */
    private int selectedPosition;

    public FilmShowGalleryAdapter(Activity activity, List<CinemaFilmVo> films) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.films = films;
    }

    /**
     * Skipping notifyDataSetChanged for an unchanged index avoids rebinding every visible cell
     * when the same position is reported again.
     */
    public void setSelectedPosition(int position) {
        if (this.selectedPosition != position) {
            this.selectedPosition = position;
            this.notifyDataSetChanged();
        }
    }

    public void setFilms(List<CinemaFilmVo> films) {
        this.films = films;
    }

    @Override
    public int getCount() {
        return films != null ? films.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Mirrors getCount, which reports 0 for a null list.
        return films != null ? films.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup container) {
        ViewHolder vh;
        if (null == convertView) {
            // Each cell is fixed at 76 by 108 dp, converted to pixels by the app helper for the
            // current activity.
            Gallery.LayoutParams lp = new Gallery.LayoutParams(AppUtil.getInstance().dpToPx
                    (76, activity), AppUtil.getInstance().dpToPx(108, activity));
            convertView = this.inflater.inflate(R.layout.gallery_item_film_show, null);
            convertView.setLayoutParams(lp);
            vh = new ViewHolder(convertView);
            // The holder is kept in the tag so a recycled view takes the else branch and skips the
            // id lookups.
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The cache key is the resource id written as a decimal string; the drawable is read from
        // resources only on a miss and then stored, so later cells reuse the cached object.
        Drawable defaultDrawable = (Drawable) DrawableCache.from(activity).get(String.valueOf(R.mipmap.poster_default));

        if (null == defaultDrawable) {
            defaultDrawable = this.activity.getResources().getDrawable(R.mipmap.poster_default);

            DrawableCache.from(activity).put(String.valueOf(R.mipmap.poster_default), defaultDrawable);
        }

        if (this.selectedPosition == position) {
            ImageLoader.getInstance().builder().load(this.films.get(position).getPoster())
                    .placeholder(defaultDrawable).error(defaultDrawable).into(vh.filmGalleryItemImage);
        } else {
            ImageLoader.getInstance().builder().load(this.films.get(position).getPoster())
                    .placeholder(defaultDrawable).error(defaultDrawable).into(vh.filmGalleryItemImage);
        }

        // INVISIBLE rather than GONE keeps the marker's space, so a cell lays out the same with or
        // without an activity, and a recycled cell never keeps an earlier film's marker.
        if (this.films.get(position).isHasActivity()) {
            vh.layoutActivityTag.setVisibility(View.VISIBLE);
        } else {
            vh.layoutActivityTag.setVisibility(View.INVISIBLE);
        }
        vh.filmGalleryItemImage.setScaleType(ImageView.ScaleType.FIT_XY);

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.film_gallery_item_image)
        ImageView filmGalleryItemImage;
        @Bind(R.id.layout_activity_tag)
        RelativeLayout layoutActivityTag;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
