/*
 * Feeds an expandable list of the user's film orders, with one group per UserTicketStatusOrders
 * entry. Each group header shows getOutDate with an arrow, and its children are the orders from
 * getUserOrderList. The group count is fixed at two, so listData must hold at least two entries.
 * Clicking a header swaps its arrow at once and hands expanding or collapsing to the
 * CommonRefreshInterface, so setRefresh must be called before any header is clicked.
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
import com.quanonix.ticket.model.UserTicketStatusOrders;
import com.quanonix.ticket.util.AndroidUtil;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

public class UserFilmOrdersAdapter extends BaseExpandableListAdapter {
	private List<UserTicketStatusOrders> listData;
	private Activity context;
	private LayoutInflater inflater;
	/**
	 * Stays null until setRefresh is called; group header clicks dereference it.
	 */
	private CommonRefreshInterface refresh;

	public UserFilmOrdersAdapter(Activity context,
			List<UserTicketStatusOrders> datas) {
		this.context = context;
		this.listData = datas;
		inflater = LayoutInflater.from(this.context);
	}
	
	/**
	 * Replaces the held reference rather than copying the elements, then redraws.
	 */
	public void setDatas(List<UserTicketStatusOrders> datas){
		listData = datas;
		notifyDataSetChanged();
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// A group with no order list gives a null child instead of throwing.
		return listData.get(groupPosition).getUserOrderList() == null ? null
				: listData.get(groupPosition).getUserOrderList()
						.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids depend only on childPosition, so they repeat across groups; hasStableIds returns
		// false to match.
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder=null;		         
		if (convertView == null) { 
            holder=new ViewHolder(); 
            convertView = inflater.inflate(R.layout.member_orders_item, null); 
            holder.filmName = (TextView)convertView.findViewById(R.id.member_orders_filmName); 
            holder.dateTime = (TextView)convertView.findViewById(R.id.member_orders_film_time); 
            holder.cinema = (TextView)convertView.findViewById(R.id.member_orders_cinema); 
            holder.seat = (TextView)convertView.findViewById(R.id.member_orders_seat); 
            holder.price = (TextView)convertView.findViewById(R.id.total_money); 
            
            convertView.setTag(holder); 
        }else { 
            holder = (ViewHolder)convertView.getTag(); 
        }
		// There is no null check here; this relies on getChildrenCount returning 0 for a null
		// order list, so no child view is requested in that case.
		holder.filmName.setText(listData.get(groupPosition).getUserOrderList()
				.get(childPosition).getFilmName());
		// Shows the show date and the formatted show time, separated by a space.
		holder.dateTime.setText(listData.get(groupPosition).getUserOrderList()
				.get(childPosition).getShowDate() + " "
				+ AndroidUtil.getTimeFormate(listData.get(groupPosition).getUserOrderList().get(childPosition).getShowTime()));
		holder.price.setText("￥" + listData.get(groupPosition).getUserOrderList().get(childPosition).getPriceTotal());
		holder.cinema.setText(listData.get(groupPosition).getUserOrderList()
				.get(childPosition).getCinemaName());
		holder.seat.setText(listData.get(groupPosition).getUserOrderList()
				.get(childPosition).getTicketCount() + "张");
		
		return convertView;		
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null order list counts as zero children, so the group shows empty instead of failing.
		return listData.get(groupPosition).getUserOrderList() != null ? listData
				.get(groupPosition).getUserOrderList().size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return listData.get(groupPosition).getUserOrderList() == null ? null : listData.get(groupPosition)
				.getUserOrderList();
	}

	@Override
	public int getGroupCount() {
		// Fixed at two regardless of listData's size; with fewer entries, getGroupView throws
		// IndexOutOfBoundsException.
		return 2;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, ViewGroup parent) {
		final ViewHolderG gView;
		if (convertView == null) {
			gView = new ViewHolderG();
			// Inflating with a null parent drops the root's XML layout params, so full width and
			// wrap height are set explicitly.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			convertView = (ViewGroup) context.getLayoutInflater().inflate(
					R.layout.itemgroup_film_orders, null);
			convertView.setLayoutParams(lp);
			gView.name = (TextView) convertView.findViewById(R.id.filmOrder_groupItem);
			gView.arrow = (ImageView) convertView.findViewById(R.id.filmOrder_groupPic);
			convertView.setTag(gView);
		} else {
			gView = (ViewHolderG) convertView.getTag();
		}
		gView.name.setText(listData.get(groupPosition).getOutDate());
		// The arrow follows the expanded state that the list passes in on each bind.
		if (isExpanded) {
			gView.arrow.setImageResource(R.drawable.icon_turn_down);
		} else {
			gView.arrow.setImageResource(R.drawable.icon_turn_right);
		}
		// The listener is replaced on each bind and captures isExpanded from that bind. A click
		// flips the arrow right away and asks refresh to expand (true) or collapse (false) this
		// group.
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (isExpanded) {
					gView.arrow.setImageResource(R.drawable.icon_turn_right);
					refresh.expand_collect_group(false, groupPosition);
				} else {
					gView.arrow.setImageResource(R.drawable.icon_turn_down);
					refresh.expand_collect_group(true, groupPosition);
				}
			}
		});
		return convertView;
	}

	public void setRefresh(CommonRefreshInterface refresh) {
		this.refresh = refresh;
	}

	/**
	 * Caches a child row's views so that recycled rows skip findViewById.
	 */
	private static class ViewHolder {
		public TextView filmName;
		public TextView dateTime;
		TextView cinema;
		public TextView price;
		TextView seat;
	}

	private static class ViewHolderG {
		public TextView name;
		public ImageView arrow;
	}
}
