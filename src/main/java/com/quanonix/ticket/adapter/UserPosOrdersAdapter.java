/*
 * Shows, as a flat list, only the goods orders of the first UserStatusOrders entry, each row
 * giving the order id, total and datetime. listData must be non-empty, because every count, item
 * and row lookup reads index 0. setDatas swaps in a new list and redraws.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanonix.ticket.common.CommonRefreshInterface;
import com.quanonix.ticket.model.UserStatusOrders;
import com.quanonix.ticket.wanhua.R;

import java.util.ArrayList;

public class UserPosOrdersAdapter extends BaseAdapter {
	/**
	 * Only the element at index 0 is ever read.
	 */
	private ArrayList<UserStatusOrders> listData;
	private Activity context;
	private LayoutInflater inflater;
	private CommonRefreshInterface refresh;
	
	public UserPosOrdersAdapter(Activity context, ArrayList<UserStatusOrders> arrayList) {
		this.context = context;
		this.listData = arrayList;
		inflater = LayoutInflater.from(this.context);
	}
	
	public void setDatas(ArrayList<UserStatusOrders> datas){
		listData = datas;
		notifyDataSetChanged();
	}
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	public void setRefresh(CommonRefreshInterface refresh) {
		this.refresh = refresh;
	}
	
	@Override
	public int getCount() {
		// A null goods list gives zero rows; an empty listData throws IndexOutOfBoundsException
		// here.
		return listData.get(0).getListGoodsholder() == null ? 0
				: listData.get(0).getListGoodsholder().size();
	}

	@Override
	public Object getItem(int position) {
		// Follows the same null rule as getCount, returning null in place of an item.
		return listData.get(0).getListGoodsholder() == null ? null : listData
				.get(0).getListGoodsholder().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChildView cView;
		if (convertView == null) {
			cView = new ChildView();
			// The inflate call below passes no parent, so full width and wrap height are set here
			// by hand.
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			convertView = (ViewGroup) context.getLayoutInflater().inflate(
					R.layout.user_posorder_item, null);
			convertView.setLayoutParams(lp);
			cView.name = (TextView) convertView.findViewById(R.id.posOrder_childItem);
			cView.dateTime = (TextView) convertView.findViewById(R.id.pos_dateTime);
			cView.money = (TextView) convertView.findViewById(R.id.pos_money);
			convertView.setTag(cView);
		} else {
			cView = (ChildView) convertView.getTag();
		}
		// The label text "订单号：" is placed before the order id; the total gets a "￥" prefix.
		cView.name.setText("订单号：" + listData.get(0).getListGoodsholder().get(position).getId());
		cView.money.setText("￥" + listData.get(0).getListGoodsholder().get(position).getTotal());
		cView.dateTime.setText(listData.get(0).getListGoodsholder().get(position).getDatetime());
		return convertView;
	}
	
	class ChildView{
		TextView name;
		TextView dateTime;
		TextView money;
	}
}
