/*
 * Turns a list of films into grid cells, each poster one third of the screen width less 56dp and a
 * fixed 132dp high, both computed once in the constructor. getView reuses a ViewHolder kept in the
 * cell's tag, loads the poster with a cached default image, shows an activity badge when the film
 * has activity tags, and then shows the rating for rated films that are not coming, the show date
 * for coming ones, or neither.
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
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DrawableCache;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.List;

/**
 * 电影表格视图适配器
 */

public class FilmNineGridAdapter extends BaseAdapter {

    private Activity           activity;
    private LayoutInflater     inflater;
    private List<FilmSimpleVo> films;
    /**
     * Computed once in the constructor, so a later change in screen width does not resize posters.
     */
    private int itemWidth;
    private int itemHeight;


    public FilmNineGridAdapter(Activity activity, List<FilmSimpleVo> films) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.films = films;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Integer division drops any remainder; if the screen is 1080px wide and dpToPx gives 168
        // for 56dp, each item is (1080 - 168) / 3 = 304px.
        itemWidth = (displayMetrics.widthPixels - AppUtil.getInstance().dpToPx(56, activity)) / 3;
        itemHeight = AppUtil.getInstance().dpToPx(132, activity);
    }

    public void setFilms(List<FilmSimpleVo> films) {
        this.films = films;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero cells.
        return (null != films) ? films.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (null != films ? films.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a film when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout attributes are not applied here.
            convertView = inflater.inflate(R.layout.grid_item_film_list, null);
            mViewHolder = new ViewHolder(convertView);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        FilmSimpleVo film = films.get(position);

        // Uses the grid's own default poster, cached under its resource id written as a string and
        // loaded only on a cache miss.
        Drawable d = (Drawable) DrawableCache.of(activity).get(String.valueOf(R.mipmap.poster_default_grid));
        if (d == null) {
            d = activity.getResources().getDrawable(R.mipmap.poster_default_grid);
            DrawableCache.of(activity).put(String.valueOf(R.mipmap.poster_default_grid), d);
        }


        // Loads at the pixel size computed in the constructor so every cell requests the same
        // bitmap size.
        ImageLoader.getInstance().builder().load(film.getPoster())
                .placeholder(d).error(d).centerCrop()
                .size(itemWidth,itemHeight)
                .into(mViewHolder.filmGridItemImage);


        // These params assume the image sits in a RelativeLayout; they fill the width and fix the
        // height to itemHeight.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                itemHeight);

        mViewHolder.filmGridItemImage.setLayoutParams(layoutParams);
        // FIT_XY stretches whatever drawable is shown to fill the view's bounds.
        mViewHolder.filmGridItemImage.setScaleType(ImageView.ScaleType.FIT_XY);

        // INVISIBLE keeps the badge's space when a film has no activity tags.
        if (!AppUtil.getInstance().isEmpty2(film.getActivityTags())) {
            mViewHolder.layoutActivityTag.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.layoutActivityTag.setVisibility(View.INVISIBLE);
        }

        mViewHolder.tvFilmName.setText(film.getFilmName());


        boolean isShow = film.isComing();

        // Rated, non-coming films show the rating; the rating layout is set visible here so one
        // hidden earlier on a recycled item is shown again.
        if (!AppUtil.getInstance().isEmpty2(film.getRating()) && !isShow) {
            mViewHolder.layoutShowDate.setVisibility(View.GONE);
            mViewHolder.layoutRating.setVisibility(View.VISIBLE);

            // Text that is not a number falls back to zero stars while the raw text still appears
            // beside the bar.
            try {
                mViewHolder.rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float
                        .parseFloat(film
                                .getRating())));
            } catch (NumberFormatException e) {
                mViewHolder.rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float
                        .parseFloat
                                ("0")));
            }
            mViewHolder.tvRating.setText(film.getRating());


        } else if (isShow) {
            mViewHolder.layoutRating.setVisibility(View.GONE);

            // A show date of -1 or less, or one isEmpty2 reports empty, hides the date layout.
            if (!AppUtil.getInstance().isEmpty2(films.get(position).getShowDate())
                    && films.get(position).getShowDate() > -1) {
                mViewHolder.layoutShowDate.setVisibility(View.VISIBLE);
                String showTimeFormat = activity.getText(R.string.coming_show_time).toString();

                String dateFormat = com.quanonix.ticket.common.util.DateUtils.formatMillis
                        (String.valueOf(film.getShowDate()), "yyyy-MM-dd");
                mViewHolder.tvShowDate.setText(String.format(showTimeFormat, dateFormat));
            } else {
                mViewHolder.layoutShowDate.setVisibility(View.GONE);
            }

        } else {
            // INVISIBLE keeps the rating's space so cells stay aligned when a film has neither
            // rating nor show date.
            mViewHolder.layoutShowDate.setVisibility(View.GONE);
            mViewHolder.layoutRating.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.film_grid_item_image)
        ImageView     filmGridItemImage;
        @Bind(R.id.layout_activity_tag)
        RelativeLayout layoutActivityTag;
        @Bind(R.id.tv_film_name)
        TextView       tvFilmName;
        @Bind(R.id.layout_film_name)
        LinearLayout   layoutFilmName;
        @Bind(R.id.rb_film_rating)
        RatingBar      rbFilmRating;
        @Bind(R.id.tv_rating)
        TextView       tvRating;
        @Bind(R.id.layout_rating)
        LinearLayout   layoutRating;
        @Bind(R.id.tv_show_date)
        TextView       tvShowDate;
        @Bind(R.id.layout_show_date)
        LinearLayout   layoutShowDate;

        /**
         * Binds every annotated field at once; a layout missing one of these ids makes the bind
         * fail.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }

    }


}
