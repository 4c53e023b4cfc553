/*
 * Supplies a list view with rows built from ActivitySimpleVo items. getCount and getItem read the
 * current list and treat a null list as empty. getView inflates a new row or reuses a recycled
 * one, keeping its ViewHolder in the view's tag, then shows or hides the tag and name text for
 * that position. setItems only swaps the list reference and does not notify the list view.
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
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class CardActivitySimpleAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    private List<ActivitySimpleVo> items;

    public CardActivitySimpleAdapter(Activity activity, List<ActivitySimpleVo> items) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so rows stay unchanged until the
     * caller notifies the adapter.
     */
    public void setItems(List<ActivitySimpleVo> items) {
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
        // The position doubles as the id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // A null convertView means no recycled row exists. Inflating with a null parent leaves the
        // row without list layout params, so full width and content height are set explicitly.
        if (convertView == null) {
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView = inflater.inflate(R.layout.listitem_card_activity, null);
            holder = new ViewHolder(convertView);
            convertView.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            // A recycled row already holds its ViewHolder as a tag, so the views are not looked up
            // again.
            holder = (ViewHolder) convertView.getTag();
        }

        // Each branch sets visibility explicitly because a recycled row still carries the previous
        // item's visibility. items is read here without a null guard, which relies on getCount
        // having reported a non-zero size.
        if (!com.quanonix.ticket.common.util.AppUtil.getInstance().isEmpty2(items.get(position))) {
            holder.tvActivityTag.setVisibility(View.VISIBLE);
            holder.tvActivityTag.setText(items.get(position).getTag());
        } else {
            holder.tvActivityTag.setVisibility(View.GONE);
        }

        if (!com.quanonix.ticket.common.util.AppUtil.getInstance().isEmpty2(items.get(position).getActivityName())) {
            holder.tvActivityName.setVisibility(View.VISIBLE);
            holder.tvActivityName.setText(items.get(position).getActivityName());
        } else {
            holder.tvActivityName.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.tv_activity_tag)
        TextView tvActivityTag;
        @Bind(R.id.tv_activity_name)
        TextView tvActivityName;
        @Bind(R.id.ic_btn_right)
        IconfontTextView icBtnRight;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
