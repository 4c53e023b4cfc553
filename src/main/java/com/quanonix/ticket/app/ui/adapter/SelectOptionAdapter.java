/*
 * Lists option strings with the check icon shown only on the row at the selectedIndex given to the
 * constructor. Rows are reused through the ViewHolder in the view's tag. setOptions changes only
 * the list, and nothing in the class changes the selection afterwards.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class SelectOptionAdapter extends BaseAdapter {
    static class ViewHolder {
        @Bind(R.id.ln_icon)
        IconfontTextView tvSelect;
        @Bind(R.id.ln_name)
        TextView tvName;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    private LayoutInflater inflater;
    private Activity activity;
    private List<String> options;
    private int selectedIndex;

    public SelectOptionAdapter(Activity activity, List<String> options, int selectedIndex) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.options = options;
        this.selectedIndex = selectedIndex;
    }

    /**
     * selectedIndex stays the same, so the same position remains checked in the new list. The
     * caller must still call notifyDataSetChanged.
     */
    public void setOptions(List<String> options) {
        this.options = options;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem returns null in that case too.
        return options != null ? options.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return options != null ? options.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // GENERATE NEW VIEW
        if (view == null) {
            view = inflater.inflate(R.layout.listitem_normal, null);
            float height = activity.getResources().getDimension(R.dimen.option_item_height);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        // SET DATA TO VIEW
        if (i == selectedIndex) {
            // Both branches set visibility, so a recycled row never keeps a stale checkmark.
            holder.tvSelect.setVisibility(View.VISIBLE);
        } else {
            holder.tvSelect.setVisibility(View.GONE);
        }
        // options must be non-null here, since getView is called only for positions below
        // getCount.
        holder.tvName.setText(options.get(i));

        return view;
    }

}
