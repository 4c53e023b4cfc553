/*
 * Supplies a list view with cinema rows that can begin with a district header. getView reuses or
 * inflates a row through the ViewHolder stored in its tag, then fills the name, address, tags,
 * flags and hall types from the item at that position. An item's showDistrict field chooses
 * between a catalog header and a plain divider, and the header text depends on whether the cinema
 * is a favourite. setItems only swaps the list reference and does not notify the list view.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.ui.widget.HallTypeView;
import com.quanonix.ticket.app.ui.widget.TitleMarkView;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class CinemaListWithDistrictAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<CinemaVo> items;

    public CinemaListWithDistrictAdapter(Activity activity, List<CinemaVo> items) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
    }

    /**
     * No notifyDataSetChanged here, so the caller has to refresh the list after replacing the
     * items.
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            // The row is inflated without a parent, so full-width, content-height list params are
            // set by hand.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView = inflater.inflate(R.layout.listitem_cinema_district, null);
            holder = new ViewHolder(convertView);
            convertView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The item is fetched once and reused for every field below. This relies on items being
        // non-null whenever getView runs.
        CinemaVo vo = items.get(position);

        if (vo.isFavorite()) {
            holder.icFavourate.setVisibility(View.VISIBLE);
        } else {
            holder.icFavourate.setVisibility(View.GONE);
        }

        if (!AppUtil.getInstance().isEmpty2(vo.getName())) {
            holder.tvCinemaNameVersion.setVisibility(View.VISIBLE);
            holder.tvCinemaNameVersion.setType(0);
            holder.tvCinemaNameVersion.setTitle(vo.getName(), vo.getVersionTag());
        } else {
            // INVISIBLE keeps the name's space so rows without a name keep their height.
            holder.tvCinemaNameVersion.setVisibility(View.INVISIBLE);
        }

        if (!AppUtil.getInstance().isEmpty2(vo.getAddress())) {
            holder.tvCinemaAddress.setVisibility(View.VISIBLE);
            holder.tvCinemaAddress.setText(vo.getAddress());
        } else {
            holder.tvCinemaAddress.setVisibility(View.INVISIBLE);
        }

        if (!AppUtil.getInstance().isEmpty2(vo.getActivityTag())) {
            holder.tvActivityTag.setVisibility(View.VISIBLE);
            holder.tvActivityTag.setText(vo.getActivityTag());
        } else {
            holder.tvActivityTag.setVisibility(View.GONE);
        }

        if (!AppUtil.getInstance().isEmpty2(vo.getDistance())) {
            holder.tvCinemaDistance.setVisibility(View.VISIBLE);
            holder.tvCinemaDistance.setText(vo.getDistance());
        } else {
            holder.tvCinemaDistance.setVisibility(View.GONE);
        }

        if (vo.isGoodable()) {
            holder.tvGoodFlag.setVisibility(View.VISIBLE);
        } else {
            holder.tvGoodFlag.setVisibility(View.GONE);
        }

        if (vo.isRefundable()) {
            holder.tvRefundFlag.setVisibility(View.VISIBLE);
        } else {
            holder.tvRefundFlag.setVisibility(View.GONE);
        }

        // showDistrict is read from the item, so the caller decides which rows start a group. The
        // header and divider are mutually exclusive: a header row hides its divider, and every
        // other row shows it.
        if (vo.showDistrict) {
            holder.layoutCatalog.setVisibility(View.VISIBLE);
            holder.divider.setVisibility(View.GONE);
            // Favourite status takes precedence over the district. For example, a favourite item
            // with district text still gets the favourite_cinema heading, a non-favourite with
            // empty district gets no_district, and any other item shows its district string.
            if (vo.isFavorite()) {
                holder.tvCatalog.setText(activity.getString(R.string.favourite_cinema));
            } else if (AppUtil.getInstance().isEmpty2(vo.getDistrict())) {
                holder.tvCatalog.setText(activity.getString(R.string.no_district));
            } else {
                holder.tvCatalog.setText(vo.getDistrict());
            }
        } else {
            holder.divider.setVisibility(View.VISIBLE);
            holder.layoutCatalog.setVisibility(View.GONE);
        }



        // Only null hides the hall type view; a non-null list, even an empty one, is passed to
        // setTags and shown.
        if (vo.getTypeTagList() != null) {
            holder.hallTypeView.setVisibility(View.VISIBLE);
            holder.hallTypeView.setTags(vo.getTypeTagList());
        } else {
            holder.hallTypeView.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the row views that getView fills, including the catalog header, divider and hall type
     * view. layoutCinemaInfo, layoutDistance and layoutCinema are bound but getView does not
     * change them.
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
        @Bind(R.id.tv_catalog)
        TextView tvCatalog;
        @Bind(R.id.layout_catalog)
        LinearLayout layoutCatalog;
        @Bind(R.id.v_divider)
        View divider;
        @Bind(R.id.layout_cinema)
        RelativeLayout layoutCinema;
        @Bind(R.id.view_hall_type)
        HallTypeView hallTypeView;



        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.layout_catalog)
        public void onClickCatalog(View view) {

        }
    }
}
