/*
 * Drives a grid of selectable interest tiles. Each GridItem carries a label, a code, a selected
 * flag and two drawable ids, and getView paints a recycled cell from it. Selection lives in the
 * GridItem objects themselves: toggling a cell's checkbox runs the holder's onCheckedChanged,
 * which writes the new state into the item and repaints the icon, tick and selected states. The
 * list passed in thus reflects the current choices.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class InterestsGridAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<GridItem> items;
    private int itemWidth;//Item宽度
    private int itemHeight;//Item高度
    private int spacing;

    /**
     * Only cells bound after the call pick this up, and zero or a negative value leaves the
     * checkbox height alone.
     */
    public void setItemHeight(int height) {
        itemHeight = height;
    }

    public InterestsGridAdapter(Activity activity, List<GridItem> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;

        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // One third of the screen width after 20 pixels are taken off, using integer division. For
        // example, 1080 px wide gives (1080 - 20) / 3 = 353.
        itemWidth = (metrics.widthPixels - 20) / 3;
        spacing = AppUtil.getInstance().dpToPx(113, activity);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the GridItem, which is reached through the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_select_interests, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
            convertView.setLayoutParams(params);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The height is compared before setting it, so an unchanged height does not cause another
        // setLayoutParams and layout request on every bind.
        if (itemHeight > 0) {
            ViewGroup.LayoutParams params = viewHolder.cbox.getLayoutParams();
            if (params.height != itemHeight) {
                params.height = itemHeight;
                viewHolder.cbox.setLayoutParams(params);
            }
        }

        viewHolder.position = position;

        // The item must be assigned before setChecked below. setChecked fires onCheckedChanged
        // when the state flips, and that handler writes item.selected, so a stale item would get
        // the new cell's state.
        viewHolder.item = items.get(position);

        viewHolder.tvTypeName.setText(items.get(position).label);
        // Both branches set every view state, since a recycled cell still shows whatever its
        // previous item left.
        if (items.get(position).selected) {
            viewHolder.ivType.setBackgroundResource(items.get(position).selectedRes);
            viewHolder.iconfRoundCheck.setVisibility(View.VISIBLE);
            viewHolder.tvTypeName.setSelected(true);
            viewHolder.cbox.setChecked(true);
            viewHolder.id.setSelected(true);
        } else {
            viewHolder.ivType.setBackgroundResource(items.get(position).unselectedRes);
            viewHolder.iconfRoundCheck.setVisibility(View.GONE);
            viewHolder.tvTypeName.setSelected(false);
            viewHolder.cbox.setChecked(false);
            viewHolder.id.setSelected(false);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.iconf_round_check)
        IconfontTextView iconfRoundCheck;
        @Bind(R.id.iv_type)
        ImageView ivType;
        @Bind(R.id.tv_type_name)
        TextView tvTypeName;
        @Bind(R.id.cbox)
        CheckBox cbox;
        @Bind(R.id.id)
        RelativeLayout id;

        View root;
        int position;
        GridItem item;

        ViewHolder(View root) {
            this.root = root;
            ButterKnife.bind(this, root);
        }

        /**
         * Runs both on user taps and on setChecked from getView. It records the state in the bound
         * item before repainting, so the choice survives the cell being recycled.
         */
        @OnCheckedChanged(R.id.cbox)
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            item.selected = isChecked;
            if (isChecked) {
                ivType.setBackgroundResource(item.selectedRes);
                iconfRoundCheck.setVisibility(View.VISIBLE);
                tvTypeName.setSelected(true);
                id.setSelected(true);
            } else {
                ivType.setBackgroundResource(item.unselectedRes);
                iconfRoundCheck.setVisibility(View.GONE);
                tvTypeName.setSelected(false);
                id.setSelected(false);
            }
        }
    }

    /**
     * selectedRes and unselectedRes are drawable ids used as the icon background for each state.
     * code is stored but not read by this adapter.
     */
    public static class GridItem {
        public int selectedRes;
        public int unselectedRes;
        public String label;
        public String code;

        public boolean selected = false;

        public GridItem(int selectRes, int unSelectRes, String label, String code, boolean isSelect) {
            selectedRes = selectRes;
            unselectedRes = unSelectRes;
            this.label = label;
            this.code = code;
            this.selected = isSelect;
        }

    }
}
