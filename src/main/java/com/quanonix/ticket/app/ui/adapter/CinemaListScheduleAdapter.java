/*
 * Feeds a Gallery with schedule rows built from ScheduleVo items. The constructor resolves the
 * money and up strings once, builds a 12 dp text-size span, and stores the listener and a
 * reference time for later use. getView reuses or inflates a row whose ViewHolder carries the
 * listener and is given the current position on every call. Unlike setItems in the plain list
 * adapters, setItems here notifies the view immediately.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.app.ui.callback.OnPageSelectedListener;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

public class CinemaListScheduleAdapter extends BaseAdapter {
    private Activity activity;

    private LayoutInflater inflater;

    private List<ScheduleVo> items;

    private OnPageSelectedListener actionListener;

    /**
     * A fixed text size created once in the constructor so it can be reused rather than rebuilt
     * per row.
     */
    private AbsoluteSizeSpan sizeSpan;

    private String moneyText;

    private String upText;

    private long referenceTime;

    public CinemaListScheduleAdapter(Activity activity, List<ScheduleVo> items,
                                     OnPageSelectedListener actionListener, long referenceTime) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.actionListener = actionListener;
        // The strings are read from resources once here rather than on each getView call.
        this.moneyText = this.activity.getResources().getString(R.string.money);
        this.upText = this.activity.getResources().getString(R.string.up);
        this.referenceTime = referenceTime;
       // dpToPx converts 12 dp to pixels for this activity's screen, so the span size follows the
       // display density.
       sizeSpan = new AbsoluteSizeSpan(AppUtil.getInstance().dpToPx(12, activity));
    }

    /**
     * Calls notifyDataSetChanged so the Gallery redraws as soon as the list is replaced.
     */
    public void setItems(List<ScheduleVo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // Rows use Gallery layout params sized to their content in both directions, because
            // the row is inflated without a parent and would otherwise have none.
            Gallery.LayoutParams params = new Gallery.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView = inflater.inflate(R.layout.listitem_cinema_schedule, null);
            holder = new ViewHolder(convertView, actionListener);
            convertView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The position is written on every call, including for recycled rows, so the holder always
        // refers to the item it currently shows.
        holder.setPosition(position);

        return convertView;
    }

    /**
     * Keeps the bound row views together with the listener and the position of the item the row
     * currently shows.
     */
    static class ViewHolder {

        @Bind(R.id.tv_schedule_language)
        TextView tvScheduleLanguage;
        @Bind(R.id.tv_schedule_begin_time)
        TextView tvScheduleBeginTime;
        @Bind(R.id.tv_schedule_price)
        TextView tvSchedulePrice;
        @Bind(R.id.layout_schedule_content)
        LinearLayout layoutScheduleContent;

        private int position;

        OnPageSelectedListener actionListener;

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * The listener is stored before binding so it is already set when the views are filled in.
         */
        ViewHolder(View view, OnPageSelectedListener actionListener) {
            this.actionListener = actionListener;
            ButterKnife.bind(this, view);
        }
    }
}
