/*
 * Turns a list of films into list rows, reusing inflated rows through a ViewHolder kept in each
 * row's tag. For each position getView loads the poster, then picks one of three layouts: coming
 * films (show date, actors, optional presale button), films whose filmType is "filmTypeHot"
 * (comment, rating, buy or presale button), or any other film with most details hidden.
 * bindActivities then fills up to two activity slots. Because rows are recycled, the branches set
 * the visibility of the views they use instead of relying on the previous row's state. A buy tap
 * reaches the OnCountChangeListener with the position stored during the last getView.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.callback.OnCountChangeListener;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DrawableCache;
import com.quanonix.ticket.common.util.ImageLoader;

import java.util.List;

public class FilmListAdapter extends BaseAdapter {

    /**
     * Used for resources, text styles and as the key object for the drawable cache.
     */
    private Activity              activity;
    private LayoutInflater        inflater;
    private List<FilmSimpleVo>    films;
    /**
     * Attached to activity slots each time a row is bound, so rows bound before the setter is
     * called keep the old value until they are drawn again.
     */
    private View.OnClickListener activityClickListener;
    private OnCountChangeListener buyTicketCallback;

    public FilmListAdapter(Activity activity, List<FilmSimpleVo> films,
                           OnCountChangeListener callback) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        // The caller's list is kept by reference, so changes to it show up in later getView calls.
        this.films = films;
        this.buyTicketCallback = callback;
    }

    public void setActivityClickListener(View.OnClickListener activityClickListener) {
        this.activityClickListener = activityClickListener;
    }

    /**
     * Only swaps the reference; the caller must still notify the list view of the change for rows
     * to be redrawn.
     */
    public void setFilms(List<FilmSimpleVo> films) {
        this.films = films;
    }

    @Override
    public int getCount() {
        // A null list is treated as zero rows.
        return (null != films) ? films.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // An index outside the list still throws from the list's get.
        return (null != films ? films.get(i) : null);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not follow a film when the list changes order.
        return i;
    }

    /**
     * Directors are always hidden here; actors are shown when present, otherwise made INVISIBLE so
     * the row keeps its height.
     */
    void bindActor(ViewHolder holder, FilmSimpleVo film) {
        holder.tvDirectors.setVisibility(View.GONE);
        if (!AppUtil.getInstance().isEmpty2(film.getActors())) {
            holder.tvActor.setVisibility(View.VISIBLE);
            holder.tvActor.setText(film.getActors());
        } else {
            holder.tvActor.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Needed because inflating with a null parent does not apply the root's layout
            // attributes.
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(AbsListView.LayoutParams
                    .MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            convertView = inflater.inflate(R.layout.listitem_film, null);
            convertView.setLayoutParams(param);
            // Binding happens once per inflated row; recycled rows reuse the holder found in the
            // tag.
            holder = new ViewHolder(convertView, buyTicketCallback);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FilmSimpleVo film = films.get(position);
        // Must be updated on every bind because a recycled holder may now show a different
        // position, and the buy click reports this value.
        holder.setPosition(position);

        // The default poster is cached under its resource id written as a string; on a miss it is
        // loaded once and stored so later rows skip the resource load.
        Drawable d = (Drawable) DrawableCache.of(activity).get(String.valueOf(R.mipmap.poster_default));
        if (d == null) {
            d = activity.getResources().getDrawable(R.mipmap.poster_default);
            DrawableCache.of(activity).put(String.valueOf(R.mipmap.poster_default), d);
        }


        // The same default image covers both loading and failure, and the target size comes from
        // dimension resources.
        ImageLoader.getInstance().builder().load(film.getPoster())
                .placeholder(d).error(d)
                .sizeRes(R.dimen.poster_defautl_width, R.dimen.poster_defautl_height)
                .centerCrop().into(holder.ivFilm);

        if (!AppUtil.getInstance().isEmpty2(film.getFilmName())) {
            holder.tvFilmNameVersion.setVisibility(View.VISIBLE);
            holder.tvFilmNameVersion.setType(1);
            holder.tvFilmNameVersion.setTitle(film.getFilmName(), film.getVersionTag());
        } else {
            // A recycled row hidden here is set visible again by the other branch for later
            // films with names.
            holder.tvFilmNameVersion.setVisibility(View.INVISIBLE);
        }

        if (film.isComing()) {
            holder.tvShowDate.setVisibility(View.VISIBLE);
            holder.tvDirectors.setVisibility(View.VISIBLE);
            holder.tvActor.setVisibility(View.VISIBLE);
            holder.layoutRating.setVisibility(View.GONE);
            holder.tvComment.setVisibility(View.GONE);
            holder.tvActivityFlag.setVisibility(View.GONE);

            // Runs after the visibility block above, so tvDirectors ends GONE and tvActor depends
            // on whether actors are present.
            bindActor(holder, film);

            // Show date is a number used as the string passed to formatMillis; negative
            // values mean no date and hide the text.
            if (!AppUtil.getInstance().isEmpty2(film.getShowDate()) && film.getShowDate() > -1) {
                // The coming_show_time string is a format receiving the date as yyyy-MM-dd.
                String showTimeFormat = activity.getText(R.string.coming_show_time).toString();
                String dateFormat = com.quanonix.ticket.common.util.DateUtils.formatMillis
                        (String.valueOf(film.getShowDate()), "yyyy-MM-dd");
                holder.tvShowDate.setText(String.format(showTimeFormat, dateFormat));
            } else {
                holder.tvShowDate.setVisibility(View.INVISIBLE);
            }
            if (film.isPreSell()) {
                // The layout and text are both made visible because the hot branch can leave
                // tvBuyTicket GONE on a recycled row.
                holder.layoutBuyTicket.setVisibility(View.VISIBLE);
                holder.tvBuyTicket.setVisibility(View.VISIBLE);
                holder.tvBuyTicket.setText(activity.getResources().getString(R.string
                        .pre_sell));
                holder.tvBuyTicket.setTextAppearance(activity, R.style
                        .pre_buy_button_text_style);
                holder.tvBuyTicket.setBackgroundResource(R.drawable
                        .bg_pre_buy_selector);
            } else
                holder.layoutBuyTicket.setVisibility(View.INVISIBLE);


        } else if ("filmTypeHot".equals(film.filmType)) {
            // Reached only for films that are not coming and whose filmType equals "filmTypeHot";
            // with the literal first, a null filmType just fails the test.
            holder.tvShowDate.setVisibility(View.GONE);
            holder.tvActor.setVisibility(View.GONE);
            holder.tvDirectors.setVisibility(View.GONE);
            holder.layoutRating.setVisibility(View.VISIBLE);
            holder.layoutBuyTicket.setVisibility(View.VISIBLE);
            holder.tvBuyTicket.setVisibility(View.VISIBLE);
            holder.tvComment.setVisibility(View.VISIBLE);
            holder.tvActivityFlag.setVisibility(View.VISIBLE);

            // tvActor was set GONE just above; bindActor shows it again when actors are present.
            bindActor(holder, film);
            if (!AppUtil.getInstance().isEmpty2(film.getComment())) {
                holder.tvComment.setText(film.getComment());
            } else {
                // An empty comment hides the text but keeps its space.
                holder.tvComment.setVisibility(View.INVISIBLE);
            }
            holder.tvActivityFlag.setVisibility(View.GONE);

            if (!AppUtil.getInstance().isEmpty2(film.getRating())) {
                // A rating such as "8.5" is parsed to 8.5f before conversion to stars; text that
                // is not a number falls back to zero stars while the raw text is still shown
                // beside the bar.
                try {
                    holder.rbFilmRating.setRating(
                            AppUtil.getInstance().ratingToStars(Float.parseFloat(film
                                    .getRating())));
                } catch (NumberFormatException e) {
                    holder.rbFilmRating.setRating(AppUtil.getInstance().ratingToStars(Float
                            .parseFloat("0")));
                }
                holder.tvRating.setText(film.getRating());
            } else {
                holder.layoutRating.setVisibility(View.INVISIBLE);
            }
            // isHot wins over isPreSell; the buy text, style and background are all reset because
            // a recycled row may carry the presale look.
            if (film.isHot()) {
                holder.tvBuyTicket.setTextAppearance(activity, R.style
                        .buy_button_text_style);
                holder.tvBuyTicket.setBackgroundResource(R.drawable.btn_default_selector);
                holder.tvBuyTicket.setText(activity.getResources().getString(R.string
                        .buy_ticket));
            } else if (film.isPreSell()) {
                holder.tvBuyTicket.setText(activity.getResources().getString(R.string
                        .pre_sell));
                holder.tvBuyTicket.setTextAppearance(activity, R.style
                        .pre_buy_button_text_style);
                holder.tvBuyTicket.setBackgroundResource(R.drawable
                        .bg_pre_buy_selector);
            } else {
                // Only the text view is hidden; its enclosing layout was made visible earlier in
                // this branch.
                holder.tvBuyTicket.setVisibility(View.GONE);
            }

        } else {
            // Other film types hide every detail; the buy layout is INVISIBLE so its space stays.
            holder.tvShowDate.setVisibility(View.GONE);
            holder.layoutRating.setVisibility(View.GONE);
            holder.layoutBuyTicket.setVisibility(View.INVISIBLE);
            holder.tvActor.setVisibility(View.GONE);
            holder.tvDirectors.setVisibility(View.GONE);
            holder.tvComment.setVisibility(View.GONE);
            holder.tvActivityFlag.setVisibility(View.GONE);
        }

        // Runs for every branch, so activity slots are reset on recycled rows whatever the film
        // type.
        bindActivities(holder, film);

        return convertView;
    }

    /**
     * Both slots are hidden first so a recycled row never keeps an earlier film's activities. With
     * one activity only slot one shows; with three, slots one and two show items 0 and 1 and the
     * third is not shown; a null or empty list leaves both hidden.
     */
    void bindActivities(ViewHolder holder, FilmSimpleVo film) {
        holder.activity1Line.setVisibility(View.GONE);
        holder.activity1Layout.setVisibility(View.GONE);
        holder.activity2Line.setVisibility(View.GONE);
        holder.activity2Layout.setVisibility(View.GONE);
        List<ActivitySimpleVo> activities = film.getActivities();
        if (activities != null && activities.size() > 0) {
            ActivitySimpleVo a1 = activities.get(0);
            holder.activity1Line.setVisibility(View.VISIBLE);
            holder.activity1Layout.setVisibility(View.VISIBLE);
            // The activity object is stored as the tag so the single shared listener can tell
            // which activity was tapped.
            holder.activity1Layout.setTag(a1);
            holder.activity1Layout.setOnClickListener(activityClickListener);
            holder.activity1Mark.setMark1(a1.getShortActivityTag());
            holder.activity1Mark.setMark2(a1.getShortDescription());
            holder.activity1Name.setText(a1.getActivityName());

            if (activities.size() > 1) {
                ActivitySimpleVo a2 = activities.get(1);
                holder.activity2Line.setVisibility(View.VISIBLE);
                holder.activity2Layout.setVisibility(View.VISIBLE);
                holder.activity2Layout.setTag(a2);
                holder.activity2Layout.setOnClickListener(activityClickListener);
                holder.activity2Mark.setMark1(a2.getShortActivityTag());
                holder.activity2Mark.setMark2(a2.getShortDescription());
                holder.activity2Name.setText(a2.getActivityName());
            }
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so every id must exist in the row
     * layout.
     */
    static class ViewHolder {
        @Bind(R.id.tv_film_name_version)
        TitleMarkView tvFilmNameVersion;
        @Bind(R.id.iv_film)
        ImageView     ivFilm;
        @Bind(R.id.tv_comment)
        TextView      tvComment;
        @Bind(R.id.tv_activity_flag)
        TextView      tvActivityFlag;
        @Bind(R.id.tv_show_date)
        TextView      tvShowDate;
        @Bind(R.id.rb_film_rating)
        RatingBar     rbFilmRating;
        @Bind(R.id.tv_rating)
        TextView      tvRating;
        @Bind(R.id.layout_rating)
        LinearLayout  layoutRating;
        @Bind(R.id.layout_film_info)
        LinearLayout  layoutFilmInfo;
        @Bind(R.id.tv_buy_ticket)
        TextView      tvBuyTicket;
        @Bind(R.id.layout_buy_ticket)
        LinearLayout  layoutBuyTicket;
        @Bind(R.id.tv_actor)
        TextView      tvActor;
        @Bind(R.id.tv_directors)
        TextView      tvDirectors;

        @Bind(R.id.v_line_activity_1)
        View     activity1Line;
        @Bind(R.id.ll_activity_1)
        View     activity1Layout;
        @Bind(R.id.mv_activity_1)
        MarkView activity1Mark;
        @Bind(R.id.tv_activity_1)
        TextView activity1Name;

        @Bind(R.id.v_line_activity_2)
        View     activity2Line;
        @Bind(R.id.ll_activity_2)
        View     activity2Layout;
        @Bind(R.id.mv_activity_2)
        MarkView activity2Mark;
        @Bind(R.id.tv_activity_2)
        TextView activity2Name;


        /**
         * The row this holder currently shows, refreshed by getView before each bind.
         */
        private int                  position;
        private OnCountChangeListener callback;

        ViewHolder(View convertView, OnCountChangeListener callback) {
            this.callback = callback;
            ButterKnife.bind(this, convertView);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Reports the stored position, not the view, to the callback given to the adapter.
         */
        @OnClick(R.id.layout_buy_ticket)
        public void onClickBtnBuyTicket(View view) {
            callback.onCountChanged(getPosition());
        }
    }

}
