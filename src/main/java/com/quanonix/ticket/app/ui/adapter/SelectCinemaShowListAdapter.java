/*
 * Renders one list row per CinemaVo. getView reuses a row and its holder through the view tag,
 * fills the optional district header and the cinema's name, address and distance, then rebuilds
 * the nested show cells from the cinema's schedule list. Each show cell gets a fresh
 * ScheduleViewHolder that remembers its cinema and show, while a row holder only remembers a
 * position that getView rewrites on each call. Both holders reach the listeners through their
 * adapter reference, and a null listener makes the matching tap do nothing. setCinemaList only
 * swaps the list, so the caller must ask the list view to refresh.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.order.PriceFormatter;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.callback.OnEventListener;
import com.quanonix.ticket.app.ui.callback.OnIndexChangeListener;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.util.DateUtils;

import java.util.List;

/**
 * The cinemas showing one film on the chosen date, each with a district header where a district
 * starts and its nearest shows. A tap on a cinema reports its index to indexListener; a tap on a
 * show reports (cinema, show) to eventListener.
 */
public class SelectCinemaShowListAdapter extends BaseAdapter {
    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * The caller's list is stored as given and read directly, so changes to it appear after the
     * next refresh.
     */
    private List<CinemaVo> cinemas;
    /**
     * Read on each cinema tap rather than cached in the holders; when null, taps on a cinema are
     * ignored.
     */
    final OnIndexChangeListener indexListener;
    /**
     * Read on each show tap; when null, show taps are ignored.
     */
    final OnEventListener eventListener;

    public SelectCinemaShowListAdapter(Activity activity, List<CinemaVo> cinemas,
                                       OnIndexChangeListener indexListener, OnEventListener eventListener) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.cinemas = cinemas;
        this.indexListener = indexListener;
        this.eventListener = eventListener;
    }

    /**
     * Replaces the list without notifying the list view, so call notifyDataSetChanged afterwards
     * for the rows to be redrawn.
     */
    public void setCinemaList(List<CinemaVo> cinemas) {
        this.cinemas = cinemas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return cinemas != null ? cinemas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is null; a position out of range still throws from
        // List.get.
        return cinemas != null ? cinemas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a place in the list, not a cinema.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the list view has none to recycle. The holder is stored
        // as the tag so later calls skip the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_select_cinema_show, parent, false);
            holder = new ViewHolder(convertView, this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Must be refreshed on every call because a recycled row may have shown another cinema;
        // onClickCinemaItemBtn reports this value.
        holder.position = position;
        // Reads cinemas directly, relying on getCount having reported a non-zero size, which only
        // happens for a non-null list.
        CinemaVo vo = cinemas.get(position);

        // Each row either shows or hides the header. Without the GONE branch, a recycled row would
        // keep the header it had for an earlier cinema.
        if (vo.showDistrict) {
            holder.layoutCatalog.setVisibility(View.VISIBLE);
            // A district that isEmpty2 judges empty is shown as the no_district string rather than
            // as a blank header.
            holder.tvCatalog.setText(AppUtil.getInstance().isEmpty2(vo.getDistrict())
                    ? activity.getString(R.string.no_district) : vo.getDistrict());
        } else {
            holder.layoutCatalog.setVisibility(View.GONE);
        }
        holder.tvCinemaNameVersion.setTitle(vo.getName(), vo.getVersionTag());
        holder.tvCinemaAddress.setText(vo.getAddress());
        holder.tvCinemaDistance.setText(vo.getDistance());

        // Old show cells are removed first because the container may come from a recycled row;
        // otherwise cells would pile up each time the row is reused.
        holder.layoutSchedules.removeAllViews();
        List<ScheduleVo> schedules = vo.getScheduleVoList();
        // A null schedule list leaves the row with no show cells, the same as an empty one.
        if (schedules != null) {
            for (ScheduleVo schedule : schedules) {
                // Inflated with the container as parent for its layout params but not attached;
                // addView attaches it only after it has been filled.
                View cell = inflater.inflate(R.layout.listitem_cinema_schedule, holder.layoutSchedules, false);
                // Nothing keeps this holder except the click listeners bound to the cell's views,
                // which is enough for taps to reach it with this cinema and this show.
                bindSchedule(new ScheduleViewHolder(cell, this, vo, schedule), schedule);
                holder.layoutSchedules.addView(cell);
            }
        }
        return convertView;
    }

    private void bindSchedule(ScheduleViewHolder holder, ScheduleVo schedule) {
        // The "more" entry wraps no show; it opens the cinema's full list of the day.
        if (schedule.isMoreSchedule()) {
            holder.tvScheduleBeginTime.setText(R.string.select_cinema_more_schedules);
            // Language and price are blanked so the cell shows only the label, even where a reused
            // layout would otherwise carry text.
            holder.tvScheduleLanguage.setText("");
            holder.tvSchedulePrice.setText("");
            return;
        }
        // Begin time is the show's time value formatted by DateUtils.formatTimeMillis.
        holder.tvScheduleBeginTime.setText(DateUtils.formatTimeMillis(schedule.getShowTime()));
        // Shows the language alone when the version is empty, otherwise language, a space and
        // version; a language "EN" with a version "3D" gives "EN 3D".
        holder.tvScheduleLanguage.setText(AppUtil.getInstance().isEmpty2(schedule.getFilmVersion())
                ? schedule.getFilmLang() : schedule.getFilmLang() + " " + schedule.getFilmVersion());
        // The display price goes through PriceFormatter.formatFenString and is prefixed with the
        // money string resource.
        holder.tvSchedulePrice.setText(activity.getString(R.string.money)
                + PriceFormatter.getInstance().formatFenString(schedule.getDisplayPrice()));
    }

    /**
     * Holder for a cinema row, created once per inflated row and kept in the row's tag.
     */
    static class ViewHolder {
        @Bind(R.id.layout_catalog)
        LinearLayout layoutCatalog;
        @Bind(R.id.tv_catalog)
        TextView tvCatalog;
        @Bind(R.id.layout_cinema)
        LinearLayout layoutCinema;
        @Bind(R.id.tv_cinema_name_version)
        TitleMarkView tvCinemaNameVersion;
        @Bind(R.id.tv_cinema_address)
        TextView tvCinemaAddress;
        @Bind(R.id.layout_distance)
        LinearLayout layoutDistance;
        @Bind(R.id.tv_cinema_distance)
        TextView tvCinemaDistance;
        @Bind(R.id.layout_schedules)
        LinearLayout layoutSchedules;

        /**
         * Back reference used to reach indexListener when the cinema is tapped.
         */
        final SelectCinemaShowListAdapter adapter;
        /**
         * Index of the cinema this row currently shows, set by getView before the row is filled.
         */
        int position;

        ViewHolder(View view, SelectCinemaShowListAdapter adapter) {
            this.adapter = adapter;
            // ButterKnife fills the @Bind fields and attaches the @OnClick handlers here, so this
            // must run before getView touches any field.
            ButterKnife.bind(this, view);
        }

        /**
         * The district header takes the tap so it doesn't open the cinema below it.
         */
        @OnClick(R.id.layout_catalog)
        public void onClickCatalog(View view) {
        }

        /**
         * Taps on the cinema block and on its distance block both report the row's current
         * position.
         */
        @OnClick({R.id.layout_cinema, R.id.layout_distance})
        public void onClickCinemaItemBtn(View view) {
            if (adapter.indexListener != null) {
                adapter.indexListener.onIndexChanged(position);
            }
        }
    }

    /**
     * Holder for one show cell, built fresh for every show on every getView and never reused.
     */
    static class ScheduleViewHolder {
        @Bind(R.id.layout_schedule_content)
        LinearLayout layoutScheduleContent;
        @Bind(R.id.tv_schedule_begin_time)
        TextView tvScheduleBeginTime;
        @Bind(R.id.tv_schedule_language)
        TextView tvScheduleLanguage;
        @Bind(R.id.tv_schedule_price)
        TextView tvSchedulePrice;

        final SelectCinemaShowListAdapter adapter;
        /**
         * Cinema and show are fixed at construction, so a tap always reports the pair the cell was
         * filled with.
         */
        final CinemaVo cinema;
        final ScheduleVo schedule;

        ScheduleViewHolder(View view, SelectCinemaShowListAdapter adapter, CinemaVo cinema, ScheduleVo schedule) {
            this.adapter = adapter;
            this.cinema = cinema;
            this.schedule = schedule;
            ButterKnife.bind(this, view);
        }

        /**
         * Taps on the cell body and on the price both report the same (cinema, show) pair.
         */
        @OnClick({R.id.layout_schedule_content, R.id.tv_schedule_price})
        public void onClickBtnBuyTicket(View view) {
            if (adapter.eventListener != null) {
                adapter.eventListener.onEvent(cinema, schedule);
            }
        }
    }
}
