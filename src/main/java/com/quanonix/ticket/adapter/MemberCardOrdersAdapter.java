/*
 * Shows member-card orders in an expandable list. Each UserTicketStatusOrders entry is a group
 * whose header shows getOutDate with an arrow. Its children show film, show date and time, cinema,
 * ticket count and amount. The group count is fixed at 2, so listData must hold at least two
 * entries. Header clicks swap the arrow and ask the CommonRefreshInterface given to setRefresh to
 * expand or collapse the group, so setRefresh must be called before any header is clicked.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quanonix.ticket.common.CommonRefreshInterface;
import com.quanonix.ticket.model.UserOrder;
import com.quanonix.ticket.model.UserTicketStatusOrders;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

public class MemberCardOrdersAdapter extends BaseExpandableListAdapter {
	private Activity activity;
	private List<UserTicketStatusOrders> listData;
	private LayoutInflater mInflater;
	/**
	 * Set only through setRefresh; the header click listeners call it.
	 */
	private CommonRefreshInterface refresh;

	public MemberCardOrdersAdapter(Activity activity,
			List<UserTicketStatusOrders> listData) {
		super();
		this.activity = activity;
		this.listData = listData;
		mInflater = LayoutInflater.from(activity);
	}
	public void setDatas(List<UserTicketStatusOrders> datas) {

		this.listData = datas;
		notifyDataSetChanged();
	}
	// 子选项中的数据，放在ViewHolder中
	class ViewHolder {
		TextView filmName;
		TextView filmTime;
		TextView cinema;
		TextView seat;
		TextView total_money;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A group with a null order list yields a null child, and getChildrenCount reports 0 for
		// it, so no child rows are requested for such a group.
		return listData.get(groupPosition).getUserOrderList() != null ? listData.get(groupPosition).getUserOrderList().get(childPosition) : null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * 设置子元素布局
	 */
	@Override
	public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			convertView = mInflater.inflate(R.layout.member_orders_item, null);
			convertView.setLayoutParams(lp);
			holder = new ViewHolder();
			
			holder.filmName = (TextView) convertView
					.findViewById(R.id.member_orders_filmName);
			holder.filmTime = (TextView) convertView
					.findViewById(R.id.member_orders_film_time);
			holder.cinema = (TextView) convertView
					.findViewById(R.id.member_orders_cinema);
			holder.seat = (TextView) convertView
					.findViewById(R.id.member_orders_seat);
			holder.total_money=(TextView) convertView.findViewById(R.id.total_money);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The order list is not null-checked here; this relies on getChildrenCount returning 0 for
		// a null list.
		holder.filmName.setText(listData.get(groupPosition).getUserOrderList().get(childPosition)
				.getFilmName());
		// The show date and the formatted show time are joined by a single space.
		holder.filmTime.setText(listData.get(groupPosition).getUserOrderList().get(childPosition)
				.getShowDate()
				+ " "
				+ AndroidUtil.getTimeFormate(listData.get(groupPosition).getUserOrderList().get(
						childPosition).getShowTime()));
		// The amount is prefixed with the yen sign, and the seat field shows the ticket count
		// followed by "张".
		holder.total_money.setText("￥"+listData.get(groupPosition).getUserOrderList().get(childPosition)
				.getAmt());
		holder.cinema.setText(listData.get(groupPosition).getUserOrderList()
				.get(childPosition).getCinemaName());
		holder.seat.setText(listData.get(groupPosition).getUserOrderList()
				.get(childPosition).getTicketCount()+"张");
		

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return listData.get(groupPosition).getUserOrderList() != null ? listData.get(groupPosition).getUserOrderList().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listData.get(groupPosition).getUserOrderList() != null ? listData.get(groupPosition).getUserOrderList() : null;
	}

	@Override
	public int getGroupCount() {
		// The count stays at two regardless of listData size, and getGroupView and
		// getChildrenCount index listData at positions 0 and 1.
		return 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * 设置父元素布局
	 */
	
	private static class ViewHolderG {
		public TextView name;
		public ImageView arrow;

	}
	
	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
		final ViewHolderG gView;

		if (convertView == null) {
			gView = new ViewHolderG();
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.MATCH_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			convertView = activity.getLayoutInflater().inflate(
					R.layout.itemgroup_film_orders, null);
			convertView.setLayoutParams(lp);

			gView.name = (TextView) convertView
					.findViewById(R.id.filmOrder_groupItem);
			gView.arrow = (ImageView) convertView
					.findViewById(R.id.filmOrder_groupPic);

			convertView.setTag(gView);
		} else {
			gView = (ViewHolderG) convertView.getTag();
		}
			
		gView.name.setText(listData.get(groupPosition).getOutDate());

		// The arrow is set from the expanded state at bind time, which also resets arrows on
		// recycled headers.
		if (isExpanded) {
			gView.arrow.setImageResource(R.drawable.icon_turn_down);
		} else {
			gView.arrow.setImageResource(R.drawable.icon_turn_right);
		}

		final ViewHolderG g = gView;
		// isExpanded is captured when the header is bound, so each click toggles correctly only if
		// the list rebinds the header after the refresh call expands or collapses the group.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isExpanded == true) {
					g.arrow.setImageResource(R.drawable.icon_turn_right);
					refresh.expand_collect_group(false, groupPosition);
				} else {
					g.arrow.setImageResource(R.drawable.icon_turn_down);
					refresh.expand_collect_group(true, groupPosition);
				}
			}
		});
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are just positions, so they are not stable when the data changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report selectable so the list delivers child click events.
		return true;
	}
	
	public void setRefresh(CommonRefreshInterface refresh) {
		this.refresh = refresh;
	}
}
