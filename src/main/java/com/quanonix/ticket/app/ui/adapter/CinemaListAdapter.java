/*
 * Supplies a list view with one row per CinemaVo, treating a null list as empty. getView reuses a
 * recycled row through the ViewHolder stored in its tag, or else inflates a new one, then fills
 * every view from the item at that position. Each view is explicitly shown or hidden on every
 * call, so a recycled row never keeps state from its previous item. setItems swaps only the list
 * reference, so the caller has to notify the adapter before the list redraws.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class CinemaListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<CinemaVo> items;

    public CinemaListAdapter(Activity activity, List<CinemaVo> items) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
    }

    /**
     * Stores the new list without notifying the adapter, so visible rows keep old data until
     * notifyDataSetChanged is called elsewhere.
     */
    public void setItems(List<CinemaVo> items) {
        this.items = items;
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
        // Ids are plain positions, so they shift whenever the list is reordered or replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Inflating with a null parent leaves the row without layout params. Full-width,
        // content-height AbsListView params are therefore set before the row is returned.
        if (convertView == null) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView = inflater.inflate(R.layout.listitem_cinema, null);
            holder = new ViewHolder(convertView);
            convertView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Unlike the text fields below, the favourite icon, good flag and refund flag depend only
        // on booleans on the item.
        if (items.get(position).isFavorite()) {
            holder.icFavourate.setVisibility(View.VISIBLE);
        } else {
            holder.icFavourate.setVisibility(View.GONE);
        }

        // The name view is a TitleMarkView. It is set to type 0 and given the name together with
        // the version tag, so both appear in one title.
        if (!AppUtil.getInstance().isEmpty2(items.get(position).getName())) {
            holder.tvCinemaNameVersion.setVisibility(View.VISIBLE);
            holder.tvCinemaNameVersion.setType(0);
            holder.tvCinemaNameVersion.setTitle(items.get(position).getName(), items.get(position).getVersionTag());
        } else {
            // INVISIBLE instead of GONE keeps the name's space reserved, so the row height does
            // not change when the name is empty. The address below follows the same rule.
            holder.tvCinemaNameVersion.setVisibility(View.INVISIBLE);
        }

        if (!AppUtil.getInstance().isEmpty2(items.get(position).getAddress())) {
            holder.tvCinemaAddress.setVisibility(View.VISIBLE);
            holder.tvCinemaAddress.setText(items.get(position).getAddress());
        } else {
            holder.tvCinemaAddress.setVisibility(View.INVISIBLE);
        }

        // The activity tag and distance use GONE, so the row collapses around them when their text
        // is empty.
        if (!AppUtil.getInstance().isEmpty2(items.get(position).getActivityTag())) {
            holder.tvActivityTag.setVisibility(View.VISIBLE);
            holder.tvActivityTag.setText(items.get(position).getActivityTag());
        } else {
            holder.tvActivityTag.setVisibility(View.GONE);
        }

        if (!AppUtil.getInstance().isEmpty2(items.get(position).getDistance())) {
            holder.tvCinemaDistance.setVisibility(View.VISIBLE);
            holder.tvCinemaDistance.setText(items.get(position).getDistance());
        } else {
            holder.tvCinemaDistance.setVisibility(View.GONE);
        }

        // Visibility is reset in both branches because the holder may come from a row whose item
        // had a different flag.
        if (items.get(position).isGoodable()) {
            holder.tvGoodFlag.setVisibility(View.VISIBLE);
        } else {
            holder.tvGoodFlag.setVisibility(View.GONE);
        }

        if (items.get(position).isRefundable()) {
            holder.tvRefundFlag.setVisibility(View.VISIBLE);
        } else {
            holder.tvRefundFlag.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Holds the row views that getView fills. layoutCinemaInfo and layoutDistance are bound but
     * getView does not change them.
     */
    static class ViewHolder {

        @Bind(R.id.tv_cinema_name_version)
        TitleMarkView tvCinemaNameVersion;
        @Bind(R.id.tv_cinema_address)
        TextView tvCinemaAddress;
        @Bind(R.id.tv_good_flag)
        TextView tvGoodFlag;
        @Bind(R.id.tv_refund_flag)
        TextView tvRefundFlag;
        @Bind(R.id.tv_activity_tag)
        TextView tvActivityTag;
        @Bind(R.id.layout_cinema_info)
        LinearLayout layoutCinemaInfo;
        @Bind(R.id.tv_cinema_distance)
        TextView tvCinemaDistance;
        @Bind(R.id.layout_distance)
        LinearLayout layoutDistance;
        @Bind(R.id.ic_favourate)
        IconfontTextView icFavourate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
