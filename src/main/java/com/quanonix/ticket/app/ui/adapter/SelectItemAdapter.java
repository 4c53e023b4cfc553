/*
 * Lists strings and shows the check icon only on the row at selectedIndex. Rows are reused through
 * the ViewHolder in the view's tag. updateItems swaps in both the list and the selection together,
 * and the caller must then notify the list.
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

public class SelectItemAdapter extends BaseAdapter {
    static class ViewHolder {
        @Bind(R.id.ln_icon)
        IconfontTextView lnIcon;
        @Bind(R.id.ln_name)
        TextView lnName;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }

    private LayoutInflater inflater;
    private List<String> items;
    /**
     * An index matching no row, for example -1, shows no check icon on any row.
     */
    private int selectedIndex;

    public SelectItemAdapter(Activity activity, List<String> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.inflater = LayoutInflater.from(activity);
    }
    
    /**
     * Replaces references only. Call notifyDataSetChanged afterwards so visible rows redraw.
     */
    public void updateItems(List<String> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return items != null ? items.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            // Inflated without a parent, so the row's layout params come from the list.
            view = inflater.inflate(R.layout.listitem_normal, null);
            holder = new ViewHolder(view);

            view.setTag(holder);
        } else {
            holder = (ViewHolder)view.getTag();
        }

        // SET DATA TO VIEW
        if (selectedIndex == i) {
            // The icon is set to visible or gone on each call, so a recycled row loses a checkmark
            // left over from the previously selected row.
            holder.lnIcon.setVisibility(View.VISIBLE);
        } else {
            holder.lnIcon.setVisibility(View.GONE);
        }
        holder.lnName.setText(items.get(i));

        return view;
    }

}
