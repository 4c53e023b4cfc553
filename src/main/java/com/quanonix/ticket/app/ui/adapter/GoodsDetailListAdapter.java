/*
 * Shows goods as a list with one row per GoodVo, each reading as the good's name followed by its
 * count. The adapter keeps the list it was given. getView recycles rows through a ViewHolder
 * stored in the row's tag, so inflation and ButterKnife lookups run once per row view.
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
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.common.util.AppUtil;
import com.quanonix.ticket.common.widget.IconfontTextView;

import java.util.List;

public class GoodsDetailListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Activity activity;
    private int columnCount;
    private List<GoodVo> goods;

    public GoodsDetailListAdapter(Activity activity, List<GoodVo> goods) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so getView is then never asked for a position.
        return goods != null ? goods.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return goods != null ? goods.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, so the layout root's own params are dropped; the next lines
            // give the row full width and a fixed height taken from the option_item_height
            // dimension.
            convertView = inflater.inflate(R.layout.listitem_select_option, null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) activity.getResources()
                    .getDimension(R.dimen.option_item_height));
            convertView.setLayoutParams(params);
            viewHolder = new ViewHolder(convertView);

            // The tag carries the holder, so a recycled row reuses its bound views.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Text is set in both branches because a recycled row still shows the previous row's text.
        // A name of Cola with count 2 gives "Cola   x2", with three spaces before the x.
        if (!AppUtil.getInstance().isEmpty2(goods.get(position).getName())) {
            viewHolder.tvName.setText(goods.get(position).getName() + "   x" + goods.get(position).getGoodsCount());
        } else {
            viewHolder.tvName.setText("");
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_select)
        IconfontTextView tvSelect;
        @Bind(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
