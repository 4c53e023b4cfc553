/*
 * Lists ordered goods, one row per good, showing its name, a price line built by the member card
 * pricing rules, and an optional activity tag. The three pricing parameters are captured in the
 * constructor and can be replaced together through setPriceParams. Neither that nor setGoods
 * notifies observers, so the caller must call notifyDataSetChanged for visible rows to change.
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
import com.quanonix.ticket.app.presenter.order.MemberCardRules;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.common.util.AppUtil;

import java.util.List;

public class GoodItemAdapter extends BaseAdapter {

    private List<GoodVo> goods;

    private Activity activity;

    private LayoutInflater inflater;

    /**
     * discountType, priceKey and discountFlag are passed unchanged to MemberCardRules.buildPayText
     * for every row.
     */
    private int discountType;

    private String priceKey;

    private int discountFlag;

    static class ViewHolder {
        @Bind(R.id.ld_privilege_tag)
        TextView ldPrivilegeTag;
        @Bind(R.id.ld_activity_tag)
        TextView ldActivityTag;
        @Bind(R.id.ld_price_tv)
        TextView ldPriceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public GoodItemAdapter(Activity activity, List<GoodVo> goods, int discountType, String priceKey, int discountFlag) {
        this.goods = goods;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.discountType = discountType;
        this.priceKey = priceKey;
        this.discountFlag = discountFlag;
    }

    public void setGoods(List<GoodVo> goods) {
        this.goods = goods;
    }

    public void setPriceParams(int discountType, String priceKey, int discountFlag) {
        this.discountType = discountType;
        this.priceKey = priceKey;
        this.discountFlag = discountFlag;
    }

    @Override
    public int getCount() {
        return this.goods != null ? this.goods.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return this.goods != null ? this.goods.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        ViewHolder vh;

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.listitem_detail, null);
            // AbsListView params are set by hand because the row is inflated with a null parent,
            // so the layout root's own params are not applied.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(lp);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // The view bound as the privilege tag carries the good's name.
        vh.ldPrivilegeTag.setText(this.goods.get(i).getName());

        String price = MemberCardRules.getInstance().buildPayText(this.goods
                .get(i).getGoodsPrivilegePrice(), this.discountType, this.priceKey, this
                .discountFlag);

        // The quantity is appended after the formatted price; e.g. a price text P with a goods
        // count of 2 shows Px2.
        vh.ldPriceTv.setText(price + "x" + String.valueOf(this.goods.get(i).getGoodsCount()));

        // The else branch sets GONE because a recycled row may still show the tag of the good it
        // held before.
        if (!AppUtil.getInstance().isEmpty2(this.goods.get(i).getActivityTag())) {
            vh.ldActivityTag.setVisibility(View.VISIBLE);
            vh.ldActivityTag.setText(this.goods.get(i).getActivityTag());
        } else {
            vh.ldActivityTag.setVisibility(View.GONE);
        }

        return convertView;
    }
}
