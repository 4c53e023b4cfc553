/*
 * Shows the goods of an order as rows of name, price with a yuan sign, and count, reusing recycled
 * row views through a ViewHolder.
 */
package com.quanonix.ticket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quanonix.ticket.model.Good;
import com.quanonix.ticket.wanhua.R;

import java.util.List;

public class PosOrderAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater minInflater;
	private List<Good> listGood;

	public PosOrderAdapter(List<Good> arglistGood, Activity argactivity) {
		this.listGood = arglistGood;
		this.activity = argactivity;
		this.minInflater = LayoutInflater.from(this.activity);
	}

	public int getCount() {
		// A null list shows as empty rather than failing.
		return listGood != null ? listGood.size() : 0;
	}

	public Object getItem(int position) {
		return listGood != null ? listGood.get(position) : null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int arg0, View arg1, ViewGroup arg2) {
		int position = arg0;
		ViewHolder holder = null;
		View convertView = arg1;
		// The holder spares repeated findViewById calls on recycled rows; all fields are rebound
		// below because a recycled row still shows its previous good.
		if (convertView == null) {
			holder = new ViewHolder();
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			// Inflated without a parent, so the XML layout params are dropped and are set
			// explicitly next.
			convertView = minInflater.inflate(R.layout.pos_order_item, null);
			convertView.setLayoutParams(lp);
			holder.posListName = (TextView) convertView
					.findViewById(R.id.pos_name);
			holder.posMoney = (TextView) convertView
					.findViewById(R.id.pos_price);
			holder.posNumber = (TextView) convertView
					.findViewById(R.id.pos_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.posListName.setText(listGood.get(position).getName());
		holder.posMoney.setText("￥" + listGood.get(position).getPrice());
		holder.posNumber.setText(listGood.get(position).getCount());
		return convertView;
	}

	class ViewHolder {
		public TextView posListName;
		public TextView posMoney;
		public TextView posNumber;
	}
}
