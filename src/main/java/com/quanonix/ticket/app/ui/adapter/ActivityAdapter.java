/*
 * Feeds a list of ActivitySimpleVo to a list view, one listitem_activity row per item. A new row
 * gets a ViewHolder stored as its tag, and a reused row hands its holder back. getView then
 * refills the mark view and the name from the item at that position. setActivities only swaps the
 * list, so callers must call notifyDataSetChanged themselves.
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
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.ui.widget.MarkView;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class ActivityAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Activity activity;
	private List<ActivitySimpleVo> activities;

	public ActivityAdapter(Activity activity, List<ActivitySimpleVo> activities) {
		this.inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.activities = activities;
	}

	public void setActivities(List<ActivitySimpleVo> activities) {
		this.activities = activities;
	}

	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return this.activities != null ? this.activities.size() : 0;
	}

	public Object getItem(int position) {
		return this.activities != null ? this.activities.get(position) : null;
	}

	public long getItemId(int position) {
		// Ids are positions, so they shift whenever the list changes.
		return (long) position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityAdapter.ViewHolder holder = null;
		AbsListView.LayoutParams lp;
		if (convertView == null) {
			// Width is match-parent (-1) and height wrap-content (-2); inflating with a null
			// parent drops the layout's root params, so they are set here.
			lp = new AbsListView.LayoutParams(-1, -2);
			convertView = this.inflater.inflate(R.layout.listitem_activity, (ViewGroup) null);
			holder = new ActivityAdapter.ViewHolder(convertView);
			convertView.setLayoutParams(lp);
			convertView.setTag(holder);
		} else {
			holder = (ActivityAdapter.ViewHolder) convertView.getTag();
		}

		// The mark shows only when both the short tag and the short description are non-empty; if
		// either is empty the whole mark is hidden.
		if (AppUtil.getInstance().isEmpty2(this.activities.get(position).getShortActivityTag()) || AppUtil
				.getInstance().isEmpty2(this.activities.get(position).getShortDescription())) {
			holder.mvActivityFlag.setVisibility(View.GONE);
		} else {
			holder.mvActivityFlag.setVisibility(View.VISIBLE);
			holder.mvActivityFlag.setMark1(this.activities.get(position).getShortActivityTag());
			holder.mvActivityFlag.setMark2(this.activities.get(position).getShortDescription());
		}

		// Visibility is set on both branches because a recycled row may still carry the previous
		// item's state.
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
		@Bind({R.id.mv_activity_flag})
		MarkView mvActivityFlag;
		@Bind({R.id.tv_special_tag})
		TextView tvSpecialTag;

		ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
}
