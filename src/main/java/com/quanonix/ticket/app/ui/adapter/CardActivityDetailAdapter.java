/*
 * Feeds a list of ActivityDetailVo to a list view, one listitem_card_activity_detail row per item,
 * showing each activity's tag and name. Rows are recycled through a ViewHolder kept in the row's
 * tag. setActivities only swaps the list and leaves notifyDataSetChanged to the caller.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ActivityDetailVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class CardActivityDetailAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private List<ActivityDetailVo> activities;

	public CardActivityDetailAdapter(Activity activity, List<ActivityDetailVo> activities) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.activities = activities;
	}

	public void setActivities(List<ActivityDetailVo> activities) {
		this.activities = activities;
	}

	public int getCount() {
		// A null list reports zero rows, so the list view never asks getView for an item.
		return this.activities != null ? this.activities.size() : 0;
	}

	public Object getItem(int position) {
		return this.activities != null ? this.activities.get(position) : null;
	}

	public long getItemId(int position) {
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CardActivityDetailAdapter.ViewHolder holder = null;
		AbsListView.LayoutParams lp;
		if (convertView == null) {
			// Full width and wrapped height, set here because inflating with a null parent leaves
			// the row without layout params.
			lp = new AbsListView.LayoutParams(-1, -2);
			convertView = this.inflater.inflate(R.layout.listitem_card_activity_detail, (ViewGroup) null);
			holder = new CardActivityDetailAdapter.ViewHolder(convertView);
			convertView.setLayoutParams(lp);
			convertView.setTag(holder);
		} else {
			holder = (CardActivityDetailAdapter.ViewHolder) convertView.getTag();
		}

		// Each view's visibility is set on both branches, since a recycled row keeps the previous
		// item's state.
		if (!AppUtil.getInstance().isEmpty2(this.activities.get(position))) {
			holder.tvActivityTag.setVisibility(View.VISIBLE);
			holder.tvActivityTag.setText(this.activities.get(position).getActivityTag());
		} else {
			holder.tvActivityTag.setVisibility(View.GONE);
		}

		// An empty name hides its view instead of leaving a blank line in the row.
		if (!AppUtil.getInstance().isEmpty2(this.activities.get(position).getActivityName())) {
			holder.tvActivityName.setVisibility(View.VISIBLE);
			holder.tvActivityName.setText(this.activities.get(position).getActivityName());
		} else {
			holder.tvActivityName.setVisibility(View.GONE);
		}

		return convertView;
	}

	static class ViewHolder {
		@Bind({R.id.ic_btn_right})
		IconfontTextView icBtnRight;
		@Bind({R.id.tv_activity_name})
		TextView tvActivityName;
		@Bind({R.id.tv_activity_tag})
		TextView tvActivityTag;

		ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
}
